/*
 * Shows the face capture layout and lets the user leave through the title bar or the back text.
 * Because the result is fixed in initView, it is already in place for either exit, including the
 * system back key.
 */
package com.sh.believe.baidufp;

import android.content.Intent;
import android.widget.TextView;

import cn.com.titlebar.widget.TitleBar;

import com.sh.believe.BaseActivity;
import com.sh.believe.R;

/**
 * 人脸采集页。人脸检测是设备能力，本构建中的人脸 SDK 替身不做检测，结果总是“未通过”：
 * 返回 RESULT_OK 且不带 bestimage_path，调用方据此提示未获取到活体照片。
 */
public class OfflineFaceActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_offline_face;
    }

    @Override
    public void initView() {
        // 无论如何离开本页，调用方收到的都是这一结果
        setResult(RESULT_OK, new Intent());
        TitleBar titleBar = findViewById(R.id.titleBar);
        titleBar.setOnTitleBarClickListener((view, clickType, title) -> {
            // Only click type 2 closes the page; other title bar clicks are ignored.
            if (clickType == 2) {
                finish();
            }
        });
        TextView tvBack = findViewById(R.id.tv_face_back);
        tvBack.setOnClickListener(v -> finish());
    }

    @Override
    public void initData() {

    }
}
