/*
 * Shows the VPN connection's received and sent traffic, each as a number view plus a unit view.
 * setupFragment builds the TrafficComponent that createPresenter reads through buildPresenter, so
 * setupFragment must run before the presenter is created, or component is still null.
 * onViewCreated puts the incoming and outgoing icons on the unit views and then starts the
 * presenter's updates. The presenter calls back into showTraffic with the values.
 */
package com.anchorfree.hotspotshield.ui.screens.traffic.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import butterknife.BindView;

import com.anchorfree.hotspotshield.common.FileSize;
import com.anchorfree.hotspotshield.common.Preconditions;
import com.anchorfree.hotspotshield.common.mvp.BaseMvpFragment;
import com.anchorfree.hotspotshield.ui.screens.traffic.di.DaggerTrafficComponent;
import com.anchorfree.hotspotshield.ui.screens.traffic.di.TrafficComponent;
import com.anchorfree.hotspotshield.ui.screens.traffic.presenter.TrafficPresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;

import hssb.android.free.app.R;

public class ConnectionTrafficFragment extends BaseMvpFragment<TrafficView, TrafficPresenter> implements TrafficView {

    /**
     * These fields are package-private because the generated binding class assigns them directly;
     * they are null again after unbind.
     */
    @BindView(R.id.tx)
    TextView txByteCount;
    @BindView(R.id.rx)
    TextView rxByteCount;
    @BindView(R.id.rx_unit)
    TextView rxUnit;
    @BindView(R.id.tx_unit)
    TextView txUnit;

    private TrafficComponent component;

    @Override
    public TrafficPresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_connection_traffic, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context ctx = getContext();
        // A context is needed to load the icons below; a detached fragment would have none.
        Preconditions.checkNotNull(ctx);

        Drawable leftDrawable = AppCompatResources.getDrawable(ctx, R.drawable.ic_traffic_in);
        // The icon sits to the left of the received unit text; the other three sides stay empty.
        rxUnit.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null);

        leftDrawable = AppCompatResources.getDrawable(ctx, R.drawable.ic_traffic_out);
        txUnit.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null);

        // Updates start only after the view exists, because showTraffic writes straight into the
        // bound text views.
        getPresenter().startTrafficUpdates();
    }

    @Override
    protected void setupFragment() {
        // Requires the base class to supply a non-null AppComponent; build() rejects a missing
        // one.
        component = DaggerTrafficComponent.builder()
                .appComponent(getAppComponent())
                .build();
    }

    public TrafficPresenter buildPresenter() {
        return component.presenter();
    }

    @Override
    public void showTraffic(FileSize tx, FileSize rx) {
        // Number and unit go into separate views, so each direction needs two setText calls.
        txByteCount.setText(tx.getNumber());
        txUnit.setText(tx.getUnit());

        rxByteCount.setText(rx.getNumber());
        rxUnit.setText(rx.getUnit());
    }

    @Override
    public String getScreenName() {
        return "ConnectionTrafficFragment";
    }
}
