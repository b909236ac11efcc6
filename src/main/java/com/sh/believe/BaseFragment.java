/*
 * Base for fragments in pagers: it inflates and binds the layout, runs initView then initData, and
 * calls lazyLoadData once per created view, only when the view exists and the user visible hint is
 * true. onCreateView, setUserVisibleHint and onDestroyView share the two flags, so whichever comes
 * last, view creation or becoming visible, triggers the load. The fragment owns its loading dialog
 * but builds it on the host activity.
 */
package com.sh.believe;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.sh.believe.network.normal.GeneralNetModel;

import butterknife.ButterKnife;

/**
 * Fragment 基类：onCreateView 加载 getLayoutId() 并绑定控件，再 initView()、initData()；
 * 第一次对用户可见时调用 lazyLoadData()。
 */
public abstract class BaseFragment extends Fragment {

    protected FragmentActivity hostActivity;
    protected GeneralNetModel mNetModel;
    private QMUITipDialog mLoadingDialog;
    /**
     * True between onCreateView and onDestroyView.
     */
    private boolean isViewCreated;
    /**
     * Guards lazyLoadData so it runs at most once until the view is destroyed.
     */
    private boolean isDataLoaded;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Cached so showLoading can build the dialog on the host; it stays null if the fragment
        // was never attached.
        hostActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        mNetModel = GeneralNetModel.getInstance();
        ButterKnife.bind(this, view);
        initView(view, savedInstanceState);
        initData();
        isViewCreated = true;
        // Covers a fragment that is already visible when its view is created, such as the first
        // page of a pager.
        tryLazyLoad();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Can arrive before the view exists; isViewCreated is then false and the load waits for
        // onCreateView.
        tryLazyLoad();
    }

    private void tryLazyLoad() {
        // Example: an offscreen pager page is created with the hint false, so nothing loads;
        // swiping to it sets the hint true and loads once; swiping away and back again loads
        // nothing more.
        if (isViewCreated && !isDataLoaded && getUserVisibleHint()) {
            isDataLoaded = true;
            lazyLoadData();
        }
    }

    public abstract int getLayoutId();

    public abstract void initView(View view, Bundle savedInstanceState);

    public abstract void initData();

    /**
     * 第一次可见时加载数据
     */
    protected abstract void lazyLoadData();

    public void showLoading(String msg) {
        if (hostActivity == null || hostActivity.isFinishing()) {
            return;
        }
        dissmissDialog();
        mLoadingDialog = new QMUITipDialog.Builder(hostActivity)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(msg)
                .create();
        mLoadingDialog.show();
    }

    public void dissmissDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        mLoadingDialog = null;
    }

    @Override
    public void onDestroyView() {
        dissmissDialog();
        // Both flags are reset so a recreated view loads again the next time it becomes visible.
        isViewCreated = false;
        isDataLoaded = false;
        super.onDestroyView();
    }
}
