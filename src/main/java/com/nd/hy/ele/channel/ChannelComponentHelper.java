/*
 * Sets up the channel component once at start-up: it stores the component id for later
 * configuration lookups, registers the generated DBFlow database holder, passes init on to the
 * dynamic-component helper, publishes a readiness Observable under LAZY_KEY and gives the
 * content-lib SDK its capability injection. The readiness stream emits a single true, so anything
 * waiting on LAZY_KEY is released as soon as it subscribes. The page and destroy hooks do nothing.
 */
package com.nd.hy.ele.channel;

import android.content.Context;

import com.nd.ele.android.view.base.lazy.LazyInitManager;
import com.nd.hy.android.elearning.dynamic.DynamicComponentHelper;
import com.nd.hy.ele.channel.module.ContentLibExternalCapabilityInjection;
import com.nd.sdp.android.safetycompliance.sdk.contentlib.ContentLibSdkFacade;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.raizlabs.android.dbflow.config.EelChannelAndroidComponentGeneratedDatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.velsavan.android.brite.dbflow.DbflowBrite;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

public class ChannelComponentHelper {
    public static final String LAZY_KEY = "ChannelComponent";

    /**
     * 在组件的onInit()中初始化
     */
    public static void onInit(Context context, String componentId) {
        // Runs first because SdpConfigUtil reads this static id in its URL and config lookups, and
        // it falls back to a fixed id when the value is empty.
        SdpConfigUtil.setComponentId(componentId);
        initDbFlow(context);
        DynamicComponentHelper.onInit(context, componentId);
        // The Observable is built here but does no work until LazyInitManager or a consumer
        // subscribes to it.
        LazyInitManager.putReadyObservable(LAZY_KEY, ready());
        ContentLibSdkFacade.init(new ContentLibExternalCapabilityInjection());
    }


    public static PageWrapper getPage(Context context, PageUri pageUri) {
        return null;
    }

    public static void goPage(Context context, PageUri pageUri) {

    }

    /**
     * @return 异步初始化
     */
    public static Observable<Boolean> ready() {
        // defer builds the just(true) stream only at subscription time. subscribeOn(io) and
        // observeOn(main) then deliver that single true on the Android main thread.
        return Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                return Observable.just(true);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    public static void onDestroy() {

    }


    private static void initDbFlow(Context context) {
        // DBFlow must be initialised with this generated holder before any of the component's
        // tables are queried; DbflowBrite is created right after it.
        FlowManager.init(
                new FlowConfig.Builder(context).addDatabaseHolder(EelChannelAndroidComponentGeneratedDatabaseHolder.class).build());
        new DbflowBrite();
    }


}
