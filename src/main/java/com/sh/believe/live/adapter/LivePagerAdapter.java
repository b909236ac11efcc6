package com.sh.believe.live.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages of the live tab. Tab titles are set by the caller, so none are given here.
 */
public class LivePagerAdapter extends FragmentPagerAdapter {

    private final ArrayList<Fragment> mFragments;

    public LivePagerAdapter(ArrayList<Fragment> fragments, FragmentManager fm) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
