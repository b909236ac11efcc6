/*
 * Supplies a ViewPager's pages from two parallel lists held by reference. The fragment list fixes
 * the page count and each page's fragment, and the title list gives the tab text at the same
 * index.
 */
package com.sh.believe.module.chat.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the daren home; titles[i] names fragments[i].
 */
public class DarenHomePagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragmentList;
    private final List<String> mTitleList;

    public DarenHomePagerAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> titleList) {
        super(fm);
        mFragmentList = fragmentList;
        mTitleList = titleList;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // The title list must be at least as long as the fragment list, or this get throws
        // IndexOutOfBoundsException.
        return mTitleList.get(position);
    }
}
