/*
 * Registers the enroll module as an app-factory component and forwards its lifecycle, events and
 * page requests to EnrollLaunchUtil. onInit sets up AppContextUtil, stores this instance in a
 * static field and hands a deferred ready observable to LazyInitManager. Once subscribed, that
 * observable runs EnrollLaunchUtil.onInit on an io thread. receiveEvent repeats the same init call
 * before every event, so event handling does not depend on the lazy path having run.
 */
package com.nd.hy.android.enroll;

import android.content.Context;

import com.nd.ele.android.view.base.lazy.LazyInitManager;
import com.nd.hy.android.enroll.utils.EnrollLaunchUtil;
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

public class EnrollComponent extends ComponentBase {

    public final static String COMPONENT_KEY = "com.nd.sdp.component.elearn-enroll";
    /**
     * Set in onInit and read by the static ready() and by receiveEvent; because ready() is static,
     * it reaches the instance only through this field.
     */
    private static ComponentBase mComponentBase;

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener iCallBackListener) {

    }

    /**
     * <pre>
     *     初始化加入
     *     1. {@link AppContextUtil } 初始化
     *     2. {@link LazyInitManager } 延时加载, 后台线程初始化.
     * </pre>
     */
    public void onInit() {
        AppContextUtil.init(getContext());
        AppContextUtil.setIsReady(true);
        // Assigned before the observable is registered, since the deferred init reads this field
        // when it runs.
        mComponentBase = this;

        LazyInitManager.putReadyObservable("eenroll", ready());
    }

    @Override
    public void afterInit() {
        EnrollLaunchUtil.afterInit(getContext(), this);
    }

    @Override
    public void onDestroy() {
        EnrollLaunchUtil.destroy();
    }

    /**
     * 接受事件
     *
     * @param context      上下文
     * @param eventName    事件名称
     * @param scriptParams 事件内容
     */
    @Override
    public MapScriptable receiveEvent(Context context, String eventName, MapScriptable scriptParams) {
        EnrollLaunchUtil.onInit(AppContextUtil.getContext(), mComponentBase, false);
        MapScriptable result = EnrollLaunchUtil.receiveEvent(context, eventName, scriptParams);
        // When EnrollLaunchUtil returns null, the base class handling supplies the result.
        return result != null ? result : super.receiveEvent(context, eventName, scriptParams);
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        EnrollLaunchUtil.goPage(context, pageUri);
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        return EnrollLaunchUtil.getPage(context, pageUri, this);
    }

    /**
     * 初始化加入时可以在后台进行加载，需要返回一个Observable<Boolean>
     */
    private static Observable<Boolean> ready() {
        // defer postpones the init call until subscription. The call then runs on an io thread,
        // and the true value is delivered on the main thread.
        return Observable.defer(new Func0<Observable<Boolean>>() { //延时初始化操作，由rxjava进行控制
            @Override
            public Observable<Boolean> call() {
                EnrollLaunchUtil.onInit(AppContextUtil.getContext(), mComponentBase, false);
                return Observable.just(true);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
