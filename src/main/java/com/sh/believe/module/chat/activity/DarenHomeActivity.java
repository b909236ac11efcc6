/*
 * Shows the profile page of the user whose node id arrives in the launch intent. initData sends
 * one profile request with the activity as callback, and requestSuccess tells replies apart by
 * bean class. A profile reply fills the header, the visitor avatars, the greetings list and the
 * ViewPager tabs, then may send a browse record. A browse or praise reply only updates the like
 * state after a like tap. Click actions that need profile data first pass isHaveData, the
 * collapsing app bar recolours the title and tab strip, and sharing reports back through the share
 * listener methods at the end.
 */
package com.sh.believe.module.chat.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.sh.believe.BaseActivity;
import com.sh.believe.R;
import com.sh.believe.common.Constant;
import com.sh.believe.listener.AppBarStateChangeListener;
import com.sh.believe.module.chat.adapter.DarenHOmeBrowsePeopleAdapter;
import com.sh.believe.module.chat.adapter.DarenHomePagerAdapter;
import com.sh.believe.module.chat.adapter.DarenIntroduceAdapter;
import com.sh.believe.module.chat.bean.DaRenInfoSelfBean;
import com.sh.believe.module.chat.bean.DarnHomeBrowseOrPraiseBean;
import com.sh.believe.module.chat.fragment.DarenIntroduceFragment;
import com.sh.believe.module.chat.fragment.DarenKnowledgeBaseFragment;
import com.sh.believe.module.chat.fragment.DarenXinYouCircleFragment;
import com.sh.believe.network.HttpRequestCallback;
import com.sh.believe.network.chat.ChatRequst;
import com.sh.believe.util.GlideUtils;
import com.sh.believe.util.ShareUtils;
import com.sh.believe.util.UserInfoUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.rong.imkit.RongIM;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves as the callback for every network request and share call it starts, so replies of
 * different kinds all arrive at requestSuccess, requestFail and the share listener methods.
 */
public class DarenHomeActivity extends BaseActivity implements HttpRequestCallback, UMShareListener {

