/*
 * Wraps the live-room HTTP calls in static helpers that run each request on the RxJava io
 * scheduler, deliver the outcome on the Android main thread and pass it to a
 * HttpResponsCommonCallback tagged with the caller's request code. Most helpers take their
 * Observable from RetrofitFactory.getLiveRoomInstance() and subscribe an RxSubscriber built from
 * an AppCompatActivity and an isProgress flag; the upload uses RetrofitFactory.getRequest()
 * instead. The concern, like, purse and gift-type calls go through singleRequest, which binds the
 * subscription to the lifecycle and unwraps BaseResponse itself. On success the callback always
 * receives the response's data with an empty message string.
 */
package com.sh.believe.network.live;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.IntRange;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.sh.believe.R;
import com.sh.believe.entity.UploadFileInfo;
import com.sh.believe.live.bean.CreateLiveRoomModel;
import com.sh.believe.live.bean.GetGiveGiftHisModel;
import com.sh.believe.live.bean.GetRecvGiftHisModel;
import com.sh.believe.live.bean.GiveGiftModel;
import com.sh.believe.live.bean.HotAnchorModel;
import com.sh.believe.live.bean.JoinRoomModel;
import com.sh.believe.live.bean.LiveRechargeModel;
import com.sh.believe.live.bean.LiveRoomDetailsModel;
import com.sh.believe.live.bean.LiveRoomListModel;
import com.sh.believe.live.bean.MyConcernsModel;
import com.sh.believe.network.ExceptionHandle;
import com.sh.believe.network.HttpResponsCommonCallback;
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
 * The class keeps no state, since every member is static. The annotation silences lint about the
 * Disposable returned by each subscribe call, which is never kept, so callers cannot cancel these
 * requests through this class.
 */
@SuppressLint("CheckResult")
public class LiveRoomRequst {

