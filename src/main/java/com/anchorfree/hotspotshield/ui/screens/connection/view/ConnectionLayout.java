/*
 * Custom frame layout for the connect screen that shows the connect button, its Lottie animations,
 * the connection timer, the labels and a rate-us banner. It forwards taps and rating changes to a
 * ConnectionPresenter taken from the HomeScreenFragment's component. On attach it starts loading
 * eight animation compositions in the background and caches them, so later play calls only wait
 * for a load still in progress. Every play method goes through subscribeAnimation, which starts
 * the animation at once and cancels whichever one was running. Button margins are recomputed from
 * window insets whenever they change.
 */
package com.anchorfree.hotspotshield.ui.screens.connection.view;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieTask;
import com.anchorfree.hotspotshield.common.Animations;
import com.anchorfree.hotspotshield.common.LottieAnimationRx;
import com.anchorfree.hotspotshield.common.Preconditions;
import com.anchorfree.hotspotshield.common.log.Log2;
import com.anchorfree.hotspotshield.common.mvp.BaseFrameLayout;
import com.anchorfree.hotspotshield.ui.activity.MainActivity;
import com.anchorfree.hotspotshield.ui.screens.connection.di.ConnectionComponent;
import com.anchorfree.hotspotshield.ui.screens.connection.presenter.ConnectionPresenter;
import com.anchorfree.hotspotshield.ui.screens.home.view.HomeScreenFragment;
import com.anchorfree.hotspotshield.ui.widget.ProperRatingBar;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;

import hssb.android.free.app.R;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

