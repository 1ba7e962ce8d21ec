/*
 * Holds one value and publishes each accepted change through an RxJava PublishSubject. set passes
 * the old and new value to the optional checker, and only when the checker agrees does it store
 * the value and emit it. Subscribers receive only values set after they subscribe, while get
 * returns the latest stored value.
 */
package com.nd.android.coresdk.common.rx;

import rx.Observable;
import rx.subjects.PublishSubject;

public class ObservableBean<T> {

    private PublishSubject<T> mPublishSubject;

    private T mBean;

    private IObservableBeanChecker<T> mChecker;

    private ObservableBean() {
        mPublishSubject = PublishSubject.create();
    }

    private ObservableBean(IObservableBeanChecker<T> checker) {
        this();
        mChecker = checker;
    }

    public T get() {
        return mBean;
    }

    public synchronized void set(T bean) {
        // With no checker, every value is accepted, including null and repeats of the current
        // value.
        if (mChecker == null || mChecker.isContinuable(mBean, bean)) {
            mBean = bean;
            mPublishSubject.onNext(bean);
        }
    }

    public static <T> ObservableBean<T> create() {
        return new ObservableBean<>();
    }

    public static <T> ObservableBean<T> create(IObservableBeanChecker<T> checker) {
        return new ObservableBean<>(checker);
    }

    public Observable<T> asObservable() {
        return mPublishSubject.asObservable();
    }


}
