/*
 * Holds one value and publishes each update through an RxJava BehaviorSubject, so a new subscriber
 * first receives the latest value and then the later ones. set writes the field and the subject
 * together.
 */
package nd.sdp.android.im.transmit_sdk.common.bean;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * 处理数据变化的Bean
 */
public class BehaviorBean<T> {

    private T mBean;
    private BehaviorSubject<T> mBehaviorSubject = BehaviorSubject.create();
    // 采样器
    private Observable<T> mSample;

    /**
     * 获取数据,新逻辑废弃
     */
    @Deprecated
    public T get() {
        return mBean;
    }

    /**
     * 更新数据
     */
    public void set(T newData) {
        mBean = newData;
        mBehaviorSubject.onNext(newData);
    }

    /**
     * 获取修改数据的Observable对象
     */
    public Observable<T> asObservable() {
        if (mSample == null) {
            mSample = mBehaviorSubject.asObservable();
        }
        return mSample;
    }

    /**
     * 发送异常
     */
    public void onError(Exception e) {
        mBehaviorSubject.onError(e);
    }

    /**
     * 发送完成
     */
    public void onComplete() {
        mBehaviorSubject.onCompleted();
    }

    /**
     * 重置
     */
    public void reset() {
        mBehaviorSubject = BehaviorSubject.create();
        // Cleared so the next asObservable call wraps the new subject; observables handed out
        // before reset stay tied to the old one.
        mSample = null;
    }
}
