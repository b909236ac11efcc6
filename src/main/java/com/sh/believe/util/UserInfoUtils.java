/*
 * Static helpers for the signed-in user. They read the profile and login flags kept in SPUtils
 * preference files, look up users, friends, groups, rates and billing messages in greenDAO tables,
 * and build per-account file paths. The lookup helpers mostly check the local table first, then
 * call a request class and pass the parsed model to the caller's HttpRequestCallback only when its
 * result code is positive. The emoticon and H5 download methods fetch files with FileDownloader
 * and check each ZIP with checkZipEntries before unzipping. When done they post EventBus events or
 * write an H5ConfigData row, which getH5ConfigLocalUrlOrOnLineUrl reads later. exitLogin clears
 * the user preference file, so every getter except isFirstOpen then returns its default.
 */
package com.sh.believe.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ZipUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadQueueSet;
import com.liulishuo.filedownloader.FileDownloader;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.sh.believe.R;
import com.sh.believe.WebActivity;
import com.sh.believe.greendao.CommonDBManager;
import com.sh.believe.greendao.DBManager;
import com.sh.believe.greendao.FriendInfoDataDao;
import com.sh.believe.greendao.GroupInfoDataDao;
import com.sh.believe.greendao.H5ConfigDataDao;
import com.sh.believe.greendao.RateDataDao;
import com.sh.believe.greendao.SendBeanDao;
import com.sh.believe.greendao.UserInfoDataDao;
import com.sh.believe.module.addressbook.bean.EmoticonsBeanChangeEvent;
import com.sh.believe.module.addressbook.bean.GroupUserModel;
import com.sh.believe.module.chat.PxinHelper;
import com.sh.believe.module.chat.adapter.EmoticonsAdapter;
import com.sh.believe.module.chat.adapter.SingleEmoticonsAdapter;
import com.sh.believe.module.chat.bean.EmoticonsBean;
import com.sh.believe.module.chat.bean.EmoticonsDownloadFinishEvent;
import com.sh.believe.module.chat.bean.GetAutoChargeAmountVModel;
import com.sh.believe.module.chat.bean.MyFriendModel;
import com.sh.believe.module.chat.bean.MyGroupModel;
import com.sh.believe.module.chat.bean.UserInfoModel;
import com.sh.believe.module.chat.db.FriendInfoData;
import com.sh.believe.module.chat.db.GroupInfoData;
import com.sh.believe.module.chat.db.H5ConfigData;
import com.sh.believe.module.chat.db.RateData;
import com.sh.believe.module.chat.db.UserInfoData;
import com.sh.believe.module.discovery.activity.BusinessRechargeActivity;
import com.sh.believe.module.discovery.bean.FailorSuccessModel;
import com.sh.believe.module.discovery.bean.WalletInfo;
import com.sh.believe.module.me.activity.LoginorRegisterActivity;
import com.sh.believe.module.me.activity.MyQrCodeActivity;
import com.sh.believe.network.HttpRequestCallback;
import com.sh.believe.network.RetrofitFactory;
import com.sh.believe.network.business.BusinessCircleRequest;
import com.sh.believe.network.chat.ChatRequst;
import com.sh.believe.network.socket.SendBean;
import com.sh.believe.network.user.UserRequest;
import com.sh.believe.view.DownloadProgressButton;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Group;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.greenrobot.eventbus.EventBus;

/**
 * description：存取用户相关信息的工具类
 */

public class UserInfoUtils {

    /**
     * 打开软件时判断引言是否第一次打开
     */
    public static boolean isFirstOpen() {
        // Kept in its own preference file, so the clear() in exitLogin leaves this flag alone;
        // with nothing stored, the app counts as opened for the first time.
        return SPUtils.getInstance("believe_other_info").getBoolean("whether_first_open", true);
    }

    /**
     * 判断是否登录
     */
    public static boolean isLogin() {
        // Reads the same key with the same default as whetherLogin; the flag stays false until
        // something stores true, and exitLogin wipes it along with the rest of the user file.
        return SPUtils.getInstance("believe_user_info").getBoolean("whether_login", false);
    }

    /**
     * 获取用户信息
     *
     * @param context
     * @param nodeId
     * @return
     */
    public static UserInfoData query(Context context, String nodeId) {
        // The signed-in user is answered from preferences rather than the table; nodeId must be
        // non-null because equals is called on it.
        if (nodeId.equals(UserInfoUtils.getMyselfNodeid())){
            // Fields with no preference counterpart are filled with empty strings, and the first
            // constructor argument is null.
            return new UserInfoData(null, nodeId, UserInfoUtils.getMyselfNodecode(), UserInfoUtils.getMyselfNodename(), UserInfoUtils.getMyselfPicture(), "", "", "", "", UserInfoUtils.getMyselfMobileNo(), UserInfoUtils.getMyselfSignature());
        }
        // For any other id, greenDAO's unique() gives null when no row matches and throws when
        // more than one row has this node id.
        return DBManager.getInstance(context).
                getDaoSession().getUserInfoDataDao().queryBuilder()
                .where(UserInfoDataDao.Properties.Nodeid.eq(nodeId))
                .build().unique();
    }

    /**
     * 获取好友信息
     *
     * @param context
     * @param nodeId
     * @return
     */
    public static FriendInfoData queryFriend(Context context, String nodeId) {

        // Reads only the local friend table and returns null for an id that was never stored;
        // there is no network fallback here.
        return DBManager.getInstance(context).
                getDaoSession().getFriendInfoDataDao().queryBuilder()
                .where(FriendInfoDataDao.Properties.Nodeid.eq(nodeId))
                .build().unique();
    }

