/*
 * Runs the first-use onboarding screen: after a short delay it fades in the logo, then either
 * expands the info panel or closes at once, and its next button records the data-collection choice
 * and returns a result. onCreate first checks a stored send-prompt time from ConnectionManager;
 * once a week has passed since it, the tutorial flag, that time and the onboarding status are
 * reset. The tutorial flag lives in this activity's own preferences and is read both at creation
 * and when the logo fade ends, while the next click clears it for later launches. Back is blocked,
 * so the screen closes only through the next button or the early finish after the fade.
 */
package com.anchorfree.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import hssb.android.free.app.R;

import unnamed.AppUtils;
import unnamed.ConnectionManager;
import unnamed.TimeConstants;
import unnamed.Tracker;

public class ViewOnboardActivity extends AFServiceActivity implements View.OnClickListener {
    private static final String TAG = ViewOnboardActivity.class.getSimpleName();
    private CheckBox collectDataBox;
    LinearLayout infoLayout;
    SharedPreferences prefs;
    ConnectionManager appState;
    private View logoView;
    private Handler handler = new Handler();

    /**
     * Starts true and is refreshed from preferences in onCreate, possibly forced back to true by
     * the weekly reset; shouldShowTutorial reports it.
     */
    private boolean showTutorial = true;
    @Override
    protected final boolean shouldShowTutorial() {
        return showTutorial;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.view_onboard_activity);

        // Plays the appear animation on entry, with no exit animation for the screen underneath.
        overridePendingTransition(R.anim.appear, 0);

        appState = ConnectionManager.getInstance(getApplicationContext());
        // getPreferences is scoped to this activity, so show_tutorial here is stored apart from
        // other screens' preferences.
        prefs = getPreferences(Context.MODE_PRIVATE);

        long cl = appState.getSendPromptTime();
        showTutorial = prefs.getBoolean("show_tutorial", true);
        // A stored time of zero or less skips the expiry check; a time set eight days ago gives p
        // of eight days, which is at least m of seven days, so the reset below runs.
        if (cl > 0) {
            long p = System.currentTimeMillis() - cl;
            long m = 7L * TimeConstants.Period.HR24.millis; // one week

            if (p >= m) {
                Log.d(TAG, "reset because of " + String.valueOf(p - m));
                prefs.edit().putBoolean("show_tutorial", true).apply();
                // Zeroes the stored prompt time, so this expiry check stays off until the next
                // click stores a new time.
                appState.putLong("Anchorfree.send.p", 0L);
                appState.putBoolean("Anchorfree.onb.scr.status", false);
                showTutorial = true;
            }
        }

        TextView tv = (TextView) findViewById(R.id.view_onboard_next_tv);
        tv.setOnClickListener(this);

