/*
 * Connects ConnectionFragment to its inflated layout: the constructor finds the container, the
 * Lottie button, the ring, the timer container and the timer text by id, and unbind sets all five
 * fields back to null.
 */
package com.anchorfree.hotspotshield.ui.screens.connection.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

import hssb.android.free.app.R;

public class ConnectionFragment_ViewBinding implements Unbinder {
    private ConnectionFragment target;

    public ConnectionFragment_ViewBinding(ConnectionFragment target, View source) {
        this.target = target;

        target.connectContainer = Utils.findRequiredViewAsType(source, R.id.connect_btn_container, "field 'connectContainer'", ViewGroup.class);
        target.connectBtn = Utils.findRequiredViewAsType(source, R.id.btn_connect, "field 'connectBtn'", LottieAnimationView.class);
        // The ring and the timer container are fetched with findRequiredView, with no type
        // argument, because their fields are plain View.
        target.connectRing = Utils.findRequiredView(source, R.id.connect_ring, "field 'connectRing'");
        target.timerContainer = Utils.findRequiredView(source, R.id.connect_timer_container, "field 'timerContainer'");
        target.chronometer = Utils.findRequiredViewAsType(source, R.id.connect_timer, "field 'chronometer'", TextView.class);
    }

    @Override
    public void unbind() {
        ConnectionFragment target = this.target;
        // A null target means unbind already ran, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.connectContainer = null;
        target.connectBtn = null;
        target.connectRing = null;
        target.timerContainer = null;
        target.chronometer = null;
    }
}
