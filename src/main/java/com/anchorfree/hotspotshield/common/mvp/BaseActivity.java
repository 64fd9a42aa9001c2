/*
 * Base class for plain activities. onCreate inflates the layout that the subclass names through
 * getLayoutResId and binds its ButterKnife views. onDestroy clears the disposables and unbinds
 * those views before the framework teardown runs. Each lifecycle callback calls Log2.ignore with
 * the subclass's screen name, and getTracker fetches the tracker from the application component on
 * first use and keeps it.
 */
package com.anchorfree.hotspotshield.common.mvp;

import android.os.Bundle;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.anchorfree.hotspotshield.HssApp;
import com.anchorfree.hotspotshield.common.log.Log2;
import com.anchorfree.hotspotshield.di.AppComponent;
import com.anchorfree.hotspotshield.tracking.Tracker2;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BaseActivity extends AppCompatActivity {

    private final CompositeDisposable disposables = new CompositeDisposable();
    private Unbinder unbinder;
    private Tracker2 tracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log2.ignore(getScreenName());
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up views in the
        // inflated content.
        setContentView(getLayoutResId());
        unbinder = ButterKnife.bind(this);
    }


    @Override
    protected void onStart() {
        Log2.ignore(getScreenName());
        super.onStart();
    }

    @Override
    protected void onResume() {
        Log2.ignore(getScreenName());
        super.onResume();
    }

    @Override
    protected void onPause() {
        Log2.ignore(getScreenName());
        super.onPause();
    }

    @Override
    protected void onStop() {
        Log2.ignore(getScreenName());
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        Log2.ignore(getScreenName());
        // clear disposes everything held but leaves the container reusable, unlike dispose.
        disposables.clear();
        // unbinder is null if onCreate did not reach the bind call.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    @LayoutRes
    protected abstract int getLayoutResId();

    public abstract String getScreenName();

    public AppComponent getAppComponent() {
        return HssApp.from(this).getAppComponent();
    }

    public Tracker2 getTracker() {
        if (tracker == null) {
            tracker = getAppComponent().getTracker();
        }
        return tracker;
    }
}
