/*
 * Plays one video in a DarenHomeVideoPlayView and lets the user like it or share it. initView
 * reads the video URL, ids, like state and share texts from the launching Intent. initData relies
 * on those fields: it wires the share helper and click listeners, then starts playback. A like is
 * sent through ChatRequst with this activity as callback, and requestSuccess flips the icon; share
 * outcomes come back through the UMShareListener methods. Back presses go to Jzvd first, and all
 * players are released on pause.
 */
package com.sh.believe.module.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cn.zwx.Jzvd;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.sh.believe.BaseActivity;
import com.sh.believe.R;
import com.sh.believe.module.chat.adapter.DarenInfoMultipleAdapter;
import com.sh.believe.network.HttpRequestCallback;
import com.sh.believe.network.chat.ChatRequst;
import com.sh.believe.util.ShareUtils;
import com.sh.believe.view.DarenHomeVideoPlayView;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.regex.Pattern;

public class DarenHomeVideoPlayerActivity extends BaseActivity implements SurfaceHolder.Callback, View.OnClickListener, HttpRequestCallback, UMShareListener {


    @BindView(R.id.daren_home_video_play_view)
    DarenHomeVideoPlayView mDarenHomeVideoPlayView;
    @BindView(R.id.image_video_share)
    ImageView mImageShare;
    @BindView(R.id.image_video_zan)
    ImageView mImageZan;


    /**
     * Extra key that actionStart sets; when the value is true, both the like and share icons are
     * hidden.
     */
    private static final String INTENT_HIDE_ZAN_AND_SHARE = "intent_hide_zan_and_share";

    private boolean isHide = false;

    private String mVideoUrl;
    private Intent mIntent;
    private String pNodeid;
    private int pinfoid;
    private boolean mIsBrowse;
    /**
     * Like state read from the Intent, where 0 means not liked. A successful request sets it to 1,
     * after which onClick sends no further like requests.
     */
    private int isbrowse;
    /**
     * Index handed to DarenInfoMultipleAdapter.caseZan when a like is sent; it is 0 when the extra
     * is absent.
     */
    private int position;
    String mShareUrl;
    String mShareTitle;
    String mShareDescription;
    /**
     * Created with the activity; initData gives it this activity and this listener before any
     * share tap can reach it.
     */
    ShareUtils shareUtils = new ShareUtils();

    @Override
    public void init() {
        super.init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_daren_home_video_player;
    }

    @Override
    public void initView() {
        // Missing extras leave the strings null and the ints 0. actionStart supplies only the hide
        // flag and the video URL.
        mIntent = getIntent();
        mVideoUrl = mIntent.getStringExtra("video_url");
        pNodeid = mIntent.getStringExtra("pNodeid");
        pinfoid = mIntent.getIntExtra("pinfoid", 0);
        isbrowse = mIntent.getIntExtra("isbrowse", 0);
        mShareUrl = mIntent.getStringExtra("shareUrl");
        mShareTitle = mIntent.getStringExtra("shareTitle");
        mShareDescription = mIntent.getStringExtra("shareDescription");
        position = mIntent.getIntExtra("position", 0);

        isHide = mIntent.getBooleanExtra(INTENT_HIDE_ZAN_AND_SHARE, false);
        if (isHide) {
            mImageZan.setVisibility(View.GONE);
            mImageShare.setVisibility(View.GONE);
        }

        // Any nonzero value shows the selected icon; for example, isbrowse 1 gives video_zan_sel
        // and mIsBrowse true.
        if (isbrowse == 0) {
            mImageZan.setImageResource(R.drawable.video_zan_nor);
            mIsBrowse = false;
        } else {
            mImageZan.setImageResource(R.drawable.video_zan_sel);
            mIsBrowse = true;
        }
    }

    public static void actionStart(Context context, boolean isHideZanAndShare, String videoUrl) {
        Intent intent = new Intent(context, DarenHomeVideoPlayerActivity.class);
        intent.putExtra(INTENT_HIDE_ZAN_AND_SHARE, isHideZanAndShare);
        intent.putExtra("video_url", videoUrl);
        context.startActivity(intent);
    }


