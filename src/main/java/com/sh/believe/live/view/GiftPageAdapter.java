/*
 * Splits a gift list into pages of eight (4 columns by 2 rows) and builds one RecyclerView grid
 * per page up front in the constructor, keeping them in viewContainer. The ViewPager callbacks
 * then only attach and detach these prebuilt views by position. Taps in any page go through that
 * page's GiftAdapter into the single listener given to the constructor.
 */
package com.sh.believe.live.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.sh.believe.R;
import com.sh.believe.live.bean.LiveGiftModel;

import java.util.ArrayList;
import java.util.List;

public class GiftPageAdapter extends PagerAdapter {

    /**
     * COLUMN times ROW fixes the page size; GiftPopupWindow's Indicator repeats the same constants
     * to count its dots, so the two must change together.
     */
    private static final int COLUMN = 4;
    private static final int ROW = 2;

    private ArrayList<View> viewContainer = new ArrayList<>();

    private List<LiveGiftModel> mGiftDataList = new ArrayList<>();
    private GiftOnClickListener mGiftOnClickListener;
    private Context mContext;

    public interface GiftOnClickListener{
        void giftClick(LiveGiftModel model);
    }

    public GiftPageAdapter(Context context, List<LiveGiftModel> giftlist, GiftOnClickListener giftOnClickListener) {
        mContext = context;
        mGiftDataList = giftlist;
        mGiftOnClickListener = giftOnClickListener;
        // Ceiling division: 19 gifts give 19/8 = 2 with remainder 3, so 3 pages; an empty list
        // gives 0 pages and no views.
        int pageCount = giftlist.size()/(COLUMN*ROW);
        if (giftlist.size()%(COLUMN*ROW) > 0){
            pageCount ++;
        }
        for (int i= 0; i < pageCount;i++){
            int fromIndex = i*(COLUMN*ROW);
            int toIndex = fromIndex + (COLUMN*ROW);
            // Only the last page is clipped to the list size: for 19 gifts page 2 spans 16 to 19,
            // while pages 0 and 1 span 0–8 and 8–16.
            if (i >= pageCount-1){
                toIndex = giftlist.size();
            }
            RecyclerView mRecyclerView = (RecyclerView) LayoutInflater.from(context).inflate(R.layout.item_gift_recyclerview, null);
            // subList returns a view backed by giftlist, so a structural change to giftlist after
            // construction invalidates these page lists.
            final List<LiveGiftModel> list = giftlist.subList(fromIndex, toIndex);
            GiftAdapter mRVBaseAdapter = new GiftAdapter(R.layout.item_gift_type, list, new GiftOnClickListener() {
                @Override
                public void giftClick(LiveGiftModel model) {
                    mGiftOnClickListener.giftClick(model);
                }
            });
            //创建4列表格布局
            GridLayoutManager layoutManager = new GridLayoutManager(mContext, COLUMN);
            mRecyclerView.setLayoutManager(layoutManager);
            mRecyclerView.setAdapter(mRVBaseAdapter);

            viewContainer.add(mRecyclerView);
        }


    }

    @Override
    public int getCount() {
        return viewContainer.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The prebuilt view itself is the page key returned here and matched by identity in
        // isViewFromObject.
        container.addView(viewContainer.get(position));
        return viewContainer.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
