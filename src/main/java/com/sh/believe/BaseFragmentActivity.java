/*
 * Minimal base page: onCreate sets the layout, then calls initView and initData. Unlike
 * BaseActivity, it binds no views, creates no network model and holds no dialog or subscriptions.
 */
package com.sh.believe;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * 承载融云会话等 Fragment 的页面基类：setContentView(getLayoutId()) → initView() → initData()，
 * 子类自行绑定控件。
 */
public abstract class BaseFragmentActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initView();
        initData();
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();
}
