/*
 * Feeds a fixed list of fragments, with one title per page, to a ViewPager.
 */
package com.android.carmall.my.querytaocan;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class QuerytcAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments = new ArrayList<>();
    private String[] titles;
    public QuerytcAdapter(FragmentManager fm, List<Fragment> fragments, String[] title) {
        super(fm);
        this.fragments = fragments;
        this.titles = title;
    }

    @Override
    public Fragment getItem(int i) {
        // An index past the end falls back to the first fragment instead of throwing.
        return i < fragments.size() ? fragments.get(i) : fragments.get(0);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are looked up by position, so the array needs at least as many entries as there
        // are fragments. A null or empty array makes every page title null.
        return titles != null && titles.length > 0 ? titles[position] : null;
    }
}
