/*
 * Base class for custom relative layouts that reports a view-tracking event once the layout shows
 * on screen. It also hosts findActivity, the lookup that the frame and linear variants reuse.
 * Construction ends in init(), which sets the activity, VisibilityTracker, tracker, subclass
 * setUp() and ButterKnife binding in that order. Subclasses may register Rx subscriptions through
 * addDisposable; these are cleared on detach, together with the visibility listener.
 */
package com.anchorfree.hotspotshield.common.mvp;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.ContextWrapper;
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
import com.hannesdorfmann.mosby.mvp.layout.MvpRelativeLayout;

/**
 * BaseRelativeLayout
 * Use this base class to create custom RelativeLayout
 * It tracks view when it's appeared on the screen.
 * It injects all views from xml
 */
public abstract class BaseRelativeLayout<V extends MvpView, P extends MvpBasePresenter<V>> extends MvpRelativeLayout<V, P> {

    private Tracker2 tracker;
    private BaseMvpActivity activity;
    /**
     * Holds subscriptions added through addDisposable until the next detach.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    private VisibilityTracker visibilityTracker;

    public BaseRelativeLayout(Context context) {
        super(context, null);
        init();
    }

    public BaseRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        init();
    }

    public BaseRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle, 0);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BaseRelativeLayout(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init();
    }

    /**
     * Walks the ContextWrapper chain from the given context until it finds an AppCompatActivity.
     * For example, a ContextThemeWrapper around the activity returns the activity after one step.
     */
    protected static AppCompatActivity findActivity(Context context) {
        if (context instanceof AppCompatActivity) {
            return (AppCompatActivity) context;
        } else if (context instanceof ContextWrapper) {
            Context baseContext = ((ContextWrapper) context).getBaseContext();
            // Stops when a wrapper returns itself as its base; recursing again would never end.
            if (baseContext != context) {
                return findActivity(baseContext);
            }
        }
        // Reached when the chain ends in a context that is neither an AppCompatActivity nor a
        // ContextWrapper, or when the self-wrap guard stops the walk.
        throw new IllegalArgumentException("Unable to find activity by context");
    }

    /**
     * setUp() runs before ButterKnife binds fields, so bound fields are still unset inside
     * setUp().
     */
    private void init() {
        activity = (BaseMvpActivity) findActivity(getContext());
        visibilityTracker = new VisibilityTracker(this, this::trackView);
        tracker = getAppComponent().getTracker();
        setUp();
        ButterKnife.bind(this, this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        visibilityTracker.checkVisibility();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        visibilityTracker.detach();
        // Uses clear() and not dispose(), so addDisposable keeps working after the layout is
        // attached again.
        disposables.clear();
    }

    protected abstract void setUp();

    public Tracker2 getTracker() {
        return tracker;
    }

    public AppCompatActivity getActivity() {
        return activity;
    }

    public MainActivity getMainActivity() {
        return (MainActivity) activity;
    }

    /**
     * The subscription is disposed at the next onDetachedFromWindow.
     */
    public void addDisposable(io.reactivex.disposables.Disposable disposable) {
        disposables.add(disposable);
    }

    /**
     * Invoked by VisibilityTracker once the visible-area test passes, and sends a UiViewEvent for
     * getViewName() in category "main".
     */
    private void trackView() {
        getTracker().trackEvent(new UiViewEvent(getViewName(), "")
                .setCategory("main"));
    }

    public abstract String getViewName();

    public AppComponent getAppComponent() {
        Context context = getContext();
        Preconditions.checkNotNull(context);
        return HssApp.from(context).getAppComponent();
    }

}
