/*
 * Runs the one-time startup of the dynamic component. It records the component id, sets up the
 * DBFlow database and its Brite wrapper, loads emotion data, and registers a readiness signal with
 * LazyInitManager under LAZY_KEY.
 */
package com.nd.hy.android.elearning.dynamic;

import android.content.Context;

import com.nd.android.sdp.im.common.emotion.library.EmotionManager;
import com.nd.ele.android.view.base.lazy.LazyInitManager;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.raizlabs.android.dbflow.config.EleDynamicComponentGeneratedDatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.velsavan.android.brite.dbflow.DbflowBrite;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

public class DynamicComponentHelper {

    /**
     * Process-wide flag that the first onInit call sets. Later calls return at once, so database
     * setup is not run a second time.
     */
    public static boolean isInit;

    public static final String LAZY_KEY = "ElDynamicComponent";

    public static void onInit(Context ctx, String componentId) {
        if (isInit) {
            return;
        }
        isInit = true;
        // Stored first so that a later SdpConfigUtil.initUrl() looks up this component's
        // configuration instead of falling back to the default id.
        SdpConfigUtil.setComponentId(componentId);
        initDbFlow(ctx);
        EmotionManager.getInstance().initData(ctx);
        LazyInitManager.putReadyObservable(LAZY_KEY, ready());
    }

    public static Observable<Boolean> ready() {
        // Emits a single true. defer together with subscribeOn makes it run on an io thread, and
        // the value is delivered on the main thread.
        return Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                return Observable.just(true);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static void initDbFlow(Context ctx) {
        FlowManager.init(new FlowConfig.Builder(ctx).addDatabaseHolder(EleDynamicComponentGeneratedDatabaseHolder.class).build());
        new DbflowBrite();
    }

    public static void onDestroy() {

    }

    public static PageWrapper getPage(Context ctx, PageUri uri) {

        return null;
    }

    public static void goPage(Context ctx, PageUri uri) {

    }

}
