/*
 * Supplies the three opt-in pages for a ViewPager. Each page is a LayoutFragment built from one
 * layout in pageLayouts.
 */
package com.anchorfree.hotspotshield.ui.screens.optin.view.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.anchorfree.hotspotshield.common.LayoutFragment;

import hssb.android.free.app.R;

public class OptInPagerAdapter extends FragmentPagerAdapter {
    private final static int[] pageLayouts = new int[]{
            R.layout.fragment_opt_in_1_page_1,
            R.layout.fragment_opt_in_1_page_2,
            R.layout.fragment_opt_in_1_page_3
    };

    public OptInPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // The position is always below getCount, so the array index stays in range 0 to 2.
        return LayoutFragment.newInstance(pageLayouts[position]);
    }

    @Override
    public int getCount() {
        return pageLayouts.length;
    }
}
