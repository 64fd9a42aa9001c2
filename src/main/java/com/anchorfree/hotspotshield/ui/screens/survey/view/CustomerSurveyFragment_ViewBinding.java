/*
 * Binds the survey fragment's five view fields and two click handlers from its layout, and undoes
 * all of it in unbind. Clicks go through debouncing listeners to onBeginSurveyClicked and
 * onCloseClicked. The button views are kept so that unbind can detach those listeners. Every
 * lookup is required, so a layout missing any of these ids fails at bind time, with the field or
 * method named in the message.
 */
package com.anchorfree.hotspotshield.ui.screens.survey.view;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hssb.android.free.app.R;

public class CustomerSurveyFragment_ViewBinding implements Unbinder {
  private CustomerSurveyFragment target;

  /**
   * Kept only so that unbind can remove its click listener.
   */
  private View ctaButtonView;

  private View closeButtonView;

  @UiThread
  public CustomerSurveyFragment_ViewBinding(final CustomerSurveyFragment target, View source) {
    this.target = target;

    View view;
    target.container = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'container'", ViewGroup.class);
    target.viewsUnderWebView = Utils.findRequiredViewAsType(source, R.id.views_under_web_view, "field 'viewsUnderWebView'", Group.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.web_view_progress, "field 'progressBar'", ProgressBar.class);
    target.errorText = Utils.findRequiredView(source, R.id.web_view_error, "field 'errorText'");
    view = Utils.findRequiredView(source, R.id.cta_button, "method 'onBeginSurveyClicked'");
    ctaButtonView = view;
    // Debouncing drops rapid repeat taps, so a double tap does not begin the survey twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBeginSurveyClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.close_btn, "method 'onCloseClicked'");
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerSurveyFragment target = this.target;
    // Clearing target first turns a second unbind into an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.viewsUnderWebView = null;
    target.webView = null;
    target.progressBar = null;
    target.errorText = null;

    // Removing the listeners drops their reference to the fragment, so the views no longer hold on
    // to it.
    ctaButtonView.setOnClickListener(null);
    ctaButtonView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
