/*
 * Shows a paged feed of posts belonging to the node id passed in the fragment arguments, and lets
 * the user comment, reply, vote, pay to view, reward, report or delete posts. Pages flow from
 * getCircleInfoData into parseMsg, which wraps each message in a BusinessCircleBean, attaches the
 * comments whose infoid matches, and fills in user names from the local store or the network. Item
 * clicks and the more-popup record selectPosition, and later handlers read it to find the post
 * they act on. A global layout listener on the activity's NestedScrollView measures the keyboard
 * and scrolls the list so the input box sits under the chosen post or comment.
 * updateEditTextBodyVisible sets the commentConfig that both the send button and that listener
 * read, and pay and reward checks compare prices against the cached balance in myTotalV.
 */
package com.sh.believe.module.chat.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.sh.believe.BaseFragment;
import com.sh.believe.R;
import com.sh.believe.listener.AmountListener;
import com.sh.believe.listener.DialogListener;
import com.sh.believe.module.chat.db.UserInfoData;
import com.sh.believe.module.discovery.activity.BusinessReportActivity;
import com.sh.believe.module.discovery.adapter.FriendCircleAdapter;
import com.sh.believe.module.discovery.bean.BusinessCircleBean;
import com.sh.believe.module.discovery.bean.BusinessHomeModel;
import com.sh.believe.module.discovery.bean.BusinessUserInfoModel;
import com.sh.believe.module.discovery.bean.CommentItem;
import com.sh.believe.module.discovery.bean.CommentModel;
import com.sh.believe.module.discovery.bean.FailorSuccessModel;
import com.sh.believe.module.discovery.bean.PayVDianModel;
import com.sh.believe.module.discovery.bean.User;
import com.sh.believe.module.discovery.comment.CommentConfig;
import com.sh.believe.module.discovery.comment.CommentListView;
import com.sh.believe.module.discovery.comment.ReplyCommentListener;
import com.sh.believe.network.HttpRequestCallback;
import com.sh.believe.network.business.BusinessCircleRequest;
import com.sh.believe.util.CommonUtils;
import com.sh.believe.util.CopyPropertiesUtil;
import com.sh.believe.util.DoubleUtil;
import com.sh.believe.util.UserInfoUtils;
import com.sh.believe.view.CommonPopupWindow;
import com.sh.believe.view.DialogHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the popup's ViewInterface through getChildView, which wires the more-menu, and as the
 * adapter's ReplyCommentListener through refreshCommentStatus, which opens the input box for a
 * comment or a reply.
 */
public class DarenXinYouCircleFragment extends BaseFragment implements CommonPopupWindow.ViewInterface, ReplyCommentListener {
    private String TAG = DarenXinYouCircleFragment.class.getSimpleName();
    @BindView(R.id.ry_daren_circle)
    RecyclerView mRyDarenCircle;
    @BindView(R.id.editTextBodyLl)
    LinearLayout editTextBodyLl;
    @BindView(R.id.circleEt)
    EditText circleEt;
    @BindView(R.id.sendIv)
    ImageView sendIv;

    private FriendCircleAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * nodeid and name are the current user's id and display name, used to tell own posts apart and
     * to build new local comment items. pNodeid comes from the arguments and selects whose feed is
     * requested.
     */
    private String nodeid, name, pNodeid;
    /**
     * Backing list handed to the adapter at creation; every position used in this fragment indexes
     * into it, and each loaded page is appended to it.
     */
    private List<BusinessCircleBean> businessCircleBeanList = new ArrayList<>();

    private CommonPopupWindow popupWindow;
    /**
     * Written by item-child clicks before any popup, vote or pay action, then read again when
     * those actions run or are confirmed.
     */
    private int selectPosition;//当前点击的条目位置
    /**
     * Null while the input box is hidden; the send button sends nothing while it is null.
     */
    private CommentConfig commentConfig;
    private DialogHelper dialogHelper;

    /**
     * Filled by the global layout listener each time the keyboard height changes, and consumed by
     * getListviewOffset.
     */
    private int currentKeyboardH, screenHeight, editTextBodyHeight;
    /**
     * Height of the post row being commented on; it keeps its old value when that row is off
     * screen and cannot be measured.
     */
    private int selectCircleItemH;
    /**
     * Distance from the bottom of the target comment to the bottom of its post row; only replies
     * use it.
     */
    private int selectCommentItemOffset;
    private NestedScrollView nestedView;
    /**
     * Kept so onDestroyView can unregister the listener from the same observer it was added to.
     */
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;

