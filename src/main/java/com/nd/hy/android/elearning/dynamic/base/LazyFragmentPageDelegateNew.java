/*
 * Lazy page delegate that ties Rx streams to the fragment's view lifetime, ending them at the
 * DESTROY_VIEW event. Both the overridden bindLifecycle and the public getTransformerByDestroy
 * apply that binding.
 */
package com.nd.hy.android.elearning.dynamic.base;

import android.os.Bundle;

import com.nd.ele.android.view.base.lazy.LazyFragmentPageDelegate;
import com.nd.hy.android.hermes.frame.lifecycle.FragmentEvent;
import com.nd.hy.android.hermes.frame.view.ICallback;

import rx.Observable;

public class LazyFragmentPageDelegateNew extends LazyFragmentPageDelegate {

    /**
     * 构造装饰类
     *
     * @param lifecycleContext Context or Fragment
     * @param viewContainer    view container
     */
    public LazyFragmentPageDelegateNew(Object lifecycleContext, ICallback<Bundle> viewContainer, String tag) {
        super(lifecycleContext, viewContainer, tag);
    }

    @Override
    protected <T> Observable<T> bindLifecycle(Observable<T> source) {
        // Ends the stream when the fragment's view is destroyed, not when the fragment itself is
        // destroyed.
        return source.compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW));
    }

    public <T> Observable<T> getTransformerByDestroy( Observable<T> observable) {
        // Public entry for the same view-lifetime binding, for callers outside the delegate.
        return observable.compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW));
    }
}
