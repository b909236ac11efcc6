/*
 * Gives the app's screens one shared object for their server calls and for a face-comparison call.
 * Every public method except getInstance and faceCompare takes a Context, a showLoading flag and a
 * ModelCallback. Each one asks RetrofitFactory for the request interface, runs the call on the
 * Schedulers.io() pool, moves the result to the Android main thread and hands it to an
 * RxSubscriber built from the context cast to AppCompatActivity. That subscriber's onFail and
 * onSuccess pass straight through to the caller's ModelCallback. faceCompare instead goes through
 * APIService with a token read from SPUtils, and parseResult turns that JSON reply into a score.
 */
package com.sh.believe.network.normal;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.sh.believe.baidufp.APIService;
import com.sh.believe.baidufp.OnResultListener;
import com.sh.believe.baidufp.exception.FaceException;
import com.sh.believe.baidufp.model.MatchModel;
import com.sh.believe.baidufp.model.ResponseResult;
import com.sh.believe.entity.AddressInfo;
import com.sh.believe.entity.MailInfo;
import com.sh.believe.entity.UploadFileInfo;
import com.sh.believe.entity.UvRechargePayInfo;
import com.sh.believe.module.me.bean.DrivingLicenceInfo;
import com.sh.believe.module.me.bean.LoginInfo;
import com.sh.believe.module.me.bean.PcnUserAuthBean;
import com.sh.believe.module.me.bean.UserAuthInfo;
import com.sh.believe.module.me.bean.UvRechargeHisBean;
import com.sh.believe.network.ModelCallback;
import com.sh.believe.network.RetrofitFactory;
import com.sh.believe.pay.PayMethodBean;
import com.sh.believe.pay.PayResult;
import com.sh.believe.pay.ThirdKeyVerifyInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no instance fields, so the single object carries no state between calls; each request's
 * state lives only in its own subscriber and callback.
 */
public class GeneralNetModel {

    /**
     * Private, so every caller has to go through getInstance and they all share one object.
     */
    private GeneralNetModel() {

    }

    /**
     * Holder idiom: the JVM initializes INSTANCE only when this nested class is first used, which
     * happens inside getInstance, and class initialization runs once.
     */
    private static class SingletonHolder {
        static final GeneralNetModel INSTANCE = new GeneralNetModel();
    }

    /**
     * The first call loads SingletonHolder and creates the instance; every later call returns that
     * same object.
     */
    public static GeneralNetModel getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 人脸比对
     *
     * @param userBase64    身份证
     * @param credBase64    摄像头拍摄
     * @param callBack      回调
     */
    public void faceCompare(final String userBase64, final String credBase64, final ModelCallback<Double> callBack) {

        // Builds the request body from both Base64 images before any network work starts; the
        // third argument is passed as the literal true.
        final String json = MatchModel.getJson(userBase64, credBase64, true);
        // The token is read from this SPUtils store on every call, so a token saved there earlier
        // is picked up by the next comparison; if the key is absent the empty-string default is
        // used.
        final String token = SPUtils.getInstance("believe_sharepreference_sptuils").getString("baidu_face_sdk_token", "");
        // The token goes onto the shared APIService instance before the request is issued through
        // that same instance, so the two calls must stay in this order.
        APIService.getInstance().setAccessToken(token);
        // The reply comes back through this listener rather than an Rx chain, so there is no
        // scheduler switch here like the one the Retrofit methods below use.
        APIService.getInstance().faceCompare(new OnResultListener<ResponseResult>() {
            @Override
            public void onResult(ResponseResult result) {
                // When result is null, neither onSuccess nor onFailure runs, so the caller
                // receives no callback for that request.
                if (result != null) {
                    final String JsonRes = result.getJsonRes();
                    LogUtils.dTag("faceCompare==", "JsonRes = " + JsonRes);
                    // A reply that has no "result" object or cannot be parsed yields 0, so
                    // onSuccess can also receive 0.0 in those cases, not only for a real zero
                    // score.
                    final double score = parseResult(JsonRes);
                    callBack.onSuccess(score);
                }
            }

            @Override
            public void onError(FaceException error) {
                LogUtils.dTag("faceCompare==", "ErrorMessage = " + error.getErrorMessage() + " ErrorCode = " + error.getErrorCode());
                // Joins the message and the code with a full-width colon; for example, message
                // "timeout" with code 3 gives "timeout：3".
                callBack.onFailure(error.getErrorMessage() + "：" + error.getErrorCode());
            }
        }, json);
    }

