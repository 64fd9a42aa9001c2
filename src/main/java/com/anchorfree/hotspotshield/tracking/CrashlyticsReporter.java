/*
 * Writes app, VPN and network details into Crashlytics custom keys so crash reports carry that
 * context. start() takes the CrashlyticsCore instance and opens three subscriptions: the account
 * status read, the VPN state stream and connectivity-change broadcasts. Each subscription writes
 * its keys on the io scheduler as values arrive, overwriting earlier values, so a report shows the
 * latest ones seen. All subscriptions are kept in one CompositeDisposable.
 */
package com.anchorfree.hotspotshield.tracking;

import static android.net.ConnectivityManager.CONNECTIVITY_ACTION;

import com.anchorfree.eliteapi.account.AccountService;
import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.common.BroadcastObservable;
import com.anchorfree.hotspotshield.common.location.LocationSource;
import com.anchorfree.hotspotshield.vpn.VpnController;
import com.anchorfree.hydrasdk.network.NetworkTypeSource;
import com.crashlytics.android.core.CrashlyticsCore;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class CrashlyticsReporter {

  private final LocationSource localeInfo;
  private final VpnController vpnManager;
  private final BroadcastObservable settings;
  private final NetworkTypeSource networkUtils;
  private final AccountService eliteApi;
  private final AppSchedulers schedulers;

  /**
   * Collects every subscription made by start(); a second start() call adds three more
   * subscriptions rather than replacing the existing ones.
   */
  private final CompositeDisposable disposables = new CompositeDisposable();

  @Inject
  public CrashlyticsReporter(
      LocationSource localeInfo,
      VpnController vpnManager,
      BroadcastObservable settings,
      NetworkTypeSource networkUtils,
      AccountService eliteApi,
      AppSchedulers schedulers) {
    this.localeInfo = localeInfo;
    this.vpnManager = vpnManager;
    this.settings = settings;
    this.networkUtils = networkUtils;
    this.eliteApi = eliteApi;
    this.schedulers = schedulers;
  }

  /**
   * The three report methods only subscribe and return, so start() returns before any key has been
   * written.
   */
  public void start() {

    CrashlyticsCore crashlyticsCore = CrashlyticsCore.getInstance();

    reportAppInfo(crashlyticsCore);
    reportVpnState(crashlyticsCore);
    reportConnectivity(crashlyticsCore);
  }

  private void reportAppInfo(CrashlyticsCore crashlyticsCore) {
    // Reads the status once. Subscribing and observing on the io scheduler keeps the
    // network call and the key writes off the main thread.
    disposables.add(
        eliteApi
            .fetchStatus()
            .subscribeOn(schedulers.getIoScheduler())
            .observeOn(schedulers.getIoScheduler())
            .subscribe(
                info -> {
                  crashlyticsCore.setInt("version", info.getAppVersion());
                  crashlyticsCore.setString("build", info.getSignature());
                  // The carrier and locale country codes are read when the status arrives, not
                  // when start() runs.
                  crashlyticsCore.setString("country", localeInfo.getCarrierCountryCode());
                  crashlyticsCore.setString("device_local", localeInfo.getLocaleCountryCode());
                }));
  }

  private void reportVpnState(CrashlyticsCore crashlyticsCore) {
    // Every emitted state overwrites the vpn key with the state's name(), so the key always holds
    // the most recent state seen.
    disposables.add(
        vpnManager
            .getStateStream()
            .subscribeOn(schedulers.getIoScheduler())
            .observeOn(schedulers.getIoScheduler())
            .subscribe(
                vpnState -> {
                  crashlyticsCore.setString("vpn", vpnState.name());
                }));
  }

  private void reportConnectivity(CrashlyticsCore crashlyticsCore) {
    // Nothing is written to net until the first connectivity broadcast; each broadcast intent is
    // mapped to an int network type.
    disposables.add(
        settings
            .observeAction(CONNECTIVITY_ACTION)
            .subscribeOn(schedulers.getIoScheduler())
            .observeOn(schedulers.getIoScheduler())
            .subscribe(
                intent -> {
                  crashlyticsCore.setInt("net", networkUtils.getNetworkType(intent));
                }));
  }
}
