/*
 * Shows a full-window guide overlay. Circle positions from the "loc" intent extra are passed to
 * the GuideView. Tapping tv_know records the guide as seen in preferences and closes the screen
 * without an animation. The back key also closes it without an animation, but does not write that
 * flag.
 */
package com.sh.believe.module.me.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.sh.believe.R;
import com.sh.believe.view.GuideView;

public class MeGuideActivity extends Activity {
    private int[] mLocs;
    @BindView(R.id.tipView)
    GuideView mTipView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //隐藏标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_tip);
        // getIntArrayExtra returns null when the caller put no "loc" extra; the array goes to the
        // tip view unchanged.
        mLocs = getIntent().getIntArrayExtra("loc");
        // Must run after setContentView and before initView, because initView reads mTipView.
        ButterKnife.bind(this);
        QMUIStatusBarHelper.translucent(MeGuideActivity.this);
        initView();
    }

    private void initView() {
        mTipView.setCircleLocation(mLocs);
    }

    /**
     * 点击消失
     */
    @OnClick(R.id.tv_know)
    public void onClick() {
        // Only this button writes false under sp_guide_show in the sp_guide preferences file.
        SPUtils.getInstance("sp_guide").put("sp_guide_show",false);
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * 物理返回事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //不执行父类点击事件
            finish();
            overridePendingTransition(0, 0);
            return true;
        }else{
            return super.onKeyDown(keyCode, event);
        }
    }
}
