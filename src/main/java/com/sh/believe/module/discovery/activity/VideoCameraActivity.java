/*
 * Full-screen recording screen whose only view, the camera control, is bound by annotation. Its
 * only setup is the window styling in init.
 */
package com.sh.believe.module.discovery.activity;

import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;

import com.cjt2325.cameralibrary.JCameraView;
import com.sh.believe.BaseActivity;
import com.sh.believe.R;

/**
 * 录制小视频：全屏相机控件（控件由 VideoCameraActivity_ViewBinding 绑定，BaseActivity 调用绑定）
 */
public class VideoCameraActivity extends BaseActivity {

    @BindView(R.id.jcameraview)
    JCameraView mJCameraView;

    @Override
    public void init() {
        // requestWindowFeature only takes effect before the content view is set, so these flags
        // must be applied ahead of the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_camera;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }
}
