/*
 * Shows a scrolling feed of posts under a header with the user's own avatar, name, signature, up
 * and down vote counts and V and P balances. It lets the user vote on, pay for, reward, report,
 * delete and comment on posts, publish new ones and change the header background. On start it asks
 * for storage permission, loads the cached feed from businessmsg.txt on an IO thread, then fetches
 * user info and page 1 from the server; isRefresh makes that first successful page replace the
 * cached items. Successful votes, payments, deletions, comments and non-empty pages write the list
 * back through saveBusinessToLocal. selectPosition, set on each item-child click, is the shared
 * index read by the popup menu, vote, reward and send paths, while commentConfig links the input
 * bar to a global layout listener that scrolls the list above the keyboard.
 */
package com.sh.believe.module.discovery.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.sh.believe.BaseActivity;
import com.sh.believe.R;
import com.sh.believe.common.Constant;
import com.sh.believe.listener.AmountListener;
import com.sh.believe.listener.DialogListener;
import com.sh.believe.module.chat.db.UserInfoData;
import com.sh.believe.module.discovery.adapter.BusinessCircleAdapter;
import com.sh.believe.module.discovery.bean.BusinessCircleBean;
import com.sh.believe.module.discovery.bean.BusinessHomeModel;
import com.sh.believe.module.discovery.bean.BusinessUserInfoModel;
import com.sh.believe.module.discovery.bean.CommentItem;
import com.sh.believe.module.discovery.bean.CommentModel;
import com.sh.believe.module.discovery.bean.FailorSuccessModel;
import com.sh.believe.module.discovery.bean.PayVDianModel;
import com.sh.believe.module.discovery.bean.UploadFileBean;
import com.sh.believe.module.discovery.bean.User;
import com.sh.believe.module.discovery.comment.CommentConfig;
import com.sh.believe.module.discovery.comment.CommentListView;
import com.sh.believe.module.discovery.comment.ReplyCommentListener;
import com.sh.believe.module.me.activity.WalletDetailActivity;
import com.sh.believe.module.me.bean.WalletChangeEvent;
import com.sh.believe.network.HttpRequestCallback;
import com.sh.believe.network.business.BusinessCircleRequest;
import com.sh.believe.util.CommonUtils;
import com.sh.believe.util.CopyPropertiesUtil;
import com.sh.believe.util.DataCacheUtils;
import com.sh.believe.util.DoubleUtil;
import com.sh.believe.util.GlideUtils;
import com.sh.believe.util.PhotoUtils;
import com.sh.believe.util.UserInfoUtils;
import com.sh.believe.view.CommonPopupWindow;
import com.sh.believe.view.DialogHelper;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements three callbacks: popup content through getChildView, reply requests from the adapter
 * through refreshCommentStatus, and pull-to-refresh through onRefresh.
 */
