/*
 * Full-screen pager over a list of image URLs passed in the intent. startImagePagerActivity packs
 * the URLs and the start index, initView copies them into mImgUrls, and ImageAdapter builds one
 * ImageView per page and loads it with Glide. mImgUrls is the shared source for the page count,
 * each page's image and the indicator text, so it must be filled before the adapter is set.
 */
package com.sh.believe.module.discovery.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.sh.believe.BaseActivity;
import com.sh.believe.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 全屏看一条动态（或头像）的图片：左右滑动切换，顶部显示 当前/总数，点图片关闭
 */
public class ImagePagerActivity extends BaseActivity {

    /**
     * Intent extra keys shared by the launcher method and initView. Both sides must use these same
     * constants.
     */
    public static final String INTENT_IMGURLS = "imgurls";
    public static final String INTENT_POSITION = "position";

    private final List<String> mImgUrls = new ArrayList<>();
    private TextView mTvIndicator;

    /**
     * 打开图片浏览：urls 为全部图片，position 为先显示的一张，imageSize 为点中的缩略图尺寸（大图按屏幕显示，不用它）
     */
    public static void startImagePagerActivity(Context context, List<String> imgUrls, int position, ImageSize imageSize) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        // Copied into a new ArrayList because this extra only accepts an ArrayList, whatever List
        // the caller passes.
        intent.putStringArrayListExtra(INTENT_IMGURLS, new ArrayList<>(imgUrls));
        intent.putExtra(INTENT_POSITION, position);
        // Starting an activity from a context that is not an activity, such as the application,
        // requires a new task.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_pager;
    }

    @Override
    public void initView() {
        mTvIndicator = findViewById(R.id.tv_activity_image_pager_indicator);
        ViewPager viewPager = findViewById(R.id.vp_activity_image_pager);
        List<String> urls = getIntent().getStringArrayListExtra(INTENT_IMGURLS);
        if (urls != null) {
            mImgUrls.addAll(urls);
        }
        viewPager.setAdapter(new ImageAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        // Set after the adapter so the page exists. The indicator is also set by hand because
        // selecting the initial page, notably page 0, does not necessarily fire onPageSelected.
        // Example: position 2 of 5 URLs passes 3 and 5 to the indicator string.
        int position = getIntent().getIntExtra(INTENT_POSITION, 0);
        viewPager.setCurrentItem(position);
        showIndicator(position);
    }

    @Override
    public void initData() {
    }

    private void showIndicator(int position) {
        // 只有一张图时不显示页码
        mTvIndicator.setVisibility(mImgUrls.size() > 1 ? View.VISIBLE : View.GONE);
        mTvIndicator.setText(getString(R.string.area9_image_pager_indicator, position + 1, mImgUrls.size()));
    }

    private class ImageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mImgUrls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the ImageView itself as the page key, so a view matches only
            // its own key.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(v -> finish());
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            Glide.with(ImagePagerActivity.this).load(mImgUrls.get(position)).into(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the view added in instantiateItem once the pager drops that page.
            container.removeView((View) object);
        }
    }

    /**
     * 点中的缩略图的宽高（px）
     */
    public static class ImageSize {
        private final int width;
        private final int height;

        public ImageSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
