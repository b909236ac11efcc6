/*
 * Shows a four-column grid of single emoticons, either the general list (type 1) or a name search
 * (type 2), and lets the user buy, download or remove each one. initData reads the type and name,
 * restores the pay-reminder preference, wires item and child clicks and loads the first page.
 * Further pages come from load-more through getSingleEmoticons, and getData appends them. The
 * V-point balance is fetched in each onResume and kept as a string in vBalance; beginPay compares
 * it with the price before buying and lowers it after a successful purchase. A purchase may first
 * pass a confirmation dialog, and one of its buttons turns that dialog off for good through shared
 * preferences.
 */
package com.sh.believe.module.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.sh.believe.BaseActivity;
import com.sh.believe.R;
import com.sh.believe.listener.DialogListener;
import com.sh.believe.listener.SingEmoticonsListener;
import com.sh.believe.module.addressbook.bean.EmoticonsBeanChangeEvent;
import com.sh.believe.module.chat.adapter.SingleEmoticonsAdapter;
import com.sh.believe.module.chat.bean.BuyEmoticonsBean;
import com.sh.believe.module.chat.bean.EmoticonsBean;
import com.sh.believe.module.discovery.bean.WalletInfo;
import com.sh.believe.network.HttpRequestCallback;
import com.sh.believe.network.ModelCallback;
import com.sh.believe.network.business.BusinessCircleRequest;
import com.sh.believe.network.chat.ChatRequst;
import com.sh.believe.network.normal.BaseResponse;
import com.sh.believe.util.DoubleUtil;
import com.sh.believe.util.UserInfoUtils;
import com.sh.believe.view.DialogHelper;
import com.sh.believe.view.DownloadProgressButton;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述： 更多表情和系列表情公用此activty
 */

public class MoreEmojiItemActivity extends BaseActivity {

