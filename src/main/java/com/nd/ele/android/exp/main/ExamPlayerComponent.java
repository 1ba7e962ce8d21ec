/*
 * Registers the exam player as an app-framework component and routes its events and page requests
 * to the shared ExpPlatformHelper. onInit sets up the app context, keeps this instance in a static
 * field, registers a deferred readiness Observable, and initializes DbFlow and the attachment
 * upload manager. The helper's own onInit runs only when that Observable is subscribed: init()
 * runs on an io thread under a class lock, runs at most once per lifecycle, and emits true on the
 * main thread. afterInit, receiveEvent, goPage, getPage and goPageForResult all delegate to the
 * helper. onDestroy clears the static instance and flag, so a later onInit and subscription can
 * initialize again.
 */
package com.nd.ele.android.exp.main;

import android.content.Context;
import android.util.Log;

import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.core.attachment.AttachmentUploadTaskDataManager;
import com.nd.ele.android.exp.data.common.SdpDebugHelper;
import com.nd.ele.android.exp.main.common.helper.ExpPlatformHelper;
import com.nd.ele.android.view.base.lazy.LazyInitManager;
import com.nd.hy.android.frame.ElearningConfigs;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.raizlabs.android.dbflow.config.EleExpDataGeneratedDatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

public class ExamPlayerComponent extends ComponentBase {

    private static final String TAG = "ExamPlayerComponent";
    /**
     * Only init() sets this, and only onDestroy clears it, so repeated readiness subscriptions do
     * the helper setup a single time per lifecycle.
     */
    private static boolean sHasInit;

    /**
     * Holds the instance whose onInit ran last; init() passes it to the helper, and afterInit
     * compares against it.
     */
    private static ExamPlayerComponent mExamPlayerComponent;

    @Override
    public void onInit() {
        AppContextUtil.init(getContext());
        AppContextUtil.setIsReady(true);
        mExamPlayerComponent = this;
        // Only the Observable is registered here; because ready() defers, init() does not run
        // until something subscribes.
        LazyInitManager.putReadyObservable("com.nd.sdp.component.elearning-exam-player", ready());
        SdpDebugHelper.init(this);
        // DbFlow needs this configuration, with the database holder, before any of its tables are
        // used, so it runs eagerly rather than in the deferred init.
        FlowManager.init(new FlowConfig.Builder(AppContextUtil.getContext())
                .addDatabaseHolder(EleExpDataGeneratedDatabaseHolder.class)
                .build());
        AttachmentUploadTaskDataManager.getInstance().init();
    }

    private static Observable<Boolean> ready() {
        return Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                // Runs once for each subscription; a second subscriber finds sHasInit true and
                // returns at once, but still receives true.
                init();
                return Observable.just(true);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private synchronized static void init() {
        if (sHasInit) {
            ExpLog.d(TAG, "#init() sHasInit is true.");
            return;
        }
        ExpLog.d(TAG, "#init() start");
        // Returning here leaves sHasInit false, so a later subscription made after onInit has
        // stored an instance can still finish the setup.
        if (mExamPlayerComponent == null) {
            ExpLog.d(TAG, "#init() fail, mExamPlayerComponent is null.");
            return;
        }
        ExpPlatformHelper.getInstance().onInit(mExamPlayerComponent);
        sHasInit = true;
        ExpLog.d(TAG, "#init() end");
    }

    @Override
    public void afterInit() {
        super.afterInit();
        ExpLog.d(TAG, "#afterInit() start");
        ElearningConfigs.init(this);
        // the helper is one for every component of this class (elearning-exam-player, video-player-sdk), as its
        // onInit: its events are registered once, by the component it was inited with (each reached the pages twice)
        if (this == mExamPlayerComponent) {
            ExpPlatformHelper.getInstance().afterInit(this);
        }
        ExpLog.d(TAG, "#afterInit() end");
    }

    @Override
    public void onDestroy() {
        ExpLog.d(TAG, "#onDestroy() start");
        ExpPlatformHelper.getInstance().onDestroy();
        mExamPlayerComponent = null;
        // With both cleared, a new onInit can store a fresh instance and a later subscription runs
        // the helper's onInit again.
        sHasInit = false;
        ExpLog.d(TAG, "#onDestroy() end");
    }

    @Override
    protected MapScriptable receiveEvent(Context p_content, String p_event, MapScriptable p_params) {
        Log.d(TAG, "receive event:" + p_event);
        ExpPlatformHelper.getInstance().receiveEvent(p_content, p_event, p_params);
        return super.receiveEvent(p_content, p_event, p_params);
    }

    @Override
    public void goPage(Context p_context, PageUri p_pageUri) {
        ExpPlatformHelper.getInstance().goPage(p_context, p_pageUri);
    }

    @Override
    public PageWrapper getPage(Context p_context, PageUri p_pageUri) {
        return ExpPlatformHelper.getInstance().getPage(p_context, p_pageUri);
    }

    @Override
    public void goPageForResult(PageUri p_pageUri, ICallBackListener p_backListener) {
        ExpPlatformHelper.getInstance().goPageForResult(p_pageUri, p_backListener);
    }
}
