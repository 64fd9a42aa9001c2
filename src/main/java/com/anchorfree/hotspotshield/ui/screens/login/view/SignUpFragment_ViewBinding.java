/*
 * Connects SignUpFragment to its layout. It binds the two input layouts and the two edit texts,
 * forwards text changes to the per-field error clearers, sends the password editor action to
 * onEditorAction, and routes the sign-up button's clicks to onSignUpClick. Every view that
 * receives a listener is stored, along with the watchers, so unbind can detach those same
 * instances. unbind clears the fragment's fields and listeners, and it throws if called a second
 * time.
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

public class SignUpFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null means the binding is spent.
     */
    private SignUpFragment target;
    private View usernameView;
    private TextWatcher usernameWatcher;
    private View passwordView;
    private TextWatcher passwordWatcher;
    /**
     * Held only so unbind can clear its click listener.
     */
    private View signUpButton;

    public SignUpFragment_ViewBinding(SignUpFragment target, View source) {
        this.target = target;

        target.usernameLayout = Utils.findRequiredViewAsType(source, R.id.sign_up_layout_email, "field 'usernameLayout'", TextInputLayout.class);
        // The text passed here names the field and the method bound to this view, for the
        // exception thrown if the id is missing.
        View view = Utils.findRequiredView(source, R.id.sign_up_edit_text_email, "field 'username' and method 'onUsernameChanged'");
        target.username = Utils.castView(view, R.id.sign_up_edit_text_email, "field 'username'", EditText.class);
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
        target.passwordLayout = Utils.findRequiredViewAsType(source, R.id.sing_up_layout_password, "field 'passwordLayout'", TextInputLayout.class);
        view = Utils.findRequiredView(source, R.id.sign_up_edit_text_password, "field 'password', method 'onEditorAction', and method 'onPasswordChanged'");
        target.password = Utils.castView(view, R.id.sign_up_edit_text_password, "field 'password'", EditText.class);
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
        view = Utils.findRequiredView(source, R.id.sign_up_cta, "method 'onSignUpClick'");
        signUpButton = view;
        // The debounced click listener filters rapid repeat taps before onSignUpClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSignUpClick();
            }
        });
    }

    @Override
    public void unbind() {
        SignUpFragment target = this.target;
        // A second unbind fails because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.usernameLayout = null;
        target.username = null;
        target.passwordLayout = null;
        target.password = null;

        ((TextView) usernameView).removeTextChangedListener(usernameWatcher);
        // References are dropped only after the watcher was removed through the stored view,
        // because the fragment's field is already null by then.
        usernameWatcher = null;
        usernameView = null;
        ((TextView) passwordView).setOnEditorActionListener(null);
        ((TextView) passwordView).removeTextChangedListener(passwordWatcher);
        passwordWatcher = null;
        passwordView = null;
        // Clearing the click listener releases the anonymous class that holds the fragment.
        signUpButton.setOnClickListener(null);
        signUpButton = null;
    }
}
