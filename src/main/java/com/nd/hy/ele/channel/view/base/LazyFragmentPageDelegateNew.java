/*
 * Lazy fragment page delegate that ties observables to the DESTROY_VIEW event. It passes the
 * fragment name through to its parent unchanged. bindLifecycle and getTransformerByDestroy both
 * compose the observable with bindUntilEvent(DESTROY_VIEW), and the public getTransformerByDestroy
 * offers the same binding to outside callers.
 */
package com.nd.hy.ele.channel.view.base;

import android.os.Bundle;

import com.nd.ele.android.view.base.lazy.LazyFragmentPageDelegate;
import com.nd.hy.android.hermes.frame.lifecycle.FragmentEvent;
import com.nd.hy.android.hermes.frame.view.ICallback;

import rx.Observable;

public class LazyFragmentPageDelegateNew extends LazyFragmentPageDelegate {

    public LazyFragmentPageDelegateNew(Object helper, ICallback<Bundle> callback, String fragmentName) {
        super(helper, callback, fragmentName);
    }

    @Override
    protected <T> Observable<T> bindLifecycle(Observable<T> observable) {
        return observable.compose(this.<T>bindUntilEvent(FragmentEvent.DESTROY_VIEW));
    }

    public <T> Observable<T> getTransformerByDestroy(Observable<T> observable) {
        return observable.compose(this.<T>bindUntilEvent(FragmentEvent.DESTROY_VIEW));
    }
}
