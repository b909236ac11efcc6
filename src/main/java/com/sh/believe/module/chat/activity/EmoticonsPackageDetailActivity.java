/*
 * Shows one emoticon package's details from the EmoticonsBean passed in the intent, lists its PNG
 * images in a four-column grid, and drives a single button through buy, download and remove.
 * initView wires a long press on the grid to a popup that plays the matching GIF. initData fills
 * the header, sets the button from the files already on disk and from any running download, then
 * fetches the image list. Paid packages go through beginPay, which checks the cached wallet
 * balance (refreshed by getBalance in onResume) against the price before buying. Download and
 * removal results arrive as EmoticonsDownloadFinishEvent on EventBus, registered in initView and
 * released in onDestroy.
 */
package com.sh.believe.module.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.liulishuo.filedownloader.FileDownloader;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.sh.believe.BaseActivity;
import com.sh.believe.R;
import com.sh.believe.listener.DialogListener;
import com.sh.believe.module.addressbook.bean.EmoticonsBeanChangeEvent;
import com.sh.believe.module.chat.adapter.EmotionDetailAdapter;
import com.sh.believe.module.chat.bean.BuyEmoticonsBean;
import com.sh.believe.module.chat.bean.EmoticonsBean;
import com.sh.believe.module.chat.bean.EmoticonsDetailBean;
import com.sh.believe.module.chat.bean.EmoticonsDownloadFinishEvent;
import com.sh.believe.module.discovery.bean.WalletInfo;
import com.sh.believe.network.HttpRequestCallback;
import com.sh.believe.network.ModelCallback;
import com.sh.believe.network.RetrofitFactory;
import com.sh.believe.network.business.BusinessCircleRequest;
import com.sh.believe.network.chat.ChatRequst;
import com.sh.believe.network.normal.BaseResponse;
import com.sh.believe.util.AppConfig;
import com.sh.believe.util.DoubleUtil;
import com.sh.believe.util.GlideUtils;
import com.sh.believe.util.UserInfoUtils;
import com.sh.believe.view.CommonPopupWindow;
import com.sh.believe.view.DialogHelper;
import com.sh.believe.view.DownloadProgressButton;