    /**
     * 解析
     * @param jsonString json
     * @return score
     */
    private double parseResult(String jsonString) {
        // Default returned whenever the score cannot be read.
        double score = 0;
        try {
            final JSONObject result = new JSONObject(jsonString);
            // optJSONObject returns null instead of throwing when "result" is missing or is not an
            // object; for example, {"error_code":1} leaves score at 0.
            final JSONObject result1 = result.optJSONObject("result");
            if (result1 != null) {
                // getDouble throws JSONException if "score" is missing or not numeric, and the
                // catch below handles it; {"result":{"score":87.5}} gives 87.5.
                score = result1.getDouble("score");
                LogUtils.d("score is:" + score);
            }
        } catch (JSONException e) {
            // The exception is only printed, and score keeps its default of 0 because the
            // assignment never ran.
            e.printStackTrace();
        }
        return score;
    }

    /**
     * Sends content, typeId and imageActionType to the upload endpoint. context must really be an
     * AppCompatActivity: it is cast for the RxSubscriber, so any other Context throws
     * ClassCastException here before any request is made. The same cast applies to every method
     * below.
     */
    public void upLoadFile(final Context context,
                           String content,
                           String typeId,
                           int imageActionType,
                           boolean showLoading,
                           final ModelCallback<BaseResponse<UploadFileInfo>> callback) {
        // The pattern every request method here follows: subscribeOn(io) runs the HTTP call off
        // the main thread, and observeOn(mainThread) delivers onFail and onSuccess on the UI
        // thread. Subscribing starts the request at once, and the Disposable it returns is not
        // kept.
        RetrofitFactory.getRequest()
                .uploadFile(content, typeId, imageActionType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse<UploadFileInfo>>((AppCompatActivity) context, showLoading) {
                    @Override
                    public void onFail(String message) {
                        // The message string produced by RxSubscriber goes to the caller
                        // unchanged.
                        callback.onFailure(message);
                    }

                    @Override
                    public void onSuccess(BaseResponse<UploadFileInfo> baseResponse) {
                        // The whole BaseResponse is forwarded, so callers pull the UploadFileInfo
                        // out of it themselves.
                        callback.onSuccess(baseResponse);
                    }
                });
    }

