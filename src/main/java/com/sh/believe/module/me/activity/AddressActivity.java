/*
 * Shows the user's shipping addresses in a list. It reloads the list from the server on each
 * resume. An empty reply shows a placeholder view in place of the list. The add button opens
 * AddAddressActivity empty, and an item's edit control opens it with that item. When the intent
 * type extra matches TYPE_WEBACTIVITY, tapping an item returns the chosen address to the caller.
 */
package com.sh.believe.module.me.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.titlebar.widget.TitleBar;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sh.believe.BaseActivity;
import com.sh.believe.R;
import com.sh.believe.entity.AddressInfo;
import com.sh.believe.module.me.adapter.AddressAdapter;
import com.sh.believe.network.ModelCallback;
import com.sh.believe.network.normal.BaseResponse;

import java.util.List;

/**
 * 收货地址
 */
public class AddressActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener
        , BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.ll_noAddress)
    LinearLayout llNoAddress;
    @BindView(R.id.rv_address)
    RecyclerView rvAddress;
    @BindView(R.id.tv_addAddress)
    TextView tvAddAddress;
    /**
     * The adapter is set up in initView and filled again after each successful load.
     */
    private AddressAdapter mAddressAdapter;
    //webactivity 跳转进入
    public static final String TYPE_WEBACTIVITY = "type_webactivity ";
    public static final String INTENT_TYPE = "intent_type";
    /**
     * Intent type read in initData; it is compared with TYPE_WEBACTIVITY when an item is tapped.
     */
    private String type;

    @Override
    public int getLayoutId() {
        return R.layout.activity_address;
    }

    @Override
    public void initView() {
        titleBar.setOnTitleBarClickListener((v, action, extra) -> {
            if (action == 2) {
                finish();
            }
        });
        rvAddress.setLayoutManager(new LinearLayoutManager(this));
        // This screen handles both child-view and whole-row clicks.
        mAddressAdapter = new AddressAdapter(R.layout.item_address);
        mAddressAdapter.setOnItemChildClickListener(this);
        mAddressAdapter.setOnItemClickListener(this);
        rvAddress.setAdapter(mAddressAdapter);
    }

    @Override
    public void initData() {
        // The value is null when the caller put no type extra, which leaves item taps with no
        // effect.
        type = getIntent().getStringExtra(INTENT_TYPE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here, not once at creation, means addresses added, edited or deleted on the
        // other screen appear on return.
        getAddressList();
    }

    @OnClick({R.id.tv_addAddress})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_addAddress) {
            // No extras are passed, so AddAddressActivity opens in create mode.
            startActivity(new Intent(this, AddAddressActivity.class));
        }
    }

    /**
     * 获取收货地址列表
     */
    private void getAddressList() {
        mNetModel.getAddress(this, true, new ModelCallback<BaseResponse<List<AddressInfo>>>() {
            @Override
            public void onSuccess(BaseResponse<List<AddressInfo>> response) {
                // A null or empty list hides the RecyclerView and shows the placeholder. The old
                // adapter data is kept but hidden.
                if (ObjectUtils.isEmpty(response.getData())) {
                    llNoAddress.setVisibility(View.VISIBLE);
                    rvAddress.setVisibility(View.GONE);
                } else {
                    llNoAddress.setVisibility(View.GONE);
                    rvAddress.setVisibility(View.VISIBLE);
                    // Replaces the whole list with the server's data.
                    mAddressAdapter.setNewData(response.getData());
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                ToastUtils.showShort(errorMsg);
            }
        });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the edit control reacts; other child clicks are ignored.
        if (view.getId() == R.id.tv_edit) {
            AddressInfo info = mAddressAdapter.getData().get(position);
            AddAddressActivity.actionStart(this, info);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Outside web mode this lookup is the only effect, because a row tap does nothing.
        AddressInfo addressInfo = mAddressAdapter.getItem(position);
        // A result is set only in that mode, under "address". The screen then closes, which
        // delivers the result.
        if (ObjectUtils.isNotEmpty(type) && type.equals(TYPE_WEBACTIVITY)) {
            Intent intent = new Intent();
            intent.putExtra("address", addressInfo);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
