/*
 * Base class for Mosby presenter-backed fragments. It binds ButterKnife views between
 * onViewCreated and onDestroyView, holds disposables until onDestroy, and publishes each lifecycle
 * step as a number into a BehaviorRelay. A VisibilityTracker built on the fragment's root view is
 * checked in onStart and detached in onStop. It calls trackMainClick, which sends a main-category
 * view event with the screen name and the source stored in the arguments. Helper methods reach the
 * application component, the tracker, the host MainActivity and the host's DialogPresenter.
 */
package com.anchorfree.hotspotshield.common.mvp;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.anchorfree.hotspotshield.HssApp;
import com.anchorfree.hotspotshield.common.Preconditions;
import com.anchorfree.hotspotshield.di.AppComponent;
import com.anchorfree.hotspotshield.tracking.Tracker2;
import com.anchorfree.hotspotshield.tracking.events.UiViewEvent;
import com.anchorfree.hotspotshield.ui.activity.MainActivity;
import com.anchorfree.hotspotshield.ui.dialogs.presenter.DialogPresenter;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpFragment;
import com.hannesdorfmann.mosby.mvp.MvpView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseMvpFragment<V extends MvpView, P extends MvpBasePresenter<V>>
        extends MvpFragment<V, P> {

    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * BehaviorRelay replays the latest lifecycle number to each new subscriber, so a subscriber
     * that arrives after onResume receives 2 immediately.
     */
    private final com.jakewharton.rxrelay2.BehaviorRelay<Integer> subject = com.jakewharton.rxrelay2.BehaviorRelay.create();
    private Unbinder unbinder;
    private VisibilityTracker keyboardHelper;
    private Tracker2 tracker;

    @CallSuper
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupFragment runs after the super call and before 0 is emitted.
        setupFragment();
        emitLifecycle(0);
    }

    @CallSuper
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this, view);
        super.onViewCreated(view, savedInstanceState);
        keyboardHelper = new VisibilityTracker(view, this::trackMainClick);
    }

    @CallSuper
    @Override
    public void onStart() {
        super.onStart();
        // Relies on onViewCreated having run, because keyboardHelper is only created there.
        keyboardHelper.checkVisibility();
        emitLifecycle(1);
    }

    protected void trackMainClick() {
        UiViewEvent event = createTrackingEvent();
        getTracker().trackEvent(event);
    }

    protected UiViewEvent createTrackingEvent() {
        return new UiViewEvent(getScreenName(), getSourceArgument()).setCategory("main");
    }

    @CallSuper
    @Override
    public void onResume() {
        super.onResume();
        emitLifecycle(2);
    }

    @CallSuper
    @Override
    public void onPause() {
        // Pause and stop are emitted before the super call, while create, start and resume are
        // emitted after it, so subscribers see each step while the fragment is still in the
        // matching state.
        emitLifecycle(3);
        super.onPause();
    }

    @CallSuper
    @Override
    public void onStop() {
        emitLifecycle(4);
        keyboardHelper.detach();
        super.onStop();
    }

    @CallSuper
    @Override
    public void onDestroy() {
        emitLifecycle(5);
        // Unlike clear, dispose leaves the container closed: any disposable added later is
        // disposed at once.
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    protected abstract void setupFragment();

    public abstract String getScreenName();

    protected String getSourceArgument() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            return "";
        }
        String source = arguments.getString("ARGUMENT_SOURCE");
        return source == null ? "" : source;
    }

    public void setSourceArgument(String screenName) {
        Bundle arguments = getArguments();
        if (arguments == null) {
            arguments = new Bundle();
        }
        arguments.putString("ARGUMENT_SOURCE", screenName);
        setArguments(arguments);
    }

    public void hideKeyboard() {
        View focus = getView();
        Context context = getContext();
        if (focus != null) {
            InputMethodManager imm = ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE));
            Preconditions.checkNotNull(imm);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public AppComponent getAppComponent() {
        Context context = getContext();
        Preconditions.checkNotNull(context);

        return HssApp.from(context).getAppComponent();
    }

    public MainActivity getMainActivity() {
        // The cast assumes the host is MainActivity; any other host throws ClassCastException, and
        // a detached fragment gets the IllegalStateException below.
        MainActivity activity = (MainActivity) getActivity();
        if (activity == null) {
            throw new IllegalStateException("Unable to get main activity. " + this + " was detached from the activity.");
        }
        return activity;
    }

    public DialogPresenter getDialogPresenter() {
        // Requires the host to be a BaseMvpActivity; the fragment shares that activity's retained
        // DialogPresenter.
        return Preconditions.requireNonNull((BaseMvpActivity) getActivity()).getPresenter2();
    }

    @NonNull
    @Override
    public Context getContext() {
        // Turns the nullable framework result into a non-null one by throwing when the fragment is
        // detached; getAppComponent, hideKeyboard and showKeyboard rely on this.
        Context context = super.getContext();
        if (context == null) {
            throw new NullPointerException("Context is NULL");
        }
        return context;
    }

    public Tracker2 getTracker() {
        if (tracker == null) {
            tracker = getAppComponent().getTracker();
        }
        return tracker;
    }

    protected void showKeyboard(View view) {
        InputMethodManager imm = ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
        if (imm != null) {
            imm.showSoftInput(view, 0);
        }
    }

    // 0 create, 1 start, 2 resume, 3 pause, 4 stop, 5 destroy
    private void emitLifecycle(int event) {
        subject.accept(event);
    }
}
