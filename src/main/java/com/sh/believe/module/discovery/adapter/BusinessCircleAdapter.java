/*
 * Fills one feed row per BusinessCircleBean: avatar, name, relative time, a paywall or the body,
 * like and dislike counts with icons, an image grid, a video thumbnail and the comment list. Taps
 * on the more, delete, avatar, pay, like and dislike views are only registered as child clicks.
 * Image taps open the image pager, a video tap opens the preview screen, and a tap on someone
 * else's comment goes to the ReplyCommentListener set through setReplyCommentListener. Every
 * section sets visibility in both branches because rows are recycled.
 */
package com.sh.believe.module.discovery.adapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.sh.believe.R;
import com.sh.believe.common.Constant;
import com.sh.believe.module.discovery.activity.ImagePagerActivity;
import com.sh.believe.module.discovery.activity.VideoPreviewActivity;
import com.sh.believe.module.discovery.bean.BusinessCircleBean;
import com.sh.believe.module.discovery.bean.BusinessHomeModel;
import com.sh.believe.module.discovery.bean.CommentItem;
import com.sh.believe.module.discovery.bean.PhotoInfo;
import com.sh.believe.module.discovery.comment.CommentConfig;
import com.sh.believe.module.discovery.comment.CommentListView;
import com.sh.believe.module.discovery.comment.ExpandTextView;
import com.sh.believe.module.discovery.comment.MultiImageView;
import com.sh.believe.module.discovery.comment.ReplyCommentListener;
import com.sh.believe.util.DateUtils;
import com.sh.believe.util.DoubleUtil;
import com.sh.believe.util.GlideUtils;
import com.sh.believe.util.UserInfoUtils;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

public class BusinessCircleAdapter extends BaseQuickAdapter<BusinessCircleBean, BaseViewHolder> {
    /**
     * Receives reply requests from comment taps; set it before rows with other users' comments can
     * be tapped.
     */
    private ReplyCommentListener listener;

    public void setReplyCommentListener(ReplyCommentListener replyCommentListener) {
        this.listener = replyCommentListener;
    }

