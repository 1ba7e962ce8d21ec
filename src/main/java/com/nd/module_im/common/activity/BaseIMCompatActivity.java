package com.nd.module_im.common.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.nd.module_im.R;
import com.nd.sdp.android.common.res.CommonBaseCompatActivity;
import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.ActivityLifecycleProvider;
import com.trello.rxlifecycle.RxLifecycle;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * IM模块页面的基类：
 * 1. 默认使用IM模块的主题（子类可重写{@link #initTheme()}）
 * 2. 提供生命周期，供Rx请求在页面销毁时结束
 */
public abstract class BaseIMCompatActivity extends CommonBaseCompatActivity {

    private final BehaviorSubject<ActivityEvent> mLifecycleSubject = BehaviorSubject.create();

    private final ActivityLifecycleProvider mLifecycleProvider = new ActivityLifecycleProvider() {
        @Override
        public Observable<ActivityEvent> lifecycle() {
            return mLifecycleSubject.asObservable();
        }

        @Override
        public <T> Observable.Transformer<T, T> bindUntilEvent(@NonNull ActivityEvent event) {
            return RxLifecycle.bindUntilActivityEvent(mLifecycleSubject, event);
        }

        @Override
        public <T> Observable.Transformer<T, T> bindToLifecycle() {
            return RxLifecycle.bindActivity(mLifecycleSubject);
        }
    };

    @Override
    protected void initTheme() {
        setTheme(R.style.im_chat_IMModuleTheme);
    }

    /**
     * 页面的生命周期，请求用它绑定到页面（如bindUntilEvent(ActivityEvent.DESTROY)）
     */
    public ActivityLifecycleProvider getActivityLifecycleProvider() {
        return mLifecycleProvider;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLifecycleSubject.onNext(ActivityEvent.CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mLifecycleSubject.onNext(ActivityEvent.START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mLifecycleSubject.onNext(ActivityEvent.RESUME);
    }

    @Override
    protected void onPause() {
        mLifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        mLifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mLifecycleSubject.onNext(ActivityEvent.DESTROY);
        super.onDestroy();
    }
}
