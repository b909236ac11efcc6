/*
 * Base Observer for API calls whose responses extend BaseResponse. onSubscribe shows a loading
 * dialog when asked to and the device is online. onNext passes successful responses to onSuccess
 * and turns failed ones into an ApiException sent through onError. onError maps any throwable to
 * one message, closes the dialog and calls onFail, so subclasses supply only onSuccess and onFail.
 */
package com.sh.believe.network.normal;

import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.NetworkUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.sh.believe.network.normal.exception.ApiException;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.IOException;

import retrofit2.HttpException;

public abstract class RxSubscriber<T extends BaseResponse> implements Observer<T> {

    private boolean mShowLoading = false;
    private QMUITipDialog mLoadingDialog;
    private Disposable disposable;
    private String errorMsg;
    private AppCompatActivity context;

    public RxSubscriber() {
    }

    /**
     * The dialog needs this context; the no-arg constructor leaves it null and mShowLoading false,
     * so no dialog is shown.
     */
    public RxSubscriber(AppCompatActivity context, boolean showLoading) {
        this.context = context;
        this.mShowLoading = showLoading;
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposable = new CompositeDisposable();

        // When offline, the method returns before the loading dialog can be shown.
        if (!NetworkUtils.isConnected()) {
            if (!disposable.isDisposed())
                disposable.dispose();
            return;
        }

        if (mShowLoading) {
            showLoading();
        }
    }

    @Override
    public void onNext(T t) {
        // A response with isSuccess false carries its result code and message into an
        // ApiException, so business errors reach onFail by the same path as transport errors.
        if (!t.isSuccess()) {
            onError(new ApiException(t.getResult(), t.getMessage()));
            return;
        }
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {

        // The checks run in this order: I/O failures get a fixed network message, HTTP errors use
        // the response's status message, and ApiException uses its display message. Next comes the
        // throwable's own message, and "unknown error" is used when that is null or empty.
        if (e instanceof IOException) {
            errorMsg = "Please check your network status";
        } else if (e instanceof retrofit2.HttpException) {
            errorMsg = ((HttpException) e).response().message();
        } else if (e instanceof ApiException) {
            errorMsg = ((ApiException) e).getDisplayMessage();
        } else if (!TextUtils.isEmpty(e.getMessage())) {
            errorMsg = e.getMessage();
        }else {
            errorMsg = "unknown error";
        }

        // The dialog is closed here because onComplete is not called after an error.
        dismissLoading();
        onFail(errorMsg);

    }

    @Override
    public void onComplete() {
        dismissLoading();
        Log.d("print", "-->执行了完成的方法");
    }

    public abstract void onSuccess(T t);

    public abstract void onFail(String errorMsg);

    private void showLoading() {
        // Returns early when a dialog is already showing, so repeated calls never stack two
        // dialogs.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            return;
        }
        mLoadingDialog = new QMUITipDialog.Builder(context)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .create(true);
        mLoadingDialog.show();
    }

    private void dismissLoading() {

        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }

    }

}