    public BusinessCircleAdapter(int layoutResId, @Nullable List<BusinessCircleBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, BusinessCircleBean item) {
        // Read once per row and used for the paywall check and the own-comment check; it is parsed
        // with Integer.parseInt below, so it must be a numeric string.
        String myselfNodeid = UserInfoUtils.getMyselfNodeid();

        LinearLayout ll_pay = helper.getView(R.id.ll_item_business_circle_pay);
        LinearLayout ll_content = helper.getView(R.id.ll_content);

        QMUIRadiusImageView imageview = helper.getView(R.id.iv_item_business_circle_image_img);
        imageview.setCircle(Constant.isCircleHead);
        Glide.with(mContext).load(item.getHeadUrl()).apply(GlideUtils.getOptions()).into(imageview);

        // The price is formatted by DoubleUtil and inserted into the string resource template.
        helper.setText(R.id.tv_pay_v_look, String.format(mContext.getResources().getString(R.string.str_business_pay_v_can_look_all), DoubleUtil.getString(item.getMessagesBean().getPrice())));
        helper.setText(R.id.tv_item_business_circle_image_name, item.getName());
        // These ids are reported to the adapter's item-child click listener, which is assigned by
        // whoever owns this adapter.
        helper.addOnClickListener(R.id.iv_item_business_circle_image_more);
        helper.addOnClickListener(R.id.tv_item_business_circle_image_delete_info);
        helper.addOnClickListener(R.id.iv_item_business_circle_image_img);
        helper.addOnClickListener(R.id.tv_item_business_circle_image_pay);

        BusinessHomeModel.DataBean.MessagesBean messagesBean = item.getMessagesBean();
        // The paywall shows only when the post is unpaid (ispay 0) and was written by someone
        // else. For example ispay 0, author nodeid 12, current user "34" gives paywall shown and
        // body hidden; the author always sees the body.
        if (messagesBean.getIspay() == 0 && messagesBean.getNodeid() != Integer.parseInt(myselfNodeid)) {
            ll_pay.setVisibility(View.VISIBLE);
            ll_content.setVisibility(View.GONE);
        } else {
            ll_pay.setVisibility(View.GONE);
            ll_content.setVisibility(View.VISIBLE);
        }
        helper.setText(R.id.tv_item_business_circle_image_time, DateUtils.getFriendlyTimeSpanByNow(messagesBean.getCreatetime()));

        //内容
        ExpandTextView httvContent = helper.getView(R.id.tv_item_business_circle_image_content);
        String content = messagesBean.getContent();
        // Both branches set visibility so a recycled row never keeps the previous post's text or
        // hidden state.
        if (TextUtils.isEmpty(content)) {
            httvContent.setVisibility(View.GONE);
        } else {
            httvContent.setVisibility(View.VISIBLE);
            httvContent.setText(content);
        }

        //赞
        TextView tvZan = helper.getView(R.id.tv_item_business_circle_image_zan);
        //踩
        TextView tvTan = helper.getView(R.id.tv_item_business_circle_image_cai);
        helper.addOnClickListener(R.id.tv_item_business_circle_image_zan);
        helper.addOnClickListener(R.id.tv_item_business_circle_image_cai);
        // Only isup equal to 1 gives the active icon; any other value falls back to the normal
        // icon. The dislike icon below uses isdown the same way.
        if (messagesBean.getIsup() == 1) {
            tvZan.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.icon_zan_active), null, null, null);
        } else {
            tvZan.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.icon_zan_normal), null, null, null);
        }
        tvZan.setText(String.valueOf(messagesBean.getUp()));

        if (messagesBean.getIsdown() == 1) {
            tvTan.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.icon_tan_active), null, null, null);
        } else {
            tvTan.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.icon_tan_normal), null, null, null);
        }
        tvTan.setText(String.valueOf(messagesBean.getDown()));

        //图片
        MultiImageView multiImageView = helper.getView(R.id.multiImagView);
        String picurl = messagesBean.getPicurl();
        // picurl holds one URL or comma-separated URLs; "a.jpg,b.jpg" gives two PhotoInfo entries
        // in that order.
        if (TextUtils.isEmpty(picurl)) {
            multiImageView.setVisibility(View.GONE);
        } else {
            multiImageView.setVisibility(View.VISIBLE);
            List<PhotoInfo> list = new ArrayList<>();
            if (picurl.contains(",")) {
                String[] split = picurl.split(",");
                for (int i = 0; i < split.length; i++) {
                    PhotoInfo photoInfo = new PhotoInfo();
                    photoInfo.url = split[i];
                    list.add(photoInfo);
                }
            } else {
                PhotoInfo photoInfo = new PhotoInfo();
                photoInfo.url = picurl;
                list.add(photoInfo);
            }
            multiImageView.setList(list);
            // On tap, the URL list is rebuilt from list and passed with the tapped index and that
            // image view's measured size.
            multiImageView.setOnItemClickListener((view, position) -> {
                ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight());
                List<String> photoUrls = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    photoUrls.add(list.get(i).url);
                }
                ImagePagerActivity.startImagePagerActivity(mContext, photoUrls, position, imageSize);
            });
        }
        FrameLayout videoFrame = helper.getView(R.id.fr_item_business_circle_image_video);
        ImageView ivThumb = helper.getView(R.id.iv_video);
        String video = messagesBean.getVideo();
        if (TextUtils.isEmpty(video)) {
            videoFrame.setVisibility(View.GONE);
        } else {
            videoFrame.setVisibility(View.VISIBLE);
            // frameOf takes microseconds, so the thumbnail is taken from the first microsecond of
            // the video.
            RequestOptions requestOptions = RequestOptions.frameOf(1L);
            // The same placeholder covers loading, a null source and a failed load.
            requestOptions.placeholder(R.drawable.placeholder).fallback(R.drawable.placeholder).error(R.drawable.placeholder);
            requestOptions.set(VideoDecoder.FRAME_OPTION, 3);
            // The transform returns the bitmap unchanged; its cache-key override adds the package
            // name plus "RotateTransform" to the disk cache key.
            requestOptions.transform(new BitmapTransformation() {
                @Override
                protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
                    return toTransform;
                }

                @Override
                public void updateDiskCacheKey(MessageDigest messageDigest) {
                    try {
                        messageDigest.update((mContext.getPackageName() + "RotateTransform").getBytes("utf-8"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            Glide.with(mContext).load(video).apply(requestOptions).into(ivThumb);
            // The preview screen gets the URL and the type "net_video" to mark a remote video.
            videoFrame.setOnClickListener(view -> {
                Intent intent = new Intent(mContext, VideoPreviewActivity.class);
                intent.putExtra("video_path", video);
                intent.putExtra("video_type", "net_video");
                mContext.startActivity(intent);
            });
        }

        LinearLayout llComment = helper.getView(R.id.ll_comment);
        CommentListView commentList = helper.getView(R.id.commentList);
        List<CommentItem> commentItemList = item.getComments();
        // getComments must not return null; an empty list hides the whole comment block.
        if (commentItemList.size() != 0){
            commentList.setOnItemClickListener(position -> {
                CommentItem commentItem=commentItemList.get(position);
                CommentConfig config = new CommentConfig();
                // The row's adapter position is read when the comment is tapped, not when the row
                // is bound, so it matches the row's current place in the list.
                config.circlePosition = helper.getAdapterPosition();
                config.commentPosition = position;
                config.commentType = CommentConfig.Type.REPLY;
                config.replyUser = commentItem.getUser();
                config.phisid=commentItem.getHisid();
                // A comment's user id is compared as a string with the current user's node id, so
                // tapping your own comment does nothing.
                if (!commentItem.getUser().getId().equals(myselfNodeid)){
                    listener.refreshCommentStatus(config);
                }

            });
            commentList.setDatas(commentItemList);
            llComment.setVisibility(View.VISIBLE);
        }else {
            llComment.setVisibility(View.GONE);
        }
    }
}
