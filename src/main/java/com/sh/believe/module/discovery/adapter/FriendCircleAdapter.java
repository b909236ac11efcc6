/*
 * Binds one circle post per row. For each post it parses the creation time into a day and month
 * label and shows either the post body or a pay-to-view panel. It sets the like and dislike icons
 * and counts, builds an image grid from a comma-separated URL string, loads a video thumbnail
 * frame with Glide and fills the comment list. Clicks on the more button, the pay button and the
 * like and dislike views are registered with the base adapter, so the host receives them as
 * item-child clicks. Image, video and comment taps are handled here. A comment tap builds a
 * CommentConfig and hands it to the ReplyCommentListener given through setReplyCommentListener.
 */
package com.sh.believe.module.discovery.adapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sh.believe.R;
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
import com.sh.believe.util.DoubleUtil;
import com.sh.believe.util.UserInfoUtils;

import java.security.MessageDigest;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class FriendCircleAdapter extends BaseQuickAdapter<BusinessCircleBean, BaseViewHolder> {

    /**
     * Called directly whenever another user's comment row is tapped, so it has to be set before
     * comments can be tapped.
     */
    private ReplyCommentListener listener;

    public void setReplyCommentListener(ReplyCommentListener replyCommentListener) {
        this.listener = replyCommentListener;
    }

    /**
     * The base adapter inflates layoutResId for every row; data may be null.
     */
    public FriendCircleAdapter(int layoutResId, @Nullable List<BusinessCircleBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BusinessCircleBean bean) {
        // Current user's node id as text. It is parsed to an int to compare with the post author
        // for the paywall, and compared as a string with each comment's user id.
        String mNodeId = UserInfoUtils.getMyselfNodeid();

        helper.addOnClickListener(R.id.iv_item_friend_circle_more);
        LinearLayout llMain = helper.getView(R.id.ll_item_friend_circle_content);
        LinearLayout ll_content_pay_to_v_look = helper.getView(R.id.ll_item_friend_circle_pay);

        BusinessHomeModel.DataBean.MessagesBean friendCircleBean = bean.getMessagesBean();

        // Expects createtime as year-month-day hour:minute:second text; a new formatter is made on
        // each bind.
        DateFormat mFormatter = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        Date mDate = null;
        try {
            String time = bean.getMessagesBean().getCreatetime();
            mDate = mFormatter.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        GregorianCalendar mGregorianCalendar = new GregorianCalendar();
        mGregorianCalendar.setTime(mDate);

        int dayOfMonth = mGregorianCalendar.get(Calendar.DAY_OF_MONTH);

        // Pads the day to two digits, so 7 shows as "07" while 15 stays "15".
        if (dayOfMonth < 10) {
            helper.setText(R.id.tv_item_friend_circle_time_day, "0" + dayOfMonth);
        } else {
            helper.setText(R.id.tv_item_friend_circle_time_day, dayOfMonth + "");
        }
        // The pay prompt's placeholder is filled with the post price as formatted by
        // DoubleUtil.getString.
        helper.setText(R.id.tv_pay_v_look, String.format(mContext.getResources().getString(R.string.str_business_pay_v_can_look_all), DoubleUtil.getString(bean.getMessagesBean().getPrice())));

        // Calendar.MONTH is zero-based, hence the +1: month 0 is shown as "1月".
        helper.setText(R.id.tv_item_friend_circle_time_date_month, mGregorianCalendar.get(Calendar.MONTH) + 1 + "月");

        // Pay button clicks go to the host through the base adapter's item-child click listener.
        helper.addOnClickListener(R.id.tv_item_friend_circle_image_pay);

        // The paywall shows only when the post is unpaid (ispay 0) and written by someone else, so
        // authors always see their own posts. Both branches set both views because recycled rows
        // would otherwise keep the previous post's visibility.
        if (friendCircleBean.getIspay() == 0 && (friendCircleBean.getNodeid() != Integer.parseInt(mNodeId))) {
            ll_content_pay_to_v_look.setVisibility(View.VISIBLE);
            llMain.setVisibility(View.GONE);
        }else{
            ll_content_pay_to_v_look.setVisibility(View.GONE);
            llMain.setVisibility(View.VISIBLE);
        }

        /*1、内容文字部分*/
        ExpandTextView tvDesc = helper.getView(R.id.tv_item_friend_circle_content);
        // Null or empty content hides the text view instead of showing a blank line.
        String content = friendCircleBean.getContent();
        if (TextUtils.isEmpty(content)) {
            tvDesc.setVisibility(View.GONE);
        } else {
            tvDesc.setVisibility(View.VISIBLE);
            tvDesc.setText(content);
        }

        /*2、赞踩*/
        TextView tvZan = helper.getView(R.id.tv_item_friend_circle_zan);
        TextView tvCai = helper.getView(R.id.tv_item_friend_circle_cai);

        helper.addOnClickListener(R.id.tv_item_friend_circle_zan);
        helper.addOnClickListener(R.id.tv_item_friend_circle_cai);

        // Only isup == 1 counts as liked; any other value shows the normal icon. isdown works the
        // same way below.
        if (friendCircleBean.getIsup() == 1) {
            Drawable drawableLeft = ContextCompat.getDrawable(mContext, R.drawable.icon_zan_active);
            tvZan.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
        } else {
            Drawable drawableLeft = ContextCompat.getDrawable(mContext, R.drawable.icon_zan_normal);
            tvZan.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
        }
        // The count is turned into a String first, because setText with a bare int would be read
        // as a resource id.
        tvZan.setText("" + friendCircleBean.getUp());
        if (friendCircleBean.getIsdown() == 1) {
            Drawable drawableLeft = ContextCompat.getDrawable(mContext, R.drawable.icon_tan_active);
            tvCai.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
        } else {
            Drawable drawableLeft = ContextCompat.getDrawable(mContext, R.drawable.icon_tan_normal);
            tvCai.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
        }
        tvCai.setText("" + friendCircleBean.getDown());


        /*3、图片*/
        MultiImageView multiImageView = helper.getView(R.id.mi_item_friend_circle_pic);
        // "a.jpg,b.jpg" yields two PhotoInfo entries, and a string with no comma yields one.
        // String.split drops trailing empty parts, so "a,b," also yields two.
        String imgUrl = friendCircleBean.getPicurl();//用逗号分割的图片文字
        if (TextUtils.isEmpty(imgUrl)) {
            multiImageView.setVisibility(View.GONE);
        } else {
            multiImageView.setVisibility(View.VISIBLE);
            final List<PhotoInfo> photos = new ArrayList<>();
            if (imgUrl.contains(",")) {
                String[] imgUrlList = imgUrl.split(",");
                for (int i = 0; i < imgUrlList.length; i++) {
                    PhotoInfo photoInfo = new PhotoInfo();
                    photoInfo.url = imgUrlList[i];
                    photos.add(photoInfo);
                }
            } else {
                PhotoInfo photoInfo = new PhotoInfo();
                photoInfo.url = imgUrl;
                photos.add(photoInfo);
            }
            multiImageView.setList(photos);
            // On tap, every URL of this post is collected and the pager opens at the tapped index,
            // sized to the tapped view's measured width and height.
            multiImageView.setOnItemClickListener((view, position) -> {
                ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight());


                List<String> urls = new ArrayList<>();
                for (int i = 0; i < photos.size(); i++) {
                    String url = photos.get(i).url;
                    urls.add(url);
                }
                ImagePagerActivity.startImagePagerActivity(mContext, urls, position, imageSize);
            });
        }
        FrameLayout mFrVideo = helper.getView(R.id.fr_item_friend_circle_video);
        ImageView ivVideo = helper.getView(R.id.iv_video);
        String videoUrl = friendCircleBean.getVideo();
        if (TextUtils.isEmpty(videoUrl)) {
            mFrVideo.setVisibility(View.GONE);
        } else {

            mFrVideo.setVisibility(View.VISIBLE);

            // Targets the video frame at 1 microsecond, so the thumbnail comes from the very start
            // of the clip.
            RequestOptions requestOptions = RequestOptions.frameOf(1);
            requestOptions.placeholder(R.drawable.placeholder).fallback(R.drawable.placeholder)
                    .error(R.drawable.placeholder);
            // Option 3 is MediaMetadataRetriever.OPTION_CLOSEST, which takes the frame nearest the
            // target time rather than a nearby sync frame.
            requestOptions.set(VideoDecoder.FRAME_OPTION, 3);
            // Returns the bitmap unchanged. Its only effect is the extra text it adds to the disk
            // cache key.
            requestOptions.transform(new BitmapTransformation() {
                @Override
                protected Bitmap transform(@NonNull BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {

                    return toTransform;
                }

                @Override
                public void updateDiskCacheKey(MessageDigest messageDigest) {

                    try {

                        // The key is the package name plus fixed text. Changing it makes
                        // thumbnails already cached on disk stop matching.
                        messageDigest.update((mContext.getPackageName() + "RotateTransform").getBytes("utf-8"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });


            Glide.with(mContext)
                    .load(videoUrl)
                    .apply(requestOptions)
                    .into(ivVideo);

            // Opens the preview screen with the URL and the "net_video" type as extras.
            mFrVideo.setOnClickListener(v -> {
                LogUtils.e(videoUrl);
                Intent intent = new Intent(mContext, VideoPreviewActivity.class);
                intent.putExtra("video_path", videoUrl);
                intent.putExtra("video_type", "net_video");
                mContext.startActivity(intent);
            });


        }

        /*4、评论列表*/
        LinearLayout commentLl = helper.getView(R.id.ll_comment);
        CommentListView commentLv = helper.getView(R.id.commentList);

        // Must not be null, since its size is read right away.
        List<CommentItem> commentList = bean.getComments();
        if (commentList.size() != 0) {
            commentLv.setOnItemClickListener(position -> {
                /*- 如果是自己评论了
                 *   - 不需要点击了直接
                 * - 如果别人评论了自己*/
                CommentItem commentItem = commentList.get(position);

                CommentConfig config = new CommentConfig();
                // Read at tap time, so it reflects the row's current place even after items above
                // it were inserted or removed.
                config.circlePosition = helper.getAdapterPosition();
                config.commentPosition = position;
                config.commentType = CommentConfig.Type.REPLY;
                config.replyUser = commentItem.getUser();
                config.phisid = commentItem.getHisid();

                String userNodeId = commentItem.getUser().getId();
                // Tapping your own comment does nothing; only other users' comments start a reply.
                if (!userNodeId.equals(mNodeId)) {
                    listener.refreshCommentStatus(config);
                }
            });
            commentLv.setDatas(commentList);
            commentLl.setVisibility(View.VISIBLE);
        } else {
            commentLl.setVisibility(View.GONE);
        }
    }


}
