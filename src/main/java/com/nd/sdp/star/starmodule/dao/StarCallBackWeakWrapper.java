/*
 * Wrapper that holds its factory and the real callback only weakly, so the factory's set is what
 * keeps the callback reachable. On success or failure it first removes the callback from that set,
 * then forwards the result if the callback still exists.
 */
package com.nd.sdp.star.starmodule.dao;

import java.lang.ref.WeakReference;

public class StarCallBackWeakWrapper<T> extends StarCallBack<T> {
    final WeakReference<StarCallBackWeakFactory> mWeakFactory;
    final WeakReference<StarCallBack<T>> mWeakBase;

    StarCallBackWeakWrapper(StarCallBackWeakFactory factory, StarCallBack<T> back) {
        super();
        this.mWeakFactory = new WeakReference<>(factory);
        this.mWeakBase = new WeakReference<>(back);
        // Registering here is what keeps the weakly held base reachable while the request runs.
        factory.addCallback(back);
    }

    @Override
    public void onSuccess(T result) {
        StarCallBackWeakFactory factory = mWeakFactory.get();
        StarCallBack<T> base = mWeakBase.get();
        if (factory != null) {
            // Removal comes before forwarding, so the callback is released even if it throws while
            // handling the result.
            factory.removeCallback(base);
        }
        if (base != null) {
            base.onSuccess(result);
        }
    }

    @Override
    public void onFail(Exception exception) {
        StarCallBackWeakFactory factory = mWeakFactory.get();
        StarCallBack<T> base = mWeakBase.get();
        if (factory != null) {
            factory.removeCallback(base);
        }
        if (base != null) {
            base.onFail(exception);
        }
    }
}
