/*
 * Shows the signed-in user's own page: avatar, name, account code and signature, a horizontal row
 * of purse entries, and a vertical menu. The menu's header holds a second horizontal purse row,
 * and its items come from a base64-encoded JSON menu config. initView builds every adapter, and
 * initData then reads cached profile values and fills the menu list, so initView must run first
 * because parseConfigData notifies the adapter. refreshData reloads profile and purse data
 * whenever the page becomes visible or a screen launched with REQUEST_FOR_REFRESH returns. Name
 * and avatar changes arrive over EventBus and are pushed into RongIM's user cache, using nodeid,
 * showName and headUrl as the last known values.
 */
package com.sh.believe.module.me;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ViewUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.sh.believe.BaseFragment;
import com.sh.believe.R;
import com.sh.believe.WebActivity;
import com.sh.believe.common.Constant;
import com.sh.believe.module.addressbook.adapter.MeHeadAdapter;
import com.sh.believe.module.addressbook.adapter.MeMenuHeadAdapter;
import com.sh.believe.module.chat.bean.ConfigBean;
import com.sh.believe.module.chat.bean.MineMenuBean;
import com.sh.believe.module.discovery.bean.MePurseBean;
import com.sh.believe.module.me.activity.AboutActivity;
import com.sh.believe.module.me.activity.AuthenticationActivity;
import com.sh.believe.module.me.activity.AutomaticRechargeActivity;
import com.sh.believe.module.me.activity.MeGuideActivity;
import com.sh.believe.module.me.activity.MyQrCodeActivity;
import com.sh.believe.module.me.activity.PersonalInformationActivity;
import com.sh.believe.module.me.activity.ReceivingMagnificationActivity;
import com.sh.believe.module.me.activity.SettingActivity;
import com.sh.believe.module.me.activity.WalletActivity;
import com.sh.believe.module.me.activity.WalletDetailActivity;
import com.sh.believe.module.me.adapter.MeMenuAdapter;
import com.sh.believe.module.me.bean.LoginInfo;
import com.sh.believe.module.me.bean.UserInfoEvent;
import com.sh.believe.network.HttpRequestCallback;
import com.sh.believe.network.ModelCallback;
import com.sh.believe.network.business.BusinessCircleRequest;
import com.sh.believe.network.normal.BaseResponse;
import com.sh.believe.util.AppConfig;
import com.sh.believe.util.AppDataUtils;
import com.sh.believe.util.GlideUtils;
import com.sh.believe.util.UrlUtils;
import com.sh.believe.util.UserInfoUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的界面
 */
public class MeFragment extends BaseFragment {
    /**
     * Request code for every screen whose return should reload data; onActivityResult acts on it
     * without checking the result code.
     */
    private static final int REQUEST_FOR_REFRESH = 1000;
    /**
     * Tag for the menu-config log; it is the fully qualified class name.
     */
    private static final String TAG = MeFragment.class.getName();

    @BindView(R.id.iv_fragment_me_photo)
    QMUIRadiusImageView mIvPhoto;//头像
    @BindView(R.id.tv_fragment_me_name)
    TextView mTvMeName;//昵称
    @BindView(R.id.tv_fragment_me_nodecode)
    TextView mTvNodeCode;//用户账号
    @BindView(R.id.ry_fragment_me)
    RecyclerView mRytMe;
    @BindView(R.id.rvHead)
    RecyclerView mRvHead;
    @BindView(R.id.tv_fragment_me_signature)
    TextView mTvSignature;
    private MeMenuAdapter adapter;
    private MeHeadAdapter headAdapter;
    private MeMenuHeadAdapter headMenuAdapter;
    /**
     * Plain display name without the signature, reused as the RongIM name when only the avatar
     * changes.
     */
    private String showName;
    /**
     * User id read once in initData and used as the RongIM user id in both event branches.
     */
    private String nodeid;
    /**
     * Latest avatar URL, seeded from preferences and replaced on each change_photo event, so a
     * later name change sends the current avatar.
     */
    private String headUrl;
    /**
     * Horizontal purse row inside the menu header; its on-screen rectangle is what the guide
     * screen highlights.
     */
    private RecyclerView mHeadItemRv;
    private boolean paused;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    protected void lazyLoadData() {
    }

