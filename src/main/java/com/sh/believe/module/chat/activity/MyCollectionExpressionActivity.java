/*
 * Shows the user's collected emoticons as a five-column grid and lets them select and delete some.
 * Loading asks for storage permission and lists the collection folder on an IO thread. The shared
 * list mMyCollectionExpressionBeans is then rebuilt on the main thread. Taps on items and on the
 * select-all row keep selectNum and isAllSelect in step with each item's select flag, and the
 * title, delete label and select-all icon are redrawn from those values. Confirming a delete
 * removes the chosen files and posts an EmoticonsDownloadFinishEvent; this activity also
 * subscribes to that event, so the post triggers a fresh reload of the folder.
 */
package com.sh.believe.module.chat.activity;

import android.Manifest;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.sh.believe.BaseActivity;
import com.sh.believe.R;
import com.sh.believe.module.chat.adapter.MyCollectionExpressionAdapter;
import com.sh.believe.module.chat.bean.EmoticonsDownloadFinishEvent;
import com.sh.believe.module.chat.bean.MyCollectionExpressionBean;
import com.sh.believe.util.UserInfoUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyCollectionExpressionActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.ry_collection_emo)
    RecyclerView mRyCollectionEmo;
    @BindView(R.id.ll_collect_all_select)
    LinearLayout mLlCollectAllSelect;
    @BindView(R.id.tv_collect_delete)
    TextView mTvCollectDelete;
    @BindView(R.id.rl_bottom)
    RelativeLayout mRlBottom;
    @BindView(R.id.iv_all_select)
    ImageView mIvAllSelect;
    /**
     * initData() reaches getMyCollectEmoticons(), which uses this, so it must be created before
     * initData() runs.
     */
    private RxPermissions mRxPermissions;
    /**
     * The adapter is given this list. The code only mutates it in place (clear, addAll, iterator
     * removal) and then notifies the adapter, rather than assigning a new list.
     */
    private List<MyCollectionExpressionBean> mMyCollectionExpressionBeans=new ArrayList<>();
    private MyCollectionExpressionAdapter mMyCollectionExpressionAdapter;
    private View emptyView;
    /**
     * isAllSelect and selectNum mirror the items' select flags: selectNum counts items with select
     * set, and isAllSelect decides which way the select-all row toggles in onViewClicked.
     */
    private boolean isAllSelect=false;
    private int selectNum=0;

    @Override
    public void initView() {
        //注册EventBus
        EventBus.getDefault().register(this);
        mRxPermissions = new RxPermissions(this);
        mRyCollectionEmo.setLayoutManager(new GridLayoutManager(this, 5));
        // Inflated without a parent and handed to the adapter in initData(), which shows it when
        // the list has no items. Its add button opens MoreEmojiItemActivity.
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_my_collection_emoticons, null,false);
        TextView tvAddEmo = emptyView.findViewById(R.id.tv_add_emo);
        tvAddEmo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyCollectionExpressionActivity.this,MoreEmojiItemActivity.class));
            }
        });
    }

    @Override
    public void initData() {
        mMyCollectionExpressionAdapter = new MyCollectionExpressionAdapter(R.layout.item_my_collection_expression, mMyCollectionExpressionBeans);
        mRyCollectionEmo.setAdapter(mMyCollectionExpressionAdapter);
        mMyCollectionExpressionAdapter.setEmptyView(emptyView);
        mMyCollectionExpressionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only items whose show flag is set react to taps; every item loaded from disk
                // gets show set to true.
                MyCollectionExpressionBean myCollectionExpressionBean=mMyCollectionExpressionBeans.get(position);
                if(myCollectionExpressionBean.isShow()){
                    if(myCollectionExpressionBean.isSelect()){
                        myCollectionExpressionBean.setSelect(false);
                        --selectNum;
                        setCollectDeleteUI();
                        // Deselecting any item always clears the select-all state.
                        setAllSelectUI(false);
                        isAllSelect=false;
                    }else {
                        myCollectionExpressionBean.setSelect(true);
                        ++selectNum;
                        setCollectDeleteUI();
                        // Select-all turns on only when this tap makes the count reach the list
                        // size. For example, with 3 items and 2 selected, selecting the third
                        // gives selectNum 3 == 3.
                        if(selectNum==mMyCollectionExpressionBeans.size()){
                            setAllSelectUI(true);
                            isAllSelect=true;
                        }
                    }
                    // Redraws just this cell so its selection mark matches the flag.
                    mMyCollectionExpressionAdapter.notifyItemChanged(position);
                }
            }
        });
        getMyCollectEmoticons();
    }

    private void getMyCollectEmoticons() {
        // If the storage permission is refused, granted is false and nothing is loaded, so the
        // list stays as it was.
        mRxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<List<MyCollectionExpressionBean>>() {
                                @Override
                                public List<MyCollectionExpressionBean> doInBackground() throws Throwable {
                                    // Runs off the main thread and only builds a new list; it does
                                    // not touch the shared list or any views.
                                    List<File> files = FileUtils.listFilesInDir( UserInfoUtils.getMyCollectEmoticonsTabDir(MyCollectionExpressionActivity.this));
                                    List<MyCollectionExpressionBean> myCollectionExpressionBeans=new ArrayList<>();
                                    if(!ObjectUtils.isEmpty(files)){
                                        for (File file:files){
                                            // Entries whose absolute path contains collectSetting
                                            // are left out of the grid.
                                            if(!file.getAbsolutePath().contains("collectSetting")){
                                                MyCollectionExpressionBean myCollectionExpressionBean=new MyCollectionExpressionBean();
                                                myCollectionExpressionBean.setPath(file.getAbsolutePath());
                                                myCollectionExpressionBean.setSelect(false);
                                                myCollectionExpressionBean.setShow(true);
                                                myCollectionExpressionBeans.add(myCollectionExpressionBean);
                                            }
                                        }
                                    }
                                    return myCollectionExpressionBeans;
                                }

                                @Override
                                public void onSuccess(List<MyCollectionExpressionBean> result) {
                                    // onSuccess runs on the main thread, so the shared list and
                                    // views are updated here. State is reset first so a reload
                                    // never keeps stale selections or counts.
                                    mMyCollectionExpressionBeans.clear();
                                    selectNum=0;
                                    isAllSelect=false;
                                    setAllSelectUI(false);
                                    setCollectDeleteUI();
                                    // Notifying right after the clear lets the empty view appear
                                    // if the result turns out empty.
                                    mMyCollectionExpressionAdapter.notifyDataSetChanged();
                                    if(!ObjectUtils.isEmpty(result)){
                                        mMyCollectionExpressionBeans.addAll(result);
                                        mMyCollectionExpressionAdapter.notifyDataSetChanged();
                                        setTitleUI(result.size());
                                        // The bottom bar is made visible only here, when items
                                        // exist; the delete path hides it again once the list
                                        // empties.
                                        mRlBottom.setVisibility(View.VISIBLE);
                                        setCollectDeleteUI();
                                    }else {
                                        setTitleUI(0);
                                    }
                                }
                            });
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    @OnClick({R.id.iv_back, R.id.ll_collect_all_select, R.id.tv_collect_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                //返回
                finish();
                break;
            case R.id.ll_collect_all_select:
                // Toggles between selecting everything and clearing everything. selectNum is set
                // to 0 or to the list size so the delete label's count matches.
                if(isAllSelect){
                    isAllSelect=false;
                    for (MyCollectionExpressionBean emo:mMyCollectionExpressionBeans){
                        emo.setSelect(false);
                    }
                    selectNum=0;
                    setCollectDeleteUI();
                    setAllSelectUI(false);
                }else {
                    isAllSelect=true;
                    for (MyCollectionExpressionBean emo:mMyCollectionExpressionBeans){
                        emo.setSelect(true);
                    }
                    selectNum=mMyCollectionExpressionBeans.size();
                    setCollectDeleteUI();
                    setAllSelectUI(true);
                }
                // Full refresh, because every item's flag may have changed.
                mMyCollectionExpressionAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_collect_delete:
                //删除
                if(selectNum==0){
                    return;
                }else {
                    showDeleteDialog();
                }
                break;
        }
    }

    private void showDeleteDialog() {
        new QMUIDialog.MessageDialogBuilder(this)
                .setTitle(getResources().getString(R.string.str_remove_emoticons))
                .setMessage(getResources().getString(R.string.str_whether_remove_emoticons))
                .addAction(getResources().getString(R.string.str_cancel), new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction(getResources().getString(R.string.str_confirm), new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();

                        // Uses the iterator's remove() so items can be dropped while walking the
                        // list without a ConcurrentModificationException.
                        Iterator<MyCollectionExpressionBean> iterator = mMyCollectionExpressionBeans.iterator();
                        while (iterator.hasNext()) {
                            MyCollectionExpressionBean current = iterator.next();
                            if(current.isSelect()){
                                // Deletes the file on disk first, then drops the item from the
                                // list.
                                FileUtils.delete(current.getPath());
                                iterator.remove();
                            }
                        }
                        setTitleUI(mMyCollectionExpressionBeans.size());
                        selectNum=0;
                        if(mMyCollectionExpressionBeans.isEmpty()){
                            mRlBottom.setVisibility(View.GONE);
                        }
                        setAllSelectUI(false);
                        isAllSelect=false;
                        setCollectDeleteUI();
                        //删除表情成功，发送通知
                        EmoticonsDownloadFinishEvent emoticonsDownloadFinishEvent = new EmoticonsDownloadFinishEvent();
                        emoticonsDownloadFinishEvent.setEmoSingle(true);
                        EventBus.getDefault().post(emoticonsDownloadFinishEvent);

                        mMyCollectionExpressionAdapter.notifyDataSetChanged();
                    }
                })
                .show();
    }

    /**
     * The label shows the selected count in brackets. For example, selectNum 2 gives the delete
     * string followed by (2), and 0 shows the plain string.
     */
    private void setCollectDeleteUI() {
        if(selectNum==0){
            mTvCollectDelete.setText(getResources().getString(R.string.str_delete));
        }else {
            mTvCollectDelete.setText(getResources().getString(R.string.str_delete)+"("+selectNum+")");
        }
    }

    /**
     * Same pattern for the title: 5 emoticons give the title string followed by (5), and 0 gives
     * the bare title.
     */
    private void setTitleUI(int emoticonsSize) {
        if(emoticonsSize==0){
            mTvTitle.setText(getResources().getString(R.string.my_collect_expressticons));
        }else {
            mTvTitle.setText(getResources().getString(R.string.my_collect_expressticons)+"("+emoticonsSize+")");
        }
    }

    private void setAllSelectUI(boolean isSelect) {
        if(isSelect){
            mIvAllSelect.setImageResource(R.drawable.collect_selected);
        }else {
            mIvAllSelect.setImageResource(R.drawable.collect_all_noselected);
        }
    }

    /**
     * Called on the main thread for each EmoticonsDownloadFinishEvent posted while registered,
     * including the one this screen posts after deleting; it simply reloads the folder.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dealWithEmoticonsEvent(EmoticonsDownloadFinishEvent emoticonsDownloadFinishEvent){
        getMyCollectEmoticons();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView().
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_collection_expression;
    }
}
