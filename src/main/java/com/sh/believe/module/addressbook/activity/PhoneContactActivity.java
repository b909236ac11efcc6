/*
 * Shows the phone's address-book contacts that are registered on the service, lets the user open a
 * contact's details page to add them, filters them by name, and offers a multi-select mode with
 * select-all. Once the contacts permission is granted, readPhoneContact reads phone numbers on an
 * IO thread and keeps mobile-format numbers other than the user's own. It sends those numbers
 * comma-joined to a registration check, then fills mPhoneContactModelList with the registered
 * entries and marks as added those whose node code matches a locally cached friend. That one list
 * backs the main adapter, the index bar and the suspension decoration, while searchList holds the
 * name matches shown by the search adapter. clickSearchRecyclerview and addFriendPostion record
 * which list and row opened the details page, so that a later AddFriendEvent marks the right entry
 * as sent.
 */
package com.sh.believe.module.addressbook.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.sh.believe.BaseActivity;
import com.sh.believe.R;
import com.sh.believe.greendao.DBManager;
import com.sh.believe.module.addressbook.adapter.PhoneContactAdapter;
import com.sh.believe.module.addressbook.bean.AddFriendEvent;
import com.sh.believe.module.addressbook.bean.PhoneContactIsRegBean;
import com.sh.believe.module.addressbook.bean.PhoneContactModel;
import com.sh.believe.module.chat.db.FriendInfoData;
import com.sh.believe.module.discovery.activity.DetailsDataActivity;
import com.sh.believe.network.HttpRequestCallback;
import com.sh.believe.network.user.UserRequest;
import com.sh.believe.util.UserInfoUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhoneContactActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.qmui_ll)
    QMUIRoundLinearLayout mQmuiLl;
    @BindView(R.id.ry_friend)
    RecyclerView mRyFriend;
    @BindView(R.id.tvSideBarHint)
    TextView mTvSideBarHint;
    @BindView(R.id.indexBar)
    IndexBar mIndexBar;
    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;
    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;
    @BindView(R.id.edt_search)
    EditText mEdtSearch;
    @BindView(R.id.iv_all_select)
    ImageView mIvAllSelect;
    @BindView(R.id.ll_all_select_container)
    LinearLayout mLlAllSelectContainer;
    @BindView(R.id.tv_add_num)
    TextView mTvAddNum;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @BindView(R.id.ry_search_friend)
    RecyclerView mRySearch;
    @BindView(R.id.fr_invite_friend_list)
    FrameLayout mFrInvite;
    public static final String INTENT_ADD_OR_INVITE_FRIEND = "intent_add_or_invite_friend";

    private String TAG = "PhoneContactActivity.class";
    /**
     * Holds registered contacts only, filled in requestSuccess. It is shared by reference with the
     * main adapter and the suspension decoration, so it is changed in place rather than replaced.
     */
    private List<PhoneContactModel> mPhoneContactModelList = new ArrayList<>();
    /**
     * Loaded on the background thread in doInBackground and read on the main thread in
     * requestSuccess, which runs later, to flag contacts that are already friends.
     */
    private List<FriendInfoData> friendInfoDataList; //数据库缓存的好友
    private PhoneContactAdapter mPhoneContactAdapter;
    private SuspensionDecoration decoration;
    /**
     * Kept so onDestroy can cancel the contact read if the screen closes while it is running.
     */
    private ThreadUtils.SimpleTask<List<PhoneContactModel>> task;
    /**
     * True means multi-select mode is off and tv_right offers to enter it; each tap on tv_right
     * flips it.
     */
    private boolean isMultipleSelection = true; //是否可以多选
    /**
     * True means the next tap on the select-all container selects every contact not yet added;
     * false means that tap clears them.
     */
    private boolean isAllSelection = true; //全选还是全不选
    /**
     * Shown through selectNum; reset to 0 on every mode toggle and every select-all tap before it
     * is recounted.
     */
    private int selectPeople = 0;//已选人数
    private int notAddPeople = 0; //未添加的人数
    private List<PhoneContactModel> searchList = new ArrayList<>();
    private PhoneContactAdapter mSearchAdapter;
    /**
     * Collects each kept number followed by a comma, such as "a,b,", and is sent as one string to
     * the registration check.
     */
    private StringBuffer mobileBuffer = new StringBuffer();
    private String myNumber;//我的电话号码
    /**
     * Row index within whichever adapter clickSearchRecyclerview names, read by onEventMainThread
     * when the add result comes back.
     */
    private int addFriendPostion = 0;
    private boolean clickSearchRecyclerview = false; //判断是点击的哪个recyclervie


    @Override
    public void initView() {
        // Binding must come before any use of the view fields; the EventBus registration here is
        // paired with unregister in onDestroy.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        mTvRight.setText(getResources().getString(R.string.str_multiple_election));
        mTvTitle.setText(getResources().getString(R.string.str_addressbook_friend));
    }

    @Override
    public void initData() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRyFriend.setLayoutManager(manager);
        mRySearch.setLayoutManager(new LinearLayoutManager(this));
        // The search adapter is bound to searchList itself, so clearing and refilling that list
        // and then notifying is enough to refresh the results.
        mSearchAdapter = new PhoneContactAdapter(R.layout.item_phone_contact, searchList);
        mRySearch.setAdapter(mSearchAdapter);
        mSearchAdapter.setEmptyView(getEmptyView(R.drawable.nosearch, getResources().getString(R.string.str_no_search_content)));
        mSearchAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //标记点击的是哪个rycycleview
                clickSearchRecyclerview = true;
                // Position within searchList, which matches the right row only until the query
                // text changes.
                addFriendPostion = position;
                // Unlike the main list, a search row opens the details page without checking
                // isAdd.
                PhoneContactModel itme = mSearchAdapter.getItem(position);
                Intent intent = new Intent(PhoneContactActivity.this, DetailsDataActivity.class);
                intent.putExtra("nodeid", itme.getNodeid());
                startActivity(intent);
            }
        });

        mEdtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //清除数据
                searchList.clear();
                // An empty query restores the invite list and hides the search results.
                if (TextUtils.isEmpty(charSequence)) {
                    mFrInvite.setVisibility(View.VISIBLE);
                    mRySearch.setVisibility(View.GONE);
                    mTvRight.setClickable(true);
                } else {
                    mFrInvite.setVisibility(View.GONE);
                    mRySearch.setVisibility(View.VISIBLE);
                    //开始查找
                    for (int ii = 0; ii < mPhoneContactModelList.size(); ii++) {
                        PhoneContactModel phoneContactModel = mPhoneContactModelList.get(ii);
                        if (phoneContactModel.getContactName().contains(charSequence)) {
                            searchList.add(phoneContactModel);
                        }
                    }
                }
                // Runs in both branches, so clearing the query also empties the search adapter.
                mSearchAdapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The adapter and the decoration get the same list instance, so the headers track whatever
        // requestSuccess adds to it.
        mPhoneContactAdapter = new PhoneContactAdapter(R.layout.item_phone_contact, mPhoneContactModelList);
        mRyFriend.setAdapter(mPhoneContactAdapter);
        decoration = new SuspensionDecoration(this, mPhoneContactModelList);
        mRyFriend.addItemDecoration(decoration);
        mIndexBar.setmPressedShowTextView(mTvSideBarHint)//设置HintTextView
                .setNeedRealIndex(false)//不需要真实的索引
                .setmLayoutManager(manager);//设置RecyclerView的LayoutManager

        mPhoneContactAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                PhoneContactModel item = mPhoneContactAdapter.getData().get(position);
                // Rows already marked as added are ignored; only contacts not yet added open the
                // details page.
                if (!item.isAdd()) {
                    clickSearchRecyclerview = false;
                    addFriendPostion = position;
                    Intent intent = new Intent(PhoneContactActivity.this, DetailsDataActivity.class);
                    intent.putExtra("nodeid", item.getNodeid());
                    startActivity(intent);
                }
            }
        });

        // Read before the task starts, because doInBackground compares each contact number against
        // it.
        myNumber = UserInfoUtils.getMyselfMobileNo();
        RxPermissions rxPermissions = new RxPermissions(this);
        // Both contact permissions are requested together, and the consumer receives a single
        // combined result.
        rxPermissions
                .request(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            readPhoneContact();
                        } else {
                            // On denial the list is still empty, so this shows the empty state.
                            setViewVisible();
                            ToastUtils.showShort(getResources().getString(R.string.str_get_addressbook_permission_fail));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.eTag(throwable.getMessage());
                    }
                });
    }

    /**
     * 读取通讯录号码，检测是否注册并标记已添加的好友
     */
    private void readPhoneContact() {
        // doInBackground runs on an IO thread via executeByIo, and onSuccess runs afterwards on
        // the main thread.
        task = new ThreadUtils.SimpleTask<List<PhoneContactModel>>() {
            @Nullable
            @Override
            public List<PhoneContactModel> doInBackground() throws Throwable {
                List<PhoneContactModel> list = new ArrayList<>();
                //好友数据
                friendInfoDataList = DBManager.getInstance(PhoneContactActivity.this)
                        .getDaoSession().getFriendInfoDataDao().queryBuilder().list();

                ContentResolver cResolver = getContentResolver();
                // Phone rows are returned one per number, so a contact with two numbers yields two
                // models.
                Cursor cursor = cResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        null, null, null, null);
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        String contactName = cursor.getString(cursor.getColumnIndex(
                                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                        String contactPhone = cursor.getString(cursor.getColumnIndex(
                                ContactsContract.CommonDataKinds.Phone.NUMBER)).replaceAll(" ", "");
                        String contactPhotoUrl =
                                cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_URI));
                        PhoneContactModel phoneContact = new PhoneContactModel();
                        phoneContact.setContactName(contactName);
                        phoneContact.setContactPhotoUrl(contactPhotoUrl);
                        phoneContact.setContactPhone(contactPhone);
                        phoneContact.setAdd(false);
                        phoneContact.setSelect(false);
                        phoneContact.setShowSelct(false);
                        phoneContact.setSend(false);
                        // Numbers that fail the simple mobile check, or that equal the user's own
                        // number, are dropped and never sent to the server.
                        if (RegexUtils.isMobileSimple(contactPhone) && !contactPhone.equals(myNumber)) {
                            mobileBuffer.append(contactPhone + ",");
                            list.add(phoneContact);
                        }
                    }
                    cursor.close();
                }
                return list;
            }
            @Override
            public void onSuccess(@Nullable final List<PhoneContactModel> result) {
                // With nothing kept there is no network call, and only the empty state is shown.
                if (result == null || result.size() == 0) {
                    setViewVisible();
                    return;
                }
                // The dialog is dismissed in both requestSuccess and requestFail.
                showLoading("");
                UserRequest.isReg(PhoneContactActivity.this, mobileBuffer.toString(), new HttpRequestCallback() {
                    @Override
                    public void requestSuccess(Object object) throws Exception {
                        dissmissDialog();
                        PhoneContactIsRegBean phoneContactIsRegBean = (PhoneContactIsRegBean) object;
                        // Only a positive result code is processed; otherwise the list and the
                        // empty-state views stay unchanged after the dialog closes.
                        if (phoneContactIsRegBean.getResult() > 0) {
                            List<PhoneContactIsRegBean.DataBean> data = phoneContactIsRegBean.getData();
                            // For each kept contact, the inner loop stops at the first server
                            // entry with the same number. Only isreg == 1 copies the node code and
                            // node id and adds the contact, so with 5 contacts of which 3 are
                            // registered, the list grows by 3.
                            for (int i = 0; i < result.size(); i++) {
                                PhoneContactModel model = result.get(i);
                                for (int j = 0; j < data.size(); j++) {
                                    PhoneContactIsRegBean.DataBean dataBean = data.get(j);
                                    if (model.getContactPhone().equals(dataBean.getMobileno())) {
                                        if (dataBean.getIsreg() == 1) {
                                            model.setNodeCode(dataBean.getNodecode());
                                            model.setNodeid(dataBean.getNodeid() + "");
                                            mPhoneContactModelList.add(model);
                                        }
                                        break;
                                    }
                                }
                            }
                            //再一次比对 已经添加过的好友
                            if (mPhoneContactModelList.size() > 0) {
                                for (int ii = 0; ii < mPhoneContactModelList.size(); ii++) {
                                    PhoneContactModel phoneContactModel = mPhoneContactModelList.get(ii);
                                    for (int j = 0; j < friendInfoDataList.size(); j++) {
                                        FriendInfoData friendInfoData = friendInfoDataList.get(j);
                                        // A matching node code sets isAdd, which keeps the contact
                                        // from getting a checkbox in multi-select mode and from
                                        // opening the details page.
                                        if (phoneContactModel.getNodeCode().equals(friendInfoData.getNodecode())) {
                                            phoneContactModel.setAdd(true);
                                            break;
                                        }
                                    }
                                }
                            }
                            // The adapter, index bar and decoration are all refreshed with the
                            // same filled list, so the rows, side index and section headers agree.
                            mPhoneContactAdapter.notifyDataSetChanged();
                            mIndexBar.setmSourceDatas(mPhoneContactModelList)//设置数据
                                    .invalidate();
                            decoration.setmDatas(mPhoneContactModelList);
                            setViewVisible();
                        }
                    }

                    @Override
                    public void requestFail(String desc) throws Exception {
                        // On failure only the dialog closes; the list stays empty and the
                        // empty-state views are not updated.
                        dissmissDialog();
                    }
                });
            }
        };
        ThreadUtils.executeByIo(task);

    }


    /**
     * Chooses between the empty placeholder and the index bar according to whether any registered
     * contact was loaded.
     */
    private void setViewVisible() {
        if (mPhoneContactModelList.isEmpty()) {
            mLlEmpty.setVisibility(View.VISIBLE);
            mIndexBar.setVisibility(View.GONE);
        } else {
            mLlEmpty.setVisibility(View.GONE);
            mIndexBar.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_book_friend;
    }

    @OnClick({R.id.iv_back, R.id.tv_right, R.id.ll_all_select_container})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                // Every toggle first resets the count, the select-all state and its icon, so
                // entering or leaving the mode always starts with nothing selected.
                selectPeople = 0;
                isAllSelection = true;
                selectNum();
                mIvAllSelect.setImageDrawable(ContextCompat.getDrawable(PhoneContactActivity.this,
                        R.drawable.groupchat_addpeople_nor));
                // Entering the mode shows the bottom bar and a cleared checkbox on each contact
                // not yet added; leaving it hides the bar and every checkbox.
                if (isMultipleSelection) {
                    isMultipleSelection = false;
                    mLlBottom.setVisibility(View.VISIBLE);
                    mTvRight.setText(getResources().getString(R.string.str_cancel));
                    for (int i = 0; i < mPhoneContactModelList.size(); i++) {
                        PhoneContactModel phoneContactModel = mPhoneContactModelList.get(i);
                        if (!phoneContactModel.isAdd()) {
                            phoneContactModel.setShowSelct(true);
                            phoneContactModel.setSelect(false);
                        }
                    }
                } else {
                    isMultipleSelection = true;
                    mLlBottom.setVisibility(View.GONE);
                    mTvRight.setText(getResources().getString(R.string.str_multiple_election));
                    for (int i = 0; i < mPhoneContactModelList.size(); i++) {
                        PhoneContactModel phoneContactModel = mPhoneContactModelList.get(i);
                        phoneContactModel.setShowSelct(false);
                        phoneContactModel.setSelect(false);
                    }
                }
                mPhoneContactAdapter.notifyDataSetChanged();

                break;
            case R.id.ll_all_select_container:
                selectPeople = 0;
                // The first tap selects every contact not yet added and counts them: with 5
                // contacts of which 2 are added, selectPeople becomes 3. The next tap clears them
                // and leaves the count at 0.
                if (isAllSelection) {
                    isAllSelection = false;
                    for (int i = 0; i < mPhoneContactModelList.size(); i++) {
                        PhoneContactModel phoneContactModel = mPhoneContactModelList.get(i);
                        if (!phoneContactModel.isAdd()) {
                            phoneContactModel.setShowSelct(true);
                            phoneContactModel.setSelect(true);
                            selectPeople += 1;
                        }
                    }
                    mIvAllSelect.setImageDrawable(ContextCompat.getDrawable(PhoneContactActivity.this,
                            R.drawable.groupchat_addpeople_sel));
                    selectNum();
                } else {
                    isAllSelection = true;
                    mIvAllSelect.setImageDrawable(ContextCompat.getDrawable(PhoneContactActivity.this,
                            R.drawable.groupchat_addpeople_nor));
                    for (int i = 0; i < mPhoneContactModelList.size(); i++) {
                        PhoneContactModel phoneContactModel = mPhoneContactModelList.get(i);
                        if (!phoneContactModel.isAdd()) {
                            phoneContactModel.setSelect(false);
                        }
                    }
                }
                // Runs after either branch, so the label shows the recounted total.
                selectNum();
                mPhoneContactAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Fills the str_add_num format string with the current selection count.
     */
    private void selectNum() {
        mTvAddNum.setText(String.format(getResources().getString(R.string.str_add_num), selectPeople));
    }

    /**
     * Delivered on the main thread after an add request made from the details page; it marks the
     * row that opened that page as sent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AddFriendEvent addFriendEvent) {
        if (clickSearchRecyclerview) {
            // Search rows are the same objects as full-list rows, and the loop below also marks
            // every other full-list row that has the same number.
            PhoneContactModel item = mSearchAdapter.getItem(addFriendPostion);
            item.setSend(true);
            mSearchAdapter.notifyDataSetChanged();
            //同步标记完整列表中号码相同的联系人
            for (int i = 0; i < mPhoneContactModelList.size(); i++) {
                PhoneContactModel phoneContactModel = mPhoneContactModelList.get(i);
                if (phoneContactModel.getContactPhone().equals(item.getContactPhone())) {
                    phoneContactModel.setSend(true);
                }
            }
            mPhoneContactAdapter.notifyDataSetChanged();
        } else {
            // The position came from the main list's click handler, so it indexes
            // mPhoneContactAdapter directly.
            PhoneContactModel item = mPhoneContactAdapter.getItem(addFriendPostion);
            item.setSend(true);
            mPhoneContactAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering balances the register call in initView; cancelling the task stops its
        // callbacks from running after destroy.
        EventBus.getDefault().unregister(this);
        if (task != null)
            task.cancel();
    }


}
