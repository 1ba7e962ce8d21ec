/*
 * Fragment page delegate that ties observables to the fragment's DESTROY_VIEW event. Both
 * bindLifecycle and the public getTransformerByDestroy compose the observable with
 * bindUntilEvent(DESTROY_VIEW), so the two apply the same binding. The second lets code outside
 * the delegate use it as well.
 */
package com.nd.hy.ele.channel.view.base;

import android.os.Bundle;

import com.nd.hy.android.hermes.frame.lifecycle.FragmentEvent;
import com.nd.hy.android.hermes.frame.view.FragmentRxPageDelegate;
import com.nd.hy.android.hermes.frame.view.ICallback;

import rx.Observable;

/**
 * 重写绑定生命周期函数
 */
public class FragmentPageDelegateNew extends FragmentRxPageDelegate {

    public FragmentPageDelegateNew(Object helper, ICallback<Bundle> callback) {
        super(helper, callback);
    }

    @Override
    protected <T> Observable<T> bindLifecycle(Observable<T> observable) {
        return observable.compose(this.<T> bindUntilEvent(FragmentEvent.DESTROY_VIEW));
    }

    public <T> Observable<T> getTransformerByDestroy(Observable<T> observable) {
        return observable.compose(this.<T> bindUntilEvent(FragmentEvent.DESTROY_VIEW));
    }
}
