/*
 * Wires a ConnectionLayout to the views inside source. The constructor looks up each required view
 * by id, stores it in a field of the target, and attaches click listeners that call back into the
 * target; unbind undoes all of it. The description strings passed to Utils name the field or
 * method that needs the view, and they appear in the error raised when a view is missing or has
 * the wrong type. Construction must come first, and unbind may run only once after it.
 */
package com.anchorfree.hotspotshield.ui.screens.connection.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.anchorfree.hotspotshield.ui.widget.ProperRatingBar;

import hssb.android.free.app.R;

public class ConnectionLayout_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared first in unbind. A null here marks the bindings as
     * already released.
     */
    private ConnectionLayout target;

    /**
     * Kept only so that unbind can remove the listeners it attached. The rate-us close button has
     * no target field, so this is its only reference.
     */
    private View connectView;
    private View cancelView;
    private View connectLabelView;
    private View rateUsCloseView;

    public ConnectionLayout_ViewBinding(final ConnectionLayout target, View source) {
        this.target = target;

        target.rateUsBanner = Utils.findRequiredViewAsType(source, R.id.rate_ua_banner, "field 'rateUsBanner'", ViewGroup.class);
        target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", ProperRatingBar.class);

        View view;
        // The connect button is looked up once and then cast, so a single lookup serves both the
        // field and the click listener.
        view = Utils.findRequiredView(source, R.id.btn_connect, "field 'connectBtn' and method 'onConnectClicked'");
        target.connectBtn = Utils.castView(view, R.id.btn_connect, "field 'connectBtn'", LottieAnimationView.class);
        connectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onConnectClicked();
            }
        });
        target.chronometer = Utils.findRequiredViewAsType(source, R.id.connect_timer, "field 'chronometer'", TextView.class);
        target.stopLabel = Utils.findRequiredViewAsType(source, R.id.stop_label, "field 'stopLabel'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cancel_button, "field 'cancelButton' and method 'onCancelClicked'");
        target.cancelButton = Utils.castView(view, R.id.cancel_button, "field 'cancelButton'", Button.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancelClicked();
            }
        });
        // The label also routes taps to onConnectClicked, so tapping either the button or its
        // label starts the same action.
        view = Utils.findRequiredView(source, R.id.connect_label, "field 'connectLabel' and method 'onConnectClicked'");
        target.connectLabel = Utils.castView(view, R.id.connect_label, "field 'connectLabel'", TextView.class);
        connectLabelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onConnectClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.rate_ua_close_btn, "method 'onRateUsBannerCloseButtonClicked'");
        rateUsCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRateUsBannerCloseButtonClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ConnectionLayout target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before anything else, so a second call hits the check above instead of touching
        // fields that are already null.
        this.target = null;

        target.rateUsBanner = null;
        target.ratingBar = null;
        target.connectBtn = null;
        target.chronometer = null;
        target.stopLabel = null;
        target.cancelButton = null;
        target.connectLabel = null;

        // Listeners are removed as well as the references dropped, so a click that arrives after
        // unbind cannot reach a released target.
        connectView.setOnClickListener(null);
        connectView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        connectLabelView.setOnClickListener(null);
        connectLabelView = null;
        rateUsCloseView.setOnClickListener(null);
        rateUsCloseView = null;
    }
}
