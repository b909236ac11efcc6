/*
 * Supplies a custom sticker tab for the RongIM emoticon panel: obtainTabPager inflates a ViewPager
 * whose pages are GridViews of up to mEmojiCountPerPage images from mEmotionPagerBeans, with a row
 * of dot indicators below. The pager adapter, the dots and the touch handlers all read the shared
 * list, the page size and the selected page index, so calling setEmotionPagerBeans and then
 * notifyData rebuilds both the dots and the pages. A tap reports a flat list index to the
 * GridViewItemListener, a long press shows a preview popup above the pressed cell, and lifting the
 * finger closes it. obtainTabPager must run before notifyData, because notifyData uses the views
 * it creates.
 */
package com.sh.believe.module.chat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.sh.believe.R;
import com.sh.believe.listener.GridViewItemListener;
import com.sh.believe.module.chat.bean.EmotionPagerBean;
import com.sh.believe.util.GlideUtils;
import com.sh.believe.view.CommonPopupWindow;

import io.rong.imkit.emoticon.IEmoticonTab;

import java.util.ArrayList;
import java.util.List;

public class MyEmoticonTab implements IEmoticonTab, CommonPopupWindow.ViewInterface {

    private List<EmotionPagerBean> mEmotionPagerBeans = new ArrayList<>();

    private Drawable tabDrawable;

    private ViewPager viewPager;
    private LinearLayout mIndicator;

    private EmojiPagerAdapter mEmojiPagerAdapter;
    private LayoutInflater mLayoutInflater;

    /**
     * Page size. Every page count below is the ceiling of list size over this value, so 17 items
     * give 2 + 1 = 3 pages.
     */
    private int mEmojiCountPerPage = 8;
    /**
     * Index of the page on screen. It survives a rebuilt pager, so the new pager opens on the same
     * page, and it turns a grid cell into a list index.
     */
    private int selected = 0;

    /**
     * Built once in the constructor. mIvPreview is set later, through getChildView, when the
     * builder inflates the popup layout.
     */
    private CommonPopupWindow mPopupWindow;
    private ImageView mIvPreview;
    private GridViewItemListener mGridViewItemListener;
    private Context mContext;

    public MyEmoticonTab(Context context) {
        this.mContext = context;
        initPopwindow();
    }

    /**
     * Passing this as the view listener is what routes the inflated preview layout to
     * getChildView. Outside touches are allowed, so the popup can also close by a tap elsewhere.
     */
    private void initPopwindow() {
        mPopupWindow = new CommonPopupWindow.Builder(mContext)
                .setView(R.layout.pop_preview_emoj)
                .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setViewOnclickListener(this)
                .setOutsideTouchable(true)
                .create();
    }

    public List<EmotionPagerBean> getEmotionPagerBeans() {
        return mEmotionPagerBeans;
    }

    /**
     * Only the list reference is replaced. The pager keeps showing old pages until notifyData
     * runs.
     */
    public void setEmotionPagerBeans(List<EmotionPagerBean> emotionPagerBeans) {
        this.mEmotionPagerBeans = emotionPagerBeans;
    }

    public Drawable getTabDrawable() {
        return tabDrawable;
    }

    public void setTabDrawable(Drawable tabDrawable) {
        this.tabDrawable = tabDrawable;
    }

    public void setGridViewItemListener(GridViewItemListener gridViewItemListener) {
        this.mGridViewItemListener = gridViewItemListener;
    }

    @Override
    public Drawable obtainTabDrawable(Context context) {
        return tabDrawable;
    }

    @Override
    public View obtainTabPager(Context context) {
        return getView(context);
    }

    /**
     * Requires obtainTabPager to have run first, since mIndicator, viewPager and the adapter are
     * created there. The old dots are removed before initIndicator, because initIndicator only
     * appends.
     */
    public void notifyData() {
        mIndicator.removeAllViews();
        int count = mEmotionPagerBeans.size();
        int pageCount = (count / mEmojiCountPerPage) + (count % mEmojiCountPerPage != 0 ? 1 : 0);
        initIndicator(pageCount, mIndicator);

        viewPager.setCurrentItem(selected);
        // An old position of -1 resets no dot and only highlights the selected one.
        onIndicatorChanged(-1, selected);
        // Because getItemPosition returns POSITION_NONE, this makes the pager recreate every page
        // from the new list.
        mEmojiPagerAdapter.notifyDataSetChanged();
    }

    /**
     * 获取当前页面View
     *
     * @param context 上下文
     * @return View
     */
    private View getView(Context context) {
        // A fresh pager is inflated on each call, and the shared view fields are overwritten, so
        // later notifyData calls act on the most recently returned view.
        int count = mEmotionPagerBeans.size();
        int pageCount = (count / mEmojiCountPerPage) + (count % mEmojiCountPerPage != 0 ? 1 : 0);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_pager_emoticon, null);
        viewPager = (ViewPager) view.findViewById(R.id.rc_view_pager);
        mIndicator = (LinearLayout) view.findViewById(R.id.rc_indicator);
        mLayoutInflater = LayoutInflater.from(context);
        mEmojiPagerAdapter = new EmojiPagerAdapter();
        viewPager.setAdapter(mEmojiPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                // The previous dot is cleared before selected is updated, so the order of these
                // two lines matters.
                onIndicatorChanged(selected, i);
                selected = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        viewPager.setOffscreenPageLimit(1);
        initIndicator(pageCount, mIndicator);

        viewPager.setCurrentItem(selected);
        onIndicatorChanged(-1, selected);

        return view;
    }

