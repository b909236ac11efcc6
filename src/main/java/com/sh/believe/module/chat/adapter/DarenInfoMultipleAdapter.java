/*
 * Shows an expert's profile as a list of six section kinds, registering one layout per item type
 * in the constructor. convert switches on the row's view type and fills that section from the
 * item's DaRenInfoSelfBean, usually by giving a nested RecyclerView a fresh layout manager and
 * child adapter on every bind. The video section stores its list and adapter in static fields, so
 * the static caseZan can later update one video row's counts. goToVideoPlay opens the player and
 * reports the view to the hosting DarenHomeActivity. The self-introduction section hands its audio
 * widgets to a ViewCallBack, which must be registered before that row is bound.
 */
package com.sh.believe.module.chat.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sh.believe.R;
import com.sh.believe.module.chat.activity.DarenHomeActivity;
import com.sh.believe.module.chat.activity.DarenHomeVideoPlayerActivity;
import com.sh.believe.module.chat.bean.DaRenInfoSelfBean;
import com.sh.believe.module.chat.bean.DarenInfoMultipleItem;
import com.sh.believe.module.discovery.activity.ImagePagerActivity;

import java.util.ArrayList;
import java.util.List;

public class DarenInfoMultipleAdapter extends BaseMultiItemQuickAdapter<DarenInfoMultipleItem, BaseViewHolder> {//达人信息的多type列表适配器

    /**
     * Static, so every instance shares it. Only the VIDEO_INTRODUCTION binding assigns it, and
     * caseZan reads it.
     */
    static DarenVideoIntroductionAdapter mDarenVideoIntroductionAdapter;
    /**
     * Host screen. It supplies pNodeid and receives browseOrPraiseVideo reports from
     * goToVideoPlay.
     */
    DarenHomeActivity mDarenHomeActivity;
    private Intent mIntent;
    private ViewCallBack mViewCallBack;
    /**
     * Backs mDarenVideoIntroductionAdapter. It is static for the same reason as the adapter, and
     * each bind of the video row replaces it with a new copy.
     */
    static List<DaRenInfoSelfBean.DataBean.VideoaddressBean> mVideoAddressBenList;