    @Override
    public void initData() {
        shareUtils.setActivity(this);
        shareUtils.setmUMShareListener(this);

        mImageShare.setOnClickListener(this);
        mImageZan.setOnClickListener(this);

        // Receives the URL with an empty title and 0 as the third argument; setActivity is given
        // this activity before playback starts.
        mDarenHomeVideoPlayView.setUp(mVideoUrl, "", 0);
        mDarenHomeVideoPlayView.setActivity(this);
        mDarenHomeVideoPlayView.startVideo();
    }

    /**
     * The three surface callbacks are empty, so surface changes need no work here.
     */
    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {

    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_video_share:
                shareUtils.setShareUrl(mShareUrl);
                shareUtils.setShareTitle(mShareTitle);
                shareUtils.setShareDescription(mShareDescription);
                shareUtils.show();
                break;
            case R.id.image_video_zan:
                // After a successful like, or when the Intent carried 1, a tap only shows a toast
                // and sends no request.
                if (isbrowse == 1) {
                    ToastUtils.showShort(getResources().getString(R.string.already_clicked_like));
                    return;
                }
                // pNodeid must be a numeric string, because Integer.parseInt throws
                // NumberFormatException otherwise; 4 is passed as a fixed argument.
                ChatRequst.getBrowseOrPraiseVideo(this,
                        Integer.parseInt(pNodeid), pinfoid, 4, this);
                // Runs right after the request is sent, without waiting for requestSuccess.
                DarenInfoMultipleAdapter.caseZan(position);
                break;
            default:
                break;
        }

    }

    @Override
    public void onBackPressed() {
        // When Jzvd consumes the back press, the activity is not finished.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing every player on pause stops playback once this screen leaves the foreground.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void requestSuccess(Object o) throws Exception {
        // Toggles between the two icons rather than forcing the selected one. For example,
        // isbrowse 0 starts with mIsBrowse false, so success shows video_zan_sel and isbrowse
        // becomes 1.
        if (mIsBrowse) {
            mImageZan.setImageResource(R.drawable.video_zan_nor);
            mIsBrowse = false;
        } else {
            mImageZan.setImageResource(R.drawable.video_zan_sel);
            mIsBrowse = true;
        }
        isbrowse = 1;
    }

    /**
     * A failed request leaves the icon and isbrowse unchanged, so the user can tap like again.
     */
    @Override
    public void requestFail(String s) throws Exception {

    }

    //分享取消
    @Override
    public void onCancel(SHARE_MEDIA shareMedia) {
        ToastUtils.showShort(getResources().getString(R.string.str_share_cancel));
    }

    //开始分享
    @Override
    public void onStart(SHARE_MEDIA shareMedia) {

    }

    //分享结果
    @Override
    public void onResult(SHARE_MEDIA shareMedia) {

    }

    //分享失败
    @Override
    public void onError(SHARE_MEDIA shareMedia, Throwable throwable) {
        // Strips every non-digit from the message and compares the rest to 2008; a message "error
        // 2008" gives "2008". On a match, the WEIXIN, WEIXIN_CIRCLE and QQ platforms show the
        // app-uninstall toast with that app's name, and other platforms show nothing. Any other
        // code shows the generic failure toast. An exception, such as one from a null message, is
        // only logged.
        try {
            Pattern pattern = Pattern.compile("[^0-9]");
            String str = pattern.matcher(throwable.getMessage()).replaceAll("").trim();
            if (str.equals("2008")) {
                if (shareMedia == SHARE_MEDIA.WEIXIN ||
                        shareMedia == SHARE_MEDIA.WEIXIN_CIRCLE) {
                    ToastUtils.showShort(String.format(getResources().getString(R.string.str_app_uninstall), getResources().getString(R.string.str_we_chat)));
                } else if (shareMedia == SHARE_MEDIA.QQ) {
                    ToastUtils.showShort(String.format(getResources().getString(R.string.str_app_uninstall), getResources().getString(R.string.str_qq)));
                }
            } else {
                ToastUtils.showShort(getResources().getString(R.string.str_share_fail));
            }
        } catch (Exception e) {
            LogUtils.eTag(e.getMessage());
        }

    }
}
