/*
 * Prompt fragment with an allow button and a close button, backed by a presenter that holds no
 * logic. Each time the view is created it stores the current time in app preferences. Allow tracks
 * a click, opens the system usage-access settings and pops the back stack; close only pops. Both
 * exits pop the top back-stack entry, so the prompt must be pushed with addToBackStack and be on
 * top for the pop to remove it.
 */
package com.anchorfree.hotspotshield.ui.dialogs.appaccess.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.anchorfree.hotspotshield.common.IntentUtils;
import com.anchorfree.hotspotshield.common.mvp.BaseMvpFragment;
import com.anchorfree.hotspotshield.common.mvp.BasePresenter;
import com.anchorfree.hotspotshield.tracking.events.ButtonClickEvent;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;

import hssb.android.free.app.R;

/**
 * Asks the user for the app access (usage access) permission that app protection needs. The home
 * screen shows it over the drawer; showing it records the time, so the daily prompt waits a day.
 */
public class AppAccessFragment extends BaseMvpFragment {
    /**
     * Argument key for the boolean given to newInstance.
     */
    private static final String ARG_OPENED = "opened";

    public static AppAccessFragment newInstance(boolean opened) {
        AppAccessFragment fragment = new AppAccessFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_OPENED, opened);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public MvpPresenter createPresenter() {
        // A plain BasePresenter, since this screen keeps no presenter state.
        return new BasePresenter();
    }

    @Override
    protected void setupFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_app_access, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The timestamp is written each time the view is created, including after a configuration
        // change, so every showing restarts the wait.
        getAppComponent().getAppPreferences().setAppAccessTimestamp(System.currentTimeMillis());
        view.findViewById(R.id.app_access_allow_button).setOnClickListener(this::onAllowClicked);
        view.findViewById(R.id.app_access_close_button).setOnClickListener(v -> close());
    }

    private void onAllowClicked(View v) {
        // The click is tracked before leaving, while getScreenName still describes this prompt.
        getTracker().trackEvent(new ButtonClickEvent("btn_app_access_allow", getScreenName()));
        // The settings screen opens in front, and the prompt is popped behind it by close().
        IntentUtils.openUsageAccessSettings(getScreenName(), getContext());
        close();
    }

    private void close() {
        // getFragmentManager returns null once the fragment is detached, so a late click does
        // nothing.
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            // Pops the top back-stack entry asynchronously; it removes this prompt only while the
            // prompt is the topmost entry.
            fragmentManager.popBackStack();
        }
    }

    @Override
    public String getScreenName() {
        return "AppAccessFragment";
    }
}
