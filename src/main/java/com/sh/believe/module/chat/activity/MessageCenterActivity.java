/*
 * Shows a paged list of mail messages of one type, fetched through mNetModel in pages of 20, with
 * pull-to-refresh, load-more, tap to open and long-press to delete. initView attaches the adapter
 * to the shared mMailInfos list and wires the refresh and load-more listeners. initData reads the
 * type from the intent and requests page 1. Every fetch goes through getMessages, whose callback
 * appends results, ends or fails load-more and stops the refresh spinner. Taps and long presses
 * store the row index in mPosition, which the detail dialog, read marking and delete confirmation
 * read back afterwards.
 */
package com.sh.believe.module.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.com.titlebar.widget.TitleBar;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sh.believe.BaseActivity;
import com.sh.believe.R;
import com.sh.believe.WebActivity;
import com.sh.believe.entity.MailInfo;
import com.sh.believe.module.chat.adapter.MessageAdapter;
import com.sh.believe.network.ModelCallback;
import com.sh.believe.network.normal.BaseResponse;
import com.sh.believe.view.dialog.BaseDialog;
import com.sh.believe.view.dialog.CommonDialog;
import com.sh.believe.view.dialog.ViewHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 消息中心
 */
public class MessageCenterActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemLongClickListener {

    /**
     * The three bound views are assigned by MessageCenterActivity_ViewBinding from these ids and
     * are set back to null by its unbind.
     */
    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @BindView(R.id.rv_message)
    RecyclerView rvMessage;

    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout mRefreshLayout;

