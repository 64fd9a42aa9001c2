/*
 * Connects TimeWallFragment to its inflated layout. The constructor looks up the container, the
 * button and the text, and attaches click listeners for watch-video and upgrade. unbind() undoes
 * this and can succeed only once.
 */
package com.anchorfree.hotspotshield.ui.screens.timewall.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hssb.android.free.app.R;

public class TimeWallFragment_ViewBinding implements Unbinder {
  private TimeWallFragment target;

  /**
   * These views are kept only so unbind() can remove their listeners; the upgrade view has no
   * field in the fragment.
   */
  private View watchVideoView;
  private View upgradeView;

  public TimeWallFragment_ViewBinding(final TimeWallFragment target, View source) {
    this.target = target;

    View view;
    target.container = Utils.findRequiredViewAsType(source, R.id.time_wall_layout, "field 'container'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.time_wall_cta_watch_video, "field 'watchVideoButton' and method 'onWatchVideoClicked'");
    target.watchVideoButton = Utils.castView(view, R.id.time_wall_cta_watch_video, "field 'watchVideoButton'", Button.class);
    watchVideoView = view;
    // A debouncing listener drops rapid repeat taps, so a quick double tap calls
    // onWatchVideoClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onWatchVideoClicked();
      }
    });
    target.timeWallText = Utils.findRequiredViewAsType(source, R.id.time_wall_text, "field 'timeWallText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.time_wall_cta_upgrade, "method 'onUpgradeToPremiumClicked'");
    upgradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onUpgradeToPremiumClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TimeWallFragment target = this.target;
    // A second unbind() fails here; target is cleared before the fields, so this check holds.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.container = null;
    target.watchVideoButton = null;
    target.timeWallText = null;

    // Removing the listeners stops them from calling into a fragment whose views have been
    // released.
    watchVideoView.setOnClickListener(null);
    watchVideoView = null;
    upgradeView.setOnClickListener(null);
    upgradeView = null;
  }
}
