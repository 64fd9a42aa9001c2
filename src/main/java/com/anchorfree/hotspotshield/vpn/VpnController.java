/*
 * Controls the VPN connection and the selected country. It turns connect requests into a chain of
 * checks (already connected, time wall, update, permissions, optional ad) that ends in a VPN
 * start, and shares one cached chain among concurrent callers. Disconnect requests stop the VPN
 * only from an active state and may show an ad first. A user-status subscription made in the
 * constructor, plus country changes, resets the country when premium access is lost and restarts a
 * VPN that is currently connected.
 */
package com.anchorfree.hotspotshield.vpn;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.anchorfree.eliteapi.data.UserStatus;
import com.anchorfree.hotspotshield.HydraCredentialsHandler;
import com.anchorfree.hotspotshield.ads.PresentationService;
import com.anchorfree.hotspotshield.ads.interactor.VpnOffInteractor;
import com.anchorfree.hotspotshield.ads.interactor.VpnOnInteractor;
import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.common.VersionEnforcer;
import com.anchorfree.hotspotshield.common.log.Log2;
import com.anchorfree.hotspotshield.repository.AppPreferences;
import com.anchorfree.hotspotshield.repository.CacheRepository;
import com.anchorfree.hotspotshield.repository.CountryListParser;
import com.anchorfree.hotspotshield.repository.UserAccountRepository;
import com.anchorfree.hotspotshield.repository.vpnconfig.BackendConfigRepository;
import com.anchorfree.hotspotshield.repository.vpnconfig.HydraConfigTrackingData;
import com.anchorfree.hotspotshield.tracking.Tracker2;
import com.anchorfree.hotspotshield.tracking.events.GenericEvent;
import com.anchorfree.hotspotshield.vpn.exception.IllegalStateVpnControllerException;
import com.anchorfree.hotspotshield.vpn.exception.PermissionsRequiredVpnControllerException;
import com.anchorfree.hotspotshield.vpn.exception.TimeWallWasReachedException;
import com.anchorfree.hotspotshield.vpn.exception.UpdateRequestedVpnControllerException;
import com.anchorfree.hotspotshield.vpn.timewall.TimeWallController;
import com.anchorfree.hydrasdk.events.ConnectionStartEvent;
import com.anchorfree.kraken.vpn.AppPolicy;
import com.anchorfree.kraken.vpn.KrakenVpn;
import com.anchorfree.kraken.vpn.Status;
import com.anchorfree.kraken.vpn.TrafficStats;
import com.anchorfree.kraken.vpn.VpnState;

import dagger.Lazy;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.internal.functions.Functions;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

@Singleton
public class VpnController {

    private final KrakenVpn krakenVpn;
    private final AppPreferences preferences;
    private final CacheRepository connectionRepository;
    private final UserAccountRepository userStatusRepository;
    private final TimeWallController timeWallState;
    private final CountryListParser countryListParser;
    private final HydraCredentialsHandler hydraCredentialsHandler;
    private final Tracker2 eventTracker;
    private final AppSchedulers schedulers;

    private final Lazy<VersionEnforcer> versionEnforcer;
    private final Lazy<BackendConfigRepository> configLazy;

    /**
     * Holds the connect chain in flight so callers share it. It is volatile for the double-checked
     * locking in connect. It is set back to null on success, on error and in doFinally, so the
     * next connect builds a fresh chain.
     */
    private volatile Completable cachedConnect;

    public VpnController(KrakenVpn krakenVpn,
                         AppPreferences preferences,
                         Lazy<VersionEnforcer> versionEnforcer,
                         Lazy<BackendConfigRepository> configLazy,
                         CacheRepository connectionRepository,
                         TimeWallController timeWallController,
                         UserAccountRepository userStatusRepository,
                         CountryListParser countryListParser,
                         HydraCredentialsHandler hydraCredentialsHandler,
                         Tracker2 eventTracker,
                         AppSchedulers schedulers
    ) {
        this.krakenVpn = krakenVpn;
        this.versionEnforcer = versionEnforcer;
        this.configLazy = configLazy;
        this.preferences = preferences;
        this.connectionRepository = connectionRepository;
        this.userStatusRepository = userStatusRepository;
        this.timeWallState = timeWallController;
        this.countryListParser = countryListParser;
        this.hydraCredentialsHandler = hydraCredentialsHandler;
        this.eventTracker = eventTracker;
        this.schedulers = schedulers;

        // Runs during construction, so the access watcher is active as soon as the singleton
        // exists.
        subscribeToUserStatus();
    }