import java.io.File;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EmoticonsPackageDetailActivity extends BaseActivity implements CommonPopupWindow.ViewInterface, View.OnTouchListener{

    /**
     * Extra key under which actionStart stores the EmoticonsBean that initData casts back.
     */
    private static final String INTENT_EMOTICONS_DETAIL = "intent_emoticons_detail";

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.iv_emoticon)
    ImageView mIvEmoticon;
    @BindView(R.id.tv_emoticon_name)
    TextView mTvEmoticonName;
    @BindView(R.id.tv_emoticon_author)
    TextView mTvEmoticonAuthor;
    @BindView(R.id.tv_emoticon_size)
    TextView mTvEmoticonSize;
    @BindView(R.id.tv_emoticon_send_price)
    TextView mTvEmoticonSendPrice;
    @BindView(R.id.qb_download)
    DownloadProgressButton mQbDownload;
    @BindView(R.id.tv_emoticon_introduction)
    TextView mTvEmoticonIntroduction;
    @BindView(R.id.qb_preview)
    QMUIRoundButton mQbPreview;
    @BindView(R.id.ry_emoticon)
    RecyclerView mRyEmoticon;
    @BindView(R.id.tv_author)
    TextView mTvAuthor;
    @BindView(R.id.tv_copyright_belongs)
    TextView mTvCopyrightBelongs;

    /**
     * The adapter is built on this same list object, so adding to it and then calling
     * notifyDataSetChanged refreshes the grid.
     */
    private List<String> pngUrlList = new ArrayList<>(); //表情png图片列表
    /**
     * Filled in step with pngUrlList from the same response, so the grid position of a
     * long-pressed item indexes its GIF here.
     */
    private List<String> gifUrlList = new ArrayList<>(); //表情gif图片列表
    private GestureDetector mGestureDetector;
    private OnItemLongClickListener mOnItemLongClickListener;
    private CommonPopupWindow mPopupWindow; //表情展示弹窗
    private ImageView mIvPreview;
    private EmotionDetailAdapter mEmotionDetailAdapter;
    /**
     * Per-package folder from UserInfoUtils.getEmoticonsTabDir; download-finish events are matched
     * against this exact string.
     */
    private String localDir;
    private DialogHelper mDialogHelper;
    /**
     * Whether to confirm before paying; read from the believe_other_info preferences and switched
     * off for good once the user picks the dialog's negative option.
     */
    private boolean whetherShowPayDialog;
    /**
     * Stays "0" until getBalance answers, so a purchase tried before then takes the recharge path
     * for any price above zero.
     */
    private String vBalance = "0"; //预存款可用余额
    /**
     * While true, taps on the download button only reshow the downloading text.
     */
    private boolean isDownloading = false; //是否在下载
    /**
     * Cleared after a successful purchase; from then on this screen ignores every download-finish
     * event.
     */
    private boolean receiverEmotionChangeEvent = true; //收到表情下载状态变化后，是否改变状态

    @Override
    public void initView() {
        // Pairs with the unregister in onDestroy; without it dealWithEmoticonsEvent would receive
        // nothing.
        EventBus.getDefault().register(this);

        mQbDownload.setNormalBackground(true);

        mDialogHelper = new DialogHelper();
        mRyEmoticon.setLayoutManager(new GridLayoutManager(this, 4));
        mEmotionDetailAdapter = new EmotionDetailAdapter(R.layout.item_grid_emoticons, pngUrlList);
        mRyEmoticon.setAdapter(mEmotionDetailAdapter);

        // The interceptor reads mGestureDetector only when a touch arrives, so assigning it
        // further down this method is in time. Returning true when the detector consumes an event
        // takes the gesture away from the item views.
        mRyEmoticon.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                if (mGestureDetector.onTouchEvent(e)) {
                    return true;
                }
                return false;
            }
        });
        mRyEmoticon.setOnTouchListener(this);
        mOnItemLongClickListener = new OnItemLongClickListener() {
            @Override
            public void onItemLongClick(int position, View childView) {
                // Acts only when the popup exists and is hidden, so a repeated long press does not
                // show it twice.
                if (mPopupWindow != null && !mPopupWindow.isShowing()) {
                    Glide.with(EmoticonsPackageDetailActivity.this).load(gifUrlList.get(position)).apply(GlideUtils.getOtherOption()).into(mIvPreview);
                    int[] location = new int[2];
                    childView.getLocationOnScreen(location);
                    // Puts the popup at the item's screen x and one popup height above its top;
                    // e.g. an item at y 600 with getHeight() returning 200 places it at y 400.
                    mPopupWindow.showAtLocation(childView, Gravity.NO_GRAVITY, location[0], location[1] - mPopupWindow.getHeight());
                }
            }

            @Override
            public void onItemLongClickCancel() {
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
            }
        };
        mGestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                super.onLongPress(e);
                if (mOnItemLongClickListener != null) {
                    // findChildViewUnder returns null over empty space, in which case no preview
                    // opens.
                    View childView = mRyEmoticon.findChildViewUnder(e.getX(), e.getY());
                    if (childView != null) {
                        int dataPosition = mRyEmoticon.getChildLayoutPosition(childView); //返回这个子视图的位置信息，或RecyclerView.NO_POSITION如果给出的视图不是child这个RecyclerView
                        mOnItemLongClickListener.onItemLongClick(dataPosition, childView);
                    }
                }
            }
        });
        // Until the popup is built, the long-press handler's null check skips showing anything.
        initPopwindow();
    }

    /**
     * 初始化预览表情弹窗
     */
    private void initPopwindow() {
        // Passing this as the view listener makes CommonPopupWindow call getChildView with the
        // inflated layout, which is where mIvPreview is set.
        mPopupWindow = new CommonPopupWindow.Builder(this).setView(R.layout.pop_preview_emoj).setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).setViewOnclickListener(this)
                .setOutsideTouchable(true)      // 这里设置必须为true,否则外部不会拦截点击事件, 就不会dismiss话仍然会显示
                .create();
    }

    @Override
    public void initData() {

        // Defaults to true, so the confirm dialog appears until the user turns it off.
        whetherShowPayDialog = SPUtils.getInstance("believe_other_info").getBoolean("sp_download_emoticons_remind", true);
        // There is no null check: the activity must be started with this extra, as actionStart
        // does.
        EmoticonsBean emoticonsBean = (EmoticonsBean) getIntent().getSerializableExtra(INTENT_EMOTICONS_DETAIL);
        mTvTitle.setText(emoticonsBean.getName());
        Glide.with(this).load(emoticonsBean.getUrl()).apply(GlideUtils.getOtherOption()).into(mIvEmoticon);
        mTvEmoticonName.setText(emoticonsBean.getName());
        mTvEmoticonAuthor.setText(String.format(getResources().getString(R.string.str_emoticons_author), emoticonsBean.getAuthor()));
        // The byte count becomes megabytes; e.g. "3145728" gives 3.0. Long.parseLong throws on a
        // null or non-numeric filesize.
        double size = DoubleUtil.div(Long.parseLong(emoticonsBean.getFilesize()), (1024.0 * 1024), 2);
        mTvEmoticonSize.setText(String.format(getResources().getString(R.string.str_emoticons_size), String.valueOf(size)));
        mTvEmoticonIntroduction.setText(String.format(getResources().getString(R.string.str_emoticons_intro), emoticonsBean.getIntr()));
        mTvAuthor.setText(String.format(getResources().getString(R.string.str_emoticons_original_author), emoticonsBean.getAuthor()));
        String configEmoticonpayunit = AppConfig.getConfigEmoticonpayunit();
        mTvEmoticonSendPrice.setText(String.format(getResources().getString(R.string.single_emoticons_send_price), configEmoticonpayunit));

        //按钮初始化状态
        localDir = UserInfoUtils.getEmoticonsTabDir(this, String.valueOf(emoticonsBean.getId()));
        List<File> localEmoticonsFile = FileUtils.listFilesInDir(localDir);
        // Three or more files count as downloaded; an empty folder, or one holding one or two
        // files, leaves the download or price text.
        if (!ObjectUtils.isEmpty(localEmoticonsFile) && localEmoticonsFile.size() > 2) { //表情已下载，点击删除表情
            mQbDownload.setState(DownloadProgressButton.STATE_FINISH); //已下载，删除表情
            mQbDownload.setCurrentText(getResources().getString(R.string.str_remove_emoticon));
        } else {
            mQbDownload.setState(DownloadProgressButton.STATE_NORMAL);
            // Example: isdownload 0 with price "6" shows the price followed by V; price "0", or
            // any non-zero isdownload, shows the plain download text.
            if (emoticonsBean.getIsdownload() == 0 && Double.parseDouble(emoticonsBean.getPrice()) != 0) { //未下载过的收费表情
                mQbDownload.setCurrentText(DoubleUtil.subZeroAndDot(emoticonsBean.getPrice()) + "V");
            } else {
                mQbDownload.setCurrentText(getResources().getString(R.string.str_download));
            }
        }

        int id = emoticonsBean.getId();
        String nodeid = UserInfoUtils.getMyselfNodeid();
        final String url = RetrofitFactory.getModel()+"/Home/DownloadEmoticon?id="+ id + "&nodeid=" +nodeid ;
        String filePath = localDir + id + ".zip";
        // FileDownloader reports positive values only for pending or active tasks with this URL
        // and path; zero and the negative values, which include completed, paused and failed
        // states, keep the text chosen above.
        int status = FileDownloader.getImpl().getStatus(url,filePath);
        if (status > 0) { //正在等待或下载中
            isDownloading = true;
            mQbDownload.setCurrentText(getResources().getString(R.string.str_downloading));
        }
        // A tap goes one of four ways: a running download only refreshes its text; a package on
        // disk asks to be removed; an unpaid paid package goes to the pay dialog or straight to
        // beginPay; anything else downloads at position 0.
        mQbDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDownloading) {
                    mQbDownload.setCurrentText(getResources().getString(R.string.str_downloading));
                    return;
                }
                int isDownload = emoticonsBean.getIsdownload();
                String price = emoticonsBean.getPrice();
                // STATE_FINISH is set both at startup from the disk check and by
                // dealWithEmoticonsEvent, so it marks a package present locally.
                if (mQbDownload.getState() == DownloadProgressButton.STATE_FINISH) {
                    //删除表情
                    String file = UserInfoUtils.getEmoticonsTabDir(EmoticonsPackageDetailActivity.this, String.valueOf(emoticonsBean.getId()));
                    mDialogHelper.showRemoveEmoDialog(EmoticonsPackageDetailActivity.this, null, null, file, false, 0, emoticonsBean);
                } else {
                    if (isDownload == 0 && Double.parseDouble(price) != 0) { //未下载过的收费表情
                        if (whetherShowPayDialog) {
                            showPayVDialog(emoticonsBean, 0, mQbDownload);
                        } else {
                            beginPay(emoticonsBean, 0, mQbDownload);
                        }
                    } else {
                        //1、下载表情 2、更新表情按钮显示状态
                        UserInfoUtils.downloadEmoticons(EmoticonsPackageDetailActivity.this, emoticonsBean, 0, mQbDownload, null);
                    }
                }
            }
        });

        //获取大表情的详情
        ChatRequst.getEmoticonsDetail(this, true, emoticonsBean.getId(), new ModelCallback<BaseResponse<List<EmoticonsDetailBean>>>() {
            @Override
            public void onSuccess(BaseResponse<List<EmoticonsDetailBean>> model) {
                // A failed response toasts the server message; an empty list leaves the grid
                // empty.
                if (model.isSuccess()) {
                    List<EmoticonsDetailBean> detailBeans = model.getData();
                    if (!ObjectUtils.isEmpty(detailBeans)) {
                        for (EmoticonsDetailBean emoticonsDetailBean : detailBeans) {
                            pngUrlList.add(emoticonsDetailBean.getImagepngurl());
                            gifUrlList.add(emoticonsDetailBean.getImagegifurl());
                        }
                        mEmotionDetailAdapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtils.showShort(model.getMessage());
                }
            }

            @Override
            public void onFailure(String msg) {
                // Transport failures are only logged and leave the grid empty.
                LogUtils.e(EmoticonsPackageDetailActivity.class.getSimpleName(), msg);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_emoticon_package_detail;
    }

    /**
     * The bean travels as a Serializable extra that initData casts back.
     */
    public static void actionStart(Context context, EmoticonsBean emoticonsBean) {
        Intent intent = new Intent(context, EmoticonsPackageDetailActivity.class);
        intent.putExtra(INTENT_EMOTICONS_DETAIL, emoticonsBean);
        context.startActivity(intent);
    }

    @OnClick({R.id.iv_back, R.id.qb_download})
    public void onViewClicked(View view) {
        // Only the back arrow acts here; the download id falls through to default and does
        // nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    //长按事件
    public interface OnItemLongClickListener {
        void onItemLongClick(int position, View childView);
        void onItemLongClickCancel();
    }

    @Override
    public void getChildView(View view, int layoutResId) {
        // Called with the popup's inflated layout; long presses load their GIF into the view found
        // here.
        mIvPreview = view.findViewById(R.id.iv_gif);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Lifting the finger dismisses the preview, so the GIF shows only while the item is held.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            mOnItemLongClickListener.onItemLongClickCancel();
        }
        // Feeding the detector here as well lets it see the touch sequence for long-press timing.
        return mGestureDetector.onTouchEvent(event);
    }

    /**
     * 付费表情提示
     */
    private void showPayVDialog(final EmoticonsBean emoticonsBean,final int currentPosition, final DownloadProgressButton mDownloadProgressBtn) {
        // Both choices pay. The negative one also turns the reminder off, in memory and in
        // preferences, so later taps skip this dialog.
        mDialogHelper.showCommonDialog(EmoticonsPackageDetailActivity.this, getResources().getString(R.string.str_business_pay), getResources().getString(R.string.str_not_promp), getResources().getString(R.string.str_direct_payments), getResources().getString(R.string.str_not_promp_and_pay), new DialogListener() {
            @Override
            public void positiveListener() {
                beginPay(emoticonsBean, currentPosition, mDownloadProgressBtn);
            }

            @Override
            public void negativeListener() {
                whetherShowPayDialog = false;
                SPUtils.getInstance("believe_other_info").put("sp_download_emoticons_remind", false);
                beginPay(emoticonsBean, currentPosition, mDownloadProgressBtn);
            }
        });
    }

    /**
     * 开始支付，成功后 1、下载表情 2、更新表情按钮显示状态
     */
    private void beginPay(final EmoticonsBean emoticonsBean, final int currentPosition, final DownloadProgressButton mDownloadProgressBtn) {
        // Example: vBalance "5.00" and price "8" give -3, so the wallet is recharged and the
        // balance reloaded, and nothing is bought on this tap; the user has to tap again.
        double balance = DoubleUtil.sub(Double.parseDouble(vBalance), Double.parseDouble(emoticonsBean.getPrice()));
        if (balance < 0) {
            UserInfoUtils.autoChargeVPoint(this, new HttpRequestCallback() {
                @Override
                public void requestSuccess(Object result) throws Exception {
                    getBalance();
                }

                @Override
                public void requestFail(String errMsg) throws Exception {

                }
            });
            return;
        }

        ChatRequst.buyEmoticons(this, true, emoticonsBean.getId(), new ModelCallback<BaseResponse<BuyEmoticonsBean>>() {
            @Override
            public void onSuccess(BaseResponse<BuyEmoticonsBean> model) {
                if (model.isSuccess()) {
                    // Set before the download starts, so this screen stops reacting to its finish
                    // event.
                    receiverEmotionChangeEvent = false;
                    // Deducts locally so a second purchase before the next refresh sees the lower
                    // balance; e.g. 10.00 minus 8 leaves 2.0.
                    vBalance = String.valueOf(DoubleUtil.sub(Double.parseDouble(vBalance), Double.parseDouble(emoticonsBean.getPrice())));
                    // Posts this package's id so other subscribers can update their copy of the
                    // bean.
                    EventBus.getDefault().post(new EmoticonsBeanChangeEvent(emoticonsBean.getId(), false));
                    //1、下载表情 2、更新表情按钮显示状态
                    UserInfoUtils.downloadEmoticons(EmoticonsPackageDetailActivity.this, emoticonsBean, currentPosition,mDownloadProgressBtn, null);
                } else {
                    ToastUtils.showShort(model.getMessage());
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    /**
     * 收到表情下载完成通知，更新按钮显示
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealWithEmoticonsEvent(EmoticonsDownloadFinishEvent event) {
        //要排除其他下载成功的事件
        if (receiverEmotionChangeEvent) {
            // Matching on the folder path keeps other packages' downloads from changing this
            // button. A removal resets the button to the download text; any other event ends
            // isDownloading and offers removal.
            if (event.getEmoticonsPath().equals(localDir)) {
                //删除表情
                if (event.isRemove()) {
                    mQbDownload.setState(DownloadProgressButton.STATE_NORMAL);
                    mQbDownload.setCurrentText(getResources().getString(R.string.str_download));
                } else {
                    isDownloading = false;
                    mQbDownload.setState(DownloadProgressButton.STATE_FINISH);
                    mQbDownload.setCurrentText(getResources().getString(R.string.str_remove_emoticon));
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so vBalance is current before the next purchase
        // check.
        getBalance();
    }

    /**
     * 获取预存款余额
     */
    private void getBalance() {
        BusinessCircleRequest.getPurse(this, new HttpRequestCallback() {
            @Override
            public void requestSuccess(Object result) throws Exception {
                dissmissDialog();
                WalletInfo walletInfo = (WalletInfo) result;
                // Only a result above zero is read; otherwise vBalance keeps its previous value.
                if (walletInfo.getResult() > 0) {
                    List<WalletInfo.DataBean> data = walletInfo.getData();
                    if (!ObjectUtils.isEmpty(data)) {
                        for (WalletInfo.DataBean dataBean : data) {
                            int pursettype = dataBean.getPursetype();
                            int subid = dataBean.getSubid();
                            // Rounds up to two places; e.g. 3.141 becomes "3.15".
                            String balance = dataBean.getBalance().setScale(2, RoundingMode.UP).toString();
                            // Only an entry with pursetype -1 and subid 0 sets vBalance; if
                            // several match, the last one wins.
                            if (pursettype == -1 && subid == 0) {
                                vBalance = balance;
                            }
                        }
                    }
                }
            }

            @Override
            public void requestFail(String errMsg) throws Exception {
                dissmissDialog();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in initView so the bus drops its reference to this activity once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
