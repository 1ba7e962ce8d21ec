package com.nd.module_im.common.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.trello.rxlifecycle.FragmentEvent;
import com.trello.rxlifecycle.FragmentLifecycleProvider;
import com.trello.rxlifecycle.RxLifecycle;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * IM模块Fragment的基类：提供生命周期，供Rx请求在界面销毁时结束
 */
public abstract class BaseIMFragment extends Fragment {

    private final BehaviorSubject<FragmentEvent> mLifecycleSubject = BehaviorSubject.create();

    private final FragmentLifecycleProvider mLifecycleProvider = new FragmentLifecycleProvider() {
        @Override
        public Observable<FragmentEvent> lifecycle() {
            return mLifecycleSubject.asObservable();
        }

        @Override
        public <T> Observable.Transformer<T, T> bindUntilEvent(@NonNull FragmentEvent event) {
            return RxLifecycle.bindUntilFragmentEvent(mLifecycleSubject, event);
        }

        @Override
        public <T> Observable.Transformer<T, T> bindToLifecycle() {
            return RxLifecycle.bindFragment(mLifecycleSubject);
        }
    };

    /**
     * 界面的生命周期，请求用它绑定到界面（如bindUntilEvent(FragmentEvent.DESTROY)）
     */
    public FragmentLifecycleProvider getFragmentLifecycleProvider() {
        return mLifecycleProvider;
    }

    /**
     * 在界面的根View中查找，界面未创建时返回null
     */
    public View findViewById(int id) {
        View root = getView();
        if (root == null) {
            return null;
        }
        return root.findViewById(id);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mLifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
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
