/*
 * Stand-in for QMUI 1.x com.qmuiteam.qmui.widget.QMUITabSegment (QMUI 2.x, on the class path, moved its tab bar to
 * widget.tab with another API), written from the app's callers: a row of equal-width tabs, each an icon over a
 * text, shown in the normal or the selected icon and colour. Bound to a ViewPager, a tap selects the page and a page
 * change selects the tab. A tab's sign is a red dot (count 0) or a red badge with the count, placed from the icon's
 * top-right corner by setSignCountMargin.
 */
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class QMUITabSegment extends LinearLayout {

    private final List<Tab> mTabs = new ArrayList<>();
    private int mNormalColor = Color.GRAY;
    private int mSelectedColor = Color.BLUE;
    private int mSelected = -1;
    private ViewPager mViewPager;

    public QMUITabSegment(Context context) {
        this(context, null);
    }

    public QMUITabSegment(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setDefaultNormalColor(int color) {
        mNormalColor = color;
        refresh();
    }

    public void setDefaultSelectedColor(int color) {
        mSelectedColor = color;
        refresh();
    }

    public QMUITabSegment addTab(Tab tab) {
        final int index = mTabs.size();
        mTabs.add(tab);
        tab.mView = new TabView(getContext(), tab);
        tab.mView.setOnClickListener(v -> select(index));
        addView(tab.mView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        if (mSelected < 0) mSelected = 0;
        refresh();
        return this;
    }

    public Tab getTab(int index) {
        return index >= 0 && index < mTabs.size() ? mTabs.get(index) : null;
    }

    /** Binds the tabs to the pager; with useAdapterTitle the tabs are made from the adapter's page titles. */
    public void setupWithViewPager(ViewPager viewPager, boolean useAdapterTitle) {
        mViewPager = viewPager;
        PagerAdapter adapter = viewPager.getAdapter();
        if (useAdapterTitle && adapter != null) {
            mTabs.clear();
            removeAllViews();
            mSelected = -1;
            for (int i = 0; i < adapter.getCount(); i++) {
                CharSequence title = adapter.getPageTitle(i);
                addTab(new Tab(null, null, title == null ? "" : title.toString(), false));
            }
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mSelected = position;
                refresh();
            }
        });
        mSelected = viewPager.getCurrentItem();
        refresh();
    }

    private void select(int index) {
        mSelected = index;
        refresh();
        if (mViewPager != null) mViewPager.setCurrentItem(index, false);
    }

    private void refresh() {
        for (int i = 0; i < mTabs.size(); i++) {
            Tab tab = mTabs.get(i);
            boolean selected = i == mSelected;
            int color = selected ? mSelectedColor : mNormalColor;
            Drawable icon = selected && tab.mSelectedIcon != null ? tab.mSelectedIcon : tab.mNormalIcon;
            if (icon != null && tab.mDynamicChangeIconColor) {
                icon = icon.mutate();
                icon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            }
            tab.mView.mText.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
            tab.mView.mText.setTextColor(color);
        }
    }

    public static class Tab {
        private final Drawable mNormalIcon;
        private final Drawable mSelectedIcon;
        private final String mText;
        private final boolean mDynamicChangeIconColor;
        private int mSignMarginLeft;
        private int mSignMarginTop;
        private TabView mView;
        private int mSignCount;
        private boolean mSignShown;

        /** With dynamicChangeIconColor the icon is tinted in the tab's normal / selected colour. */
        public Tab(Drawable normalIcon, Drawable selectedIcon, String text, boolean dynamicChangeIconColor) {
            mNormalIcon = normalIcon;
            mSelectedIcon = selectedIcon;
            mText = text;
            mDynamicChangeIconColor = dynamicChangeIconColor;
        }

        /** Offsets of the sign from the icon's top-right corner, in px. */
        public void setSignCountMargin(int marginLeft, int marginTop) {
            mSignMarginLeft = marginLeft;
            mSignMarginTop = marginTop;
            if (mView != null) mView.requestLayout();
        }

        /** Count 0 shows a red dot, a count above 0 a red badge with the number (99+ above 99). */
        public void showSignCountView(Context context, int count) {
            mSignCount = count;
            mSignShown = true;
            if (mView != null) mView.updateSign();
        }

        public void hideSignCountView() {
            mSignShown = false;
            if (mView != null) mView.updateSign();
        }
    }

    /** One tab: the icon-over-text in the middle and the sign laid out beside the icon. */
    private static class TabView extends FrameLayout {
        final Tab mTab;
        final TextView mText;
        final TextView mSign;

        TabView(Context context, Tab tab) {
            super(context);
            mTab = tab;
            float density = context.getResources().getDisplayMetrics().density;
            mText = new TextView(context);
            mText.setText(tab.mText);
            mText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            mText.setGravity(Gravity.CENTER);
            mText.setCompoundDrawablePadding((int) (2 * density));
            addView(mText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            mSign = new TextView(context);
            mSign.setTextColor(Color.WHITE);
            mSign.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            mSign.setGravity(Gravity.CENTER);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.RED);
            bg.setCornerRadius(100 * density);
            mSign.setBackground(bg);
            addView(mSign, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            updateSign();
        }

        void updateSign() {
            float density = getResources().getDisplayMetrics().density;
            boolean dot = mTab.mSignCount <= 0;
            int size = (int) ((dot ? 8 : 16) * density);
            mSign.setText(dot ? "" : mTab.mSignCount > 99 ? "99+" : String.valueOf(mTab.mSignCount));
            mSign.setMinWidth(size);
            mSign.setMinimumWidth(size);
            mSign.setMinHeight(size);
            mSign.setMinimumHeight(size);
            mSign.setPadding(dot ? 0 : (int) (4 * density), 0, dot ? 0 : (int) (4 * density), 0);
            mSign.setVisibility(mTab.mSignShown ? VISIBLE : GONE);
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            Drawable icon = mText.getCompoundDrawables()[1];
            int iconWidth = icon == null ? 0 : icon.getBounds().width();
            int x = mText.getLeft() + (mText.getWidth() + iconWidth) / 2 + mTab.mSignMarginLeft;
            int y = mText.getTop() + mText.getPaddingTop() + mTab.mSignMarginTop;
            mSign.layout(x, y, x + mSign.getMeasuredWidth(), y + mSign.getMeasuredHeight());
        }
    }
}
