/*
 * Shows the user's purses as a swipeable header of cards, with a history fragment for the selected
 * purse below it. initData first reads three menu URLs from a base64-encoded JSON config. Each
 * onResume and each WalletChangeEvent then fetches the purses again and rebuilds one card per
 * purse. The card that matches the purse type and subid from the starting Intent is selected. The
 * page listener keeps the current position, purse id and type in step with swipes and tells the
 * fragment to reload, and datas and headerViewList are parallel lists indexed by pager position.
 */
package com.sh.believe.module.me.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.sh.believe.BaseActivity;
import com.sh.believe.R;
import com.sh.believe.WebActivity;
import com.sh.believe.module.chat.bean.ConfigMenuBean;
import com.sh.believe.module.discovery.activity.BusinessRechargeActivity;
import com.sh.believe.module.discovery.bean.WalletInfo;
import com.sh.believe.module.me.adapter.WalletPagerAdapter;
import com.sh.believe.module.me.bean.WalletChangeEvent;
import com.sh.believe.module.me.fragment.WalletTypeHisFragment;
import com.sh.believe.network.HttpRequestCallback;
import com.sh.believe.network.business.BusinessCircleRequest;
import com.sh.believe.util.AppConfig;
import com.sh.believe.util.UrlUtils;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WalletDetailActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.vp_header)
    ViewPager mVpHeader;
    @BindView(R.id.fr_container)
    FrameLayout mFrcontainer;
    /**
     * Card views for the pager, one per entry in datas at the same index; this list is handed to
     * the adapter once, so every change to it is followed by notifyDataSetChanged.
     */
    List<View> headerViewList = new ArrayList<>();
    WalletPagerAdapter mHeaderAdapter;
    String TAG = "WalletDetailActivity.class";
    /**
     * Starts as the Intent extra and is used to pick the initial card; after that it follows the
     * selected page.
     */
    int currentPurseType;
    /**
     * Intent extra keys that callers use to preselect a card by purse type and subid; both default
     * to 0 when absent.
     */
    public static final String PURSE_TYPR = "PURSE_TYPE";
    public static final String SUBID = "SUBID";
    List<WalletInfo.DataBean> datas = new ArrayList<>();
    /**
     * Position and purse id of the selected card, written both by the fetch callback and by
     * onPageSelected.
     */
    int currentPosition = 0;
    int currentPurseid = 0;
    int currentSubid = 0;
    WalletTypeHisFragment walletTypeHisFragment;
    String extractionCodeUrl;
    String rechargeCodeUrl;
    String redemptionAreaUrl;

    @Override
    public void initView() {
        QMUIStatusBarHelper.isFullScreen(this);
        EventBus.getDefault().register(this);
        currentPurseType = getIntent().getIntExtra(PURSE_TYPR, 0);
        currentSubid = getIntent().getIntExtra(SUBID, 0);
        LogUtils.eTag(TAG, currentPurseType);
        mHeaderAdapter = new WalletPagerAdapter(headerViewList);
        mVpHeader.setAdapter(mHeaderAdapter);
        mVpHeader.setPageMargin(SizeUtils.dp2px(10));
        mVpHeader.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // datas is indexed like the pager because both lists are filled in the same loop
                // in initHeaderView.
                currentPurseType = datas.get(position).getPursetype();
                currentPosition = position;
                currentPurseid = datas.get(position).getPurseid();
                String purseunitname = datas.get(position).getPurseunitname();
                // Still null until the first successful fetch creates and adds the fragment.
                if (walletTypeHisFragment != null) {
                    walletTypeHisFragment.refreshData(currentPurseid, purseunitname);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The header is rebuilt on every resume, so balances changed on other screens show up on
        // return.
        initHeaderView();
    }

    private void initHeaderView() {
        BusinessCircleRequest.getPurse(this, new HttpRequestCallback() {
            @Override
            public void requestSuccess(Object result) throws Exception {
                WalletInfo walletInfo = (WalletInfo) result;
                List<WalletInfo.DataBean> data = walletInfo.getData();
                // An empty or null list returns here, leaving the previous cards and selection in
                // place.
                if (ObjectUtils.isEmpty(data)) {
                    return;
                }
                // Both lists are cleared together so their indexes stay aligned with the pager
                // positions.
                datas.clear();
                headerViewList.clear();
                datas.addAll(data);
                String purseUnitName = "";
                for (int i = 0; i < data.size(); i++) {
                    View headerView = LayoutInflater.from(WalletDetailActivity.this).inflate(R.layout.view_pager_header_wallet_v, null, false);
                    RelativeLayout container = headerView.findViewById(R.id.rl_container);
                    // A local background is shown first and is replaced once Glide delivers the
                    // bgpic image.
                    container.setBackground(ContextCompat.getDrawable(WalletDetailActivity.this, R.drawable.personal_wallet_v));
                    TextView tvPurseName = headerView.findViewById(R.id.tv_purse_name);
                    ImageView ivIssue = headerView.findViewById(R.id.iv_v_issue);
                    TextView tvMoney = headerView.findViewById(R.id.tv_v_money);
                    QMUIRoundButton qbTop = headerView.findViewById(R.id.qb_top);
                    QMUIRoundButton qbBottom = headerView.findViewById(R.id.qb_bottom);
                    WalletInfo.DataBean bean = data.get(i);
                    int purseType = bean.getPursetype();
                    int subid = bean.getSubid();
                    // Truncates toward zero to two places, so 12.349 shows as "12.34" and never
                    // rounds up past the held amount.
                    String balance = bean.getBalance().setScale(2, RoundingMode.DOWN).toString();
                    String purseName = bean.getPursename();
                    String bgpic = bean.getBgpic();
                    // If no card matches, currentPosition and currentPurseid keep their earlier
                    // values and purseUnitName stays empty.
                    if (purseType == currentPurseType && subid == currentSubid) {
                        currentPosition = i;
                        currentPurseid = bean.getPurseid();
                        purseUnitName = bean.getPurseunitname();
                    }
                    Glide.with(WalletDetailActivity.this)
                            .asDrawable()
                            .load(bgpic)
                            .into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                    container.setBackground(resource);
                                }
                            });
                    tvPurseName.setText(String.format(getResources().getString(R.string.str_account_balance), purseName));
                    tvMoney.setText(balance);
                    ivIssue.setOnClickListener(view -> jumpToWebActivity());
                    qbTop.setOnClickListener(view -> {
                        // These click branches use the same type/subid pairs as the label branches
                        // further down, so a new purse case has to be added to both.
                        if (purseType == -1 && subid == 0) {
                            Intent intent = new Intent(WalletDetailActivity.this, BusinessRechargeActivity.class);
                            startActivity(intent);
                        } else if (purseType == 4 && subid == 0) {
                            Intent intent = new Intent(WalletDetailActivity.this, WebActivity.class);
                            // The URL comes from initData and is null if the config had no
                            // matching menu entry.
                            intent.putExtra("intent_to_web_activity_url", UrlUtils.getDynamicUrl(rechargeCodeUrl));
                            startActivity(intent);
                        } else if (purseType == 65 && subid == 0) {
                            Intent intent = new Intent(WalletDetailActivity.this, WebActivity.class);
                            intent.putExtra("intent_to_web_activity_url", UrlUtils.getDynamicUrl(redemptionAreaUrl));
                            startActivity(intent);
                        } else if (purseType == 3 && subid == 11) {
                            BusinessRechargeActivity.actionStart(WalletDetailActivity.this, 1);
                        } else {
                            // Any other purse opens the detail URL carried by its own bean,
                            // although its top button is hidden further down.
                            Intent intent = new Intent(WalletDetailActivity.this, WebActivity.class);
                            intent.putExtra("intent_to_web_activity_url", bean.getDetailurl());
                            startActivity(intent);
                        }
                    });
                    // The listener is attached to every card, but the code only sets this button's
                    // visibility for the type 4 and type 65 cases with subid 0.
                    qbBottom.setOnClickListener(view -> {
                        Intent intent = new Intent(WalletDetailActivity.this, WebActivity.class);
                        intent.putExtra("intent_to_web_activity_url", UrlUtils.getDynamicUrl(extractionCodeUrl));
                        startActivity(intent);
                    });
                    if (purseType == -1 && subid == 0) {
                        qbTop.setText(getResources().getString(R.string.str_recharge));
                        qbTop.setTextColor(Color.parseColor("#34B4A3"));
                    } else if (purseType == 4 && subid == 0) {
                        qbTop.setText(getResources().getString(R.string.str_recharge));
                        qbTop.setTextColor(ContextCompat.getColor(WalletDetailActivity.this, android.R.color.black));
                        qbBottom.setText(getResources().getString(R.string.extraction_code));
                        qbBottom.setVisibility(View.VISIBLE);
                    } else if (purseType == 65 && subid == 0) {
                        qbTop.setText(getResources().getString(R.string.str_redemption_area));
                        qbTop.setTextColor(Color.parseColor("#FB5E6D"));
                        qbBottom.setVisibility(View.GONE);
                    } else if (purseType == 3 && subid == 11) {
                        qbTop.setText(getResources().getString(R.string.str_recharge));
                        qbTop.setTextColor(Color.parseColor("#34B4A3"));
                    } else {
                        // Purses outside the listed pairs get no top button.
                        qbTop.setVisibility(View.GONE);
                    }
                    headerViewList.add(headerView);
                }
                mHeaderAdapter.notifyDataSetChanged();
                // The fragment is built for the matched purse before the pager moves, so the
                // listener refreshes this new instance.
                walletTypeHisFragment = WalletTypeHisFragment.getInstance(currentPurseid, purseUnitName);
                FragmentUtils.add(getSupportFragmentManager(),
                        walletTypeHisFragment,
                        R.id.fr_container);
                // onPageSelected fires only if this differs from the pager's current item;
                // otherwise the fragment keeps the data it was created with.
                mVpHeader.setCurrentItem(currentPosition);
            }

            @Override
            public void requestFail(String msg) throws Exception {
                LogUtils.eTag(TAG, msg);
            }
        });
    }

    /**
     * Opens the purse introduction page, whose URL is stored base64-encoded in the config; nothing
     * happens when that value is empty.
     */
    final void jumpToWebActivity() {
        String configPurseintr = AppConfig.getConfigPurseintr();
        if (!ObjectUtils.isEmpty(configPurseintr)) {
            WebActivity.actionStart(this, new String(EncodeUtils.base64Decode(configPurseintr)));
        }
    }

    @Override
    public void initData() {
        // The decoded value is a JSON array of menu entries, and each entry's funName decides
        // which of the three URL fields receives its url.
        String configMypurse = new String(EncodeUtils.base64Decode(AppConfig.getConfigMypurse_menu()));
        LogUtils.eTag(TAG, configMypurse);
        Gson gson = new Gson();
        List<ConfigMenuBean> configMenuBeans = gson.fromJson(configMypurse, new TypeToken<List<ConfigMenuBean>>() {
        }.getType());
        // Entries with any other funName are ignored, and a later duplicate overwrites an earlier
        // one.
        for (ConfigMenuBean configMenuBean : configMenuBeans) {
            String funName = configMenuBean.getFunName();
            if (funName.equals("home_exchange")) {
                redemptionAreaUrl = configMenuBean.getUrl();
            } else if (funName.equals("personal_tqmcode")) {
                extractionCodeUrl = configMenuBean.getUrl();
            } else if (funName.equals("personal_exchargecode")) {
                rechargeCodeUrl = configMenuBean.getUrl();
            }
        }

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void walletChange(WalletChangeEvent walletChangeEvent) {
        // Clearing and notifying first empties the pager straight away, before the asynchronous
        // fetch fills it again.
        datas.clear();
        headerViewList.clear();
        mHeaderAdapter.notifyDataSetChanged();
        initHeaderView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView, so this activity stops receiving wallet-change
        // events once it is gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet_detail;
    }
}
