/*
 * Wires the invite fragment to its views. The constructor looks up the required toolbar and
 * call-to-action views in the source view, stores the toolbar in the fragment and sends debounced
 * clicks to inviteCtaClicked. unbind clears those references and the listener, and throws if
 * called a second time.
 */
package com.anchorfree.hotspotshield.ui.screens.invite.view;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hssb.android.free.app.R;

public class InviteFriendFragment_ViewBinding implements Unbinder {
  private InviteFriendFragment target;

  private View inviteCtaView;

  public InviteFriendFragment_ViewBinding(final InviteFriendFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.invite_toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.invite_cta, "method 'inviteCtaClicked'");
    inviteCtaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.inviteCtaClicked();
      }
    });
  }

  @Override
  public void unbind() {
    InviteFriendFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.toolbar = null;

    // Removing the listener drops the anonymous class's hold on the fragment.
    inviteCtaView.setOnClickListener(null);
    inviteCtaView = null;
  }
}
