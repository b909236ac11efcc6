/*
 * Full-width popup that shows the gift picker: a ViewPager fed by GiftPageAdapter, with a row of
 * page dots managed by the inner Indicator. The constructor stores the gift list and listener
 * before calling initView, and that order matters because both the pager adapter and the Indicator
 * read those fields. Selecting a page repaints the dots, and a gift tap is passed straight through
 * to the listener given to the constructor.
 */
package com.sh.believe.live.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.sh.believe.R;
import com.sh.believe.live.bean.LiveGiftModel;
import com.sh.believe.live.panel.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class GiftPopupWindow extends PopupWindow implements View.OnClickListener{


    private Context mContext;
    private View mRootView;
    private ImageView iv_close;
    private TextView tv_recharge;
    private ViewPager view_pager;
    private Indicator indicator;
    private GiftPageAdapter.GiftOnClickListener mGiftOnClickListener;

    /**
     * Must match GiftPageAdapter's COLUMN and ROW, or the number of dots and the number of pages
     * diverge.
     */
    private static final int COLUMN = 4;
    private static final int ROW = 2;

    List<LiveGiftModel> mGiftDataList = new ArrayList<>();

    public GiftPopupWindow(Context context,final List<LiveGiftModel> giftlist,GiftPageAdapter.GiftOnClickListener giftOnClickListener) {
        this.mContext = context;
        mGiftDataList = giftlist;
        mGiftOnClickListener = giftOnClickListener;
        LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mRootView = LayoutInflater.from(context).inflate(R.layout.pop_live_gift, null);
        this.setContentView(mRootView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置外部可点击
        this.setOutsideTouchable(true);
        this.setAnimationStyle(R.style.popwin_bottom_enter_anim); // 设置动画效果
        this.setBackgroundDrawable(new ColorDrawable());

        initView();

    }

    private void initView() {
        iv_close = (ImageView)mRootView. findViewById(R.id.iv_close);
        iv_close.setOnClickListener(view -> dismiss());

        tv_recharge = (TextView) mRootView.findViewById(R.id.tv_recharge);
        view_pager = (ViewPager)mRootView. findViewById(R.id.view_pager);
        // The Indicator adds one dot per page into the indicator layout as soon as it is
        // constructed.
        indicator = new Indicator((ViewGroup) mRootView.findViewById(R.id.indicator));

        GiftPageAdapter pageAdapter = new GiftPageAdapter(mContext, mGiftDataList, new GiftPageAdapter.GiftOnClickListener() {
            @Override
            public void giftClick(LiveGiftModel model) {
                mGiftOnClickListener.giftClick(model);
            }
        });
        view_pager.setAdapter(pageAdapter);

        // Only onPageSelected does work; it keeps exactly one dot highlighted as the user swipes.
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                indicator.setSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void onClick(View view) {

    }

    /**
     * An inner, non-static class, so it reads the outer mGiftDataList and mContext; it must
     * therefore be created after the constructor assigns them, as initView does.
     */
    public class Indicator {

        private ViewGroup rootView;
        private ArrayList<ImageView> imageList = new ArrayList<>();

        public Indicator(ViewGroup layout) {
            rootView = layout;

            //页数
            int pageCount = mGiftDataList.size()/(COLUMN*ROW);
            if (mGiftDataList.size()%(COLUMN*ROW) > 0){
                pageCount ++;
            }
            for (int i=0;i<pageCount;i++){
                ImageView img = new ImageView(mContext);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                int px = CommonUtils.dip2px(4.0F);
                params.setMargins(px, 0, px, 0);
                img.setLayoutParams(params);
                // Page 0 starts marked with the plain indicator drawable, matching the ViewPager's
                // initial position; every other dot gets the hover drawable.
                if (i == 0){
                    img.setImageResource(R.drawable.input_emoji_indicator);
                }else {
                    img.setImageResource(R.drawable.input_emoji_indicator_hover);
                }
                imageList.add(img);
                rootView.addView(img);
            }

        }

        /**
         * Repaints every dot: the one at select gets the plain drawable and the rest get the hover
         * drawable; an index outside the list leaves none highlighted.
         */
        public void setSelected(int select) {
            for (int i = 0; i < imageList.size(); i++) {
                if(i != select){
                    imageList.get(i).setImageResource(R.drawable.input_emoji_indicator_hover);
                }else {
                    imageList.get(i).setImageResource(R.drawable.input_emoji_indicator);
                }
            }
        }

    }
}
