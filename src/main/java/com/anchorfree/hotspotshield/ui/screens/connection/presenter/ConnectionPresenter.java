/*
 * Drives the VPN connection screen from the VPN controller's state stream and the user's taps.
 * Each reported VpnState goes through processState, which updates vpnState and the pending-connect
 * flag and may ask the current animation stage to move on. Stages are ConnectionState subclasses
 * whose createActions returns a Completable of view animations; when it completes, refreshView
 * picks the next stage from the effective state. Connect, disconnect and cancel start Rx chains on
 * the IO scheduler whose results come back on the main scheduler. The screen also drives a
 * connection timer and a rate-us banner.
 */
package com.anchorfree.hotspotshield.ui.screens.connection.presenter;

import com.anchorfree.eliteapi.data.UserStatus;
import com.anchorfree.hotspotshield.billing.SubscriptionPlanRepository;
import com.anchorfree.hotspotshield.common.AppSchedulers;
import com.anchorfree.hotspotshield.common.StringUtils;
import com.anchorfree.hotspotshield.common.log.Log2;
import com.anchorfree.hotspotshield.common.mvp.BasePresenter;
import com.anchorfree.hotspotshield.repository.AppPreferences;
import com.anchorfree.hotspotshield.repository.RemoteConfigRepository;
import com.anchorfree.hotspotshield.repository.UserAccountRepository;
import com.anchorfree.hotspotshield.tracking.ErrorDescriptions;
import com.anchorfree.hotspotshield.tracking.Tracker2;
import com.anchorfree.hotspotshield.tracking.events.ButtonClickEvent;
import com.anchorfree.hotspotshield.tracking.events.GdprPptosEvent;
import com.anchorfree.hotspotshield.tracking.events.UiViewEvent;
import com.anchorfree.hotspotshield.ui.activity.main.MainActivityPresenter;
import com.anchorfree.hotspotshield.ui.screens.connection.view.ConnectionView;
import com.anchorfree.hotspotshield.ui.screens.home.presenter.HomeScreenPresenter;
import com.anchorfree.hotspotshield.vpn.VpnController;
import com.anchorfree.hotspotshield.vpn.exception.PermissionsRequiredVpnControllerException;
import com.anchorfree.hydrasdk.exceptions.ConnectionCancelledException;
import com.anchorfree.hydrasdk.exceptions.NoNetworkException;
import com.anchorfree.hydrasdk.exceptions.VpnException;
import com.anchorfree.hydrasdk.exceptions.VpnPermissionDeniedException;
import com.anchorfree.hydrasdk.exceptions.VpnTransportException;
import com.anchorfree.kraken.vpn.VpnState;
import com.hannesdorfmann.mosby.mvp.MvpView;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

public class ConnectionPresenter extends BasePresenter {
    private final HomeScreenPresenter homeNavigator;
    private final MainActivityPresenter activityNavigator;
    private final VpnController vpnController;
    private final RemoteConfigRepository configRepository;
    private final AppPreferences ratingRepository;
    private final UserAccountRepository userRepository;
    private final SubscriptionPlanRepository billingManager;
    private final Tracker2 tracker;
    private final AppSchedulers schedulers;
    /**
     * Placeholder stage whose actions never complete. It is the starting value of currentState,
     * and detachView switches back to it so the old stage's subscriptions get disposed.
     */
    private final ConnectionState state = new ConnectionState() {
        @Override
        Completable createActions(ConnectionView view) {
            return Completable.never();
        }
    };
    /**
     * True while a connect request is pending. getEffectiveState then reports CONNECTING, whatever
     * the controller last said.
     */
    private boolean isConnecting = false;
    private VpnState vpnState = VpnState.IDLE;
    /**
     * Passed to nextState to choose between ErrorState and DisconnectingState after IDLE.
     * processVpnState2 resets it to null.
     */
    private Throwable lastError = null;
    /**
     * Changed only through setState, so the outgoing stage is disposed before it is replaced.
     */
    private ConnectionState currentState = this.state;
    private Disposable connectDisposable = null;
    private Disposable disconnectDisposable = null;
    private Disposable timerDisposable = null;
    private Disposable retryDisposable = null;