    /**
     * This is the shared path for calls whose payload type is not checked here. The observable
     * must emit BaseResponse items, because each one is cast to it, and context must implement
     * LifecycleOwner. No progress indicator is shown on this path.
     */
    @SuppressLint("CheckResult")
    private static void singleRequest(Context context, Observable<?> observable, @IntRange(from = 0) int requestCode, HttpResponsCommonCallback callback) {
        // If context is not a LifecycleOwner, for example an application context, this cast throws
        // ClassCastException before any request is sent.
        LifecycleProvider<Lifecycle.Event> provider = AndroidLifecycle.createLifecycleProvider((LifecycleOwner) context);
        // Subscribing on io keeps the network call off the main thread, and observing on the main
        // thread lets the callback touch views. Binding until ON_DESTROY disposes the request when
        // the owner is destroyed, so neither consumer runs after that.
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(provider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The cast is unchecked. If it throws, RxJava routes the exception to the
                        // error consumer below, so the caller still gets onFailure.
                        BaseResponse baseResponse = (BaseResponse) o;
                        // A reply that reached the server but was rejected counts as a failure. In
                        // that case the server's message is passed on, not a Throwable message.
                        if (baseResponse.isSuccess()) {
                            // The empty string fills the message argument. The request code is
                            // what lets one callback tell several concurrent requests apart.
                            callback.onSuccess(baseResponse.getData(), "", requestCode);
                        } else {
                            callback.onFailure(baseResponse.getMessage(), requestCode);
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Transport, HTTP and parsing errors arrive here. The callback is told first,
                    // and then up to two toasts can appear: one when the device reports no
                    // connection, and one with the handled error message.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onFailure(throwable.getMessage(), requestCode);
                        if (!NetworkUtils.isConnected()) {
                            ToastUtils.showShort(context.getResources().getString(R.string.str_network_disconnect));
                        }

                        // ExceptionHandle turns the raw throwable into a code and a message meant
                        // for the user.
                        ExceptionHandle.ResponeThrowable responeThrowable =  ExceptionHandle.handleException(throwable);
                        // 1000 是未知错误码，不弹提示
                        if(responeThrowable.code != ExceptionHandle.UNKNOWN){
                            ToastUtils.showShort(responeThrowable.message);
                        }

                    }
                });
    }

    /**
     * Uploads a file and returns UploadFileInfo. filePath, fileName and type are handed on as
     * given, with no checks made here.
     */
    public static void upLoadFile(Context context, String filePath, String fileName,
                                  int type, boolean isProgress,
                                  @IntRange(from = 0) int resquestCode, HttpResponsCommonCallback callback) {
        // This goes through the general request service, not the live-room service used by the
        // other helpers.
        Observable<BaseResponse<UploadFileInfo>> observable = RetrofitFactory.getRequest().uploadFile(filePath,fileName,type);
        // Unlike singleRequest, this subscription is not bound to a lifecycle. Context must be an
        // AppCompatActivity or the cast throws, and isProgress is handed to RxSubscriber
        // unchanged.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse<UploadFileInfo>>((AppCompatActivity) context,isProgress) {
                    @Override
                    public void onFail(String mgs) {
                        callback.onFailure(mgs, resquestCode);
                    }

                    @Override
                    public void onSuccess(BaseResponse<UploadFileInfo> data) {
                        callback.onSuccess(data.getData(), "", resquestCode);
                    }
                });
    }

    /**
     * Joins a room as an audience member. On success the callback receives a JoinRoomModel.
     */
    public static void joinLiveRoom(Context context, String roomId, boolean isProgress,
                                  @IntRange(from = 0) int resquestCode, HttpResponsCommonCallback callback) {
        Observable<BaseResponse<JoinRoomModel>> observable = RetrofitFactory.getLiveRoomInstance().joinLiveRoom(roomId);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse<JoinRoomModel>>((AppCompatActivity) context,isProgress) {
                    @Override
                    public void onFail(String mgs) {
                        callback.onFailure(mgs, resquestCode);
                    }

                    @Override
                    public void onSuccess(BaseResponse<JoinRoomModel> data) {
                        callback.onSuccess(data.getData(), "", resquestCode);
                    }
                });
    }

    /**
     * Leaves a room. roomId and visitId are posted as roomid and visitid. The response is a raw
     * BaseResponse, so whatever data it carries reaches the callback untyped.
     */
    public static void quitLiveRoom(Context context, String roomId, String visitId,boolean isProgress,
                                    @IntRange(from = 0) int resquestCode, HttpResponsCommonCallback callback) {
        Observable<BaseResponse> observable = RetrofitFactory.getLiveRoomInstance().quitLiveRoom(roomId,visitId);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse>((AppCompatActivity) context,isProgress) {
                    @Override
                    public void onFail(String mgs) {
                        callback.onFailure(mgs, resquestCode);
                    }

                    @Override
                    public void onSuccess(BaseResponse data) {
                        callback.onSuccess(data.getData(), "", resquestCode);
                    }
                });
    }

    /**
     * Creates a room. The four strings are posted in this order as roomname, roompic, location and
     * remarks, and a CreateLiveRoomModel comes back.
     */
    public static void createLiveRoom(Context context, String roomName, String roomPic,
                                      String location,String remarks,boolean isProgress,
                                      @IntRange(from = 0) int resquestCode, HttpResponsCommonCallback callback) {
        Observable<BaseResponse<CreateLiveRoomModel>> observable = RetrofitFactory.getLiveRoomInstance()
                .createLiveRoom(roomName,roomPic,location,remarks);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse<CreateLiveRoomModel>>((AppCompatActivity) context,isProgress) {
                    @Override
                    public void onFail(String mgs) {
                        callback.onFailure(mgs, resquestCode);
                    }

                    @Override
                    public void onSuccess(BaseResponse<CreateLiveRoomModel> data) {
                        callback.onSuccess(data.getData(), "", resquestCode);
                    }
                });
    }

    /**
     * Closes the room given by roomId. The reply is a raw BaseResponse.
     */
    public static void closeLiveRoom(Context context, String roomId,boolean isProgress,
                                      @IntRange(from = 0) int resquestCode, HttpResponsCommonCallback callback) {
        Observable<BaseResponse> observable = RetrofitFactory.getLiveRoomInstance().closeLiveRoom(roomId);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse>((AppCompatActivity) context,isProgress) {
                    @Override
                    public void onFail(String mgs) {
                        callback.onFailure(mgs, resquestCode);
                    }

                    @Override
                    public void onSuccess(BaseResponse data) {
                        callback.onSuccess(data.getData(), "", resquestCode);
                    }
                });
    }

    /**
     * Fetches one page of rooms as a list of LiveRoomListModel. keworld goes out under the form
     * key keyworld, and the page index and size are passed on with no range check here.
     */
    public static void queryLiveRoom(Context context, String keworld, String status, int pageindex, int pagesize,boolean isProgress,
                                     @IntRange(from = 0) int resquestCode, HttpResponsCommonCallback callback) {
        Observable<BaseResponse<List<LiveRoomListModel>>> observable = RetrofitFactory.getLiveRoomInstance().
                QueryLiveRoom(keworld,status,pageindex,pagesize);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse<List<LiveRoomListModel>>>((AppCompatActivity) context,isProgress) {
                    @Override
                    public void onFail(String mgs) {
                        callback.onFailure(mgs, resquestCode);
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<LiveRoomListModel>> data) {
                        callback.onSuccess(data.getData(), "", resquestCode);
                    }
                });
    }

    /**
     * Fetches a single room's details as a LiveRoomDetailsModel.
     */
    public static void liveRoomDetail(Context context, String roomId,boolean isProgress,
                                     @IntRange(from = 0) int resquestCode, HttpResponsCommonCallback callback) {
        Observable<BaseResponse<LiveRoomDetailsModel>> observable = RetrofitFactory.getLiveRoomInstance()
                .liveRoomDetails(roomId);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse<LiveRoomDetailsModel>>((AppCompatActivity) context,isProgress) {
                    @Override
                    public void onFail(String mgs) {
                        callback.onFailure(mgs, resquestCode);
                    }

                    @Override
                    public void onSuccess(BaseResponse<LiveRoomDetailsModel> data) {
                        callback.onSuccess(data.getData(), "", resquestCode);
                    }
                });
    }

    /**
     * Has no isProgress parameter because singleRequest shows no progress. The result is tied to
     * the lifecycle of context instead.
     */
    public static void addConcern(Context context, String roomId,
                                      @IntRange(from = 0) int resquestCode, HttpResponsCommonCallback callback) {
        singleRequest(context, RetrofitFactory.getLiveRoomInstance().addConcern(roomId), resquestCode, callback);
    }

    /**
     * Mirrors addConcern against the cancel endpoint, with the same lifecycle binding and no
     * progress flag.
     */
    public static void cancelConcern(Context context, String roomId,
                                  @IntRange(from = 0) int resquestCode, HttpResponsCommonCallback callback) {
        singleRequest(context, RetrofitFactory.getLiveRoomInstance().cancelConcern(roomId), resquestCode, callback);
    }

    /**
     * Fetches one page of the user's concerns. listType is posted as listtype, and the page
     * arguments are passed through unchanged.
     */
    public static void concersList(Context context, String  listType, int pageindex, int pageSize,boolean isProgress,
                                   @IntRange(from = 0) int resquestCode, HttpResponsCommonCallback callback) {
        Observable<BaseResponse<List<MyConcernsModel>>> observable = RetrofitFactory.getLiveRoomInstance()
                .concersList(listType,pageindex,pageSize);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse<List<MyConcernsModel>>>((AppCompatActivity) context,isProgress) {
                    @Override
                    public void onFail(String mgs) {
                        callback.onFailure(mgs, resquestCode);
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<MyConcernsModel>> data) {
                        callback.onSuccess(data.getData(), "", resquestCode);
                    }
                });
    }

    /**
     * A single call sends one like for roomId. Repeated calls send repeated requests, because
     * nothing here guards against duplicates.
     */
    public static void giveLike(Context context, String roomId,
                                  @IntRange(from = 0) int resquestCode, HttpResponsCommonCallback callback) {
        singleRequest(context, RetrofitFactory.getLiveRoomInstance().giveLike(roomId), resquestCode, callback);
    }

    /**
     * Posts with no form fields. The List of PursesListModel that comes back reaches the callback
     * as a plain Object.
     */
    public static void pursesList(Context context,
                                @IntRange(from = 0) int resquestCode, HttpResponsCommonCallback callback) {
        singleRequest(context, RetrofitFactory.getLiveRoomInstance().pursesList(), resquestCode, callback);
    }

    /**
     * damount is posted as an int with no check on sign or size. specId and giftPurseId are posted
     * as specid and giftpurseid.
     */
    public static void liveRecharge(Context context, String specId, String giftPurseId,int damount,boolean isProgress,
                                     @IntRange(from = 0) int resquestCode, HttpResponsCommonCallback callback) {
        Observable<BaseResponse<LiveRechargeModel>> observable = RetrofitFactory.getLiveRoomInstance()
                .liveRecharge(specId,giftPurseId,damount);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse<LiveRechargeModel>>((AppCompatActivity) context,isProgress) {
                    @Override
                    public void onFail(String mgs) {
                        callback.onFailure(mgs, resquestCode);
                    }

                    @Override
                    public void onSuccess(BaseResponse<LiveRechargeModel> data) {
                        callback.onSuccess(data.getData(), "", resquestCode);
                    }
                });
    }

    /**
     * Returns the gift types as a List of LiveGiftModel, delivered untyped through singleRequest.
     */
    public static void giftList(Context context,
                                  @IntRange(from = 0) int resquestCode, HttpResponsCommonCallback callback) {
        singleRequest(context, RetrofitFactory.getLiveRoomInstance().giftList(), resquestCode, callback);
    }

    /**
     * Sends giftNum copies of giftId in the room. giftNum is not validated here, so zero or
     * negative values reach the server as they are.
     */
    public static void giveGifts(Context context, String visitId,String roomId, String giftId,int giftNum,boolean isProgress,
                                  @IntRange(from = 0) int resquestCode, HttpResponsCommonCallback callback) {
        Observable<BaseResponse<GiveGiftModel>> observable = RetrofitFactory.getLiveRoomInstance()
                .giveGifts(visitId,roomId,giftId,giftNum);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse<GiveGiftModel>>((AppCompatActivity) context,isProgress) {
                    @Override
                    public void onFail(String mgs) {
                        callback.onFailure(mgs, resquestCode);
                    }

                    @Override
                    public void onSuccess(BaseResponse<GiveGiftModel> data) {
                        callback.onSuccess(data.getData(), "", resquestCode);
                    }
                });
    }

    /**
     * Fetches one page of gifts given in roomId as a list of GetGiveGiftHisModel.
     */
    public static void getGiveGiftHis(Context context, String roomId, int pageIndex, int pageSize,boolean isProgress,
                                 @IntRange(from = 0) int resquestCode, HttpResponsCommonCallback callback) {
        Observable<BaseResponse<List<GetGiveGiftHisModel>>> observable = RetrofitFactory.getLiveRoomInstance()
                .getGiveGiftHis(roomId,pageIndex,pageSize);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse<List<GetGiveGiftHisModel>>>((AppCompatActivity) context,isProgress) {
                    @Override
                    public void onFail(String mgs) {
                        callback.onFailure(mgs, resquestCode);
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<GetGiveGiftHisModel>> data) {
                        callback.onSuccess(data.getData(), "", resquestCode);
                    }
                });
    }

    /**
     * This overload calls getRecvGiftHis, so it returns received-gift records as
     * GetRecvGiftHisModel. The overloads are told apart only by the extra int periodnum parameter.
     */
    public static void getGiveGiftHis(Context context, String givenodeid, int periodnum, int pageindex, int pagesize,boolean isProgress,
                                      @IntRange(from = 0) int resquestCode, HttpResponsCommonCallback callback) {
        Observable<BaseResponse<List<GetRecvGiftHisModel>>> observable = RetrofitFactory.getLiveRoomInstance()
                .getRecvGiftHis(givenodeid,periodnum,pageindex,pagesize);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse<List<GetRecvGiftHisModel>>>((AppCompatActivity) context,isProgress) {
                    @Override
                    public void onFail(String mgs) {
                        callback.onFailure(mgs, resquestCode);
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<GetRecvGiftHisModel>> data) {
                        callback.onSuccess(data.getData(), "", resquestCode);
                    }
                });
    }

    /**
     * Fetches a page of recommended anchors as a list of HotAnchorModel, again with the page
     * arguments passed straight through.
     */
    public static void recommendHotAnchor(Context context, int pageindex, int pagesize,boolean isProgress,
                                  @IntRange(from = 0) int resquestCode, HttpResponsCommonCallback callback) {
        Observable<BaseResponse<List<HotAnchorModel>>> observable = RetrofitFactory.getLiveRoomInstance()
                .recommendHotAnchor(pageindex,pagesize);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse<List<HotAnchorModel>>>((AppCompatActivity) context,isProgress) {
                    @Override
                    public void onFail(String mgs) {
                        callback.onFailure(mgs, resquestCode);
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<HotAnchorModel>> data) {
                        callback.onSuccess(data.getData(), "", resquestCode);
                    }
                });
    }


}
