/*
 * Shows one user's circle feed: a header with the owner's avatar, name, signature, background and
 * counters, and a paged list of posts with their comments. initView wires the views and layout
 * listeners, and initData builds the adapter, starts the header requests and asks for the first
 * page, which parseMsg turns into list items with comments matched by info id. The fields
 * selectPosition, commentConfig and myTotalV link the item click, popup menu, comment bar, payment
 * and reward flows. A layout listener measures the keyboard and scrolls the chosen post above the
 * input bar, and a wallet event from EventBus reloads the header.
 */
package com.sh.believe.module.discovery.activity;

import android.app.Activity;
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
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.sh.believe.BaseActivity;
import com.sh.believe.R;
import com.sh.believe.common.Constant;
import com.sh.believe.listener.AmountListener;
import com.sh.believe.listener.DialogListener;
import com.sh.believe.module.chat.db.UserInfoData;
import com.sh.believe.module.discovery.adapter.FriendCircleAdapter;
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
import com.sh.believe.util.DoubleUtil;
import com.sh.believe.util.GlideUtils;
import com.sh.believe.util.PhotoUtils;
import com.sh.believe.util.UserInfoUtils;
import com.sh.believe.view.CommonPopupWindow;
import com.sh.believe.view.DialogHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 朋友圈
 */
