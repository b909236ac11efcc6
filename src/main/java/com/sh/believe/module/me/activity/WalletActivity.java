/*
 * Shows the user's purse balances in a three-column grid and wallet services in a four-column
 * grid. initView builds both adapters empty and wires the taps: a balance opens
 * WalletDetailActivity with that purse's type and subid, and a service opens its URL in
 * WebActivity. initData fills the services once from the mypurse_menu config. onResume fetches the
 * balances every time the page comes to the front, so a balance changed elsewhere shows up when
 * the user returns.
 */
package com.sh.believe.module.me.activity;

import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.titlebar.widget.TitleBar;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sh.believe.BaseActivity;
import com.sh.believe.R;
import com.sh.believe.WebActivity;
import com.sh.believe.module.chat.bean.ConfigMenuBean;
import com.sh.believe.module.discovery.bean.WalletInfo;
import com.sh.believe.module.me.adapter.WalletBottomAdapter;
import com.sh.believe.module.me.adapter.WalletTopAdapter;
import com.sh.believe.network.HttpRequestCallback;
import com.sh.believe.network.business.BusinessCircleRequest;
import com.sh.believe.util.AppConfig;
import com.sh.believe.util.UrlUtils;

import java.util.List;

/**
 * 我的钱包：上方为各钱袋余额（点击进入钱包详情），下方为配置 mypurse_menu 中的钱包服务
 */
public class WalletActivity extends BaseActivity {

    /**
     * Log tag used only for failed balance requests.
     */
    private static final String TAG = "WalletActivity.class";
    private WalletTopAdapter topAdapter;
    private WalletBottomAdapter bottomAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet;
    }

    @Override
    public void initView() {
        TitleBar titleBar = findViewById(R.id.titleBar);
        titleBar.setOnTitleBarClickListener((view, clickType, title) -> {
            if (clickType == 2) {
                finish();
            }
        });
        RecyclerView rvTop = findViewById(R.id.rv_wallet_top);
        rvTop.setLayoutManager(new GridLayoutManager(this, 3));
        topAdapter = new WalletTopAdapter(R.layout.item_wallet_top);
        rvTop.setAdapter(topAdapter);
        topAdapter.setOnItemClickListener((adapter, view, position) -> {
            // getItem reads the adapter's current list, which onResume may have replaced since the
            // grid was first shown.
            WalletInfo.DataBean bean = topAdapter.getItem(position);
            Intent intent = new Intent(this, WalletDetailActivity.class);
            intent.putExtra(WalletDetailActivity.PURSE_TYPR, bean.getPursetype());
            intent.putExtra(WalletDetailActivity.SUBID, bean.getSubid());
            startActivity(intent);
        });

        RecyclerView rvBottom = findViewById(R.id.rv_wallet_bottom);
        rvBottom.setLayoutManager(new GridLayoutManager(this, 4));
        bottomAdapter = new WalletBottomAdapter(R.layout.item_wallet_bottom);
        rvBottom.setAdapter(bottomAdapter);
        bottomAdapter.setOnItemClickListener((adapter, view, position) -> {
            String url = bottomAdapter.getItem(position).getUrl();
            // Services without a URL are ignored; the others go through UrlUtils.getDynamicUrl
            // before opening.
            if (ObjectUtils.isNotEmpty(url)) {
                WebActivity.actionStart(this, UrlUtils.getDynamicUrl(url));
            }
        });
    }

    @Override
    public void initData() {
        // 菜单配置为 base64 编码的 ConfigMenuBean 列表 JSON，与钱包详情页读取的是同一项
        String json = new String(EncodeUtils.base64Decode(AppConfig.getConfigMypurse_menu()));
        // When there is no text, the services grid stays empty; otherwise Gson has to parse a JSON
        // array and throws if it cannot.
        if (ObjectUtils.isNotEmpty(json)) {
            List<ConfigMenuBean> menus = new Gson().fromJson(json, new TypeToken<List<ConfigMenuBean>>() {
            }.getType());
            bottomAdapter.setNewData(menus);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 每次回到前台重新读取余额
        BusinessCircleRequest.getPurse(this, new HttpRequestCallback() {
            @Override
            public void requestSuccess(Object result) throws Exception {
                List<WalletInfo.DataBean> data = ((WalletInfo) result).getData();
                // A null or empty list keeps the balances already shown instead of clearing them.
                if (!ObjectUtils.isEmpty(data)) {
                    topAdapter.setNewData(data);
                }
            }

            @Override
            public void requestFail(String msg) throws Exception {
                // Failures are only logged, and the grid keeps its previous data.
                LogUtils.eTag(TAG, msg);
            }
        });
    }
}