    /**
     * Hides the dot row only when there is exactly one page. With zero pages the row stays visible
     * but holds no dots.
     */
    private void initIndicator(int pageCount, LinearLayout indicator) {
        if (pageCount == 1) {
            indicator.setVisibility(View.GONE);
        } else {
            indicator.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < pageCount; i++) {
            ImageView imageView = (ImageView) mLayoutInflater.inflate(R.layout.rc_ext_indicator, (ViewGroup) null);
            imageView.setImageResource(R.drawable.rc_ext_indicator);
            indicator.addView(imageView);
        }
    }

    /**
     * Moves the highlight between dots. Nothing changes if either position is at or past the dot
     * count; for example, selected 3 after the list shrinks to 2 pages leaves no dot highlighted.
     */
    private void onIndicatorChanged(int oldPos, int newPos) {
        int count = mIndicator.getChildCount();

        if (count > 0 && oldPos < count && newPos < count) {
            if (oldPos >= 0) {
                ImageView imageView = (ImageView) mIndicator.getChildAt(oldPos);
                imageView.setImageResource(R.drawable.rc_ext_indicator);
            }
            if (newPos >= 0) {
                ImageView imageView = (ImageView) mIndicator.getChildAt(newPos);
                imageView.setImageResource(R.drawable.rc_ext_indicator_hover);
            }
        }
    }

    /**
     * 实现PopuWindow里面的布局文件
     */
    @Override
    public void getChildView(View view, int layoutResId) {
        // CommonPopupWindow calls this with its inflated preview layout; the image view is kept
        // for the long-press handler.
        mIvPreview = (ImageView) view.findViewById(R.id.iv_gif);
    }

    @Override
    public void onTableSelected(int index) {

    }

    /**
     * Each page's GridView is built on demand and removed on destroy. Every adapter reads the
     * shared list when it runs.
     */
    private class EmojiPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {

            int count = mEmotionPagerBeans.size();
            int pageCount = (count / mEmojiCountPerPage) + (count % mEmojiCountPerPage != 0 ? 1 : 0);
            return pageCount;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            GridView gridView = (GridView) mLayoutInflater.inflate(R.layout.emoticons_grid_view, null);
            // Page p starts at list index p * 8, and EmojiAdapter cuts its length to the items
            // left.
            gridView.setAdapter(new EmojiAdapter(position * mEmojiCountPerPage, mEmotionPagerBeans.size()));
            //设置单击
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
                    // The index is built from the selected page, not from this grid's own
                    // position. For example, cell 2 while page 1 is selected gives 2 + 1 * 8 = 10.
                    int index = i + selected * mEmojiCountPerPage;
                    mGridViewItemListener.onItemClick(index);
                }
            });

            //设置长按预览
            gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int i, long id) {
                    int index = i + selected * mEmojiCountPerPage;
                    // The image is loaded and shown only while no preview is up. The popup's left
                    // edge meets the cell's screen x, and it is raised by the popup's height.
                    if (mPopupWindow != null && !mPopupWindow.isShowing()) {
                        Glide.with(mContext).load(mEmotionPagerBeans.get(index).getPath())
                                .apply(GlideUtils.getOtherOption())
                                .into(mIvPreview);
                        int[] location = new int[2];
                        view.getLocationOnScreen(location);
                        mPopupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0], location[1] - mPopupWindow.getHeight());
                    }
                    // Returning true consumes the long press, so the click listener does not also
                    // fire for it.
                    return true;
                }
            });

            //屏幕触摸事件
            gridView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // The preview closes when the finger lifts. Returning false lets the grid
                    // still process the event for clicks and scrolling.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (mPopupWindow != null && mPopupWindow.isShowing()) {
                            mPopupWindow.dismiss();
                        }
                    }
                    return false;
                }
            });
            container.addView(gridView);
            return gridView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }
    }

    /**
     * 表情适配器
     */
    private class EmojiAdapter extends BaseAdapter {

        int count;
        int index;

        public EmojiAdapter(int index, int count) {
            // The cells on this page are the full page size or the remainder. For example, a start
            // of 16 with 19 items gives min(8, 3) = 3.
            this.count = Math.min(mEmojiCountPerPage, (count - index));
            this.index = index;
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = mLayoutInflater.inflate(R.layout.item_emotion, null);
                viewHolder.emojiIV = (ImageView) convertView.findViewById(R.id.iv_emoticon);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Converted views are reused through the ViewHolder tag. The image is the bean at this
            // page's start index plus position, loaded as a bitmap.
            Glide.with(convertView.getContext()).asBitmap()
                    .load(mEmotionPagerBeans.get(index + position).getPath())
                    .apply(GlideUtils.getOtherOption())
                    .into(viewHolder.emojiIV);

            return convertView;
        }

    }

    private class ViewHolder {
        ImageView emojiIV;
    }
}