        collectDataBox = (CheckBox) findViewById(R.id.collect_data_cb);
        final float scale = getResources().getDisplayMetrics().density;
        // Below Jelly Bean the checkbox gets 10 dp of extra left padding, rounded to pixels: at
        // density 2.0 that is (int) 20.5, so 20 px.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            collectDataBox.setPadding((int) (10.0f * scale + 0.5f) + collectDataBox.getPaddingLeft(),
                    collectDataBox.getPaddingTop(), collectDataBox.getPaddingRight(), collectDataBox.getPaddingBottom());
        }

        collectDataBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Log.v(TAG, "got: " + String.valueOf(isChecked));
                // Only tracks the choice; the box's state is read again when next is clicked.
                tracker.trackAction(TAG, ((isChecked) ? "btn_collect_data_allow" : "btn_collect_data_decline"), null, 0,
                        null);
            }
        });

        final TextView btnShowTerms = (TextView) findViewById(R.id.view_onboard_terms_tv);
        logoView = findViewById(R.id.view_onboard_logo);

        String sLink = getString(R.string.ui_view_onboard_terms);

        // Turns the terms text into a link that tracks the tap and opens the terms page in
        // WebViewActivity with a header and source.
        AppUtils.setClickableText(this, btnShowTerms, sLink, new ClickableSpan() {
            @Override
            public final void onClick(View v) {
                tracker.trackAction(TAG, "btn_tos", null, 0, null);
                startActivity(new Intent(ViewOnboardActivity.this, WebViewActivity.class).putExtra("source", TAG)
                        .putExtra("header_text", getString(R.string.ui_terms)).putExtra("url", "https://terms.example/androidtos/ToS.html"));
            }

        });

        // animation
        infoLayout = (LinearLayout) findViewById(R.id.view_onboard_info_ll);
        // After 500 ms the panel's current size is saved before it is hidden, because the
        // expansion below animates from zero back to that saved size.
        handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                final int height = infoLayout.getHeight(); // saving original height/ width
                final int width = infoLayout.getWidth();
                infoLayout.setVisibility(View.GONE);
                logoView.setVisibility(View.VISIBLE);

                // Fades the logo from fully transparent to opaque over 1.2 seconds; the choice to
                // expand or close waits for the end of this fade.
                ObjectAnimator logoAnimator = ObjectAnimator.ofFloat(logoView, "alpha", 0f, 1f);
                logoAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public final void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public final void onAnimationEnd(Animator animation) {
                        // Expands the panel when the tutorial flag is still set or the prompt time
                        // is -1; otherwise the screen finishes right after the fade, without
                        // setting a result.
                        if (prefs.getBoolean("show_tutorial", true) || appState.getSendPromptTime() == -1) {
                            Log.e(TAG, "enter; h=" + height + ", w=" + width);

                            infoLayout.setVisibility(View.VISIBLE);

                            ValueAnimator valueAnimator;
                            // Landscape grows the width from 0 to the saved width at full height;
                            // any other orientation grows the height at full width, so a saved
                            // height of 600 px animates from 0 to 600 over one second.
                            switch (getResources().getConfiguration().orientation) {
                                case Configuration.ORIENTATION_LANDSCAPE: {
                                    final LinearLayout.LayoutParams params =
                                            new LinearLayout.LayoutParams(0, -1);
                                    valueAnimator = ValueAnimator.ofInt(0, width);
                                    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                        @Override
                                        public final void onAnimationUpdate(ValueAnimator animation) {
                                            // Each frame writes the animated size into the shared
                                            // params and reapplies them so the panel is laid out
                                            // again at that size.
                                            params.width = (Integer) animation.getAnimatedValue();
                                            infoLayout.setLayoutParams(params);
                                        }
                                    });
                                    break;
                                }
                                default: {
                                    final LinearLayout.LayoutParams params =
                                            new LinearLayout.LayoutParams(-1, 0);
                                    valueAnimator = ValueAnimator.ofInt(0, height);
                                    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                        @Override
                                        public final void onAnimationUpdate(ValueAnimator animation) {
                                            params.height = (Integer) animation.getAnimatedValue();
                                            infoLayout.setLayoutParams(params);
                                        }
                                    });
                                    break;
                                }
                            }

                            valueAnimator.setDuration(1000);
                            valueAnimator.start();
                        } else {
                            finish();
                        }
                    }

                    @Override
                    public final void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public final void onAnimationRepeat(Animator animation) {
                    }
                });

                logoAnimator.setDuration(1200);
                logoAnimator.start();
            }
        }, 500);
    }

    @Override
    protected final boolean isTopLevel() {
        return true;
    }

    @Override
    protected final void handleServiceMessage(Message msg) {
    }

    @Override
    public void onBackPressed() {
        // back navigation is blocked on this screen
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_onboard_next_tv: {
                // Marks onboarding done and stores the prompt time: 0 when data collection is
                // allowed, which skips the weekly check in onCreate, or the current time when
                // declined, which starts the one-week expiry.
                appState.putBoolean("Anchorfree.onb.scr.status", true);
                appState.putLong("Anchorfree.send.p", ((collectDataBox.isChecked()) ? 0L
                        : System.currentTimeMillis()));

                Bundle options = new Bundle();
                options.putString("action_category", "main");
                tracker.trackAction(TAG, "btn_fue_next", null, 0, options);

                // With the flag cleared, later launches finish right after the logo fade unless
                // the prompt time is -1 or the weekly reset sets the flag again.
                prefs.edit().putBoolean("show_tutorial", false).apply();

                // The result carries the upsell screen's tag as its action plus reason, detail,
                // origin and source extras, so the caller can act on it.
                Intent i = new Intent().setAction(ViewUpsellOptin.TAG)
                        .putExtra("reason", "m_ui")
                        .putExtra("reason_detail", "onboarding")
                        .putExtra("origin", TAG)
                        .putExtra("source", TAG);

                setResult((i != null) ? RESULT_OK : RESULT_CANCELED, i);

                finish();

                break;
            }
        }
    }

    @Override
    public final Tracker.TrackerOptions buildOptions() {
        // Turns on screen, error, timing and lifecycle tracking; session and click flags are not
        // set here, unlike the login screen's options.
        Tracker.TrackerOptions.TrackerOptionsBuilder builder =
                new Tracker.TrackerOptions.TrackerOptionsBuilder(TAG);

        builder.trackScreens = true;
        builder.trackErrors = true;
        builder.trackTiming = true;
        builder.trackLifecycle = true;

        return builder.build();
    }
}
