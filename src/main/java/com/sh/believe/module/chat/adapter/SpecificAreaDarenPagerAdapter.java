/*
 * Pages a fixed list of fragments, titling each page from the category bean at the same index.
 */
package com.sh.believe.module.chat.adapter;

import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.sh.believe.module.chat.bean.DarenClassificasBean;

import java.util.List;

public class SpecificAreaDarenPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragmentList;
    /**
     * Must be index-aligned with the fragment list and at least as long, or getPageTitle throws
     * for the later pages.
     */
    private List<DarenClassificasBean.DataBean> mClassificBeans;


    public SpecificAreaDarenPagerAdapter(FragmentManager fm, List<Fragment> fragmentList,
                                         List<DarenClassificasBean.DataBean> classificBeanList) {
        super(fm);
        this.mFragmentList = fragmentList;
        this.mClassificBeans = classificBeanList;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes only from the fragment list.
        return mFragmentList.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mClassificBeans.get(position).getName();
    }

    /**
     * With super not called, fragments leaving the offscreen window are never detached, so each
     * page keeps its view once created.
     */
    @Override
    public void destroyItem(ViewGroup parent, int position, Object object) {
    }
}
