/*
 * Plays one video, full screen, from the path in the intent extra video_path, and lets the caller
 * learn whether the user asked to delete it. init sets the window flags, initView sizes the player
 * to two thirds of the screen height, and initData starts playback and hides the delete button for
 * network videos. Delete finishes with RESULT_OK and a delete extra, back finishes without a
 * result, and pausing the screen releases every player.
 */
package com.sh.believe.module.discovery.activity;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zwx.Jzvd;

import com.blankj.utilcode.util.ScreenUtils;
import com.sh.believe.BaseActivity;
import com.sh.believe.R;
import com.sh.believe.view.VideoPlayView;

public class VideoPreviewActivity extends BaseActivity {


    @BindView(R.id.rl_activity_video_preview_top)
    RelativeLayout mRlTop;
    @BindView(R.id.iv_activity_video_preview_back)
    ImageView mIvBack;
    @BindView(R.id.tv_activity_video_preview_delete)
    ImageView mTvDelete;
    @BindView(R.id.video)
    VideoPlayView video;
    private String video_path="";

    @Override
    public void init() {
        // requestWindowFeature only takes effect if it is called before the content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        //全屏，导航栏半透明效果
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void initView() {
        ButterKnife.bind(this);
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) video.getLayoutParams(); //取播放控件当前的布局参数
        linearParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;// 宽度占满
        // Multiplying first keeps integer precision: a 1000 px screen gives 2000 / 3 = 666 px.
        linearParams.height = ScreenUtils.getScreenHeight() * 2 / 3;// 高度为屏幕的三分之二

        video.setLayoutParams(linearParams); //使设置好的布局参数应用到播放控件


    }

    @Override
    public void initData() {
        video_path = this.getIntent().getStringExtra("video_path");
        String video_type = this.getIntent().getStringExtra("video_type");
        // Any other type keeps the delete button visible.
        if (video_type.equals("net_video")) {
            mTvDelete.setClickable(false);
            mTvDelete.setVisibility(View.GONE);
        }
        video.setUp(video_path, "", 0);
        video.startVideo();
    }


    @Override
    public void onBackPressed() {
        // When the player handles the back key itself, the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing here stops playback as soon as the screen leaves the foreground.
        Jzvd.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_preview;
    }


    @OnClick({R.id.iv_activity_video_preview_back, R.id.tv_activity_video_preview_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_activity_video_preview_back:
                finish();
                break;//返回
            case R.id.tv_activity_video_preview_delete://删除
                Intent intent = new Intent();
                // The caller reads the delete extra, set to finish, from the result intent.
                intent.putExtra("delete", "finish");
                //设置返回数据
                this.setResult(RESULT_OK, intent);
                //结束Activity
                this.finish();
                break;
        }
    }
}
