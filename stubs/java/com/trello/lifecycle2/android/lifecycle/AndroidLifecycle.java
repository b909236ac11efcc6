/*
 * Stand-in for rxlifecycle-android-lifecycle 2.2.2 (com.trello.lifecycle2.android.lifecycle) built for androidx:
 * the served artifact is written against android.arch.lifecycle. A LifecycleProvider over an androidx
 * LifecycleOwner's events; the transformers come from the served rxlifecycle core (RxLifecycle).
 */
package com.trello.lifecycle2.android.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.OutsideLifecycleException;
import com.trello.rxlifecycle2.RxLifecycle;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Passes each event of the owner's lifecycle through a BehaviorSubject, so a stream bound later
 * still gets the latest event first. It stops observing at ON_DESTROY, and both transformers end
 * their streams by watching that subject.
 */
public final class AndroidLifecycle implements LifecycleProvider<Lifecycle.Event>, LifecycleEventObserver {

    private final BehaviorSubject<Lifecycle.Event> mEvents = BehaviorSubject.create();

    public static LifecycleProvider<Lifecycle.Event> createLifecycleProvider(LifecycleOwner owner) {
        AndroidLifecycle provider = new AndroidLifecycle();
        owner.getLifecycle().addObserver(provider);
        return provider;
    }

    private AndroidLifecycle() {
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        mEvents.onNext(event);
        if (event == Lifecycle.Event.ON_DESTROY) source.getLifecycle().removeObserver(this);
    }

    @Override
    public Observable<Lifecycle.Event> lifecycle() {
        return mEvents.hide();
    }

    @Override
    public <T> LifecycleTransformer<T> bindUntilEvent(Lifecycle.Event event) {
        return RxLifecycle.bindUntilEvent(mEvents, event);
    }

    /** Ends at the event that undoes the latest one (create/destroy, start/stop, resume/pause). */
    @Override
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        return RxLifecycle.bind(mEvents, event -> {
            switch (event) {
                case ON_CREATE:
                    return Lifecycle.Event.ON_DESTROY;
                case ON_START:
                    return Lifecycle.Event.ON_STOP;
                case ON_RESUME:
                    return Lifecycle.Event.ON_PAUSE;
                case ON_PAUSE:
                    return Lifecycle.Event.ON_STOP;
                case ON_STOP:
                    return Lifecycle.Event.ON_DESTROY;
                default:
                    throw new OutsideLifecycleException("Lifecycle has ended: " + event);
            }
        });
    }
}
