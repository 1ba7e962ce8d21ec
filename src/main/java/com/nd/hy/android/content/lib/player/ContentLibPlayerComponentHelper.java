/*
 * Runs the module's startup work in a fixed order. It records the component id for SdpConfigUtil,
 * builds and installs the Dagger component with the app context and a UcClient, and then registers
 * a readiness Observable with LazyInitManager under LAZY_KEY. getPage always returns null, and
 * goPage and onDestroy do nothing.
 */
package com.nd.hy.android.content.lib.player;

import android.content.Context;

import com.nd.ele.android.view.base.lazy.LazyInitManager;
import com.nd.hy.android.content.lib.player.request.depend.DaggerProElContentLibPlayerComponent;
import com.nd.hy.android.content.lib.player.request.depend.ElContentLibPlayerDataModule;
import com.nd.hy.android.content.lib.player.request.depend.ElContentLibPlayerManagerComponent;
import com.nd.sdp.android.uc.client.UcClient;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.frame.util.AppContextUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

public class ContentLibPlayerComponentHelper {

    public static final String LAZY_KEY = "ContentLibPlayerComponent";

    public static void onInit(Context context, String componentId) {

        SdpConfigUtil.setComponentId(componentId);
        initDbFlow(context);
        onComponentInit();
        // Registered last, so the readiness signal under LAZY_KEY is only available after the
        // Dagger component is installed.
        LazyInitManager.putReadyObservable(LAZY_KEY, ready());
    }

    private static void initDbFlow(Context context) {
    }

    private static void onComponentInit() {
        ElContentLibPlayerManagerComponent.Instance.init(
            DaggerProElContentLibPlayerComponent.builder()
                .elContentLibPlayerDataModule(new ElContentLibPlayerDataModule(AppContextUtils.getContext(), new UcClient()))
            .build()
        );
    }

    public static Observable<Boolean> ready() {
        // Deferred, so nothing runs until something subscribes. It then emits true unconditionally
        // on an io thread and delivers it on the main thread.
        return Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                return Observable.just(true);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static PageWrapper getPage(Context context, PageUri uri) {
        return null;
    }

    public static void goPage(Context context, PageUri uri) {

    }


    /**
     * <p>在模块销毁时调用,清理一些资源</p>
     */
    public static void onDestroy() {
    }
}
