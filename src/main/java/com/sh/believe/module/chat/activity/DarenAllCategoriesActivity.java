/*
 * Shows a vertical list of categories loaded from the network. `initView` makes the title bar's
 * back action close the screen and attaches an adapter built over `mDataBeanList`. `initData`
 * shows a loading dialog and requests the classifications, with this activity as the callback. On
 * success, the response items are appended to that list and copied into `ClassificBean` objects
 * that are handed to the adapter, and the list is redrawn. On failure, only the dialog is
 * dismissed.
 */
package com.sh.believe.module.chat.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.com.titlebar.widget.TitleBar;

import com.blankj.utilcode.util.ObjectUtils;
import com.sh.believe.BaseActivity;
import com.sh.believe.R;
import com.sh.believe.module.chat.adapter.AllCategoriesAdapter;
import com.sh.believe.module.chat.bean.AllCategoriesBean;
import com.sh.believe.module.chat.bean.DarenHomeInfoBean;
import com.sh.believe.network.HttpRequestCallback;
import com.sh.believe.network.chat.ChatRequst;

import java.util.ArrayList;
import java.util.List;

public class DarenAllCategoriesActivity extends BaseActivity implements HttpRequestCallback {


    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.ry_all_categories)
    RecyclerView mRyAllCategories;
    private AllCategoriesAdapter mAllCategoriesAdapter;
    /**
     * The same list instance is given to the adapter, so items added in `requestSuccess` reach the
     * adapter without building a new one.
     */
    private List<AllCategoriesBean.DataBean> mDataBeanList = new ArrayList<>();

    @Override
    public void initView() {

        mTitleBar.setOnTitleBarClickListener(new TitleBar.OnTitleBarClickListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // action 2 为左侧返回按钮
                if (action == 2) {
                    finish();
                }
            }
        });

        mRyAllCategories.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        mAllCategoriesAdapter = new AllCategoriesAdapter(R.layout.item_all_categories, mDataBeanList);
        mRyAllCategories.setAdapter(mAllCategoriesAdapter);
    }

    @Override
    public void initData() {
        showLoading("");
        // The activity passes itself in. As the `HttpRequestCallback`, it later gets either
        // `requestSuccess` or `requestFail`, and each one dismisses the loading dialog.
        ChatRequst.getClassifications(this, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_daren_all_categories;
    }

    @Override
    public void requestSuccess(Object data) throws Exception {
        dissmissDialog();
        // The empty view is set before the result is checked. If nothing is added below, because
        // the result is not positive or the data is empty, the adapter can show the no-data view.
        mAllCategoriesAdapter.setEmptyView(getEmptyView(R.drawable.norecord, getResources().getString(R.string.str_no_data)));
        // Assumes the response was parsed into `AllCategoriesBean`. Any other type throws
        // `ClassCastException`, which this method's `throws Exception` allows.
        AllCategoriesBean dataBean = (AllCategoriesBean) data;
        if (dataBean.getResult() > 0) {

            List<AllCategoriesBean.DataBean> data2 = dataBean.getData();
            // `ObjectUtils.isEmpty` is true for both a null list and an empty one, so neither case
            // changes the list.
            if (!ObjectUtils.isEmpty(data2)) {
                mDataBeanList.addAll(data2);
                // 转换为适配器使用的分类列表
                List<DarenHomeInfoBean.DataBean.ClassificBean> classificBeanList = new ArrayList<>();
                // Rebuilds the converted list from the whole accumulated `mDataBeanList`, not just
                // `data2`. For example, 3 fetched items give 3 `ClassificBean` objects, each
                // copying the id, name and picture.
                for (int i = 0; i < mDataBeanList.size(); i++) {
                    AllCategoriesBean.DataBean dataBean1 = mDataBeanList.get(i);
                    DarenHomeInfoBean.DataBean.ClassificBean classificBean = new DarenHomeInfoBean.DataBean.ClassificBean();
                    classificBean.setId(dataBean1.getId());
                    classificBean.setName(dataBean1.getName());
                    classificBean.setPic(dataBean1.getPic());
                    classificBeanList.add(classificBean);
                }
                mAllCategoriesAdapter.setClassificBeanList(classificBeanList);


                // Needed because the backing list was changed in place rather than through adapter
                // methods.
                mAllCategoriesAdapter.notifyDataSetChanged();
            }


        }

    }

    @Override
    public void requestFail(String msg) throws Exception {
        // The list and adapter stay as they were, and no empty view is set on this path.
        dissmissDialog();


    }
}