    /**
     * Intent extra key written by actionStart and read in initData.
     */
    private static final String EXTRA_TYPE = "type";
    private MessageAdapter mMessageAdapter;
    /**
     * Mail category sent with every getMails call; initData replaces this 1 with the intent extra,
     * which falls back to 0 when the extra is absent.
     */
    private int mType = 1;
    /**
     * Page last requested: load-more increments it before fetching, refresh resets it to 1, and a
     * failed fetch sets it to one below the page that was asked for.
     */
    private int mPageNum = 1;
    private int mPageSize = 20;
    /**
     * The adapter holds this same list, so the list changes only on screen after it is edited here
     * and the adapter is notified.
     */
    private List<MailInfo> mMailInfos = new ArrayList<>();
    /**
     * Index of the row last tapped or long-pressed; the dialogs and the delete callback read it
     * after the gesture, so the gesture handlers must set it before they open anything.
     */
    private int mPosition;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_center;
    }

    @Override
    public void initView() {
        titleBar.setOnTitleBarClickListener((view, action, extra) -> {
            // 2: 左侧返回按钮
            if (action == 2) {
                finish();
            }
        });
        rvMessage.setLayoutManager(new LinearLayoutManager(this));
        mMessageAdapter = new MessageAdapter(R.layout.item_message, mMailInfos);
        mMessageAdapter.setOnItemClickListener(this);
        mMessageAdapter.setOnItemLongClickListener(this);
        rvMessage.setAdapter(mMessageAdapter);
        mMessageAdapter.setEmptyView(getEmptyView(R.drawable.norecord, getResources().getString(R.string.str_no_data)));
        // The page is bumped before the request; if page 3 fails, getMessages sets mPageNum back
        // to 2, so the next load-more asks for page 3 again.
        mMessageAdapter.setOnLoadMoreListener(() -> {
            mPageNum++;
            getMessages(mPageNum);
        },rvMessage);

        // The list is cleared and redrawn before page 1 is fetched, so the new results are
        // appended to an empty list and not after the old pages.
        mRefreshLayout.setOnRefreshListener(() -> {
            mPageNum = 1;
            mMailInfos.clear();
            mMessageAdapter.notifyDataSetChanged();
            getMessages(mPageNum);
        });
    }

    public static void actionStart(Context activity, int type) {
        Intent intent = new Intent(activity, MessageCenterActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        activity.startActivity(intent);
    }

    @Override
    public void initData() {
        // Without the extra this reads 0, not the field's initial 1.
        mType = getIntent().getIntExtra(EXTRA_TYPE, 0);
        getMessages(mPageNum);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        mPosition = position;

        // 消息详情点击处理
        if (!ObjectUtils.isEmpty(mMailInfos.get(mPosition).getClickurl())) {
            WebActivity.actionStart(this, mMailInfos.get(mPosition).getClickurl());
        } else {
            showContentDialog();
        }

        // 当状态为0（未读）时，点击后设置为已读
        if (mMailInfos.get(mPosition).getStatus() == 0) {
            mMailInfos.get(mPosition).setStatus(1);
            mMessageAdapter.notifyItemChanged(mPosition);
            // The row is marked read locally and redrawn before the server call, and readMessage
            // has empty callbacks, so the row stays read whatever the request returns.
            readMessage(mMailInfos.get(mPosition).getHisid());
        }
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        mPosition = position;
        showDeleteConfirmDialog();
        // Returning true reports the long press as handled.
        return true;
    }

    private void getMessages(int pageNum) {
        // The true flag is passed on every page fetch, load-more and refresh alike.
        mNetModel.getMails(this, true, mType, pageNum, mPageSize, new ModelCallback<BaseResponse<List<MailInfo>>>() {
            @Override
            public void onSuccess(BaseResponse<List<MailInfo>> response) {
                if (response.isSuccess()) {
                    List<MailInfo> mailInfos = response.getData();
                    // An empty page ends load-more and also turns off the refresh spinner.
                    if (ObjectUtils.isEmpty(mailInfos)) {
                        mMessageAdapter.loadMoreEnd();
                        mRefreshLayout.setRefreshing(false);
                    } else {
                        mMessageAdapter.loadMoreComplete();
                        // Pages are appended in arrival order, so the list grows by up to
                        // mPageSize rows per successful load-more.
                        mMailInfos.addAll(mailInfos);
                        if (mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.setRefreshing(false);
                        }
                        mMessageAdapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtils.showShort(response.getMessage());
                    // With pageNum 1 this leaves mPageNum at 0, so the next load-more increments
                    // it and asks for page 1 again.
                    mPageNum = pageNum - 1;
                    mMessageAdapter.loadMoreFail();
                    mRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onFailure(String message) {
                ToastUtils.showShort(message);
                mPageNum = pageNum - 1;
                mMessageAdapter.loadMoreFail();
                mRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * 消息设置为已读
     * @param hisid
     */
    private void readMessage(int hisid) {
        // Sent with false in the flag slot where getMessages and deleteMessage pass true; both
        // callbacks do nothing.
        mNetModel.readMail(this, false, hisid, new ModelCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {}

            @Override
            public void onFailure(String message) {}
        });
    }

    /**
     * 删除消息
     * @param hisid
     */
    private void deleteMessage(int hisid) {
        mNetModel.deleteMail(this, true, hisid, new ModelCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                if (response.isSuccess()) {
                    // Only the first entry with a matching hisid is removed; the break stops the
                    // scan, so any later entry with the same id stays in the list.
                    for (Iterator<MailInfo> it = mMailInfos.iterator(); it.hasNext(); ) {
                        if (it.next().getHisid() == hisid) {
                            it.remove();
                            break;
                        }
                    }
                    // The removal is reported at mPosition, the index stored by the long press
                    // that opened the confirm dialog.
                    mMessageAdapter.notifyItemRemoved(mPosition);
                }
            }

            @Override
            public void onFailure(String message) {
                ToastUtils.showShort(message);
            }
        });
    }

    /**
     * 消息删除确认弹窗
     */
    private void showDeleteConfirmDialog() {
        CommonDialog commonDialog = new CommonDialog();
        commonDialog.setLayoutId(R.layout.dialog_general);
        commonDialog.setConvertListener((holder, dialog) -> {
            holder.setText(R.id.tv_title, getString(R.string.message_delete));
            holder.setText(R.id.tv_content, getString(R.string.message_delete_content));
            holder.setOnClickListener(R.id.tv_cancel, view -> dialog.dismiss());
            holder.setOnClickListener(R.id.tv_confirm, view -> {
                dialog.dismiss();
                // The hisid is read when confirm is pressed, from whatever mPosition holds at that
                // moment.
                deleteMessage(mMailInfos.get(mPosition).getHisid());
            });
        });
        commonDialog.show(getSupportFragmentManager());
    }

    /**
     * 消息详情弹窗
     */
    private void showContentDialog() {
        CommonDialog commonDialog = new CommonDialog();
        commonDialog.setLayoutId(R.layout.dialog_simple_tip);
        commonDialog.setConvertListener((ViewHolder holder, BaseDialog dialog) -> {
            // Title and content are read from the row at mPosition when the dialog builds its
            // view.
            holder.setText(R.id.tv_title, mMailInfos.get(mPosition).getTitle());
            holder.setText(R.id.tv_content, mMailInfos.get(mPosition).getContent());
            holder.setOnClickListener(R.id.tv_positive, view-> {
                dialog.dismiss();
            });
        });
        commonDialog.show(getSupportFragmentManager());
    }
}