    /**
     * Modules outside these four get no connect or disconnect ad; for example "a_reconnect" is not
     * listed. A null module makes the switch throw NullPointerException.
     */
    public static boolean isKnownModule(String module) {
        switch (module) {
            case "m_ui":
            case "m_tray":
            case "m_system":
            case "m_other":
                return true;
            default:
                return false;
        }
    }

    @SuppressWarnings("ResultOfMethodCallIgnored")
    @SuppressLint({"RxLeakedSubscription", "CheckResult"})
    private void subscribeToUserStatus() {
        // scan passes the first status through untouched and then calls onEliteChanged with the
        // previous and the new status. Because onEliteChanged always returns the new status, each
        // comparison is between consecutive emissions.
        userStatusRepository.getUserStatusStream()
                .scan(this::onEliteChanged)
                .subscribeOn(schedulers.getIoScheduler())
                .subscribe();

    }

    /**
     * Access means elite or business and not in grace period. Example: old status elite, new
     * status elite in grace period, so true becomes false; a selected country "de" is reset to
     * "optimal". Gaining access keeps the country but still persists it and reconnects.
     */
    private UserStatus onEliteChanged(UserStatus oldStatus, UserStatus newStatus) throws Exception {
        boolean oldAccess = (oldStatus.isElite() || oldStatus.isBusiness()) && !oldStatus.isGracePeriod();
        boolean newAccess = (newStatus.isElite() || newStatus.isBusiness()) && !newStatus.isGracePeriod();

        if (newAccess == oldAccess) {
            return newStatus;
        }

        String selectedCountry = getSelectedCountry();
        // Without premium access only the optimal location may stay selected
        if (!newAccess && !selectedCountry.equals("optimal")) {
            selectedCountry = "optimal";
            preferences.setSelectedCountry("optimal");
        }
        persistCountry(selectedCountry);
        // Restarts the tunnel only if it is connected, so the new country and credentials take
        // effect.
        subscribeToVpnStatus();

        return newStatus;
    }

    @SuppressWarnings("ResultOfMethodCallIgnored")
    @SuppressLint({"RxLeakedSubscription", "CheckResult"})
    private void subscribeToVpnStatus() {
        // Looks at the current status only once, not at later changes.
        krakenVpn.observeStatus()
                .firstOrError()
                .flatMapCompletable(this::reconnectIfConnected)
                .subscribe(VpnController::logReconnected);
    }

    /**
     * Only the CONNECTED state triggers a restart; CONNECTING, PAUSED and other states are left
     * alone. The reconnect goes through connect with module "a_reconnect", so all connect checks
     * run again, but no connect ad is shown because that module is not known.
     */
    private CompletableSource reconnectIfConnected(Status status) throws Exception {
        if (status.state() == VpnState.CONNECTED) {
            return krakenVpn.stop("a_reconnect")
            .doOnError(VpnController::logCountrySelectionError)
            .andThen(connect("a_reconnect"));
        }
        return Completable.complete();
    }

    private static void logCountrySelectionError(Throwable t) throws Exception {
        Log2.warning("VpnController", "Error on apply country selection");
    }

    private static void logReconnected() throws Exception {
        Log2.debug("VpnController", "Vpn was reconnected due to country change");
    }

    public Completable connect(String module) {
        Log2.verbose("VpnController", module);

        // Double-checked locking: the unsynchronized read skips the lock once a chain exists, and
        // the second read inside the lock stops two threads from both building one. Concurrent
        // callers get the first caller's chain, including its module.
        Completable b = cachedConnect;
        if (b == null) {
            synchronized (this) {
                b = cachedConnect;
                if (b == null) {
                    // cache() runs the chain at the first subscription and replays its completion
                    // or error to later subscribers. doFinally clears the field when the run
                    // terminates or is disposed.
                    b = cachedConnect = buildConnectChain(module)
                            .andThen(startConnection(module))
                            .doFinally(this::clearConnectCache)
                            .cache();
                }
            }
        }
        return b;
    }

    private void clearConnectCache() throws Exception {
        cachedConnect = null;
    }

    /**
     * Order matters: each step is a Completable, so the first failure (already connected, time
     * wall, update, permissions) skips every later step, and the connect ad is shown only after
     * all checks pass.
     */
    public Completable buildConnectChain(String module) {
        return ensureDisconnected()
                .andThen(checkTimeWall())
                .andThen(checkUpdateRequired())
                .andThen(checkPermissionsRequired(module))
                .andThen(maybeShowConnectAd(module));
    }

