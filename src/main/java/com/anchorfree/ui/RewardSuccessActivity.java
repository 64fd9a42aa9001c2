/*
 * Dialog-style screen confirming a reward; tapping the dimmed background or the got-it button
 * sends a btn_dismiss event under TAG and closes it.
 */
package com.anchorfree.ui;

import android.os.Bundle;
import android.view.View;

import hssb.android.free.app.R;

import unnamed.AppUtils;

public class RewardSuccessActivity extends AFBaseActivity implements View.OnClickListener {
    public static final String TAG = RewardSuccessActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.view_dialog_reward_success);

        AppUtils.setupDialogWindow();
    }

    @Override
    public void onClick(View view) {
        // Clicks from views with any other id match no case and do nothing.
        switch (view.getId()) {
            case R.id.dimmed_bg:
            case R.id.view_dialog_reward_gotit:
                analytics.sendEvent(TAG, "btn_dismiss", null, 0, null);
                finish();
                break;
        }
    }
}
