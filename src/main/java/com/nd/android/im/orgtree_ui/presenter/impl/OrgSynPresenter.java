/*
 * Reports the organization data sync state to a view and starts resyncs. It works only when the
 * org manager from Org.getIOrgManager() also implements IOrgTagManager. loadSyncResult checks the
 * status on an io thread and reports a finished sync directly, or starts a resync if Wi-Fi is
 * active. The result of a started resync arrives later through mSyncListener, which init registers
 * and quit removes. Each public method returns early without a tag manager, and loadSyncResult
 * reports failure in that case.
 */
package com.nd.android.im.orgtree_ui.presenter.impl;

import android.content.Context;
import android.util.Log;

import com.nd.android.im.orgtree_ui.presenter.IOrgSynPresenter;
import com.nd.android.im.orgtree_ui.util.OrgTreeUtils;
import com.nd.android.im.orgtree_ui.util.RxUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.social3.org.IOrgManager;
import com.nd.social3.org.IOrgTagManager;
import com.nd.social3.org.Org;
import com.nd.social3.org.SyncListener;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class OrgSynPresenter implements IOrgSynPresenter{

    private IOrgSynPresenter.IView mView;
    private IOrgTagManager mOrgTagManager;

    /**
     * The tag manager stays null when the org manager is not an IOrgTagManager, which sends every
     * other method into its no-op or failure path.
     */
    public OrgSynPresenter(IOrgSynPresenter.IView view){
        mView = view;
        IOrgManager oManager = Org.getIOrgManager();
        if(oManager instanceof IOrgTagManager){
            mOrgTagManager = (IOrgTagManager)oManager;
        }
    }

    @Override
    public void loadSyncResult() {
        if (mOrgTagManager == null) {
            mView.onSynFaild();
            return;
        }
        // The check runs on Schedulers.io() and is observed on the Android main thread, so the
        // view callbacks below run on the main thread.
        Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                try {
                    //状态为2时表示已同步完成
                    if (mOrgTagManager.getStatus() == 2) {
                        subscriber.onNext(true);
                    } else {
                        Context context = AppFactory.instance().getIApfApplication().getApplicationContext();
                        //仅在wifi状态下进行同步
                        boolean isWIFIActive = OrgTreeUtils.isWiFiActive(context);
                        // Off WiFi no sync starts. The error goes to the observer, which tells the
                        // view of failure.
                        if (!isWIFIActive) {
                            Log.d("OrgSynPresenter", "wifi is not active, so we didnt start the syn");
                            subscriber.onError(new IllegalStateException("wifi is not active"));
                            return;
                        }
                        try {
                            mOrgTagManager.reSyncAllData();
                        } catch (Exception e) {
                            subscriber.onError(e);
                        }
                        // false means a resync was requested rather than finished, and onNext
                        // ignores it.
                        subscriber.onNext(false);
                    }
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Boolean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mView.onSynFaild();
            }

            @Override
            public void onNext(Boolean aBoolean) {
                // Only an already finished sync reaches the view here. Failures of a started
                // sync reach it through mSyncListener.
                if(aBoolean){
                    mView.onSynSucs();
                }
            }
        });
    }

    @Override
    public void startSync() {
        if (mOrgTagManager == null) {
            return;
        }
        // Unlike loadSyncResult, this skips the status and Wi-Fi checks and never calls the view
        // directly; the outcome reaches the view only through mSyncListener, if init registered
        // it. Checked exceptions are wrapped because Action0.call cannot throw them.
        RxUtil.runActionOnNewThread(new Action0() {
            @Override
            public void call() {
                try {
                    mOrgTagManager.reSyncAllData();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }

    /**
     * Tag manager callbacks are handed to RxUtil.runONMainThread before they touch the view.
     */
    private SyncListener mSyncListener = new SyncListener() {
        @Override
        public void onSuccess() {
            RxUtil.runONMainThread(new Action0() {
                @Override
                public void call() {
                    mView.onSynSucs();
                }
            });
        }

        @Override
        public void onError() {
            RxUtil.runONMainThread(new Action0() {
                @Override
                public void call() {
                    mView.onSynFaild();
                }
            });
        }
    };

    @Override
    public void init() {
        if(mOrgTagManager == null){
            return;
        }
        try {
            // A failed registration is only printed, so the presenter keeps running but gets no
            // sync callbacks.
            mOrgTagManager.addObserver(mSyncListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void quit() {
        if(mOrgTagManager == null){
            return;
        }
        try {
            mOrgTagManager.removeObserver(mSyncListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
