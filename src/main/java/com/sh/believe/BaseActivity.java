/*
 * Base for pages that use ButterKnife and the shared GeneralNetModel. onCreate fixes the order of
 * the subclass hooks, and the class owns one loading dialog and a CompositeDisposable, both
 * released in onDestroy. Subclasses register RxJava subscriptions through subscribe so they end
 * with the page, and call showLoading and dissmissDialog in pairs around requests.
 */
package com.sh.believe;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.sh.believe.network.normal.GeneralNetModel;

import butterknife.ButterKnife;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 页面基类：onCreate 依次调用 init() → setContentView(getLayoutId()) → 绑定控件 → initView() → initData()。
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Set before init(), so subclasses can already use it there.
     */
    protected GeneralNetModel mNetModel;
    private QMUITipDialog mLoadingDialog;
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mNetModel = GeneralNetModel.getInstance();
        // Runs before setContentView so window features and Intent data are ready when the layout
        // inflates; ButterKnife.bind has to follow setContentView because it looks the views up in
        // the content.
        init();
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initView();
        initData();
    }

    /**
     * setContentView 之前的准备（主题、全屏、读取 Intent 等），默认不做事
     */
    public void init() {
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    /**
     * 显示加载框，已显示时只更新不重复弹出
     */
    public void showLoading(String msg) {
        // A finishing activity can't show a new window, so nothing is shown.
        if (isFinishing()) {
            return;
        }
        // An open dialog is dismissed and replaced by a new one carrying msg, so at most one
        // loading dialog is held at a time.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        mLoadingDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(msg)
                .create();
        mLoadingDialog.show();
    }

    public void dissmissDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        // Cleared even when the dialog isn't showing, so the next showLoading always builds a
        // fresh dialog.
        mLoadingDialog = null;
    }

    /**
     * 列表空数据时显示的视图（图片 + 文字）
     */
    public View getEmptyView(int drawableRes, String text) {
        // Inflated with no parent, so the caller attaches it, for example as a list's empty view.
        View view = LayoutInflater.from(this).inflate(R.layout.applogic_empty_view, null);
        ((ImageView) view.findViewById(R.id.applogic_iv_empty)).setImageResource(drawableRes);
        ((TextView) view.findViewById(R.id.applogic_tv_empty)).setText(text);
        return view;
    }

    /**
     * 收集订阅，页面销毁时统一取消
     */
    public void subscribe(Disposable disposable) {
        mDisposables.add(disposable);
    }

    @Override
    protected void onDestroy() {
        // The dialog is closed before the window goes away; clear() disposes every collected
        // subscription and leaves the container usable.
        dissmissDialog();
        mDisposables.clear();
        super.onDestroy();
    }
}