    /**
     * Next page to request. It starts at 1 and advances only after a successful response.
     */
    private int pageIndex = 1;

    /**
     * Set by getUserInfo and lowered locally after a successful reward; pay and reward compare
     * against it before spending.
     */
    private double myTotalV = 0;//自己的V点数

    @Override
    protected void lazyLoadData() {
        getCircleInfoData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_daren_xinyou_circle;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        linearLayoutManager = new LinearLayoutManager(getActivity());
        mRyDarenCircle.setLayoutManager(linearLayoutManager);
        dialogHelper = new DialogHelper();

        // The listener is registered here but only fires after layout, by which time the adapter
        // and views used inside it exist.
        setViewTreeObserver();
        // Returning true while the box is visible consumes the touch, so a tap that closes the box
        // does not also reach the list.
        mRyDarenCircle.setOnTouchListener((v, event) -> {
            if (editTextBodyLl.getVisibility() == View.VISIBLE) {
                updateEditTextBodyVisible(View.GONE, null);
                return true;
            }
            return false;
        });

        //发送评论
        sendIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = circleEt.getText().toString();
                // An empty text is refused with a toast and nothing is sent.
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showShort(getResources().getString(R.string.str_comment_not_empty));
                    return;
                }

                // A public comment targets selectPosition, the post last chosen through the popup.
                BusinessHomeModel.DataBean.MessagesBean infoBean = businessCircleBeanList.get(selectPosition).getMessagesBean();
                if (commentConfig != null) {
                    //发表评论
                    if (commentConfig.commentType == CommentConfig.Type.PUBLIC) {
                        addComment(infoBean.getInfoid(), content, 0, commentConfig);
                    } else if (commentConfig.commentType == CommentConfig.Type.REPLY) {
                        //回复评论
                        int infoid = businessCircleBeanList.get(commentConfig.circlePosition).getMessagesBean().getInfoid();
                        addComment(infoid, content, commentConfig.phisid, commentConfig);
                    }
                    // Hiding the box clears commentConfig and the keyboard right after the request
                    // is issued; addComment keeps its own reference to the config for the
                    // response.
                    updateEditTextBodyVisible(View.GONE, null);
                }
            }
        });
    }


    @Override
    public void initData() {
        // The arguments must hold "nodeid" as a numeric string, because getCircleInfoData passes
        // it through Integer.parseInt.
        pNodeid = getArguments().getString("nodeid");
        nodeid = UserInfoUtils.getMyselfNodeid();
        String nodename = UserInfoUtils.getMyselfNodename();
        String signature = UserInfoUtils.getMyselfSignature();
        // With nodename "A" and signature "sig", name becomes "A(sig)"; with no signature it is
        // just "A".
        if (ObjectUtils.isEmpty(signature)) {
            name = nodename;
        } else {
            name = nodename + "(" + signature + ")";
        }

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_empty_two, null, false);
        adapter = new FriendCircleAdapter(R.layout.item_friend_circle, businessCircleBeanList);
        mRyDarenCircle.setAdapter(adapter);
        adapter.setEmptyView(view);

        //更多 点赞 踩 付费查看
        adapter.setOnItemChildClickListener((adapter, view1, position) -> {
            selectPosition = position;
            switch (view1.getId()) {
                case R.id.iv_item_friend_circle_more:
                    initMorePopup(view1);
                    break;
                case R.id.tv_item_friend_circle_cai:
                    zanOrCai(-1);
                    break;
                case R.id.tv_item_friend_circle_image_pay:
                    // The confirm dialog appears unless the user earlier chose not to be prompted;
                    // the preference defaults to true.
                    boolean whether_pay_v_dian_dialog = SPUtils.getInstance("believe_other_info").getBoolean("business_circle_whether_pay_v_dian_dialog", true);
                    if (whether_pay_v_dian_dialog) {
                        showPayDialog(position);
                    } else {
                        // notPromp is false here because the preference is already stored.
                        payVDian(false, businessCircleBeanList.get(position).getMessagesBean().getInfoid(), position);
                    }
                    break;
                case R.id.tv_item_friend_circle_zan:
                    zanOrCai(1);
                    break;
            }
        });

        //加载更多
        adapter.setOnLoadMoreListener(this::getCircleInfoData, mRyDarenCircle);
        //评论和回复评论
        adapter.setReplyCommentListener(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the balance on every resume, for example after returning from a top-up.
        getUserInfo();
    }

    @Override
    public void onDestroyView() {
        // The listener sits on a view owned by the activity, which outlives this fragment's view,
        // so it has to be removed here.
        if (nestedView != null && globalLayoutListener != null) {
            nestedView.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        }
        super.onDestroyView();
    }

    /**
     * 获取用户的V点数
     */
    private void getUserInfo() {
        BusinessCircleRequest.getBusinessUserInfo(getActivity(), "", new HttpRequestCallback() {
            @Override
            public void requestSuccess(Object result) throws Exception {
                BusinessUserInfoModel infoModel = (BusinessUserInfoModel) result;
                // Only a positive result updates the balance, taken from the V value of the first
                // data entry.
                if (infoModel.getResult() > 0) {
                    myTotalV = infoModel.getData().get(0).getV().doubleValue();
                }
            }

            @Override
            public void requestFail(String errorMsg) throws Exception {

            }
        });
    }

    /**
     * 获取朋友圈的信息
     */
    private void getCircleInfoData() {
        // Requests 20 posts per page for pNodeid.
        BusinessCircleRequest.inquireFriendBusiness(getActivity(), 20, pageIndex, Integer.parseInt(pNodeid), new HttpRequestCallback() {
            @Override
            public void requestSuccess(Object result) throws Exception {
                BusinessHomeModel homeModel = (BusinessHomeModel) result;
                parseMsg(homeModel);
            }

            @Override
            public void requestFail(String errorMsg) throws Exception {
                LogUtils.eTag(TAG, errorMsg);
                // Lets the adapter show a retry state for load more.
                adapter.loadMoreFail();
            }
        });
    }

    /**
     * 解析服务器返回的数据
     *
     * @param homeModel
     */
    private void parseMsg(BusinessHomeModel homeModel) {
        if (homeModel.getResult() > 0) {
            // pageIndex advances only on success, so a failed page is requested again with the
            // same index.
            pageIndex++;

            List<BusinessHomeModel.DataBean.MessagesBean> messages = homeModel.getData().getMessages();//基本信息
            List<BusinessHomeModel.DataBean.CommentsBean> commentInfos = homeModel.getData().getComments();//所有的评论信息

            // An empty page tells the adapter there is nothing more to load.
            if (messages.size() != 0) {
                for (int i = 0; i < messages.size(); i++) {
                    BusinessHomeModel.DataBean.MessagesBean messagesBean = messages.get(i);//每一条基本信息的bean(id,发布time,内容,图片,nodeid,up,down)
                    BusinessCircleBean businessCircleBean = new BusinessCircleBean();
                    businessCircleBean.setMessagesBean(messagesBean);

                    //获取用户name和头像地址
                    String nodeid = String.valueOf(messagesBean.getNodeid());
                    UserInfoData userInfoData = UserInfoUtils.query(getActivity(), nodeid);
                    String name = "", headUrl = "";
                    if (userInfoData != null) {
                        name = UserInfoUtils.getName(userInfoData, true);
                        headUrl = userInfoData.getAppphoto();
                    }
                    businessCircleBean.setName(name);//用户的name
                    businessCircleBean.setHeadUrl(headUrl);//用户的头像地址


                    //做数据过滤，每一条信息只有对应的infoid才有。评论信息
                    List<CommentItem> commentItemList = new ArrayList<>();
                    // Every comment of the response is scanned for each message and kept when its
                    // infoid matches, so each post's comments stay in response order.
                    for (int j = 0; j < commentInfos.size(); j++) {
                        BusinessHomeModel.DataBean.CommentsBean commentsBean = commentInfos.get(j);//每一条评论的信息(内容，指向，信息id)
                        if (messagesBean.getInfoid() == commentsBean.getInfoid()) {
                            String userid = String.valueOf(commentsBean.getNodeid());//当前评论人的id
                            String toReplyUserid = String.valueOf(commentsBean.getPnodeid());//回复id：如果该项不为零则为回复
                            // One-element arrays let the netQuery callbacks assign the user. The
                            // callbacks also apply the result to the comment item.
                            final User[] user = new User[1];
                            final User[] toReplyUser = new User[1];
                            CommentItem commentItem = new CommentItem();

                            // A local hit sets the author at once. Otherwise an empty-named
                            // placeholder is set now, and the network callback later replaces it
                            // and redraws the whole list.
                            UserInfoData userInfo = UserInfoUtils.query(getActivity(), userid);
                            if (userInfo != null) {
                                user[0] = new User(userid, UserInfoUtils.getName(userInfo, true));
                            } else {
                                user[0] = new User(userid, "");
                                UserInfoUtils.netQuery(getActivity(), userid, new HttpRequestCallback() {
                                    @Override
                                    public void requestSuccess(Object result) throws Exception {
                                        UserInfoData info = (UserInfoData) result;
                                        user[0] = new User(userid, UserInfoUtils.getName(info, true));
                                        commentItem.setUser(user[0]);
                                        adapter.notifyDataSetChanged();
                                    }

                                    @Override
                                    public void requestFail(String errorMsg) throws Exception {
                                        // On a failed lookup the author shows the unknown-name
                                        // label instead of staying blank.
                                        user[0] = new User(userid, getResources().getString(R.string.str_unknown_name));
                                        commentItem.setUser(user[0]);
                                        adapter.notifyDataSetChanged();
                                    }
                                });
                            }

                            commentItem.setHisid(commentsBean.getHisid());
                            commentItem.setPhisid(commentsBean.getPhisid());
                            commentItem.setUser(user[0]);//评论人

                            // A pnodeid of 0 marks a top-level comment; any other value is the id
                            // of the user being replied to.
                            if (commentsBean.getPnodeid() == 0) {//评论
                                commentItem.setToReplyUser(null);
                            } else {//回复,回复人的id，即回复的对象的nodeid。通过传过来的nodeid找通讯录
                                UserInfoData toReplyUserInfo = UserInfoUtils.query(getActivity(), toReplyUserid);
                                if (toReplyUserInfo != null) {
                                    toReplyUser[0] = new User(toReplyUserid, UserInfoUtils.getName(toReplyUserInfo, true));
                                } else {
                                    // When the replied-to user is not stored locally,
                                    // toReplyUser[0] stays null until this callback sets it.
                                    UserInfoUtils.netQuery(getActivity(), toReplyUserid, new HttpRequestCallback() {
                                        @Override
                                        public void requestSuccess(Object result) throws Exception {
                                            UserInfoData info = (UserInfoData) result;
                                            toReplyUser[0] = new User(toReplyUserid, UserInfoUtils.getName(info, true));
                                            commentItem.setToReplyUser(toReplyUser[0]);
                                            adapter.notifyDataSetChanged();
                                        }

                                        @Override
                                        public void requestFail(String errorMsg) throws Exception {
                                            toReplyUser[0] = new User(toReplyUserid, getResources().getString(R.string.str_unknown_name));
                                            commentItem.setToReplyUser(toReplyUser[0]);
                                            adapter.notifyDataSetChanged();
                                        }
                                    });
                                }
                                // Holds the local match, or null while the network lookup is still
                                // pending.
                                commentItem.setToReplyUser(toReplyUser[0]);
                            }
                            commentItem.setContent(commentsBean.getContent());//评论内容
                            commentItemList.add(commentItem);
                        }
                    }
                    businessCircleBean.setComments(commentItemList);
                    // Appended rather than replaced, so the list grows by one bean per message on
                    // each page.
                    businessCircleBeanList.add(businessCircleBean);
                }
                // Ends the load-more spinner before redrawing with the new rows.
                adapter.loadMoreComplete();
                adapter.notifyDataSetChanged();

            } else {
                adapter.loadMoreEnd();
            }
        } else {
            // A result of 0 or less shows the server's message and marks load more as failed.
            ToastUtils.showShort(homeModel.getMessage());
            adapter.loadMoreFail();
        }
    }


    /**
     * 在对应的ItemView添加点击添加评论的事件
     *
     * @param commentConfig
     */
    @Override
    public void refreshCommentStatus(CommentConfig commentConfig) {
        updateEditTextBodyVisible(View.VISIBLE, commentConfig);
    }

    /**
     * 初始化
     *
     * @param view
     * @param layoutResId
     */
    @Override
    public void getChildView(View view, int layoutResId) {
        // Called when the more-popup's view is built. It shows delete only on the user's own posts
        // and shows reward and report only on other users' posts.
        TextView tv_popup_more_comment = (TextView) view.findViewById(R.id.tv_popup_business_more_comment);
        TextView tv_popup_more_reward = (TextView) view.findViewById(R.id.tv_popup_business_more_reward);
        TextView tv_popup_more_report = (TextView) view.findViewById(R.id.tv_popup_business_more_report);
        TextView tv_popup_more_delete = (TextView) view.findViewById(R.id.tv_popup_business_more_delete);

        // The author id is compared as a string with the current user's id.
        String nodeid = String.valueOf(businessCircleBeanList.get(selectPosition).getMessagesBean().getNodeid());

        if (nodeid.equals(this.nodeid)) {//如果是自己的信息，就不能对自己举报和打赏
            tv_popup_more_reward.setVisibility(View.GONE);
            tv_popup_more_report.setVisibility(View.GONE);
        } else {
            tv_popup_more_delete.setVisibility(View.GONE);
        }

        tv_popup_more_comment.setOnClickListener(v -> {
            popupWindow.dismiss();
            // A fresh public config aimed at the selected post opens the input box.
            CommentConfig commentConfig = new CommentConfig();
            commentConfig.commentType = CommentConfig.Type.PUBLIC;
            commentConfig.circlePosition = selectPosition;
            updateEditTextBodyVisible(View.VISIBLE, commentConfig);

        });
        tv_popup_more_reward.setOnClickListener(v -> {
            popupWindow.dismiss();
            showRewardDialog();
        });
        tv_popup_more_report.setOnClickListener(v -> {
            popupWindow.dismiss();
            Intent intent = new Intent(getActivity(), BusinessReportActivity.class);
            // The report screen receives the whole selected bean as an extra.
            intent.putExtra("intent_report_businessCircleBean", businessCircleBeanList.get(selectPosition));
            startActivity(intent);
        });
        tv_popup_more_delete.setOnClickListener(v -> {
            popupWindow.dismiss();
            dialogHelper.showMessageDialog(getActivity(), "", getResources().getString(R.string.str_confirm_delete),
                    getResources().getString(R.string.str_cancel), getResources().getString(R.string.str_delete),
                    (dialog, which) -> dialog.dismiss(), (dialog, which) -> {
                        dialog.dismiss();
                        // selectPosition is read when delete is confirmed, not when the popup
                        // opened.
                        deleteInfo(businessCircleBeanList.get(selectPosition).getMessagesBean().getInfoid(), selectPosition);
                    }
            );
        });
    }

    /**
     * 弹出更多操作的popup
     *
     * @param more_view
     */
    private void initMorePopup(View more_view) {
        // Returns early while a popup is showing, so taps do not stack popups.
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        popupWindow = new CommonPopupWindow.Builder(getActivity())
                .setView(R.layout.popup_business_more)
                .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.business_more)
                .setBackGroundLevel(1.0f)
                .setViewOnclickListener(DarenXinYouCircleFragment.this)
                .setOutsideTouchable(true)
                .create();

        int[] location = new int[2];
        more_view.getLocationOnScreen(location);
        // Places the popup left of the button by its width plus 20 px and 10 px above it; a button
        // at x 900 with a 300 px popup gives x 580.
        popupWindow.showAtLocation(more_view, Gravity.NO_GRAVITY, location[0] - popupWindow.getWidth() - 20, location[1] - 10);
    }

    /**
     * 是否支付对应的V点
     *
     * @param position
     */
    private void showPayDialog(int position) {
        // The post id is read now, while the position is known to be the tapped row.
        final int infoid = businessCircleBeanList.get(position).getMessagesBean().getInfoid();
        dialogHelper.showCommonDialog(getActivity(), getResources().getString(R.string.str_business_pay),
                getResources().getString(R.string.str_not_promp), getResources().getString(R.string.str_direct_payments),
                getResources().getString(R.string.str_not_promp_and_pay), new DialogListener() {
                    @Override
                    public void positiveListener() {
                        // The positive choice pays without storing anything; the negative choice
                        // pays and, on success, stores the no-prompt preference.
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
     * @param notPromp 是否点击的是，不再提示
     * @param infoid
     * @param position
     */
    private void payVDian(boolean notPromp, int infoid, int position) {
        // The price comes from the post already held in the list.
        double price = businessCircleBeanList.get(position).getMessagesBean().getPrice();

        // With a balance of 5 and a price of 8, 5 - 8 = -3, so an automatic top-up is started and
        // the balance refreshed; nothing is paid in this call.
        if (DoubleUtil.sub(myTotalV, price) < 0) {
            UserInfoUtils.autoChargeVPoint(getActivity(), new HttpRequestCallback() {
                @Override
                public void requestSuccess(Object result) throws Exception {
                    getUserInfo();
                }

                @Override
                public void requestFail(String errorMsg) throws Exception {

                }
            });
            return;
        }

        // The loading dialog is dismissed in both callbacks.
        showLoading(getResources().getString(R.string.str_paying));

        BusinessCircleRequest.payVDian(getActivity(), infoid, new HttpRequestCallback() {
            @Override
            public void requestSuccess(Object result) throws Exception {
                dissmissDialog();
                PayVDianModel payVDianModel = (PayVDianModel) result;
                if (payVDianModel.getResult() > 0) {
                    if (notPromp) {
                        // The no-prompt choice is saved only after a successful payment.
                        SPUtils.getInstance("believe_other_info").put("business_circle_whether_pay_v_dian_dialog", false);
                    }
                    //支付，把当前最新的信息都放入到本地的businessCircleBeanList中
                    CopyPropertiesUtil.copyProperties(payVDianModel.getData(), businessCircleBeanList.get(position).getMessagesBean());
                    adapter.notifyItemChanged(position);
                } else {
                    ToastUtils.showShort(payVDianModel.getMessage());
                }
            }

            @Override
            public void requestFail(String errorMsg) throws Exception {
                dissmissDialog();
                LogUtils.eTag(TAG, errorMsg);
            }
        });
    }


    /**
     * 点赞或踩
     *
     * @param isupdown 1为点赞，-1为踩
     */
    private void zanOrCai(int isupdown) {
        // The bean and position are captured now, so the counters change and refresh on the
        // tapped post.
        final int position = selectPosition;
        // Position and bean are taken now; the counters change on this bean even if selectPosition
        // changes before the response.
        BusinessHomeModel.DataBean.MessagesBean messagebean = businessCircleBeanList.get(selectPosition).getMessagesBean();
        int infoid = messagebean.getInfoid();
        BusinessCircleRequest.zanOrCai(getActivity(), infoid, isupdown, new HttpRequestCallback() {
            @Override
            public void requestSuccess(Object result) throws Exception {
                FailorSuccessModel pmodel = (FailorSuccessModel) result;
                if (pmodel.getResult() > 0) {
                    // isupdown 1 adds one to up and sets isup; any other value adds one to down
                    // and sets isdown. The counts change only on the local bean, with no reload.
                    if (isupdown == 1) {
                        //刷新点赞和踩
                        messagebean.setUp(messagebean.getUp() + 1);
                        messagebean.setIsup(1);
                    } else {
                        messagebean.setDown(messagebean.getDown() + 1);
                        messagebean.setIsdown(1);
                    }

                    // Only the changed row is redrawn.
                    adapter.notifyItemChanged(position);
                } else {
                    ToastUtils.showShort(pmodel.getMessage());
                }
            }

            @Override
            public void requestFail(String errorMsg) throws Exception {
                LogUtils.dTag(TAG, errorMsg);
            }
        });
    }


    /**
     * 显示或隐藏输入框
     *
     * @param visibility
     * @param bean
     */
    public void updateEditTextBodyVisible(int visibility, CommentConfig bean) {
        // The config is replaced even when hiding with null, which disables the send button until
        // the box opens again.
        this.commentConfig = bean;
        editTextBodyLl.setVisibility(visibility);
        // Measures before the keyboard appears, so the scroll done by the layout listener uses
        // current heights; a null config skips measuring.
        measureCircleItemHighAndCommentItemOffset(bean);

        if (View.VISIBLE == visibility) {
            circleEt.requestFocus();
            //弹出键盘
            CommonUtils.showSoftInput(circleEt.getContext(), circleEt);
            // Opening the box needs a non-null config. A public comment gets the plain hint, and
            // any other type gets a hint built from replyUser's name.
            if (bean.commentType == CommentConfig.Type.PUBLIC) {
                circleEt.setHint(getResources().getString(R.string.str_comment));
            } else {
                circleEt.setHint(String.format(getResources().getString(R.string.str_reply_user), bean.replyUser.getName()));
            }
        } else if (View.GONE == visibility) {
            //隐藏键盘
            CommonUtils.hideSoftInput(circleEt.getContext(), circleEt);
        }
    }


    /**
     * 打赏金额
     */
    private void showRewardDialog() {
        dialogHelper.showRewardDialog(getActivity(), true, getResources().getString(R.string.str_please_reward_amount), new AmountListener() {
            @Override
            public void getAmount(String amount, boolean isConfirm) {
                if (isConfirm) {
                    // The typed amount is parsed and checked against the cached balance; with 10
                    // and "3", sub is 7.
                    double aDouble = Double.parseDouble(amount);
                    double sub = DoubleUtil.sub(myTotalV, aDouble);
                    if (sub < 0) {
                        // A shortfall starts a top-up and a balance refresh, and no reward is
                        // sent.
                        UserInfoUtils.autoChargeVPoint(getActivity(), new HttpRequestCallback() {
                            @Override
                            public void requestSuccess(Object result) throws Exception {
                                getUserInfo();
                            }

                            @Override
                            public void requestFail(String errorMsg) throws Exception {

                            }
                        });
                        return;
                    }
                    // The amount goes to the server as the original string, and the target is read
                    // from selectPosition at confirm time.
                    BusinessCircleRequest.createReward(getActivity(), businessCircleBeanList.get(selectPosition).getMessagesBean().getInfoid(), amount, new HttpRequestCallback() {
                        @Override
                        public void requestSuccess(Object result) throws Exception {
                            FailorSuccessModel failorSuccessModel = (FailorSuccessModel) result;
                            if (failorSuccessModel.getResult() > 0) {
                                // On success the balance is set to the precomputed difference, 7
                                // in the example, without asking the server.
                                myTotalV = sub;
                            }
                            // The server's message is shown whether the reward succeeded or not.
                            ToastUtils.showShort(failorSuccessModel.getMessage());
                        }

                        @Override
                        public void requestFail(String errorMsg) throws Exception {
                            LogUtils.e(TAG, errorMsg);
                        }
                    });
                }
            }
        });
    }


    /**
     * 删除该信息
     *
     * @param infoid
     * @param position
     */
    private void deleteInfo(int infoid, final int position) {
        BusinessCircleRequest.deleteOneBusinessCircleInfo(getActivity(), infoid, new HttpRequestCallback() {
            @Override
            public void requestSuccess(Object result) throws Exception {
                FailorSuccessModel failorSuccessModel = (FailorSuccessModel) result;
                if (failorSuccessModel.getResult() > 0) {
                    // Removes by the position captured when delete was confirmed, then redraws the
                    // whole list.
                    businessCircleBeanList.remove(position);
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showShort(failorSuccessModel.getMessage());
                }

            }

            @Override
            public void requestFail(String errorMsg) throws Exception {
                LogUtils.dTag(TAG, errorMsg);
            }
        });
    }

    /**
     * 测量某条评论在其内部Item中的偏移量
     *
     * @param bean
     */
    private void measureCircleItemHighAndCommentItemOffset(CommentConfig bean) {
        if (bean == null) {
            return;
        }
        // RecyclerView children exist only for rows on screen, so the post's child index is its
        // position minus the first visible position: post 12 with row 10 first gives child 2.
        int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
        //只能返回当前可见区域（列表可滚动）的子项
        View selectCircleItem = linearLayoutManager.getChildAt(bean.circlePosition - firstPosition);

        if (selectCircleItem != null) {
            selectCircleItemH = selectCircleItem.getHeight();
        }

        // For a reply, the distance from the target comment down to the post row's bottom is also
        // needed.
        if (bean.commentType == CommentConfig.Type.REPLY) {
            // if reply, should calculate item bottom to circleItem bottom,the offset of comment,
            CommentListView commentLv = selectCircleItem.findViewById(R.id.commentList);

            if (commentLv == null) {
                return;
            }

            //找到要回复的评论view,逐层累加它到itemView底部的距离
            View commnetItemView = commentLv.getChildAt(bean.commentPosition);
            if (commnetItemView != null) {
                //累加y值
                int offest = 0;
                View parentView;
                // Adds, at each level, the gap between the child's bottom and its parent's height.
                // A comment ending at 120 in a 200 px list adds 80, and that list ending at 500 in
                // a 560 px row adds 60, giving 140. The loop stops at the post row or at a view
                // without a parent.
                do {
                    int subItemBottom = commnetItemView.getBottom();//某条评论距自己父布局顶部的距离
                    parentView = (View) commnetItemView.getParent();
                    if (parentView != null) {
                        offest += (parentView.getHeight() - subItemBottom);
                    }
                    commnetItemView = parentView;
                } while (parentView != null && parentView != selectCircleItem);
                selectCommentItemOffset = offest;
            }
        }
    }


    /**
     * 注册一个回调函数，当layout的状态或者其中的view树中可见性发生改变的时候被调用
     * 用来计算键盘高度的回调函数
     */
    private void setViewTreeObserver() {
        // The activity layout has to contain this NestedScrollView, since the view is found
        // through the activity, not through this fragment.
        NestedScrollView nested = (NestedScrollView) getActivity().findViewById(R.id.nested);
        //ViewTreeObserver当一个视图树将要绘制时,当视图树中的一些视图的可视化状态改变时所要调用
        nestedView = nested;
        ViewTreeObserver viewTreeObserver = nested.getViewTreeObserver();
        globalLayoutListener = () -> {
            //存放一个View的坐标Rect类
            Rect r = new Rect();
            //获取当前窗口可见部分的区域
            nested.getWindowVisibleDisplayFrame(r);

            //状态栏高度
            int statusBarH = BarUtils.getStatusBarHeight();//获取状态栏高度
            //获取屏幕的高度
            int screenH = nested.getRootView().getHeight();
            // The visible frame's top is forced to the status bar height, so the computed keyboard
            // height does not change with that top edge.
            if (r.top != statusBarH)//当外层ScrollView滚动时，系统状态栏没有了，此时r.top ==0
            {
                //统一按状态栏高度计算
                r.top = statusBarH;
            }

            //键盘高度 = 屏幕高度 - 可视区域高度
            int keyboardH = screenH - (r.bottom - r.top);

            Log.d(TAG, "screenH＝ " + screenH + " &keyboardH = " + keyboardH + " &r.bottom=" + r.bottom + " &top=" + r.top + " &statusBarH=" + statusBarH);

            // Layout passes happen often; work is done only when the computed height changes.
            if (keyboardH == currentKeyboardH) {//有变化时才处理
                return;
            }

            currentKeyboardH = keyboardH;
            screenHeight = screenH;//应用屏幕的高度
            editTextBodyHeight = editTextBodyLl.getHeight();

            // Anything under 150 px counts as no keyboard: with bottom 2000 and top 80 the result
            // is 80, which hides the box and clears the config.
            if (keyboardH < 150) {//说明是隐藏键盘的情况
                updateEditTextBodyVisible(View.GONE, null);
                return;
            }

            //偏移listview
            if (linearLayoutManager != null && commentConfig != null) {
                // Scrolls only while a comment is being written, placing the post at the offset
                // computed for the current heights.
                linearLayoutManager.scrollToPositionWithOffset(commentConfig.circlePosition, getListviewOffset(commentConfig));
            }
        };
        viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener);
    }

    /**
     * 获取列表需要偏移的距离，用于显示评论框
     *
     * @param commentConfig
     * @return
     */
    private int getListviewOffset(CommentConfig commentConfig) {
        if (commentConfig == null) {
            return 0;
        }

        // Both the toolbar and the tab bar are looked up in the activity and have to exist there.
        Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
        LinearLayout ll_tab = getActivity().findViewById(R.id.ll_tab);

        //除去Toolbar和tab栏的高度
        int listviewOffset = screenHeight - selectCircleItemH - currentKeyboardH - editTextBodyHeight - toolbar.getHeight() - ll_tab.getHeight();

        if (commentConfig.commentType == CommentConfig.Type.REPLY) {
            // Adding the comment's distance to the row bottom moves the row down, so the target
            // comment's bottom lines up instead of the row's.
            listviewOffset += selectCommentItemOffset;
        }
        Log.i(TAG, "listviewOffset : " + listviewOffset);
        return listviewOffset;
    }


    /**
     * 添加评论
     *
     * @param infoid   信息id
     * @param content  发送内容
     * @param phisid   回复评论的叶子，指向
     * @param bean
     */
    private void addComment(int infoid, String content, int phisid, CommentConfig bean) {
        // On success a local comment item is appended to the post at the config's circlePosition
        // instead of reloading the feed.
        BusinessCircleRequest.addComment(getActivity(), infoid, content, phisid, new HttpRequestCallback() {
            @Override
            public void requestSuccess(Object result) throws Exception {
                CommentModel commentModel = (CommentModel) result;
                if (commentModel.getResult() > 0) {
                    List<CommentItem> commentItemList = adapter.getData().get(bean.circlePosition).getComments();

                    CommentItem commentItem = new CommentItem();
                    // The new comment takes the id returned by the server, the parent id that was
                    // sent, and the current user as author.
                    commentItem.setHisid(commentModel.getData().getKeyid());//评论的id
                    commentItem.setPhisid(phisid);//指向
                    commentItem.setUser(new User(nodeid, name));//评论人

                    commentItem.setContent(content); //内容

                    // A public comment has no reply target; a reply shows the user taken from the
                    // config.
                    if (bean.commentType == CommentConfig.Type.PUBLIC) {
                        commentItem.setToReplyUser(null);
                    } else {
                        commentItem.setToReplyUser(bean.replyUser);
                    }
                    commentItemList.add(commentItem);
                    adapter.notifyItemChanged(bean.circlePosition);
                    // The text is cleared only on success, so a failed send leaves the typed
                    // comment in place.
                    circleEt.setText("");
                } else {
                    ToastUtils.showShort(commentModel.getMessage());
                }
            }

            @Override
            public void requestFail(String errorMsg) throws Exception {
                LogUtils.dTag(TAG, errorMsg);
            }
        });
    }
}