    /**
     * 从网络获取用户信息
     *
     * @param context
     * @param nodeId          用户nodeId
     * @param requestCallback 请求回调
     */
    public static void netQuery(Context context, String nodeId, HttpRequestCallback requestCallback) {
        // Unlike queryUser, this always goes to the network and refreshes the local row, so later
        // query calls see the new data.
        ChatRequst.queryUserInfo(context, nodeId, new HttpRequestCallback() {
            @Override
            public void requestSuccess(Object response) throws Exception {
                //保存到数据库
                UserInfoModel modelData = (UserInfoModel) response;
                // A positive result code marks success; the first element of the data list is
                // taken as the user and must be present.
                if (modelData.getResult() > 0) {
                    UserInfoData data = modelData.getData().get(0);
                    // insertOrReplace overwrites any row with the same key, so repeated calls keep
                    // one row per user.
                    DBManager.getInstance(context).getDaoSession().getUserInfoDataDao().insertOrReplace(data);
                    //回调
                    requestCallback.requestSuccess(data);
                } else {
                    // On a non-positive code the caller's callback is never invoked; the server
                    // message is only toasted.
                    ToastUtils.showShort(modelData.getMessage());
                }

            }

            // Transport failures are dropped here, so in that case the caller hears neither
            // success nor failure.
            @Override
            public void requestFail(String errorMsg) throws Exception {

            }
        });
    }

    /**
     * 获取备注或昵称
     *
     * @param remark
     * @param nickname
     * @return
     */
    public static String getRemarkOrNodename(String remark, String nickname) {
        // The literal text "null" also counts as missing. Example: remark "null" with nickname
        // "Amy" gives "Amy", while remark "Boss" gives "Boss".
        return TextUtils.isEmpty(remark) || remark.equals("null") ? nickname : remark;
    }

    /**
     * 获取昵称或则用户名
     *
     * @param nodename
     * @param nodecode
     * @return
     */
    public static String getNickNameOrNodeName(String nodename, String nodecode) {
        // Falls back to nodecode when nodename is null, empty or the string "null".
        return ObjectUtils.isEmpty(nodename) || nodename.equals("null") ? nodecode : nodename;
    }

