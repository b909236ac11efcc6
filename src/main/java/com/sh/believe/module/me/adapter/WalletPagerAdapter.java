/*
 * Pages through a list of ready-made views. Each page's key object is the view itself, which is
 * added to the container when the page is shown and removed when it is destroyed.
 */
package com.sh.believe.module.me.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class WalletPagerAdapter extends PagerAdapter {

    private List<View> views;

    public WalletPagerAdapter(List<View> views) {
        super();
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    /**
     * Returning POSITION_NONE for every page makes notifyDataSetChanged remove and re-add all
     * pages, so changes to the list passed to the constructor show up.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        // 数据源改变时强制重建页面
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity works because instantiateItem returns the very view it added.
        return view == object;
    }
}
