/*
 * Process-wide event bus: post pushes any object to every current subscriber of toObservable, and
 * a subscriber receives only events posted after it subscribes.
 */
package com.sh.believe.util;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * 基于 RxJava 的事件总线
 */
public class RxBus {

    private static volatile RxBus sInstance;
    /**
     * toSerialized lets post be called from several threads at once without breaking the Rx rule
     * that emissions arrive one at a time.
     */
    private final Subject<Object> mBus = PublishSubject.create().toSerialized();

    public static RxBus getInstance() {
        if (sInstance == null) {
            synchronized (RxBus.class) {
                if (sInstance == null) {
                    sInstance = new RxBus();
                }
            }
        }
        return sInstance;
    }

    public void post(Object event) {
        mBus.onNext(event);
    }

    public Observable<Object> toObservable() {
        return mBus;
    }
}
