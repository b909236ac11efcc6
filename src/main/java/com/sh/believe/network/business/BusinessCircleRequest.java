/*
 * Sends business-circle, point-history, wallet and feedback requests and hands the results to an
 * HttpRequestCallback. Each public method asks RetrofitFactory for the Observable of one endpoint
 * and passes it, with the caller's Context and callback, to singleRequest. singleRequest
 * subscribes on an IO thread, delivers on the main thread and stops at the owner's ON_DESTROY.
 * Callers must pass a Context that is also a LifecycleOwner, and must read the success value as
 * the model type of the matching endpoint.
 */
package com.sh.believe.network.business;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.sh.believe.R;
import com.sh.believe.network.ExceptionHandle;
import com.sh.believe.network.HttpRequestCallback;
import com.sh.believe.network.RetrofitFactory;
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class BusinessCircleRequest {

    /**
     * 发送一个请求 - 结合返回数据的生命周期管理
     *
     * @param context  上下文
     * @param ob       请求Observable
     * @param callback 请求回调callback
     */
    @SuppressWarnings("all")
    private static void singleRequest(final Context context, Observable<?> ob, final HttpRequestCallback callback) {
        // The Context is cast to LifecycleOwner, so an application Context or any other non-owner
        // throws ClassCastException here, before anything is subscribed; the provider follows that
        // owner's lifecycle.
        LifecycleProvider<Lifecycle.Event> provider = AndroidLifecycle.createLifecycleProvider((LifecycleOwner) context);
        // Work runs on the RxJava IO scheduler and results are observed on the Android main
        // thread, so both callbacks below may update views and show toasts;
        // bindUntilEvent(ON_DESTROY) ends the stream when the owner is destroyed, after which
        // neither callback is called.
        ob.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(provider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object object) throws Exception {
                        // The value arrives as Object, so the callback has to cast it to the model
                        // type that endpoint returns.
                        callback.requestSuccess(object);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The caller is told of the failure first, with the raw throwable message,
                        // which may be null; the toasts below come after it.
                        callback.requestFail(throwable.getMessage());
                        // Connectivity is checked at failure time, so an offline device gets this
                        // toast whatever the throwable was.
                        if (!NetworkUtils.isConnected()) {
                            ToastUtils.showShort(context.getResources().getString(R.string.str_network_disconnect));
                        }
                        // ExceptionHandle turns the throwable into a code and message, and only
                        // codes other than UNKNOWN produce a toast, so an error that maps to
                        // UNKNOWN shows nothing beyond the offline toast above.
                        ExceptionHandle.ResponeThrowable responeThrowable = ExceptionHandle.handleException(throwable);
                        if (responeThrowable.code != ExceptionHandle.UNKNOWN)
                            ToastUtils.showShort(responeThrowable.message);
                    }
                });
    }


    /**
     * 获取商业信息好友列表
     */
    public static void getBusinessUserInfo(Context context, String sNodes, HttpRequestCallback callback) {
        // sNodes is passed through unchanged as one string, so if several nodes are meant the
        // caller must join them into that string beforehand.
        singleRequest(context,
                RetrofitFactory
                        .getInstance()
                        .getUserInfoBusiness(sNodes),
                callback);
    }

    /**
     * 获取商业信息首页
     */
    public static void getCircleInfo(Context context, int pageSize, int pageIndex, String startTime, HttpRequestCallback callback) {
        // Arguments go to getMsgHome in the same order, pageSize before pageIndex, and startTime
        // is passed as a string with no formatting done here.
        singleRequest(context,
                RetrofitFactory
                        .getInstance()
                        .getMsgHome(pageSize, pageIndex, startTime),
                callback);
    }

    /**
     * 删除某条商业圈信息
     */
    public static void deleteOneBusinessCircleInfo(Context context, int infoId, HttpRequestCallback callback) {
        singleRequest(context,
                RetrofitFactory
                        .getInstance()
                        .deleteBusinessInfo(infoId),
                callback);
    }

    /**
     * 商业信息的评论
     */

    public static void addComment(Context context, int infoId, String content, int phisId, HttpRequestCallback callback) {
        // phisId is passed along with the post id and text; nothing here checks content for empty
        // text, so any validation is up to the caller.
        singleRequest(context,
                RetrofitFactory
                        .getInstance()
                        .createComment(infoId, content, phisId),
                callback);
    }

    /**
     * 商业信息的上传文件
     */

    public static void upLoadFile(Context context, String content, String typeId, HttpRequestCallback callback) {
        singleRequest(context,
                RetrofitFactory
                        .getInstance()
                        .uploadFile(content, typeId),
                callback);
    }

    /**
     * 商业信息的编辑背景图片
     */

    public static void editBackground(Context context, String backImg, HttpRequestCallback callback) {
        singleRequest(context,
                RetrofitFactory
                        .getInstance()
                        .editBackground(backImg),
                callback);
    }


    /**
     * 某个朋友的商业动态 --获取用户发布的动态
     */

    public static void inquireFriendBusiness(Context context, int pageSize, int pageIndex, int sNodeId, HttpRequestCallback callback) {
        singleRequest(context,
                RetrofitFactory
                        .getInstance()
                        .getReleseMsg(pageSize, pageIndex, sNodeId),
                callback);
    }

    /**
     * 某个朋友的商业动态 - 点赞或踩
     */

    public static void zanOrCai(Context context, int infoId, int isUpDown, HttpRequestCallback callback) {
        // isUpDown is forwarded as a plain int; which value means up or down is decided outside
        // this method.
        singleRequest(context,
                RetrofitFactory
                        .getInstance()
                        .zanOrCai(infoId, isUpDown),
                callback);
    }

    /**
     * 某个朋友的商业动态 - 发布信息动态
     */

    public static void releaseBusinessCircle(Context context, int price, String content, String video, String sound, String picUrl, HttpRequestCallback callback) {
        // All five values are forwarded unchanged; price is an int and the media fields are
        // strings the caller prepares beforehand.
        singleRequest(context,
                RetrofitFactory
                        .getInstance()
                        .releaseMsg(price, content, video, sound, picUrl),
                callback);
    }


    /**
     * 某个朋友的商业动态 - 获取举报理由
     */

    public static void getBusinessReportReason(Context context, HttpRequestCallback callback) {
        singleRequest(context,
                RetrofitFactory
                        .getInstance()
                        .getReportReason(),
                callback);
    }

    /**
     * 商业圈信息举报
     */

    public static void reportBusiness(Context context, int infoId, int reason, String remarks, HttpRequestCallback callback) {
        singleRequest(context,
                RetrofitFactory
                        .getInstance()
                        .createReport(infoId, reason, remarks),
                callback);
    }


    /**
     * 获取我的P点历史
     */

    public static void getPHis(Context context, int pageSize, int pageIndex, HttpRequestCallback callback) {
        singleRequest(context,
                RetrofitFactory
                        .getInstance()
                        .getPHis(pageSize, pageIndex),
                callback);
    }

    /**
     * 获取我的v点历史
     */

    public static void getVHis(Context context, int pageSize, int pageIndex, HttpRequestCallback callback) {
        singleRequest(context,
                RetrofitFactory
                        .getInstance()
                        .getVHis(pageSize, pageIndex),
                callback);
    }

    /**
     * 获取我的p信历史
     */

    public static void getVPHis(Context context, int pageSize, int pageIndex, int typeId, HttpRequestCallback callback) {
        // typeId narrows the history beyond page size and index, and it is passed straight through
        // with no default.
        singleRequest(context,
                RetrofitFactory
                        .getInstance()
                        .getVPHis(pageSize, pageIndex, typeId),
                callback);
    }

    /**
     * 是否有新消息
     */
    public static void whetherNewMessage(Context context, HttpRequestCallback callback) {
        singleRequest(context,
                RetrofitFactory
                        .getInstance()
                        .whetherNewMsg(),
                callback);
    }

    /**
     * 预支v点
     */
    public static void payVDian(Context context, int infoId, HttpRequestCallback callback) {
        singleRequest(context,
                RetrofitFactory
                        .getInstance()
                        .payVDian(infoId),
                callback);
    }

    /**
     * 奖励
     */
    public static void createReward(Context context, int infoId, String reward, HttpRequestCallback callback) {
        singleRequest(context,
                RetrofitFactory
                        .getInstance()
                        .createReward(infoId, reward),
                callback);
    }

    /**
     * 充值v点
     */
    public static void chargeVDian(Context context, String price, int payType,String payPwd, HttpRequestCallback callback) {
        // price travels as a string and payPwd is forwarded exactly as given, with nothing here
        // transforming or checking it.
        singleRequest(context,
                RetrofitFactory
                        .getInstance()
                        .chargeVDian(price, payType,payPwd),
                callback);
    }

    /**
     * 获取我的钱包信息
     */
    public static void getPurse(Context context, HttpRequestCallback callback) {
        singleRequest(context,
                RetrofitFactory
                        .getInstance()
                        .getPurse(),
                callback);
    }

    /**
     * 获取钱包明细
     */
    public static void getPurseHis(Context context,int purseId,int pageIndex,int pageSize, HttpRequestCallback callback) {
        // Unlike the other paged methods, the order here is purseId, pageIndex, pageSize, with the
        // index before the size, so swapping the two ints would still compile but request the
        // wrong page.
        singleRequest(context,
                RetrofitFactory
                        .getInstance()
                        .getPurseHis(purseId,pageIndex,pageSize),
                callback);
    }

    /**
     * 获取钱包信息2
     */
    public static void getPurse2(Context context, HttpRequestCallback callback) {
        singleRequest(context,
                RetrofitFactory
                        .getInstance()
                        .getPurse2(),
                callback);
    }

    /**
     * 意见反馈
     * */
    public static void createFeedBack(Context context, String title,String message,String imageUrl,String mobile,String version,HttpRequestCallback callback) {
        // All five feedback values are strings forwarded in this order; version is supplied by the
        // caller rather than read from the app here.
        singleRequest(context,
                RetrofitFactory
                        .getInstance()
                        .createFeedBack(title,message,imageUrl,mobile,version),
                callback);
    }


}
