/*
 * Base class for custom linear layouts that reports a view-tracking event once the layout is at
 * least partly on screen. Each constructor passes its arguments to MvpLinearLayout and then calls
 * init(). init() finds the host activity, wires a VisibilityTracker to trackView, fetches the
 * Tracker2 and calls the subclass hook setUp() before ButterKnife binding. onAttachedToWindow
 * starts watching pre-draw passes, and onDetachedFromWindow stops them.
 */
package com.anchorfree.hotspotshield.common.mvp;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.anchorfree.hotspotshield.HssApp;
import com.anchorfree.hotspotshield.common.Preconditions;
import com.anchorfree.hotspotshield.di.AppComponent;
import com.anchorfree.hotspotshield.tracking.Tracker2;
import com.anchorfree.hotspotshield.tracking.events.UiViewEvent;
import com.anchorfree.hotspotshield.ui.activity.MainActivity;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.hannesdorfmann.mosby.mvp.layout.MvpLinearLayout;

/**
 * BaseLinearLayout
 * Use this base class to create custom LinearLayout
 * It tracks view when it's appeared on the screen.
 * It injects all views from xml
 */
public abstract class BaseLinearLayout<V extends MvpView, P extends MvpBasePresenter<V>> extends MvpLinearLayout<V, P> {

    private Tracker2 tracker;
    /**
     * Filled by casting the activity that findActivity returns, so the hosting activity must
     * extend BaseMvpActivity.
     */
    private BaseMvpActivity activity;
    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    private VisibilityTracker visibilityTracker;

    public BaseLinearLayout(Context context) {
        super(context, null);
        init();
    }

    public BaseLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        init();
    }

    public BaseLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle, 0);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BaseLinearLayout(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init();
    }

    /**
     * The order matters: tracker must be set before setUp() runs in case the subclass uses
     * getTracker(), and ButterKnife-bound fields are not usable until after setUp() returns.
     */
    private void init() {
        activity = (BaseMvpActivity) BaseRelativeLayout.findActivity(getContext());
        visibilityTracker = new VisibilityTracker(this, this::trackView);
        tracker = getAppComponent().getTracker();
        setUp();
        ButterKnife.bind(this, this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Installs a new pre-draw listener and a new tracked flag, so each attach can produce one
        // event.
        visibilityTracker.checkVisibility();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops visibility checks before the layout leaves the window, so the callback never
        // reaches a detached view.
        visibilityTracker.detach();
        disposables.dispose();
        disposables.clear();
    }

    protected abstract void setUp();

    public Tracker2 getTracker() {
        return tracker;
    }

    public AppCompatActivity getActivity() {
        return activity;
    }

    /**
     * Throws ClassCastException when the host is a BaseMvpActivity other than MainActivity.
     */
    public MainActivity getMainActivity() {
        return (MainActivity) activity;
    }

    /**
     * Private here, unlike the frame-layout variant, so subclasses cannot change the event that is
     * sent.
     */
    private void trackView() {
        getTracker().trackEvent(new UiViewEvent(getViewName(), "")
                .setCategory("main"));
    }

    public abstract String getViewName();

    /**
     * Preconditions.checkNotNull fails fast on a null context before HssApp.from is asked for the
     * component.
     */
    public AppComponent getAppComponent() {
        Context context = getContext();
        Preconditions.checkNotNull(context);
        return HssApp.from(context).getAppComponent();
    }

}