    /**
     * Runs each time a paging host makes this fragment visible, refreshing the signature text and
     * then reloading profile and purse data with network access allowed.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            String signature = UserInfoUtils.getMyselfSignature();
            // A stored literal "null" string counts as no signature, so the default signature text
            // is shown in the format string instead.
            if (ObjectUtils.isEmpty(signature) || signature.equals("null")) {
                mTvSignature.setText(String.format(getResources().getString(R.string.str_signature_format), getResources().getString(R.string.str_default_signature_show)));
            } else {
                mTvSignature.setText(String.format(getResources().getString(R.string.str_signature_format), signature));

            }
            refreshData(true);
        }
    }

    /**
     * Runs only while the sp_guide_show flag in the sp_guide preferences is unset or true. It
     * waits 500 ms so both rows have been laid out, then starts MeGuideActivity with the geometry
     * of the two rows.
     */
    private void showGuideView() {
        if (SPUtils.getInstance("sp_guide").getBoolean("sp_guide_show", true)) {
            mRvHead.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ViewUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Bounds of the top row relative to its parent, not the screen.
                            int left = mRvHead.getLeft();
                            int right = mRvHead.getRight();
                            int top = mRvHead.getTop();
                            int b = mRvHead.getBottom();

                            int[] location = new int[2];
                            // Screen coordinates of the header purse row, unlike the
                            // parent-relative values above.
                            mHeadItemRv.getLocationOnScreen(location);
                            int x = location[0];
                            int y = location[1];
                            int measuredHeight = mHeadItemRv.getHeight();
                            int measuredWidth = mHeadItemRv.getWidth();
                            Log.e("test", "\nheight: " + measuredHeight + "\nwidth:" + measuredWidth + "\nx" + x + "\ny" + y);
                            // Eight ints: top-row left, top, right, bottom, then the header row's
                            // screen rectangle; a 1000×200 row at (40, 600) adds 40, 600, 1040,
                            // 800.
                            int[] loc = {left, top, right, b, x, y, x + measuredWidth, y + measuredHeight};
                            Intent intent = new Intent(getActivity(), MeGuideActivity.class);
                            intent.putExtra("loc", loc);
                            startActivity(intent);
                        }
                    });
                }
            }, 500);
        }
    }

    /**
     * 刷新用户信息与钱袋子数据
     */
    private void refreshData(boolean requestDataFromNetwork) {
        // With no logged-in user nothing is requested; the flag is passed only to getMyInfo, while
        // getPurse always calls the network.
        if (AppDataUtils.hasLogin()) {
            getMyInfo(requestDataFromNetwork);
            getPurse();
        }
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        //圆形头像
        mIvPhoto.setCircle(Constant.isCircleHead);
        // Paired with the unregister in onDestroy; needed so receiverDeleteFriendNotice receives
        // UserInfoEvent on the main thread.
        EventBus.getDefault().register(this);
        //菜单
        initRyMeModel();
    }

    private void initRyMeModel() {
        //初始化recycleView
        View headerItemView = getLayoutInflater().inflate(R.layout.header_me_menu, null, false);
        mHeadItemRv = (RecyclerView) headerItemView.findViewById(R.id.recyclerView);
        mHeadItemRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // The adapter holds mMenuHeadBeans by reference, so getPurse refills that list in place
        // and only notifies.
        headMenuAdapter = new MeMenuHeadAdapter(R.layout.item_me_menu_head, mMenuHeadBeans);
        mHeadItemRv.setAdapter(headMenuAdapter);
        headerItemView.findViewById(com.sh.believe.R.id.tv_enterCodeLibrary).setOnClickListener(
                v -> startActivity(new Intent(hostActivity, WalletActivity.class)));
        // A non-empty clickurl opens a web page. Otherwise WalletDetailActivity receives the purse
        // type and sub id, and either screen is started for result so returning refreshes the
        // balances.
        headMenuAdapter.setOnItemClickListener((baseQuickAdapter, view1, position) -> {
            MePurseBean.DataBean dataBean = mMenuHeadBeans.get(position);
            String clickurl = dataBean.getClickurl();
            if (!ObjectUtils.isEmpty(clickurl)) {
                jumpToWebActivity(UrlUtils.getDynamicUrl(UserInfoUtils.getH5ConfigLocalUrlOrOnLineUrl(getActivity(), clickurl)));
                return;
            }
            int pursetype = dataBean.getPursetype();
            int subid = dataBean.getSubid();
            Intent intent = new Intent(getActivity(), WalletDetailActivity.class);
            intent.putExtra("PURSE_TYPE", pursetype);
            intent.putExtra("SUBID", subid);
            startActivityForResult(intent, REQUEST_FOR_REFRESH);
        });
        //初始化recycleView
        View footerItemView = getLayoutInflater().inflate(R.layout.footer_me_menu, null, false);
        mRytMe.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Backed by menuBeanList, which parseConfigData fills after this call.
        adapter = new MeMenuAdapter(R.layout.item_my_menu, menuBeanList);
        adapter.addFooterView(footerItemView);
        adapter.addHeaderView(headerItemView);
        mRytMe.setAdapter(adapter);
        // Known menu keys open native screens. Any other key opens its menu URL as a web page, or
        // shows the "developing" toast when that URL is empty.
        adapter.setListener((menukey, menuUrl) -> {
            switch (menukey) {
                //通用接收倍率
                case "tyjsbl":
                    Intent magnificationIntent = new Intent(hostActivity, ReceivingMagnificationActivity.class);
                    magnificationIntent.putExtra("intent_type", "intent_setting_general_purpose_magnification");
                    startActivity(magnificationIntent);
                    break;
                //gyxx 关于信息
                case "gyxx":
                    startActivity(new Intent(hostActivity, AboutActivity.class));
                    break;

                //rzzl 认证资料
                case "rzzl":
                    startActivity(new Intent(getActivity(), AuthenticationActivity.class));
                    break;
                //zddhvd 自动兑换充值
                case "zddhvd":
                    startActivity(new Intent(hostActivity, AutomaticRechargeActivity.class));
                    break;

                // This key always shows the "developing" toast, even when it carries a URL.
                case "xxdr":
                    ToastUtils.showShort(getResources().getString(R.string.str_developing));
                    break;
                default:
                    //更多功能
                    if (ObjectUtils.isEmpty(menuUrl)) {
                        ToastUtils.showShort(getResources().getString(R.string.str_developing));
                        break;
                    }
                    jumpToWebActivity(UrlUtils.getDynamicUrl(UserInfoUtils.getH5ConfigLocalUrlOrOnLineUrl(getActivity(), menuUrl)));
            }
        });
        mRvHead.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        headAdapter = new MeHeadAdapter(R.layout.item_me_head, mHeadBeans);
        mRvHead.setAdapter(headAdapter);
        // The top row's URLs skip UrlUtils.getDynamicUrl, and an item has no native fallback,
        // unlike the header row.
        headAdapter.setOnItemClickListener((baseQuickAdapter, view1, position) -> {
            jumpToWebActivity(UserInfoUtils.getH5ConfigLocalUrlOrOnLineUrl(getActivity(), mHeadBeans.get(position).getClickurl()));
        });
    }

    /**
     * 跳转到web界面
     *
     * @param action 链接
     */
    private void jumpToWebActivity(String action) {
        // Started for result, so returning from any web page triggers a refresh through
        // onActivityResult.
        Intent tabIntent = new Intent(getActivity(), WebActivity.class);
        tabIntent.putExtra("intent_to_web_activity_url", action);
        startActivityForResult(tabIntent, REQUEST_FOR_REFRESH);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both wallet detail and web pages use the same request code, so any return, including a
        // cancel, reloads profile and purse data.
        switch (requestCode) {
            case REQUEST_FOR_REFRESH:
                //改变需要刷新数据的不同分支
                refreshData(true);
                break;
        }
    }

    @Override
    public void initData() {
        // Cached profile values are read from the believe_user_info preferences with empty
        // defaults; an empty headUrl leaves Glide's default options to handle the avatar.
        nodeid = SPUtils.getInstance("believe_user_info").getString("node_id", "");
        headUrl = SPUtils.getInstance("believe_user_info").getString("profile_picture", "");
        Glide.with(hostActivity).load(headUrl).apply(GlideUtils.getOptions()).into(mIvPhoto);
        showName = UserInfoUtils.getNickNameOrNodeName(UserInfoUtils.getMyselfNickName(), UserInfoUtils.getMyselfNodename());
        mTvMeName.setText(showName);
        mTvNodeCode.setText(String.format(getResources().getString(R.string.str_believe_account), UserInfoUtils.getMyselfNodecode()));
        // Must run after initView because it notifies adapter.
        parseConfigData();
    }

    /**
     * Shared by reference with MeMenuAdapter and only appended to here, never cleared.
     */
    private List<MineMenuBean> menuBeanList = new ArrayList<>();

    /**
     * 解析数据
     */
    private void parseConfigData() {
        //优先读取本地配置
        String pxinmymenu = AppConfig.getConfigPxinmymenu();
        // The local config is decoded first; if it decodes to an empty string, the menu is fetched
        // from the server instead.
        String json = new String(EncodeUtils.base64Decode(pxinmymenu));
        Log.e(TAG, "parseConfigData: " + json);
        if (ObjectUtils.isNotEmpty(json)) {
            Gson gson = new Gson();
            // The decoded text must be a JSON array of MineMenuBean objects; each bean supplies
            // the menukey and URL used by the adapter listener.
            List<MineMenuBean> mineMenuBeanList = gson.fromJson(json, new TypeToken<List<MineMenuBean>>() {
            }.getType());
            menuBeanList.addAll(mineMenuBeanList);
            adapter.notifyDataSetChanged();
        } else {
            //本地获取不成功时，调用接口重新获取config
            AppConfig.getNewConfig(getActivity(), new HttpRequestCallback<ConfigBean.DataBean>() {
                @Override
                public void requestSuccess(ConfigBean.DataBean data) throws Exception {
                    String pxinmymenuContent = data.getPxinmymenu();
                    Gson gson = new Gson();
                    List<MineMenuBean> mineMenuBeanList = gson.fromJson(new String(EncodeUtils.base64Decode(pxinmymenuContent)), new TypeToken<List<MineMenuBean>>() {
                    }.getType());
                    menuBeanList.addAll(mineMenuBeanList);
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void requestFail(String errorMsg) throws Exception {
                    ToastUtils.showShort(errorMsg);
                }
            });
        }

    }

    /**
     * Backs the horizontal row inside the menu header; filled from index 1 of the purse response.
     */
    private List<MePurseBean.DataBean> mMenuHeadBeans = new ArrayList<>();
    /**
     * Backs the top mRvHead row; filled from index 0 of the purse response.
     */
    private List<MePurseBean.DataBean> mHeadBeans = new ArrayList<>();

    private void getPurse() {
        BusinessCircleRequest.getPurse2(getActivity(), new HttpRequestCallback<MePurseBean>() {
            @Override
            public void requestSuccess(MePurseBean normalResponse) throws Exception {
                // getData() is a list of lists: index 1 feeds the header row and index 0 the top
                // row. An empty inner list leaves that row's old items in place, and the guide
                // check runs only after the header row has items to highlight.
                if (!ObjectUtils.isEmpty(normalResponse.getData().get(1))) {
                    mMenuHeadBeans.clear();
                    mMenuHeadBeans.addAll(normalResponse.getData().get(1));
                    headMenuAdapter.notifyDataSetChanged();
                    showGuideView();
                }
                if (!ObjectUtils.isEmpty(normalResponse.getData().get(0))) {
                    mHeadBeans.clear();
                    mHeadBeans.addAll(normalResponse.getData().get(0));
                    headAdapter.notifyDataSetChanged();
                }
            }

            // On failure both rows keep their previous contents; only the progress dialog is
            // dismissed.
            @Override
            public void requestFail(String errorMsg) throws Exception {
                //关闭进度提示
                dissmissDialog();

            }
        });
    }

    private void getMyInfo(boolean requestDataFromNetwork) {
        // The flag is passed straight to mNetModel.getMy.
        mNetModel.getMy(getActivity(), requestDataFromNetwork, new ModelCallback<BaseResponse<LoginInfo>>() {
            @Override
            public void onSuccess(BaseResponse<LoginInfo> loginInfoBaseResponse) {
                // The response is only saved; the name, avatar and account code on screen are not
                // redrawn here.
                AppDataUtils.saveUserInfo(loginInfoBaseResponse.getData());
            }

            @Override
            public void onFailure(String msg) {

            }
        });

    }

    /**
     * One handler for the three header icons, dispatched by view id.
     */
    @OnClick({R.id.iv_fragment_me_photo, R.id.iv_setting, R.id.iv_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //二维码
            case R.id.iv_code:
                Intent intent = new Intent(hostActivity, MyQrCodeActivity.class);
                startActivity(intent);
                break;

            //头像
            case R.id.iv_fragment_me_photo:
                Intent intentToUserInfo = new Intent(hostActivity, PersonalInformationActivity.class);
                startActivity(intentToUserInfo);
                break;
            //设置
            case R.id.iv_setting:
                Intent intentToSetting = new Intent(hostActivity, SettingActivity.class);
                startActivity(intentToSetting);
                break;
        }
    }

    /**
     * 更新昵称与头像
     *
     * @param userInfoEvent 用户信息更新接收
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiverDeleteFriendNotice(UserInfoEvent userInfoEvent) {
        String type = userInfoEvent.getType();
        // Any other event type is ignored.
        if (type.equals("change_nodename")) {
            String content = userInfoEvent.getInfo();
            // showName keeps the plain name, so a later avatar change does not resend the
            // signature suffix.
            showName = content;
            mTvMeName.setText(content);
            String mySignature = UserInfoUtils.getMyselfSignature();
            if (ObjectUtils.isNotEmpty(mySignature) && !(mySignature.equals("null"))) {
                // Only the RongIM name gets the suffix: for name "Ann" and signature "hi", the
                // text view shows "Ann" but RongIM receives "Ann(hi)".
                content = content + "(" + mySignature + ")";
                mTvSignature.setText(String.format(getResources().getString(R.string.str_signature_format), mySignature));
            } else {
                mTvSignature.setText(String.format(getResources().getString(R.string.str_signature_format), getResources().getString(R.string.str_default_signature_show)));
            }

            // Uses the latest known avatar url.
            RongIM.getInstance().refreshUserInfoCache(new UserInfo(nodeid, content, Uri.parse(headUrl)));
        } else if (type.equals("change_photo")) {
            // The event's info carries the new avatar URL here, not a name.
            String content = userInfoEvent.getInfo();
            Glide.with(hostActivity).load(content).apply(GlideUtils.getOptions()).into(mIvPhoto);
            // Stored so a later name change sends this avatar to RongIM.
            headUrl = content;
            // Uses the latest known name.
            RongIM.getInstance().refreshUserInfoCache(new UserInfo(nodeid, showName, Uri.parse(content)));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView, so events stop reaching this instance once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
