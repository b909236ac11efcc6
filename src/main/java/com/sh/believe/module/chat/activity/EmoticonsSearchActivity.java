/*
 * Runs a sticker search screen. Before a query, it shows hot keywords fetched from the server and
 * up to ten past keywords saved as JSON in SharedPreferences. A query loads 20 packages per page
 * and, on the first page only, sends a second request for single stickers. Rows in both result
 * lists can be bought, downloaded or removed; buying checks a locally cached balance string, which
 * is refreshed in onResume and after a recharge. A successful purchase posts an EventBus change
 * event, and this screen subscribes to the same event to mark matching rows paid by setting their
 * price to "0".
 */
package com.sh.believe.module.chat.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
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
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.sh.believe.BaseActivity;
import com.sh.believe.R;
import com.sh.believe.listener.DialogListener;
import com.sh.believe.listener.SingEmoticonsListener;
import com.sh.believe.module.addressbook.bean.EmoticonsBeanChangeEvent;
import com.sh.believe.module.chat.adapter.DarenHotAndHisSearchAdapter;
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

/**
 * 搜索表情
 *
 */
public class EmoticonsSearchActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;//返回按钮
    @BindView(R.id.rl_empty)
    RelativeLayout mRlEmpty;
    @BindView(R.id.tv_hot_search)
    TextView mTvHotSearch;//热门搜索
    @BindView(R.id.ry_emoticon_hot_search)
    RecyclerView mRyEmoticonHotSearch;//热门搜索集合
    @BindView(R.id.ll_emoticon_hot_search)
    LinearLayout mLlEmoticonHotSearch;
    @BindView(R.id.tv_his_search)
    TextView mTvHisSearch;//历史搜索
    @BindView(R.id.iv_delete_his)
    ImageView mIvDeleteHis;//删除历史搜索
    @BindView(R.id.ry_emoticon_history_search)
    RecyclerView mRyEmoticonHistorySearch;//历史搜索集合
    @BindView(R.id.ll_emoticon_history_search)
    LinearLayout mLlEmoticonHistorySearch;
    @BindView(R.id.edt_input)
    EditText mEdtInput;//搜索表情名称
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;//搜索
    @BindView(R.id.ry_recommend_emoticon)
    RecyclerView mRyEmoticonPackage;//推荐表情包集合
    @BindView(R.id.ry_emoticon_top)
    RecyclerView mRySingleEmoticon;
    @BindView(R.id.rl_emo_single_title)
    RelativeLayout mRlEmoSingleTitle;
    @BindView(R.id.ll_top)
    LinearLayout mLlTop;
    @BindView(R.id.tv_more)
    TextView mTvMore;
    @BindView(R.id.nested)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.tv_recommend_emoticon_title)
    TextView mTvRecommendEmoticonTitle;

    /**
     * Filled by getHotKeywords. The hot keyword adapter holds this same list instance, so changes
     * only need notifyDataSetChanged.
     */
    private List<String> mHotKeywordsList = new ArrayList<>();//热门搜索关键字集合

    /**
     * Newest keyword first, with size capped by updateHistory. It is saved as a JSON array under
     * the history preference key and read back in initData; the history adapter shares this
     * instance.
     */
    private List<String> mHisKeywordList = new ArrayList<>();//历史搜索关键字集合
    private DarenHotAndHisSearchAdapter mHotSearchAdapter;
    private DarenHotAndHisSearchAdapter mHistorySearchAdapter;
    /**
     * Package results gathered across pages. The list is cleared by a new search or when the input
     * becomes empty.
     */
    private List<EmoticonsBean> mEmoticonsBeanList = new ArrayList<>();
    /**
     * Single sticker results for the current query, filled only by searchSingleEmo after a first
     * page of packages returns.
     */
    private List<EmoticonsBean> mSingleEmotioconsBeanList = new ArrayList<>();
    private EmoticonsAdapter mEmoticonsAdapter;
    private SingleEmoticonsAdapter mSingleEmoticonsAdapter;
    private DialogHelper mDialogHelper;
    /**
     * Loaded in initData with default true. Once the user picks the no-reminder option it becomes
     * false here and in preferences, so later purchases skip the confirmation dialog.
     */
    private boolean whetherShowPayDialog;
    /**
     * Balance kept as a decimal string and parsed with Double.parseDouble on each purchase. It
     * stays "0" until getBalance finds the matching purse, so a paid item tapped before that goes
     * to the recharge path.
     */
    private String vBalance = "0";
    /**
     * Next page to request. It is incremented after every successful package response, including
     * an empty one, and each caller that starts a fresh search resets it to 1 before calling
     * searchEmo.
     */
    private int emoPageNum = 1;//表情搜索的当前页
    /**
     * Set to false just before this screen posts its own purchase event, so onEventMainThread does
     * not rewrite prices for it.
     */
    private boolean receiverEmotionChangeEvent = true;//是否接收表情包状态修改的事件


    @Override
    public int getLayoutId() {
        return R.layout.activity_expression_search;
    }

    @Override
    public void initView() {
       // Must exist before any listener below calls showEmoticonsSingleDialog, showRemoveEmoDialog
       // or showCommonDialog.
       mDialogHelper=new DialogHelper();
        // Pairs with the unregister in onDestroy. While registered, onEventMainThread updates rows
        // when a purchase event arrives.
        EventBus.getDefault().register(this);
        // Only load-more paging is used on the result list; pull-to-refresh is disabled.
        mSmartRefreshLayout.setEnableRefresh(false);
        // Vertical scrolling is turned off for this list, leaving scrolling to the enclosing
        // NestedScrollView; the wrapped keyword chips flow row by row.
        mRyEmoticonHotSearch.setLayoutManager(new FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRyEmoticonHistorySearch.setLayoutManager(new FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Single stickers are laid out four per row.
        mRySingleEmoticon.setLayoutManager(new GridLayoutManager(this, 4));
        // Same non-scrolling setup as the keyword lists, for the package results.
        mRyEmoticonPackage.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRyEmoticonPackage.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mHotSearchAdapter = new DarenHotAndHisSearchAdapter(R.layout.item_daren_search, mHotKeywordsList);
        mRyEmoticonHotSearch.setAdapter(mHotSearchAdapter);
        mHotSearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Unlike a history tap, a hot keyword tap also moves the keyword to the front of
                // history before searching.
                String keyword = mHotKeywordsList.get(position);
                updateHistory(keyword);//更新历史搜索
                mEdtInput.setText(keyword);
                // Puts the cursor after the filled-in keyword. setText also fires onTextChanged,
                // which does nothing for non-empty text.
                mEdtInput.setSelection(keyword.length());
                //搜索
                emoPageNum = 1;
                searchEmo(keyword, false);
            }
        });
        mHistorySearchAdapter = new DarenHotAndHisSearchAdapter(R.layout.item_daren_search, mHisKeywordList);
        mRyEmoticonHistorySearch.setAdapter(mHistorySearchAdapter);
        mHistorySearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A history tap searches without reordering or saving history.
                String keyword = mHisKeywordList.get(position);
                mEdtInput.setText(keyword);
                mEdtInput.setSelection(keyword.length());
                //搜索
                emoPageNum = 1;
                searchEmo(keyword, false);
            }
        });

        /**
         * 单个表情
         */
        mSingleEmoticonsAdapter = new SingleEmoticonsAdapter(R.layout.item_grid_emoticons, mSingleEmotioconsBeanList);
        mRySingleEmoticon.setAdapter(mSingleEmoticonsAdapter);
        mSingleEmoticonsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                EmoticonsBean emoticonsBean = mSingleEmotioconsBeanList.get(position);
                // The row's progress button is looked up by position and passed on, so buying or
                // downloading can update that row's progress.
                DownloadProgressButton dpDownload = (DownloadProgressButton) adapter.getViewByPosition(mRySingleEmoticon, position, R.id.dp_download);
                // The dialog offers remove, buy and download. Each callback reuses this row's
                // bean, position and button captured here.
                mDialogHelper.showEmoticonsSingleDialog(EmoticonsSearchActivity.this, emoticonsBean, new SingEmoticonsListener() {
                    @Override
                    public void removeSingleEmo() {
                        //删除单个表情
                        String myCollectEmoticonsFilePath = UserInfoUtils.getMyCollectEmoticonsFilePath(EmoticonsSearchActivity.this, String.valueOf(emoticonsBean.getId()));
                        // true selects single sticker mode, with the single adapter passed and the
                        // package adapter null. The package handler below passes the reverse.
                        mDialogHelper.showRemoveEmoDialog(EmoticonsSearchActivity.this, mSingleEmoticonsAdapter, null, myCollectEmoticonsFilePath, true, position, emoticonsBean);
                    }

                    @Override
                    public void buySingleEmo() {
                        //购买
                        if (whetherShowPayDialog) {
                            //提示弹窗
                            showPayVDialog(emoticonsBean, position, true, dpDownload);
                        } else {
                            //不需要显示提示弹窗
                            beginPay(emoticonsBean, position, true, dpDownload);
                        }
                    }

                    @Override
                    public void downSingleEmo() {
                        //下载单个表情
                        UserInfoUtils.downloadEmoSingle(EmoticonsSearchActivity.this, emoticonsBean, position, dpDownload, mSingleEmoticonsAdapter);
                    }
                });
            }
        });
        mSingleEmoticonsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                EmoticonsBean emoticonsBean = mSingleEmotioconsBeanList.get(position);
                DownloadProgressButton dpDownload = (DownloadProgressButton) adapter.getViewByPosition(mRySingleEmoticon, position, R.id.dp_download);
                // Decision order: a finished button means remove; otherwise an undownloaded item
                // with a nonzero price must be paid first; anything else is downloaded directly.
                // For example, a price of "0" set by a purchase event skips payment.
                int isdownload = emoticonsBean.getIsdownload();//0 未下载  1已下载
                String price = emoticonsBean.getPrice();
                int state = dpDownload.getState();
                //3：已下载完成
                if (state == DownloadProgressButton.STATE_FINISH) {
                    //删除表情
                    String myCollectEmoticonsFilePath = UserInfoUtils.getMyCollectEmoticonsFilePath(EmoticonsSearchActivity.this, String.valueOf(emoticonsBean.getId()));
                    mDialogHelper.showRemoveEmoDialog(EmoticonsSearchActivity.this, mSingleEmoticonsAdapter, null, myCollectEmoticonsFilePath, true, position, emoticonsBean);
                } else {
                    // price must be a numeric string, since Double.parseDouble throws otherwise.
                    // "0" and "0.00" both count as free.
                    if (isdownload == 0 && Double.parseDouble(price) != 0) {
                        if (whetherShowPayDialog) {
                            //提示弹窗
                            showPayVDialog(emoticonsBean, position, true, dpDownload);
                        } else {
                            //不需要显示提示弹窗
                            beginPay(emoticonsBean, position, true, dpDownload);
                        }
                    } else {
                        //下载单个表情
                        UserInfoUtils.downloadEmoSingle(EmoticonsSearchActivity.this, emoticonsBean, position, dpDownload, mSingleEmoticonsAdapter);
                    }
                }
            }
        });


        /**
         * 表情包
         */
        mRyEmoticonPackage.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mEmoticonsAdapter = new EmoticonsAdapter(R.layout.item_emotion_store_vertical, mEmoticonsBeanList);
        mRyEmoticonPackage.setAdapter(mEmoticonsAdapter);
        mEmoticonsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                EmoticonsBean emoticonsBean = mEmoticonsBeanList.get(position);
                // Tapping the row body, not its button, opens the package detail screen for this
                // bean.
                EmoticonsPackageDetailActivity.actionStart(EmoticonsSearchActivity.this, emoticonsBean);
            }
        });
        mEmoticonsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                EmoticonsBean emoticonsBean = mEmoticonsBeanList.get(position);
                // Same decision as the single sticker handler, but removal targets the package
                // directory and downloads go through downloadEmoticons with the package adapter.
                DownloadProgressButton dpDownload = (DownloadProgressButton) adapter.getViewByPosition(mRyEmoticonPackage, position, R.id.dp_download);
                int isdownload = emoticonsBean.getIsdownload();//0 未下载  1已下载
                String price = emoticonsBean.getPrice();
                int state = dpDownload.getState();
                //3：已下载完成
                if (state == DownloadProgressButton.STATE_FINISH) {
                    //删除表情
                    String packageFilePath = UserInfoUtils.getEmoticonsTabDir(EmoticonsSearchActivity.this, String.valueOf(emoticonsBean.getId()));
                    mDialogHelper.showRemoveEmoDialog(EmoticonsSearchActivity.this, null, mEmoticonsAdapter, packageFilePath, false, position, emoticonsBean);
                } else {
                    if (isdownload == 0 && Double.parseDouble(price) != 0) {
                        if (whetherShowPayDialog) {
                            //提示弹窗
                            showPayVDialog(emoticonsBean, position, false, dpDownload);
                        } else {
                            //不需要显示提示弹窗
                            beginPay(emoticonsBean, position, false, dpDownload);
                        }
                    } else {
                        //下载表情
                        UserInfoUtils.downloadEmoticons(EmoticonsSearchActivity.this, emoticonsBean, position, dpDownload, mEmoticonsAdapter);
                    }
                }
            }
        });
        /**
         * 搜索表情
         */
        mEdtInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action starts a query. Returning false leaves the
                // action unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String emoName = mEdtInput.getText().toString().trim();
                    if (TextUtils.isEmpty(emoName)) {
                        ToastUtils.showShort(getResources().getString(R.string.search_name_not_empty));
                        // Empty or whitespace-only input is rejected with a toast, and history is
                        // left untouched.
                        return false;
                    }
                    //更新历史搜索
                    updateHistory(emoName);
                    //搜索
                    emoPageNum = 1;
                    searchEmo(emoName, false);
                }
                return false;
            }
        });
        /**
         * 搜索框有输入数据时，显示搜索结果。（一键清空或退格后，搜索结果隐藏，显示热门搜索与历史搜索）
         */
        mEdtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the transition to empty text is handled; typing text does not search by
                // itself.
                boolean empty = ObjectUtils.isEmpty(s);
                if (empty) {
                    // Each keyword panel comes back only if it has entries, so an empty history
                    // stays hidden.
                    if (!ObjectUtils.isEmpty(mHotKeywordsList)) {
                        mLlEmoticonHotSearch.setVisibility(View.VISIBLE);
                    }
                    if (!ObjectUtils.isEmpty(mHisKeywordList)) {
                        mLlEmoticonHistorySearch.setVisibility(View.VISIBLE);
                    }

                    // Package results are dropped and the results area is hidden. Single sticker
                    // results stay in their list until the next searchEmo clears them.
                    mEmoticonsBeanList.clear();
                    mEmoticonsAdapter.notifyDataSetChanged();

                    mSmartRefreshLayout.setVisibility(View.GONE);
                    mRlEmpty.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //列表底部上拉加载更多
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more uses the current text untrimmed, together with the page counter
                // already advanced by the previous response.
                String emoName = mEdtInput.getText().toString();
                searchEmo(emoName, true);
            }
        });
    }

    /**
     * 更新历史表情
     * @param keyword
     */
    private void updateHistory(String keyword) {
        // Worked case with ten stored keywords: the last entry is dropped first, then any existing
        // copy of keyword is removed, and keyword is inserted at index 0. The list therefore ends
        // with at most ten entries, newest first.
        if (mHisKeywordList.size() >= 10) {//最多保存10条搜索记录
            mHisKeywordList.remove(mHisKeywordList.size() - 1);
        }
        // When history is empty the keyword is simply appended, which gives the same order as
        // inserting at the front.
        if (!ObjectUtils.isEmpty(mHisKeywordList)){
            for (int i = 0; i < mHisKeywordList.size(); i++) {
                if (mHisKeywordList.get(i).equals(keyword)){
                    mHisKeywordList.remove(i);
                    break;
                }
            }
            mHisKeywordList.add(0, keyword);
        }else {
            mHisKeywordList.add(keyword);
        }

        mHistorySearchAdapter.notifyDataSetChanged();
        mLlEmoticonHistorySearch.setVisibility(View.VISIBLE);
        // The whole list is rewritten as JSON after every change; initData reads this back on the
        // next launch.
        SPUtils.getInstance("believe_user_info").put("sp_emoticios_history_keywords", new Gson().toJson(mHisKeywordList));
    }

    /**
     * 根据名字搜索表情包
     * @param emoName
     * @param isPull 是否是上拉加载更多
     */
    private void searchEmo(String emoName, boolean isPull) {
        // A new search empties both result lists before the request. A load-more keeps them and
        // appends the next page.
        if (!isPull) {
            mSingleEmotioconsBeanList.clear();
            mSingleEmoticonsAdapter.notifyDataSetChanged();
            mEmoticonsBeanList.clear();
            mEmoticonsAdapter.notifyDataSetChanged();
        }
        // Asks for 20 packages on page emoPageNum with type argument 1; searchSingleEmo passes 2
        // in the same position.
        ChatRequst.searchEmoticons(EmoticonsSearchActivity.this, true, emoName, 1, emoPageNum, 20, new ModelCallback<BaseResponse<List<EmoticonsBean>>>() {
            @Override
            public void onSuccess(BaseResponse<List<EmoticonsBean>> responseBean) {
                if (responseBean.isSuccess()) {
                    // Advanced on any successful response, even an empty page, so the next
                    // load-more asks for the following page.
                    emoPageNum++;
                    List<EmoticonsBean> emoticonsBeanList = responseBean.getData();
                    // An empty page ends paging with no more data and hides the package title. On
                    // a first page it then asks for up to 100 single stickers.
                    if (ObjectUtils.isEmpty(emoticonsBeanList)) {
                        mTvRecommendEmoticonTitle.setVisibility(View.GONE);
                        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                        if (!isPull) {
                            //推这样荐单个表情/热搜单个表情，title是一个（最多100个），默认关键词搜索。
                            searchSingleEmo(emoName, 100);
                        }
                    } else {
                        // When packages were found, a first page asks for 9 single stickers. That
                        // is one more than the 8 shown, so searchSingleEmo can decide whether to
                        // show the more link.
                        mSmartRefreshLayout.finishLoadMore();
                        mTvRecommendEmoticonTitle.setVisibility(View.VISIBLE);
                        mEmoticonsBeanList.addAll(emoticonsBeanList);
                        if (!isPull) {
                            //推这样荐单个表情/热搜单个表情，title是一个（最多9个），默认关键词搜索。
                            searchSingleEmo(emoName, 9);
                        }
                    }
                    mEmoticonsAdapter.notifyDataSetChanged();
                } else {
                    // A response that is not successful only ends the load-more indicator and
                    // leaves both lists as they are.
                    mSmartRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onFailure(String failMsg) {

            }
        });
    }

    /**
     * 根据名字搜索单个表情
     * @param emoName
     * @param dataCount 需要获取的单个表情的数量
     */
    private void searchSingleEmo(String emoName, int dataCount) {
        // Always requests page 1 with the given count. It is only reached from searchEmo after a
        // first page, right after the single list was cleared.
        ChatRequst.searchEmoticons(this, true, emoName, 2, 1, dataCount, new ModelCallback<BaseResponse<List<EmoticonsBean>>>() {
            @Override
            public void onSuccess(BaseResponse<List<EmoticonsBean>> responseBean) {
                if (responseBean.isSuccess()) {
                    List<EmoticonsBean> emoticonsBeanList = responseBean.getData();
                    if (ObjectUtils.isEmpty(emoticonsBeanList)) {
                        mRlEmoSingleTitle.setVisibility(View.GONE);
                    } else {
                        mRlEmoSingleTitle.setVisibility(View.VISIBLE);
                        // Worked case: 9 results with packages present keeps the first 8 and shows
                        // the more link. 9 results with no packages (from the 100 request) keeps
                        // all 9 and hides the link.
                        if (emoticonsBeanList.size() > 8 && !mEmoticonsBeanList.isEmpty()) {
                            mSingleEmotioconsBeanList.addAll(emoticonsBeanList.subList(0, 8));
                        } else {
                            mSingleEmotioconsBeanList.addAll(emoticonsBeanList);
                        }
                        if (emoticonsBeanList.size() > 8) {
                            //单个表情超过八个，显示查看更多flag
                            if (mEmoticonsBeanList.isEmpty()) {
                                //表情包没有数据
                                mTvMore.setVisibility(View.GONE);
                            } else {
                                mTvMore.setVisibility(View.VISIBLE);
                            }
                        } else {
                            mTvMore.setVisibility(View.GONE);
                        }
                    }
                    mSingleEmoticonsAdapter.notifyDataSetChanged();
                }
                //更新显示的文本内容
                mLlEmoticonHotSearch.setVisibility(View.GONE);
                mLlEmoticonHistorySearch.setVisibility(View.GONE);
                // The empty view appears only when both result lists are empty; otherwise the
                // result container is shown.
                if (ObjectUtils.isEmpty(mSingleEmotioconsBeanList) && ObjectUtils.isEmpty(mEmoticonsBeanList)) {
                    mRlEmpty.setVisibility(View.VISIBLE);
                    mSmartRefreshLayout.setVisibility(View.GONE);
                }

                if (!ObjectUtils.isEmpty(mSingleEmotioconsBeanList) || !ObjectUtils.isEmpty(mEmoticonsBeanList)) {
                    mRlEmpty.setVisibility(View.GONE);
                    mSmartRefreshLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String failMsg) {

            }
        });
    }

    @Override
    public void initData() {
        //是否提示弹窗 true：提示
        whetherShowPayDialog = SPUtils.getInstance("believe_other_info").getBoolean("sp_download_emoticons_remind", true);
        //热门搜索
        getHotKeywords();
        //历史搜索
        String keywords = SPUtils.getInstance("believe_user_info").getString("sp_emoticios_history_keywords", "");
        // Deleting history stores an empty string, which lands in this hidden branch.
        if (ObjectUtils.isEmpty(keywords)) {
            mLlEmoticonHistorySearch.setVisibility(View.GONE);
        } else {
            mLlEmoticonHistorySearch.setVisibility(View.VISIBLE);
            // The stored JSON array is parsed back into strings and appended to the list the
            // history adapter already holds.
            mHisKeywordList.addAll(new Gson().fromJson(keywords, new TypeToken<List<String>>() {
            }.getType()));
            mHistorySearchAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取热门搜索的数据
     */
    private void getHotKeywords() {
        // Appends results without clearing first; initData is its only caller here.
        ChatRequst.getHotEmoticons(EmoticonsSearchActivity.this, true, new ModelCallback<BaseResponse<List<String>>>() {
            @Override
            public void onSuccess(BaseResponse<List<String>> responseBean) {
                if (responseBean.isSuccess()) {
                    List<String> keywordList = responseBean.getData();
                    if (!ObjectUtils.isEmpty(keywordList)) {
                        mHotKeywordsList.addAll(keywordList);
                        mHotSearchAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(String failMsg) {

            }
        });
    }

    /**
     * 是否选中不再提示
     */
    private void showPayVDialog(final EmoticonsBean emoticonsBean, int position, boolean isEmoSingle, DownloadProgressButton dpDownload) {
        // Both dialog buttons end in beginPay. The negative one also turns off future reminders,
        // both in memory and in preferences.
        mDialogHelper.showCommonDialog(this, getResources().getString(R.string.str_business_pay), getResources().getString(R.string.str_not_promp), getResources().getString(R.string.str_direct_payments), getResources().getString(R.string.str_not_promp_and_pay), new DialogListener() {
            @Override
            public void positiveListener() {
                //购买
                beginPay(emoticonsBean, position, isEmoSingle, dpDownload);
            }

            @Override
            public void negativeListener() {
                //选中不再提示
                whetherShowPayDialog = false;
                SPUtils.getInstance("believe_other_info")
                        .put("sp_download_emoticons_remind", false);
                beginPay(emoticonsBean, position, isEmoSingle, dpDownload);
            }
        });
    }

    /**
     * 购买表情
     *
     * @param emoticonsBean
     * @param position
     * @param isEmoSingle
     * @param dpDownload
     */
    private void beginPay(EmoticonsBean emoticonsBean, int position, boolean isEmoSingle, DownloadProgressButton dpDownload) {
        //先判断余额，余额不足调充值，大于够的直接支付
        if (DoubleUtil.sub(Double.parseDouble(vBalance), Double.parseDouble(emoticonsBean.getPrice())) < 0) {
            // This branch runs when vBalance minus price is negative, for example "2.00" minus "5"
            // gives -3. After a successful recharge only the balance is reloaded and the purchase
            // is not retried, so the user must tap again.
            UserInfoUtils.autoChargeVPoint(EmoticonsSearchActivity.this, new HttpRequestCallback() {
                @Override
                public void requestSuccess(Object o) throws Exception {
                    getBalance();
                }

                @Override
                public void requestFail(String failmsg) throws Exception {

                }
            });
        } else {
            // The balance covers the price, so the purchase request is sent.
            ChatRequst.buyEmoticons(EmoticonsSearchActivity.this, true, emoticonsBean.getId(), new ModelCallback<BaseResponse<BuyEmoticonsBean>>() {
                @Override
                public void onSuccess(BaseResponse<BuyEmoticonsBean> responseBean) {
                    if (responseBean.isSuccess()) {
                        // Cleared before posting, so this screen ignores the event it sends below
                        // while other subscribers still receive it.
                        receiverEmotionChangeEvent = false;
                        // The local balance is reduced without refetching, for example "10.00"
                        // minus "3" becomes "7.0". The next getBalance overwrites it.
                        double sub = DoubleUtil.sub(Double.parseDouble(vBalance), Double.parseDouble(emoticonsBean.getPrice()));
                        vBalance = String.valueOf(sub);
                        // isEmoSingle picks which adapter and download helper update the tapped
                        // row, and sets the single flag carried by the event.
                        if (isEmoSingle) {
                            //单个表情
                            EventBus.getDefault().post(new EmoticonsBeanChangeEvent(emoticonsBean.getId(), true));
                            //下载单个表情
                            UserInfoUtils.downloadEmoSingle(EmoticonsSearchActivity.this, emoticonsBean, position, dpDownload, mSingleEmoticonsAdapter);
                        } else {
                            //表情包
                            EventBus.getDefault().post(new EmoticonsBeanChangeEvent(emoticonsBean.getId(), false));
                            //下载表情
                            UserInfoUtils.downloadEmoticons(EmoticonsSearchActivity.this, emoticonsBean, position, dpDownload, mEmoticonsAdapter);
                        }
                    } else {
                        // A refusal from the server is shown as a toast, and nothing is
                        // downloaded.
                        ToastUtils.showShort(responseBean.getMessage());
                    }
                }

                @Override
                public void onFailure(String failMsg) {

                }
            });
        }
    }

    /**
     * 获取V点余额
     */
    private void getBalance() {
        // Called from onResume and after a recharge. Both callbacks dismiss the loading dialog.
        BusinessCircleRequest.getPurse(this, new HttpRequestCallback() {
            @Override
            public void requestSuccess(Object o) throws Exception {
                dissmissDialog();
                WalletInfo walletInfo = (WalletInfo) o;
                int result = walletInfo.getResult();
                if (result > 0) {
                    List<WalletInfo.DataBean> data = walletInfo.getData();
                    if (!ObjectUtils.isEmpty(data)) {
                        for (WalletInfo.DataBean dataBean : data) {
                            int pursetype = dataBean.getPursetype();
                            int subid = dataBean.getSubid();
                            // The balance is rounded up to two decimals, for example 12.341
                            // becomes "12.35". Only an entry with pursetype -1 and subid 0 is
                            // kept: if several match, the last one wins, and if none does,
                            // vBalance keeps its previous value.
                            String balance = dataBean.getBalance().setScale(2, RoundingMode.UP).toString();
                            if (pursetype == -1 && subid == 0) {
                                vBalance = balance;
                            }
                        }
                    }
                }
            }

            @Override
            public void requestFail(String failmsg) throws Exception {
                dissmissDialog();
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_delete_his, R.id.tv_cancel, R.id.tv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_delete_his:
                //删除历史记录
                SPUtils.getInstance("believe_user_info").put("sp_emoticios_history_keywords", "");
                mHisKeywordList.clear();
                mHistorySearchAdapter.notifyDataSetChanged();
                mLlEmoticonHistorySearch.setVisibility(View.GONE);
                break;
            // Runs the same validated search as the keyboard search action, including the history
            // update and the page reset.
            case R.id.tv_cancel:
                //搜索
                String emoName = mEdtInput.getText().toString().trim();
                if (TextUtils.isEmpty(emoName)) {
                    ToastUtils.showShort(getResources().getString(R.string.search_name_not_empty));
                    return;
                }
                //更新历史搜索
                updateHistory(emoName);
                //搜索
                emoPageNum = 1;
                searchEmo(emoName, false);
                break;
            case R.id.tv_more:
                //更多
                MoreEmojiItemActivity.actionStart(this,2,mEdtInput.getText().toString());
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The balance is refetched each time the screen resumes, so purchases start from a fresh
        // value.
        getBalance();
    }

    /**
     * 接收表情包是否已购买状态变更的事件，更新列表中对应表情的购买状态
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EmoticonsBeanChangeEvent event) {
        // Skipped once this screen has posted a purchase event itself, because beginPay clears the
        // flag.
        if (receiverEmotionChangeEvent) {
            int emoticonsBeanId = event.getId();
            boolean singleEmo = event.isSingleEmo();
            // The single flag selects which list is searched, and only the first row with a
            // matching id is updated.
            if (singleEmo) {
                for (int i = 0; i < mSingleEmotioconsBeanList.size(); i++) {
                    EmoticonsBean emoticonsBean = mSingleEmotioconsBeanList.get(i);
                    // A price of "0" makes the child-click handlers skip payment and go straight
                    // to download.
                    if (emoticonsBean.getId() == emoticonsBeanId) {
                        //将价格设置为0,标识已购买
                        emoticonsBean.setPrice("0");
                        mSingleEmoticonsAdapter.notifyItemChanged(i);
                        break;
                    }
                }
            } else {
                for (int i = 0; i < mEmoticonsBeanList.size(); i++) {
                    EmoticonsBean emoticonsBean = mEmoticonsBeanList.get(i);
                    if (emoticonsBean.getId() == emoticonsBeanId) {
                        //将价格设置为0,标识已购买
                        emoticonsBean.setPrice("0");
                        mEmoticonsAdapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so the destroyed activity stops receiving
        // change events.
        EventBus.getDefault().unregister(this);
    }
}
