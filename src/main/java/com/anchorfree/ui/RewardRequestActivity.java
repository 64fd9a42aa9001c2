/*
 * Dialog-style screen offering a reward video. Tapping watch sets RESULT_OK and closes, while
 * tapping later or the dimmed background closes without setting a result; each of these taps sends
 * one analytics event under TAG.
 */
package com.anchorfree.ui;

import android.os.Bundle;
import android.view.View;

import hssb.android.free.app.R;

import unnamed.AppUtils;

public class RewardRequestActivity extends AFBaseActivity implements View.OnClickListener {

    public static final String TAG = RewardRequestActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_dialog_reward_request);
        // When the page extra is true, the dimmed background gets the darker dimmed color; the
        // default false keeps the layout's own background.
        boolean isPage = extras.getBoolean("page", false);
        if (isPage) {
            findViewById(R.id.dimmed_bg).setBackgroundColor(AppUtils.getColor(this, R.color.dark_dimmed_primary));
        }

        AppUtils.setupDialogWindow();

    }

    @Override
    public void onClick(View view) {
        String eventName = null;
        switch (view.getId()) {
            case R.id.view_dialog_reward_watch:
                setResult(RESULT_OK);
                eventName = "btn_watch_video";
                // falls through to send the event and close
            case R.id.dimmed_bg:
            case R.id.view_dialog_reward_later:
                // eventName is set only on the watch path, so for example a tap on later reaches
                // here with null and reports btn_dismiss.
                analytics.sendEvent(TAG, eventName == null ? "btn_dismiss" : eventName, null, 0, null);
                finish();
                break;
        }
    }
}
