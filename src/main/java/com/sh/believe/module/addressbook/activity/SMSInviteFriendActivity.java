/*
 * Lists the phone's contacts that the server recognises and lets the user invite unregistered
 * ones, either one at a time or as a multi-select batch, through UserRequest.inviteReg. Once
 * contacts permission is granted, readPhoneContact reads numbers on an IO thread and asks
 * UserRequest.isReg which are registered. It then fills mSMSInviteFriendModelList, the one list
 * object shared by the main adapter, the index bar and the suspension decoration. Typing in the
 * search box filters that list by name into searchList, whose entries are the same model objects,
 * and swaps the main frame for the search list. Selection, sent and registered flags live on each
 * model, and the click handlers keep the selectPeople and notRegisterPeople counters in step with
 * them.
 */
package com.sh.believe.module.addressbook.activity;

import android.Manifest;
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

import com.blankj.utilcode.util.KeyboardUtils;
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
import com.sh.believe.module.addressbook.adapter.SMSInviteFriendAdapter;
import com.sh.believe.module.addressbook.bean.PhoneContactIsRegBean;
import com.sh.believe.module.addressbook.bean.SMSInviteFriendModel;
import com.sh.believe.module.discovery.bean.FailorSuccessModel;
import com.sh.believe.network.HttpRequestCallback;
import com.sh.believe.network.user.UserRequest;
import com.sh.believe.util.UserInfoUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class SMSInviteFriendActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.edt_search)
    EditText mEdtSearch;
    @BindView(R.id.ry_friend)
    RecyclerView mRyFriend;
    @BindView(R.id.indexBar)
    IndexBar mIndexBar;
    @BindView(R.id.tvSideBarHint)
    TextView mTvSideBarHint;
    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;
    @BindView(R.id.iv_empty)
    ImageView mIvEmpty;
    @BindView(R.id.ll_all_select_container)
    LinearLayout mLlAllSelectContainer;
    @BindView(R.id.tv_add_num)
    TextView mTvAddNum;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @BindView(R.id.iv_all_select)
    ImageView mIvAllSelect;
    @BindView(R.id.fr_invite_friend_list)
    FrameLayout mFrInvite;
    @BindView(R.id.qmui_ll)
    QMUIRoundLinearLayout mQmuiLl;

    /**
     * Adapter over mSMSInviteFriendModelList, so edits to that list appear only after a notify
     * call.
     */
    private SMSInviteFriendAdapter mSMSInviteFriendAdapter;
    /**
     * Contacts confirmed by the server; the adapter, index bar and decoration hold this same
     * object, so it is filled in place and never replaced.
     */
    private List<SMSInviteFriendModel> mSMSInviteFriendModelList = new ArrayList<>();
    /**
     * True while the bottom invite bar is hidden and the right button offers to enter selection
     * mode; in that state tapping an item's child view invites that one contact. False while
     * checkboxes are shown.
     */
    private boolean isMultipleSelection = true;
    /**
     * True when the next tap on the select-all container checks every invitable contact, false
     * when that tap clears them.
     */
    private boolean isAllSelection = true;
    /**
     * Number of checked contacts shown on the invite button; reset to zero whenever selection mode
     * is entered or left.
     */
    private int selectPeople = 0;
    private SuspensionDecoration decoration;
    /**
     * Contacts left unregistered after the isReg response, lowered by each successful invite; the
     * main-list click handler compares it with selectPeople to light the select-all icon.
     */
    private int notRegisterPeople = 0;
    /**
     * Search results hold references taken from the main list, so a flag set on a result also
     * changes the main-list entry.
     */
    private List<SMSInviteFriendModel> searchList = new ArrayList<>();
    private SMSInviteFriendAdapter mSearchAdapter;
    @BindView(R.id.ry_search_friend)
    RecyclerView mRySearch;
    /**
     * Numbers kept by the background read, each followed by a comma; sent to isReg with the last
     * comma removed.
     */
    private StringBuffer mobileBuffer = new StringBuffer();
    /**
     * 异步任务 拿通讯录
     */
    private ThreadUtils.SimpleTask<List<SMSInviteFriendModel>> task;
    /**
     * Own mobile number, read before the contacts task starts so the background loop can skip it.
     */
    private String myNumber;
    private boolean isSearchMultipleSelection = false;

    /**
     * The right button starts with the multi-select label, which matches isMultipleSelection
     * starting as true.
     */
    @Override
    public void initView() {
        ButterKnife.bind(this);
        mTvRight.setText(getResources().getString(R.string.str_multiple_election));
        mTvTitle.setText(getResources().getString(R.string.str_invite_friends));
    }

    @Override
    public void initData() {
        // Kept in a local because the index bar must scroll this same manager.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        //线性布局
        mRyFriend.setLayoutManager(manager);
        mRySearch.setLayoutManager(new LinearLayoutManager(this));
        //设置适配器
        mSearchAdapter = new SMSInviteFriendAdapter(R.layout.item_phone_contact, searchList);
        mRySearch.setAdapter(mSearchAdapter);

        // Shown when a query matches no contact name.
        mSearchAdapter.setEmptyView(getEmptyView(R.drawable.nosearch, getResources().getString(R.string.str_no_search_content)));


        mSearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SMSInviteFriendModel model = mSearchAdapter.getItem(position);
                // Only rows with a visible checkbox toggle; otherwise the tap only redraws the
                // row.
                if (model.isShowSelct()) {
                    if (model.isSelect()) {
                        //取消选定
                        model.setSelect(false);
                    } else {
                        //选定
                        model.setSelect(true);
                    }

                }
                mSearchAdapter.notifyItemChanged(position);


                //同步主列表中对应联系人的选中状态
                for (int i = 0; i < mSMSInviteFriendModelList.size(); i++) {
                    SMSInviteFriendModel SMSInviteFriendModel = mSMSInviteFriendModelList.get(i);
                    if (model.isShowSelct() && SMSInviteFriendModel.getContactPhone().equals(model.getContactPhone())) {
                        if (model.isSelect()) {
                            selectPeople++;
                            SMSInviteFriendModel.setSelect(true);
                        } else {
                            selectPeople--;
                            SMSInviteFriendModel.setSelect(false);
                        }
                        break;
                    }
                }

                selectNum();
                // Full refresh, because the matching main-list position is not kept here.
                mSMSInviteFriendAdapter.notifyDataSetChanged();
            }
        });

        mSearchAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                SMSInviteFriendModel model = mSearchAdapter.getItem(position);
                //邀请好友开始
                int notGoodPosition = 0;
                //找到主列表中对应联系人的位置
                for (int i = 0; i < mSMSInviteFriendModelList.size(); i++) {
                    SMSInviteFriendModel SMSInviteFriendModel = mSMSInviteFriendModelList.get(i);
                    if (SMSInviteFriendModel.getContactPhone().equals(model.getContactPhone())) {
                        notGoodPosition = i;
                        break;
                    }
                }
                // Passes the search row position so inviteFriend can refresh that row as well as
                // the main one.
                inviteFriend(model.getContactPhone(), true, position, true, notGoodPosition);
            }
        });

        mEdtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Results are rebuilt on each change. String.contains makes the match
                // case-sensitive and lets it hit anywhere in the name: typing "an" finds "Dan" but
                // not "Andy".
                searchList.clear();
                if (TextUtils.isEmpty(s)) {
                    mFrInvite.setVisibility(View.VISIBLE);
                    mRySearch.setVisibility(View.GONE);
                } else {
                    mFrInvite.setVisibility(View.GONE);
                    mRySearch.setVisibility(View.VISIBLE);
                    for (int i = 0; i < mSMSInviteFriendModelList.size(); i++) {
                        SMSInviteFriendModel model = mSMSInviteFriendModelList.get(i);
                        if (model.getContactName().contains(s)) {
                            searchList.add(model);
                        }
                    }
                }
                mSearchAdapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // When the keyboard hides, clearing the box fires onTextChanged with empty text, which
        // brings back the main list.
        KeyboardUtils.registerSoftInputChangedListener(this, new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                if (!KeyboardUtils.isSoftInputVisible(SMSInviteFriendActivity.this)) {
                    mEdtSearch.setText("");
                }
            }
        });

        mSMSInviteFriendAdapter = new SMSInviteFriendAdapter(R.layout.item_phone_contact, mSMSInviteFriendModelList);
        mRyFriend.setAdapter(mSMSInviteFriendAdapter);
        //设置分割线
        decoration = new SuspensionDecoration(this, mSMSInviteFriendModelList);
        mRyFriend.addItemDecoration(decoration);

        //IndexBar
        mIndexBar.setmPressedShowTextView(mTvSideBarHint)//设置HintTextView
                .setNeedRealIndex(false)
                .setmLayoutManager(manager);//设置RecyclerView的LayoutManager


        mSMSInviteFriendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Deselecting always turns the select-all icon off. Selecting turns it on when the
                // count reaches notRegisterPeople: with 3 invitable contacts, the third check
                // makes selectPeople 3.
                SMSInviteFriendModel model = mSMSInviteFriendAdapter.getData().get(position);
                if (model.isShowSelct()) {
                    if (model.isSelect()) {
                        //取消选定
                        selectPeople--;
                        mIvAllSelect.setImageDrawable(ContextCompat.getDrawable(SMSInviteFriendActivity.this, R.drawable.groupchat_addpeople_nor));
                        model.setSelect(false);
                    } else {
                        //选定
                        selectPeople++;
                        model.setSelect(true);
                        if (selectPeople == notRegisterPeople) {
                            mIvAllSelect.setImageDrawable(ContextCompat.getDrawable(SMSInviteFriendActivity.this, R.drawable.groupchat_addpeople_sel));
                        }
                    }

                }
                selectNum();
                mSMSInviteFriendAdapter.notifyItemChanged(position);
            }
        });

        mSMSInviteFriendAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                SMSInviteFriendModel model = mSMSInviteFriendAdapter.getData().get(position);
                // Single invites work only outside selection mode, and only for contacts neither
                // registered nor already sent.
                if (isMultipleSelection) {
                    if (!model.isRegister() && !model.isSend()) {
                        //邀请好友
                        inviteFriend(model.getContactPhone(),false,0,true,position);
                    }
                }

            }
        });

        // Read on the main thread before the background task compares numbers against it.
        myNumber = UserInfoUtils.getMyselfMobileNo();
        //动态去拿权限吧
        RxPermissions rxPermissions = new RxPermissions(this);
        // RxPermissions emits one Boolean for the whole request, true only when both permissions
        // are granted.
        rxPermissions.request(
                Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS
        )
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isGranted) throws Exception {
                        if (isGranted) {//同意授权
                            readPhoneContact();
                        } else {
                            // Without permission the list stays empty, so the empty view shows and
                            // the right button and index bar hide.
                            setViewVisible();
                            ToastUtils.showShort(getResources().getString(R.string.str_get_addressbook_permission_fail));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors are only logged, and the screen keeps its initial empty state.
                        LogUtils.eTag(throwable.getMessage());
                    }
                });

    }

    /**
     * 获取通讯录
     */
    private void readPhoneContact() {
        // ThreadUtils runs doInBackground on an IO thread and onSuccess on the main thread, where
        // views are touched and the network request starts.
        task = new ThreadUtils.SimpleTask<List<SMSInviteFriendModel>>() {


            @Nullable
            @Override
            public List<SMSInviteFriendModel> doInBackground() throws Throwable {
                List<SMSInviteFriendModel> list = new ArrayList<>();
                // Phone.CONTENT_URI gives one row per phone number, so a contact with two numbers
                // yields two models.
                Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
                if (phones != null) {
                    while (phones.moveToNext()) {
                        //联系人名字
                        String contactName = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                        String phone = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        // Spaces are stripped before the mobile regex check and before the equals
                        // comparison with the server's mobileno values.
                        phone = phone.replaceAll(" ", "");
                        String photoUrl = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_URI));
                        SMSInviteFriendModel model = new SMSInviteFriendModel();
                        model.setContactName(contactName);
                        model.setContactPhotoUrl(photoUrl);
                        model.setContactPhone(phone);
                        model.setRegister(false);
                        model.setSelect(false);
                        model.setShowSelct(false);
                        model.setSend(false);

                        // Each number that passes RegexUtils.isMobileSimple and differs from the
                        // user's own goes into both the buffer and the list, in the same order.
                        if (RegexUtils.isMobileSimple(phone) && !phone.equals(myNumber)) {
                            mobileBuffer.append(phone + ",");
                            list.add(model);
                        }
                    }
                    phones.close();
                }
                return list;
            }

            @Override
            public void onSuccess(@Nullable List<SMSInviteFriendModel> smsInviteFriendModels) {

                // Returning here keeps the substring below from running on an empty buffer; a
                // non-empty list means at least one number was appended.
                if (smsInviteFriendModels == null || smsInviteFriendModels.size() == 0) {
                    setViewVisible();
                    return;
                }
                //拿到了通讯录可以去服务器请求是否是注册用户
                showLoading("");
                // Drops the trailing comma, so a buffer of "A,B," is sent as "A,B".
                UserRequest.isReg(SMSInviteFriendActivity.this, mobileBuffer.substring(0, mobileBuffer.length() - 1), new HttpRequestCallback() {
                    @Override
                    public void requestSuccess(Object resultBean) throws Exception {
                        dissmissDialog();
                        PhoneContactIsRegBean bean = (PhoneContactIsRegBean) resultBean;
                        // A non-positive result leaves the main list empty; the loading dialog is
                        // already gone.
                        if (bean.getResult() > 0) {
                            List<PhoneContactIsRegBean.DataBean> data = bean.getData();
                            int register = 0;
                            // A contact enters the main list only if some returned entry has the
                            // same number; unmatched contacts are dropped, and a match with isreg
                            // 1 is flagged registered and counted.
                            for (int i = 0; i < smsInviteFriendModels.size(); i++) {
                                SMSInviteFriendModel contactModel = smsInviteFriendModels.get(i);
                                for (int j = 0; j < data.size(); j++) {
                                    PhoneContactIsRegBean.DataBean dataBean = data.get(j);
                                    if (contactModel.getContactPhone().equals(dataBean.getMobileno())) {
                                        if (dataBean.getIsreg() == 1) {
                                            register++;
                                            //是注册了BelieveChat用户
                                            contactModel.setRegister(true);
                                        }

                                        //添加到列表
                                        mSMSInviteFriendModelList.add(contactModel);
                                        break;
                                    }
                                }
                            }
                            // Example: 6 contacts read, 5 matched, 2 of them registered gives a
                            // list of 5 and notRegisterPeople of 3.
                            notRegisterPeople = mSMSInviteFriendModelList.size() - register;
                            mSMSInviteFriendAdapter.notifyDataSetChanged();

                            //设置数据源 和 更新（必须调用此方法
                            mIndexBar.setmSourceDatas(mSMSInviteFriendModelList).invalidate();
                            // The decoration needs the refilled list to redraw its group titles.
                            decoration.setmDatas(mSMSInviteFriendModelList);
                            // Runs last so visibility follows the final list size.
                            setViewVisible();
                        }
                    }

                    @Override
                    public void requestFail(String msg) throws Exception {
                        dissmissDialog();
                        // On failure the list stays empty and the empty view is shown.
                        setViewVisible();
                    }
                });
            }
        };
        ThreadUtils.executeByIo(task);
    }


    /**
     * 邀请好友
     */

    private void inviteFriend(String mobile, boolean isSearchRy, int searchPosition, boolean singleInvite, int position) {
        // mobile is one number for a single invite or a comma-joined batch, and singleInvite picks
        // the branch. position is the main-list index to mark, and searchPosition is the search
        // row to refresh when isSearchRy is true. On failure only the dialog closes.
        showLoading("");
        UserRequest.inviteReg(SMSInviteFriendActivity.this, mobile, new HttpRequestCallback() {
            @Override
            public void requestSuccess(Object resultBean) throws Exception {
                dissmissDialog();
                FailorSuccessModel model = (FailorSuccessModel) resultBean;
                // The server's message is shown whether or not the invite succeeded.
                ToastUtils.showShort(model.getMessage());
                if (model.getResult() > 0) {
                    if (singleInvite) {
                        //邀请成功
                        notRegisterPeople--;
                        // A sent contact is left out of later single invites and of selection
                        // mode.
                        mSMSInviteFriendModelList.get(position).setSend(true);
                        mSMSInviteFriendAdapter.notifyItemChanged(position);

                        // The row is refreshed only if the index still fits the current results
                        // and holds the very same model object.
                        if (isSearchRy && searchPosition < searchList.size()
                                && searchList.get(searchPosition) == mSMSInviteFriendModelList.get(position)) {
                            searchList.get(searchPosition).setSend(true);
                            mSearchAdapter.notifyItemChanged(searchPosition);
                        }
                    } else {
                        //多选
                        selectPeople = 0;
                        //获取当前数据
                        String[] split = mobile.split(",");
                        for (int i = 0; i < mSMSInviteFriendModelList.size(); i++) {
                            SMSInviteFriendModel contactModel = mSMSInviteFriendModelList.get(i);
                            for (int j = 0; j < split.length; j++) {
                                String s = split[j];
                                if (contactModel.getContactPhone().equals(s)) {
                                    contactModel.setSend(true);
                                    notRegisterPeople--;
                                }
                            }
                            // Every contact loses its checkbox and check, and the screen leaves
                            // selection mode the same way the cancel branch of tv_right does.
                            contactModel.setShowSelct(false);
                            contactModel.setSelect(false);
                        }
                        mSMSInviteFriendAdapter.notifyDataSetChanged();

                        isMultipleSelection = true;
                        mLlBottom.setVisibility(View.GONE);
                        mTvRight.setText(getResources().getString(R.string.str_multiple_election));
                    }

                }
            }

            @Override
            public void requestFail(String msg) throws Exception {
                dissmissDialog();
            }
        });

    }


    /**
     * Chooses between the empty view and the list controls from the main list size alone; called
     * when loading ends, fails or is denied.
     */
    private void setViewVisible() {
        if (mSMSInviteFriendModelList.isEmpty()) {
            mTvRight.setVisibility(View.GONE);
            mLlEmpty.setVisibility(View.VISIBLE);
            mIndexBar.setVisibility(View.GONE);
        } else {
            mLlEmpty.setVisibility(View.GONE);
            mTvRight.setVisibility(View.VISIBLE);
            mIndexBar.setVisibility(View.VISIBLE);
        }
    }


    @OnClick({R.id.iv_back, R.id.ll_all_select_container, R.id.tv_add_num, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                // Clearing the search first brings back the main list, so the mode change is
                // visible.
                mEdtSearch.setText("");
                selectPeople = 0;
                isAllSelection = true;
                selectNum();
                mIvAllSelect.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.groupchat_addpeople_nor));
                // Entering selection mode shows unchecked boxes only on contacts neither
                // registered nor sent; leaving hides the boxes and clears the checks on every
                // contact.
                if (isMultipleSelection) {
                    isMultipleSelection = false;
                    mLlBottom.setVisibility(View.VISIBLE);
                    mTvRight.setText(getResources().getString(R.string.str_cancel));
                    for (int i = 0; i < mSMSInviteFriendModelList.size(); i++) {
                        SMSInviteFriendModel model = mSMSInviteFriendModelList.get(i);
                        if (!model.isRegister() && !model.isSend()) {
                            model.setShowSelct(true);
                            model.setSelect(false);
                        }
                    }
                } else {
                    isMultipleSelection = true;
                    mLlBottom.setVisibility(View.GONE);
                    mTvRight.setText(getResources().getString(R.string.str_multiple_election));
                    for (int i = 0; i < mSMSInviteFriendModelList.size(); i++) {
                        SMSInviteFriendModel model = mSMSInviteFriendModelList.get(i);
                        model.setShowSelct(false);
                        model.setSelect(false);
                    }
                }
                mSMSInviteFriendAdapter.notifyDataSetChanged();
                break;
            case R.id.ll_all_select_container:
                // Selecting all checks every invitable contact and sets selectPeople to their
                // count, so 4 unregistered, unsent contacts give 4. Clearing keeps the boxes shown
                // but unchecked, and the count stays at the 0 set here.
                selectPeople = 0;
                if (isAllSelection) {
                    isAllSelection = false;
                    for (int i = 0; i < mSMSInviteFriendModelList.size(); i++) {
                        SMSInviteFriendModel model = mSMSInviteFriendModelList.get(i);
                        if (!model.isRegister() && !model.isSend()) {
                            model.setShowSelct(true);
                            model.setSelect(true);
                            selectPeople++;
                        }

                    }
                    //全部选中
                    mIvAllSelect.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.groupchat_addpeople_sel));
                    selectNum();
                } else {
                    isAllSelection = true;
                    mIvAllSelect.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.groupchat_addpeople_nor));
                    //全部取消选中
                    for (int i = 0; i < mSMSInviteFriendModelList.size(); i++) {
                        SMSInviteFriendModel model = mSMSInviteFriendModelList.get(i);
                        model.setSelect(false);
                    }
                }
                selectNum();
                mSMSInviteFriendAdapter.notifyDataSetChanged();

                break;
            case R.id.tv_add_num:
                //邀请好友去
                if (selectPeople != 0) {
                    //邀请多人
                    StringBuffer buffer = new StringBuffer();
                    // Collects checked phones in list order, and the last comma is cut before
                    // sending, so picks A, B and C go out as "A,B,C".
                    for (int i = 0; i < mSMSInviteFriendModelList.size(); i++) {
                        SMSInviteFriendModel model = mSMSInviteFriendModelList.get(i);
                        if (model.isSelect()) {
                            buffer.append(model.getContactPhone() + ",");
                        }
                    }
                    // The batch branch ignores searchPosition and position, so both are 0.
                    inviteFriend(buffer.substring(0,buffer.length() - 1),false,0,false,0);
                }
                break;
        }
    }

    private void selectNum() {
        // Fills the count into the str_invite_num format string; the click handlers call it after
        // they change selectPeople.
        mTvAddNum.setText(String.format(getResources().getString(R.string.str_invite_num), selectPeople));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The layout must contain every view id bound with BindView above, or ButterKnife fails to
     * bind.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_smsinvite_friend;
    }
}