public class ConnectionLayout
        extends BaseFrameLayout
        implements ConnectionView, ProperRatingBar.RatingListener {

    @BindView(R.id.connect_timer)
    TextView chronometer;
    @BindView(R.id.connect_label)
    TextView connectLabel;
    @BindView(R.id.stop_label)
    TextView stopLabel;
    @BindView(R.id.cancel_button)
    Button cancelButton;
    @BindView(R.id.btn_connect)
    LottieAnimationView connectBtn;
    @BindView(R.id.rate_ua_banner)
    ViewGroup rateUsBanner;
    @BindView(R.id.rating_bar)
    ProperRatingBar ratingBar;

    /**
     * Each Single is created and subscribed once in startAnimations and then cached, so every
     * later subscriber gets the same loaded composition without reading the raw resource again.
     * They stay null until the view is first attached.
     */
    private Single<LottieComposition> appearAnimation;
    private Single<LottieComposition> waitingAnimation;
    private Single<LottieComposition> connectingAnimation;
    private Single<LottieComposition> slidingAnimation;

    private Single<LottieComposition> connectedInnerAnimation;
    private Single<LottieComposition> connectedOuterAnimation;

    private Single<LottieComposition> connectingStillAnimation;

    private Single<LottieComposition> disconnectingAnimation;

    /**
     * Subscription of the animation currently playing on the button; each new animation replaces
     * it, and it is disposed on detach.
     */
    private Disposable subscription;

    /**
     * Window insets in pixels, used only by setOffsetMargins to shift the button.
     */
    private int topInset = 0;
    private int bottomInset = 0;
    /**
     * Chooses which margin mode the inset setters reapply: true for inset-based offset margins,
     * false for the fixed padding margins.
     */
    private boolean buttonOffsetEnabled = true;

    /**
     * Set once onRestoreInstanceState runs and never cleared in this class; it changes the last
     * argument given for the appear animation.
     */
    private boolean restoredFromState = false;
    /**
     * Becomes true on the first trackView call and is not reset here; it gates reporting a visible
     * rate-us banner to the presenter.
     */
    private boolean resumed = false;

    private ConnectionComponent connectionComponent;

    /**
     * Presenter creation goes through init(), so it depends on connectionComponent having been set
     * in initialize().
     */
    @Override
    public MvpPresenter createPresenter() {
        return init();
    }

    public ConnectionLayout(Context context) {
        super(context);
        initialize();
    }

    public ConnectionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public ConnectionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ConnectionLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize();
    }

    /**
     * Precondition: a HomeScreenFragment must already be registered under the tag
     * "HomeScreenFragment" in the activity's support fragment manager, because its component is
     * read here, from the constructor. If the lookup finds nothing, the constructor fails. State
     * saving is switched on so that onRestoreInstanceState is delivered.
     */
    private void initialize() {
        HomeScreenFragment homeScreenFragment = (HomeScreenFragment) Preconditions.requireNonNull(getActivity().getSupportFragmentManager()).findFragmentByTag("HomeScreenFragment");
        connectionComponent = homeScreenFragment.getConnectionComponent();
        setSaveEnabled(true);
        ratingBar.setListener(this);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
        restoredFromState = true;
    }

    // Starts loading each composition once; the loaded results are cached for later playback.
    @SuppressLint({"RxLeakedSubscription", "CheckResult"})
    private void startAnimations(Context context) {
        // onAttachedToWindow calls this on every attach, so the null checks keep a re-attached
        // view from starting a second load of any composition.
        if (appearAnimation == null) {
            appearAnimation = loadAnimation(context, R.raw.lottie_01_appear);
            appearAnimation.subscribe();
        }
        if (waitingAnimation == null) {
            waitingAnimation = loadAnimation(context, R.raw.lottie_02_waiting);
            waitingAnimation.subscribe();
        }
        if (connectingAnimation == null) {
            connectingAnimation = loadAnimation(context, R.raw.lottie_03_connecting_01);
            connectingAnimation.subscribe();
        }
        if (connectingStillAnimation == null) {
            connectingStillAnimation = loadAnimation(context, R.raw.lottie_03_connecting_02);
            connectingStillAnimation.subscribe();
        }
        if (connectedInnerAnimation == null) {
            connectedInnerAnimation = loadAnimation(context, R.raw.lottie_04_connected_inner_circle);
            connectedInnerAnimation.subscribe();
        }
        if (connectedOuterAnimation == null) {
            connectedOuterAnimation = loadAnimation(context, R.raw.lottie_04_connected_outer_circle);
            connectedOuterAnimation.subscribe();
        }
        if (slidingAnimation == null) {
            slidingAnimation = loadAnimation(context, R.raw.lottie_05_sliding);
            slidingAnimation.subscribe();
        }
        if (disconnectingAnimation == null) {
            disconnectingAnimation = loadAnimation(context, R.raw.lottie_07_disconnecting);
            disconnectingAnimation.subscribe();
        }
    }

    /**
     * Loads on the io scheduler and delivers on the main thread, since the result is applied to
     * the button view. cache() makes the first subscription trigger the only load, and every later
     * subscriber, before or after it finishes, receives the same composition or error.
     */
    private Single<LottieComposition> loadAnimation(Context context, int rawRes) {
        return Single.create((SingleOnSubscribe<LottieComposition>) e -> ConnectionLayout.loadRawComposition(context, rawRes, e))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .cache();
    }

    /**
     * Bridges Lottie's listener-based LottieTask to the Single: a loaded composition succeeds the
     * emitter and a load failure errors it.
     */
    private static void loadRawComposition(Context context, int rawRes, SingleEmitter<LottieComposition> e) throws Exception {
        LottieTask<LottieComposition> task = LottieCompositionFactory.fromRawRes(context, rawRes)
                .addListener(e::onSuccess)
                .addFailureListener(e::onError);
        e.setCancellable(() -> bindLottieTask(task, e));
    }

    private static void bindLottieTask(LottieTask<LottieComposition> task, SingleEmitter<LottieComposition> e) throws Exception {
        task.addListener((LottieListener<LottieComposition>) e::onSuccess);
        task.addFailureListener((LottieListener<Throwable>) e::onError);
    }

    /**
     * Tap handlers only forward to the presenter; the presenter field is cast, so it must hold a
     * ConnectionPresenter.
     */
    @OnClick
    public void onConnectClicked() {
        ((ConnectionPresenter) presenter).onVpnClicked();
    }

    @OnClick
    public void onCancelClicked() {
        ((ConnectionPresenter) presenter).cancelIfActive();
    }

    @OnClick
    public void onRateUsBannerCloseButtonClicked() {
        ((ConnectionPresenter) presenter).onRateClose();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAnimations(getContext());
    }

    /**
     * Disposing here also completes the Completable that subscribeAnimation returned for the
     * running animation, through its doOnDispose hook, so callers waiting on it are released.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.subscription != null) {
            this.subscription.dispose();
            this.subscription = null;
        }
    }

    @Override
    protected void setUp() {
        LayoutInflater.from(getContext()).inflate(R.layout.fragment_connection, this, true);
    }

    /**
     * Returns whatever the connection component provides; that component, not this view, decides
     * the presenter's lifetime.
     */
    public ConnectionPresenter init() {
        return connectionComponent.getPresenter();
    }

    /**
     * Sets the final connected look directly, without animation: the timer and stop label are
     * shown, the connect label is removed and the Lottie button gets a static drawable.
     */
    @Override
    public void showConnectedState() {
        chronometer.setVisibility(VISIBLE);
        stopLabel.setVisibility(VISIBLE);
        connectLabel.setVisibility(GONE);
        connectBtn.setImageResource(R.drawable.ic_connection_circle);
    }

    @Override
    public void showCancelButton() {
        Log2.ignore("ConnectionFragment");
        // The visibility check keeps a repeated call from restarting the fade on a button that is
        // already visible.
        if (cancelButton.getVisibility() != VISIBLE) {
            Log2.debug("ConnectionFragment", "show cancel button");
            Animations.fadeIn(cancelButton).start();
        }
    }

    @Override
    public void hideCancelButton() {
        // INVISIBLE rather than GONE keeps the button's space in the layout.
        cancelButton.setVisibility(INVISIBLE);
    }

    @Override
    public void hideConnectLabel() {
        connectLabel.setVisibility(GONE);
    }

    @Override
    public Completable playAppearAnimation() {
        Log2.ignore("ConnectionFragment");
        // restoredFromState picks 1.0f after the view state was restored and 0.0f otherwise, as
        // the last argument to the composition player.
        return subscribeAnimation(LottieAnimationRx.playCompositionAsCompletable(
                appearAnimation, connectBtn, restoredFromState ? 1.0f : 0.0f
        ));
    }

    @Override
    public Completable playWaitingAnimation() {
        Log2.ignore("ConnectionFragment");
        // The composition is emitted only six seconds after it is ready, on the main thread, so
        // the waiting animation starts at least six seconds after this call.
        return subscribeAnimation(LottieAnimationRx.playCompositionAsCompletable(
                waitingAnimation.delay(6L, TimeUnit.SECONDS, AndroidSchedulers.mainThread()),
                connectBtn
        ));
    }

    @Override
    public Completable playConnectingAnimation() {
        Log2.ignore("ConnectionFragment");
        // Labels change as soon as this is called, before the animation plays; the timer and stop
        // label are hidden but keep their space.
        connectLabel.setText(R.string.screen_connect_connecting);
        stopLabel.setVisibility(INVISIBLE);
        chronometer.setVisibility(INVISIBLE);
        return subscribeAnimation(LottieAnimationRx.playCompositionAsCompletable(connectingAnimation, connectBtn));
    }

    @Override
    public Completable playConnectingStillAnimation() {
        Log2.ignore("ConnectionFragment");
        // Plays the same composition as playStillConnectingAnimation but leaves the connect label
        // untouched.
        return subscribeAnimation(LottieAnimationRx.playCompositionAsCompletable(connectingStillAnimation, connectBtn));
    }

    @Override
    public Completable playStillConnectingAnimation() {
        Log2.ignore("ConnectionFragment");
        connectLabel.setText(R.string.screen_connect_still_connecting);
        return subscribeAnimation(LottieAnimationRx.playCompositionAsCompletable(connectingStillAnimation, connectBtn));
    }

    @Override
    public Completable playConnectedAnimation() {
        Log2.ignore("ConnectionFragment");
        return subscribeAnimation(LottieAnimationRx.playCompositionAsCompletable(connectedInnerAnimation, connectBtn));
    }

    @Override
    public Completable playSlidingAnimation() {
        Log2.ignore("ConnectionFragment");
        connectLabel.setVisibility(GONE);

        Completable slidingComposition = LottieAnimationRx.playCompositionAsCompletable(
                slidingAnimation, connectBtn
        );

        // The stop label and timer fade in together one second after the animator starts. The
        // merged Completable completes only when both the sliding composition and the fades have
        // finished, and an error from either ends it.
        Animator stopAndClock = Animations.playTogether(
                Animations.fadeIn(stopLabel),
                Animations.fadeIn(chronometer)
        );
        stopAndClock.setStartDelay(1000L);

        return subscribeAnimation(Completable.merge(Arrays.asList(
                slidingComposition,
                LottieAnimationRx.animatorCompletable(stopAndClock)
        )));
    }

    @Override
    public Completable playDisconnectingForError() {
        Log2.ignore("ConnectionFragment");
        // The disconnecting composition and the label fades run in parallel. The connect label
        // text is set before the fades are built, so the label fades in with the tap-to-connect
        // text.
        Completable reverce = LottieAnimationRx.playCompositionAsCompletable(disconnectingAnimation, connectBtn);

        connectLabel.setText(R.string.screen_connect_tap_the_button_to_connection);
        Animator animateOut = Animations.playTogether(
                Animations.fadeIn(connectLabel),
                Animations.fadeOutInvisible(stopLabel),
                Animations.fadeOutInvisible(chronometer),
                Animations.fadeOutInvisible(cancelButton)
        );

        return subscribeAnimation(Completable.merge(Arrays.asList(
                reverce,
                LottieAnimationRx.animatorCompletable(animateOut)
        )));
    }

    /**
     * Both of these disconnect variants share the error path, so cancelling and disconnecting from
     * a connection look identical.
     */
    @Override
    public Completable playDisconnectingForCancel() {
        return playDisconnectingForError();
    }

    @Override
    public Completable playDisconnectingFromConnect() {
        return playDisconnectingForError();
    }

    @Override
    public void showRateUsBanner(boolean animated) {
        // Only a hidden banner is shown and reported. onRateShown is called here only after the
        // first trackView; before that, trackView reports the banner when it runs.
        if (rateUsBanner.getVisibility() != VISIBLE) {
            if (animated) {
                Animations.fadeIn(rateUsBanner)
                        .start();
            } else {
                rateUsBanner.setVisibility(VISIBLE);
            }
            if (resumed) {
                ((ConnectionPresenter) getPresenter()).onRateShown();
            }
        }
    }

    @Override
    public void hideRateUsBanner() {
        // fadeOutInvisible keeps the banner's layout space, and because it is then no longer
        // VISIBLE, a later showRateUsBanner shows it again.
        if (rateUsBanner.getVisibility() == VISIBLE) {
            Animations.fadeOutInvisible(rateUsBanner)
                    .start();
        }
    }

    @Override
    public void showRateDialog(int currentRating) {
        final MainActivity activity = getMainActivity();
        activity.showRateDialog("ConnectionFragment", currentRating);
    }

    @Override
    public void showConnectingMessage(String serverCountryCode) {
        MainActivity activity = getMainActivity();
        // The message is dropped, not queued, when the activity is not in the RESUMED state.
        if (activity.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
            activity.showConnectingMessage(serverCountryCode);
        }
    }

    // Wraps the animation so that only one animation subscription is active at a time.
    @SuppressLint({"RxLeakedSubscription", "CheckResult"})
    private Completable subscribeAnimation(final Completable animation) {
        // The animation starts here, not when the caller subscribes: subscribe() runs the create
        // block right away. cache() then lets the caller observe the same completion without
        // starting the animation a second time.
        Completable subscriber = Completable.create((CompletableOnSubscribe) c -> subscribeToAnimation(animation, c)).cache();
        subscriber.subscribe();
        return subscriber;
    }

    private void subscribeToAnimation(Completable animation,
                                      CompletableEmitter c) throws Exception {
        // Disposing the previous animation fires its doOnDispose, which completes the Completable
        // returned for it, so an interrupted animation counts as finished for its caller.
        if (subscription != null) {
            subscription.dispose();
        }
        // The emitter completes both on normal completion and on disposal, and errors only if the
        // animation errors.
        subscription = animation
                .doOnDispose(c::onComplete)
                .subscribe(c::onComplete, c::onError);
    }

    @Override
    public void setTimerText(String text) {
        chronometer.setText(text);
    }

    /**
     * Fixed margins from dimension resources that ignore the insets; once this runs, inset changes
     * reapply these same values.
     */
    public void setPaddingMargins() {
        ViewGroup.MarginLayoutParams params;
        params = (ViewGroup.MarginLayoutParams) connectBtn.getLayoutParams();
        params.topMargin = getResources()
                .getDimensionPixelSize(R.dimen.connection_button_top_padding);
        params.bottomMargin = getResources()
                .getDimensionPixelSize(R.dimen.connection_button_bottom_padding);
        connectBtn.setLayoutParams(params);
        buttonOffsetEnabled = false;
    }

    public void setOffsetMargins() {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) connectBtn.getLayoutParams();

        // The insets shift the button: offset = base + topInset - bottomInset, and a positive
        // result becomes the bottom margin while a negative one becomes the top margin. For
        // example, base 40 with topInset 24 and bottomInset 48 gives 16, so bottomMargin is 16 and
        // topMargin 0. Base 10 with bottomInset 30 and no top inset gives -20, so topMargin is 20.
        int offset = getResources().getDimensionPixelSize(R.dimen.connection_button_offset);
        offset += topInset;
        offset -= bottomInset;

        params.topMargin = Math.max(0, -offset);
        params.bottomMargin = Math.max(0, offset);
        connectBtn.setLayoutParams(params);
        buttonOffsetEnabled = true;
    }

    public void setTopInset(int topInset) {
        // Margins are recomputed only when the value changes, using whichever margin mode was
        // applied last.
        if (this.topInset != topInset) {
            this.topInset = topInset;
            if (buttonOffsetEnabled) {
                setOffsetMargins();
            } else {
                setPaddingMargins();
            }
        }

    }

    public void setBottomInset(int bottomInset) {
        // Same rule as setTopInset, for the bottom inset.
        if (this.bottomInset != bottomInset) {
            this.bottomInset = bottomInset;
            if (buttonOffsetEnabled) {
                setOffsetMargins();
            } else {
                setPaddingMargins();
            }
        }

    }

    @Override
    public void showCustomerSurvey(String surveyUrl) {
        getMainActivity().showCustomerSurvey(surveyUrl, "ConnectionFragment");
    }

    @Override
    public void onRatingChanged(ProperRatingBar ratingBar) {
        ((ConnectionPresenter) getPresenter()).onRated(ratingBar.getRating());
    }

    @Override
    protected void trackView() {
        // Marks the view as resumed and reports a rate-us banner that was already visible. This
        // covers a banner shown before resumed was set, which showRateUsBanner did not report.
        super.trackView();
        resumed = true;
        if (rateUsBanner.getVisibility() == VISIBLE) {
            ((ConnectionPresenter) getPresenter()).onRateShown();
        }
    }

    @Override
    public String getViewName() {
        return "ConnectionFragment";
    }
}
