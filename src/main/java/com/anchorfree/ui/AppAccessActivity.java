/*
 * Explains app permissions in one or two fragment screens and then opens the system permission
 * settings. On a fresh create it adds AppAccessFirstFragment, tagged "ts", with the "ts" argument
 * set from showIntro. Clicks on either fragment's layout or button are tracked and routed in
 * onClick. With showIntro false, the first click goes straight to the settings and closes the
 * activity.
 */
package com.anchorfree.ui;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import hssb.android.free.app.R;

import unnamed.AppAccessFirstFragment;
import unnamed.AppAccessSecondFragment;
import unnamed.PermissionUtils;

public class AppAccessActivity extends AFBaseActivity implements OnClickListener {

    public static final String TAG = AppAccessActivity.class.getSimpleName();
    private boolean showIntro = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a fresh start: after recreation the fragment manager restores the fragment, and
        // adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            overridePendingTransition(R.anim.fade_in, 0);
            AppAccessFirstFragment frag = new AppAccessFirstFragment();
            Bundle args = new Bundle();
            args.putBoolean("ts", showIntro);
            frag.setArguments(args);
            getFragmentManager().beginTransaction().add(android.R.id.content, frag, "ts").commit();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.app_access_frag_1_layout:
            case R.id.got_it:
                analytics.trackEvent(TAG, "btn_app_permissions_got_it_1", null, 0, null);
                // With showIntro set, the second fragment replaces the first on the back stack,
                // and commitAllowingStateLoss lets a click that lands after state saving still
                // commit.
                if (showIntro) {
                    getFragmentManager().beginTransaction().replace(android.R.id.content, new AppAccessSecondFragment()).addToBackStack("")
                            .commitAllowingStateLoss();
                } else {
                    PermissionUtils.openAppPermissionSettings(this);
                    // The toast text differs on Android 6.0 and later, where permissions are
                    // granted at runtime.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        Toast.makeText(getApplicationContext(), getString(R.string.ui_app_perm_toast_6), Toast.LENGTH_LONG)
                                .show();
                    } else {
                        Toast.makeText(getApplicationContext(), getString(R.string.ui_app_perm_toast_5), Toast.LENGTH_LONG)
                                .show();
                    }
                    // Closes after sending the user to settings, so returning does not show this
                    // screen again.
                    finish();
                }
                break;
            case R.id.app_access_frag_2_layout:
            case R.id.got_it_2:
                analytics.trackEvent(TAG, "btn_app_permissions_got_it_2", null, 0, null);
                // The second screen always opens settings and finishes, whatever showIntro holds.
                PermissionUtils.openAppPermissionSettings(this);
                finish();
                break;
        }
    }
}