    @BindView(R.id.qv_daren_head)
    QMUIRadiusImageView mQvDarenHead;
    @BindView(R.id.tv_name_and_sign)
    TextView mTvNameAndSign;
    @BindView(R.id.tv_daren_rate)
    TextView mTvDarenRate;
    @BindView(R.id.tab)
    TabLayout mTab;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.collapsing)
    CollapsingToolbarLayout mCollapsing;
    @BindView(R.id.qb_top_private)
    QMUIRoundButton mQbTopPrivate;
    @BindView(R.id.appbar)
    AppBarLayout mAppbar;
    @BindView(R.id.vp)
    ViewPager mVp;
    @BindView(R.id.ll_tab)
    LinearLayout mLlTab;
    @BindView(R.id.tv_tab_private)
    TextView mTvTabPrivate;
    /**
     * 进入个人主页
     */
    private static final String INTENT_P_NODEID = "intent_p_nodeid";
    /**
     * Starts as the intent extra and must not be null, because initData calls equals on it. After
     * the profile loads it is replaced by the node id from the reply. The chat target, the browse
     * and praise requests and the fragment arguments all read it.
     */
    public String pNodeid;

    private RxPermissions mRxPermissions;
    Intent dialIntent;
    @BindView(R.id.phone_num)
    TextView mPhoneNum;
    @BindView(R.id.recyclerView_browse_people)
    RecyclerView mBrowseePeople;
    @BindView(R.id.iv_browse_people_zan)
    ImageView mBrowsePeopleZan;
    @BindView(R.id.tv_zan_people_num)
    TextView mPeopleZanNum;
    @BindView(R.id.tv_browser_people_num)
    TextView mBrowserPeopleNum;
    @BindView(R.id.tv_career)
    TextView mTvCareer;
    @BindView(R.id.tv_company_name)
    TextView mTvCompanyName;
    @BindView(R.id.view)
    View mView;
    @BindView(R.id.expandtextview)
    RecyclerView mExpandtextview;
    @BindView(R.id.stretch_button)
    TextView mStretchButton;
    @BindView(R.id.xiangxin_private_button)
    TextView mChat;
    @BindView(R.id.xiangxin_num)
    TextView mXiangXinNum;

    ShareUtils shareUtils = new ShareUtils();
    DarenHOmeBrowsePeopleAdapter mDarenHOmeBrowsePeopleAdapter;
    /**
     * Starts as an empty bean so that isHaveData can check getData() before any reply arrives. The
     * profile reply then replaces the whole object.
     */
    private DaRenInfoSelfBean mDaRenInfoSelfBean = new DaRenInfoSelfBean();

    /**
     * The only launcher shown that supplies INTENT_P_NODEID, which initData needs.
     */
    public static void actionStart(Context context, String pNodeid) {
        Intent intent = new Intent(context, DarenHomeActivity.class);
        intent.putExtra(INTENT_P_NODEID, pNodeid);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        QMUIStatusBarHelper.isFullScreen(DarenHomeActivity.this);
        KeyboardUtils.fixAndroidBug5497(DarenHomeActivity.this);
        // Switches the title and the tab colours by collapse state. Expanded shows a fixed title.
        // Collapsed shows the name text with white tabs on the theme colour. Every other state
        // hides the title and restores a white strip with black text and a theme-coloured selected
        // tab.
        mAppbar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    mTvTitle.setVisibility(View.VISIBLE);
                    mTvTitle.setText(R.string.daren_home_toolbar_text);
                } else if (state == State.COLLAPSED) {
                    mTvTitle.setVisibility(View.VISIBLE);
                    // Reuses the header text, so the title stays empty if the bar collapses before
                    // the profile loads.
                    mTvTitle.setText(mTvNameAndSign.getText().toString());
                    pNodeid.equals(UserInfoUtils.getMyselfNodeid());
                    mLlTab.setBackgroundColor(ContextCompat.getColor(DarenHomeActivity.this, R.color.main_theme_color));
                    mTab.setTabTextColors(
                            ContextCompat.getColor(DarenHomeActivity.this, android.R.color.white),
                            ContextCompat.getColor(DarenHomeActivity.this, android.R.color.white));

                    mTab.setSelectedTabIndicatorColor(ContextCompat.getColor(DarenHomeActivity.this, android.R.color.white));

                } else {
                    mTvTitle.setVisibility(View.INVISIBLE);
                    mLlTab.setBackgroundColor(ContextCompat.getColor(DarenHomeActivity.this, android.R.color.white));
                    mTab.setTabTextColors(
                            ContextCompat.getColor(DarenHomeActivity.this, android.R.color.black),
                            ContextCompat.getColor(DarenHomeActivity.this, R.color.main_theme_color));

                    mTab.setSelectedTabIndicatorColor(ContextCompat.getColor(DarenHomeActivity.this, R.color.main_theme_color));
                }

            }
        });
    }

    @Override
    public void initData() {
        // Must be created before any click, since the call button reads mRxPermissions.
        mRxPermissions = new RxPermissions(this);
        pNodeid = getIntent().getStringExtra(INTENT_P_NODEID);
        // On your own profile the chat buttons are hidden. This compares against the intent value
        // because no reply has arrived yet.
        if (pNodeid.equals(UserInfoUtils.getMyselfNodeid())) {
            mQbTopPrivate.setVisibility(View.GONE);
            mQbTopPrivate.setVisibility(View.GONE);
            mChat.setVisibility(View.GONE);
        }
        // The reply comes back as a DaRenInfoSelfBean through requestSuccess, or as an error
        // through requestFail.
        ChatRequst.getDarenInfoSelf(this, pNodeid, this);
        // The loading dialog is dismissed on failure, on a result of zero or less, or at the end
        // of a successful bind.
        showLoading("");

    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_daren_home;
    }

    @OnClick({R.id.iv_back, R.id.share_name_button, R.id.call_phone_button, R.id.stretch_button, R.id.iv_browse_people_zan, R.id.xiangxin_private_button, R.id.qb_top_private, R.id.tv_tab_private, R.id.phone_num})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.call_phone_button:
                // Permission is asked on every tap. ACTION_DIAL only opens the dialer with the
                // number filled in and places no call. The number is read from mPhoneNum, which
                // requestSuccess fills only when the reply has a phone.
                mRxPermissions.request(Manifest.permission.CALL_PHONE).subscribe(isGranted -> {
                    if (isGranted) {
                        if (!TextUtils.isEmpty(mPhoneNum.getText())) {
                            dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mPhoneNum.getText().toString().trim()));
                            startActivity(dialIntent);
                        } else {
                            ToastUtils.showShort(getResources().getString(R.string.daren_home_call_phone_toast_no_have_phone));
                        }
                    } else {
                        ToastUtils.showShort(getResources().getString(R.string.daren_home_call_phone_toast_no_have_permissions));
                    }
                });

                break;

            case R.id.share_name_button:
                //分享按钮
                if (isHaveData()) return;
                shareUtils.setActivity(this);
                shareUtils.setShareUrl(mDaRenInfoSelfBean.getData().getShareurl());
                // Builds the title the same way as the header: name N and signature S give "N(S)",
                // and an empty signature gives just N.
                if (!TextUtils.isEmpty(mDaRenInfoSelfBean.getData().getAutograph())) {
                    shareUtils.setShareTitle(mDaRenInfoSelfBean.getData().getName() + "(" + mDaRenInfoSelfBean.getData().getAutograph() + ")");
                } else {
                    shareUtils.setShareTitle(mDaRenInfoSelfBean.getData().getName());
                }
                shareUtils.setShareDescription(mDaRenInfoSelfBean.getData().getSelfintroduction());

                // With this as listener, the outcome of the share arrives in onStart, onResult,
                // onError or onCancel below.
                shareUtils.setmUMShareListener(this);
                shareUtils.show();


                break;

            case R.id.stretch_button:
                //展开内容关闭内容操作
                if (mStretchButton.getText().toString()
                        .equals(getResources().getString(R.string.daren_home_textview_look_more_information))) {
                    mStretchButton.setText("收起名片信息");
                    mExpandtextview.setVisibility(View.VISIBLE);
                } else {
                    mStretchButton.setText(R.string.daren_home_textview_look_more_information);
                    mExpandtextview.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_browse_people_zan:
                //页面上的点赞操作
                if (isHaveData()) return;
                // An ispraise of 1 means this viewer already liked the profile. Otherwise the tap
                // sends operateState 2, and isZan tells requestSuccess that the reply belongs to a
                // like.
                if (mDaRenInfoSelfBean.getData().getIspraise() == 1) {
                    ToastUtils.showShort(getResources().getString(R.string.already_clicked_like));
                } else {
                    darenBrowseOrPraise(2);
                    isZan = true;
                }
                break;
            case R.id.tv_tab_private:
            case R.id.qb_top_private://头部的私聊按钮
                if (isHaveData()) return;
                jumptoPrivateChat();
                break;
            case R.id.xiangxin_private_button://底部私聊按钮
                if (isHaveData()) return;
                // requestSuccess changes this label to "加好友" when isfriend is 0. A "私聊" label
                // opens the chat. Any other label opens the friend request screen with the node
                // code and an empty name.
                if (mChat.getText().equals("私聊")) {
                    jumptoPrivateChat();
                } else {
                    Intent intent = new Intent(this, SendFriendVerificationActivity.class);
                    intent.putExtra("nodecode", mDaRenInfoSelfBean.getData().getNodecode());
                    intent.putExtra("nodename", "");
                    startActivity(intent);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Returns true, after a toast, when the profile has not loaded. Callers treat true as a reason
     * to stop.
     */
    private boolean isHaveData() {
        if (mDaRenInfoSelfBean.getData() == null) {
            ToastUtils.showShort(getResources().getString(R.string.str_data_exception));
            return true;
        }
        return false;
    }

    /**
     * Closes any ConversationActivity already in the stack before opening a new one, so only the
     * new chat is left. The chat targets pNodeid and is titled with the header text.
     */
    public void jumptoPrivateChat() {
        if (ActivityUtils.isActivityExistsInStack(ConversationActivity.class)) {
            ActivityUtils.finishActivity(ConversationActivity.class);
        }
        RongIM.getInstance().startPrivateChat(this, pNodeid, mTvNameAndSign.getText().toString());
    }

    /**
     * Set only by a like tap and never reset. While false, a browse or praise reply changes
     * nothing on screen, and that includes the automatic browse record.
     */
    boolean isZan = false;

    @Override
    public void requestSuccess(Object beanobj) throws Exception {
        // After a like, this marks the profile liked and shows the old count plus one. For
        // example, a praisenum of 5 shows "靠谱6". The stored praisenum itself stays 5, and the
        // reply's contents are not read.
        if(beanobj instanceof DarnHomeBrowseOrPraiseBean){
            if(isZan){
                mDaRenInfoSelfBean.getData().setIspraise(1);
                int value = mDaRenInfoSelfBean.getData().getPraisenum() + 1;
                mPeopleZanNum.setText("靠谱"+value);
                mBrowsePeopleZan.setImageDrawable(getResources().getDrawable(R.drawable.expert_zan_sel));
            }
        }else if (beanobj instanceof DaRenInfoSelfBean) {
            mDaRenInfoSelfBean = (DaRenInfoSelfBean) beanobj;
            // Only a result above zero counts as success. Otherwise the dialog is closed and
            // nothing is shown.
            if (mDaRenInfoSelfBean.getResult() > 0) {
                DaRenInfoSelfBean.DataBean dataBean = mDaRenInfoSelfBean.getData();
                mQvDarenHead.setCircle(Constant.isCircleHead);
                Glide.with(this).load(dataBean.getAppphoto()).apply(GlideUtils.getOptions()).into(mQvDarenHead);
                String autograph = dataBean.getAutograph();
                if (ObjectUtils.isEmpty(autograph)) {
                    mTvNameAndSign.setText(dataBean.getName());
                } else {
                    mTvNameAndSign.setText(dataBean.getName() + "(" + autograph + ")");
                }
                // Strips trailing zeros without using exponent form. For example, 98.5 shows
                // "98.5" and 100.0 shows "100", each followed by the rate label.
                final String rateValue = new BigDecimal(dataBean.getRate()).stripTrailingZeros().toPlainString();
                mTvDarenRate.setText(rateValue + getResources().getString(R.string.str_receive_rate));
                mTvCareer.setText(dataBean.getPosition());
                // mView is shown only when a company name exists.
                if (ObjectUtils.isEmpty(dataBean.getCompany())) {
                    mView.setVisibility(View.GONE);
                } else {
                    mView.setVisibility(View.VISIBLE);
                }
                // The list is cleared before the greetings are split on commas, so a repeat reply
                // does not add them twice. String.split drops trailing empty parts, so "a,b,"
                // gives two rows. When greetings are empty the list keeps its earlier contents.
                if (!TextUtils.isEmpty(dataBean.getGreetings())) {
                    mExpandtextview.setLayoutManager(new LinearLayoutManager(this));
                    String greetings = dataBean.getGreetings();
                    greentingList.clear();
                    String[] split = greetings.split(",");
                    for (int i = 0; i < split.length; i++) {
                        greentingList.add(split[i]);
                    }
                }
                // The header row is added above the greetings rows. The whole list stays hidden
                // until the stretch button expands it.
                View headView = LayoutInflater.from(this).inflate(R.layout.daren_home_expandtextview_head, null, false);
                DarenIntroduceAdapter adapter = new DarenIntroduceAdapter(R.layout.item_recommend_daren_home_introduce, greentingList);
                adapter.addHeaderView(headView);
                mExpandtextview.setAdapter(adapter);
                if (dataBean.getBrowsepeople().size() > 0) {
                    LinearLayoutManager manager = new LinearLayoutManager(this);
                    manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    mBrowseePeople.setLayoutManager(manager);
                    // With eight or more visitors, a "more" icon goes at the end of the reply's
                    // own avatar list as an android.resource URI string, so the adapter loads it
                    // like any avatar. A browsenum of 12 gives the reply's avatars plus the icon.
                    if (dataBean.getBrowsenum() >= 8) {
                        List<String> bowsPeoples = dataBean.getBrowsepeople();
                        bowsPeoples.add(imageTranslateUri(R.drawable.exper_icon_more));
                        mDarenHOmeBrowsePeopleAdapter = new DarenHOmeBrowsePeopleAdapter(R.layout.adapter_daren_home_browse_people, bowsPeoples, this);
                    } else {
                        mDarenHOmeBrowsePeopleAdapter = new DarenHOmeBrowsePeopleAdapter(R.layout.adapter_daren_home_browse_people, dataBean.getBrowsepeople(), this);
                    }
                    mBrowseePeople.setAdapter(mDarenHOmeBrowsePeopleAdapter);
                    mDarenHOmeBrowsePeopleAdapter.notifyDataSetChanged();
                }
                // onViewClicked reads this label to choose between chat and a friend request.
                if (dataBean.getIsfriend() == 0) {
                    mChat.setText("加好友");
                }
                if (!TextUtils.isEmpty(dataBean.getPhone())) {
                    mPhoneNum.setText(String.valueOf(dataBean.getPhone()));
                }
                if (dataBean.getIspraise() == 1) {
                    mBrowsePeopleZan.setImageDrawable(getResources().getDrawable(R.drawable.expert_zan_sel));
                } else {
                    mBrowsePeopleZan.setImageDrawable(getResources().getDrawable(R.drawable.expert_zan_nor));
                }
                mPeopleZanNum.setText("靠谱" + dataBean.getPraisenum());
                mBrowserPeopleNum.setText(dataBean.getBrowsenum() + "人浏览");
                mXiangXinNum.setText(dataBean.getNodecode());
                mTvCompanyName.setText(dataBean.getCompany());
                // From here on pNodeid is the id the server returned, not the intent extra. The
                // browse request and the fragment arguments below use it.
                pNodeid = String.valueOf(mDaRenInfoSelfBean.getData().getNodeid());

                // A first visit to someone else's profile records a browse with operateState 1.
                // Its reply comes back as a DarnHomeBrowseOrPraiseBean.
                if (dataBean.getIsbrowse() == 0) {
                    if (!pNodeid.equals(UserInfoUtils.getMyselfNodeid())) {
                        darenBrowseOrPraise(1);
                    }

                }


                // Titles and fragments are added in the same order because the pager adapter
                // receives them as two lists. There are two pages, plus the knowledge base page
                // when isknowledge is 1.
                List<String> titleStringList = new ArrayList<>();
                titleStringList.add(getResources().getString(R.string.str_personal_information));
                titleStringList.add(getResources().getString(R.string.str_his_business_circle));
                List<Fragment> fragmentList = new ArrayList<>();

                DarenIntroduceFragment introduceFragment = new DarenIntroduceFragment();
                Bundle introduceFragmentBundle = new Bundle();
                // The intro page gets the whole reply as a Serializable under "daren". The other
                // pages get only the node id under "nodeid".
                introduceFragmentBundle.putSerializable("daren", mDaRenInfoSelfBean);
                introduceFragment.setArguments(introduceFragmentBundle);

                DarenXinYouCircleFragment circleFragment = new DarenXinYouCircleFragment();
                Bundle circleFragmentBundle = new Bundle();
                circleFragmentBundle.putString("nodeid", pNodeid);
                circleFragment.setArguments(circleFragmentBundle);

                // Built every time, but added to the pager only when the knowledge base is
                // enabled.
                DarenKnowledgeBaseFragment knowledgeBaseFragment = new DarenKnowledgeBaseFragment();
                Bundle knowledgeBaseFragmentBundle = new Bundle();
                knowledgeBaseFragmentBundle.putString("nodeid", pNodeid);
                knowledgeBaseFragment.setArguments(knowledgeBaseFragmentBundle);
                fragmentList.clear();
                fragmentList.add(introduceFragment);
                fragmentList.add(circleFragment);
                int pagerSize = 2;
                //是否开通知识库
                if (mDaRenInfoSelfBean.getData().getIsknowledge() == 1) {
                    titleStringList.add(getResources().getString(R.string.daren_home_knowledge_base));
                    fragmentList.add(knowledgeBaseFragment);
                    pagerSize = 3;
                }
                DarenHomePagerAdapter adapter1 = new DarenHomePagerAdapter(getSupportFragmentManager(), fragmentList, titleStringList);
                // The limit equals the page count, 2 or 3, so no page is destroyed while you
                // switch tabs.
                mVp.setOffscreenPageLimit(pagerSize);
                mVp.setAdapter(adapter1);
                mTab.setupWithViewPager(mVp);
                // The loading dialog is closed only after the pager is set up.
                dissmissDialog();

            } else {
                dissmissDialog();
            }
        }
    }

    private String imageTranslateUri(int imageResourceId) {
        Resources r = getResources();
        Uri uri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE +
                "://" + r.getResourcePackageName(imageResourceId)
                + '/' + r.getResourceTypeName(imageResourceId) + '/' + r.getResourceEntryName(imageResourceId));

        return uri.toString();
    }

    @Override
    public void requestFail(String errMsg) throws Exception {
        dissmissDialog();
    }


    List<String> greentingList = new ArrayList<>();


    /**
     * pNodeid must hold digits, or Integer.parseInt throws NumberFormatException. Note 1 means
     * browse and 2 means like. The reply goes to requestSuccess.
     */
    public void browseOrPraiseVideo(int mucid, int videoOperateState) {
        //用户浏览，用户点赞视频,用户点赞视频
        //1:浏览;2:点赞
        ChatRequst.getBrowseOrPraiseVideo(DarenHomeActivity.this, Integer.parseInt(pNodeid), mucid, videoOperateState, this);
    }

    /**
     * //个人主页用户浏览，用户点赞
     */
    public void darenBrowseOrPraise(int operateState) {
        // Callers pass 1 for a browse record and 2 for a like. The reply arrives in requestSuccess
        // as a DarnHomeBrowseOrPraiseBean.
        ChatRequst.getDarenBrowseOrPraise(DarenHomeActivity.this, pNodeid, operateState, this);
    }

    @Override
    public void onStart(SHARE_MEDIA media) {

    }

    @Override
    public void onResult(SHARE_MEDIA media) {

    }

    @Override
    public void onError(SHARE_MEDIA media, Throwable t) {
        // The try block catches the NullPointerException that Pattern.matcher throws when the
        // error has no message, and logs it.
        try {
            String error = "[^0-9]";
            Pattern noNumberPattern = Pattern.compile(error);
            Matcher matcher = noNumberPattern.matcher(t.getMessage());
            // Removes every non-digit, so a message such as "code:2008 failed" gives "2008".
            // Digits anywhere in the message join together, so "code 2008 step 3" gives "20083",
            // which falls to the generic failure toast.
            String goalCode = matcher.replaceAll("").trim();
            // Code 2008 gives an app-not-installed toast for WeChat, WeChat Moments or QQ. Other
            // platforms with that code get no toast.
            if (goalCode.equals("2008")) {
                if(media == SHARE_MEDIA.WEIXIN || media == SHARE_MEDIA.WEIXIN_CIRCLE){
                    ToastUtils.showShort(String.format(getResources().getString(R.string.str_app_uninstall),getResources().getString(R.string.str_we_chat)));
                }else if(media == SHARE_MEDIA.QQ){
                    ToastUtils.showShort(String.format(getResources().getString(R.string.str_app_uninstall),getResources().getString(R.string.str_qq)));
                }
            } else {
                ToastUtils.showShort(getResources().getString(R.string.str_share_fail));
            }
        } catch (Exception ex) {
            LogUtils.eTag(ex.getMessage());
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA media) {
        ToastUtils.showShort(getResources().getString(R.string.str_share_cancel));
    }
}
