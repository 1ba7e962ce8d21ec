package com.nd.hy.android.hermes.frame.view;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.nd.hy.android.hermes.frame.lifecycle.FragmentEvent;

import rx.Observable;
import rx.functions.Func1;
import rx.subjects.BehaviorSubject;

/**
 * Fragment 的页面代理: 订阅默认在 {@link FragmentEvent#DESTROY} 或 {@link FragmentEvent#DETACH} 时结束
 */
public class FragmentRxPageDelegate extends RxPageDelegate {

    private final BehaviorSubject<FragmentEvent> mLifecycleSubject = BehaviorSubject.create();

    public FragmentRxPageDelegate(Object fragment, ICallback<Bundle> callback) {
        super(fragment, callback);
    }

    public Observable<FragmentEvent> lifecycle() {
        return mLifecycleSubject.asObservable();
    }

    /**
     * 订阅在页面到达 event 时结束
     */
    public <T> Observable.Transformer<T, T> bindUntilEvent(final FragmentEvent event) {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> source) {
                return source.takeUntil(mLifecycleSubject.takeFirst(new Func1<FragmentEvent, Boolean>() {
                    @Override
                    public Boolean call(FragmentEvent fragmentEvent) {
                        return fragmentEvent == event;
                    }
                }));
            }
        };
    }

    @Override
    protected <T> Observable<T> bindLifecycle(Observable<T> source) {
        // Fragment 页面不一定转交 onDestroy, 所以 DETACH 也结束订阅
        return source.compose(this.<T>bindUntilEvent(FragmentEvent.DESTROY))
                .compose(this.<T>bindUntilEvent(FragmentEvent.DETACH));
    }

    @Override
    public void onAttach() {
        super.onAttach();
        mLifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    /**
     * Fragment 的页面参数: 宿主 Activity 的 Intent 参数, 同名的由 Fragment 参数覆盖
     */
    @Override
    public void onCreate(Bundle arguments, Bundle savedInstanceState) {
        Bundle params = new Bundle();
        Activity activity = mHost instanceof Fragment ? ((Fragment) mHost).getActivity() : null;
        if (activity != null && activity.getIntent().getExtras() != null) {
            params.putAll(activity.getIntent().getExtras());
        }
        if (arguments != null) {
            params.putAll(arguments);
        }
        super.onCreate(params, savedInstanceState);
        mLifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        mLifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
    }

    @Override
    public void onStart() {
        super.onStart();
        mLifecycleSubject.onNext(FragmentEvent.START);
    }

    @Override
    public void onResume() {
        super.onResume();
        mLifecycleSubject.onNext(FragmentEvent.RESUME);
    }

    @Override
    public void onPause() {
        mLifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        mLifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        mLifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        mLifecycleSubject.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        mLifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }
}
