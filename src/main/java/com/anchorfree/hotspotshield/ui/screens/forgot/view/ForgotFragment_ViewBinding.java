/*
 * Connects ForgotFragment's toolbar and email field to the inflated layout and routes clicks on
 * the forgot_cta view to resetPassword. unbind undoes this and may run only once.
 */
package com.anchorfree.hotspotshield.ui.screens.forgot.view;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hssb.android.free.app.R;

public class ForgotFragment_ViewBinding implements Unbinder {
  private ForgotFragment target;

  private View resetPasswordView;

  public ForgotFragment_ViewBinding(final ForgotFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.forgot_toolbar, "field 'toolbar'", Toolbar.class);
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.forgot_edit_text_email, "field 'emailEditText'", EditText.class);
    // A view missing from the layout makes construction throw, naming the field or method it was
    // needed for.
    view = Utils.findRequiredView(source, R.id.forgot_cta, "method 'resetPassword'");
    resetPasswordView = view;
    // The debouncing listener drops clicks that come in quick succession, so a fast double tap
    // starts only one reset.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.resetPassword();
      }
    });
  }

  @Override
  public void unbind() {
    ForgotFragment target = this.target;
    // Clearing target before the other fields is what makes a second unbind hit this check and
    // throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.emailEditText = null;

    resetPasswordView.setOnClickListener(null);
    resetPasswordView = null;
  }
}
