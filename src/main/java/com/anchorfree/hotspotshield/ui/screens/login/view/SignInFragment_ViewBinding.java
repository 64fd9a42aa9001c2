/*
 * Wires SignInFragment to its layout: it finds the two input layouts and the two edit texts, then
 * attaches listeners that forward text changes, the password editor action, and the sign-in and
 * forgot clicks to the fragment's handlers. The constructor keeps each view that gets a listener,
 * along with the text watchers, because unbind needs those same instances to detach them. unbind
 * nulls the fragment's fields, removes every listener, and may be called only once.
 */
package com.anchorfree.hotspotshield.ui.screens.login.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import hssb.android.free.app.R;

public class SignInFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the binding as already released.
     */
    private SignInFragment target;
    /**
     * Kept alongside usernameWatcher so unbind can remove exactly that watcher from exactly this
     * view.
     */
    private View usernameView;
    private TextWatcher usernameWatcher;
    private View passwordView;
    private TextWatcher passwordWatcher;
    private View signInButton;
    private View forgotButton;

    public SignInFragment_ViewBinding(SignInFragment target, View source) {
        this.target = target;

        target.usernameLayout = Utils.findRequiredViewAsType(source, R.id.sign_in_layout_email, "field 'usernameLayout'", TextInputLayout.class);
        // Looked up as a plain View first because it is both the username field and a listener
        // host; castView then checks that it is an EditText.
        View view = Utils.findRequiredView(source, R.id.sign_in_edit_text_email, "field 'username' and method 'onUsernameChanged'");
        target.username = Utils.castView(view, R.id.sign_in_edit_text_email, "field 'username'", EditText.class);
        usernameView = view;
        usernameWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {

            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {

            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.onUsernameChanged();
            }
        };
        ((TextView) view).addTextChangedListener(usernameWatcher);
        target.passwordLayout = Utils.findRequiredViewAsType(source, R.id.sing_in_layout_password, "field 'passwordLayout'", TextInputLayout.class);
        view = Utils.findRequiredView(source, R.id.sign_in_edit_text_password, "field 'password', method 'onEditorAction', and method 'onPasswordChanged'");
        target.password = Utils.castView(view, R.id.sign_in_edit_text_password, "field 'password'", EditText.class);
        passwordView = view;
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
                return target.onEditorAction();
            }
        });
        passwordWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {

            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {

            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.onPasswordChanged();
            }
        };
        ((TextView) view).addTextChangedListener(passwordWatcher);
        view = Utils.findRequiredView(source, R.id.sign_in_cta, "method 'onSignInClick'");
        signInButton = view;
        // The debouncing listener filters rapid repeat clicks before onSignInClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSignInClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.sign_in_cta_forgot, "method 'onForgotClick'");
        forgotButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onForgotClick();
            }
        });
    }

    @Override
    public void unbind() {
        SignInFragment target = this.target;
        // A second unbind throws, since the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.usernameLayout = null;
        target.username = null;
        target.passwordLayout = null;
        target.password = null;

        ((TextView) usernameView).removeTextChangedListener(usernameWatcher);
        usernameWatcher = null;
        usernameView = null;
        ((TextView) passwordView).setOnEditorActionListener(null);
        ((TextView) passwordView).removeTextChangedListener(passwordWatcher);
        passwordWatcher = null;
        passwordView = null;
        // Dropping the click listeners stops the views from holding anonymous classes that
        // reference the fragment.
        signInButton.setOnClickListener(null);
        signInButton = null;
        forgotButton.setOnClickListener(null);
        forgotButton = null;
    }
}
