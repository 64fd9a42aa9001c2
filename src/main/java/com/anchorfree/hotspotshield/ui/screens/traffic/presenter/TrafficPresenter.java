/*
 * Feeds the traffic view with received and sent byte amounts. startTrafficUpdates subscribes to
 * the VPN controller's traffic stats and turns each sample into a pair of formatted sizes. It also
 * subscribes to the state stream and emits zero sizes whenever the state is CONNECTING. Both
 * streams subscribe on the IO scheduler, deliver on the main scheduler and are registered with
 * addDisposable. Results that arrive while no view is attached are dropped.
 */
package com.anchorfree.hotspotshield.ui.screens.traffic.presenter;

import android.content.Context;

import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.common.FileSize;
import com.anchorfree.hotspotshield.common.mvp.BasePresenter;
import com.anchorfree.hotspotshield.ui.screens.traffic.view.TrafficView;
import com.anchorfree.hotspotshield.vpn.VpnController;
import com.anchorfree.kraken.vpn.TrafficStats;
import com.anchorfree.kraken.vpn.VpnState;

import javax.inject.Inject;

public class TrafficPresenter extends BasePresenter<TrafficView> {

    private final Context context;
    private final VpnController vpnManager;
    private final AppSchedulers schedulers;

    @Inject
    public TrafficPresenter(
            Context context,
            VpnController vpnManager,
            AppSchedulers schedulers) {
        this.context = context;
        this.vpnManager = vpnManager;
        this.schedulers = schedulers;
    }

    /**
     * Each call opens two new subscriptions, so calling it again while earlier ones are still
     * active makes the view receive every update twice.
     */
    public void startTrafficUpdates() {
        addDisposable(vpnManager.getTrafficStats()
                .map(this::toRates)
                .subscribeOn(schedulers.getIoScheduler())
                .observeOn(schedulers.getMainScheduler())
                .subscribe(this::showRates));

        // Show zero traffic while a connection is being established.
        addDisposable(vpnManager.getStateStream()
                .filter(VpnState.CONNECTING::equals)
                .map(this::connectingRates)
                .subscribeOn(schedulers.getIoScheduler())
                .observeOn(schedulers.getMainScheduler())
                .subscribe(this::showRates));
    }

    /**
     * The state is ignored because the filter upstream only lets CONNECTING through.
     */
    private SpeedPair connectingRates(VpnState state) throws Exception {
        return zeroRates();
    }

    private SpeedPair toRates(TrafficStats trafficStats) {
        // Argument order matters: SpeedPair takes received bytes first and sent bytes second.
        return new SpeedPair(
                toByteCount(trafficStats.bytesRx()),
                toByteCount(trafficStats.bytesTx()));
    }

    private SpeedPair zeroRates() {
        // The same FileSize object fills both slots, so the view shows the same default value for
        // both directions.
        FileSize fs = FileSize.getDefault(context);
        return new SpeedPair(fs, fs);
    }

    private FileSize toByteCount(long bytes) {
        return FileSize.fromBytesWithOptions(context, bytes, true);
    }

    private void showRates(SpeedPair speedPair) {
        TrafficView view = getView();
        if (view != null) {
            // The view expects sent first, which is the reverse of SpeedPair's constructor order.
            view.showTraffic(speedPair.tx, speedPair.rx);
        }
    }

    /**
     * Holds received and sent sizes together so that one emission updates both halves of the view
     * at once.
     */
    private static class SpeedPair {
        final FileSize rx, tx;

        private SpeedPair(FileSize rx, FileSize tx) {
            this.rx = rx;
            this.tx = tx;
        }
    }
}
