/*
 * Connects the app to RongIM and keeps its local chat data in step with the server. rongConnect
 * first starts two background fetches, one for friends and one for groups. Each wipes and refills
 * a local database table and pushes names and avatars into RongIM's user or group cache. It then
 * connects with the token stored in the "believe_user_info" preferences. The fetches run apart
 * from the connect call and from each other, so the callback says nothing about whether they have
 * finished. After a successful connect, each comma-separated public service code from AppConfig is
 * subscribed before the caller hears of success.
 */
package com.sh.believe.module.chat;

import android.content.Context;
import android.net.Uri;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.sh.believe.greendao.DBManager;
import com.sh.believe.greendao.FriendInfoDataDao;
import com.sh.believe.greendao.UserInfoDataDao;
import com.sh.believe.module.chat.db.FriendInfoData;
import com.sh.believe.module.chat.db.GroupInfoData;
import com.sh.believe.module.chat.db.UserInfoData;
import com.sh.believe.network.HttpRequestCallback;
import com.sh.believe.network.RetrofitFactory;
import com.sh.believe.util.AppConfig;
import com.sh.believe.util.UserInfoUtils;

import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

public class PxinHelper {

    public static void rongConnect(final Context context, final HttpRequestCallback callback) {
        setUpFriendInfoToLocation(context);

        setUpMyGroupInfoToLocation(context);

        String token = SPUtils.getInstance("believe_user_info").getString("rong_cloud_login_token");
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                // Every caller callback is wrapped, so an exception thrown by the caller's handler
                // is only printed and does not escape into the SDK callback.
                try {
                    callback.requestFail("Token错误");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(String s) {
                try {
                    // The configured value is base64. Its decoded text is split on commas. If
                    // decoding or subscribing throws, requestSuccess is skipped and the error is
                    // only printed.
                    String Publiccode = new String(EncodeUtils.base64Decode(AppConfig.getConfigPubliccode()));
                    subscribePublicService(Publiccode);
                    callback.requestSuccess("Success");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                try {
                    callback.requestFail(errorCode + "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                LogUtils.e(errorCode.getValue());
            }
        });
    }

    /**
     * Both subscription and observation run on the io scheduler, so all database writes happen off
     * the main thread. The friend table is cleared only inside the success handler, so a failed
     * request leaves the stored friends as they were.
     */
    private static void setUpFriendInfoToLocation(final Context context) {

        RetrofitFactory.getChatInstance()
                .getMyFriend()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(model -> {

                    FriendInfoDataDao friendInfoDataDao = DBManager.getInstance(context).getDaoSession().getFriendInfoDataDao();
                    friendInfoDataDao.deleteAll();

                    UserInfoDataDao userInfoDataDao = DBManager.getInstance(context).getDaoSession().getUserInfoDataDao();
                    // The user's own profile is stored beside the friends, with empty strings for
                    // the four fields that only friends carry.
                    UserInfoData myself = new UserInfoData(null,
                            UserInfoUtils.getMyselfNodeid(),
                            UserInfoUtils.getMyselfNodecode(),
                            UserInfoUtils.getMyselfNodename(),
                            UserInfoUtils.getMyselfPicture(),
                            "",
                            "",
                            "",
                            "",
                            UserInfoUtils.getMyselfMobileNo(),
                            UserInfoUtils.getMyselfSignature());

                    userInfoDataDao.insertOrReplace(myself);

                    for (FriendInfoData datum : model.getData()) {
                        UserInfoData user = new UserInfoData(null,
                                datum.getNodeid(),
                                datum.getNodecode(),
                                datum.getNodename(),
                                datum.getAppphoto(),
                                datum.getGradename(),
                                datum.getGradeid(),
                                datum.getNickname(),
                                datum.getRemarks(),
                                datum.getMobileno(),
                                datum.getPersonalsign());
                        // The user table is never cleared, only overwritten by insertOrReplace, so
                        // users who are no longer friends keep their rows there.
                        userInfoDataDao.insertOrReplace(user);

                        friendInfoDataDao.insertOrReplace(datum);

                        // The cached display name comes from UserInfoUtils.getName(datum, true),
                        // so chat screens can show something other than the raw node name.
                        RongIM.getInstance()
                                .refreshUserInfoCache(new UserInfo(datum.getNodeid(), UserInfoUtils.getName(datum, true), Uri.parse(datum.getAppphoto())));
                    }
                }, throwable -> LogUtils.e(throwable.getMessage()));
    }

    /**
     * Follows the same pattern as the friend sync: the group table is wiped and refilled on an io
     * thread, and each group's name and picture go into RongIM's group cache.
     */
    private static void setUpMyGroupInfoToLocation(final Context context) {

        RetrofitFactory.getChatInstance()
                .getMyGroup()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(model -> {

                    DBManager.getInstance(context).getDaoSession().getGroupInfoDataDao().deleteAll();

                    for (GroupInfoData group : model.getData()) {

                        DBManager.getInstance(context).getDaoSession().getGroupInfoDataDao().insertOrReplace(group);

                        RongIM.getInstance()
                                .refreshGroupInfoCache(new Group(group.getId(), group.getGroupname(), Uri.parse(group.getGrouppicfull())));
                    }

                }, throwable -> LogUtils.e(throwable.getMessage()));
    }

    /**
     * Each comma-separated code is subscribed as an app public service. Both outcomes are ignored,
     * and a code is skipped when there is no RongIM instance.
     */
    private static void subscribePublicService(String Publicodes) {
        String[] split = Publicodes.split(",");
        for (String publicCode : split) {
            if (RongIM.getInstance() != null) {
                RongIM.getInstance().subscribePublicService(Conversation.PublicServiceType.APP_PUBLIC_SERVICE, publicCode,
                        new RongIMClient.OperationCallback() {
                            @Override
                            public void onSuccess() {
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {
                            }
                        });
            }
        }
    }

    /**
     * True only disconnects the session; false calls logout.
     */
    public static void pXinDisconnect(boolean isHsaReceivePushMessage) {
        if (isHsaReceivePushMessage) {
            RongIM.getInstance().disconnect();
        } else {
            RongIM.getInstance().logout();
        }
    }
}
