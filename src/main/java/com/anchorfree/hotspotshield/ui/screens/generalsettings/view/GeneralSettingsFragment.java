/*
 * Settings fragment that builds its own GeneralSettingsComponent from the application's
 * AppComponent and takes its presenter from it. It also sets up a toolbar whose back arrow returns
 * through MainActivity. The component must be built in setupFragment before createPresenter runs,
 * because providePresenter reads the component field, which is null until then.
 */
package com.anchorfree.hotspotshield.ui.screens.generalsettings.view;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.anchorfree.hotspotshield.HssApp;
import com.anchorfree.hotspotshield.common.Preconditions;
import com.anchorfree.hotspotshield.common.ui.settings.view.BaseSettingsFragment;
import com.anchorfree.hotspotshield.ui.screens.generalsettings.di.DaggerGeneralSettingsComponent;
import com.anchorfree.hotspotshield.ui.screens.generalsettings.di.GeneralSettingsComponent;
import com.anchorfree.hotspotshield.ui.screens.generalsettings.di.GeneralSettingsPresenter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;

import hssb.android.free.app.R;

public class GeneralSettingsFragment extends BaseSettingsFragment {

    private GeneralSettingsComponent component;

    @Override
    public MvpPresenter createPresenter() {
        return providePresenter();
    }

    @Override
    protected void setupFragment() {
        Context context = getContext();
        Preconditions.checkNotNull(context);
        // A new component is built on each setupFragment call, replacing the previous one.
        component = DaggerGeneralSettingsComponent.builder()
                .appComponent(HssApp.from(context).getAppComponent())
                .build();
    }

    public GeneralSettingsPresenter providePresenter() {
        return component.getPresenter();
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        Context context = getContext();
        Preconditions.checkNotNull(context);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setTitle(getString(R.string.menu_settings));
        toolbar.setTitleTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.text_body));
        toolbar.setNavigationOnClickListener(this::onBackClicked);
    }

    /**
     * Hides the keyboard first, then lets MainActivity handle back navigation.
     */
    private void onBackClicked(View view) {
        hideKeyboard();
        getMainActivity().onBackPressed();
    }

    @Override
    public String getScreenName() {
        return "GeneralSettingsFragment";
    }
}