    /**
     * The activity passed in must be a DarenHomeActivity, because the cast below throws
     * ClassCastException for any other Activity.
     */
    public DarenInfoMultipleAdapter(List<DarenInfoMultipleItem> data, Activity activity) {
        super(data);
        addItemType(DarenInfoMultipleItem.AREAS_OF_EXPERTISE, R.layout.item_daren_info_areas_of_expertise); //擅长的领域
        addItemType(DarenInfoMultipleItem.SELF_INTRODUCTION, R.layout.item_daren_info_self_introduction); //自我介绍
        addItemType(DarenInfoMultipleItem.VIDEO_INTRODUCTION, R.layout.item_daren_info_video_introduction); //视频介绍
        addItemType(DarenInfoMultipleItem.CAREER_EXPERIENCE, R.layout.item_daren_info_career_experience); //工作经历
        addItemType(DarenInfoMultipleItem.EDUCATION_BACKGROUND, R.layout.item_daren_info_education_background); //教育背景
        addItemType(DarenInfoMultipleItem.MY_PHOTO, R.layout.item_daren_info_my_photo); //我的照片
        this.mDarenHomeActivity = (DarenHomeActivity) activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, DarenInfoMultipleItem item) {
        // The library derives the view type from the item's type through the addItemType mappings.
        // Each case rebuilds its nested list from scratch on every bind.
        switch (helper.getItemViewType()) {
            case DarenInfoMultipleItem.AREAS_OF_EXPERTISE: //擅长的领域
                RecyclerView recyclerViewOne = helper.getView(R.id.ry_areas_of_expertise);
                // Turning off nested scrolling keeps the inner list out of the outer list's scroll
                // handling.
                recyclerViewOne.setNestedScrollingEnabled(false);
                recyclerViewOne.setLayoutManager(new GridLayoutManager(mContext, 3));

                // ObjectUtils.isEmpty is true for null or empty majors. In that case no adapter is
                // set and the grid shows nothing.
                if (!ObjectUtils.isEmpty(item.daRenInfoSelfBean.getData().getMajors())) {
                    AreasOfExpertiseAdapter adapter = new AreasOfExpertiseAdapter(R.layout.item_areas_of_expertise, item.daRenInfoSelfBean.getData().getMajors());
                    recyclerViewOne.setAdapter(adapter);
                }
                break;
            case DarenInfoMultipleItem.SELF_INTRODUCTION:
                TextView expandLayout = helper.getView(R.id.expandLayout);
                SeekBar seekBar = helper.getView(R.id.daren_home_seekBar);
                TextView currentTime = helper.getView(R.id.tv_current_time);
                TextView totalTime = helper.getView(R.id.tv_total_time);
                TextView listen_number = helper.getView(R.id.listen_number);
                ConstraintLayout linearLayout = helper.getView(R.id.constrainLayout_audio);
                ImageView start = helper.getView(R.id.image_start);
                ImageView stop = helper.getView(R.id.image_stop);
                // mViewCallBack must already be set here, or this call throws
                // NullPointerException. The callback receives the seek bar, time labels, play and
                // stop buttons and the audio container, and drives them from outside this adapter.
                mViewCallBack.setView(seekBar, currentTime, totalTime, listen_number, start, stop, linearLayout);
                // These clicks are not handled here. They reach the OnItemChildClickListener
                // registered on this adapter.
                helper.addOnClickListener(R.id.image_start);
                helper.addOnClickListener(R.id.image_stop);
                expandLayout.setText(item.daRenInfoSelfBean.getData().getSelfintroduction());
                break;
            case DarenInfoMultipleItem.VIDEO_INTRODUCTION:
                RecyclerView video_introduction_RecycleView = helper.getView(R.id.daren_home_video_introduction_recycler_view);
                LinearLayout video_linear_layout = helper.getView(R.id.video_linear_layout);
                LinearLayoutManager videoLinearLayoutManager = new LinearLayoutManager(mContext);
                videoLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                video_introduction_RecycleView.setLayoutManager(videoLinearLayoutManager);
                video_introduction_RecycleView.setNestedScrollingEnabled(false);
                // getVideoaddress must not be null, since addAll(null) throws
                // NullPointerException.
                mVideoAddressBenList = new ArrayList<>();
                mVideoAddressBenList.addAll(item.daRenInfoSelfBean.getData().getVideoaddress());
                // With no videos, the section is hidden and break skips creating the adapter. The
                // static adapter therefore keeps its earlier value, which is null if the row has
                // never held videos.
                if (mVideoAddressBenList.size() == 0) {
                    video_linear_layout.setVisibility(View.GONE);
                    break;
                }
                mDarenVideoIntroductionAdapter = new DarenVideoIntroductionAdapter(R.layout.daren_home_video_introduction_adapter, mVideoAddressBenList);
                video_introduction_RecycleView.setAdapter(mDarenVideoIntroductionAdapter);
                // Only the player image is handled. A tap opens the player and then updates the
                // local counters.
                mDarenVideoIntroductionAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        switch (view.getId()) {
                            case R.id.daren_home_video_introduction_image_player:
                                goToVideoPlay(mVideoAddressBenList, position, item.daRenInfoSelfBean);
                                // Ispraise 0 marks a video not yet counted. For example, browsenum
                                // 5 with ispraise 0 becomes 6 with ispraise 1, so a second tap
                                // leaves the count at 6.
                                if (mVideoAddressBenList.get(position).getIspraise() == 0) {
                                    mVideoAddressBenList.get(position).setBrowsenum(mVideoAddressBenList.get(position).getBrowsenum() + 1);
                                    mVideoAddressBenList.get(position).setIspraise(1);
                                    mDarenVideoIntroductionAdapter.notifyItemChanged(position);
                                }
                                break;
                        }
                    }
                });
                mDarenVideoIntroductionAdapter.notifyDataSetChanged();
                break;
            case DarenInfoMultipleItem.CAREER_EXPERIENCE: //工作经历
                //职业经历
                RecyclerView recyclerViewTwo = helper.getView(R.id.ry_career_experience);
                recyclerViewTwo.setNestedScrollingEnabled(false);
                // The career list never scrolls vertically on its own, so all its rows move with
                // the outer list.
                recyclerViewTwo.setLayoutManager(new LinearLayoutManager(mContext) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                if (!ObjectUtils.isEmpty(item.daRenInfoSelfBean.getData().getOccupation())) {
                    CareerExperienceAdapter sQuareAdapter = new CareerExperienceAdapter(R.layout.item_career_experience, item.daRenInfoSelfBean.getData().getOccupation());
                    recyclerViewTwo.setAdapter(sQuareAdapter);
                }
                break;
            case DarenInfoMultipleItem.EDUCATION_BACKGROUND: //教育背景
                RecyclerView recyclerViewThree = helper.getView(R.id.ry_education_background);
                LinearLayout educationBackground = helper.getView(R.id.education_background);

                recyclerViewThree.setNestedScrollingEnabled(false);
                // getEdu must be non-null here because size() is called directly, unlike the
                // isEmpty check below.
                if (item.daRenInfoSelfBean.getData().getEdu().size() == 0) {
                    educationBackground.setVisibility(View.GONE);
                }

                // Vertical scrolling is disabled for the same reason as the career list.
                recyclerViewThree.setLayoutManager(new LinearLayoutManager(mContext) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                if (!ObjectUtils.isEmpty(item.daRenInfoSelfBean.getData().getEdu())) {
                    EducationBackgroundAdapter eduQuareAdapter = new EducationBackgroundAdapter(R.layout.item_education_background, item.daRenInfoSelfBean.getData().getEdu());
                    recyclerViewThree.setAdapter(eduQuareAdapter);
                }
                break;
            case DarenInfoMultipleItem.MY_PHOTO:

                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                RecyclerView selfIntroductionRecyclerView = helper.getView(R.id.daren_home_my_photo_recycler_view);
                selfIntroductionRecyclerView.setNestedScrollingEnabled(false);
                selfIntroductionRecyclerView.setLayoutManager(linearLayoutManager);
                List<String> pics = item.daRenInfoSelfBean.getData().getPic();
                LinearLayout myPhotos = helper.getView(R.id.myPhotos);

                // The section is hidden only when the list is null. An empty list leaves it
                // visible with no adapter set.
                if (item.daRenInfoSelfBean.getData().getPic() == null) {
                    myPhotos.setVisibility(View.GONE);
                }

                if (!ObjectUtils.isEmpty(pics)) {
                    SelfIntroductionImgAdapter selfIntroductionImgAdapter = new SelfIntroductionImgAdapter(R.layout.item_self_introduction_img, item.daRenInfoSelfBean.getData().getPic());
                    selfIntroductionRecyclerView.setAdapter(selfIntroductionImgAdapter);
                    selfIntroductionImgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int postion) {
                            // The tapped view's measured width and height are passed to the pager
                            // as the image size.
                            ImagePagerActivity.ImageSize imageSize = new ImagePagerActivity.ImageSize(view.getMeasuredWidth(), view.getMeasuredHeight());

                            List<String> imgUrls = new ArrayList<>();
                            for (int i = 0; i < pics.size(); i++) {
                                imgUrls.add(pics.get(i));
                            }
                            // The pager opens at the tapped index within the copied URL list.
                            ImagePagerActivity.startImagePagerActivity(mContext, imgUrls, postion, imageSize);
                        }
                    });
                }
                break;
        }
    }

    /**
     * 自定义接口，用于实现对对其他属性进行赋值操作
     */
    public interface ViewCallBack {
        /**
         * Implementers receive the self-introduction row's audio views each time that row is
         * bound.
         */
        void setView(SeekBar seekBar, TextView currentTime, TextView totalTime, TextView listen_number, ImageView start, ImageView stop, ConstraintLayout linearLayout);
    }

    /**
     * Call this before the SELF_INTRODUCTION row binds, since convert uses the callback without a
     * null check.
     */
    public void setViewCallBackListener(ViewCallBack callBack) {
        this.mViewCallBack = callBack;
    }

    /*
     * 适配器进行跳转,视频地址
     * */
    public void goToVideoPlay(List<DaRenInfoSelfBean.DataBean.VideoaddressBean> mList, int position, DaRenInfoSelfBean daRenInfoSelfBean) {
        // Reads the element at position from mList, so position must be a valid index. The intent
        // is stored in the mIntent field and rebuilt on every call.
        mIntent = new Intent(mContext, DarenHomeVideoPlayerActivity.class);
        mIntent.putExtra("video_url", mList.get(position).getUrl());
        mIntent.putExtra("pNodeid", mDarenHomeActivity.pNodeid);
        mIntent.putExtra("pinfoid", mList.get(position).getId());
        mIntent.putExtra("isbrowse", mList.get(position).getIsbrowse());
        mIntent.putExtra("shareUrl", daRenInfoSelfBean.getData().getShareurl());
        mIntent.putExtra("position", position);
        // With name "A" and autograph "B" the title is "A(B)". With an empty autograph it is just
        // "A".
        if (!TextUtils.isEmpty(daRenInfoSelfBean.getData().getAutograph())) {
            mIntent.putExtra("shareTitle", daRenInfoSelfBean.getData().getName() + "(" + daRenInfoSelfBean.getData().getAutograph() + ")");
        } else {
            mIntent.putExtra("shareTitle", daRenInfoSelfBean.getData().getName());
        }
        mIntent.putExtra("shareDescription", daRenInfoSelfBean.getData().getSelfintroduction());
        mContext.startActivity(mIntent);
        // Runs after the player has been started. It passes the video's id and the fixed code 3 to
        // the host.
        mDarenHomeActivity.browseOrPraiseVideo(mList.get(position).getId(), 3);
    }

    /**
     * Depends on the video row having been bound at least once, since both static fields are set
     * only there. Each call adds one to praisenum, for example 7 becomes 8, sets isbrowse to 1 and
     * redraws only that row.
     */
    public static void caseZan(int position) {
        mVideoAddressBenList.get(position).setIsbrowse(1);
        mVideoAddressBenList.get(position).setPraisenum(mVideoAddressBenList.get(position).getPraisenum() + 1);
        mDarenVideoIntroductionAdapter.notifyItemChanged(position);
    }
}
