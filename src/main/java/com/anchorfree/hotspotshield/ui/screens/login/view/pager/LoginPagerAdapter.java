/*
 * Supplies a two-page pager: position 0 shows a new SignInFragment titled with the login title,
 * and any other position shows a new SignUpFragment with the register title. getItem hands off to
 * createFragment.
 */
package com.anchorfree.hotspotshield.ui.screens.login.view.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.anchorfree.hotspotshield.common.mvp.BaseMvpFragment;
import com.anchorfree.hotspotshield.ui.screens.login.view.SignInFragment;
import com.anchorfree.hotspotshield.ui.screens.login.view.SignUpFragment;

public class LoginPagerAdapter extends FragmentPagerAdapter {

    /**
     * Index 0 holds the login title and index 1 the register title; getPageTitle maps any position
     * other than 0 to index 1.
     */
    private final String[] titles = new String[2];

    public LoginPagerAdapter(FragmentManager fm, String loginTitle, String registerTitle) {
        super(fm);
        titles[0] = loginTitle;
        titles[1] = registerTitle;
    }

    @Override
    public Fragment getItem(int position) {
        return createFragment(position);
    }

    @Override
    public int getCount() {
        return 2;
    }

    public BaseMvpFragment createFragment(int position) {
        return position == 0 ? new SignInFragment() : new SignUpFragment();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position == 0 ? titles[0] : titles[1];
    }
}