    @Override
    public void attachView(MvpView view) {
        subscribeToState((ConnectionView) view);
    }

    /**
     * Each attach creates a new first-emission flag, so after a reattach the first state again
     * sets the screen up directly and skips the transition animations.
     */
    public void subscribeToState(ConnectionView view) {
        super.attachView(view);
        // Read and written only in the subscriber on the main scheduler. It tells the first
        // emission apart from later ones.
        AtomicBoolean ab = new AtomicBoolean(false);

        addDisposable(vpnController.getStateStream()
                .observeOn(schedulers.getMainScheduler())
                .subscribe(newState -> {
                    handleVpnState(ab, view, newState);
                }));
    }

    // The first reported state sets up the screen directly; later ones go through the state machine.
    private void handleVpnState(AtomicBoolean ab, ConnectionView view, VpnState newState) throws Exception {
        if (ab.get()) {
            processState(newState);
        } else {
            vpnState = newState;
            homeNavigator.setInactiveTimerVisible(false);
            // When already connected, the screen goes straight to the ConnectedState stage with
            // the timer running, skipping the connect animations.
            if (newState == VpnState.CONNECTED) {
                currentState = new ConnectedState();
                startTimer();
                view.showConnectedState();
                homeNavigator.activateAnimatedMode(false);
            } else {
                // Any state other than CONNECTED starts from the appear animation.
                // StartState.nextState then maps the state on completion, e.g. ERROR leads to
                // IdleState.
                checkRateAvailability(false);
                currentState = new StartState();
                currentState.runFlow();
                homeNavigator.deactivateAnimatedMode(false);
            }
            ab.set(true);
        }
    }

    @Inject
    ConnectionPresenter(MainActivityPresenter activityNavigator,
                        HomeScreenPresenter homeNavigator,
                        VpnController vpnController,
                        RemoteConfigRepository configRepository,
                        AppPreferences ratingRepository,
                        UserAccountRepository userRepository,
                        SubscriptionPlanRepository billingManager,
                        Tracker2 tracker,
                        AppSchedulers schedulers) {
        this.activityNavigator = activityNavigator;
        this.homeNavigator = homeNavigator;
        this.vpnController = vpnController;
        this.configRepository = configRepository;
        this.ratingRepository = ratingRepository;
        this.userRepository = userRepository;
        this.billingManager = billingManager;
        this.tracker = tracker;
        this.schedulers = schedulers;
    }

    /**
     * Disposes the stage and the pending connect and disconnect chains, so no animation or result
     * reaches a detached view. timerDisposable is already null after stopTimer, so that last block
     * does nothing here.
     */
    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        stopTimer();
        setState(state);

