/*
 * Static entry points that turn account actions into server calls. Each public method builds an
 * Observable from the service returned by RetrofitFactory.getUserInstance(), adding any fixed
 * codes the server expects, and hands it to singleRequest. singleRequest runs the call off the
 * main thread and returns the result on the main thread. It ties the subscription to the caller's
 * lifecycle, reports through HttpRequestCallback and adds toasts on failure. No state is kept
 * between calls, and each invocation makes its own request.
 */
package com.sh.believe.network.user;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.igexin.sdk.PushManager;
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

public class UserRequest {

    /**
     * Precondition: context must implement LifecycleOwner, for example an AppCompatActivity;
     * otherwise the cast throws ClassCastException before any request is made. The subscription is
     * disposed at ON_DESTROY, so after the owner is destroyed neither callback method runs.
     */
    private static void singleRequest(final Context context, Observable<?> observable, final HttpRequestCallback callback) {
        LifecycleProvider<Lifecycle.Event> lifecycleProvider = AndroidLifecycle.createLifecycleProvider((LifecycleOwner) context);
        // subscribeOn(io) keeps the blocking network call off the main thread.
        // observeOn(mainThread) lets both callbacks touch views directly.
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // A Retrofit Observable emits one response and then completes, so this
                        // runs at most once. The Object is the bean type declared in
                        // UserRetrofitService, and the callback must cast it to read any fields.
                        callback.requestSuccess(o);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // requestFail runs before any toast. Throwable.getMessage() may be null,
                        // so callbacks must accept null. An HTTP error status also arrives here,
                        // not in requestSuccess.
                        callback.requestFail(throwable.getMessage());
                        // The offline toast and the mapped toast below are independent, so a
                        // single failure can show two toasts.
                        if (!NetworkUtils.isConnected()){
                            ToastUtils.showShort(context.getResources().getString(R.string.str_network_disconnect));
                        }
                        ExceptionHandle.ResponeThrowable e= ExceptionHandle.handleException(throwable);
                        // An error mapped to UNKNOWN shows no toast of its own and is reported
                        // only through requestFail.
                        if (e.code != ExceptionHandle.UNKNOWN) {
                            ToastUtils.showShort(e.message);
                        }
                    }
                });
    }

    /**
     * Subscribes to both requests via Observable.merge. requestSuccess is called once per
     * response, in the order they are emitted, so the callback must tell the results apart by
     * type. If either request fails, merge ends the stream and disposes the other one. requestFail
     * then runs once, and any success already delivered stays delivered.
     */
    private static void moreRequest(final Context context, Observable<?> observable1, Observable<?> observable2, final HttpRequestCallback callback) {
        LifecycleProvider<Lifecycle.Event> lifecycleProvider = AndroidLifecycle.createLifecycleProvider((LifecycleOwner) context);
        Observable.merge(observable1, observable2).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        callback.requestSuccess(o);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.requestFail(throwable.getMessage());
                        ExceptionHandle.ResponeThrowable e= ExceptionHandle.handleException(throwable);
                        // Unlike singleRequest, the mapped message is shown here even for UNKNOWN
                        // codes, and there is no separate offline toast.
                        ToastUtils.showShort(e.message);
                    }
                });
    }

    public static void sign(final Context context, String longitude, String latitude, HttpRequestCallback callback) {
        // clientid is fixed at 2, and the installed app's version name goes with the coordinates.
        // The coordinates are passed through as strings unchanged.
        Observable<?> observable = RetrofitFactory.getUserInstance().sign(longitude, latitude, 2, AppUtils.getAppVersionName());
        singleRequest(context, observable, callback);
    }

    public static void getConfig(final Context context, String updateTime, HttpRequestCallback callback) {
        Observable<?> observable = RetrofitFactory.getUserInstance().getConfig(updateTime);
        singleRequest(context, observable, callback);
    }

    /**
     * Two separate client ids are sent. The int clientId argument fills the clientid field, and
     * the push client id resolved below fills gtclientid.
     */
    public static void login(final Context context, String phone, String pwd, int loginType, int clientId, String version, HttpRequestCallback callback) {
        // The push id cached under ge_tui_id in the believe_other_info preferences is used first.
        // The push SDK is asked only when that value is empty.
        String clientid = SPUtils.getInstance("believe_other_info").getString("ge_tui_id", "");
        if (TextUtils.isEmpty(clientid)) {
            // Whatever the SDK returns is sent as is, and this method does not write it back to
            // preferences.
            clientid = PushManager.getInstance().getClientid(context);
        }
        Observable<?> observable = RetrofitFactory.getUserInstance().login(phone, pwd, loginType, clientId, clientid, version);
        singleRequest(context, observable, callback);
    }

    public static void sendSms(final Context context, String mobileNo, int btypeid, HttpRequestCallback callback) {
        // typeid is fixed at 1 and content is empty, so only btypeid changes between callers.
        Observable<?> observable = RetrofitFactory.getUserInstance().sendSms(mobileNo, 1, btypeid, "");
        singleRequest(context, observable, callback);
    }

    public static void registerSendSms(final Context context, String mobileNo, String registCode, HttpRequestCallback callback) {
        // Registration SMS uses its own endpoint, which also carries registCode as invitationcode,
        // with typeid 9, btypeid 2 and empty content fixed here.
        Observable<?> observable = RetrofitFactory.getUserInstance().registerSendSms(mobileNo, registCode, 9, 2, "");
        singleRequest(context, observable, callback);
    }

    public static void checkVerificationCode(final Context context, String mobileNo, String smsCode, HttpRequestCallback callback) {
        Observable<?> observable = RetrofitFactory.getUserInstance().checkVerificationCode(mobileNo, smsCode);
        singleRequest(context, observable, callback);
    }

    public static void register(final Context context, String mobileNo, String pwd, String inviteCode, String smsCode, String pNodeCode, int clientId, String appVersionName, HttpRequestCallback callback) {
        Observable<?> observable = RetrofitFactory.getUserInstance().register(mobileNo, pwd, inviteCode, smsCode, pNodeCode, clientId, appVersionName);
        singleRequest(context, observable, callback);
    }

    public static void changePhone(final Context context, String oldPhone, String newPhone, String oldCode, String newCode, HttpRequestCallback callback) {
        // The old number and the new number each need their own SMS code, sent as oldsmscode and
        // newsmscode.
        Observable<?> observable = RetrofitFactory.getUserInstance().changePhone(oldPhone, newPhone, oldCode, newCode);
        singleRequest(context, observable, callback);
    }

    public static void editUserinfo(final Context context, int type, String toBindPhone, String smsCode, HttpRequestCallback callback) {
        // toBindPhone is sent in the generic info field, next to type.
        Observable<?> observable = RetrofitFactory.getUserInstance().editUserinfo(type, toBindPhone, smsCode);
        singleRequest(context, observable, callback);
    }

    public static void createUserOpen(final Context context, int opentype, String openId, HttpRequestCallback callback) {
        Observable<?> observable = RetrofitFactory.getUserInstance().createUserOpen(opentype, openId);
        singleRequest(context, observable, callback);
    }

    public static void deleteUserOpen(final Context context, int opentype, HttpRequestCallback callback) {
        Observable<?> observable = RetrofitFactory.getUserInstance().deleteUserOpen(opentype);
        singleRequest(context, observable, callback);
    }

    public static void isReg(final Context context, String mobilenos, HttpRequestCallback callback) {
        // mobilenos is a single form value, so several contacts must be joined into one string by
        // the caller; the same holds for inviteReg.
        Observable<?> observable = RetrofitFactory.getUserInstance().isReg(mobilenos);
        singleRequest(context, observable, callback);
    }

    public static void inviteReg(final Context context, String mobilenos, HttpRequestCallback callback) {
        Observable<?> observable = RetrofitFactory.getUserInstance().inviteReg(mobilenos);
        singleRequest(context, observable, callback);
    }

    public static void changePwd(final Context context, int clientId, String oldPwd, String newPwd, HttpRequestCallback callback) {
        // clientId is sent in the server's type field, as it is in forgetPwd.
        Observable<?> observable = RetrofitFactory.getUserInstance().changePwd(clientId, oldPwd, newPwd);
        singleRequest(context, observable, callback);
    }

    public static void forgetPwd(final Context context, int clientId, String mobileNumber, String smsCode, String newPwd, HttpRequestCallback callback) {
        Observable<?> observable = RetrofitFactory.getUserInstance().forgetPwd(clientId, mobileNumber, smsCode, newPwd);
        singleRequest(context, observable, callback);
    }

    public static void getUserOpens(final Context context, HttpRequestCallback callback) {
        Observable<?> observable = RetrofitFactory.getUserInstance().getUserOpens();
        singleRequest(context, observable, callback);
    }

    public static void getOpenUserInfo(final Context context, String nodecode, int openTypeId, HttpRequestCallback callback) {
        // Forwards to getYGPCNUEUserInfo; openTypeId is sent as typeid.
        Observable<?> observable = RetrofitFactory.getUserInstance().getYGPCNUEUserInfo(nodecode, openTypeId);
        singleRequest(context, observable, callback);
    }

    public static void getFbapIcon(Context context, HttpRequestCallback callback) {
        Observable<?> observable = RetrofitFactory.getUserInstance().getFbapIcon();
        singleRequest(context, observable, callback);
    }

    public static void updateUserNickAndSign(Context context, String nickName, String personalsign, HttpRequestCallback callback) {
        Observable<?> observable = RetrofitFactory.getUserInstance().updateUserNickAndSign(nickName, personalsign);
        singleRequest(context, observable, callback);
    }

    public static void getAutoChargeAmountV(Context context, HttpRequestCallback callback) {
        Observable<?> observable = RetrofitFactory.getUserInstance().getAutoChargeAmountV();
        singleRequest(context, observable, callback);
    }

    public static void setAutoChargeVPoint(Context context, String password, String amount, HttpRequestCallback callback) {
        // The password is sent as paypwd, and amount is sent as a string, so the caller must
        // format the amount.
        Observable<?> observable = RetrofitFactory.getUserInstance().setAutoChargeVPoint(password, amount);
        singleRequest(context, observable, callback);
    }

    public static void autoChargeVPoint(Context context, HttpRequestCallback callback) {
        Observable<?> observable = RetrofitFactory.getUserInstance().autoChargeVPoint();
        singleRequest(context, observable, callback);
    }

    public static void getIsAgree(Context context,HttpRequestCallback callback) {
        // getIsAgree and setAgreeAgreement both send type 20001, so the status read and the
        // agreement recorded refer to the same type. Change both together.
        Observable<?> observable = RetrofitFactory.getUserInstance().getIsAgree(20001);
        singleRequest(context, observable, callback);
    }

    public static void setAgreeAgreement(Context context, HttpRequestCallback callback) {
        Observable<?> observable = RetrofitFactory.getUserInstance().setAgreeAgreement(20001);
        singleRequest(context, observable, callback);
    }

    public static void getOpenStatus(Context context, HttpRequestCallback callback) {
        Observable<?> observable = RetrofitFactory.getUserInstance().getOpenStatus();
        singleRequest(context, observable, callback);
    }

    public static void noSecretClose(Context context, HttpRequestCallback callback) {
        Observable<?> observable = RetrofitFactory.getUserInstance().noSecretClose(1);
        singleRequest(context, observable, callback);
    }



}
