/*
 * Full-screen page shown around an ad. newIntent builds a launch that starts a new task, keeps no
 * history and stays out of recents, carrying the foreground app's package. onCreate builds the
 * presenter from the app component and attaches this view, and onDestroy detaches it. View methods
 * that touch widgets wrap their work in runOnUiThread, while blockBack and allowBack only flip a
 * volatile flag that onBackPressed reads.
 */
package com.anchorfree.hotspotshield.ui.activity.foregrounded;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.anchorfree.hotspotshield.HssApp;
import com.anchorfree.hotspotshield.common.mvp.BaseActivity;
import com.anchorfree.hotspotshield.ui.activity.foregrounded.di.DaggerForegroundAdComponent;
import com.anchorfree.hotspotshield.ui.activity.foregrounded.presenter.ForegroundAdPresenter;
import com.anchorfree.hotspotshield.ui.activity.foregrounded.view.ForegroundAdView;

import hssb.android.free.app.R;

/**
 * Shown in front of a protected app that came to the foreground: a notice, then the ad, then it
 * closes and the app is back. The presenter calls it from its timer's thread: the screen work is
 * handed to the main thread.
 */
public class ForegroundAdActivity extends BaseActivity implements ForegroundAdView {
    /**
     * Extra key shared by newIntent, which writes it, and getAppPackage, which reads it.
     */
    private static final String EXTRA_APP_PACKAGE = "app_package";

    private ForegroundAdPresenter presenter;
    private TextView message;
    /**
     * Volatile because the presenter writes it from another thread while onBackPressed reads it on
     * the main thread. It starts false, so Back works until blockBack is called.
     */
    private volatile boolean backBlocked = false;

    public static Intent newIntent(Context context, String appPackage) {
        return new Intent(context, ForegroundAdActivity.class)
                .putExtra(EXTRA_APP_PACKAGE, appPackage)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                .addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        message = findViewById(R.id.foreground_ad_message);
        presenter = DaggerForegroundAdComponent.builder()
                .billingModule(HssApp.from(this).getAppComponent())
                .build()
                .presenter();
        // Attached last, after message is bound, so any callback the presenter makes on attach
        // finds the TextView.
        presenter.attachView(this);
    }

    @Override
    protected void onDestroy() {
        // Passing false tells Mosby's presenter that the view is not being retained, since the
        // activity is going away for good.
        presenter.detachView(false);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // While blocked, Back is swallowed and nothing else happens.
        if (!backBlocked) {
            super.onBackPressed();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_foreground_ad;
    }

    @Override
    public String getScreenName() {
        return "ads::ForegroundAdActivity";
    }

    @Override
    public void showBeforeAd() {
        runOnUiThread(() -> message.setText(R.string.foreground_ad_loading_ad_toast_message));
    }

    @Override
    public void showAfterAd() {
        runOnUiThread(() -> message.setText(R.string.foreground_ad_loading_app_toast_message));
    }

    @Override
    public void showToast(int messageRes) {
        runOnUiThread(() -> Toast.makeText(this, messageRes, Toast.LENGTH_SHORT).show());
    }

    @Override
    public void blockBack() {
        backBlocked = true;
    }

    @Override
    public void allowBack() {
        backBlocked = false;
    }

    @Override
    public String getAppPackage() {
        // Read from the current intent on every call. It is null if the activity was started
        // without newIntent's extra.
        return getIntent().getStringExtra(EXTRA_APP_PACKAGE);
    }

    @Override
    public void close() {
        // finish is posted to the main thread, and onDestroy then detaches the presenter.
        runOnUiThread(this::finish);
    }
}