        if (connectDisposable != null) {
            connectDisposable.dispose();
            connectDisposable = null;
        }
        if (disconnectDisposable != null) {
            disconnectDisposable.dispose();
            disconnectDisposable = null;
        }
        if (timerDisposable != null) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
    }

    /**
     * A second tap while the connect chain is still running is ignored. The terms flag is marked
     * and its event tracked only the first time.
     */
    public void onConnectClicked() {
        Log2.ignore("ConnectionPresenter");
        if (connectDisposable != null && !connectDisposable.isDisposed()) {
            return;
        }
        ButtonClickEvent event = new ButtonClickEvent("btn_connect")
                .setCategory("ConnectionFragment")
                .setDetail("connect");
        tracker.trackEvent(event);
        if (!ratingRepository.isTosAccepted()) {
            tracker.trackEvent(new GdprPptosEvent());
            ratingRepository.markTosAccepted();
        }
        // createConnectFlow ends with subscribeOn(main), so connectVpn runs on the main thread.
        // The IO scheduler given here only affects where the subscription itself is made.
        connectDisposable = createConnectFlow()
                .subscribeOn(schedulers.getIoScheduler())
                .subscribe();
    }

    /**
     * Ignored while an earlier disconnect is still running. Errors from the controller are only
     * logged, and the screen changes only when the state stream reports the new state.
     */
    private void disconnect() {
        Log2.ignore("ConnectionPresenter");
        if (disconnectDisposable != null && !disconnectDisposable.isDisposed()) {
            return;
        }
        ButtonClickEvent event = new ButtonClickEvent("btn_connect")
                .setCategory("ConnectionFragment")
                .setDetail("disconnect");
        tracker.trackEvent(event);

        disconnectDisposable = vpnController.disconnect("m_ui")
                .subscribeOn(schedulers.getIoScheduler())
                .observeOn(schedulers.getMainScheduler())
                .subscribe(() -> { }, e1 -> logDisconnectError(e1));
    }

    private static void logDisconnectError(Throwable e1) throws Exception {
        Log2.warning("ConnectionPresenter", e1.getMessage(), e1);
    }

    /**
     * Disposing the connect chain also runs its doFinally, which clears the pending flag if
     * vpnState is still IDLE or ERROR. CancelState then plays the cancel animation and waits until
     * the stream reports IDLE or ERROR.
     */
    private void cancelConnection() {
        Log2.ignore("ConnectionPresenter");
        if (disconnectDisposable != null && !disconnectDisposable.isDisposed()) {
            return;
        }
        if (connectDisposable != null) {
            connectDisposable.dispose();
            connectDisposable = null;
        }
        ButtonClickEvent event = new ButtonClickEvent("btn_cancel")
                .setCategory("ConnectionPresenter");
        tracker.trackEvent(event);
        setState(new CancelState());
        getState().runFlow();
        disconnectDisposable = vpnController.disconnect("m_ui")
                .subscribeOn(schedulers.getIoScheduler())
                .observeOn(schedulers.getMainScheduler())
                .subscribe(() -> { }, e1 -> logCancelError(e1));
    }

    private static void logCancelError(Throwable e1) throws Exception {
        Log2.warning("ConnectionPresenter", e1.getMessage(), e1);
    }

    /**
     * Checks the raw vpnState, not the effective one, so a connect request that the controller has
     * not reported yet is not cancelled here.
     */
    public void cancelIfActive() {
        Log2.ignore("ConnectionPresenter");
        switch (vpnState) {
            case CONNECTING:
            case CONNECTED:
            case PAUSED:
                cancelConnection();
                break;

            default:
                break;
        }
    }

    /**
     * Called when a stage's actions complete. It advances the state machine and then refreshes the
     * cancel button.
     */
    private void refreshView() {
        Log2.ignore("ConnectionPresenter");
        applyCurrentState();
        updateViewStatus();
    }

    private void resetState() {
        Log2.ignore("ConnectionPresenter");
        applyCurrentState();
    }

    private void updateViewStatus() {
        ConnectionView view = (ConnectionView) getView();

        Log2.debug("ConnectionPresenter", "VPN Status: " + vpnState);
        Log2.debug("ConnectionPresenter", "Current animation stage: " + getState());
        if (view == null) {
            return;
        }

        // The cancel button appears only for the connecting stages built on BaseState
        // (ConnectingState, RetryState, PausedState). It is hidden again by
        // ConnectedAnimationState.
        if (vpnState == VpnState.CONNECTING || vpnState == VpnState.PAUSED) {
            if (getState() instanceof BaseState) {
                Log2.debug("ConnectionPresenter", "Show cancel button");
                view.showCancelButton();
            }
        }
    }

    /**
     * When nextState returns the same stage, setState keeps it and runFlow plays its actions
     * again. This is how IdleState and PausedState loop their animations.
     */
    private void applyCurrentState() {
        setState(currentState.nextState(getEffectiveState(), lastError));
        getState().runFlow();
    }

    private ConnectionState getState() {
        return currentState;
    }

    private void setState(ConnectionState newState) {
        if (currentState == newState) {
            return;
        }
        currentState.dispose();
        currentState = newState;
    }

    /**
     * connectVpn marks the request as pending before the controller builds the chain and connects.
     * Errors are handled on the main thread, and doFinally clears the pending flag on success,
     * error or disposal.
     */
    private Completable createConnectFlow() {
        return Completable.fromAction(this::connectVpn)
                .observeOn(schedulers.getIoScheduler())
                .andThen(vpnController.buildConnectChain("m_ui"))
                .andThen(vpnController.connect("m_ui"))
                .observeOn(schedulers.getMainScheduler())
                .doOnError(this::handleConnectError)
                .doFinally(this::disconnectVpn)
                .subscribeOn(schedulers.getMainScheduler());
    }

    private void connectVpn() throws Exception {
        startVpn(true);
    }

    private void disconnectVpn() throws Exception {
        startVpn(false);
    }

    /**
     * The order of checks matters. VpnPermissionDeniedException and ConnectionCancelledException
     * skip the generic VpnException branch and go on to the message and permission checks, which
     * end in the generic connection error.
     */
    private void handleConnectError(Throwable e) {
        Log2.info("ConnectionPresenter", "Can not start vpn ", e);
        String message = e.getMessage();
        if (e instanceof NoNetworkException) {
            activityNavigator.showConnectionError();
        } else if (e instanceof VpnTransportException && ((VpnTransportException) e).getCode() == 186) {
            activityNavigator.showNetworkError();
        } else if (e instanceof VpnException && !(e instanceof VpnPermissionDeniedException || e instanceof ConnectionCancelledException)) {
            activityNavigator.showConnectionError();
        } else if ("The time wall was reached".equals(message)) {
            activityNavigator.showMessage("ConnectionPresenter");
        } else if ("Update required".equals(message)) {
            activityNavigator.showUpdateRequired(true);
        } else if (e instanceof PermissionsRequiredVpnControllerException) {
            homeNavigator.showPermissionRequest();
        } else if (ErrorDescriptions.describeError(162).equals(message)) {
            activityNavigator.showAccountError();
        } else {
            activityNavigator.showConnectionError();
        }
    }

    /**
     * Changes the pending flag only while the controller is IDLE or ERROR. The current vpnState is
     * processed again with the new flag, so the screen switches between idle and connecting
     * without a new state from the stream.
     */
    private void startVpn(boolean isStartVpnButtonEnabled) {

        if (vpnState != VpnState.IDLE && vpnState != VpnState.ERROR) {
            return;
        }

        processVpnState2(vpnState, isStartVpnButtonEnabled);
    }

    /**
     * The pending flag survives only the first report after it was set. For example, if it is set
     * while IDLE, a CONNECTING report keeps it true; a later CONNECTED report sees vpnState
     * CONNECTING and clears it.
     */
    private void processState(VpnState newState) {
        boolean isStartVpnButtonEnabled = isConnecting;
        if (isConnecting && vpnState != VpnState.IDLE && vpnState != VpnState.ERROR) {
            isStartVpnButtonEnabled = false;
        }
        processVpnState2(newState, isStartVpnButtonEnabled);
    }

    private void processVpnState2(VpnState newState, boolean isStartVpnButtonEnabled) {
        Log2.verbose("ConnectionPresenter", "processVpnState(" + newState.toString() + ", " + isStartVpnButtonEnabled + ", " + null + ")");
        vpnState = newState;
        isConnecting = isStartVpnButtonEnabled;
        if (vpnState == VpnState.ERROR) {
            lastError = null;
        } else if (vpnState != VpnState.IDLE) {
            lastError = null;
        }
        // Most stages reject outside changes and move on only when their animation ends.
        // IdleState, CancelState and ConnectedState accept some states and switch at once.
        if (currentState.acceptsState(getEffectiveState())) {
            resetState();
        }
        updateViewStatus();
    }

    // While a connect request is pending the screen is treated as connecting.
    private VpnState getEffectiveState() {
        if (isConnecting) {
            return VpnState.CONNECTING;
        }
        return vpnState;
    }

    /**
     * Only one timer runs at a time; a call while one is active does nothing. Both formats use
     * UTC, so a Date built from a millisecond count prints as a duration.
     */
    private void startTimer() {
        Date date = new Date(0);
        SimpleDateFormat shortFormat = new SimpleDateFormat("mm:ss", Locale.US) {{
            setTimeZone(TimeZone.getTimeZone("UTC"));
        }};
        SimpleDateFormat longFormat = new SimpleDateFormat("HH:mm:ss", Locale.US) {{
            setTimeZone(TimeZone.getTimeZone("UTC"));
        }};

        // Subtracted from the current time at every tick, so it acts as the start timestamp of the
        // connection.
        long dataUsage = vpnController.getDataUsage();
        if (timerDisposable == null) {
            // startWith makes the first value appear at once instead of after one second. The Date
            // instance is reused for every tick.
            timerDisposable = Observable.interval(1L, TimeUnit.SECONDS, schedulers.getComputationScheduler())
                    .startWith(1L)
                    .map(ignored -> {
                        return Long.valueOf(System.currentTimeMillis() - dataUsage);
                    })
                    .map(elapsed -> {
                        date.setTime(elapsed);
                        // Example: 75,000 ms elapsed prints 01:15. From one hour upward the long
                        // form is used, e.g. 3,725,000 ms prints 01:02:05.
                        if (elapsed < TimeUnit.HOURS.toMillis(1)) {
                            return shortFormat.format(date);
                        }
                        return longFormat.format(date);
                    })
                    .observeOn(schedulers.getMainScheduler())
                    .subscribe(elapsedText -> {
                        showTimer(elapsedText);
                    });
        }
    }

    private void showTimer(String text) throws Exception {
        ConnectionView view = (ConnectionView) getView();
        if (view != null) {
            view.setTimerText(text);
        }
    }

    private void stopTimer() {
        if (timerDisposable != null) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
    }

    /**
     * Uses the effective state. Taps while connecting, paused or disconnecting fall through the
     * switch and do nothing.
     */
    public void onVpnClicked() {
        switch (getEffectiveState()) {
            case IDLE:
            case ERROR:
                onConnectClicked();
                break;

            case CONNECTED:
                disconnect();
                break;
        }
    }

    /**
     * Disposes any earlier check still running, so only the latest result can show the banner.
     */
    private void checkRateAvailability(boolean isConnectionOnLaunch) {
        if (retryDisposable != null) {
            retryDisposable.dispose();
        }
        retryDisposable = Single.fromCallable(() -> {
            // The banner is due only if the love dialog has not been shown and the stored
            // connection number is above zero. Rating or closing the banner sets that number to 0.
            return !ratingRepository.isLoveDialogShown() && ratingRepository.getRateUsBannerConnectionNumber() > 0;
        })
                .subscribeOn(schedulers.getIoScheduler())
                .observeOn(schedulers.getMainScheduler())
                .subscribe(shouldShow -> {
                    showRating(isConnectionOnLaunch, shouldShow);
                });
    }

    private void showRating(boolean isConnectionOnLaunch, Boolean shouldShow) throws Exception {
        if (shouldShow) {
            ConnectionView connectionView = (ConnectionView) getView();
            if (connectionView != null) {
                connectionView.showRateUsBanner(isConnectionOnLaunch);
            }
        }
    }

    public void onRated(int rate) {
        ButtonClickEvent event = new ButtonClickEvent("btn_rate", "RateUsFragment");
        event.setDetail(rate + " stars");
        event.setSource(getRatingSource());
        tracker.trackEvent(event);
        ratingRepository.setRateUsBannerConnectionNumber(0);
        ConnectionView view = (ConnectionView) getView();
        if (view != null) {
            view.showRateDialog(rate);
            view.hideRateUsBanner();
        }
    }

    public void onRateClose() {
        ButtonClickEvent event = new ButtonClickEvent("btn_close", "RateUsFragment");
        event.setSource(getRatingSource());
        tracker.trackEvent(event);
        ratingRepository.setRateUsBannerConnectionNumber(0);
        ConnectionView view = (ConnectionView) getView();
        if (view != null) {
            view.hideRateUsBanner();
        }
    }

    public void onRateShown() {
        tracker.trackEvent(new UiViewEvent("RateUsFragment", getRatingSource()));
    }

    /**
     * Example: a stored number of 3 gives the source text "3 connection".
     */
    private String getRatingSource() {
        return ratingRepository.getRateUsBannerConnectionNumber() + " connection";
    }

    // Animation stage of the connection screen, chosen from the reported VPN state.
    abstract class ConnectionState implements Disposable {
        private final CompositeDisposable disposables = new CompositeDisposable();

        /**
         * Default mapping from an effective VpnState to a new stage. Subclasses handle their own
         * special cases first and then delegate here, sometimes with a changed state.
         */
        public ConnectionState nextState(VpnState newState, Throwable error) {
            Log2.verbose("ConnectionPresenter", newState.name());

            switch (newState) {
                case DISCONNECTING:
                    return new DisconnectingState();

                case IDLE:
                    return new IdleState();

                case ERROR:
                    return new ErrorState();

                case CONNECTED:
                    return new ConnectedAnimationState();

                case CONNECTING:
                case PAUSED:
                    return new ConnectingState();

                default:
                    throw new IllegalArgumentException("Unknown VPN state: " + newState);
            }
        }

        /**
         * With no view attached nothing runs, and the stage stays current until a later refresh.
         * Completion of the actions triggers refreshView; actions that never complete keep the
         * stage current until acceptsState allows a switch.
         */
        void runFlow() {
            ConnectionView view = (ConnectionView) getView();
            if (view == null) {
                return;
            }
            Completable actions = createActions(view);
            track(actions
                    .subscribe(() -> refreshPresenter(ConnectionPresenter.this)));
        }

        private void refreshPresenter(ConnectionPresenter connectionPresenter) throws Exception {
            connectionPresenter.refreshView();
        }

        /**
         * Returns the animations of this stage. Its completion decides when the state machine
         * moves on.
         */
        abstract Completable createActions(ConnectionView view);

        @Override
        public void dispose() {
            disposables.dispose();
        }

        @Override
        public boolean isDisposed() {
            return disposables.isDisposed();
        }

        private void track(Disposable disposable) {
            disposables.add(disposable);
        }

        /**
         * By default a stage ignores outside state changes and moves on only when its own actions
         * complete.
         */
        boolean acceptsState(VpnState newState) {
            return false;
        }
    }

    /**
     * Marks the connecting stages for which updateViewStatus shows the cancel button.
     */
    private abstract class BaseState extends ConnectionState {
        private BaseState() {
        }
    }

    /**
     * First stage after attach when not connected. On completion, CONNECTED is treated as
     * CONNECTING, and DISCONNECTING or ERROR lead to IdleState.
     */
    private final class StartState extends ConnectionState {
        private StartState() {
        }

        @Override
        public ConnectionState nextState(VpnState newState, Throwable error) {
            switch (newState) {
                case CONNECTED:
                    return super.nextState(VpnState.CONNECTING, error);

                case DISCONNECTING:
                case ERROR:
                    return super.nextState(VpnState.IDLE, error);

                default:
                    return super.nextState(newState, error);
            }
        }

        @Override
        Completable createActions(ConnectionView view) {
            return view.playAppearAnimation();
        }
    }

    private final class IdleState extends ConnectionState {
        /**
         * Makes sure the banner check runs once per IdleState instance, even though the waiting
         * animation replays every time it completes.
         */
        private boolean firstRun = true;

        private IdleState() {
        }

        /**
         * Staying on IDLE, ERROR or DISCONNECTING returns this stage, so the waiting animation
         * loops.
         */
        @Override
        public ConnectionState nextState(VpnState newState, Throwable error) {
            switch (newState) {
                case IDLE:
                case ERROR:
                case DISCONNECTING:
                    return this;

                case CONNECTED:
                    return super.nextState(VpnState.CONNECTING, error);

                default:
                    return super.nextState(newState, error);
            }
        }

        /**
         * Any connecting or connected state ends the idle loop at once, without waiting for the
         * animation to finish.
         */
        @Override
        boolean acceptsState(VpnState newState) {
            switch (newState) {
                case IDLE:
                case ERROR:
                case DISCONNECTING:
                    return false;

                default:
                    return true;
            }
        }

        @Override
        Completable createActions(ConnectionView view) {
            if (firstRun) {
                checkRateAvailability(true);
                firstRun = false;
            }
            return view.playWaitingAnimation();
        }

    }

    /**
     * On completion of the connecting animation, a connection still in progress hands over to
     * RetryState. A drop to IDLE goes to DisconnectingState or, if an error is recorded,
     * ErrorState.
     */
    private final class ConnectingState extends BaseState {
        private ConnectingState() {
        }

        @Override
        public ConnectionState nextState(VpnState newState, Throwable error) {
            switch (newState) {
                case IDLE:
                    return super.nextState(error == null
                            ? VpnState.DISCONNECTING
                            : VpnState.ERROR, error);

                case PAUSED:
                case CONNECTING:
                    return new RetryState();

                default:
                    return super.nextState(newState, error);
            }
        }

        @Override
        Completable createActions(ConnectionView view) {
            homeNavigator.setActiveTimerVisible(true);
            homeNavigator.deactivateAnimatedMode(false);
            return Completable.merge(Arrays.asList(
                    view.playConnectingAnimation(),
                    Completable.fromAction(view::hideRateUsBanner)));
        }
    }

    /**
     * The cancel animation is followed by a Completable that never completes. The stage stays
     * until the stream reports ERROR or IDLE, and the default mapping then picks ErrorState or
     * IdleState.
     */
    private final class CancelState extends ConnectionState {
        private CancelState() {
        }

        @Override
        boolean acceptsState(VpnState newState) {
            return newState == VpnState.ERROR || newState == VpnState.IDLE;
        }

        @Override
        Completable createActions(ConnectionView view) {
            stopTimer();
            Completable o = view.playDisconnectingForCancel();
            homeNavigator.deactivateAnimatedMode(true);
            homeNavigator.setInactiveTimerVisible(true);
            return o.andThen(Completable.never());
        }
    }

    /**
     * After the error animation, a state still at ERROR goes to IdleState. Any other state uses
     * the default mapping.
     */
    private final class ErrorState extends ConnectionState {
        private ErrorState() {
        }

        @Override
        public ConnectionState nextState(VpnState newState, Throwable error) {
            switch (newState) {
                case ERROR:
                    return new IdleState();

                default:
                    return super.nextState(newState, error);
            }
        }

        @Override
        Completable createActions(ConnectionView view) {
            stopTimer();
            Completable toast = view.playDisconnectingForError();
            homeNavigator.deactivateAnimatedMode(true);
            homeNavigator.setInactiveTimerVisible(true);

            return toast;
        }
    }

    /**
     * After the disconnect animation, a state still DISCONNECTING goes to IdleState. IDLE also
     * reaches IdleState through the default mapping.
     */
    private final class DisconnectingState extends ConnectionState {
        private DisconnectingState() {
        }

        @Override
        public ConnectionState nextState(VpnState newState, Throwable error) {
            switch (newState) {
                case DISCONNECTING:
                    return new IdleState();

                default:
                    return super.nextState(newState, error);
            }
        }

        @Override
        Completable createActions(ConnectionView view) {
            stopTimer();
            Completable toast = view.playDisconnectingFromConnect();
            homeNavigator.deactivateAnimatedMode(true);
            homeNavigator.setInactiveTimerVisible(true);

            return toast;
        }
    }

    /**
     * On completion with a state still CONNECTED, ReconnectState plays the sliding animation and
     * then ConnectedState settles the screen.
     */
    private final class ConnectedAnimationState extends ConnectionState {

        private ConnectedAnimationState() {
        }

        @Override
        public ConnectionState nextState(VpnState newState, Throwable error) {
            switch (newState) {
                case CONNECTED:
                    return new ReconnectState();

                case IDLE:
                    return super.nextState(error == null
                            ? VpnState.DISCONNECTING
                            : VpnState.ERROR, error);

                default:
                    return super.nextState(newState, error);
            }
        }

        @Override
        Completable createActions(ConnectionView view) {
            Completable basicInit = view.playConnectedAnimation();

            Completable scaleTwo = Completable.fromAction(view::hideCancelButton);
            // Starts only after the 800 ms timer of firstHalf, so the connect label hides about
            // 1,200 ms after the start. The cancel button hides at 800 ms.
            Completable scaleThree = Completable.timer(400L, TimeUnit.MILLISECONDS, schedulers.getMainScheduler())
                    .andThen(Completable.fromAction(view::hideConnectLabel));

            Completable firstHalf = Completable.timer(800L, TimeUnit.MILLISECONDS, schedulers.getMainScheduler())
                    .andThen(Completable.merge(Arrays.asList(
                            homeNavigator.getConnectionState(),
                            scaleThree,
                            scaleTwo
                    )));

            // Completes only when the connected animation and the delayed steps, including
            // homeNavigator's Completable, have all completed.
            return Completable.merge(Arrays.asList(basicInit, firstHalf));
        }
    }

    /**
     * Resting stage while connected. Its actions never complete, and any effective state other
     * than CONNECTED switches away from it through acceptsState.
     */
    private final class ConnectedState extends ConnectionState {

        private ConnectedState() {
        }

        @Override
        public ConnectionState nextState(VpnState newState, Throwable error) {
            switch (newState) {
                case CONNECTED:
                    return this;

                case IDLE:
                    return super.nextState(error == null
                            ? VpnState.DISCONNECTING
                            : VpnState.ERROR, error);

                default:
                    return super.nextState(newState, error);
            }
        }

        @Override
        boolean acceptsState(VpnState newState) {
            return newState != VpnState.CONNECTED;
        }

        @Override
        Completable createActions(ConnectionView view) {
            String url = configRepository.getExperimentString("survey-url");
            // A survey is shown only for a non-empty URL that does not match the last one
            // recorded. Otherwise the offer message is shown when an offer exists and the cached
            // user status is neither elite nor business.
            if (!StringUtils.isEmpty(url) && !ratingRepository.matchesLastCustomerSurveyUrl(url)) {
                view.showCustomerSurvey(url);
            } else if (billingManager.getExclusivePremiumOffer() != null) {
                UserStatus status = userRepository.getCachedUserStatus();
                if (status != null && !status.isElite() && !status.isBusiness()) {
                    String offerRedirectPlacement = "VpnConnection";
                    view.showConnectingMessage(offerRedirectPlacement);
                }
            }

            return Completable.never();
        }
    }

    /**
     * Starts the timer and plays the sliding animation. When that completes with the state still
     * CONNECTED, ConnectedState follows.
     */
    private final class ReconnectState extends ConnectionState {
        private ReconnectState() {
        }

        @Override
        public ConnectionState nextState(VpnState newState, Throwable error) {
            switch (newState) {
                case CONNECTED:
                    return new ConnectedState();

                case IDLE:
                    return super.nextState(error == null
                            ? VpnState.DISCONNECTING
                            : VpnState.ERROR, error);

                default:
                    return super.nextState(newState, error);
            }
        }

        @Override
        Completable createActions(ConnectionView view) {
            startTimer();
            Completable basicInit = view.playSlidingAnimation();
            homeNavigator.setInactiveTimerVisible(true);
            homeNavigator.activateAnimatedMode(true);
            return basicInit;
        }
    }

    /**
     * Final connecting stage. While the state stays CONNECTING or PAUSED it returns itself, so the
     * still-connecting animation loops until the state changes.
     */
    private final class PausedState extends BaseState {
        private PausedState() {
        }

        @Override
        public ConnectionState nextState(VpnState newState, Throwable error) {
            switch (newState) {
                case PAUSED:
                case CONNECTING:
                    return this;

                case IDLE:
                    return super.nextState(error == null
                            ? VpnState.DISCONNECTING
                            : VpnState.ERROR, error);

                default:
                    return super.nextState(newState, error);
            }
        }

        @Override
        Completable createActions(ConnectionView view) {
            return view.playStillConnectingAnimation();
        }
    }

    /**
     * Counts the runs of its animation. The count goes up before each animation plays, so it
     * repeats once and then PausedState takes over.
     */
    private final class RetryState extends BaseState {
        private int attempts = 0;

        private RetryState() {
        }

        @Override
        public ConnectionState nextState(VpnState newState, Throwable error) {
            switch (newState) {
                case PAUSED:
                case CONNECTING:
                    // Trace: after the first run attempts is 1, so this stage is returned and
                    // plays again. After the second run attempts is 2, and PausedState comes next.
                    if (attempts < 2) {
                        return this;
                    } else {
                        return new PausedState();
                    }

                case IDLE:
                    return super.nextState(error == null
                            ? VpnState.DISCONNECTING
                            : VpnState.ERROR, error);

                default:
                    return super.nextState(newState, error);
            }
        }

        @Override
        Completable createActions(ConnectionView view) {
            attempts++;
            return view.playConnectingStillAnimation();
        }
    }
}
