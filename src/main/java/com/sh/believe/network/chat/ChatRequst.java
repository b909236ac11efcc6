/*
 * Turns calls on the chat service returned by RetrofitFactory.getChatInstance() into subscribed
 * RxJava requests whose results arrive on the Android main thread. Most public methods build an
 * untyped Observable and hand it to singleRequest. singleRequest runs it on the io scheduler, ties
 * it to the caller's lifecycle until ON_DESTROY, and reports to an HttpRequestCallback, showing
 * toasts on failure. The emoticon, TCP-config and batch-removal methods instead use typed
 * observables with an RxSubscriber built around the Context as an AppCompatActivity, and report to
 * a ModelCallback. Progress display and error handling are then left to that subscriber. No fields
 * exist, so nothing is shared between calls.
 */
package com.sh.believe.network.chat;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.sh.believe.R;
import com.sh.believe.module.addressbook.bean.BatchRemoveGroupUserBean;
import com.sh.believe.module.chat.bean.BuyEmoticonsBean;
import com.sh.believe.module.chat.bean.EmoticonsBean;
import com.sh.believe.module.chat.bean.EmoticonsDetailBean;
import com.sh.believe.module.chat.bean.TCPServerConfigBean;
import com.sh.believe.network.ExceptionHandle;
import com.sh.believe.network.HttpRequestCallback;
import com.sh.believe.network.ModelCallback;
import com.sh.believe.network.RetrofitFactory;
import com.sh.believe.network.normal.BaseResponse;
import com.sh.believe.network.normal.RxSubscriber;
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Every member is static. The Context given to any method has to be an object of a more specific
 * type: singleRequest and moreRequest cast it to LifecycleOwner, and the typed methods cast it to
 * AppCompatActivity. A wrong type fails with ClassCastException before the observable is
 * subscribed.
 */