public class FriendCircleActivity extends BaseActivity implements CommonPopupWindow.ViewInterface, ReplyCommentListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Used as the log tag by every Log and LogUtils call in this activity.
     */
    private String TAG = "FriendCircleActivity.class";
    @BindView(R.id.collapsing)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.swipe)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.ry_activity_business_circle_friend)
    RecyclerView mRyBusiness;
    @BindView(R.id.editTextBodyLl)
    LinearLayout editTextBodyLl;
    @BindView(R.id.rl_activity_business_circle_bodylayout)
    RelativeLayout mRlBodyLayout;
    @BindView(R.id.iv_item_business_circle_head_publish)
    ImageView mIvIPublish;
    @BindView(R.id.iv_item_business_circle_head_background)
    ImageView mIvBackground;
    @BindView(R.id.iv_item_business_circle_head_back)
    ImageView mIvIBack;
    @BindView(R.id.iv_mask)
    ImageView mIvMask;
    @BindView(R.id.circleEt)
    EditText circleEt;
    @BindView(R.id.sendIv)
    ImageView sendIv;
    @BindView(R.id.iv_item_business_circle_head_photo)
    QMUIRadiusImageView mIvHead;
    @BindView(R.id.tv_item_business_circle_head_name)
    TextView mTvHeadName;
    @BindView(R.id.tv_item_business_circle_head_signature)
    TextView mTvSignature;
    @BindView(R.id.tv_item_business_circle_head_title)
    TextView mTvTitle;
    @BindView(R.id.tv_item_business_circle_head_v)
    TextView mTvV;
    @BindView(R.id.iv_item_business_circle_head_zan)
    TextView mTvHeadZan;
    @BindView(R.id.iv_item_business_circle_head_cai)
    TextView mTvHeadCai;
    @BindView(R.id.tv_item_business_circle_head_p)
    TextView mTvP;
    @BindView(R.id.ll_item_business_circle_head_vp1)
    LinearLayout mLlVp1;
    @BindView(R.id.tv_item_business_circle_head_tip)
    TextView mTvSetBgTip;

    /**
     * Shows the pay prompt only; the reward and camera dialogs go through the separate
     * dialogHelper created in initData.
     */
    private DialogHelper mDialogHelper;
    /**
     * Backing list shared with the adapter; every position used by the click, pay, delete and
     * comment flows is an index into this list.
     */
    private List<BusinessCircleBean> businessCircleBeanList = new ArrayList<>();
    private FriendCircleAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Height of the comment input bar, cached by the layout listener when the keyboard height
     * changes and read by getListviewOffset.
     */
    private int editTextBodyHeight;
    /**
     * Last keyboard height seen by the layout listener; it lets repeated layout passes with an
     * unchanged keyboard return early.
     */
    private int currentKeyboardH;
    private int screenHeight;
    /**
     * Distance from the bottom of the comment being replied to down to the bottom of its post,
     * summed in measureCircleItemHighAndCommentItemOffset.
     */
    private int selectCommentItemOffset;
    private View emptyView;
    /**
     * Set by onRefresh so that the next successful page replaces the list instead of being
     * appended to it.
     */
    private boolean isRefresh = false;
    /**
     * Passed to the camera dialog and replaced with the picker's result in onActivityResult.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * One-based page number: load-more raises it before the request, and both failure paths lower
     * it again so the same page is asked for next time.
     */
    private int pageIndex = 1;
    /**
     * Local copy of the balance used for the pay and reward checks; it is filled by getUserInfo
     * and lowered after each successful payment or reward, without waiting for a reload.
     */
    private double myTotalV = 0.0;

    /**
     * Height of the selected post's row, measured while it is on screen; the value stays unchanged
     * when the row is not visible.
     */
    private int selectCircleItemH;
    /**
     * Current comment target, or null while the input bar is hidden; the send button and the
     * keyboard listener both read it.
     */
    private CommentConfig commentConfig;

    /**
     * 弹出框
     */
    private CommonPopupWindow popupWindow;
    /**
     * Row last tapped in the list; the popup actions, zanOrCai, the reward dialog and the send
     * button all read it later.
     */
    private int selectPosition;

    /**
     * The viewer's own node id as a string; comparing it to String.valueOf(userNodeId) tells
     * whether the circle shown is the viewer's own.
     */
    private String nodeid;
    /**
     * Display name put on comments added locally, built in initData as the node name, followed by
     * the signature in parentheses when there is one.
     */
    private String name;

    /**
     * Owner of the circle shown, read from the intent extra "userNodeId"; it is 0 when the extra
     * is missing.
     */
    private int userNodeId;

    private DialogHelper dialogHelper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_business_circle;
    }

    @Override
    public void initView() {
        // Binding must run first, because every step below uses the bound views.
        ButterKnife.bind(this);
        mDialogHelper = new DialogHelper();
        //解决沉浸式状态栏时键盘显示的bug
        KeyboardUtils.fixAndroidBug5497(this);
        //设置状态栏透明
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, android.R.color.transparent));
        //动态设置Toolbar的特殊布局参数(加入marginTop为statusBarHeight的空间)
        BarUtils.addMarginTopEqualStatusBarHeight(mToolbar);
        //注册EventBus
        EventBus.getDefault().register(this);
        //获取空列表视图
        emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty_two, null, false);
        //设置刷新
        refreshLayout.setOnRefreshListener(this);
        //禁用刷新功能
        refreshLayout.setEnabled(false);
        //不显示圈子右上角的“发布”按钮
        mIvIPublish.setVisibility(View.GONE);
        //设置LinearLayoutManager
        linearLayoutManager = new LinearLayoutManager(this);
        mRyBusiness.setLayoutManager(linearLayoutManager);
        // Installs the keyboard listener now, before any comment bar can be opened.
        setViewTreeObserver();

        /*
        * 只有回到最上面时才允许下拉刷新
        * */
        appBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            // The offset is 0 when the app bar is fully expanded and negative as it collapses, so
            // pull-to-refresh works only at the top and does not take over ordinary list
            // scrolling.
            if (verticalOffset >= 0) {
                refreshLayout.setEnabled(true);
            } else {
                refreshLayout.setEnabled(false);
            }
        });

        // When the comment bar is open, a touch on the list closes it and returns true, which
        // consumes that touch so it does not also scroll or click the list.
        mRyBusiness.setOnTouchListener((v, event) -> {
            if (editTextBodyLl.getVisibility() == View.VISIBLE) {
                updateEditTextBodyVisible(View.GONE, null);
                return true;
            }
            return false;
        });

        // Makes the header background a square the width of the screen, for example 1080 x 1080
        // pixels on a screen 1080 pixels wide.
        ViewGroup.LayoutParams layoutParams = mIvBackground.getLayoutParams();
        layoutParams.height = ScreenUtils.getScreenWidth();
        layoutParams.width = ScreenUtils.getScreenWidth();
        mIvBackground.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams layoutParams1 = mIvMask.getLayoutParams();
        // Multiplying before dividing keeps the integer result exact: 1080 * 9 / 10 gives a mask
        // height of 972.
        layoutParams1.height = ScreenUtils.getScreenWidth()*9/10;
        layoutParams1.width = ScreenUtils.getScreenWidth();
        mIvMask.setLayoutParams(layoutParams1);
    }

    private void setViewTreeObserver() {
        // Runs on every global layout pass, including the ones caused by the keyboard opening or
        // closing, and works out the keyboard height from the visible window frame.
        mRlBodyLayout.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            mRlBodyLayout.getWindowVisibleDisplayFrame(r);

            int statusBarH = BarUtils.getStatusBarHeight();

            int screenH = mRlBodyLayout.getRootView().getHeight();

            // Forces the frame top to the status bar height so the height sum below always uses
            // the same base.
            if (r.top != statusBarH) {
                r.top = statusBarH;
            }

            // Example: root height 2340, frame bottom 1440, top 80 gives 2340 - 1360 = 980. With
            // the keyboard closed the bottom is 2340, giving 80, the status bar height alone.
            int keyboardH = screenH - (r.bottom - r.top);
            Log.d(TAG, "screenH＝ " + screenH + " &keyboardH = " + keyboardH + " &r.bottom=" + r.bottom + " &top=" + r.top + " &statusBarH=" + statusBarH);

            // Layout passes repeat often; without this check the list would be scrolled again on
            // each one.
            if (keyboardH == currentKeyboardH) {
                return;
            }

            currentKeyboardH = keyboardH;
            screenHeight = screenH;
            // Cached here because getListviewOffset reads it later.
            editTextBodyHeight = editTextBodyLl.getHeight();

            // Values below 150, such as the status-bar-only 80 above, count as a closed keyboard,
            // so the comment bar is hidden and its config is cleared.
            if (keyboardH < 150) {
                //说明是隐藏键盘的情况
                updateEditTextBodyVisible(View.GONE, null);
                return;
            }
            //偏移listview
            if (linearLayoutManager != null && commentConfig != null) {
                // Scrolls the selected post so that it sits just above the input bar, using the
                // offset worked out in getListviewOffset.
                linearLayoutManager.scrollToPositionWithOffset(commentConfig.circlePosition, getListviewOffset(commentConfig));
            }
        });
    }

    /**
     * 获取listview需要偏移的高度
     */
    private int getListviewOffset(CommentConfig commentConfig) {
        // With no comment target there is nothing to align, so no offset is applied.
        if (commentConfig == null) {
            return 0;
        }
        // Example: screen 2340 - item 600 - keyboard 980 - bar 150 - toolbar 200 = 410. Placing
        // the item top 410 px down puts its bottom 1010 px down, which is the top of the input bar
        // after the toolbar is taken off.
        int listviewOffset = screenHeight - selectCircleItemH - currentKeyboardH - editTextBodyHeight - mToolbar.getHeight();
        // For a reply the item is pushed lower by the comment's distance from the post bottom, so
        // the replied-to comment, not the post's bottom, lines up with the bar.
        if (commentConfig.commentType == CommentConfig.Type.REPLY) {
            //回复评论的情况
            listviewOffset += selectCommentItemOffset;
        }
        Log.i(TAG, "listviewOffset : " + listviewOffset);
        return listviewOffset;
    }

    @Override
    public void initData() {

        // The viewer's own id and name are read here so that locally added comments can show the
        // viewer as author.
        nodeid = UserInfoUtils.getMyselfNodeid();
        String myselfNodename = UserInfoUtils.getMyselfNodename();
        String myselfSignature = UserInfoUtils.getMyselfSignature();
        if (ObjectUtils.isEmpty(myselfSignature)) {
            name = myselfNodename;
        } else {
            name = myselfNodename + "(" + myselfSignature + ")";
        }

        // Second helper instance, used for the reward and camera dialogs.
        dialogHelper=new DialogHelper();

        adapter = new FriendCircleAdapter(R.layout.item_friend_circle, businessCircleBeanList);
        mRyBusiness.setAdapter(adapter);

        // Stores the tapped row first, because the popup, dialogs and zanOrCai run later and read
        // selectPosition rather than this position argument.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            selectPosition = position;
            switch (view.getId()) {
                case R.id.tv_item_friend_circle_image_pay:
                    // Flag kept in the "believe_other_info" preferences and true by default, so
                    // the pay prompt shows until the user turns it off from that dialog.
                    boolean whether = SPUtils.getInstance("believe_other_info").getBoolean("business_circle_whether_pay_v_dian_dialog", true);
                    if (whether) {
                        showPayDialog(position);
                    } else {
                        // With the prompt turned off, the payment starts at once and leaves the
                        // stored flag as it is.
                        payVDian(false, businessCircleBeanList.get(position).getMessagesBean().getInfoid(), position);
                    }
                    break;
                case R.id.tv_item_friend_circle_zan:
                    zanOrCai(1);
                    break;
                case R.id.tv_item_friend_circle_cai:
                    zanOrCai(-1);
                    break;
                case R.id.iv_item_friend_circle_more:
                    initMorePopup(view);
                    break;
            }
        });
        // Raises the page before the request; the failure handlers set it back so that a retry
        // asks for the same page.
        adapter.setOnLoadMoreListener(() -> {
            pageIndex++;
            getCircleInfoData(pageIndex);
        }, mRyBusiness);
        adapter.setReplyCommentListener(this);

        // Must be read before the header requests and the first page, which all use it.
        userNodeId = getIntent().getIntExtra("userNodeId", 0);

        // The V and P counters are hidden on other users' circles but keep their space in the
        // layout, as INVISIBLE does.
        if (!String.valueOf(userNodeId).equals(nodeid)){
            mTvV.setVisibility(View.INVISIBLE);
            mTvP.setVisibility(View.INVISIBLE);
        }

        // getUserInfo sends two requests and the list request is separate, so the three responses
        // may arrive in any order.
        getUserInfo();
        getCircleInfoData(pageIndex);

    }

    // isupdown：1为点赞，-1为点踩
    private void zanOrCai(int isupdown) {
        // Copies the row and its message bean now, because selectPosition can change before the
        // response comes back.
        final int position = selectPosition;
        BusinessHomeModel.DataBean.MessagesBean messagebean = businessCircleBeanList.get(selectPosition).getMessagesBean();
        BusinessCircleRequest.zanOrCai(this, messagebean.getInfoid(), isupdown, new HttpRequestCallback() {
            @Override
            public void requestSuccess(Object obj) throws Exception {
                FailorSuccessModel failorSuccessModel = (FailorSuccessModel) obj;
                // On success the counter is raised by one and the matching flag is set on the
                // cached bean, and only that row is redrawn; the page is not reloaded.
                if (failorSuccessModel.getResult() > 0) {
                    if (isupdown == 1) {
                        messagebean.setUp(messagebean.getUp() + 1);
                        messagebean.setIsup(1);
                    } else {
                        messagebean.setDown(messagebean.getDown() + 1);
                        messagebean.setIsdown(1);
                    }
                    adapter.notifyItemChanged(position);
                } else {
                    ToastUtils.showShort(failorSuccessModel.getMessage());
                }
            }

            @Override
            public void requestFail(String errorReason) throws Exception {
                LogUtils.dTag(TAG, errorReason);
            }
        });
    }

    /**
     * Reads the info id now so both buttons pay for this row; the positive button pays and keeps
     * the prompt, and the negative button pays and asks payVDian to store the opt-out.
     */
    private void showPayDialog(int position) {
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
     * 付费查看消息
     *
     * @param notPromp 以后不再提示
     * @param infoid   消息id
     * @param position 条目位置
     */
    private void payVDian(boolean notPromp, int infoid, int position) {

        // When myTotalV is smaller than the price, the result from DoubleUtil.sub is negative. The
        // method then starts the auto-charge flow and stops; after charging, only the header and
        // balance are reloaded, so the user has to tap pay again.
        double price = businessCircleBeanList.get(position).getMessagesBean().getPrice();
        double balanceV = DoubleUtil.sub(myTotalV, price);
        if (balanceV < 0) {
            UserInfoUtils.autoChargeVPoint(this, new HttpRequestCallback() {
                @Override
                public void requestSuccess(Object object) throws Exception {
                    getUserInfo();
                }

                @Override
                public void requestFail(String errorReason) throws Exception {
                }
            });
            return;
        }

        // The loading dialog is shown only on the request path, and both callbacks below dismiss
        // it.
        showLoading(getResources().getString(R.string.str_paying));
        BusinessCircleRequest.payVDian(FriendCircleActivity.this, infoid, new HttpRequestCallback() {
            @Override
            public void requestSuccess(Object obj) throws Exception {
                dissmissDialog();
                PayVDianModel payVDianModel = (PayVDianModel) obj;
                if (payVDianModel.getResult() > 0) {
                    if (notPromp) {
                        // The opt-out is saved only after a successful payment, so a failed
                        // payment keeps the prompt on.
                        SPUtils.getInstance("believe_other_info").put("business_circle_whether_pay_v_dian_dialog", false);
                    }
                    PayVDianModel.DataBean dataBean = payVDianModel.getData();
                    BusinessHomeModel.DataBean.MessagesBean messagesBean = businessCircleBeanList.get(position).getMessagesBean();
                    messagesBean.getPrice();
                    // Copies the returned fields onto the cached bean so the row redraws with the
                    // server's data without reloading the page.
                    CopyPropertiesUtil.copyProperties(dataBean, messagesBean);
                    adapter.notifyItemChanged(position);

                    // Uses the balance worked out before the request instead of fetching it again.
                    myTotalV = balanceV;
                    setZanCaiVPStyle(mTvV, balanceV);
                } else {
                    ToastUtils.showShort(payVDianModel.getMessage());
                }
            }

            @Override
            public void requestFail(String errorReason) throws Exception {
                dissmissDialog();
                LogUtils.eTag(TAG, errorReason);
            }
        });
    }


    private void getUserInfo() {
        // The first request loads the profile of the circle's owner, selected by userNodeId, for
        // the header.
        BusinessCircleRequest.getBusinessUserInfo(this, userNodeId+"", new HttpRequestCallback() {
            @Override
            public void requestSuccess(Object obj) throws Exception {
                BusinessUserInfoModel businessUserInfoModel = (BusinessUserInfoModel) obj;
                if (businessUserInfoModel.getResult() > 0) {
                    // Only the first entry of the returned list is used.
                    BusinessUserInfoModel.DataBean dataBean = businessUserInfoModel.getData().get(0);

                    // With a background picture the set-background tip is hidden; without one a
                    // default drawable is used, and the tip is shown only on the viewer's own
                    // circle.
                    if (!TextUtils.isEmpty(dataBean.getBackpic())){
                        mTvSetBgTip.setVisibility(View.GONE);
                        Glide.with(FriendCircleActivity.this).load(dataBean.getBackpic()).apply(GlideUtils.getOtherOption()).into(mIvBackground);
                    }else {
                        if (String.valueOf(userNodeId).equals(nodeid)){
                            mTvSetBgTip.setVisibility(View.VISIBLE);
                        }
                        mIvBackground.setBackground(ContextCompat.getDrawable(FriendCircleActivity.this,R.drawable.circle_bg));
                    }

                    mIvHead.setCircle(Constant.isCircleHead);
                    Glide.with(FriendCircleActivity.this).load(dataBean.getAppphoto()).apply(GlideUtils.getOptions()).into(mIvHead);

                    mTvHeadName.setText(dataBean.getNodename());
                    if (!ObjectUtils.isEmpty(dataBean.getPersonalsign())){
                        mTvSignature.setText(String.format(getResources().getString(R.string.str_signature_format), dataBean.getPersonalsign()));
                    }

                    // The title uses the same name-and-signature format as name in initData, with
                    // the signature in parentheses only when it is present.
                    String s=TextUtils.isEmpty(dataBean.getPersonalsign())?dataBean.getNodename():dataBean.getNodename() +
                            "(" + dataBean.getPersonalsign() + ")";
                    mTvTitle.setText(String.format(getResources().getString(R.string.str_friend_business_circle),s));

                    // The up and down counts are turned into doubles through their string form so
                    // that setZanCaiVPStyle can format them.
                    setZanCaiVPStyle(mTvHeadZan, Double.parseDouble(String.valueOf(dataBean.getUp())));
                    setZanCaiVPStyle(mTvHeadCai, Double.parseDouble(String.valueOf(dataBean.getDown())));
                    setZanCaiVPStyle(mTvP, businessUserInfoModel.getData().get(0).getP().doubleValue());
                    setZanCaiVPStyle(mTvV, businessUserInfoModel.getData().get(0).getV().doubleValue());

                } else {
                    ToastUtils.showShort(businessUserInfoModel.getMessage());
                }
            }

            @Override
            public void requestFail(String errorReason) throws Exception {
                LogUtils.dTag(TAG, errorReason);
            }
        });

        // The second request passes an empty id, and its V value goes into myTotalV, which the pay
        // and reward checks read; failures leave the old value.
        BusinessCircleRequest.getBusinessUserInfo(this, "", new HttpRequestCallback() {
            @Override
            public void requestSuccess(Object obj) throws Exception {
                BusinessUserInfoModel businessUserInfoModel = (BusinessUserInfoModel) obj;
                if (businessUserInfoModel.getResult() > 0) {
                    myTotalV = businessUserInfoModel.getData().get(0).getV().doubleValue();
                }
            }

            @Override
            public void requestFail(String errorReason) throws Exception {
            }
        });

    }

    /**
     * Values under 10000 are shown as they are. Otherwise the value is floored in units of 10000:
     * 25300 gives 2, which goes into the short format string, and 123456 gives 12, which is at
     * least 10, so a fixed string is shown instead.
     */
    private void setZanCaiVPStyle(TextView textView, double value) {

        if (value < 10000) {
            textView.setText(DoubleUtil.getString(value));
            return;
        }

        double v = Math.floor(value / 10000d);
        if (v >= 10) {
            textView.setText(getResources().getString(R.string.str_onehudred_thosand));
            return;
        }
        textView.setText(String.format(getResources().getString(R.string.str_xin_you_circle_ui_show), DoubleUtil.getString(v)));
    }

    /**
     * 获取朋友所有发布的信息列表,某位朋友的用户详情中的“朋友圈”列表界面。
     *
     * @param pageIndex 页索引
     */
    private void getCircleInfoData(int pageIndex) {

        // Asks for one page of 20 posts from userNodeId's circle.
        BusinessCircleRequest.inquireFriendBusiness(this, 20, pageIndex, userNodeId, new HttpRequestCallback() {

            @Override
            public void requestSuccess(Object obj) throws Exception {
                // Stops the refresh spinner on both paths, whether the refresh came from a pull or
                // a load-more.
                refreshLayout.setRefreshing(false);
                BusinessHomeModel businessHomeModel = (BusinessHomeModel) obj;
                parseMsg(businessHomeModel);
            }

            @Override
            public void requestFail(String errorReason) throws Exception {
                refreshLayout.setRefreshing(false);
                // On failure the empty view is set, the page counter goes back to one less than
                // the page asked for, and the adapter is told the load failed so it can offer a
                // retry.
                adapter.setEmptyView(emptyView);
                LogUtils.eTag(TAG, errorReason);
                FriendCircleActivity.this.pageIndex = pageIndex - 1;
                adapter.loadMoreFail();
            }
        });
    }

    /**
     * Turns one page response into list items, matching each message to its comments and names;
     * results of 0 or below show the empty view and roll back the page.
     */
    private void parseMsg(BusinessHomeModel businessHomeModel) {
        if (businessHomeModel.getResult() > 0) {
            //刷新模块需要：清空数据集合、刷新适配器
            if (isRefresh) {
                // The old list is cleared only once the refresh succeeds, so a failed refresh
                // leaves the old posts on screen.
                businessCircleBeanList.clear();
                adapter.notifyDataSetChanged();
                isRefresh = false;
            }
            //取出“动态”集合
            List<BusinessHomeModel.DataBean.MessagesBean> messages = businessHomeModel.getData().getMessages();
            //取出“评论”集合
            List<BusinessHomeModel.DataBean.CommentsBean> comments = businessHomeModel.getData().getComments();

            // An empty page tells the adapter there is no more data; a page with posts is appended
            // and load-more is marked complete.
            if (messages.size() != 0) {
                //messagesBean转换为圈子item的数据对象
                for (int i = 0; i < messages.size(); i++) {
                    BusinessHomeModel.DataBean.MessagesBean messagesBean = messages.get(i);
                    BusinessCircleBean businessCircleBean = new BusinessCircleBean();
                    businessCircleBean.setMessagesBean(messagesBean);
                    //获取用户信息
                    UserInfoData userInfoData = UserInfoUtils.query(this, String.valueOf(messagesBean.getNodeid()));
                    String headUrl = "";
                    String userName = "";
                    if (userInfoData != null) {
                        headUrl = userInfoData.getAppphoto();
                        userName = UserInfoUtils.getName(userInfoData, true);
                    }

                    businessCircleBean.setName(userName);
                    businessCircleBean.setHeadUrl(headUrl);

                    //对评论列表数据处理
                    List<CommentItem> commentItems = new ArrayList<>();
                    // Comments come as one flat list for the whole page, so each message scans all
                    // of them and keeps those whose info id matches its own.
                    for (int j = 0; j < comments.size(); j++) {
                        BusinessHomeModel.DataBean.CommentsBean commentsBean = comments.get(j);
                        if (messagesBean.getInfoid() == commentsBean.getInfoid()) {
                            String userid = String.valueOf(commentsBean.getNodeid());
                            String replyUserid = String.valueOf(commentsBean.getPnodeid());

                            CommentItem commentItem = new CommentItem();
                            // One-element arrays let the anonymous callbacks below assign the
                            // users, since captured locals must be effectively final.
                            User[] user = new User[1];
                            User[] replyUser = new User[1];
                            UserInfoData userInfo = UserInfoUtils.query(this, userid);
                            if (userInfo != null) {
                                user[0] = new User(userid, UserInfoUtils.getName(userInfo, true));
                            } else {
                                // When the author is not cached, a network lookup fills in the
                                // name later, or a string for an unknown name on failure, and
                                // redraws the whole list.
                                UserInfoUtils.netQuery(this, userid, new HttpRequestCallback() {
                                    @Override
                                    public void requestSuccess(Object object) throws Exception {
                                        UserInfoData userInfoData1 = (UserInfoData) object;
                                        user[0] = new User(userid, UserInfoUtils.getName(userInfoData1, true));
                                        commentItem.setUser(user[0]);
                                        adapter.notifyDataSetChanged();
                                    }

                                    @Override
                                    public void requestFail(String errorReason) throws Exception {
                                        user[0] = new User(userid, getResources().getString(R.string.str_unknown_name));
                                        commentItem.setUser(user[0]);
                                        adapter.notifyDataSetChanged();
                                    }
                                });
                            }

                            commentItem.setHisid(commentsBean.getHisid());
                            commentItem.setPhisid(commentsBean.getPhisid());
                            // If the lookup above is still pending, user[0] is still null here,
                            // and the callback sets the author when it finishes.
                            commentItem.setUser(user[0]);
                            // A parent node id of 0 marks a top-level comment, which has no user
                            // it replies to.
                            if (commentsBean.getPnodeid() == 0) {
                                commentItem.setToReplyUser(null);
                            } else {
                                UserInfoData userInfo1 = UserInfoUtils.query(this, replyUserid);
                                if (userInfo1 != null) {
                                    replyUser[0] = new User(replyUserid, UserInfoUtils.getName(userInfo1, true));
                                } else {
                                    // Same delayed lookup for the user replied to; until it
                                    // returns, the reply target set below stays null.
                                    UserInfoUtils.netQuery(this, replyUserid, new HttpRequestCallback() {
                                        @Override
                                        public void requestSuccess(Object object) throws Exception {
                                            UserInfoData userInfoData2 = (UserInfoData) object;
                                            replyUser[0] = new User(replyUserid, UserInfoUtils.getName(userInfoData2, true));
                                            commentItem.setToReplyUser(replyUser[0]);
                                            adapter.notifyDataSetChanged();
                                        }

                                        @Override
                                        public void requestFail(String errorReason) throws Exception {
                                            replyUser[0] = new User(replyUserid, getResources().getString(R.string.str_unknown_name));
                                            commentItem.setToReplyUser(replyUser[0]);
                                            adapter.notifyDataSetChanged();
                                        }
                                    });
                                }

                                commentItem.setToReplyUser(replyUser[0]);
                            }

                            commentItem.setContent(commentsBean.getContent());
                            commentItems.add(commentItem);
                        }
                    }

                    businessCircleBean.setComments(commentItems);

                    businessCircleBeanList.add(businessCircleBean);

                }

                // Marks the load-more finished and redraws the whole list, since posts were added
                // at the end and a refresh may have cleared it.
                adapter.loadMoreComplete();
                adapter.notifyDataSetChanged();
            } else {
                adapter.loadMoreEnd();
            }
        } else {
            // A result of 0 or below is treated like a network failure: empty view, server
            // message, page rollback and load-more failure.
            adapter.setEmptyView(emptyView);
            ToastUtils.showShort(businessHomeModel.getMessage());
            pageIndex--;
            adapter.loadMoreFail();
        }

    }

    /**
     * 加载弹出窗体
     *
     * @param anchorView 锚点视图
     */
    private void initMorePopup(View anchorView) {
        // Ignores the tap while the popup is already showing, so a second window is not stacked on
        // top of the first.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_business_more)
                .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.business_more)
                .setBackGroundLevel(1.0f)
                .setViewOnclickListener(this)
                .setOutsideTouchable(true)
                .create();
        //计算弹出框的偏移位置
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        // Example: anchor x 900, popup width 300 gives 900 - 20 - 300 = 580, so the popup opens to
        // the left of the more button and 10 px above its top.
        int offset_x = -20;
        int offset_y = -10;
        int offsetX = location[0] + offset_x - popupWindow.getWidth();
        int offsetY = location[1] + offset_y;
        //展示PopupWindow
        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, offsetX, offsetY);
    }

    /**
     * 设置PopupWindow的点击事件处理
     *
     * @param view  View
     * @param layId 布局ID
     */
    @Override
    public void getChildView(View view, int layId) {
        // Sets up the popup's actions for the row in selectPosition.
        TextView tv_comment = (TextView) view.findViewById(R.id.tv_popup_business_more_comment);
        TextView tv_reward = (TextView) view.findViewById(R.id.tv_popup_business_more_reward);
        TextView tv_report = (TextView) view.findViewById(R.id.tv_popup_business_more_report);
        TextView tv_delete = (TextView) view.findViewById(R.id.tv_popup_business_more_delete);

        // On the viewer's own circle, comment and delete stay visible; on other circles, comment,
        // reward and report stay visible and delete is hidden.
        if (userNodeId == Integer.parseInt(UserInfoUtils.getMyselfNodeid())) {
            tv_reward.setVisibility(View.GONE);
            tv_report.setVisibility(View.GONE);
        } else {
            tv_delete.setVisibility(View.GONE);
        }

        tv_comment.setOnClickListener(v -> {
            popupWindow.dismiss();
            // A public comment on the selected post, so it has no reply user and no parent comment
            // id.
            CommentConfig commentConfig = new CommentConfig();
            commentConfig.commentType = CommentConfig.Type.PUBLIC;
            commentConfig.circlePosition = selectPosition;
            updateEditTextBodyVisible(View.VISIBLE, commentConfig);
        });

        tv_reward.setOnClickListener(v -> {
            popupWindow.dismiss();
            showRewardDialog();
        });

        tv_report.setOnClickListener(v -> {
            popupWindow.dismiss();
            Intent intent = new Intent(this, BusinessReportActivity.class);
            // The whole bean goes to the report screen as an extra, which requires it to be
            // Serializable or Parcelable.
            intent.putExtra("intent_report_businessCircleBean", businessCircleBeanList.get(selectPosition));
            startActivity(intent);
        });

        tv_delete.setOnClickListener(v -> {
            popupWindow.dismiss();
            deleteCurrentInfo(businessCircleBeanList.get(selectPosition).getMessagesBean().getInfoid(), selectPosition);
        });
    }

    /**
     * The row is removed from the list only after the server reports success, using the position
     * captured when the menu was tapped.
     */
    private void deleteCurrentInfo(int infoid, int position) {
        BusinessCircleRequest.deleteOneBusinessCircleInfo(this, infoid, new HttpRequestCallback() {
            @Override
            public void requestSuccess(Object obj) throws Exception {
                FailorSuccessModel failorSuccessModel = (FailorSuccessModel) obj;
                if (failorSuccessModel.getResult() > 0) {
                    businessCircleBeanList.remove(position);
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showShort(failorSuccessModel.getMessage());
                }
            }

            @Override
            public void requestFail(String errorReason) throws Exception {
                LogUtils.dTag(TAG, errorReason);
            }
        });
    }

    /**
     * 显示或隐藏EditText
     * @param visibility    可见性
     * @param commentConfig 评论配置
     */
    public void updateEditTextBodyVisible(int visibility, CommentConfig commentConfig) {
        // Stores the config, or null when hiding, for the keyboard listener and the send button,
        // and measures the rows before the keyboard opens so the layout listener has heights
        // ready.
        this.commentConfig = commentConfig;//获取要发布的评论配置
        editTextBodyLl.setVisibility(visibility);
        measureCircleItemHighAndCommentItemOffset(commentConfig);
        if (View.VISIBLE == visibility) {
            circleEt.requestFocus();
            //弹出键盘 显示键盘
            CommonUtils.showSoftInput(circleEt.getContext(), circleEt);
            // The hint shows either a plain comment prompt or a reply prompt that includes the
            // target user's name.
            if (commentConfig.commentType == CommentConfig.Type.PUBLIC) {
                circleEt.setHint(getResources().getString(R.string.str_comment));
            } else {
                circleEt.setHint(String.format(getResources().getString(R.string.str_reply_user), commentConfig.replyUser.getName()));
            }
        } else if (View.GONE == visibility) {
            //隐藏键盘
            CommonUtils.hideSoftInput(circleEt.getContext(), circleEt);
        }
    }

    /**
     * 测量偏移量
     *
     * @param commentConfig 评论配置
     */
    private void measureCircleItemHighAndCommentItemOffset(CommentConfig commentConfig) {
        // Does nothing when the bar is being hidden, since there is no target to measure.
        if (commentConfig == null)
            return;

        // getChildAt counts only attached rows, so the post's index is taken relative to the first
        // visible row; for example post 7 with first visible 5 is child 2.
        int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
        //只能返回当前可见区域（列表可滚动）的子项
        View selectCircleItem = linearLayoutManager.getChildAt(commentConfig.circlePosition - firstPosition);
        if (selectCircleItem != null) {
            selectCircleItemH = selectCircleItem.getHeight();
        }

        if (commentConfig.commentType == CommentConfig.Type.REPLY) {
            //回复评论的情况
            CommentListView commentLv = (CommentListView) selectCircleItem.findViewById(R.id.commentList);
            if (commentLv != null) {
                //找到要回复的评论view,计算出该view距离所属动态底部的距离
                View selectCommentItem = commentLv.getChildAt(commentConfig.commentPosition);
                if (selectCommentItem != null) {
                    //选择的commentItem距选择的CircleItem底部的距离
                    selectCommentItemOffset = 0;
                    View parentView = selectCommentItem;
                    // Climbs from the comment view up to the post's row, adding at each level the
                    // gap between the child's bottom and its parent's height. Example: comment
                    // bottom 120 in a list 200 tall adds 80, and list bottom 500 in a row 560 tall
                    // adds 60, for a total of 140.
                    do {
                        int subItemBottomThisRowTop = parentView.getBottom();
                        parentView = (View) parentView.getParent();
                        if (parentView != null) {
                            selectCommentItemOffset += (parentView.getHeight() - subItemBottomThisRowTop);
                        }
                    } while (parentView != null && parentView != selectCircleItem);
                }
            }
        }
    }

    /**
     * Asks for an amount and checks it against myTotalV before sending the reward; a shortfall
     * starts auto-charge instead, as in payVDian.
     */
    private void showRewardDialog() {
        dialogHelper.showRewardDialog(this, true, getResources().getString(R.string.str_please_reward_amount), new AmountListener() {
            @Override
            public void getAmount(String amount, boolean isConfirm) {
                if (isConfirm) {
                    double parseDouble = Double.parseDouble(amount);
                    double balanceV = DoubleUtil.sub(myTotalV, parseDouble);
                    if (balanceV < 0) {
                        UserInfoUtils.autoChargeVPoint(FriendCircleActivity.this, new HttpRequestCallback() {
                            @Override
                            public void requestSuccess(Object object) throws Exception {
                                getUserInfo();
                            }

                            @Override
                            public void requestFail(String errorReason) throws Exception {
                            }
                        });
                        return;
                    }

                    // The reward is tied to the post in selectPosition when the dialog is
                    // confirmed.
                    BusinessCircleRequest.createReward(FriendCircleActivity.this, businessCircleBeanList.get(selectPosition).getMessagesBean().getInfoid(), amount, new HttpRequestCallback() {
                        @Override
                        public void requestSuccess(Object obj) throws Exception {
                            FailorSuccessModel failorSuccessModel = (FailorSuccessModel) obj;
                            if (failorSuccessModel.getResult() > 0) {
                                // The local balance is lowered only on success, but the server's
                                // message is shown whatever the result.
                                myTotalV = balanceV;
                                setZanCaiVPStyle(mTvV, balanceV);
                            }
                            ToastUtils.showShort(failorSuccessModel.getMessage());
                        }

                        @Override
                        public void requestFail(String errorReason) throws Exception {
                            LogUtils.e(TAG, errorReason);
                        }
                    });
                }
            }
        });
    }

    /**
     * Handles taps on the header buttons and the send button of the comment bar.
     */
    @OnClick({R.id.iv_item_business_circle_head_back, R.id.iv_item_business_circle_head_publish, R.id.sendIv,R.id.iv_item_business_circle_head_background, R.id.iv_item_business_circle_head_photo, R.id.tv_item_business_circle_head_p, R.id.tv_item_business_circle_head_v})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_item_business_circle_head_publish: {//圈子右上角的加号“+”按钮
            }
            break;
            case R.id.iv_item_business_circle_head_back: {
                finish();
            }
            break;
            case R.id.iv_item_business_circle_head_background: {
                // Only the circle's owner can change its background.
                if (String.valueOf(userNodeId).equals(nodeid)){
                    settingBackground();
                }
            }
            break;
            case R.id.sendIv: {
                // Empty text is rejected with a toast and the bar stays open.
                String content = circleEt.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showShort(getResources().getString(R.string.str_comment_not_empty));
                    return;
                }
                //获取某条消息,默认是当前选择条目，peonid=0
                BusinessHomeModel.DataBean.MessagesBean messagesBean = businessCircleBeanList.get(selectPosition).getMessagesBean();
                // Without a comment config nothing is sent and the bar is left as it is.
                if (commentConfig != null) {
                    if (commentConfig.commentType == CommentConfig.Type.PUBLIC) {
                        addComment(messagesBean.getInfoid(), content, 0, commentConfig);
                    } else if (commentConfig.commentType == CommentConfig.Type.REPLY) {
                        // A reply is sent to the post in the config's circlePosition, with the
                        // config's phisid as the parent comment.
                        addComment(businessCircleBeanList.get(commentConfig.circlePosition).getMessagesBean().getInfoid(), content, commentConfig.phisid, commentConfig);
                    }
                    // Hides the bar and clears the stored config at once, before the request
                    // returns; addComment already holds its own reference to the config.
                    updateEditTextBodyVisible(View.GONE,null);
                }
            }
            break;
            case R.id.tv_item_business_circle_head_p: {
                Intent intent = new Intent(this, WalletDetailActivity.class);
                // The P and V counters open the same wallet screen with different PURSE_TYPE
                // values.
                intent.putExtra("PURSE_TYPE", -2);
                intent.putExtra("SUBID", 0);
                startActivity(intent);
            }
            break;
            case R.id.tv_item_business_circle_head_v: {
                Intent intent = new Intent(this, WalletDetailActivity.class);
                intent.putExtra("PURSE_TYPE", -1);
                intent.putExtra("SUBID", 0);
                startActivity(intent);
            }
            break;
            case R.id.iv_item_business_circle_head_photo: {
                Intent intent=new Intent(this,DetailsDataActivity.class);
                intent.putExtra("nodeid",""+userNodeId);
                startActivity(intent);
            }
            break;
        }
    }

    private void settingBackground() {
        // Opens the picker dialog with selectList; the chosen image comes back through
        // onActivityResult under CHOOSE_REQUEST.
        dialogHelper.showCameraDialog(this, getResources().getString(R.string.str_chage_album_cover), getResources().getString(R.string.str_cancel), selectList, 1, true, 1, 1,10);
    }

    /**
     * 发表评论。
     *
     * @param infoid        消息id
     * @param comments      评论或回复内容
     * @param peonid        回复的评论id
     * @param commentConfig 存储了该信息的评论所在的位置
     */
    private void addComment(int infoid, String comments, int peonid, CommentConfig commentConfig) {
        // On success, a comment is added to the local list with the server's key id as its hisid
        // and the viewer as its author, that row is redrawn, and the input is cleared; on failure
        // the text stays.
        BusinessCircleRequest.addComment(this, infoid, comments, peonid, new HttpRequestCallback() {

            @Override
            public void requestSuccess(Object obj) throws Exception {
                CommentModel commentModel = (CommentModel) obj;
                if (commentModel.getResult() > 0) {
                    //在本地列表中增加这条评论
                    List<CommentItem> commentItems = adapter.getData().get(commentConfig.circlePosition).getComments();
                    CommentItem addItem = new CommentItem();
                    addItem.setHisid(commentModel.getData().getKeyid());
                    addItem.setPhisid(peonid);
                    addItem.setUser(new User(nodeid, name));
                    addItem.setContent(comments);
                    if (commentConfig.commentType == CommentConfig.Type.PUBLIC) {
                        addItem.setToReplyUser(null);
                    } else {
                        addItem.setToReplyUser(commentConfig.replyUser);
                    }
                    commentItems.add(addItem);
                    adapter.notifyItemChanged(commentConfig.circlePosition);
                    circleEt.setText("");
                } else {
                    ToastUtils.showShort(commentModel.getMessage());
                }
            }

            @Override
            public void requestFail(String errorReason) throws Exception {
                LogUtils.dTag(TAG, errorReason);
            }
        });
    }

    /**
     * 监听回复评论
     *
     * @param commentConfig 评论配置
     */
    @Override
    public void refreshCommentStatus(CommentConfig commentConfig) {
        // Called by the adapter when a comment is tapped to reply to it, and opens the bar for
        // that config.
        updateEditTextBodyVisible(View.VISIBLE, commentConfig);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // 例如 LocalMedia 里面返回三种path
                    // 1.media.getPath(); 为原图path
                    // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                    // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                    LocalMedia localMedia = selectList.get(0);
                    // Takes the compressed path when the image was compressed, and otherwise the
                    // crop path.
                    String path;
                    if (localMedia.isCompressed()){
                        path  = localMedia.getCompressPath();
                    }else {
                        path  = localMedia.getCutPath();
                    }
                    showLoading(getResources().getString(R.string.str_dialog_loading));
                    // A final copy, because the nested callback captures it to load the image
                    // after the upload.
                    String finalPath = path;
                    // The image is sent as Base64 with its detected type, and the returned full
                    // URL is then saved as the background; every path through both requests ends
                    // by dismissing the loading dialog.
                    BusinessCircleRequest.upLoadFile(this, PhotoUtils.imageToBase64(path), ImageUtils.getImageType(path).getValue(), new HttpRequestCallback() {
                        @Override
                        public void requestSuccess(Object o) throws Exception {
                            UploadFileBean uploadFileBean = (UploadFileBean) o;
                            if(uploadFileBean.getResult()>0){
                                String OTHERCONNECTINFO = uploadFileBean.getData().getFullurl();
                                BusinessCircleRequest.editBackground(FriendCircleActivity.this, OTHERCONNECTINFO, new HttpRequestCallback() {
                                    @Override
                                    public void requestSuccess(Object o) throws Exception {
                                        dissmissDialog();
                                        FailorSuccessModel failorSuccessModel= (FailorSuccessModel) o;
                                        // Here only a result of exactly 1 counts as success; the
                                        // new background is then loaded from the local file
                                        // instead of the uploaded URL.
                                        if (failorSuccessModel.getResult()==1){
                                            mTvSetBgTip.setVisibility(View.GONE);
                                            Glide.with(FriendCircleActivity.this).load(finalPath).apply(GlideUtils.getOtherOption()).into(mIvBackground);
                                        }else{
                                            ToastUtils.showShort(failorSuccessModel.getMessage());
                                        }
                                    }

                                    @Override
                                    public void requestFail(String errorReason) throws Exception {
                                        dissmissDialog();
                                        LogUtils.eTag(TAG, errorReason);
                                    }
                                });
                            }else{
                                dissmissDialog();
                                ToastUtils.showShort(uploadFileBean.getMessage());
                            }
                        }

                        @Override
                        public void requestFail(String errorReason) throws Exception {
                            dissmissDialog();
                            LogUtils.eTag(TAG, errorReason);
                        }
                    });

                    break;
            }
        }
    }

    /**
     * Runs on the main thread; a wallet change reloads the header counters and myTotalV.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void walletChange(WalletChangeEvent walletChangeEvent) {
        getUserInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //注销
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        // Sets the flag and goes back to page 1, so the list is replaced only when that first page
        // loads; the header is reloaded too.
        isRefresh = true;
        pageIndex = 1;
        getUserInfo();
        getCircleInfoData(pageIndex);
    }
}