    /**
     * These views are bound by their layout ids, and iv_back is routed to onViewClicked.
     */
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.ry_more_emoji_item)
    RecyclerView mRyMoreEmojiItem;
    private SingleEmoticonsAdapter mSingleEmoticonsAdapter;
    /**
     * The adapter holds this same list, so getData appends here and then notifies the adapter.
     */
    private List<EmoticonsBean> mSingleEmotioconsBeanList = new ArrayList<>();

    /**
     * Next page to request: getData advances it only after a page comes back with items, so an
     * empty or failed page is requested again on the next load-more.
     */
    private int pageindex = 1;
    /**
     * Balance as a decimal string: it stays "0" until getBalance finds the matching purse, and
     * beginPay parses it with Double.parseDouble.
     */
    private String vBalance = "0";
    /**
     * Search term sent by searchEmoticons; it is read from the intent only when type is 2.
     */
    private String name;
    private DialogHelper mDialogHelper;
    private static final String INTENT_ACTION_TYPE = "intent_action_type";
    private static final String INTENT_ACTION_NAME = "intent_action_name";
    /**
     * type : 1-全部表情(更多) 2-系列表情
     */
    private int type = 1;
    /**
     * 是否显示V点支付弹窗
     */
    private boolean whetherShowPayDialog;

    /**
     * The name matters only when type is 2, since initData reads it only for that type.
     */
    public static void actionStart(Context context, int type, String name) {
        Intent intent = new Intent(context, MoreEmojiItemActivity.class);
        intent.putExtra(INTENT_ACTION_TYPE, type);
        intent.putExtra(INTENT_ACTION_NAME, name);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        mDialogHelper = new DialogHelper();
        mTvTitle.setText(getResources().getString(R.string.str_emoticon_single));
        // Pull-to-refresh is turned off, so the layout triggers only load-more.
        mRyMoreEmojiItem.setLayoutManager(new GridLayoutManager(this, 4));
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more passes false here, but that flag only reaches the type 1 request; the
                // type 2 request always passes true.
                getSingleEmoticons(false);
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_more_emoji_item;
    }

    @Override
    public void initData() {
        // Defaults to 1 when the extra is missing, so a caller that sends nothing gets the type 1
        // list.
        type = getIntent().getIntExtra(INTENT_ACTION_TYPE, 1);
        if (type == 2) {
            name = getIntent().getStringExtra(INTENT_ACTION_NAME);
        }

        // The preference defaults to true, so the pay confirmation appears until the user chooses
        // the option that turns it off.
        whetherShowPayDialog = SPUtils.getInstance("believe_other_info").getBoolean("sp_download_emoticons_remind", true);
        mSingleEmoticonsAdapter = new SingleEmoticonsAdapter(R.layout.item_grid_emoticons, mSingleEmotioconsBeanList);
        mRyMoreEmojiItem.setAdapter(mSingleEmoticonsAdapter);

        mSingleEmoticonsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                EmoticonsBean emoticonsBean = mSingleEmotioconsBeanList.get(position);
                // The row's download button is looked up by position and passed, with that
                // position, to the remove, buy and download paths.
                DownloadProgressButton progressButton = (DownloadProgressButton) adapter.getViewByPosition(mRyMoreEmojiItem, position, R.id.dp_download);
                mDialogHelper.showEmoticonsSingleDialog(MoreEmojiItemActivity.this, emoticonsBean, new SingEmoticonsListener() {
                    @Override
                    public void removeSingleEmo() {
                        String singleEmoPath = UserInfoUtils.getMyCollectEmoticonsFilePath(MoreEmojiItemActivity.this, String.valueOf(emoticonsBean.getId()));
                        mDialogHelper.showRemoveEmoDialog(MoreEmojiItemActivity.this, mSingleEmoticonsAdapter, null, singleEmoPath, true, position, emoticonsBean);
                    }

                    @Override
                    public void buySingleEmo() {
                        // The confirmation is skipped once whetherShowPayDialog has been set to
                        // false in this session or in the saved preference.
                        if (whetherShowPayDialog) {
                            showPayVDialog(emoticonsBean, position, progressButton);
                        } else {
                            beginPay(emoticonsBean, position, progressButton);
                        }
                    }

                    @Override
                    public void downSingleEmo() {
                        UserInfoUtils.downloadEmoSingle(MoreEmojiItemActivity.this, emoticonsBean, position, progressButton, mSingleEmoticonsAdapter);

                    }
                });
            }
        });
        mSingleEmoticonsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                EmoticonsBean emoticonsBean = mSingleEmotioconsBeanList.get(position);
                DownloadProgressButton progressButton = (DownloadProgressButton) adapter.getViewByPosition(mRyMoreEmojiItem, position, R.id.dp_download);
                int isDown = emoticonsBean.getIsdownload();
                String price = emoticonsBean.getPrice();

                // The order of checks matters: a button already in the finished state always leads
                // to removal whatever the price. Next, an emoticon not yet downloaded with a
                // nonzero price goes to payment. Everything else downloads directly; for example,
                // a price of "0.00" parses to 0.0 and skips payment. The price must be a numeric
                // string, or Double.parseDouble throws.
                if (progressButton.getState() == DownloadProgressButton.STATE_FINISH) {//已经下载
                    String singleEmoPath = UserInfoUtils.getMyCollectEmoticonsFilePath(MoreEmojiItemActivity.this, String.valueOf(emoticonsBean.getId()));
                    mDialogHelper.showRemoveEmoDialog(MoreEmojiItemActivity.this, mSingleEmoticonsAdapter, null, singleEmoPath, true, position, emoticonsBean);
                } else if (isDown == 0 && Double.parseDouble(price) != 0) {//未下载且价格不为0
                    if (whetherShowPayDialog) {
                        showPayVDialog(emoticonsBean, position, progressButton);
                    } else {
                        beginPay(emoticonsBean, position, progressButton);
                    }
                } else {
                    UserInfoUtils.downloadEmoSingle(MoreEmojiItemActivity.this, emoticonsBean, position, progressButton, mSingleEmoticonsAdapter);
                }
            }
        });
        // The first page is loaded with the loading dialog shown.
        getSingleEmoticons(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The balance is reloaded every time the screen returns to the foreground, for example
        // after leaving to recharge.
        getBalance();
    }

    /**
     * 获取更多表情
     *
     * @param loadingDialog
     */
    private void getSingleEmoticons(boolean loadingDialog) {
        if (type == 1) {
            // Type 1 requests 40 items per page.
            ChatRequst.getSingleEmoticons(this, loadingDialog, pageindex, 40, new ModelCallback<BaseResponse<List<EmoticonsBean>>>() {
                @Override
                public void onSuccess(BaseResponse<List<EmoticonsBean>> response) {
                    getData(response);
                }

                @Override
                public void onFailure(String message) {
                    // On failure only the load-more animation stops; pageindex is unchanged, so
                    // the same page is retried.
                    mSmartRefreshLayout.finishLoadMore();
                }
            });
        } else {
            // Type 2 is paged up to 100 results at a time using pageindex, with the
            // loading dialog shown.
            ChatRequst.searchEmoticons(this, true, name, 2, pageindex, 100, new ModelCallback<BaseResponse<List<EmoticonsBean>>>() {
                @Override
                public void onSuccess(BaseResponse<List<EmoticonsBean>> response) {
                    getData(response);
                }

                @Override
                public void onFailure(String message) {
                    mSmartRefreshLayout.finishLoadMore();
                }
            });
        }

    }

    private void getData(BaseResponse<List<EmoticonsBean>> response) {

        // The empty view is set again on every response and appears whenever the shared list is
        // empty.
        mSingleEmoticonsAdapter.setEmptyView(getEmptyView(R.drawable.norecord, getResources().getString(R.string.str_no_data)));

        if (response.isSuccess()) {
            List<EmoticonsBean> singleEmoticonsBeen = response.getData();
            if (!ObjectUtils.isEmpty(singleEmoticonsBeen)) {
                // pageindex moves on only here, after a non-empty page.
                pageindex++;
                mSingleEmotioconsBeanList.addAll(singleEmoticonsBeen);
                mSingleEmoticonsAdapter.notifyDataSetChanged();

                // Paging ends when a page has fewer than 20 items: a page of 12 stops load-more,
                // while a page of 30 leaves it on and the next page is fetched.
                if (singleEmoticonsBeen.size() < 20) {
                    mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mSmartRefreshLayout.finishLoadMore();
                }
            } else {
                //没有更多数据
                mSingleEmoticonsAdapter.setEmptyView(getEmptyView(R.drawable.norecord, getResources().getString(R.string.str_no_data)));
                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            // An unsuccessful response only stops the animation, leaving pageindex and the list
            // unchanged.
            mSmartRefreshLayout.finishLoadMore();
        }
    }

    /**
     * 获取V点余额
     */
    private void getBalance() {
        BusinessCircleRequest.getPurse(this, new HttpRequestCallback() {
            @Override
            public void requestSuccess(Object obj) throws Exception {
                // The dialog is dismissed on both success and failure.
                dissmissDialog();
                WalletInfo walletInfo = (WalletInfo) obj;
                // Only a result above 0 is treated as a valid wallet reply; otherwise vBalance
                // keeps its old value.
                if (walletInfo.getResult() > 0) {
                    List<WalletInfo.DataBean> data = walletInfo.getData();
                    if (!ObjectUtils.isEmpty(data)) {
                        for (WalletInfo.DataBean dataBean : data) {
                            int pursetype = dataBean.getPursetype();
                            int subid = dataBean.getSubid();
                            // Rounding is away from zero to two places, so a balance of 1.231
                            // becomes "1.24".
                            String balance = dataBean.getBalance().setScale(2, RoundingMode.UP).toString();

                            // Only the purse with type -1 and subid 0 sets vBalance; if several
                            // match, the last one in the list wins, and if none match the old
                            // value stays.
                            if (pursetype == -1 && subid == 0) {
                                vBalance = balance;
                            }
                        }
                    }
                }
            }

            @Override
            public void requestFail(String message) throws Exception {
                dissmissDialog();
            }

        });
    }

    /**
     * 是否提示付费弹窗
     *
     * @param emoticonsBean 表情实体
     * @param position      表情位置
     */
    private void showPayVDialog(EmoticonsBean emoticonsBean, int position, DownloadProgressButton progressButton) {

        // The two button texts map to the listeners below: positive pays at once, and negative
        // also stores the choice not to ask again before paying.
        mDialogHelper.showCommonDialog(this, getResources().getString(R.string.str_business_pay),
                getResources().getString(R.string.str_not_promp),
                getResources().getString(R.string.str_direct_payments),
                getResources().getString(R.string.str_not_promp_and_pay),
                new DialogListener() {
                    @Override
                    public void positiveListener() {
                        beginPay(emoticonsBean, position, progressButton);
                    }

                    @Override
                    public void negativeListener() {
                        // Both the field and the saved preference are cleared, so later purchases
                        // in this session and in new sessions skip the dialog.
                        whetherShowPayDialog = false;
                        SPUtils.getInstance("believe_other_info").put("sp_download_emoticons_remind", false);
                        beginPay(emoticonsBean, position, progressButton);
                    }
                });
    }

    /**
     * 执行购买表情
     *
     * @param emoticonsBean 表情实体
     * @param position      表情位置
     */
    private void beginPay(EmoticonsBean emoticonsBean, int position, DownloadProgressButton progressButton) {

        // The price is subtracted from the balance with DoubleUtil.sub: a balance of "5.00" and a
        // price of "6" give -1, so auto-recharge runs instead of buying. A balance equal to the
        // price gives 0 and goes ahead.
        if (DoubleUtil.sub(Double.parseDouble(vBalance), Double.parseDouble(emoticonsBean.getPrice())) < 0) {
            UserInfoUtils.autoChargeVPoint(this, new HttpRequestCallback() {
                @Override
                public void requestSuccess(Object obj) throws Exception {
                    // After a successful recharge only the balance is reloaded; the purchase is
                    // not started, so the user must buy again.
                    getBalance();

                }

                @Override
                public void requestFail(String message) throws Exception {

                }
            });
            // This return keeps the purchase request from being sent when the balance is short.
            return;
        }

        ChatRequst.buyEmoticons(this, true, emoticonsBean.getId(), new ModelCallback<BaseResponse<BuyEmoticonsBean>>() {
            @Override
            public void onSuccess(BaseResponse<BuyEmoticonsBean> response) {
                if (response.isSuccess()) {
                    // The local balance is lowered by the price without asking the server; the
                    // next getBalance replaces it with the server's figure.
                    vBalance = String.valueOf(DoubleUtil.sub(Double.parseDouble(vBalance), Double.parseDouble(emoticonsBean.getPrice())));

                    //修改购买状态
                    EventBus.getDefault().post(new EmoticonsBeanChangeEvent(emoticonsBean.getId(), true));

                    // The download starts right after a successful purchase, using the same row
                    // position and button.
                    UserInfoUtils.downloadEmoSingle(MoreEmojiItemActivity.this, emoticonsBean, position, progressButton, mSingleEmoticonsAdapter);

                } else {
                    ToastUtils.showShort(response.getMessage());
                }
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        // Closes the screen when the back icon is tapped.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Only the superclass cleanup runs here.
        super.onDestroy();
    }
}