public class ChatRequst {
    /**
     * 单个请求
     *
     * @param context  Context
     * @param observer 被观察者
     */
    private static void singleRequest(Context context, Observable<?> observer, HttpRequestCallback callback) {
        // A fresh provider is made for each call from the owner. bindUntilEvent below then
        // disposes the subscription once that owner reaches ON_DESTROY, so neither consumer runs
        // for a request still in flight after destruction.
        LifecycleProvider<Lifecycle.Event> provider = AndroidLifecycle.createLifecycleProvider((LifecycleOwner) context);
        // Order matters here. subscribeOn moves the network work to the io pool, and observeOn
        // moves both consumers onto the main thread. That is why the callback and the toasts may
        // touch views.
        observer.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(provider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object response) throws Exception {
                        // Runs once per emitted item and receives the raw Object. The callback has
                        // to cast it to whatever type the chat service method produces, and a
                        // wrong cast is only caught at run time.
                        callback.requestSuccess(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // The callback hears of the failure first, with the Throwable's message.
                        // That message is null for exceptions created without one. The toasts
                        // below follow no matter what the callback did.
                        callback.requestFail(e.getMessage());
                        // Connectivity is checked at failure time. An offline device therefore
                        // gets the disconnect toast in addition to any mapped toast below, which
                        // can mean two toasts for one failure.
                        if (!NetworkUtils.isConnected()) {
                            ToastUtils.showShort(context.getResources().getString(R.string.str_network_disconnect));
                        }
                        // ExceptionHandle maps the Throwable to a code and a user-facing message.
                        // Only codes other than UNKNOWN produce a toast, so unmapped errors reach
                        // the user only through the callback and the connectivity toast.
                        ExceptionHandle.ResponeThrowable responeThrowable = ExceptionHandle.handleException(e);
                        int errorCode = responeThrowable.code;
                        if(errorCode != ExceptionHandle.UNKNOWN){
                            ToastUtils.showShort(responeThrowable.message);
                        }
                    }
                });
    }

    /**
     * @param context Context
     * @param source1 被观察者
     * @param source2 被观察者
     */
    private static void moreRequest(Context context, Observable<?> source1, Observable<?> source2, HttpRequestCallback callback) {
        // Uses the same owner cast and ON_DESTROY binding as singleRequest, so the same Context
        // requirement applies.
        LifecycleProvider<Lifecycle.Event> provider = AndroidLifecycle.createLifecycleProvider((LifecycleOwner) context);
        // merge subscribes to both sources at once and forwards items as each arrives.
        // requestSuccess therefore runs once per response in completion order, not source order.
        // If either source errors, the merged stream ends and anything still coming from the other
        // source is dropped.
        Observable.merge(source1, source2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(provider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object response) throws Exception {
                        callback.requestSuccess(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // Unlike singleRequest, a failure here shows no toast and skips
                        // ExceptionHandle; only the callback learns of it.
                        callback.requestFail(e.getMessage());
                    }
                });
    }

    /**
     * 脸信的登录
     *
     * @param userName 用户名（注册用户名）
     * @param callback 请求服务器回调
     */
    public static void pxingLogin(Context context, String userName, HttpRequestCallback callback) {
        // The raw Observable type drops the response type, so the compiler cannot check what
        // requestSuccess later receives. The same holds for every wrapper that goes through
        // singleRequest.
        Observable singleObserver = RetrofitFactory.getChatInstance().pxinglogin(userName);
        singleRequest(context, singleObserver, callback);
    }

    /**
     * 获取达人首页浏览或点赞信息
     *
     * @param context
     * @param darenId  达人的id
     * @param operator 操作类型
     * @param callback
     */
    public static void getDarenBrowseOrPraise(Context context, String darenId, int operator, HttpRequestCallback callback) {
        // darenId and operator go unchanged to getDarnHomeBrowseOrPraise. No value of operator is
        // checked or mapped here.
        Observable singleObserver = RetrofitFactory.getChatInstance().getDarnHomeBrowseOrPraise(darenId, operator);
        singleRequest(context, singleObserver, callback);
    }

    /**
     * 视频点赞及浏览操作
     *
     * @param context
     * @param fileId    视频Id
     * @param operation 操作类型
     * @param callback
     */
    public static void getBrowseOrPraiseVideo(Context context, int fileId, int operation, int page, HttpRequestCallback callback) {
        // Arguments go to the service in the order fileId, operation, page. All three are int, so
        // a mix-up in a caller still compiles.
        Observable singleObserver = RetrofitFactory.getChatInstance().getBrowseOrPraiseVideo(fileId, operation, page);
        singleRequest(context, singleObserver, callback);
    }

    /**
     * 获取达人知识列表
     *
     * @param context
     * @param page
     * @param darenId
     * @param pageSize
     */
    public static void getKnowledge(Context context, int page, int darenId, int pageSize, HttpRequestCallback callback) {
        // Arguments are forwarded in the order page, darenId, pageSize. Because all three are int,
        // swapping darenId and pageSize would still compile and silently change the request.
        Observable singleObserver = RetrofitFactory.getChatInstance().getKnowledge(page, darenId, pageSize);
        singleRequest(context, singleObserver, callback);
    }

    /**
     * 知识付费
     *
     * @param context
     * @param id
     * @param callback
     */
    public static void knowledgePay(Context context, int id, HttpRequestCallback callback) {
        Observable singleObserver = RetrofitFactory.getChatInstance().knowledgePay(id);
        singleRequest(context, singleObserver, callback);
    }

    /**
     * 我的好友
     *
     * @param context
     * @param callback
     */
    public static void getMyFriend(Context context, HttpRequestCallback callback) {
        Observable singleObserver = RetrofitFactory.getChatInstance().getMyFriend();
        singleRequest(context, singleObserver, callback);
    }

    /**
     * 我的群组
     *
     * @param context
     * @param callback
     */
    public static void getMyGroup(Context context, HttpRequestCallback callback) {
        Observable singleObserver = RetrofitFactory.getChatInstance().getMyGroup();
        singleRequest(context, singleObserver, callback);
    }

    /**
     * 查询好友
     *
     * @param context
     * @param keyWord
     * @param callback
     */
    public static void queryFriend(Context context, String keyWord, HttpRequestCallback callback) {
        // The fixed values 1 and 10 are sent after the keyword on every call, and callers of this
        // wrapper cannot change them.
        Observable singleObserver = RetrofitFactory.getChatInstance().queryFriend(keyWord, 1, 10);
        singleRequest(context, singleObserver, callback);
    }

    /**
     * 查询公有群组
     *
     * @param context
     * @param keyWord
     * @param callback
     */
    public static void queryPublic(Context context, String keyWord, HttpRequestCallback callback) {
        Observable singleObserver = RetrofitFactory.getChatInstance().queryPublic(keyWord);
        singleRequest(context, singleObserver, callback);
    }

    /**
     * 添加好友
     *
     * @param context
     * @param keyWord
     * @param callback
     */
    public static void addFriend(Context context, String keyWord, String addReason, HttpRequestCallback callback) {
        // keyWord and addReason are passed through as given, including null or empty strings.
        Observable singleObserver = RetrofitFactory.getChatInstance().addFriend(keyWord, addReason);
        singleRequest(context, singleObserver, callback);
    }

    /**
     * 创建群组
     *
     * @param context
     * @param groupName
     * @param groupInfo
     * @param groupAvatar
     * @param callback
     */
    public static void createGroup(Context context, String groupName, String groupInfo, String groupAvatar, HttpRequestCallback callback) {
        Observable singleObserver = RetrofitFactory.getChatInstance().createGroup(groupName, groupInfo, groupAvatar);
        singleRequest(context, singleObserver, callback);
    }

    /**
     * 确认接受添加好友
     *
     * @param context
     * @param userId
     * @param agree
     * @param remarks
     * @param callback
     */
    public static void addFriendConfirm(Context context, String userId, int agree, String remarks, HttpRequestCallback callback) {
        Observable singleObserver = RetrofitFactory.getChatInstance().addFriendConfirm(userId, agree, remarks);
        singleRequest(context, singleObserver, callback);
    }

    /**
     * 确认接受加群
     *
     * @param context
     * @param groupId
     * @param callback
     */
    public static void joinGroupConfirm(Context context, int groupId, int addUserId, int agree, String refuseReason, HttpRequestCallback callback) {
        // Forwards to the service's addGroupConfirm, not a method named after joinGroupConfirm.
        // The argument order groupId, addUserId, agree, refuseReason must match that method.
        Observable singleObserver = RetrofitFactory.getChatInstance().addGroupConfirm(groupId, addUserId, agree, refuseReason);
        singleRequest(context, singleObserver, callback);
    }

    /**
     * 退群
     *
     * @param context
     * @param groupId
     * @param callback
     */
    public static void quitGroup(Context context, int groupId, HttpRequestCallback callback) {
        Observable singleObserver = RetrofitFactory.getChatInstance().quitGroup(groupId);
        singleRequest(context, singleObserver, callback);
    }

    /**
     * 解散群
     *
     * @param context
     * @param groupId
     * @param callback
     */
    public static void dissmissGroup(Context context, int groupId, HttpRequestCallback callback) {
        // The wrapper's name is spelled dissmissGroup while the service call is dismissGroup;
        // callers use the first spelling.
        Observable singleObserver = RetrofitFactory.getChatInstance().dismissGroup(groupId);
        singleRequest(context, singleObserver, callback);
    }

    /**
     * 查找用户信息
     *
     * @param context
     * @param userId
     * @param callback
     */
    public static void queryUserInfo(Context context, String userId, HttpRequestCallback callback) {
        Observable singleObserver = RetrofitFactory.getChatInstance().queryUserInfo(userId);
        singleRequest(context, singleObserver, callback);
    }

    /**
     * 删除好友
     *
     * @param context
     * @param userId
     * @param callback
     */
    public static void deleteFriend(Context context, String userId, HttpRequestCallback callback) {
        Observable singleObserver = RetrofitFactory.getChatInstance().deleteFriend(userId);
        singleRequest(context, singleObserver, callback);
    }

    /**
     * 更新好友信息
     *
     * @param context
     * @param friendId
     * @param typeId
     * @param remarkName
     * @param callback
     */
    public static void updateMyFriendInfo(Context context, String friendId, int typeId, String remarkName, HttpRequestCallback callback) {
        // typeId and remarkName travel together in one request, so a caller wanting to change only
        // one of them still has to supply both.
        Observable singleObserver = RetrofitFactory.getChatInstance().updateFriendInfo(friendId, typeId, remarkName);
        singleRequest(context, singleObserver, callback);
    }

    /**
     * 邀请人加入群
     *
     * @param context
     * @param requestId
     * @param touserIds
     * @param callback
     */
    public static void joinGroupInvitation(Context context, String requestId, String touserIds, String reason, HttpRequestCallback callback) {
        // touserIds is a single String. Any packing of several user ids into it is done by the
        // caller.
        Observable singleObserver = RetrofitFactory.getChatInstance().joinGroupInvitation(requestId, touserIds, reason);
        singleRequest(context, singleObserver, callback);
    }

    /**
     * 修改群组
     *
     * @param context
     * @param groupId
     * @param groupName
     * @param groupInfo
     * @param groupAvatar
     * @param callback
     */
    public static void updateGroup(Context context, String groupId, String groupName, String groupInfo, String groupAvatar, HttpRequestCallback callback) {
        // groupId is a String here, while quitGroup, dissmissGroup, joinGroupConfirm and
        // queryGroupUser take it as int. Callers moving between these methods must convert it.
        Observable singleObserver = RetrofitFactory.getChatInstance().updateGroup(groupId, groupName, groupInfo, groupAvatar);
        singleRequest(context, singleObserver, callback);
    }

    /**
     * 获取群组用户列表
     *
     * @param context
     * @param groupId
     * @param page
     * @param pageSize
     * @param callback
     */
    public static void queryGroupUser(Context context, int groupId, int page, int pageSize, HttpRequestCallback callback) {
        Observable singleObserver = RetrofitFactory.getChatInstance().queryGroupUser(groupId, page, pageSize);
        singleRequest(context, singleObserver, callback);
    }

    public static void getDefaultDaren(Context context, HttpRequestCallback callback) {
        // Takes nothing but the callback, so every call sends the same request.
        Observable singleObserver = RetrofitFactory.getChatInstance().getDefaultDarens();
        singleRequest(context, singleObserver, callback);
    }


    public static void getDarenHomeInfo(Context context, HttpRequestCallback callback) {
        Observable singleObserver = RetrofitFactory.getChatInstance().getDarenHomeInfo();
        singleRequest(context, singleObserver, callback);
    }

    /**
     * @param context
     * @param classificationId 分类Id
     * @param searchTag        搜索类型
     * @param page
     * @param pageSize
     * @param callback
     */

    public static void searchDaren(Context context, int classificationId, String searchTag, int page, int pageSize, int likeCount, HttpRequestCallback callback) {
        // likeCount is not in the javadoc above but is forwarded as the last argument, after page
        // and pageSize.
        Observable singleObserver = RetrofitFactory.getChatInstance().searchDaren(classificationId, searchTag, page, pageSize, likeCount);
        singleRequest(context, singleObserver, callback);
    }

    public static void getClassifications(Context context, HttpRequestCallback callback) {
        // Always passes 1 as the only argument. Unlike getClassificas below, which forwards its
        // classificationId, this wrapper gives callers no choice.
        Observable singleObserver = RetrofitFactory.getChatInstance().getClassifications(1);
        singleRequest(context, singleObserver, callback);
    }

    public static void getClassificas(Context context, int classificationId, HttpRequestCallback callback) {
        Observable singleObserver = RetrofitFactory.getChatInstance().getClassificas(classificationId);
        singleRequest(context, singleObserver, callback);
    }

    public static void getHotKeyWords(Context context, HttpRequestCallback callback) {
        Observable singleObserver = RetrofitFactory.getChatInstance().getHotKeywords();
        singleRequest(context, singleObserver, callback);
    }

    public static void getDarenInfoSelf(Context context, String darenId, HttpRequestCallback callback) {
        Observable singleObserver = RetrofitFactory.getChatInstance().getDarenInfoSelf(darenId);
        singleRequest(context, singleObserver, callback);
    }

    public static void getConversationDarenInfo(Context context, String darenId, HttpRequestCallback callback) {
        Observable singleObserver = RetrofitFactory.getChatInstance().getConversationDarenInfo(darenId);
        singleRequest(context, singleObserver, callback);
    }


    /**
     * The typed methods from here on differ from singleRequest in several ways. The Context is
     * cast to AppCompatActivity for RxSubscriber, no ON_DESTROY binding is applied in this code,
     * and failure toasts and progress display tied to isShowProgress are whatever RxSubscriber
     * does.
     */
    public static void getHotEmoticons(Context context, boolean isShowProgress, ModelCallback<BaseResponse<List<String>>> callback) {
        Observable<BaseResponse<List<String>>> singleObserver = RetrofitFactory.getChatInstance().getHotEmoticons();
        // subscribeOn then observeOn: the request runs on io, and onSuccess and onFail run on the
        // main thread. ModelCallback implementations may therefore update the UI directly.
        singleObserver.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse<List<String>>>((AppCompatActivity) context, isShowProgress) {
                    @Override
                    public void onFail(String msg) {
                        // By this point RxSubscriber has already reduced the failure to a message
                        // string. The callback never sees the Throwable or an error code.
                        callback.onFailure(msg);
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<String>> response) {
                        // The whole BaseResponse is passed on without unwrapping. The callback has
                        // to read the list out of it itself, including when that list is empty.
                        callback.onSuccess(response);
                    }
                });
    }

    /**
     * page and pageSize are forwarded as given with no bounds applied, so zero or negative values
     * reach the service unchanged.
     */
    public static void getEmoticons(Context context, boolean isShowProgress, int page, int pageSize, ModelCallback<BaseResponse<List<EmoticonsBean>>> callback) {
        Observable<BaseResponse<List<EmoticonsBean>>> singleObserver = RetrofitFactory.getChatInstance().getEmoticons(page, pageSize);
        singleObserver.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse<List<EmoticonsBean>>>((AppCompatActivity) context, isShowProgress) {
                    @Override
                    public void onFail(String msg) {
                        callback.onFailure(msg);
                    }
                    @Override
                    public void onSuccess(BaseResponse<List<EmoticonsBean>> response) {
                        callback.onSuccess(response);
                    }
                });
    }

    /**
     * Identical to getEmoticons except for the service method called. Both deliver a BaseResponse
     * holding a list of EmoticonsBean to the same kind of callback.
     */
    public static void getSingleEmoticons(Context context, boolean isShowProgress, int page, int pageSize, ModelCallback<BaseResponse<List<EmoticonsBean>>> callback) {
        Observable<BaseResponse<List<EmoticonsBean>>> singleObserver = RetrofitFactory.getChatInstance().getSingleEmoticons(page, pageSize);
        singleObserver.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse<List<EmoticonsBean>>>((AppCompatActivity) context, isShowProgress) {
                    @Override
                    public void onFail(String msg) {
                        callback.onFailure(msg);
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<EmoticonsBean>> response) {
                        callback.onSuccess(response);
                    }
                });
    }

    /**
     * materialId goes through untouched, and the reply is a list of EmoticonsDetailBean rather
     * than a single bean.
     */
    public static void getEmoticonsDetail(Context context, boolean isShowProgress, int materialId, ModelCallback<BaseResponse<List<EmoticonsDetailBean>>> callback) {
        Observable<BaseResponse<List<EmoticonsDetailBean>>> singleObserver = RetrofitFactory.getChatInstance().getEmoticonsDetail(materialId);
        singleObserver.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse<List<EmoticonsDetailBean>>>((AppCompatActivity) context, isShowProgress) {
                    @Override
                    public void onFail(String msg) {
                        callback.onFailure(msg);
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<EmoticonsDetailBean>> response) {
                        callback.onSuccess(response);
                    }
                });
    }

    /**
     * pageSize is sent alongside the keyword, typeId and pageNum, and this method only forwards
     * it.
     */
    public static void searchEmoticons(Context context, boolean isShowProgress, String keyWord, int typeId, int pageNum, int pageSize, ModelCallback<BaseResponse<List<EmoticonsBean>>> callback) {
        // keyWord is forwarded as given, with no trimming or empty check.
        Observable<BaseResponse<List<EmoticonsBean>>> singleObserver = RetrofitFactory.getChatInstance().searchEmoticons(keyWord, typeId, pageNum, pageSize);
        singleObserver.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse<List<EmoticonsBean>>>((AppCompatActivity) context, isShowProgress) {
                    @Override
                    public void onFail(String msg) {
                        callback.onFailure(msg);
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<EmoticonsBean>> response) {
                        callback.onSuccess(response);
                    }
                });
    }

    /**
     * Unlike the listing methods, the response here wraps a single BuyEmoticonsBean rather than a
     * list.
     */
    public static void buyEmoticons(Context context, boolean isShowProgress, int materialId, ModelCallback<BaseResponse<BuyEmoticonsBean>> callback) {
        Observable<BaseResponse<BuyEmoticonsBean>> singleObserver = RetrofitFactory.getChatInstance().buyEmoticons(materialId);
        singleObserver.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse<BuyEmoticonsBean>>((AppCompatActivity) context, isShowProgress) {
                    @Override
                    public void onFail(String msg) {
                        callback.onFailure(msg);
                    }

                    @Override
                    public void onSuccess(BaseResponse<BuyEmoticonsBean> response) {
                        callback.onSuccess(response);
                    }
                });
    }


    /**
     * There is no isShowProgress parameter: false is passed to RxSubscriber on every call, so this
     * request never asks for progress display.
     */
    public static void getTcpConfig(Context context, ModelCallback<BaseResponse<TCPServerConfigBean>> callback) {
        Observable<BaseResponse<TCPServerConfigBean>> singleObserver = RetrofitFactory.getChatInstance().getTcpConfig();
        singleObserver.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse<TCPServerConfigBean>>((AppCompatActivity) context, false) {
                    @Override
                    public void onFail(String msg) {
                        callback.onFailure(msg);
                    }

                    @Override
                    public void onSuccess(BaseResponse<TCPServerConfigBean> response) {
                        callback.onSuccess(response);
                    }
                });
    }

    /**
     * groupId and removeUserIds are both Strings passed straight through. How several ids are
     * packed into removeUserIds is left to the caller.
     */
    public static void batchRemoveGroupUser(Context context, boolean isShowProgress, String groupId,String removeUserIds, ModelCallback<BaseResponse<List<BatchRemoveGroupUserBean>>> callback) {
        // The reply is a list of BatchRemoveGroupUserBean. The single-user REMOVE_GROUP_USER path
        // has no wrapper in this class.
        Observable<BaseResponse<List<BatchRemoveGroupUserBean>>> singleObserver = RetrofitFactory.getChatInstance().batchRemoveGroupUser(groupId, removeUserIds);
        singleObserver.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse<List<BatchRemoveGroupUserBean>>>((AppCompatActivity) context, isShowProgress) {
                    @Override
                    public void onFail(String msg) {
                        callback.onFailure(msg);
                    }
                    @Override
                    public void onSuccess(BaseResponse<List<BatchRemoveGroupUserBean>> response) {
                        callback.onSuccess(response);
                    }
                });
    }


}
