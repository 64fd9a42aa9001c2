/*
 * Binds RateDialogFragment's view fields from an inflated layout and wires its listeners, then
 * undoes both in unbind. The constructor looks up each required id, casts it to the field type and
 * stores it on the fragment. Five issue rows get click listeners that forward the clicked row to
 * issueSelected, and the edit text gets a watcher that calls onIssueEditTextChanged after each
 * change. The views that carry listeners are also kept in fields here, so unbind can detach
 * exactly the listeners it added.
 */
package com.anchorfree.hotspotshield.ui.dialogs.ratedialog.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.anchorfree.hotspotshield.ui.widget.ProperRatingBar;

import hssb.android.free.app.R;

public class RateDialogFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind checks it for null to detect a second call.
   */
  private RateDialogFragment target;

  private View issueEditTextView;

  /**
   * Kept so that unbind can remove this exact watcher instance.
   */
  private TextWatcher textWatcher;

  private View issueAdsView;

  private View issueConnectView;

  private View issueSpeedView;

  private View issueAccessView;

  private View issueOtherView;

  @UiThread
  public RateDialogFragment_ViewBinding(final RateDialogFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups raise an error naming the field when an id is missing or of the wrong type.
    target.container = Utils.findRequiredViewAsType(source, R.id.dialog_rate_container, "field 'container'", ViewGroup.class);
    target.dialogTitle = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'dialogTitle'", TextView.class);
    target.dialogText = Utils.findRequiredViewAsType(source, R.id.dialog_text, "field 'dialogText'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rate_view, "field 'ratingBar'", ProperRatingBar.class);
    target.issueLayout = Utils.findRequiredView(source, R.id.issue_view, "field 'issueLayout'");
    // Looked up as a plain View first, so the same reference can both fill the field and carry the
    // watcher.
    view = Utils.findRequiredView(source, R.id.issue_edit_text, "field 'issueEditText' and method 'onIssueEditTextChanged'");
    target.issueEditText = Utils.castView(view, R.id.issue_edit_text, "field 'issueEditText'", EditText.class);
    issueEditTextView = view;
    textWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // Only afterTextChanged forwards; the other two callbacks are empty.
        target.onIssueEditTextChanged();
      }
    };
    ((TextView) view).addTextChangedListener(textWatcher);
    view = Utils.findRequiredView(source, R.id.issue_connect, "field 'issueConnect' and method 'issueSelected'");
    target.issueConnect = Utils.castView(view, R.id.issue_connect, "field 'issueConnect'", TextView.class);
    issueConnectView = view;
    // Butter Knife's debouncing listener drops clicks that follow too closely on a previous one.
    // It then casts the source to TextView for issueSelected.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked row, so issueSelected knows which of the five issues to mark.
        target.issueSelected(Utils.castParam(p0, "doClick", 0, "issueSelected", 0, TextView.class));
      }
    });
    // The remaining rows repeat the same lookup, cast and forwarding listener.
    view = Utils.findRequiredView(source, R.id.issue_access, "field 'issueAccess' and method 'issueSelected'");
    target.issueAccess = Utils.castView(view, R.id.issue_access, "field 'issueAccess'", TextView.class);
    issueAccessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.issueSelected(Utils.castParam(p0, "doClick", 0, "issueSelected", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.issue_speed, "field 'issueSpeed' and method 'issueSelected'");
    target.issueSpeed = Utils.castView(view, R.id.issue_speed, "field 'issueSpeed'", TextView.class);
    issueSpeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.issueSelected(Utils.castParam(p0, "doClick", 0, "issueSelected", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.issue_ads, "field 'issueAds' and method 'issueSelected'");
    target.issueAds = Utils.castView(view, R.id.issue_ads, "field 'issueAds'", TextView.class);
    issueAdsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.issueSelected(Utils.castParam(p0, "doClick", 0, "issueSelected", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.issue_other, "field 'issueOther' and method 'issueSelected'");
    target.issueOther = Utils.castView(view, R.id.issue_other, "field 'issueOther'", TextView.class);
    issueOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.issueSelected(Utils.castParam(p0, "doClick", 0, "issueSelected", 0, TextView.class));
      }
    });
    // The buttons get no listeners here; the fragment sets them for each screen.
    target.positiveButton = Utils.findRequiredViewAsType(source, R.id.dialog_cta_positive, "field 'positiveButton'", Button.class);
    target.negativeButton = Utils.findRequiredViewAsType(source, R.id.dialog_cta_negative, "field 'negativeButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RateDialogFragment target = this.target;
    // Calling unbind twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to the old view tree.
    target.container = null;
    target.dialogTitle = null;
    target.dialogText = null;
    target.ratingBar = null;
    target.issueLayout = null;
    target.issueEditText = null;
    target.issueConnect = null;
    target.issueAccess = null;
    target.issueSpeed = null;
    target.issueAds = null;
    target.issueOther = null;
    target.positiveButton = null;
    target.negativeButton = null;

    ((TextView) issueEditTextView).removeTextChangedListener(textWatcher);
    // The watcher and click listeners are removed from the views before the references are
    // dropped, so those views no longer call into the fragment.
    textWatcher = null;
    issueEditTextView = null;
    issueConnectView.setOnClickListener(null);
    issueConnectView = null;
    issueAccessView.setOnClickListener(null);
    issueAccessView = null;
    issueSpeedView.setOnClickListener(null);
    issueSpeedView = null;
    issueAdsView.setOnClickListener(null);
    issueAdsView = null;
    issueOtherView.setOnClickListener(null);
    issueOtherView = null;
  }
}
