/*
 * Binds one gift per grid cell. It loads the gift picture with Glide using the shared live image
 * options, fills in the name and price, and forwards a tap on the cell to the GiftOnClickListener
 * passed in, which GiftPageAdapter supplies for each page.
 */
package com.sh.believe.live.view;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sh.believe.R;
import com.sh.believe.live.bean.LiveGiftModel;
import com.sh.believe.util.GlideUtils;

import java.util.List;

public class GiftAdapter extends BaseQuickAdapter<LiveGiftModel, BaseViewHolder> {

    private GiftPageAdapter.GiftOnClickListener mGiftOnClickListener;

    /**
     * The listener is stored without a null check and is called on every tap, so callers must pass
     * a non-null one.
     */
    public GiftAdapter(int layoutResId, @Nullable List<LiveGiftModel> data,GiftPageAdapter.GiftOnClickListener giftOnClickListener) {
        super(layoutResId, data);
        mGiftOnClickListener = giftOnClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final LiveGiftModel item) {
        ImageView imageView =  helper.getView(R.id.image);
        // 加载图片
        Glide.with(mContext).load(""+item.getGiftpic()).apply(GlideUtils.getLiveOption()).into(imageView);
        helper.setText(R.id.tv_gift_name, ""+item.getGiftname());
        // The price is shown as the raw number followed by the "D点" suffix, so 100 becomes
        // "100D点".
        helper.setText(R.id.tv_gift_price, item.getPrice() + "D点");
        helper.setOnClickListener(R.id.ly_gift, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands back the exact model bound to this cell; convert captures it as a final
                // parameter.
                mGiftOnClickListener.giftClick(item);
            }
        });
    }
}