    /**
     * 获取群成员和群信息并保存到数据库，同时刷新融云的群信息缓存
     *
     * @param context
     * @param groupId
     */
    public static void getGroupInfoAndSaveToLocation(Context context, String groupId) {
        // groupId must parse as an int, or parseInt throws before any request is made; the
        // arguments 1 and 3000 are passed through as given.
        Observable<GroupUserModel> groupUserModelObservable = RetrofitFactory.getChatInstance().queryGroupUser(Integer.parseInt(groupId), 1, 3000);
        Observable<MyGroupModel> myGroupModelObservable = RetrofitFactory.getChatInstance().getMyGroup();
        // merge delivers the two responses separately, in whichever order they arrive, and the
        // handler tells them apart by type. Both subscribing and observing happen on the IO
        // scheduler, so the database writes run off the main thread. An error from either source
        // ends the merged stream and goes to the error consumer.
        Observable.merge(groupUserModelObservable, myGroupModelObservable)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object object) throws Exception {
                        // Member branch: every returned member is upserted into the user table, so
                        // a later query() for a member is answered locally.
                        if (object instanceof GroupUserModel) {
                            GroupUserModel groupUserModel = (GroupUserModel) object;
                            if (groupUserModel.getResult() > 0) {

                                List<UserInfoData> list = groupUserModel.getData().getItem();
                                for (int i = 0; i < list.size(); i++) {
                                    // Each row is written by its own call with no surrounding
                                    // transaction, so a failure partway through leaves the earlier
                                    // members saved.
                                    DBManager.getInstance(context).getDaoSession().getUserInfoDataDao().insertOrReplace(list.get(i));
                                }

                            }

                        }
                        // Group branch: getMyGroup returns all of the user's groups, so the list
                        // is scanned for the one requested id.
                        if (object instanceof MyGroupModel) {
                            MyGroupModel myGroupModel = (MyGroupModel) object;
                            if (myGroupModel.getResult() > 0) {
                                List<GroupInfoData> list = myGroupModel.getData();
                                for (GroupInfoData data : list
                                ) {
                                    String myGroupId = data.getId();
                                    // Only the matching group is stored, and the loop stops at the
                                    // first match.
                                    if (myGroupId.equals(groupId)) {
                                        DBManager.getInstance(context).getDaoSession().getGroupInfoDataDao().insertOrReplace(data);
                                        String grouppicfull = data.getGrouppicfull();
                                        // Pushes the fresh name and picture into RongIM's group
                                        // cache alongside the local row.
                                        RongIM.getInstance().refreshGroupInfoCache(new Group(myGroupId, data.getGroupname(), Uri.parse(grouppicfull)));
                                        break;
                                    }
                                }
                            }
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only the message is logged; the caller gets no signal that the refresh
                        // failed.
                        LogUtils.eTag(throwable.getMessage());
                    }
                });
    }


    /**
     * 获取用户名
     *
     * @return
     */
    public static String getMyselfNodename() {
        // Read by query() to build the signed-in user's own record.
        return SPUtils.getInstance("believe_user_info").getString("node_name", "");
    }

    /**
     * 获取用户昵称
     *
     * @return
     */
    public static String getMyselfNickName() {
        // Not used by query(), which builds the own profile from name, code, picture, mobile
        // number and signature only.
        return SPUtils.getInstance("believe_user_info").getString("nick_name", "");
    }

    /**
     * 获取用户头像
     *
     * @return
     */
    public static String getMyselfPicture() {
        return SPUtils.getInstance("believe_user_info").getString("profile_picture", "");
    }

    /**
     * 获取用户ID
     *
     * @return
     */
    public static String getMyselfNodeid() {
        // Falls back to the literal "2" rather than the empty default the other getters use;
        // query() and both download URLs use whatever this returns.
        return SPUtils.getInstance("believe_user_info").getString("node_id", "2");
    }

    /**
     * 获取用户编号
     *
     * @return
     */
    public static String getMyselfNodecode() {
        // The emoticon directory helpers below name each account's folder after this value.
        return SPUtils.getInstance("believe_user_info").getString("node_code", "");
    }

    /**
     * 获取电话号码
     *
     * @return
     */
    public static String getMyselfMobileNo() {
        // Read by query() as the mobile number of the signed-in user's record.
        return SPUtils.getInstance("believe_user_info").getString("mobile_no", "");
    }

    /**
     * 获取显示名称（备注、昵称或用户名），可附带个性签名
     *
     * @return
     */
    public static String getName(Object data,boolean isNeedSign) {
        String remarks="";
        String nickname="";
        String nodename="";
        String signature="";
        // Anything that is not a FriendInfoData is cast to UserInfoData, so passing any other type
        // throws ClassCastException.
        if (data instanceof FriendInfoData){
            remarks=((FriendInfoData)data).getRemarks();
            nickname=((FriendInfoData)data).getNickname();
            nodename=((FriendInfoData)data).getNodename();
            signature=((FriendInfoData)data).getPersonalsign();
        }else {
            remarks=((UserInfoData)data).getRemarks();
            nickname=((UserInfoData)data).getNickname();
            nodename=((UserInfoData)data).getNodename();
            signature=((UserInfoData)data).getPersonalsign();
        }

        // The order is remark, then nickname, then nodename. Example: empty remark, nickname
        // "null" and nodename "Tom" give "Tom".
        String name = getRemarkOrNodename(remarks,getNickNameOrNodeName(nickname,nodename));
        // With isNeedSign, the signature is appended in parentheses unless it is empty or "null":
        // "Tom" with signature "hi" becomes "Tom(hi)".
        if (isNeedSign)
        return ObjectUtils.isNotEmpty(signature) && !signature.equals("null") ? name + "(" + signature + ")" : name;
        else
            return name;
    }

    /**
     * 获取个性签名
     *
     * @return
     */
    public final static String getMyselfSignature() {
        // Read by query() as the signature of the signed-in user's record.
        return SPUtils.getInstance("believe_user_info").getString("user_signature", "");
    }

    /**
     * 判断用户是否登陆
     *
     * @return
     */
    public static boolean whetherLogin() {
        // Reads the same flag as isLogin, so the two return the same value.
        return SPUtils.getInstance("believe_user_info").getBoolean("whether_login", false);
    }

    /**
     * 自动充值V点
     *
     * @param context
     */
    public static void autoChargeVPoint(final Context context, HttpRequestCallback callback) {
        //先进行Base64解码得到充值链接
        String autoRechareVUrl = new String(EncodeUtils.base64Decode(AppConfig.getConfigRechargeable_code()));
        //可自动充值金额大于0时直接自动充值
        //否则根据商户钱包余额提示去充值
        UserRequest.getAutoChargeAmountV(context, new HttpRequestCallback() {
            // The recharge link is decoded once, before the amount request, and captured by the
            // dialog actions below; it is only opened, through UrlUtils.getDynamicUrl, when the
            // user confirms a dialog.
            @Override
            public void requestSuccess(Object response) throws Exception {
                // A non-positive result code ends the flow with nothing shown, as does a transport
                // failure of this first request.
                GetAutoChargeAmountVModel model = (GetAutoChargeAmountVModel) response;
                if (model.getResult() > 0) {
                    // The amount is compared through its string form. Example: "12.5" leads to
                    // automatic charging, while "0" or "-1" leads to the wallet check.
                    if (Double.parseDouble(model.getData().getAmount().toString()) > 0) {
                        // The loading tip is built cancelable and dismissed in both outcomes of
                        // the charge request.
                        QMUITipDialog qmuiTipDialog = new QMUITipDialog.Builder(context)
                                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                                .setTipWord(context.getResources().getString(R.string.str_automatically_v))
                                .create(true);
                        qmuiTipDialog.show();
                        UserRequest.autoChargeVPoint(context, new HttpRequestCallback() {
                            @Override
                            public void requestSuccess(Object response) throws Exception {
                                qmuiTipDialog.dismiss();
                                FailorSuccessModel model = (FailorSuccessModel) response;
                                int result = model.getResult();
                                // Only a positive result reaches the caller's callback, followed
                                // by a toast of the server message.
                                if (result > 0) {
                                    callback.requestSuccess(model);
                                    ToastUtils.showShort(model.getMessage());
                                } else if (result == -100) {
                                    // Result code -100 gets a confirm dialog that opens the
                                    // decoded link in WebActivity; any other non-positive code
                                    // only toasts the message.
                                    new QMUIDialog.MessageDialogBuilder(context)
                                            .setTitle(context.getResources().getString(R.string.str_v_insufficient_will_rechare_sv_title))
                                            .setMessage(context.getResources().getString(R.string.str_v_insufficient_will_rechare_sv_content))
                                            .addAction(context.getResources().getString(R.string.str_cancel), (dialog, index) -> dialog.dismiss())
                                            .addAction(context.getResources().getString(R.string.str_confirm), (dialog, index) -> {
                                                dialog.dismiss();
                                                Intent webActivityIntent = new Intent(context, WebActivity.class);
                                                webActivityIntent.putExtra("intent_to_web_activity_url", UrlUtils.getDynamicUrl(autoRechareVUrl));
                                                context.startActivity(webActivityIntent);
                                            })
                                            .show();
                                } else {
                                    ToastUtils.showShort(model.getMessage());
                                }

                            }

                            @Override
                            public void requestFail(String errorMsg) throws Exception {
                                // Dismissed on transport failure as well, so the loading tip does
                                // not stay on screen.
                                qmuiTipDialog.dismiss();
                            }
                        });
                    } else {
                        // When the amount is not positive, the wallet response decides which
                        // dialog appears; the caller's callback is never called on this path.
                        BusinessCircleRequest.getPurse(context, new HttpRequestCallback() {
                            @Override
                            public void requestSuccess(Object o) throws Exception {
                                WalletInfo walletInfo = (WalletInfo) o;
                                if (walletInfo.getResult() > 0) {
                                    List<WalletInfo.DataBean> walletInfoData = walletInfo.getData();
                                    // A null or empty wallet list shows no dialog at all.
                                    if (!ObjectUtils.isEmpty(walletInfoData)) {
                                        // Stays "0" when no entry matches, which leads to the web
                                        // recharge dialog.
                                        String bizBalance = "0";
                                        for (WalletInfo.DataBean dataBean : walletInfoData
                                        ) {
                                            // The first entry with pursetype 4 and subid 0
                                            // supplies the balance; every other entry is ignored.
                                            if (dataBean.getPursetype() == 4 && dataBean.getSubid() == 0) {
                                                bizBalance = dataBean.getBalance().toString();
                                                break;
                                            }
                                        }

                                        // A positive balance, say "35.00", offers
                                        // BusinessRechargeActivity; zero or less offers the same
                                        // web link dialog as result code -100.
                                        if (Double.parseDouble(bizBalance) > 0) {
                                            new QMUIDialog.MessageDialogBuilder(context)
                                                    .setTitle(context.getResources().getString(R.string.str_v_insufficient_will_rechare_v_title))
                                                    .setMessage(context.getResources().getString(R.string.str_v_insufficient_will_rechare_v_content))
                                                    .addAction(context.getResources().getString(R.string.str_cancel), (dialog, index) -> dialog.dismiss())
                                                    .addAction(context.getResources().getString(R.string.str_confirm), (dialog, index) -> {
                                                        dialog.dismiss();
                                                        context.startActivity(new Intent(context, BusinessRechargeActivity.class));
                                                    })
                                                    .show();
                                        } else {
                                            new QMUIDialog.MessageDialogBuilder(context)
                                                    .setTitle(context.getResources().getString(R.string.str_v_insufficient_will_rechare_sv_title))
                                                    .setMessage(context.getResources().getString(R.string.str_v_insufficient_will_rechare_sv_content))
                                                    .addAction(context.getResources().getString(R.string.str_cancel), (dialog, index) -> dialog.dismiss())
                                                    .addAction(context.getResources().getString(R.string.str_confirm), (dialog, index) -> {
                                                        dialog.dismiss();
                                                        Intent webActivityIntent = new Intent(context, WebActivity.class);
                                                        webActivityIntent.putExtra("intent_to_web_activity_url", UrlUtils.getDynamicUrl(autoRechareVUrl));
                                                        context.startActivity(webActivityIntent);
                                                    })
                                                    .show();
                                        }
                                    }
                                } else {
                                    // A non-positive wallet result only toasts the server message.
                                    ToastUtils.showShort(walletInfo.getMessage());
                                }
                            }

                            @Override
                            public void requestFail(String s) throws Exception {

                            }
                        });

                    }
                }
            }

            @Override
            public void requestFail(String errorMsg) throws Exception {

            }
        });


    }

    /**
     * 退出登录 跳转到登录注册界面
     */
    public static void exitLogin(Activity activity) {
        // Deletes the cached businessmsg.txt through DataCacheUtils; the QR image is deleted only
        // when the file exists.
        DataCacheUtils.deleteFile(activity, "businessmsg.txt");
        if (FileUtils.isFileExists(MyQrCodeActivity.saveQrCodePath + MyQrCodeActivity.qrName)) {

            FileUtils.delete(MyQrCodeActivity.saveQrCodePath + MyQrCodeActivity.qrName);
        }
        // Clearing the whole user file resets the login flag, ids and profile, so the getters
        // return their defaults afterwards; isFirstOpen's separate file is kept.
        SPUtils.getInstance("believe_user_info").clear();
        // Called after the preferences are cleared, passing false as its only argument.
        PxinHelper.pXinDisconnect(false);
        Intent intent = new Intent(activity, LoginorRegisterActivity.class);
        // Clearing the task (which takes NEW_TASK) means the back button cannot return to screens
        // of the logged-out session, and MainActivity is destroyed with its connections.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * 获取好友列表
     *
     * @param context
     * @param callback
     */
    public static void getFriends(Context context, HttpRequestCallback callback) {

        // The table read runs on an IO thread; ThreadUtils then calls onSuccess on the main
        // thread, where the network fallback and the callback run.
        ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<List<FriendInfoData>>() {
            @Override
            public List<FriendInfoData> doInBackground() throws Throwable {

                return DBManager.getInstance(context).getDaoSession().getFriendInfoDataDao().queryBuilder().list();
            }

            @Override
            public void onSuccess(List<FriendInfoData> result) {
                // An empty table means nothing is cached, so the list comes from the server; that
                // list is passed on but not written to the friend table.
                if (ObjectUtils.isEmpty(result)) {
                    ChatRequst.getMyFriend(context, new HttpRequestCallback() {
                        @Override
                        public void requestSuccess(Object response) throws Exception {
                            MyFriendModel myFriendModel = (MyFriendModel) response;
                            if (myFriendModel.getResult() > 0) {
                                List<FriendInfoData> friendInfoDataList = myFriendModel.getData();
                                callback.requestSuccess(friendInfoDataList);
                            } else {
                                // Here both a non-positive code and a transport failure reach
                                // callback.requestFail.
                                callback.requestFail(myFriendModel.getMessage());
                            }

                        }

                        @Override
                        public void requestFail(String errorMsg) throws Exception {
                            callback.requestFail(errorMsg);
                        }
                    });
                } else {
                    // requestSuccess is declared to throw, so an exception from the caller's
                    // handler is caught and printed inside the task callback.
                    try {
                        callback.requestSuccess(result);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 获取用户信息
     *
     * @param context
     * @param nodeId
     */
    public static void queryUser(Context context, String nodeId, HttpRequestCallback callback) {
        // Reads the table on the calling thread, so a main-thread caller does disk IO there.
        UserInfoData data = DBManager.getInstance(context).
                getDaoSession().getUserInfoDataDao().queryBuilder()
                .where(UserInfoDataDao.Properties.Nodeid.eq(nodeId))
                .build().unique();
        // Goes to the network only when no local row exists; unlike netQuery, the fetched user is
        // handed on without being stored.
        if (ObjectUtils.isEmpty(data)) {
            ChatRequst.queryUserInfo(context, nodeId, new HttpRequestCallback() {
                @Override
                public void requestSuccess(Object response) throws Exception {
                    UserInfoModel userInfoModel = (UserInfoModel) response;
                    if (userInfoModel.getResult() > 0) {
                        callback.requestSuccess(userInfoModel.getData().get(0));
                    } else {
                        // A non-positive result code is reported through requestFail with the
                        // server message; transport failures below are not passed on.
                        callback.requestFail(userInfoModel.getMessage());
                    }
                }

                @Override
                public void requestFail(String errorMsg) throws Exception {

                }
            });
        } else {
            try {
                callback.requestSuccess(data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取指定群信息
     *
     * @param context
     * @param targetId
     */
    public static void queryGroup(Context context, String targetId, HttpRequestCallback callback) {
        // Looks up the cached group by id first; a hit is returned synchronously through the
        // callback.
        GroupInfoData data = DBManager.getInstance(context).getDaoSession().
                getGroupInfoDataDao().queryBuilder()
                .where(GroupInfoDataDao.Properties.Id.eq(targetId))
                .build().unique();
        if (ObjectUtils.isEmpty(data)) {
            // On a miss the full group list is fetched and scanned; nothing from it is saved to
            // the table here.
            ChatRequst.getMyGroup(context, new HttpRequestCallback() {
                @Override
                public void requestSuccess(Object response) throws Exception {
                    MyGroupModel groupModel = (MyGroupModel) response;
                    if (groupModel.getResult() > 0) {
                        List<GroupInfoData> groupInfoDatas = groupModel.getData();
                        if (!ObjectUtils.isEmpty(groupInfoDatas)) {
                            for (GroupInfoData groupInfoData : groupInfoDatas
                            ) {
                                String id = groupInfoData.getId();
                                // If no group has the requested id, or the result code is not
                                // positive, the callback is never called.
                                if (id.equals(targetId)) {
                                    callback.requestSuccess(groupInfoData);
                                    break;
                                }
                            }
                        }
                    }
                }

                @Override
                public void requestFail(String errorMsg) throws Exception {

                }
            });
        } else {
            try {
                callback.requestSuccess(data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 查询账单消息
     *
     * @param context
     * @param sequeceId
     * @return
     */
    public static SendBean queryBillingMsg(Context context, String sequeceId) {
        // Sequence_Id is expected to be unique: unique() returns null when it is absent and throws
        // when several rows match.
        return DBManager.getInstance(context).getDaoSession().getSendBeanDao().queryBuilder()
                .where(SendBeanDao.Properties.Sequence_Id.eq(sequeceId))
                .build().unique();
    }

    /**
     * 插入账单消息
     *
     * @param context
     * @param sendBean
     */
    public static void insertBillingMsg(Context context, SendBean sendBean) {
        // insertOrReplace works on the entity's key, so inserting the same message again
        // overwrites it.
        DBManager.getInstance(context).getDaoSession().getSendBeanDao().insertOrReplace(sendBean);
    }

    /**
     * 删除账单消息
     *
     * @param context
     * @param sendBean
     */
    public static void deleteBillingMsg(Context context, SendBean sendBean) {
        // greenDAO deletes by the entity's key, so the bean passed in must carry its key.
        DBManager.getInstance(context).getDaoSession().getSendBeanDao().delete(sendBean);
    }

    /**
     * 查询所有账单消息
     *
     * @param context
     * @return
     */
    public static List<SendBean> queryAllBellingMsg(Context context) {
        // Returns every stored billing message, with no filter or ordering.
        return DBManager.getInstance(context).getDaoSession().getSendBeanDao()
                .loadAll();
    }

    /**
     * 表情目录
     *
     * @param context
     * @return
     */
    public static String getEmoticonsRootDir(Context context) {
        // Each account gets its own subtree, named after its node code, under the app's private
        // files directory.
        return context.getFilesDir() + "/beEmoticons/" + UserInfoUtils.getMyselfNodecode();
    }

    /**
     * 我的表情收藏目录
     *
     * @param context
     * @return
     */
    public static String getMyCollectEmoticonsTabDir(Context context) {
        // Collected single emoticons live in a collectionTab folder inside the account root; the
        // trailing slash lets a file name be appended directly.
        return context.getFilesDir() + "/beEmoticons/" + UserInfoUtils.getMyselfNodecode() + "/collectionTab/";
    }

    /**
     * 获取我的收藏表情的完整路径
     *
     * @param context
     * @param emoName
     * @return
     */
    public static String getMyCollectEmoticonsFilePath(Context context, String emoName) {
        // Example: emoName "15" gives <files>/beEmoticons/<code>/collectionTab/15.gif;
        // downloadEmoSingle passes the emoticon id as the name.
        return getMyCollectEmoticonsTabDir(context) + emoName + ".gif";
    }

    /**
     * 获取表情标签文件夹
     *
     * @param context
     * @param tabName
     * @return
     */
    public static String getEmoticonsTabDir(Context context, String tabName) {
        // The trailing slash lets downloadEmoticons append "<id>.zip" directly: id 7 gives
        // .../beEmoticons/<code>/7/7.zip, and the pack unzips into .../7/.
        return getEmoticonsRootDir(context) + "/" + tabName + "/";
    }


    /**
     * H5配置目录
     *
     * @param context
     * @return
     */
    public static String getH5ConfigDir(Context context) {
        // Unlike the emoticon paths, this folder does not include the node code.
        return context.getFilesDir() + "/h5Config";
    }

    /**
     * H5配置通用文件目录
     *
     * @param context
     * @return
     */
    public static String getH5ConfigCommonDir(Context context) {
        // getH5ConfigLocalUrlOrOnLineUrl serves local pages only when this folder exists.
        return context.getFilesDir() + "/h5Config/Scripts";
    }

    /**
     * 下载单品表情
     *
     * @param context
     * @param emoticonsBean
     * @param position
     */
    public static void downloadEmoSingle(Context context, EmoticonsBean emoticonsBean, int position,
                                         DownloadProgressButton downloadProgressButton, SingleEmoticonsAdapter singleEmoticonsAdapter) {
        int id = emoticonsBean.getId();
        // The URL carries the emoticon id and the signed-in node id as query parameters on the
        // base from RetrofitFactory.getModel().
        String downloadPath = RetrofitFactory.getModel() + "/Home/DownloadEmoticon?id=" + id + "&nodeid=" + UserInfoUtils.getMyselfNodeid();
        // The GIF is written straight to its final collected path, so a partial file there has to
        // be removed on pause or error.
        String emoticonsFilePath = getMyCollectEmoticonsFilePath(context, String.valueOf(id));
        // The bean's size drives the progress percentage; a null or non-numeric size makes
        // parseFloat throw before anything starts.
        float fileSize = Float.parseFloat(emoticonsBean.getFilesize());
        if (downloadProgressButton != null) {
            downloadProgressButton.setCurrentText(context.getResources().getString(R.string.str_downloading));
        }
        // context must be an AppCompatActivity or the cast throws; RxPermissions emits one
        // Boolean, true only when both storage permissions are granted.
        new RxPermissions((AppCompatActivity) context).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    // setPath with false treats the path as the file itself, and the tag records
                    // that same path.
                    FileDownloader.getImpl().create(downloadPath)
                            .setPath(emoticonsFilePath, false)
                            .setTag(emoticonsFilePath)
                            .setListener(new FileDownloadListener() {
                                @Override
                                protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                                    //初始化状态
                                    if (downloadProgressButton != null) {
                                        downloadProgressButton.setState(DownloadProgressButton.STATE_DOWNLOADING);
                                    }
                                }

                                @Override
                                protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                                    LogUtils.e("表情单品下载进度:" + soFarBytes, "表情单品总进度:" + totalBytes);
                                    if (downloadProgressButton != null) {
                                        // The percentage uses the bean's size, not totalBytes,
                                        // with float division because fileSize is a float: 512
                                        // bytes of 2048 gives 512 / 2048 * 100 = 25.
                                        downloadProgressButton.setProgressText(context.getResources().getString(R.string.str_downloading), soFarBytes / fileSize * 100.0F);
                                    }
                                }

                                @Override
                                protected void completed(BaseDownloadTask task) {
                                    LogUtils.e("单品下载完成", task.getUrl());
                                    //发布下载完成事件
                                    EmoticonsDownloadFinishEvent emoticonsDownloadFinishEvent = new EmoticonsDownloadFinishEvent();
                                    emoticonsDownloadFinishEvent.setEmoSingle(true);
                                    emoticonsDownloadFinishEvent.setEmoticonsPath(emoticonsFilePath);
                                    //已经下载的表情id数据变化事件（在表情库界面用到）
                                    EventBus.getDefault().post(new EmoticonsBeanChangeEvent(id, true));
                                    EventBus.getDefault().post(emoticonsDownloadFinishEvent);
                                    // The row is redrawn only when an adapter was supplied; this
                                    // handler does not switch the button to a finished state.
                                    if (singleEmoticonsAdapter != null) {
                                        singleEmoticonsAdapter.notifyItemChanged(position);
                                    }


                                }

                                @Override
                                protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                                    //暂停时删除未下载完的文件
                                    FileUtils.delete(emoticonsFilePath);

                                }

                                @Override
                                protected void error(BaseDownloadTask task, Throwable e) {
                                    ToastUtils.showShort(context.getResources().getString(R.string.str_download_fail));

                                    // Removes the partial download so no broken GIF stays at the
                                    // collected path.
                                    FileUtils.delete(emoticonsFilePath);

                                    if (singleEmoticonsAdapter != null) {
                                        // The bean is reset only in the adapter case; without an
                                        // adapter its fields keep their previous values.
                                        emoticonsBean.setIsdownload(0);
                                        emoticonsBean.setPrice("0");
                                        singleEmoticonsAdapter.notifyItemChanged(position);
                                    }
                                }

                                @Override
                                protected void warn(BaseDownloadTask task) {

                                }
                            }).start();
                }
            }
        });
    }


    /**
     * 下载表情包
     *
     * @param context
     * @param emoticonsBean
     * @param position
     * @param downloadProgressButton
     * @param emoticonsAdapter
     */
    public static void downloadEmoticons(Context context, EmoticonsBean emoticonsBean, int position,
                                         DownloadProgressButton downloadProgressButton, EmoticonsAdapter emoticonsAdapter) {

        int id = emoticonsBean.getId();

        String nodeId = UserInfoUtils.getMyselfNodeid();
        //下载地址
        String downloadPath = RetrofitFactory.getModel() + "/Home/DownloadEmoticon?id=" + id + "&nodeid=" + nodeId;
        // The pack's tab folder is both the download location and the unzip target; the ZIP sits
        // inside it until extraction.
        String emoticonsFilePath = getEmoticonsTabDir(context, String.valueOf(id));
        String filePath = emoticonsFilePath + id + ".zip";
        float fileSize = Float.parseFloat(emoticonsBean.getFilesize());
        if (downloadProgressButton != null) {
            downloadProgressButton.setCurrentText(context.getResources().getString(R.string.str_downloading));
        }
        //先申请读写SD卡权限
        new RxPermissions((AppCompatActivity) context).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    // FileDownloader writes the ZIP to filePath; unlike the single download, no
                    // tag is set.
                    FileDownloader.getImpl().create(downloadPath)
                            .setPath(filePath, false)
                            .setListener(new FileDownloadListener() {
                                @Override
                                protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                                    //初始化状态
                                    if (downloadProgressButton != null) {
                                        downloadProgressButton.setState(DownloadProgressButton.STATE_DOWNLOADING);
                                    }
                                }

                                @Override
                                protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                                    // Logs the bean's size as the total, not the totalBytes the
                                    // library reports.
                                    LogUtils.e("表情包下载进度:" + soFarBytes, "表情包总进度:" + fileSize);
                                    if (downloadProgressButton != null) {
                                        downloadProgressButton.setProgressText(context.getResources().getString(R.string.str_downloading), soFarBytes / fileSize * 100.0F);
                                    }
                                }

                                @Override
                                protected void completed(BaseDownloadTask task) {
                                    LogUtils.e("表情包下载完成", task.getUrl());
                                    try {
                                        // Every entry is checked first, so an entry whose
                                        // canonical path leaves the folder raises IOException
                                        // before unzipFile writes anything.
                                        checkZipEntries(filePath, emoticonsFilePath);
                                        ZipUtils.unzipFile(filePath, emoticonsFilePath);
                                        //删除压缩包
                                        FileUtils.delete(filePath);
                                        //解压成功，发布下载成功事件
                                        EmoticonsDownloadFinishEvent emoticonsDownloadFinishEvent = new EmoticonsDownloadFinishEvent();
                                        // false marks a pack, so listeners receive the folder path
                                        // rather than a single file.
                                        emoticonsDownloadFinishEvent.setEmoSingle(false);
                                        emoticonsDownloadFinishEvent.setEmoticonsPath(emoticonsFilePath);
                                        //已经下载的表情id数据变化事件（在表情库界面用到）
                                        EventBus.getDefault().post(new EmoticonsBeanChangeEvent(id, false));
                                        EventBus.getDefault().post(emoticonsDownloadFinishEvent);

                                    } catch (IOException e) {
                                        // On IOException the ZIP is deleted and a toast shown; no
                                        // completion events are posted.
                                        FileUtils.delete(filePath);
                                        ToastUtils.showShort("解压表情包出错");

                                    } finally {
                                        // The finally block runs after both outcomes, setting the
                                        // button to the finished state with the remove label and
                                        // redrawing the row.
                                        if (downloadProgressButton != null) {
                                            downloadProgressButton.setState(DownloadProgressButton.STATE_FINISH);
                                            downloadProgressButton.setCurrentText(context.getResources().getString(R.string.str_remove_emoticon));
                                        }
                                        if (emoticonsAdapter != null) {
                                            emoticonsAdapter.notifyItemChanged(position);
                                        }
                                    }

                                }

                                @Override
                                protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                                    // Pausing only logs; the partial ZIP stays in place.
                                    LogUtils.e("暂停下载", task.getUrl());
                                }

                                @Override
                                protected void error(BaseDownloadTask task, Throwable e) {
                                    LogUtils.e("下载错误", e.getMessage());
                                    ToastUtils.showShort(context.getResources().getString(R.string.str_download_fail));
                                    // Deletes the whole tab folder, including any partial ZIP,
                                    // then puts the button back to its download label.
                                    FileUtils.delete(emoticonsFilePath);
                                    if (downloadProgressButton != null) {
                                        downloadProgressButton.setState(DownloadProgressButton.STATE_NORMAL);
                                        downloadProgressButton.setCurrentText(context.getResources().getString(R.string.str_download));
                                    }

                                    if (emoticonsAdapter != null) {
                                        emoticonsBean.setIsdownload(0);
                                        emoticonsBean.setPrice("0");
                                        emoticonsAdapter.notifyItemChanged(position);
                                    }
                                }

                                @Override
                                protected void warn(BaseDownloadTask task) {

                                }
                            }).start();

                }
            }
        });
    }


    /**
     * 判断指定的nodeId费率是否已更改
     *
     * @param context
     * @param nodeId
     * @return
     */
    public static RateData queryRateIsModify(Context context, String nodeId) {
        // Only returns the stored rate row for the node id, or null; any comparison is left to the
        // caller.
        return DBManager.getInstance(context).
                getDaoSession().getRateDataDao().queryBuilder()
                .where(RateDataDao.Properties.Nodeid.eq(nodeId))
                .build().unique();
    }


    /**
     * 下载H5资源
     *
     * @param context
     * @param h5ConfigStr
     */
    public static void downloadH5Files(Context context, String h5ConfigStr) {

        //使用队列方式进行下载
        FileDownloadQueueSet queueSet = new FileDownloadQueueSet(new FileDownloadListener() {

            @Override
            protected void warn(BaseDownloadTask task) {

            }

            // One listener serves every task in the queue; each task's own path and tag tell it
            // where to unzip and which config to save.
            @Override
            protected void completed(BaseDownloadTask task) {
                // Because the path was set as a directory, getPath returns the h5Config folder and
                // getTargetFilePath returns the ZIP the library named inside it.
                String dir = task.getPath();
                String filePath = task.getTargetFilePath();
                LogUtils.e("H5文件目录", dir);
                LogUtils.e("H5压缩文件绝对路径", filePath);

                //解压下载的Online文件
                try {
                    // Entries are checked against the h5Config folder before unzipping; a failure
                    // deletes the ZIP and returns before any config row is written.
                    checkZipEntries(filePath, dir);
                    ZipUtils.unzipFile(filePath, dir);
                    FileUtils.delete(filePath);
                } catch (IOException e) {
                    e.printStackTrace();
                    FileUtils.delete(filePath);
                    return;
                }

                // 把任务上绑定的配置插入数据库
                H5ConfigData h5ConfigData = (H5ConfigData) task.getTag();
                // The row is written only after a successful unzip, so a failed bundle keeps its
                // old version in the table and is downloaded again the next time this runs.
                CommonDBManager.getInstance(context).getDaoSession().getH5ConfigDataDao().insertOrReplace(h5ConfigData);

            }

            @Override
            protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                // Failures are only logged, and no row is written for that task.
                LogUtils.e("h5下载失败", e.getMessage());
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void retry(final BaseDownloadTask task, final Throwable ex, final int retryingTimes, final int soFarBytes) {

            }

            @Override
            protected void blockComplete(BaseDownloadTask task) {

            }
        });

        // A null or empty config string does nothing, and the listener above is then never used.
        if (!TextUtils.isEmpty(h5ConfigStr)) {
            List<BaseDownloadTask> tasks = new ArrayList<>();
            // The DAO is obtained on the calling thread and then used from the background task.
            H5ConfigDataDao h5ConfigDataDao = CommonDBManager.getInstance(context).getDaoSession().getH5ConfigDataDao();

            ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Void>() {
                @Override
                public Void doInBackground() throws Throwable {
                    // Parsing happens on the IO thread; malformed JSON throws there and ends in
                    // onFail.
                    List<H5ConfigData> h5ConfigDataList = new Gson().fromJson(h5ConfigStr, new TypeToken<List<H5ConfigData>>() {
                    }.getType());
                    for (int i = 0; i < h5ConfigDataList.size(); i++) {
                        H5ConfigData h5ConfigData = h5ConfigDataList.get(i);

                        //保存本地路径，用于页面加载的时候拼接配置文件路径使用
                        String h5Dir = UserInfoUtils.getH5ConfigDir(context);
                        String onlineUrl = h5ConfigData.getDownurl();

                        // The folder name is the file name up to its first dot: a URL ending
                        // /bundles/shop.v2.zip gives shop.v2.zip, then shop. A name with no dot
                        // makes substring throw, which ends the whole loop in onFail.
                        String h5ZipFileName = onlineUrl.substring(onlineUrl.lastIndexOf("/") + 1);
                        String h5Dirctory = h5ZipFileName.substring(0, h5ZipFileName.indexOf("."));

                        LogUtils.e("zipDirName", h5Dirctory);
                        // localPath is set on the parsed config so it reaches the table through
                        // the task tag once the bundle is unzipped.
                        h5ConfigData.setLocalPath(h5Dir + File.separator + h5Dirctory + File.separator + "index.html");
                        //先判断有没有，及版本号是否一致，一致就不下载
                        H5ConfigData h5Config = h5ConfigDataDao.queryBuilder()
                                .where(H5ConfigDataDao.Properties.Name.eq(h5ConfigData.getName()))
                                .build().unique();
                        // Bundles are matched by name: a stored row with the same version is
                        // skipped, while a different version or no row at all schedules a
                        // download.
                        if (h5Config != null) {
                            if (!h5Config.getVersion().equals(h5ConfigData.getVersion())) {
                                //把配置绑定到任务上，下载完成后用于写入数据库
                                BaseDownloadTask fileDownloadTask = FileDownloader.getImpl().create(onlineUrl).setPath(h5Dir, true).setTag(h5ConfigData);
                                tasks.add(fileDownloadTask);
                            }
                        } else {
                            BaseDownloadTask fileDownloadTask = FileDownloader.getImpl().create(onlineUrl).setPath(h5Dir, true).setTag(h5ConfigData);
                            tasks.add(fileDownloadTask);
                        }
                    }

                    // The queue starts only when at least one bundle needs fetching;
                    // downloadTogether runs the tasks in parallel, and each gets one automatic
                    // retry.
                    if (!tasks.isEmpty()) {
                        queueSet.disableCallbackProgressTimes(); // 队列任务只关心每个任务是否完成，不需要回调progress
                        queueSet.setAutoRetryTimes(1);
                        queueSet.downloadTogether(tasks);
                        queueSet.start();
                    }
                    return null;
                }

                @Override
                public void onSuccess(Void result) {

                }

                @Override
                public void onFail(Throwable t) {
                    // Receives anything thrown in doInBackground, such as a parse error or a URL
                    // without a dot, and only logs it.
                    LogUtils.e("h5下载", t.getMessage());
                }
            });
        }
    }

    /**
     * 检查压缩包内所有条目解压后都位于目标目录内
     *
     * @param zipFilePath
     * @param destDirPath
     * @throws IOException
     */
    private static void checkZipEntries(String zipFilePath, String destDirPath) throws IOException {
        // The trailing separator stops a sibling folder from passing the prefix test: with
        // destination /files/h5Config, an entry resolving to /files/h5Configx/a fails.
        String destDir = new File(destDirPath).getCanonicalPath() + File.separator;
        ZipFile zipFile = new ZipFile(zipFilePath);
        try {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                // Each entry name is resolved against the destination and canonicalised, which
                // collapses .. segments and symbolic links. Example: destination /f/7 and entry
                // ../8/a.gif give /f/8/a.gif/, which does not start with /f/7/. An entry that
                // resolves to the destination itself still passes, since both sides end with the
                // separator.
                String target = new File(destDirPath, name).getCanonicalPath() + File.separator;
                if (!target.startsWith(destDir)) {
                    // Throwing stops the caller before its unzip; both callers catch IOException
                    // and delete the archive.
                    throw new IOException("Zip entry outside target directory: " + name);
                }
            }
        } finally {
            // Closed in finally so the archive is released even when an entry is rejected, and the
            // caller can then delete the file.
            zipFile.close();
        }
    }

    /**
     * 判断h5是否有本地文件，没有返回在线地址，有就拼接到本地
     * @param onlineUrl
     * @return
     */
    public static String getH5ConfigLocalUrlOrOnLineUrl(Context context,String onlineUrl){
        // Looks up by the stored online URL, not by name; rows exist only for bundles whose unzip
        // succeeded.
        H5ConfigData localH5Config = CommonDBManager.getInstance(context).getDaoSession().getH5ConfigDataDao().queryBuilder()
                .where(H5ConfigDataDao.Properties.Onlineurl.eq(onlineUrl))
                .build().unique();

        if (localH5Config != null) {
            // The local page is used only when the shared Scripts folder exists; the bundle's own
            // index.html is not checked.
            if (FileUtils.isFileExists(UserInfoUtils.getH5ConfigCommonDir(context))){
                onlineUrl= "file://"+localH5Config.getLocalPath();
            }
        }
        return onlineUrl;
    }

}
