/*
 * Connects HelpRequestFragment's annotated fields to views in an inflated layout and wires the
 * country field's tap to onCountryTextViewClicked. The constructor looks up each id in the source
 * view and fails if a required view is missing or of the wrong type. unbind later nulls all those
 * fields and removes the click listener, and it may be called only once. The fragment's fields
 * hold views only between these two calls.
 */
package com.anchorfree.hotspotshield.ui.screens.help.request.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import hssb.android.free.app.R;

public class HelpRequestFragment_ViewBinding implements Unbinder {
    private HelpRequestFragment target;

    /**
     * Kept so that unbind can remove the click listener from the same view it was set on.
     */
    private View countryClickListener;

    public HelpRequestFragment_ViewBinding(final HelpRequestFragment target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.help_toolbar, "field 'toolbar'", Toolbar.class);
        target.progressView = Utils.findRequiredView(source, R.id.progress_view, "field 'progressView'");
        target.userEmail = Utils.findRequiredViewAsType(source, R.id.user_email_edit_text, "field 'userEmail'", EditText.class);
        target.userEmailTextInputLayout = Utils.findRequiredViewAsType(source, R.id.user_email_text_input_layout, "field 'userEmailTextInputLayout'", TextInputLayout.class);
        target.subjectEditTest = Utils.findRequiredViewAsType(source, R.id.subject_edit_text, "field 'subjectEditTest'", EditText.class);
        target.subjectTextInputLayout = Utils.findRequiredViewAsType(source, R.id.subject_text_input_layout, "field 'subjectTextInputLayout'", TextInputLayout.class);
        target.messageEditText = Utils.findRequiredViewAsType(source, R.id.description_edit_text, "field 'messageEditText'", EditText.class);
        target.messageTextInputLayout = Utils.findRequiredViewAsType(source, R.id.description_text_input_layout, "field 'messageTextInputLayout'", TextInputLayout.class);
        // One lookup serves both the field and the click handler, so the description names both in
        // the error raised when the view is missing.
        View view = Utils.findRequiredView(source, R.id.country_text_view, "field 'countryTextView' and method 'onCountryTextViewClicked'");
        target.countryTextView = Utils.castView(view, R.id.country_text_view, "field 'countryTextView'", TextView.class);
        countryClickListener = view;
        // DebouncingOnClickListener ignores a second click delivered before the first has been
        // handled, which keeps a quick double tap from opening two pickers.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onCountryTextViewClicked();
            }
        });
        target.countryTextInputLayout = Utils.findRequiredViewAsType(source, R.id.country_text_input_layout, "field 'countryTextInputLayout'", TextInputLayout.class);
    }

    @Override
    public void unbind() {
        HelpRequestFragment target = this.target;
        // Clearing target first makes a second unbind fail with this exception instead of touching
        // the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.progressView = null;
        target.userEmail = null;
        target.userEmailTextInputLayout = null;
        target.subjectEditTest = null;
        target.subjectTextInputLayout = null;
        target.messageEditText = null;
        target.messageTextInputLayout = null;
        target.countryTextView = null;
        target.countryTextInputLayout = null;

        // Without this, the view would keep a listener that calls back into the fragment after
        // unbind.
        countryClickListener.setOnClickListener(null);
        countryClickListener = null;
    }
}
