/*
 * Pages over a caller-supplied fragment list with optional tab titles, indexed by the same
 * position.
 */
package com.android.carmall.ui.shopinfo;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class ShopInfoAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments = null;
    private String[] titles;

        public ShopInfoAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

        public Fragment getItem(int position) {
        // Out-of-range positions fall back to the first fragment, e.g. position 3 with three
        // fragments returns fragments.get(0).
        return position < fragments.size() ? fragments.get(position) : fragments.get(0);
    }

        public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Without titles, every page has no title; otherwise titles needs an entry for each page.
        if (titles == null || titles.length <= 0) {
            return null;
        } else {
            return titles[position];
        }
    }
}
