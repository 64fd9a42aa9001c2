/*
 * Hosts the login screen: a toolbar with a back arrow sits above a ViewPager whose two pages carry
 * the sign-in and sign-up titles, and a TabLayout pages between them. onViewCreated uses the three
 * view fields bound by LoginFragment_ViewBinding, so they must be set before its body runs. It
 * then builds the toolbar, the pager adapter and the tab link, in that order. The fragment listens
 * to its own pager, so each page change logs a tab click and retitles the toolbar.
 */
package com.anchorfree.hotspotshield.ui.screens.login.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.anchorfree.hotspotshield.common.Preconditions;
import com.anchorfree.hotspotshield.common.mvp.BaseMvpFragment;
import com.anchorfree.hotspotshield.tracking.events.ButtonClickEvent;
import com.anchorfree.hotspotshield.ui.screens.login.presenter.LoginPresenter;
import com.anchorfree.hotspotshield.ui.screens.login.view.pager.LoginPagerAdapter;
import com.google.android.material.tabs.TabLayout;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;

import hssb.android.free.app.R;

public class LoginFragment extends BaseMvpFragment
        implements ViewPager.OnPageChangeListener, LoginView {

    @BindView(R.id.login_toolbar)
    Toolbar toolbar;
    @BindView(R.id.login_view_pager)
    ViewPager viewPager;
    @BindView(R.id.login_view_pager_tabs)
    TabLayout tabLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupToolbar();

        // The adapter receives both tab titles, and setupWithViewPager below takes its tab labels
        // from the adapter, so it has to follow setAdapter.
        LoginPagerAdapter adapter = new LoginPagerAdapter(getChildFragmentManager(),
                getString(R.string.screen_login_cta_sign_in),
                getString(R.string.screen_login_cta_sign_up));
        viewPager.setAdapter(adapter);
        // Registering this fragment sends page changes to onPageSelected, which keeps the toolbar
        // title in step with the visible page.
        viewPager.addOnPageChangeListener(this);

        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public String getScreenName() {
        return "LoginFragment";
    }

    @Override
    public MvpPresenter createPresenter() {
        return createLoginPresenter();
    }

    public LoginPresenter createLoginPresenter() {
        return new LoginPresenter();
    }

    private void setupToolbar() {
        Context context = getContext();
        // Fails fast when the fragment has no Context, because getColor below needs one.
        Preconditions.checkNotNull(context);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        // Starts on the sign-in title; onPageSelected replaces it when the user switches pages.
        toolbar.setTitle(R.string.screen_login_cta_sign_in);
        toolbar.setTitleTextColor(ContextCompat.getColor(context, R.color.text_body));
        toolbar.setNavigationOnClickListener(view -> onNavigationClick(view));
    }

    private void onNavigationClick(View view) {
        // Closes the soft keyboard before handing back navigation to the main activity.
        hideKeyboard();
        getMainActivity().onBackPressed();
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageSelected(int i) {
        // Position 0 maps to sign-in and every other position, for example 1, maps to sign-up,
        // both for the tracked event name and for the toolbar title.
        getTracker().trackEvent(new ButtonClickEvent(i == 0 ? "tab_sign_in" : "tab_sign_up"));
        toolbar.setTitle(i == 0 ? R.string.screen_login_cta_sign_in : R.string.screen_login_cta_sign_up);
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    protected void setupFragment() {

    }
}
