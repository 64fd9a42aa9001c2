/*
 * Drives the connect button screen: taps go to ConnectionPresenter as connect or disconnect, and
 * the presenter answers through the show methods. These methods either swap Lottie files on the
 * button or fade the button, the timer and the ring in and out. One listener is attached both to
 * the button and to each fade animator, so the presenter hears onAnimationFinished whenever any of
 * them ends, is cancelled or repeats. The component comes from the host activity rather than being
 * built here. VPN permission requests go through VpnPermissionHelper in two reactive forms.
 */
package com.anchorfree.hotspotshield.ui.screens.connection.view;

import android.animation.Animator;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.anchorfree.hotspotshield.common.AnimatorHelper;
import com.anchorfree.hotspotshield.common.VpnPermissionHelper;
import com.anchorfree.hotspotshield.common.base.BaseMvpFragment;
import com.anchorfree.hotspotshield.common.log.Log2;
import com.anchorfree.hotspotshield.tracking.events.TrackingEvent2;
import com.anchorfree.hotspotshield.ui.screens.connection.di.ConnectionComponent;
import com.anchorfree.hotspotshield.ui.screens.connection.presenter.ConnectionPresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;

import hssb.android.free.app.R;

import io.reactivex.Completable;
import io.reactivex.x;

public class ConnectionFragment extends BaseMvpFragment implements ConnectionView {

    @BindView(R.id.connect_btn_container)
    ViewGroup connectContainer;

    @BindView(R.id.btn_connect)
    LottieAnimationView connectBtn;

    @BindView(R.id.connect_ring)
    View connectRing;

    @BindView(R.id.connect_timer_container)
    View timerContainer;

    @BindView(R.id.connect_timer)
    TextView chronometer;

    private ConnectionComponent component;

    /**
     * Each click listener removes itself from the tapped view before calling the presenter, so
     * further taps do nothing until onConnectionStateChanged installs a listener again.
     */
    private final View.OnClickListener disconnectClickListener = v -> {
        v.setOnClickListener(null);
        ((ConnectionPresenter) presenter).disconnect();
        TrackingEvent2 event = new TrackingEvent2("btn_connect")
            .setSource(getScreenName())
            .setAction("disconnect");
        getTracker().track(event);
    };
    private final View.OnClickListener connectClickListener = v -> {
        v.setOnClickListener(null);
        ((ConnectionPresenter) presenter).connect();
        TrackingEvent2 event = new TrackingEvent2("btn_connect")
            .setSource(getScreenName())
            .setAction("connect");
        getTracker().track(event);
    };

    private final Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
        // A duration of 1000 ms becomes 1000 / 1.75 = 571.4, which the cast cuts to 571 ms; this
        // happens on every start, for the Lottie button and the fade animators alike.
        @Override
        public void onAnimationStart(Animator animator) {
            // Play the animation faster than its default duration
            animator.setDuration(((long) (animator.getDuration() / 1.75)));
        }

        // End, cancel and repeat all make the same onAnimationFinished call, so the presenter
        // cannot tell them apart.
        @Override
        public void onAnimationEnd(Animator animator) {
            ((ConnectionPresenter) presenter).onAnimationFinished();
        }

        @Override
        public void onAnimationCancel(Animator animator) {
            ((ConnectionPresenter) presenter).onAnimationFinished();
        }

        @Override
        public void onAnimationRepeat(Animator animator) {
            ((ConnectionPresenter) presenter).onAnimationFinished();
        }
    };

    @Override
    public MvpPresenter createPresenter() {
        return providePresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_connection, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listener is added before loadState, so the first animation the presenter triggers is
        // already reported back.
        connectBtn.addAnimatorListener(animatorListener);
        ((ConnectionPresenter) presenter).loadState();
    }

    @Override
    protected void injectDependencies() {
        // Taken from the host activity, so the fragment's presenter comes from a component the
        // activity also holds.
        component = getHostActivity().getConnectionComponent();
    }

    @Override
    public String getScreenName() {
        return "ConnectionFragment";
    }

    public ConnectionPresenter providePresenter() {
        return component.presenter();
    }

    @Override
    public void onConnectionStateChanged(boolean isConnected) {
        Log2.debug("ConnectionFragment", "connected ? " + isConnected);
        // The listener follows the state: while connected a tap disconnects, otherwise a tap
        // connects.
        connectContainer.setOnClickListener(isConnected ? disconnectClickListener : connectClickListener);
    }

    @Override
    public void showConnecting() {
        // The three fades run as one animator, and its end reaches the presenter through
        // animatorListener; the ring's rotation is a separate view animation that is not reported
        // this way.
        Animator animator = AnimatorHelper.playTogether(
            AnimatorHelper.fadeOut(connectBtn),
            AnimatorHelper.fadeIn(timerContainer),
            AnimatorHelper.fadeIn(connectRing)
        );
        animator.addListener(animatorListener);
        animator.start();
        connectRing.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.rotation));
    }

    @Override
    public void showDisconnected() {
        Animator animator = AnimatorHelper.playTogether(
            AnimatorHelper.fadeIn(connectBtn),
            AnimatorHelper.fadeOut(timerContainer),
            AnimatorHelper.scaleOut(connectRing)
        );
        animator.addListener(animatorListener);
        animator.start();
        // clearAnimation stops the rotation that showConnecting started, while the ring scales
        // out.
        connectRing.clearAnimation();
    }

    @Override
    public void showOffProgress() {
        Log2.trace("ConnectionFragment");
        // Each of these methods loads a different Lottie asset into the same button and plays it;
        // the shared listener then speeds up the playback and reports when it ends.
        connectBtn.setAnimation("hss_0_off_progress.json");
        connectBtn.playAnimation();
    }

    @Override
    public void showConnectingProgress() {
        Log2.trace("ConnectionFragment");
        connectBtn.setAnimation("hss_1_progress.json");
        connectBtn.playAnimation();
    }

    @Override
    public void showDisconnectedCheck() {
        Log2.trace("ConnectionFragment");
        connectBtn.setAnimation("hss_3_check_off.json");
        connectBtn.playAnimation();
    }

    @Override
    public void showConnectedCheck() {
        Log2.trace("ConnectionFragment");
        connectBtn.setAnimation("hss_2_progress_check.json");
        connectBtn.playAnimation();

    }

    @Override
    public void showConnectionError() {
        Log2.trace("ConnectionFragment");
        connectBtn.setAnimation("hss_2_progress_error.json");
        connectBtn.playAnimation();
    }

    @Override
    public void showDisconnectError() {
        Log2.trace("ConnectionFragment");
        connectBtn.setAnimation("hss_3_error_off.json");
        connectBtn.playAnimation();
    }

    @Override
    public x<Boolean> requestVpnPermission() {
        FragmentManager fragmentManager = getFragmentManager();
        // Without a FragmentManager no permission request is made, and x.b(false) is returned
        // instead.
        return fragmentManager != null ?
            VpnPermissionHelper.requestPermissionResult(getHostActivity(), fragmentManager)
            : x.b(false);
    }

    @Override
    public Completable requestVpnPermissionCompletable() {
        FragmentManager fragmentManager = getFragmentManager();
        // Here a missing FragmentManager becomes an error Completable holding a
        // NullPointerException, so the failure reaches the subscriber instead of being thrown.
        return fragmentManager != null ?
            VpnPermissionHelper.requestPermission(getHostActivity(), fragmentManager)
            : Completable.error(new NullPointerException("FragmentManager is NULL"));
    }

    @Override
    public void showTimer(String time) {
        // The text is set exactly as given; the caller formats the time.
        chronometer.setText(time);
    }

}
