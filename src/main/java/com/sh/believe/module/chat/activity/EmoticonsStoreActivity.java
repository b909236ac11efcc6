/*
 * Shows a sticker store with two lists: a four-column grid of single stickers (one request for 8)
 * and a vertical list of sticker packages loaded 20 per page through load-more. Taps on an item's
 * download button pick one of three paths from the button state, the item's isdownload flag and
 * its price. A finished download offers removal, an unpaid priced item goes through payment, and
 * anything else downloads at once. Payment checks the wallet balance cached in vBalance, which
 * getBalance refreshes on every onResume, and buys before downloading. EventBus events received
 * while the screen is registered (initView to onDestroy) reset a matching item's price to "0" and
 * redraw that item.
 */
package com.sh.believe.module.chat.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.liulishuo.filedownloader.FileDownloader;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.sh.believe.BaseActivity;
import com.sh.believe.R;
import com.sh.believe.listener.DialogListener;
import com.sh.believe.listener.SingEmoticonsListener;
import com.sh.believe.module.addressbook.bean.EmoticonsBeanChangeEvent;
import com.sh.believe.module.chat.adapter.EmoticonsAdapter;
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
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EmoticonsStoreActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.qmui_ll_search)
    QMUIRoundLinearLayout mQmuiLlSearch;
    @BindView(R.id.tv_more_emoticon_item)
    TextView mTvMoreEmoticonItem;
    @BindView(R.id.ry_hot_emoticon)
    RecyclerView mRySingleEmoticon;
    @BindView(R.id.tv_emoticon_package)
    TextView mTvEmoticonPackage;
    @BindView(R.id.ry_emoticon_package)
    RecyclerView mRyEmoticonPackage;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout mSmartRefreshLayout;

    private EmoticonsAdapter mEmoticonsAdapter;
    /**
     * Wallet balance as a two-decimal string, taken from the wallet entry with pursetype -1 and
     * subid 0; null until getBalance first succeeds, then lowered locally after each successful
     * purchase.
     */
    private String vBalance;

    private DialogHelper mDialogHelper;
    /**
     * Whether payment first asks for confirmation; read from preferences in initData with default
     * true, and turned off for good by the dialog's negative button.
     */
    private boolean whetherShowPayDialog;
    private SingleEmoticonsAdapter mSingleEmoticonsAdapter;
    /**
     * Next package page to request; starts at 1 and advances only when a page comes back
     * non-empty, so a failed or empty load asks for the same page again.
     */
    private int pagenum = 1;

    /**
     * These two lists are handed to the adapters as their data, so addAll plus a notify call
     * updates the screen, and click positions index straight into them.
     */
    private List<EmoticonsBean> mEmoticonsBeanList = new ArrayList<>();
    private List<EmoticonsBean> mSingleEmotioconsBeanList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_expression_store;
    }

    @Override
    public void initView() {
        // Registration here pairs with the unregister in onDestroy; onEventMainThread only
        // receives events between the two.
        EventBus.getDefault().register(this);
        mTvTitle.setText(getResources().getString(R.string.str_my_expression));
        mDialogHelper = new DialogHelper();
        mRySingleEmoticon.setLayoutManager(new GridLayoutManager(this, 4));
        // Vertical scrolling is turned off for the package list so scroll gestures reach the
        // enclosing refresh layout, whose load-more fetches further pages.
        mRyEmoticonPackage.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        // Only load-more is used; each load-more asks for page pagenum with isShow false, while
        // the first page in initData passes true.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getEmoticons(false);
            }
        });
    }

    @Override
    public void initData() {
        // Default true means the confirmation dialog is shown until the user picks the "don't
        // remind" button in showPayVDialog.
        whetherShowPayDialog = SPUtils.getInstance("believe_other_info").getBoolean("sp_download_emoticons_remind", true);

        mRyEmoticonPackage.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        mEmoticonsAdapter = new EmoticonsAdapter(R.layout.item_emotion_store_vertical, mEmoticonsBeanList);
        mRyEmoticonPackage.setAdapter(mEmoticonsAdapter);

        mEmoticonsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                EmoticonsPackageDetailActivity.actionStart(EmoticonsStoreActivity.this,
                        mEmoticonsBeanList.get(position));
            }
        });
        // A tap on a package row's button: the button's on-screen state decides first, then the
        // data. For example, isdownload 0 with price "6" goes to payment, while isdownload 0 with
        // price "0" downloads directly.
        mEmoticonsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                EmoticonsBean emoticonsBean = mEmoticonsBeanList.get(position);
                // The button is taken from the visible row holder, so its state reflects what the
                // row currently shows rather than a field on the bean.
                DownloadProgressButton progressButton = (DownloadProgressButton) adapter.getViewByPosition(mRyEmoticonPackage,
                        position, R.id.dp_download);

                int isDownload = emoticonsBean.getIsdownload();
                String price = emoticonsBean.getPrice();
                // State 3: already downloaded, offer removal
                if (progressButton.getState() == DownloadProgressButton.STATE_FINISH) {
                    String localFile = UserInfoUtils.getEmoticonsTabDir(EmoticonsStoreActivity.this,
                            String.valueOf(emoticonsBean.getId()));
                    // Package removal passes null for the single-sticker adapter and false for the
                    // single flag; the single-sticker calls below swap both.
                    mDialogHelper.showRemoveEmoDialog(EmoticonsStoreActivity.this, null,
                            mEmoticonsAdapter, localFile, false, position, emoticonsBean);
                } else {
                    // Payment is needed only when the item is not marked downloaded and its price
                    // parses to a non-zero number; price must be a numeric string or parseDouble
                    // throws.
                    if (isDownload == 0 && !(Double.parseDouble(price) == 0)) {
                        if (whetherShowPayDialog) {
                            showPayVDialog(emoticonsBean, position, false, progressButton);
                        } else {
                            beginPay(emoticonsBean, position, false, progressButton);
                        }
                    } else {
                        UserInfoUtils.downloadEmoticons(EmoticonsStoreActivity.this, emoticonsBean,
                                position, progressButton, mEmoticonsAdapter);
                    }
                }
            }
        });

        mSingleEmoticonsAdapter = new SingleEmoticonsAdapter(R.layout.item_grid_emoticons, mSingleEmotioconsBeanList);
        mRySingleEmoticon.setAdapter(mSingleEmoticonsAdapter);
        // Tapping a single sticker opens a dialog whose three callbacks map to remove, buy and
        // download; the buy callback does no price check itself and goes straight to the
        // confirm-or-pay choice.
        mSingleEmoticonsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                EmoticonsBean emoticonsBean = mSingleEmotioconsBeanList.get(position);
                DownloadProgressButton progressButton = (DownloadProgressButton) adapter.getViewByPosition(mRySingleEmoticon,
                        position, R.id.dp_download);
                mDialogHelper.showEmoticonsSingleDialog(EmoticonsStoreActivity.this, emoticonsBean, new SingEmoticonsListener() {
                    @Override
                    public void removeSingleEmo() {
                        String localSingleEmoticon = UserInfoUtils.getMyCollectEmoticonsFilePath(EmoticonsStoreActivity.this,
                                String.valueOf(emoticonsBean.getId()));
                        mDialogHelper.showRemoveEmoDialog(EmoticonsStoreActivity.this, mSingleEmoticonsAdapter,
                                null, localSingleEmoticon, true, position, emoticonsBean);
                    }

                    @Override
                    public void buySingleEmo() {
                        if (whetherShowPayDialog) {
                            showPayVDialog(emoticonsBean, position, true, progressButton);
                        } else {
                            beginPay(emoticonsBean, position, true, progressButton);
                        }
                    }

                    @Override
                    public void downSingleEmo() {
                        UserInfoUtils.downloadEmoSingle(EmoticonsStoreActivity.this, emoticonsBean,
                                position, progressButton, mSingleEmoticonsAdapter);
                    }
                });
            }
        });

        // Same decision as the package button, but with the collected-sticker file path, the
        // single adapter and isEmoSingle true.
        mSingleEmoticonsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                EmoticonsBean emoticonsBean = mSingleEmotioconsBeanList.get(position);
                DownloadProgressButton progressButton = (DownloadProgressButton) adapter.getViewByPosition(mRySingleEmoticon,
                        position, R.id.dp_download);

                int isDownload = emoticonsBean.getIsdownload();
                String price = emoticonsBean.getPrice();
                // State 3: already downloaded, offer removal
                if (progressButton.getState() == DownloadProgressButton.STATE_FINISH) {
                    String localSingleEmoticon = UserInfoUtils.getMyCollectEmoticonsFilePath(EmoticonsStoreActivity.this,
                            String.valueOf(emoticonsBean.getId()));
                    mDialogHelper.showRemoveEmoDialog(EmoticonsStoreActivity.this, mSingleEmoticonsAdapter,
                            null, localSingleEmoticon, true, position, emoticonsBean);
                } else {
                    if (isDownload == 0 && !(Double.parseDouble(price) == 0)) {
                        if (whetherShowPayDialog) {
                            showPayVDialog(emoticonsBean, position, true, progressButton);
                        } else {
                            beginPay(emoticonsBean, position, true, progressButton);
                        }
                    } else {
                        UserInfoUtils.downloadEmoSingle(EmoticonsStoreActivity.this, emoticonsBean,
                                position, progressButton, mSingleEmoticonsAdapter);
                    }
                }
            }
        });
        // The single-sticker grid gets one fixed request for 8 items; packages start at page 1 and
        // continue through load-more.
        getSingleEmoticons(false);
        getEmoticons(true);
    }

    /**
     * Scans every wallet entry and keeps the balance of the last one with pursetype -1 and subid
     * 0, rounded up to two decimals (12.341 becomes "12.35"). On a non-positive result or no
     * match, vBalance keeps its previous value. The loading dialog is dismissed on both outcomes.
     */
    private void getBalance() {
        BusinessCircleRequest.getPurse(this, new HttpRequestCallback() {
            @Override
            public void requestSuccess(Object response) throws Exception {
                dissmissDialog();
                WalletInfo walletInfo = (WalletInfo) response;
                if (walletInfo.getResult() > 0) {
                    List<WalletInfo.DataBean> data = walletInfo.getData();
                    if (ObjectUtils.isNotEmpty(data)) {
                        for (WalletInfo.DataBean dataBean : data) {
                            int pursetype = dataBean.getPursetype();
                            int subid = dataBean.getSubid();
                            String balance = dataBean.getBalance().setScale(2, RoundingMode.UP).toString();
                            if (pursetype == -1 && subid == 0) {
                                vBalance = balance;
                            }
                        }
                    }
                }
            }

            @Override
            public void requestFail(String info) throws Exception {
                dissmissDialog();
            }
        });
    }

    /**
     * Appends the returned singles without paging; failure only ends the shared refresh layout's
     * load-more state.
     */
    private void getSingleEmoticons(boolean isShow) {
        ChatRequst.getSingleEmoticons(this, isShow, 1, 8, new ModelCallback<BaseResponse<List<EmoticonsBean>>>() {
            @Override
            public void onSuccess(BaseResponse<List<EmoticonsBean>> baseResponse) {
                if (baseResponse.isSuccess()) {
                    List<EmoticonsBean> data = baseResponse.getData();
                    if (ObjectUtils.isNotEmpty(data)) {
                        mSingleEmotioconsBeanList.addAll(data);
                        mSingleEmoticonsAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(String message) {
                mSmartRefreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Appends one page and sets the load-more state. Example: 20 items raise pagenum to 2 and
     * allow more; 7 items or an empty list end loading with no more data; a failed response or
     * request leaves pagenum unchanged.
     */
    private void getEmoticons(boolean isShow) {
        ChatRequst.getEmoticons(this, isShow, pagenum, 20, new ModelCallback<BaseResponse<List<EmoticonsBean>>>() {
            @Override
            public void onSuccess(BaseResponse<List<EmoticonsBean>> baseResponse) {
                if (baseResponse.isSuccess()) {
                    List<EmoticonsBean> data = baseResponse.getData();
                    if (ObjectUtils.isNotEmpty(data)) {
                        pagenum++;
                        mEmoticonsBeanList.addAll(data);
                        mEmoticonsAdapter.notifyDataSetChanged();
                        if (data.size() < 20) {
                            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            mSmartRefreshLayout.finishLoadMore();
                        }
                    } else {
                        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    mSmartRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onFailure(String message) {
                mSmartRefreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Both buttons go on to pay; the negative one also saves the opt-out flag, so later taps in
     * this and future sessions call beginPay directly.
     */
    private void showPayVDialog(EmoticonsBean emoticonsBean, int position, boolean isEmoSingle, DownloadProgressButton progressButton) {
        mDialogHelper.showCommonDialog(this,
                getResources().getString(R.string.str_business_pay),
                getResources().getString(R.string.str_not_promp),
                getResources().getString(R.string.str_direct_payments),
                getResources().getString(R.string.str_not_promp_and_pay),
                new DialogListener() {
                    @Override
                    public void positiveListener() {
                        beginPay(emoticonsBean, position, isEmoSingle, progressButton);
                    }

                    @Override
                    public void negativeListener() {
                        whetherShowPayDialog = false;
                        SPUtils.getInstance("believe_other_info").put("sp_download_emoticons_remind", false);
                        beginPay(emoticonsBean, position, isEmoSingle, progressButton);
                    }
                });
    }

    /**
     * Compares the cached balance with the price. With balance 5.00 and price 6, the difference is
     * -1, so an automatic top-up is requested and only the balance is refreshed afterwards; the
     * sticker is not bought on that path. With balance 10.00, the buy request is sent, and on
     * success the balance drops to 4.0 locally before the download starts.
     */
    private void beginPay(EmoticonsBean emoticonsBean, int position, boolean isEmoSingle, DownloadProgressButton progressButton) {
        double balance = Double.parseDouble(vBalance);
        double emoticonsBeanPrice = Double.parseDouble(emoticonsBean.getPrice());
        double subResult = DoubleUtil.sub(balance, emoticonsBeanPrice);
        if (subResult < 0) {
            UserInfoUtils.autoChargeVPoint(this, new HttpRequestCallback() {
                @Override
                public void requestSuccess(Object response) throws Exception {
                    getBalance();
                }

                @Override
                public void requestFail(String info) throws Exception {
                }
            });
        } else {
            ChatRequst.buyEmoticons(this, true, emoticonsBean.getId(),
                    new ModelCallback<BaseResponse<BuyEmoticonsBean>>() {
                        @Override
                        public void onSuccess(BaseResponse<BuyEmoticonsBean> baseResponse) {
                            if (baseResponse.isSuccess()) {
                                // Lowering the cached balance here keeps later purchases on this
                                // screen checked against the spent amount without waiting for the
                                // next onResume.
                                vBalance = String.valueOf(DoubleUtil.sub(Double.parseDouble(vBalance),
                                        Double.parseDouble(emoticonsBean.getPrice())));

                                // isEmoSingle selects the download routine and adapter matching
                                // the list the tap came from.
                                if (isEmoSingle) {
                                    UserInfoUtils.downloadEmoSingle(EmoticonsStoreActivity.this,
                                            emoticonsBean, position, progressButton, mSingleEmoticonsAdapter);
                                } else {
                                    UserInfoUtils.downloadEmoticons(EmoticonsStoreActivity.this,
                                            emoticonsBean, position, progressButton, mEmoticonsAdapter);
                                }
                            } else {
                                ToastUtils.showShort(baseResponse.getMessage());
                            }
                        }
                        @Override
                        public void onFailure(String message) {

                        }
                    });
        }
    }

    /**
     * Finds the first item with the event's id in the list chosen by isSingleEmo and sets its
     * price to "0", so later taps skip payment and download; only that row is redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EmoticonsBeanChangeEvent event) {
        int id = event.getId();
        if (event.isSingleEmo()) {
            for (int i = 0; i < mSingleEmotioconsBeanList.size(); i++) {
                EmoticonsBean emoticonsBean = mSingleEmotioconsBeanList.get(i);
                if (emoticonsBean.getId() == id) {
                    emoticonsBean.setPrice("0");
                    mSingleEmoticonsAdapter.notifyItemChanged(i);
                    break;
                }
            }
        } else {
            for (int i = 0; i < mEmoticonsBeanList.size(); i++) {
                EmoticonsBean emoticonsBean = mEmoticonsBeanList.get(i);
                if (emoticonsBean.getId() == id) {
                    emoticonsBean.setPrice("0");
                    mEmoticonsAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }

    }

    /**
     * Bound through the view binding class; back closes the screen, the search bar opens sticker
     * search, and the "more" label opens the full single-sticker list.
     */
    @OnClick({R.id.iv_back, R.id.qmui_ll_search, R.id.tv_more_emoticon_item})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.qmui_ll_search:
                startActivity(new Intent(this, EmoticonsSearchActivity.class));
                break;

            case R.id.tv_more_emoticon_item:
                startActivity(new Intent(this, MoreEmojiItemActivity.class));
                break;
        }
    }

    /**
     * Reloads the balance every time the screen comes to the front, so beginPay compares against
     * the latest wallet value.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getBalance();
    }

    /**
     * Unregistering matches the register in initView; download task data held by FileDownloader is
     * cleared as the screen goes away.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        FileDownloader.getImpl().clearAllTaskData();
    }
}
