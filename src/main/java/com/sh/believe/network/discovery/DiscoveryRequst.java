/*
 * Runs the discovery requests declared in DiscoveryRetrofitService. Each public method builds an
 * Observable and hands it to singleRequest, which subscribes on the IO scheduler and delivers on
 * the main thread. singleRequest also ties the subscription to the lifecycle of the passed context
 * and routes the result or error to HttpRequestCallback.
 */
package com.sh.believe.network.discovery;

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

public class DiscoveryRequst {

    private static void singleRequest(Context context, Observable<?> observable, HttpRequestCallback callback) {
        // The context must also be a LifecycleOwner, such as an AppCompatActivity, or this cast
        // throws ClassCastException before any request starts.
        LifecycleProvider<Lifecycle.Event> provider = AndroidLifecycle.createLifecycleProvider((LifecycleOwner) context);
        // Subscribing starts the call; at ON_DESTROY the subscription is disposed, so neither
        // callback runs for a destroyed screen.
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(provider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The value is passed untyped, so requestSuccess must cast it to the model
                        // of the call that started it.
                        callback.requestSuccess(o);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // requestFail runs first on every error, and the message it receives may
                        // be null.
                        callback.requestFail(e.getMessage());
                        if (!NetworkUtils.isConnected()) {
                            ToastUtils.showShort(context.getResources().getString(R.string.str_network_disconnect));
                        }
                        // Up to two toasts can appear for one error: one above when the device is
                        // offline, and this one whenever ExceptionHandle maps the error to a known
                        // code.
                        ExceptionHandle.ResponeThrowable throwable = ExceptionHandle.handleException(e);
                        if (throwable.code != ExceptionHandle.UNKNOWN) {
                            ToastUtils.showShort(throwable.message);
                        }
                    }
                });
    }

    /**
     * Both wrappers pass the coordinates through unchanged as strings.
     */
    public static void sharkItOff(Context context, String longitude, String latitude, HttpRequestCallback callback) {
        singleRequest(context, RetrofitFactory.getDiscoveryInstance().sharkItOff(longitude, latitude), callback);
    }

    public static void peopleNearby(Context context, String longitude, String latitude, HttpRequestCallback callback) {
        singleRequest(context, RetrofitFactory.getDiscoveryInstance().peopleNearby(longitude, latitude), callback);
    }
}