public class BusinessCircleActivity extends BaseActivity implements CommonPopupWindow.ViewInterface, ReplyCommentListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Request code for BusinessReleaseActivity; onActivityResult schedules a delayed refresh only
     * when RESULT_OK comes back with this code.
     */
    private final static int INTENT_RELESE_BUSINESS_CIRCLE_REREQUEST_CODE = 110;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;
    @BindView(R.id.collapsing)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.ry_activity_business_circle_friend)
    RecyclerView mRyBusiness;


    private final String TAG = "BusinessCircleActivity.class";
    private LinearLayoutManager linearLayoutManager;

    /**
     * Backing list handed to the adapter in initData; adapter positions index straight into it, so
     * items are added or removed here and then the adapter is notified.
     */
    private ArrayList<BusinessCircleBean> businessCircleBeanList = new ArrayList<>();
    private BusinessCircleAdapter adapter;
    //弹窗
    private CommonPopupWindow popupWindow;
    //弹窗选中item
    private int selectPosition;
    /**
     * Own node id read in initData; compared as a string against each post's node id to choose the
     * popup entries, and used as the author id of comments added locally.
     */
    private String nodeid;
    /**
     * Display name for own locally added comments: the node name, followed by the signature in
     * parentheses when one is set.
     */
    private String name;
    private String appphoto;

    /**
     * Next page to request; starts at 1, is incremented before each load-more and decremented when
     * a page fails, so the next load-more asks for the same page again.
     */
    private int pageIndex = 1;
    /**
     * When true, the next successful page clears businessCircleBeanList before appending; set by
     * readLocalData and onRefresh so server data replaces cached or older items.
     */
    private boolean isRefresh = false;
    /**
     * Base time sent with every page request; neither refresh nor load-more changes it, so paging
     * only advances pageIndex.
     */
    private String temporaryTime = "2018-01-01T03:44:39.304Z";

    private RxPermissions mRxPermissions;

    @BindView(R.id.rl_activity_business_circle_bodylayout)
    RelativeLayout mRlBodyLayout;
    //头布局
    @BindView(R.id.iv_item_business_circle_head_photo)
    QMUIRadiusImageView mIvHead;
    @BindView(R.id.iv_item_business_circle_head_background)
    ImageView mIvBackground;
    @BindView(R.id.iv_mask)
    ImageView mIvMask;
    @BindView(R.id.iv_item_business_circle_head_back)
    ImageView mIvIBack;
    @BindView(R.id.iv_item_business_circle_head_publish)
    ImageView mIvIPublish;
    @BindView(R.id.tv_item_business_circle_head_name)
    TextView mTvHeadName;
    @BindView(R.id.tv_item_business_circle_head_signature)
    TextView mTvSignature;
    @BindView(R.id.iv_item_business_circle_head_zan)
    TextView mTvHeadZan;
    @BindView(R.id.iv_item_business_circle_head_cai)
    TextView mTvHeadCai;
    @BindView(R.id.tv_item_business_circle_head_p)
    TextView mTvP;
    @BindView(R.id.tv_item_business_circle_head_v)
    TextView mTvV;
    @BindView(R.id.tv_item_business_circle_head_tip)
    TextView mTvSetBgTip;
    @BindView(R.id.ll_item_business_circle_head_vp1)
    LinearLayout mLlVp1;

    private DialogHelper dialogHelper;
    private DialogHelper mDialogHelper;
    private List<LocalMedia> selectList = new ArrayList<>();
    private View emptyView;

    @BindView(R.id.swipe)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.editTextBodyLl)
    LinearLayout editTextBodyLl;
    @BindView(R.id.circleEt)
    EditText circleEt;
    @BindView(R.id.sendIv)
    ImageView sendIv;

    /**
     * Last keyboard height computed by the layout listener; passes that give the same value are
     * ignored.
     */
    private int currentKeyboardH;
    /**
     * Distance from the bottom of the comment being replied to down to the bottom of its post
     * item, added to the scroll offset for replies.
     */
    private int selectCommentItemOffset;
    private int editTextBodyHeight;
    private int screenHeight;
    private CommentConfig commentConfig;
    /**
     * Height of the post item being commented on, measured when the input bar is opened.
     */
    private int selectCircleItemH;
    /**
     * Feed read from businessmsg.txt on the IO thread, then merged into the list on the main
     * thread.
     */
    private ArrayList<BusinessCircleBean> localBusinessList;
    private ThreadUtils.SimpleTask<Void> readLocalDataTask;
    /**
     * Own V balance from the last user-info response; payments and rewards are checked against it
     * and it is lowered locally after they succeed.
     */
    private double myTotalV = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_business_circle;
    }

    @Override
    public void initView() {
        // Views must be bound before anything below touches them. The EventBus registration here
        // is matched by unregister in onDestroy.
        ButterKnife.bind(this);
        mDialogHelper = new DialogHelper();
        KeyboardUtils.fixAndroidBug5497(BusinessCircleActivity.this);
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(BusinessCircleActivity.this, android.R.color.transparent));
        BarUtils.addMarginTopEqualStatusBarHeight(mToolbar);
        emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty_two, null, false);
        mIvHead.setCircle(Constant.isCircleHead);
        EventBus.getDefault().register(this);

        refreshLayout.setOnRefreshListener(this);

        mRxPermissions = new RxPermissions(this);
        linearLayoutManager = new LinearLayoutManager(this);
        mRyBusiness.setLayoutManager(linearLayoutManager);
        setViewTreeObserver();
        // Pull-to-refresh is enabled only while the app bar is fully expanded (offset 0), so
        // dragging inside a partly collapsed header does not start a refresh.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset >= 0) {
                    refreshLayout.setEnabled(true);
                } else {
                    refreshLayout.setEnabled(false);
                }
            }
        });

        // While the comment bar is open, the first touch on the list only closes it and the
        // keyboard, and is consumed so the list does not scroll or click.
        mRyBusiness.setOnTouchListener((v, event) -> {
            if (editTextBodyLl.getVisibility() == View.VISIBLE) {
                updateEditTextBodyVisible(View.GONE, null);
                return true;
            }
            return false;
        });

        //动态设置头部背景图片宽高
        ViewGroup.LayoutParams layoutParams = mIvBackground.getLayoutParams();
        // The background is a square as wide as the screen and the mask is 9/10 of that tall: a
        // 1080 px wide screen gives a 1080x1080 image and a 972 px mask.
        layoutParams.height = ScreenUtils.getScreenWidth();
        layoutParams.width = ScreenUtils.getScreenWidth();
        mIvBackground.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams layoutParams1 = mIvMask.getLayoutParams();
        layoutParams1.height = ScreenUtils.getScreenWidth() * 9 / 10;
        layoutParams1.width = ScreenUtils.getScreenWidth();
        mIvMask.setLayoutParams(layoutParams1);
    }

    private void setViewTreeObserver() {
        // Runs on every layout pass; the keyboard opening or closing is detected here because the
        // visible window frame shrinks or grows.
        mRlBodyLayout.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            mRlBodyLayout.getWindowVisibleDisplayFrame(r);
            int statusBarH = BarUtils.getStatusBarHeight();
            int screenH = mRlBodyLayout.getRootView().getHeight();
            // Forces the visible frame to start at the status bar, so the height below counts only
            // what is cut off at the bottom whatever top was reported.
            if (r.top != statusBarH) {
                r.top = statusBarH;
            }
            // Example: root height 2340, r.bottom 1500 and status bar 80 give 2340 - (1500 - 80) =
            // 920 px of keyboard.
            int keyboardH = screenH - (r.bottom - r.top);
            Log.d(TAG, "screenH＝ " + screenH + " &keyboardH = " + keyboardH + " &r.bottom=" + r.bottom + " &top=" + r.top + " &statusBarH=" + statusBarH);
            if (keyboardH == currentKeyboardH) {//有变化时才处理
                return;
            }
            currentKeyboardH = keyboardH;
            // Screen and input-bar heights are captured here because getListviewOffset, called
            // just below, reads them.
            screenHeight = screenH;//应用屏幕的高度
            editTextBodyHeight = editTextBodyLl.getHeight();
            if (keyboardH < 150) {//说明可见的是主页面，且软键盘处于隐藏状态
                // Closing passes a null config, so later layout passes stop scrolling the list.
                updateEditTextBodyVisible(View.GONE, null);
                return;
            }
            //偏移listview
            if (linearLayoutManager != null && commentConfig != null) {
                // Scrolls the commented post so its bottom, or the reply target, lands just above
                // the input bar; while the bar is closed commentConfig is null and nothing moves.
                linearLayoutManager.scrollToPositionWithOffset(commentConfig.circlePosition, getListviewOffset(commentConfig));
            }
        });
    }

    //定位评论item（用于实现回复哪条评论）
    private int getListviewOffset(CommentConfig config) {
        // Example: screenHeight 2000, item 400, keyboard 700, input bar 120, toolbar 150 give 630,
        // the top offset at which the item's bottom meets the bar; a reply with
        // selectCommentItemOffset 80 gives 710, moving the item down so the comment meets the bar
        // instead.
        if (config == null) return 0;
        //这里如果你的listview上面还有其它占高度的控件，则需要减掉该控件高度
        int listviewOffset = screenHeight - selectCircleItemH - currentKeyboardH - editTextBodyHeight - mToolbar.getHeight();
        if (config.commentType == CommentConfig.Type.REPLY) {
            //回复评论的情况
            listviewOffset = listviewOffset + selectCommentItemOffset;
        }
        Log.i(TAG, "listviewOffset : " + listviewOffset);
        return listviewOffset;
    }

    @Override
    public void initData() {
        nodeid = UserInfoUtils.getMyselfNodeid();
        String nodeName = UserInfoUtils.getMyselfNodename();
        String personalSign = UserInfoUtils.getMyselfSignature();
        if (ObjectUtils.isEmpty(personalSign)) {
            name = nodeName;
        } else {
            name = nodeName + "(" + personalSign + ")";
        }
        appphoto = SPUtils.getInstance("believe_user_info").getString("profile_picture", "");

        dialogHelper = new DialogHelper();

        // The adapter shares businessCircleBeanList, so changes made elsewhere only need a notify
        // call to show.
        adapter = new BusinessCircleAdapter(R.layout.item_business_circle_image, businessCircleBeanList);
        mRyBusiness.setAdapter(adapter);
        // Each child click stores its row in selectPosition first, because the popup, vote, reward
        // and send paths read that field later instead of receiving a position.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            selectPosition = position;
            switch (view.getId()) {
                //图片
                case R.id.iv_item_business_circle_image_img:
                    Intent intent = new Intent(BusinessCircleActivity.this, DetailsDataActivity.class);
                    intent.putExtra("nodeid", businessCircleBeanList.get(position).getMessagesBean().getNodeid() + "");
                    startActivity(intent);
                    break;
                //更多
                case R.id.iv_item_business_circle_image_more:
                    initMorePopup(view);
                    break;
                //踩
                case R.id.tv_item_business_circle_image_cai:
                    zanOrCai(-1);
                    break;
                //付费
                case R.id.tv_item_business_circle_image_pay:
                    // The confirmation dialog shows while the stored flag is true, which is the
                    // default when it was never set; once the user chose to stop prompting and
                    // that payment succeeded, taps pay straight away.
                    if (SPUtils.getInstance("believe_other_info").getBoolean("business_circle_whether_pay_v_dian_dialog", true)) {
                        showPayDialog(position);
                    } else {
                        payVDian(false, businessCircleBeanList.get(position).getMessagesBean().getInfoid(), position);
                    }
                    break;
                //赞
                case R.id.tv_item_business_circle_image_zan:
                    zanOrCai(1);
                    break;
            }
        });
        adapter.setReplyCommentListener(this);

        // Load-more advances the page before requesting; a failed page undoes the increment in
        // getCircleInfoData or parseMsg.
        adapter.setOnLoadMoreListener(() -> {
            pageIndex++;
            //拉取更多：temporaryTime基准时间不变，只是pageIndex增加
            getCircleInfoData(pageIndex, temporaryTime);
        }, mRyBusiness);


        // The spinner shows until the first network page answers; the cache read and both network
        // requests start only once storage permission is granted.
        refreshLayout.setRefreshing(true);
        mRxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(aBoolean -> {
            if (aBoolean) {
                readLocalData();
            } else {
                ToastUtils.showShort(getResources().getString(R.string.str_permission_refuse));
            }
        });
    }

    private void readLocalData() {
        // Reads the cached feed off the main thread; onSuccess runs back on the main thread, so
        // the list and adapter are touched only there.
        readLocalDataTask = new ThreadUtils.SimpleTask<Void>() {
            @Nullable
            @Override
            public Void doInBackground() throws Throwable {
                localBusinessList = DataCacheUtils.loadListCache(BusinessCircleActivity.this, "businessmsg.txt");
                // Marks the coming first network page as a refresh so it replaces the cached items
                // shown meanwhile instead of appending after them.
                isRefresh = true;
                return null;
            }

            @Override
            public void onSuccess(@Nullable Void result) {
                if (null != localBusinessList && localBusinessList.size() != 0) {
                    businessCircleBeanList.addAll(localBusinessList);
                }
                adapter.notifyDataSetChanged();
                // Network requests start only after the cache is shown, so cached items are never
                // merged in after fresh data.
                getUserInfo();
                //从网络获取动态详细数据
                getCircleInfoData(pageIndex, temporaryTime);
            }
        };
        ThreadUtils.executeByIo(readLocalDataTask);
    }

    private void zanOrCai(int isupDown) {
        // The position is captured now because selectPosition may change before the response;
        // messageBean is the object held in the list, so editing it updates the row.
        final int position = selectPosition;
        BusinessHomeModel.DataBean.MessagesBean messageBean = businessCircleBeanList.get(selectPosition).getMessagesBean();
        // isupDown is 1 for an up vote and -1 for a down vote; counts change only when the result
        // is positive.
        BusinessCircleRequest.zanOrCai(this, messageBean.getInfoid(), isupDown, new HttpRequestCallback() {
            @Override
            public void requestSuccess(Object o) throws Exception {
                FailorSuccessModel failorSuccessModel = (FailorSuccessModel) o;
                if (failorSuccessModel.getResult() > 0) {
                    // The count is raised by one and the matching flag set locally, without
                    // refetching the post.
                    if (isupDown == 1) {
                        messageBean.setUp(messageBean.getUp() + 1);
                        messageBean.setIsup(1);
                    } else {
                        messageBean.setDown(messageBean.getDown() + 1);
                        messageBean.setIsdown(1);
                    }
                    adapter.notifyItemChanged(position);
                    saveBusinessToLocal();
                } else {
                    ToastUtils.showShort(failorSuccessModel.getMessage());
                }
            }

            @Override
            public void requestFail(String failMsg) throws Exception {
                LogUtils.dTag(TAG, failMsg);
            }
        });
    }


    private void showPayDialog(int position) {
        // Both dialog buttons pay; only the negative one also asks payVDian to switch this prompt
        // off.
        int infoid = businessCircleBeanList.get(position).getMessagesBean().getInfoid();
        mDialogHelper.showCommonDialog(this, getResources().getString(R.string.str_business_pay),
                getResources().getString(R.string.str_not_promp), getResources().getString(R.string.str_direct_payments),
                getResources().getString(R.string.str_not_promp_and_pay), new DialogListener() {
                    @Override
                    public void positiveListener() {
                        payVDian(false, infoid, position);
                    }

                    @Override
                    public void negativeListener() {
                        payVDian(true, infoid, position);
                    }
                });
    }


    /**
     * 支付
     *
     * @param notPromp 是否不再提示
     * @param infoid   infoid
     * @param position 位置
     */
    private void payVDian(boolean notPromp, int infoid, int position) {

        // The local balance is checked first: myTotalV 5 and price 8 give -3, so instead of paying
        // it calls autoChargeVPoint and, if that succeeds, reloads user info to refresh myTotalV;
        // the user has to tap pay again.
        BusinessHomeModel.DataBean.MessagesBean messagesBean = businessCircleBeanList.get(position).getMessagesBean();
        double price = messagesBean.getPrice();
        double balanceV = DoubleUtil.sub(myTotalV,price);
        if(balanceV<0){
            UserInfoUtils.autoChargeVPoint(this, new HttpRequestCallback() {
                @Override
                public void requestSuccess(Object o) throws Exception {
                    getUserInfo();
                }

                @Override
                public void requestFail(String failMsg) throws Exception {

                }
            });
            return;
        }

        showLoading(getResources().getString(R.string.str_paying));
        // The loading dialog is dismissed in both callbacks.
        BusinessCircleRequest.payVDian(this, infoid, new HttpRequestCallback() {
            @Override
            public void requestSuccess(Object o) throws Exception {
                dissmissDialog();
                PayVDianModel payVDianModel = (PayVDianModel) o;
                // The no-prompt flag is stored only after a successful payment, so a failed one
                // keeps the dialog for next time.
                if (payVDianModel.getResult() > 0) {
                    //不再提示
                    if (notPromp)
                        SPUtils.getInstance("believe_other_info").put("business_circle_whether_pay_v_dian_dialog", false);
                    // The post data returned by the server is copied onto the bean already in the
                    // list, so the row redraws with the paid content in place.
                    CopyPropertiesUtil.copyProperties(payVDianModel.getData(), messagesBean);
                    adapter.notifyItemChanged(position);
                    //更新V点
                    myTotalV = balanceV;
                    // The header balance uses the difference computed before the request rather
                    // than a fresh server value.
                    setZanCaiVPStyle(mTvV, balanceV);
                    //保存本地
                    saveBusinessToLocal();
                } else {
                    ToastUtils.showShort(payVDianModel.getMessage());
                }
            }

            @Override
            public void requestFail(String failMsg) throws Exception {
                dissmissDialog();
                LogUtils.eTag(TAG, failMsg);
            }
        });

    }

    private void getUserInfo() {
        //发现获取用户名信息
        BusinessCircleRequest.getBusinessUserInfo(this, "", new HttpRequestCallback() {
            @Override
            public void requestSuccess(Object o) throws Exception {
                // The header is filled from the first entry of the returned data.
                BusinessUserInfoModel userInfoModel = (BusinessUserInfoModel) o;

                if (userInfoModel.getResult() > 0) {
                    BusinessUserInfoModel.DataBean data = userInfoModel.getData().get(0);
                    //如果设置了自定义头部背景图片，则展示 否则展示默认图片 并且加上提示语：默认背景
                    if (!TextUtils.isEmpty(data.getBackpic())) {
                        // The background URL is kept in preferences so the failure branch can
                        // still show it.
                        SPUtils.getInstance("believe_user_info").put("xin_you_circle_bg", data.getBackpic());
                        mTvSetBgTip.setVisibility(View.GONE);
                        Glide.with(BusinessCircleActivity.this).load(data.getBackpic()).apply(GlideUtils.getOtherOption()).into(mIvBackground);
                    } else {
                        mTvSetBgTip.setVisibility(View.VISIBLE);
                        mIvBackground.setBackground(ContextCompat.getDrawable(BusinessCircleActivity.this, R.drawable.circle_bg));
                    }
                    Glide.with(BusinessCircleActivity.this).load(data.getAppphoto()).apply(GlideUtils.getOptions()).into(mIvHead);
                    mTvHeadName.setText(data.getNodename());
                    if (!ObjectUtils.isEmpty(data.getPersonalsign())) {
                        mTvSignature.setText(String.format(getResources().getString(R.string.str_signature_format), data.getPersonalsign()));
                    }

                    // Vote counts are passed through String to double only to feed
                    // setZanCaiVPStyle.
                    setZanCaiVPStyle(mTvHeadZan, Double.parseDouble(String.valueOf(data.getUp())));
                    setZanCaiVPStyle(mTvHeadCai, Double.parseDouble(String.valueOf(data.getDown())));
                    setZanCaiVPStyle(mTvP, userInfoModel.getData().get(0).getP());
                    // myTotalV is refreshed only here; payVDian, the reward dialog, auto-charge
                    // and the wallet event all rely on this call for a current balance.
                    myTotalV = userInfoModel.getData().get(0).getV();
                    setZanCaiVPStyle(mTvV, myTotalV);
                } else {
                    ToastUtils.showShort(userInfoModel.getMessage());
                }
            }

            @Override
            public void requestFail(String failMsg) throws Exception {
                LogUtils.dTag(TAG, failMsg);
                // On failure the header falls back to the saved own picture and to the background
                // URL last stored by the success branch.
                Glide.with(BusinessCircleActivity.this).load(UserInfoUtils.getMyselfPicture()).apply(GlideUtils.getOptions()).into(mIvHead);
                String bgPicString = SPUtils.getInstance("believe_user_info").getString("xin_you_circle_bg", "");
                Glide.with(BusinessCircleActivity.this).load(bgPicString).apply(GlideUtils.getOtherOption()).into(mIvBackground);
            }
        });

    }

    //显示赞、踩、处理十万级以上，也显示V、P通用
    private void setZanCaiVPStyle(TextView btn, double number) {
        // Below 10000 the number shows as is. Otherwise it is floored to whole ten-thousands:
        // 35000 gives 3, shown through str_xin_you_circle_ui_show; 120000 gives 12, which reaches
        // 10 and shows the fixed str_onehudred_thosand text.
        if (number < 10000) {
            //直接显示
            btn.setText(DoubleUtil.getString(number));
        } else {
            //拿到10000的倍数
            double multiplesValue = Math.floor(number / 10000);
            if (multiplesValue >= 10) {
                //展示十万+
                btn.setText(getResources().getString(R.string.str_onehudred_thosand));
            } else {
                //按照万倍显示
                btn.setText(String.format(getResources().getString(R.string.str_xin_you_circle_ui_show), DoubleUtil.getString(multiplesValue)));
            }
        }
    }

    /**
     * 获取动态详情
     *
     * @param page          页码
     * @param temporaryTime 基准时间
     */
    private void getCircleInfoData(int page, String temporaryTime) {
        //获取动态列表
        BusinessCircleRequest.getCircleInfo(this, 20, page, temporaryTime, new HttpRequestCallback() {
            @Override
            public void requestSuccess(Object o) throws Exception {
                // Pages hold 20 items. The spinner stops on either outcome; list and paging state
                // are updated in parseMsg.
                refreshLayout.setRefreshing(false);
                BusinessHomeModel businessHomeModel = (BusinessHomeModel) o;
                parseMsg(businessHomeModel);
            }

            @Override
            public void requestFail(String failMsg) throws Exception {
                LogUtils.eTag(TAG, failMsg);
                // On failure the empty view is set, pageIndex rolled back so load-more retries
                // this page, and the adapter told that loading failed.
                adapter.setEmptyView(emptyView);
                refreshLayout.setRefreshing(false);
                pageIndex--;
                adapter.loadMoreFail();
            }
        });
    }


    private void parseMsg(BusinessHomeModel businessHomeModel) {
        if (businessHomeModel.getResult() > 0) {
            // The first successful page after a refresh or cache load replaces the whole list;
            // clearing the flag makes later pages append.
            if (isRefresh) {
                businessCircleBeanList.clear();
                adapter.notifyDataSetChanged();
                isRefresh = false;
            }
            // Messages and comments arrive as two flat lists; comments are attached to a post by
            // matching infoid, scanning every comment for each message.
            List<BusinessHomeModel.DataBean.MessagesBean> messages = businessHomeModel.getData().getMessages();
            List<BusinessHomeModel.DataBean.CommentsBean> comments = businessHomeModel.getData().getComments();
            if (messages.size() != 0) {
                for (int i = 0; i < messages.size(); i++) {
                    BusinessHomeModel.DataBean.MessagesBean messagesBean = messages.get(i);
                    BusinessCircleBean businessCircleBean = new BusinessCircleBean();
                    businessCircleBean.setMessagesBean(messagesBean);

                    // These locals shadow the name field, so the own display name used by
                    // addComment is left alone. Posters not found locally get an empty name and
                    // avatar.
                    String headUrl = "", name = "";
                    UserInfoData msgUser = UserInfoUtils.query(this, String.valueOf(messagesBean.getNodeid()));
                    if (null != msgUser) {
                        name = UserInfoUtils.getName(msgUser, true);
                        headUrl = msgUser.getAppphoto();
                    }
                    businessCircleBean.setName(name);
                    businessCircleBean.setHeadUrl(headUrl);

                    List<CommentItem> commentItems = new ArrayList<>();
                    for (int j = 0; j < comments.size(); j++) {
                        BusinessHomeModel.DataBean.CommentsBean commentsBean = comments.get(j);
                        // Only comments whose infoid equals this post's are attached, in the order
                        // the server sent them.
                        if (messagesBean.getInfoid() == commentsBean.getInfoid()) {
                            String userId = String.valueOf(commentsBean.getNodeid());
                            String replyUserId = String.valueOf(commentsBean.getPnodeid());
                            //查询评论的用户的用户信息
                            final User[] replyUser = new User[1];
                            // One-element arrays let the anonymous callbacks below assign the
                            // users from inside their bodies.
                            final User[] toReplyUser = new User[1];
                            CommentItem commentItem = new CommentItem();
                            UserInfoData userInfoData = UserInfoUtils.query(this, userId);
                            if (null != userInfoData) {
                                replyUser[0] = new User(userId, UserInfoUtils.getName(userInfoData, true));
                            } else {
                                //网络请求
                                UserInfoUtils.netQuery(this, userId, new HttpRequestCallback() {
                                    @Override
                                    public void requestSuccess(Object o) throws Exception {
                                        // A late answer sets the user on the same commentItem
                                        // already held in the list and redraws the whole adapter.
                                        UserInfoData user = (UserInfoData) o;
                                        replyUser[0] = new User(userId, UserInfoUtils.getName(user, true));
                                        commentItem.setUser(replyUser[0]);
                                        adapter.notifyDataSetChanged();
                                    }

                                    @Override
                                    public void requestFail(String failMsg) throws Exception {
                                        // On failure the commenter gets the unknown-name string
                                        // with the real id.
                                        replyUser[0] = new User(userId, getResources().getString(R.string.str_unknown_name));
                                        commentItem.setUser(replyUser[0]);
                                        adapter.notifyDataSetChanged();
                                    }
                                });

                            }
                            commentItem.setHisid(commentsBean.getHisid());
                            commentItem.setPhisid(commentsBean.getPhisid());
                            // If netQuery has not answered yet, replyUser[0] is still null here
                            // and the callback sets the user later.
                            commentItem.setUser(replyUser[0]);
                            // pnodeid 0 marks a comment on the post itself, so it has no reply
                            // target.
                            if (commentsBean.getPnodeid() == 0) {
                                toReplyUser[0] = null;
                                commentItem.setToReplyUser(toReplyUser[0]);
                            } else {
                                UserInfoData toUserInfoData = UserInfoUtils.query(this, replyUserId);
                                if (null != toUserInfoData) {
                                    toReplyUser[0] = new User(replyUserId, UserInfoUtils.getName(toUserInfoData, true));
                                } else {
                                    //网络请求
                                    UserInfoUtils.netQuery(this, replyUserId, new HttpRequestCallback() {
                                        @Override
                                        public void requestSuccess(Object o) throws Exception {
                                            UserInfoData user = (UserInfoData) o;
                                            toReplyUser[0] = new User(replyUserId, UserInfoUtils.getName(user, true));
                                            commentItem.setToReplyUser(toReplyUser[0]);
                                            adapter.notifyDataSetChanged();
                                        }

                                        @Override
                                        public void requestFail(String failMsg) throws Exception {
                                            toReplyUser[0] = new User(replyUserId, getResources().getString(R.string.str_unknown_name));
                                            commentItem.setToReplyUser(toReplyUser[0]);
                                            adapter.notifyDataSetChanged();
                                        }
                                    });

                                }
                                // As above, this stores null until the callback for replyUserId
                                // answers, if it has not yet.
                                commentItem.setToReplyUser(toReplyUser[0]);
                            }
                            commentItem.setContent(commentsBean.getContent());
                            commentItems.add(commentItem);
                        }
                    }
                    businessCircleBean.setComments(commentItems);
                    businessCircleBeanList.add(businessCircleBean);
                }
                // A page with messages redraws, ends the load-more spinner and rewrites the cache.
                adapter.notifyDataSetChanged();
                adapter.loadMoreComplete();
                //保存本地
                saveBusinessToLocal();
            } else {
                // An empty page means nothing more to load: load-more is closed and pageIndex
                // stays where it is.
                adapter.loadMoreEnd();
            }

        } else {
            // A non-positive result is handled like a network failure: empty view, server message,
            // page rolled back and load marked failed.
            adapter.setEmptyView(emptyView);
            ToastUtils.showShort(businessHomeModel.getMessage());
            pageIndex--;
            adapter.loadMoreFail();
        }
    }

    private void saveBusinessToLocal() {
        // The list is copied on the main thread so the IO task writes a fixed set of items even if
        // the list changes meanwhile; the items themselves are shared, not copied.
        final ArrayList<BusinessCircleBean> snapshot = new ArrayList<>(businessCircleBeanList);
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Void>() {
            @Nullable
            @Override
            public Void doInBackground() throws Throwable {
                // Same file name that readLocalData loads on the next start.
                DataCacheUtils.saveListCache(BusinessCircleActivity.this, snapshot, "businessmsg.txt");
                return null;
            }

            @Override
            public void onSuccess(@Nullable Void result) {

            }
        });
    }


    private void initMorePopup(View view) {
        // Taps are ignored while a menu is already showing, so only one popup exists at a time.
        if (null != popupWindow && popupWindow.isShowing()) return;
        View upView = view;
        popupWindow = new CommonPopupWindow.Builder(this)
                //设置PopupWindow布局文件
                .setView(R.layout.popup_business_more)
                //设置宽高
                .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                //设置动画
                .setAnimationStyle(R.style.business_more)
                //设置背景色
                .setBackGroundLevel(1.0f)
                //设置PopupWindow布局监听
                .setViewOnclickListener(this)
                //设置外部是否可以点击
                .setOutsideTouchable(true)
                .create();
        int xPos[] = new int[2];
        upView.getLocationOnScreen(xPos);

        // Places the menu left of the tapped icon and 10 px above its top: an icon at x 900 with a
        // 400 px popup gives x 900 - 400 - 20 = 480.
        popupWindow.showAtLocation(upView, Gravity.NO_GRAVITY, xPos[0] - popupWindow.getWidth() - 20, xPos[1] - 10);
    }

    @Override
    public void getChildView(View view, int layoutResId) {
        //评论
        TextView tvComment = view.findViewById(R.id.tv_popup_business_more_comment);
        //打赏
        TextView tvReward = view.findViewById(R.id.tv_popup_business_more_reward);
        //举报
        TextView tvReport = view.findViewById(R.id.tv_popup_business_more_report);
        //删除
        TextView tvDelete = view.findViewById(R.id.tv_popup_business_more_delete);

        // The popup content is built for the post at selectPosition; the poster's node id is
        // turned into a string to compare with the own nodeid.
        if (String.valueOf(businessCircleBeanList.get(selectPosition).getMessagesBean().getNodeid()).equals(nodeid)) {
            //自己的动态，不能打赏和举报
            tvReward.setVisibility(View.GONE);
            tvReport.setVisibility(View.GONE);
        } else {
            //不是自己的动态，不能删除
            tvDelete.setVisibility(View.GONE);
        }

        //评论
        tvComment.setOnClickListener(v -> {
            popupWindow.dismiss();
            // A PUBLIC config comments on the post itself; circlePosition drives both the scroll
            // and which post the new comment joins.
            CommentConfig commentConfig = new CommentConfig();
            commentConfig.commentType = CommentConfig.Type.PUBLIC;
            commentConfig.circlePosition = selectPosition;
            updateEditTextBodyVisible(View.VISIBLE, commentConfig);
        });
        //打赏
        tvReward.setOnClickListener(v -> {
            popupWindow.dismiss();
            showRewardDialog();
        });
        //举报
        tvReport.setOnClickListener(v -> {
            popupWindow.dismiss();
            Intent intent = new Intent(this, BusinessReportActivity.class);
            intent.putExtra("intent_report_businessCircleBean", businessCircleBeanList.get(selectPosition));
            startActivity(intent);
        });
        //删除
        tvDelete.setOnClickListener(v -> {
            popupWindow.dismiss();
            // Deletion asks for confirmation; only the second button sends the request, using
            // selectPosition as it is when that button is tapped.
            dialogHelper.showMessageDialog(this, "", getResources().getString(R.string.str_confirm_delete),
                    getResources().getString(R.string.str_cancel), getResources().getString(R.string.str_delete),
                    (dialog, which) -> {
                        dialog.dismiss();
                    }, (dialog, which) -> {
                        dialog.dismiss();
                        //网络请求 删除
                        deleteInfo(businessCircleBeanList.get(selectPosition).getMessagesBean().getInfoid(), selectPosition);
                    });
        });
    }


    public void updateEditTextBodyVisible(int visibility, CommentConfig commentConfig) {
        // The config goes into the field the layout listener reads to scroll; hiding passes null,
        // which stops that scrolling. A visible call needs a non-null config because its type
        // picks the hint.
        this.commentConfig = commentConfig;
        //当前状态：输入
        editTextBodyLl.setVisibility(visibility);
        // Measuring runs before the keyboard shows, so the heights are ready when the layout
        // listener reacts to it.
        measureCircleItemHighAndCommentItemOffset(commentConfig);

        if (View.VISIBLE == visibility) {
            //显示键盘
            circleEt.requestFocus();
            CommonUtils.showSoftInput(circleEt.getContext(), circleEt);

            if (commentConfig.commentType == CommentConfig.Type.PUBLIC) {
                circleEt.setHint(getResources().getString(R.string.str_comment));
            } else {
                // Replies show the target user's name in the hint.
                circleEt.setHint(String.format(getResources().getString(R.string.str_reply_user), commentConfig.replyUser.getName()));
            }
        } else if (View.GONE == visibility) {
            //隐藏键盘
            CommonUtils.hideSoftInput(circleEt.getContext(), circleEt);
        }
    }

    /**
     * 测量偏移
     *
     * @param commentConfig p1
     */
    private void measureCircleItemHighAndCommentItemOffset(CommentConfig commentConfig) {
        if (commentConfig == null)
            return;
        // Layout manager children are only the attached views, so the list position is turned into
        // a child index: first visible 3 and circlePosition 5 give child 2.
        int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
        //只能返回当前可见区域（列表可滚动）的子项
        View selectCircleItem = linearLayoutManager.getChildAt(commentConfig.circlePosition - firstPosition);
        if (selectCircleItem != null) {
            selectCircleItemH = selectCircleItem.getHeight();
        }

        if (commentConfig.commentType == CommentConfig.Type.REPLY) {
            //回复评论的时候
            CommentListView commentLv = selectCircleItem.findViewById(R.id.commentList);
            if (commentLv != null) {
                //找到要回复的评论view,计算出该view距离所属动态底部的距离
                View selectCommentItem = commentLv.getChildAt(commentConfig.commentPosition);
                if (selectCommentItem != null) {
                    //选择的commentItem距选择的CircleItem底部的距离
                    selectCommentItemOffset = 0;
                    View parentView;
                    // Walks up from the comment view, adding at each level the gap between the
                    // child's bottom and its parent's height, until the post item is reached: a
                    // comment ending at 300 in a 360 px list adds 60, that list ending at 500 in a
                    // 520 px item adds 20, total 80.
                    do {
                        int subItemBottom = selectCommentItem.getBottom();
                        parentView = (View) selectCommentItem.getParent();
                        if (parentView != null) {
                            selectCommentItemOffset += (parentView.getHeight() - subItemBottom);
                            selectCommentItem = parentView;
                        }
                    } while (parentView != null && parentView != selectCircleItem);
                }
            }
        }
    }

    private void showRewardDialog() {
        // Amounts are handled only when the dialog reports digit input; the string is parsed for
        // the balance check and sent unchanged to createReward.
        dialogHelper.showRewardDialog(this, true, getResources().getString(R.string.str_please_reward_amount), new AmountListener() {
            @Override
            public void getAmount(String amount, boolean isDigit) {
                if (isDigit) {
                    double rewardV = Double.parseDouble(amount);
                    double balanceV = DoubleUtil.sub(myTotalV,rewardV);
                    // As in payVDian, a short balance starts an automatic charge and reloads user
                    // info instead of rewarding; the user has to try again.
                    if(balanceV<0){
                        UserInfoUtils.autoChargeVPoint(BusinessCircleActivity.this, new HttpRequestCallback() {
                            @Override
                            public void requestSuccess(Object o) throws Exception {
                                getUserInfo();
                            }

                            @Override
                            public void requestFail(String failMsg) throws Exception {

                            }
                        });
                        return;
                    }
                    BusinessCircleRequest.createReward(BusinessCircleActivity.this, businessCircleBeanList.get(selectPosition).getMessagesBean().getInfoid(), amount, new HttpRequestCallback() {
                        @Override
                        public void requestSuccess(Object o) throws Exception {
                            FailorSuccessModel failureModel = (FailorSuccessModel) o;
                            // The balance is lowered locally only on success; the server message
                            // is shown either way.
                            if (failureModel.getResult() > 0) {
                                //更新页面显示的V点
                                myTotalV = balanceV;
                                setZanCaiVPStyle(mTvV,balanceV);
                            }
                            ToastUtils.showShort(failureModel.getMessage());
                        }

                        @Override
                        public void requestFail(String failMsg) throws Exception {
                            LogUtils.e(TAG, failMsg);
                        }
                    });
                }
            }
        });


    }

    /**
     * ButterKnife routes clicks on these header views and the send button here.
     */
    @OnClick({R.id.iv_item_business_circle_head_photo, R.id.iv_item_business_circle_head_back, R.id.iv_item_business_circle_head_publish, R.id.iv_item_business_circle_head_background, R.id.sendIv, R.id.tv_item_business_circle_head_v, R.id.tv_item_business_circle_head_p})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //头像  进入个人详情
            case R.id.iv_item_business_circle_head_photo:
                Intent intent = new Intent(this, DetailsDataActivity.class);
                intent.putExtra("nodeid", nodeid);
                startActivity(intent);
                break;
            //返回
            case R.id.iv_item_business_circle_head_back:
                finish();
                break;
            //新增动态
            case R.id.iv_item_business_circle_head_publish:
                Intent publishIntent = new Intent(this, BusinessReleaseActivity.class);
                startActivityForResult(publishIntent, INTENT_RELESE_BUSINESS_CIRCLE_REREQUEST_CODE);
                break;
            //设置背景
            case R.id.iv_item_business_circle_head_background:
                settingBackground();
                break;
            //添加评论
            case R.id.sendIv:
                String content = circleEt.getText().toString();
                // Empty text is rejected before any request is made.
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showShort(getResources().getString(R.string.str_comment_not_empty));
                    return;
                }
                // A PUBLIC comment targets the post at selectPosition with phisid 0; a REPLY
                // targets the post at the config's circlePosition with the parent comment's
                // phisid.
                BusinessHomeModel.DataBean.MessagesBean messagesBean = businessCircleBeanList.get(selectPosition).getMessagesBean();
                if (commentConfig != null) {
                    if (commentConfig.commentType == CommentConfig.Type.PUBLIC) {
                        //回复动态
                        addComment(messagesBean.getInfoid(), content, 0, commentConfig);
                    } else if (commentConfig.commentType == CommentConfig.Type.REPLY) {
                        //回复评论信息
                        addComment(businessCircleBeanList.get(commentConfig.circlePosition).getMessagesBean().getInfoid(), content, commentConfig.phisid, commentConfig);
                    }
                    // The bar closes right after the request is sent, which clears the
                    // commentConfig field; that is why addComment keeps its own reference to the
                    // config.
                    updateEditTextBodyVisible(View.GONE, null);
                }
                break;
            case R.id.tv_item_business_circle_head_v:
                //我的V点
                Intent vPointIntent = new Intent(this, WalletDetailActivity.class);
                // The V and P entries open the same wallet screen and differ only in the
                // PURSE_TYPE extra.
                vPointIntent.putExtra("PURSE_TYPE", -1);
                vPointIntent.putExtra("SUBID", 0);
                startActivity(vPointIntent);
                break;
            case R.id.tv_item_business_circle_head_p:
                //我的P点
                Intent pPointIntent = new Intent(this, WalletDetailActivity.class);
                pPointIntent.putExtra("PURSE_TYPE", -2);
                pPointIntent.putExtra("SUBID", 0);
                startActivity(pPointIntent);
                break;
        }
    }

    /**
     * The index is passed in instead of reading selectPosition when the response arrives; the row
     * at that index is removed, the list redrawn and the cache rewritten.
     */
    private void deleteInfo(int infoid, int selectPosition) {
        BusinessCircleRequest.deleteOneBusinessCircleInfo(this, infoid, new HttpRequestCallback() {
            @Override
            public void requestSuccess(Object o) throws Exception {
                FailorSuccessModel model = (FailorSuccessModel) o;
                if (model.getResult() > 0) {
                    businessCircleBeanList.remove(selectPosition);
                    adapter.notifyDataSetChanged();
                    saveBusinessToLocal();
                } else {
                    ToastUtils.showShort(model.getMessage());
                }
            }

            @Override
            public void requestFail(String failMsg) throws Exception {
                LogUtils.dTag(TAG, failMsg);
            }
        });
    }

    //设置背景
    private void settingBackground() {
        //替换背景图片
        dialogHelper.showCameraDialog(this, getResources().getString(R.string.str_chage_album_cover), getResources().getString(R.string.str_cancel), selectList, 1, true, 1, 1, 10);
    }

    /**
     * 评论
     *
     * @param infoid  动态id
     * @param content 内容
     * @param phisid  评论id
     */
    private void addComment(int infoid, String content, int phisid, CommentConfig commentConfig) {
        // On success the new comment is built locally instead of reloading the feed: hisid is the
        // server's keyid, the author is the own nodeid and name, and a reply target is set only
        // for replies.
        BusinessCircleRequest.addComment(this, infoid, content, phisid, new HttpRequestCallback() {
            @Override
            public void requestSuccess(Object o) throws Exception {
                CommentModel commentModel = (CommentModel) o;
                if (commentModel.getResult() > 0) {
                    // Comments are copied into a new list, the new one appended and the list set
                    // back on the post; only that row is redrawn.
                    List<CommentItem> comments = new ArrayList<>(businessCircleBeanList.get(commentConfig.circlePosition).getComments());
                    CommentItem addComment = new CommentItem();
                    addComment.setHisid(commentModel.getData().getKeyid());
                    addComment.setPhisid(phisid);
                    addComment.setUser(new User(nodeid, name));
                    addComment.setContent(content);
                    if (commentConfig.commentType == CommentConfig.Type.PUBLIC) {
                        addComment.setToReplyUser(null);
                    } else {
                        addComment.setToReplyUser(commentConfig.replyUser);
                    }
                    comments.add(addComment);
                    businessCircleBeanList.get(commentConfig.circlePosition).setComments(comments);
                    adapter.notifyItemChanged(commentConfig.circlePosition);
                    // The input is cleared only after success, so a failed send keeps the typed
                    // text.
                    circleEt.setText("");
                    //保存本地
                    saveBusinessToLocal();
                } else {
                    ToastUtils.showShort(commentModel.getMessage());
                }
            }

            @Override
            public void requestFail(String failMsg) throws Exception {
                LogUtils.dTag(TAG, failMsg);
            }
        });
    }

    @Override
    public void refreshCommentStatus(CommentConfig commentConfig) {
        // Called by the adapter when a comment is tapped for a reply; opens the input bar with the
        // adapter's config.
        updateEditTextBodyVisible(View.VISIBLE, commentConfig);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; cancelled screens change nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == INTENT_RELESE_BUSINESS_CIRCLE_REREQUEST_CODE) {
                //需要延迟一下再加载
                refreshLayout.setRefreshing(true);
                // The spinner shows first, then onRefresh runs after 3000 ms.
                refreshLayout.postDelayed(() -> onRefresh(), 3000);
            } else if (188 == requestCode) {
                // 图片选择结果回调
                selectList = PictureSelector.obtainMultipleResult(data);
                // The first selected image is used: its compressed path if it was compressed,
                // otherwise its cropped path.
                boolean isCompressed = selectList.get(0).isCompressed();
                String path;
                if (isCompressed) {
                    path = selectList.get(0).getCompressPath();
                } else {
                    path = selectList.get(0).getCutPath();
                }
                showLoading(getResources().getString(R.string.str_dialog_loading));

                // The file is sent as base64 with its detected image type; the full URL from the
                // upload is then saved as the background in a second request.
                String base64Path = PhotoUtils.imageToBase64(path);
                ImageUtils.ImageType imageType = ImageUtils.getImageType(path);
                String finalPath = path;
                BusinessCircleRequest.upLoadFile(this, base64Path, imageType.getValue(), new HttpRequestCallback() {
                    @Override
                    public void requestSuccess(Object o) throws Exception {
                        UploadFileBean uploadFileBean = (UploadFileBean) o;
                        if (uploadFileBean.getResult() > 0) {
                            String fullurl = uploadFileBean.getData().getFullurl();
                            //上传成功后 修改自己的头部背景图
                            BusinessCircleRequest.editBackground(BusinessCircleActivity.this, fullurl, new HttpRequestCallback() {
                                @Override
                                public void requestSuccess(Object o) throws Exception {
                                    // Loading is dismissed on every end path of both requests.
                                    dissmissDialog();
                                    FailorSuccessModel model = (FailorSuccessModel) o;
                                    if (model.getResult() > 0) {
                                        mTvSetBgTip.setVisibility(View.GONE);
                                        // After success the header shows the local file rather
                                        // than the uploaded URL.
                                        Glide.with(BusinessCircleActivity.this).load(finalPath).apply(GlideUtils.getOtherOption()).into(mIvBackground);
                                    } else {
                                        ToastUtils.showShort(model.getMessage());
                                    }
                                }

                                @Override
                                public void requestFail(String failMsg) throws Exception {
                                    dissmissDialog();
                                    LogUtils.eTag(TAG, failMsg);
                                }
                            });
                        } else {
                            dissmissDialog();
                            ToastUtils.showShort(uploadFileBean.getMessage());
                        }
                    }

                    @Override
                    public void requestFail(String failMsg) throws Exception {
                        dissmissDialog();
                        LogUtils.eTag(TAG, failMsg);
                    }
                });
            }
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads user info and page 1 with the same base time; isRefresh makes
        // that page replace the list.
        isRefresh = true;
        pageIndex = 1;
        getUserInfo();
        getCircleInfoData(pageIndex, temporaryTime);
    }


    /**
     * Delivered on the main thread whenever a WalletChangeEvent is posted, so the header balances
     * and myTotalV follow wallet changes made elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN,sticky = false)
    public void walletChange(WalletChangeEvent event) {
        //钱包发生改变，需要重新拉取钱包Data
       getUserInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Asks ThreadUtils to cancel the cache read if it was started, so its result is not
        // applied to a destroyed activity.
        if (null != readLocalDataTask) {
            readLocalDataTask.cancel();
        }
    }

}
