/*
 * Base class for custom frame layouts that sends a view-tracking event once the layout becomes
 * visible enough on screen. Construction, through any of the four constructors, ends in init().
 * init() resolves the hosting activity, creates a VisibilityTracker that calls trackView, takes
 * the Tracker2 from the app component, runs the subclass's setUp() and then binds ButterKnife
 * fields. Attaching to a window arms the visibility check; detaching disarms it.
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
import com.hannesdorfmann.mosby.mvp.layout.MvpFrameLayout;

/**
 * BaseFrameLayout
 * Use this base class to create custom FrameLayout
 * It tracks view when it's appeared on the screen.
 * It injects all views from xml
 */
public abstract class BaseFrameLayout<V extends MvpView, P extends MvpBasePresenter<V>> extends MvpFrameLayout<V, P> {

    private Tracker2 tracker;
    /**
     * Held as BaseMvpActivity, so a host that is an AppCompatActivity of any other kind fails the
     * cast in init().
     */
    private BaseMvpActivity activity;
    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    private VisibilityTracker visibilityTracker;

    public BaseFrameLayout(Context context) {
        super(context, null);
        init();
    }

    public BaseFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        init();
    }

    public BaseFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle, 0);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BaseFrameLayout(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init();
    }

    /**
     * setUp() runs before ButterKnife.bind, so ButterKnife-bound fields are still unset inside
     * setUp(), while any child views setUp() adds are present when binding looks them up.
     */
    private void init() {
        // findActivity throws IllegalArgumentException when no AppCompatActivity is found in the
        // context's wrapper chain.
        activity = (BaseMvpActivity) BaseRelativeLayout.findActivity(getContext());
        visibilityTracker = new VisibilityTracker(this, this::trackView);
        tracker = getAppComponent().getTracker();
        setUp();
        ButterKnife.bind(this, this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Every attach installs a fresh pre-draw check with its own tracked flag, so a layout that
        // is detached and attached again can be tracked again.
        visibilityTracker.checkVisibility();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes the pending pre-draw listener so no tracking event fires after the layout has
        // left the window.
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
     * Casts on every call, so it throws ClassCastException when the host activity is not a
     * MainActivity.
     */
    public MainActivity getMainActivity() {
        return (MainActivity) activity;
    }

    /**
     * Called back by VisibilityTracker at most once per attach, and sends a UiViewEvent named by
     * getViewName() in category "main". It is protected so subclasses can override it.
     */
    protected void trackView() {
        getTracker().trackEvent(new UiViewEvent(getViewName(), "")
                .setCategory("main"));
    }

    public abstract String getViewName();

    /**
     * Resolves the component from the application through the view's context, so it works from the
     * constructor onward.
     */
    public AppComponent getAppComponent() {
        Context context = getContext();
        Preconditions.checkNotNull(context);
        return HssApp.from(context).getAppComponent();
    }

}
