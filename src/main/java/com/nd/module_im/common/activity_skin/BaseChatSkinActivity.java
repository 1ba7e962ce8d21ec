package com.nd.module_im.common.activity_skin;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.nd.android.skin.base.BaseAppCompatActivity;
import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.ActivityLifecycleProvider;
import com.trello.rxlifecycle.RxLifecycle;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * 支持聊天界面局部换肤的页面基类（皮肤见{@link ChatPartialSkinUtils}），
 * 提供生命周期，供Rx请求在页面销毁时结束
 */
public abstract class BaseChatSkinActivity extends BaseAppCompatActivity {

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
