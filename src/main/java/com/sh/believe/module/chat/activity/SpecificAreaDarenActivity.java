/*
 * Shows a category as a row of tabs with one page per sub-category. actionStart passes the
 * category id, its title and a sub-category id to preselect. initData requests that category's
 * sub-categories with the activity itself as the callback, and requestSuccess builds one
 * SpecificAreaDarenFragment per sub-category plus a leading "all" page. The TabLayout is tied to
 * the ViewPager, and the tab whose id matches the preselected sub-category is selected. No pages
 * are built if the request fails, returns a non-positive result, or returns an empty list.
 */
package com.sh.believe.module.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.com.titlebar.widget.TitleBar;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.tabs.TabLayout;
import com.sh.believe.BaseActivity;
import com.sh.believe.R;
import com.sh.believe.module.chat.adapter.SpecificAreaDarenPagerAdapter;
import com.sh.believe.module.chat.bean.DarenClassificasBean;
import com.sh.believe.module.chat.fragment.SpecificAreaDarenFragment;
import com.sh.believe.network.HttpRequestCallback;
import com.sh.believe.network.chat.ChatRequst;

import java.util.ArrayList;
import java.util.List;

public class SpecificAreaDarenActivity extends BaseActivity implements HttpRequestCallback {
    /**
     * The extra keys are private; callers go through actionStart to supply them.
     */
    private static final String CLASSIFIC_ID = "classific_id";
    private static final String CLASSIFIC_NAME = "classific_name";
    private static final String CLASSIFIC_SECONDARY_ID = "classific_secondary_id";
    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.tab)
    TabLayout mTab;
    @BindView(R.id.vp_specific_area_daren)
    ViewPager mVpSpecific;
    /**
     * Category id and the sub-category to preselect; each defaults to 0 when its extra is absent.
     */
    private int id,secondaryId;

    public static void actionStart(Context context, int classificsId,String classificsName,int classificSecondaryId) {
        Intent intent = new Intent(context, SpecificAreaDarenActivity.class);
        intent.putExtra(CLASSIFIC_ID, classificsId);
        intent.putExtra(CLASSIFIC_NAME, classificsName);
        intent.putExtra(CLASSIFIC_SECONDARY_ID, classificSecondaryId);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        mTitleBar.setOnTitleBarClickListener(new TitleBar.OnTitleBarClickListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // Title bar action code 2 closes the screen; other actions are ignored.
                if (action == 2) {
                    finish();
                }

            }
        });
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        id = intent.getIntExtra(CLASSIFIC_ID, 0);
        secondaryId = intent.getIntExtra(CLASSIFIC_SECONDARY_ID, 0);
        showLoading("");
        // The activity is its own HttpRequestCallback, so the response arrives in requestSuccess
        // or requestFail below.
        ChatRequst.getClassificas(this, id, this);

        String classificsName = intent.getStringExtra(CLASSIFIC_NAME);
        mTitleBar.getCenterTextView().setText(classificsName);

    }



    @Override
    public int getLayoutId() {
        return R.layout.activity_specific_area_daren;
    }

    @Override
    public void requestSuccess(Object object) throws Exception {
       dissmissDialog();
        DarenClassificasBean bean = (DarenClassificasBean) object;

        if (bean.getResult() > 0) {
            List<DarenClassificasBean.DataBean> data = bean.getData();
            if (!ObjectUtils.isEmpty(data)) {
                // A synthetic "all" entry carrying the parent category id is inserted at index 0
                // before the loop, so fragments, tab titles and indices stay aligned. For example,
                // with sub-categories [A id 5, B id 7], id 2 and secondaryId 7, the list becomes
                // [all 2, A 5, B 7] and position ends at 2.
                DarenClassificasBean.DataBean dataBean = new DarenClassificasBean.DataBean();
                dataBean.setName(getResources().getString(R.string.str_all));
                dataBean.setId(id);
                data.add(0, dataBean);
                List<Fragment> list = new ArrayList<>();
                int position = 0;
                for (int i = 0; i < data.size(); i++) {
                    // The last matching index wins; with no match, position stays 0 and the "all"
                    // tab is selected.
                    if (data.get(i).getId()==secondaryId)
                        position=i;
                    SpecificAreaDarenFragment fragment = new SpecificAreaDarenFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", data.get(i).getId());
                    // The first page gets type 3 and the others type 1; each is passed to the
                    // fragment along with the id.
                    if (i == 0) {
                        bundle.putInt("type", 3);
                    } else {
                        bundle.putInt("type", 1);
                    }

                    fragment.setArguments(bundle);
                    list.add(fragment);
                }

                // The adapter receives both the fragment list and the data list, which have equal
                // length and the same order.
                SpecificAreaDarenPagerAdapter adapter = new SpecificAreaDarenPagerAdapter(getSupportFragmentManager(), list, data);
                mVpSpecific.setAdapter(adapter);
                mTab.setupWithViewPager(mVpSpecific);
                LogUtils.e("position",position);
                // Selection happens after setupWithViewPager because the tabs exist only once the
                // adapter is attached.
                mTab.getTabAt(position).select();


            }
        } else {
            // A non-positive result shows the server message and leaves the pager without pages.
            ToastUtils.showShort(bean.getMessage());
        }

    }

    @Override
    public void requestFail(String msg) throws Exception {
        // Only closes the loading dialog; the pager stays without pages.
        dissmissDialog();
    }
}
