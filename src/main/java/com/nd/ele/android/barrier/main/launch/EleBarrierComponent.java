/*
 * Entry point the app factory calls for the barrier component; every page and event callback is
 * forwarded to BarrierLaunchHelper. onInit records the instance and the app context, then
 * registers a deferred readiness observable. When that observable is subscribed, it runs the
 * one-time init on an io thread and emits true on the main thread. onDestroy tears down the helper
 * and resets the static state, so a later onInit can initialise again.
 */
package com.nd.ele.android.barrier.main.launch;

import android.content.Context;

import com.nd.ele.android.barrier.data.common.BarLog;
import com.nd.ele.android.view.base.lazy.LazyInitManager;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

public class EleBarrierComponent extends ComponentBase {

    private static final String TAG = "EleBarrierComponent";

    /**
     * Set in onInit and read by init, which may run later on another thread; both this and
     * sHasInit are guarded by the class lock.
     */
    private static EleBarrierComponent sComponent;

    private static boolean sHasInit = false;

    public void onInit() {
        AppContextUtil.init(getContext());
        AppContextUtil.setIsReady(true);

        sComponent = this;
        LazyInitManager.putReadyObservable("com.nd.sdp.component.elearning-barrier", ready());
    }

    private static Observable<Boolean> ready() {
        // defer holds init back until subscription, so onInit itself never runs it.
        return Observable.defer(new Func0<Observable<Boolean>>() {

            @Override
            public Observable<Boolean> call() {
                init();
                return Observable.just(true);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The static lock is the one onDestroy takes, so init runs the helper's onInit at most once
     * per lifetime; after onDestroy it finds sComponent null and exits without setting the flag.
     */
    private static synchronized void init() {
        if (sHasInit) {
            BarLog.d(TAG, "#init() sHasInit is true.");
            return;
        }

        BarLog.d(TAG, "#init() start");
        if (sComponent == null) {
            BarLog.d(TAG, "#init() fail, sComponent is null.");
            return;
        }

        BarrierLaunchHelper.getInstance().onInit(sComponent);

        sHasInit = true;
        BarLog.d(TAG, "#init() end");
    }

    @Override
    public void afterInit() {
        super.afterInit();
        BarLog.d(TAG, "#afterInit() start");
        BarrierLaunchHelper.getInstance().afterInit(this);
        BarLog.d(TAG, "#afterInit() end");
    }

    @Override
    public void onDestroy() {
        BarLog.d(TAG, "#onDestroy() start");
        BarrierLaunchHelper.getInstance().onDestroy();
        synchronized (EleBarrierComponent.class) {
            sComponent = null;
            sHasInit = false;
        }
        BarLog.d(TAG, "#onDestroy() end");
    }

    @Override
    protected MapScriptable receiveEvent(Context context, String tartget, MapScriptable params) {
        BarLog.d(TAG, "#receiveEvent(), methodName=" + tartget);

        MapScriptable result = BarrierLaunchHelper.getInstance().receiveEvent(context, tartget, params);
        // A null answer from the helper falls back to the base implementation.
        return result == null ? super.receiveEvent(context, tartget, params) : result;
    }

    /**
     * Does nothing; the listener is never called.
     */
    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener iCallBackListener) {

    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        BarrierLaunchHelper.getInstance().goPage(context, pageUri);
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        return BarrierLaunchHelper.getInstance().getPage(context, pageUri);
    }
}