    /**
     * IOExceptions are logged at info level and everything else at verbose. Either way the cached
     * chain is dropped and the success streak is reset.
     */
    private void handleConnectError(Throwable throwable) {
        if (throwable instanceof IOException) {
            Log2.info("VpnController", throwable.getMessage(), throwable);
        } else {
            Log2.verbose("VpnController", throwable.getMessage(), throwable);
        }
        cachedConnect = null;
        preferences.resetSuccessStreak();
    }

    @SuppressLint({"RxLeakedSubscription", "CheckResult"})
    private void onConnected(String module) {
        cachedConnect = null;
        preferences.recordSuccessfulConnection();

        // The connected ad is fired and forgotten, so it never delays or fails the connect result.
        VpnOnInteractor vpnOnInteractor = PresentationService.getVpnOnInteractorInstance();
        if (vpnOnInteractor != null) {
            vpnOnInteractor
                    .showConnectedAd(module)
                    .subscribe(Functions.EMPTY_ACTION);
        }
    }

    private Completable checkUpdateRequired() {
        // fromCallable defers resolving the Lazy VersionEnforcer until subscription, not until the
        // chain is built.
        return Single.fromCallable(versionEnforcer::get)
                .flatMap(VersionEnforcer::isUpdateRequired)
                .flatMapCompletable(VpnController::updateRequiredError);
    }

    private static CompletableSource updateRequiredError(Boolean required) throws Exception {
        return required ? Completable.error(new UpdateRequestedVpnControllerException()) : Completable.complete();
    }

    private Completable checkTimeWall() {
        return timeWallState
                .isTimeWallReached()
                .flatMapCompletable(VpnController::timeWallError);
    }

    private static CompletableSource timeWallError(Boolean reached) throws Exception {
        if (reached) {
            return Completable.error(new TimeWallWasReachedException());
        } else {
            return Completable.complete();
        }
    }

    private Completable checkPermissionsRequired(String module) {
        return timeWallEligibility()
                .flatMapCompletable(needPermissions -> permissionsError(module, needPermissions));

    }

    private CompletableSource permissionsError(String module, Boolean needPermissions) throws Exception {
        // An error is raised only when permissions are not granted and timeWallEligibility says
        // they are needed; any other combination completes.
        boolean protectedGuard = connectionRepository.arePermissionsGranted();


        Log2.debug("VpnController", "pg ? " + protectedGuard + " :: ar ? " + needPermissions);

        if (!protectedGuard && needPermissions) {
            PermissionsRequiredVpnControllerException exception = new PermissionsRequiredVpnControllerException();

            // The failure is tracked as a connection-start event, with the module as its reason,
            // before the error reaches the caller.
            ConnectionStartEvent event = new ConnectionStartEvent();
            event.setError(exception.getMessage());
            event.setReason(module);
            eventTracker.trackEvent(GenericEvent.fromBundle(event.getName(), event.toBundle()));

            return Completable.error(exception);
        }

        return Completable.complete();
    }

    private Single<Boolean> timeWallEligibility() {
        // The check applies only when the stored int is at least 57800; a missing key reads as 0
        // and needs no permissions.
        if (preferences.getInt2("hash_generated_by_version", 0) >= 57800) {
            // Non-elite users need permissions. If no status arrives within 1 second, or the
            // stream fails, the user counts as non-elite; an empty stream requires nothing.
            return userStatusRepository.getUserStatusStream()
                    .map(UserStatus::isElite)
                    .timeout(1L, TimeUnit.SECONDS, schedulers.getComputationScheduler())
                    .onErrorReturnItem(false)
                    .map(VpnController::negate)
                    .first(false);
        } else {
            return Single.just(false);
        }
    }

    private static Boolean negate(Boolean aBoolean) throws Exception {
        return !aBoolean;
    }

    private Completable startConnection(String module) {
        // The country is read when connect builds the chain, not at subscription. The success and
        // error hooks run after the start completes or fails.
        return krakenVpn.start(module, getSelectedCountry(), AppPolicy.empty(), new Bundle())
                .doOnError(VpnController::logConnectionError)
                .doOnComplete(() -> onConnectSuccess(module))
                .doOnError(this::handleConnectError);
    }

    private static void logConnectionError(Throwable e1) throws Exception {
        Log2.info(
                "VpnController",
                "Connection attempt failed with error:" +e1.getMessage(),
                e1);
    }

    private void onConnectSuccess(String module) throws Exception {
        onConnected(module);
    }

