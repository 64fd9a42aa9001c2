/*
 * Assigns the fragment's four text fields from the inflated layout by id and clears them again on
 * unbind. The constructor fails if any of the ids is missing or is not a TextView. unbind can be
 * called only once per binding instance.
 */
package com.anchorfree.hotspotshield.ui.screens.traffic.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hssb.android.free.app.R;

public class ConnectionTrafficFragment_ViewBinding implements Unbinder {
  private ConnectionTrafficFragment target;

  public ConnectionTrafficFragment_ViewBinding(ConnectionTrafficFragment target, View source) {
    this.target = target;

    target.txByteCount = Utils.findRequiredViewAsType(source, R.id.tx, "field 'txByteCount'", TextView.class);
    target.rxByteCount = Utils.findRequiredViewAsType(source, R.id.rx, "field 'rxByteCount'", TextView.class);
    target.rxUnit = Utils.findRequiredViewAsType(source, R.id.rx_unit, "field 'rxUnit'", TextView.class);
    target.txUnit = Utils.findRequiredViewAsType(source, R.id.tx_unit, "field 'txUnit'", TextView.class);
  }

  @Override
  public void unbind() {
    ConnectionTrafficFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that a second unbind call fails on the check
    // above.
    this.target = null;

    target.txByteCount = null;
    target.rxByteCount = null;
    target.rxUnit = null;
    target.txUnit = null;
  }
}