    /**
     * Forwards the three picture URLs and baiduRet by position. Swapping two of these String
     * parameters would send them under the wrong form field names without any compiler error.
     */
    public void userAuth(final Context context,
                         String cardFrontPicUrl,
                         String cardBackPicUrl,
                         String holdCardPicUrl,
                         String baiduRet,
                         boolean showLoading,
                         final ModelCallback<BaseResponse<UserAuthInfo>> callback) {
        RetrofitFactory.getRequest()
                .userAuth(cardFrontPicUrl,
                        cardBackPicUrl,
                        holdCardPicUrl,
                        baiduRet)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse<UserAuthInfo>>((AppCompatActivity) context, showLoading) {
                    @Override
                    public void onFail(String message) {
                        callback.onFailure(message);
                    }

                    @Override
                    public void onSuccess(BaseResponse<UserAuthInfo> baseResponse) {
                        callback.onSuccess(baseResponse);
                    }
                });
    }

    /**
     * Same flow as userAuth, but against the driving-licence endpoint with three strings. The
     * success payload is still typed as UserAuthInfo.
     */
    public void drivingAuth(final Context context,
                            String frontImgUrl,
                            String appendixImgUrl,
                            String fileNo,
                            boolean showLoading,
                            final ModelCallback<BaseResponse<UserAuthInfo>> callback) {
        RetrofitFactory.getRequest()
                .drivingAuth(frontImgUrl,
                        appendixImgUrl,
                        fileNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse<UserAuthInfo>>((AppCompatActivity) context, showLoading) {
                    @Override
                    public void onFail(String message) {
                        callback.onFailure(message);
                    }

                    @Override
                    public void onSuccess(BaseResponse<UserAuthInfo> baseResponse) {
                        callback.onSuccess(baseResponse);
                    }
                });
    }

    /**
     * Sends pcnNodeCode and pcnLoginPwd as form fields in the request body and delivers a
     * PcnUserAuthBean on success.
     */
    public void getUserIDCardFrontPicFromPcn(final Context context,
                                             String pcnNodeCode,
                                             String pcnLoginPwd,
                                             boolean showLoading,
                                             final ModelCallback<BaseResponse<PcnUserAuthBean>> callback) {
        RetrofitFactory.getRequest()
                .getUserIDCardFrontPicFromPcn(pcnNodeCode,
                        pcnLoginPwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse<PcnUserAuthBean>>((AppCompatActivity) context, showLoading) {
                    @Override
                    public void onFail(String message) {
                        callback.onFailure(message);
                    }

                    @Override
                    public void onSuccess(BaseResponse<PcnUserAuthBean> baseResponse) {
                        callback.onSuccess(baseResponse);
                    }
                });
    }

    /**
     * Four strings are forwarded in order; the second, pcnLoginPwd, is sent as a form field in the
     * body, as in getUserIDCardFrontPicFromPcn.
     */
    public void userAuthByPCN(final Context context,
                             String pcnNodeCode,
                             String pcnLoginPwd,
                             String pcnIdCardFrontPicUrl,
                             String livingPicUrl,
                             boolean showLoading,
                             final ModelCallback<BaseResponse<UserAuthInfo>> callback) {
        RetrofitFactory.getRequest()
                .userAuthByPCN(pcnNodeCode,
                        pcnLoginPwd,
                        pcnIdCardFrontPicUrl,
                        livingPicUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse<UserAuthInfo>>((AppCompatActivity) context, showLoading) {
                    @Override
                    public void onFail(String message) {
                        callback.onFailure(message);
                    }

                    @Override
                    public void onSuccess(BaseResponse<UserAuthInfo> baseResponse) {
                        callback.onSuccess(baseResponse);
                    }
                });
    }

    /**
     * Takes no request parameters; the endpoint is a POST with an empty body that returns
     * UserAuthInfo.
     */
    public void getUserAuthInfo(final Context context,
                                boolean showLoading,
                                final ModelCallback<BaseResponse<UserAuthInfo>> callback) {
        RetrofitFactory.getRequest()
                .getUserAuthInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse<UserAuthInfo>>((AppCompatActivity) context, showLoading) {
                    @Override
                    public void onFail(String message) {
                        callback.onFailure(message);
                    }

                    @Override
                    public void onSuccess(BaseResponse<UserAuthInfo> baseResponse) {
                        callback.onSuccess(baseResponse);
                    }
                });
    }

    /**
     * Another POST with no parameters. Its result type, DrivingLicenceInfo, differs from the
     * UserAuthInfo that drivingAuth returns.
     */
    public void getDrivingLicenceAuthInfo(final Context context,
                                boolean showLoading,
                                final ModelCallback<BaseResponse<DrivingLicenceInfo>> callback) {
        RetrofitFactory.getRequest()
                .getDrivingLicenceAuthInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse<DrivingLicenceInfo>>((AppCompatActivity) context, showLoading) {
                    @Override
                    public void onFail(String message) {
                        callback.onFailure(message);
                    }

                    @Override
                    public void onSuccess(BaseResponse<DrivingLicenceInfo> baseResponse) {
                        callback.onSuccess(baseResponse);
                    }
                });
    }

    /**
     * POST with no parameters whose payload is typed as LoginInfo.
     */
    public void getMy(final Context context,
                      boolean showLoading,
                      final ModelCallback<BaseResponse<LoginInfo>> callback) {
        RetrofitFactory.getRequest()
                .getMy()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse<LoginInfo>>((AppCompatActivity) context, showLoading) {
                    @Override
                    public void onFail(String message) {
                        callback.onFailure(message);
                    }

                    @Override
                    public void onSuccess(BaseResponse<LoginInfo> baseResponse) {
                        callback.onSuccess(baseResponse);
                    }
                });
    }

    /**
     * Here showLoading comes before secretKey, unlike the methods above where the flag sits just
     * before the callback. Positional calls must follow this order.
     */
    public void getPayType(final Context context,
                                boolean showLoading,
                                String secretKey,
                                final ModelCallback<BaseResponse<List<PayMethodBean>>> callback) {
        RetrofitFactory.getRequest()
                .getThridPayType(secretKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse<List<PayMethodBean>>>((AppCompatActivity) context, showLoading) {
                    @Override
                    public void onFail(String message) {
                        callback.onFailure(message);
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<PayMethodBean>> baseResponse) {
                        callback.onSuccess(baseResponse);
                    }
                });
    }

    public void pay(final Context context,
                    boolean showLoading,
                    Map<String, Object> params,
                    final ModelCallback<BaseResponse<PayResult>> callback) {
        RetrofitFactory.getRequest()
                .thridPay(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse<PayResult>>((AppCompatActivity) context, showLoading) {
                    @Override
                    public void onFail(String message) {
                        callback.onFailure(message);
                    }

                    @Override
                    public void onSuccess(BaseResponse<PayResult> baseResponse) {
                        callback.onSuccess(baseResponse);
                    }

                    //可选
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Sends the secret key alone, as with getPayType, and delivers a ThirdKeyVerifyInfo on
     * success.
     */
    public void verifyThirdKey(final Context context,
                               boolean showLoading,
                               String secretKey,
                               final ModelCallback<BaseResponse<ThirdKeyVerifyInfo>> callback) {
        RetrofitFactory.getRequest()
                .thridVerify(secretKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse<ThirdKeyVerifyInfo>>((AppCompatActivity) context, showLoading) {
                    @Override
                    public void onFail(String message) {
                        callback.onFailure(message);
                    }

                    @Override
                    public void onSuccess(BaseResponse<ThirdKeyVerifyInfo> baseResponse) {
                        callback.onSuccess(baseResponse);
                    }
                });
    }

    /**
     * The success payload is a List<AddressInfo> wrapped in BaseResponse.
     */
    public void getAddress(final Context context,
                           boolean showLoading,
                           final ModelCallback<BaseResponse<List<AddressInfo>>> callback) {
        RetrofitFactory.getRequest()
                .getAddressList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse<List<AddressInfo>>>((AppCompatActivity) context, showLoading) {
                    @Override
                    public void onFail(String message) {
                        callback.onFailure(message);
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<AddressInfo>> baseResponse) {
                        callback.onSuccess(baseResponse);
                    }
                });
    }

    /**
     * Forwards seven values by position; the parameter spelled moblie matches the form field name
     * "moblie" that RequestApi sends.
     */
    public void createAddress(final Context context,
                              boolean showLoading,
                              int provinceid,
                              int cityid,
                              int regionid,
                              String addrdetail,
                              String username,
                              String moblie,
                              int isdefaultaddr,
                              final ModelCallback<BaseResponse> callback) {
        // The raw BaseResponse type carries no typed payload, so success returns only what
        // BaseResponse itself holds. The address methods below do the same.
        RetrofitFactory.getRequest()
                .createAddress(provinceid, cityid, regionid, addrdetail, username, moblie, isdefaultaddr)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse>((AppCompatActivity) context, showLoading) {
                    @Override
                    public void onFail(String message) {
                        callback.onFailure(message);
                    }

                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        callback.onSuccess(baseResponse);
                    }
                });
    }

    /**
     * Takes the same fields as createAddress, plus a leading consigneeid that is sent as the first
     * form field.
     */
    public void editAddress(final Context context,
                              boolean showLoading,
                              int consigneeid,
                              int provinceid,
                              int cityid,
                              int regionid,
                              String addrdetail,
                              String username,
                              String moblie,
                              int isdefaultaddr,
                              final ModelCallback<BaseResponse> callback) {
        RetrofitFactory.getRequest()
                .editAddress(consigneeid, provinceid, cityid, regionid, addrdetail, username, moblie, isdefaultaddr)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse>((AppCompatActivity) context, showLoading) {
                    @Override
                    public void onFail(String message) {
                        callback.onFailure(message);
                    }

                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        callback.onSuccess(baseResponse);
                    }
                });
    }

    /**
     * Sends only consigneeid.
     */
    public void deleteAddress(final Context context,
                              boolean showLoading,
                              int consigneeid,
                              final ModelCallback<BaseResponse> callback) {
        RetrofitFactory.getRequest()
                .deleteAddress(consigneeid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse>((AppCompatActivity) context, showLoading) {
                    @Override
                    public void onFail(String message) {
                        callback.onFailure(message);
                    }

                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        callback.onSuccess(baseResponse);
                    }
                });
    }

    /**
     * Sends only consigneeid, like deleteAddress, but to the ChangeDefault endpoint.
     */
    public void changeDefault(final Context context,
                              boolean showLoading,
                              int consigneeid,
                              final ModelCallback<BaseResponse> callback) {
        RetrofitFactory.getRequest()
                .changeDefault(consigneeid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse>((AppCompatActivity) context, showLoading) {
                    @Override
                    public void onFail(String message) {
                        callback.onFailure(message);
                    }

                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        callback.onSuccess(baseResponse);
                    }
                });
    }

    // 充值
    public void uvRecharge(final Context context,
                           boolean showLoading,
                           String amount,
                           String channel,
                           int paytype,
                           final ModelCallback<BaseResponse<UvRechargePayInfo>> callback) {
        // amount is forwarded as a String, so any decimal formatting must happen before this call;
        // paytype is sent as an int.
        RetrofitFactory.getRequest()
                .uvRecharge(amount, channel, paytype)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse<UvRechargePayInfo>>((AppCompatActivity) context, showLoading) {
                    @Override
                    public void onFail(String message) {
                        callback.onFailure(message);
                    }

                    @Override
                    public void onSuccess(BaseResponse<UvRechargePayInfo> baseResponse) {
                        callback.onSuccess(baseResponse);
                    }
                });
    }

    public void getUvRechargeHis(final Context context,
                           boolean showLoading,
                           int pageindex,
                           int pagecount,
                           final ModelCallback<BaseResponse<List<UvRechargeHisBean>>> callback) {
        // pageindex and pagecount are forwarded exactly as given; this method applies no paging
        // rules of its own.
        RetrofitFactory.getRequest()
                .getUvRechargeHis(pageindex, pagecount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse<List<UvRechargeHisBean>>>((AppCompatActivity) context, showLoading) {
                    @Override
                    public void onFail(String message) {
                        callback.onFailure(message);
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<UvRechargeHisBean>> baseResponse) {
                        callback.onSuccess(baseResponse);
                    }
                });
    }

    public void getMails(final Context context,
                         boolean showLoading,
                         int typeid,
                         int pagenum,
                         int pagesize,
                         final ModelCallback<BaseResponse<List<MailInfo>>> callback) {
        // typeid, pagenum and pagesize go out as three form fields in that order.
        RetrofitFactory.getRequest()
                .getMails(typeid, pagenum,pagesize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse<List<MailInfo>>>((AppCompatActivity) context, showLoading) {
                    @Override
                    public void onFail(String message) {
                        callback.onFailure(message);
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<MailInfo>> baseResponse) {
                        callback.onSuccess(baseResponse);
                    }
                });
    }

    public void hasMail(final Context context,
                        boolean showLoading,
                        final ModelCallback<BaseResponse> callback) {
        // Calls the IsMails endpoint with no parameters, and the answer sits in the raw
        // BaseResponse.
        RetrofitFactory.getRequest()
                .hasMails()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse>((AppCompatActivity) context, showLoading) {
                    @Override
                    public void onFail(String message) {
                        callback.onFailure(message);
                    }

                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        callback.onSuccess(baseResponse);
                    }
                });
    }

    public void readMail(final Context context,
                         boolean showLoading,
                         int hisid,
                         final ModelCallback<BaseResponse> callback) {
        // hisid is the only field sent.
        RetrofitFactory.getRequest()
                .readMail(hisid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse>((AppCompatActivity) context, showLoading) {
                    @Override
                    public void onFail(String message) {
                        callback.onFailure(message);
                    }

                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        callback.onSuccess(baseResponse);
                    }
                });
    }

    public void deleteMail(final Context context,
                           boolean showLoading,
                           int hisid,
                           final ModelCallback<BaseResponse> callback) {
        // Same single field as readMail, but posted to the DeleteMail endpoint.
        RetrofitFactory.getRequest()
                .deleteMail(hisid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse>((AppCompatActivity) context, showLoading) {
                    @Override
                    public void onFail(String message) {
                        callback.onFailure(message);
                    }

                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        callback.onSuccess(baseResponse);
                    }
                });
    }
}