    private Completable maybeShowConnectAd(String module) {
        // Skipped for unknown modules and until one connection has succeeded. Maybe.fromCallable
        // completes empty when the interactor is null, so then no ad is shown.
        if (isKnownModule(module) && !isNeverConnected()) {
            return Maybe.fromCallable(PresentationService::getVpnOffInteractorInstance)
                    .flatMapCompletable(VpnOffInteractor::showConnectAd);
        }
        return Completable.complete();
    }

    private Completable maybeShowDisconnectAd(String module) {
        // The interactor is looked up when the chain is built.
        VpnOnInteractor vpnOnInteractor = PresentationService.getVpnOnInteractorInstance();
        if (vpnOnInteractor != null && isKnownModule(module)) {
            return vpnOnInteractor.showDisconnectAd();
        }
        return Completable.complete();
    }

    /**
     * synchronized covers only building the chain; the state read and the stop run later on the IO
     * scheduler.
     */
    public synchronized Completable disconnect(String module) {
        return getState()
                .flatMapCompletable(state -> onDisconnectRequested(module, state))
                .subscribeOn(schedulers.getIoScheduler());
    }

    private CompletableSource onDisconnectRequested(String module, VpnState state) throws Exception {
        // These four states count as active. Any other state fails with
        // IllegalStateVpnControllerException and never calls stop.
        if (state == VpnState.CONNECTED ||
                state == VpnState.CONNECTING ||
                state == VpnState.RECONNECTING ||
                state == VpnState.PAUSED) {
            return maybeShowDisconnectAd(module).andThen(krakenVpn.stop(module));
        }
        return Completable.error(
                new IllegalStateVpnControllerException("Unable to disconnect because VPN already disconnected")
        );
    }

    /**
     * Only CONNECTED fails here; CONNECTING or RECONNECTING let the connect chain continue.
     */
    private Completable ensureDisconnected() {
        return krakenVpn
                .observeStatus()
                .firstOrError()
                .map(VpnController::throwIfConnected)
                .ignoreElement();
    }

    private static Status throwIfConnected(Status status) throws Exception {
        if (status.state() == VpnState.CONNECTED) {
            throw new IllegalStateVpnControllerException("Already connected");
        }
        return status;
    }

    public Observable<Status> getStatusStream() {
        return krakenVpn.observeStatus();
    }

    public Observable<VpnState> getStateStream() {
        return krakenVpn
                .observeStatus()
                .map(Status::state);
    }

    /**
     * Emits just the current state and then completes, unlike getStateStream.
     */
    public Single<VpnState> getState() {
        return krakenVpn
                .observeStatus()
                .firstOrError()
                .map(Status::state);
    }

    public Observable<TrafficStats> getTrafficStats() {
        return krakenVpn
                .observeTrafficStats();
    }

    public String getSelectedCountry() {
        return preferences.getSelectedCountry();
    }

    /**
     * Equal values are a no-op. A new value is saved and restarts the VPN if it is connected.
     */
    public void setSelectedCountry(String country) {
        String selectedCountry = getSelectedCountry();
        if (!selectedCountry.equals(country)) {
            preferences.setSelectedCountry(country);
            subscribeToVpnStatus();
        }
    }

    public Observable<String> observeSelectedCountry() {
        // Follows the same preference key, with "optimal" as the value when nothing is stored.
        return preferences.observeString("selected_country", "optimal");
    }

    public Single<HydraConfigTrackingData> getTrackingData() {
        return Single.fromCallable(hydraCredentialsHandler::getTrackingData);
    }

    public Single<List<String>> getAvailableCountries() {
        return Single.fromCallable(configLazy::get)
                .flatMap(this::loadCountries);
    }

    /**
     * The config is requested for the current selected country and parsed into the country list.
     */
    private SingleSource<List<String>> loadCountries(BackendConfigRepository c) throws Exception {
        return c
                .getConfig(getSelectedCountry())
                .map(countryListParser::parseCountryList);
    }

    /**
     * Called from onEliteChanged on every access change, with the country that may have just been
     * reset.
     */
    public void persistCountry(String country) {
        hydraCredentialsHandler.fetchAuthString(country, new Bundle());
    }

    public boolean isNeverConnected() {
        // True until the first recorded successful connection; it suppresses the connect ad.
        return preferences.getSuccessCount() == 0;
    }

    /**
     * When the current connection started, in ms: the connection timer and the time wall count the
     * connected time from it (the VPN's getDataUsage gives traffic bytes).
     */
    @Deprecated
    public long getDataUsage() {
        // blockingFirst blocks the calling thread until the status stream emits.
        return krakenVpn.observeStatus().blockingFirst().connectionAttemptId().time();
    }
}
