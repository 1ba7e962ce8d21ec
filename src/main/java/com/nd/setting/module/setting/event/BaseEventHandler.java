/*
 * Runs one named app event asynchronously and turns the first map of its result into an
 * EventResultInfo for a callback. doTrigger subscribes an Observable that calls triggerEventSync
 * on a shared fixed thread pool and delivers on the main thread. Subclasses supply the event name
 * and arguments and may rewrite the raw result in getReceiveEventResult. mIsRunning blocks a
 * second trigger until completion, an error or doDestroy clears it. If the error is a
 * RejectedExecutionException, the same work is retried once through a RequestCommand.
 */
package com.nd.setting.module.setting.event;

import android.content.Context;

import com.nd.setting.models.bean.SettingCategoryItem;
import com.nd.setting.module.setting.event.entity.EventResultInfo;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.frame.command.CommandCallback;
import com.nd.smartcan.frame.command.RequestCommand;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class BaseEventHandler<T extends EventResultInfo> {

    public interface OnEventCallback {
        void onStart();
        void onSetData(EventResultInfo info);
        void onCompleted();
        void onError(Throwable error);
    }

    protected Context mContext;
    protected SettingCategoryItem mItem;
    /**
     * Held so that doDestroy can unsubscribe and stop delivery of a pending result.
     */
    protected Subscription mSubscription;

    protected OnEventCallback mCallback;
    /**
     * Set in doTrigger and cleared by doDestroy, which both completion and error call.
     */
    protected boolean mIsRunning;

    /**
     * Shared by every handler instance and created on first use.
     */
    private static ExecutorService sFixedThreadPool;

    public BaseEventHandler(SettingCategoryItem item, OnEventCallback callback) {
        mContext = AppFactory.instance().getApplicationContext();
        mItem = item;
        mCallback = callback;
    }

    public void doDestroy() {
        mIsRunning = false;
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
    }

    public void doTrigger() {
        // A call made while a run is active is ignored, not queued.
        if (mIsRunning) {
            return;
        }
        mIsRunning = true;
        // Subscribing calls the subscriber's onStart on the calling thread before the work is
        // scheduled.
        mSubscription = getObservable().subscribe(getSubscriber());
    }

    private static ExecutorService getFixedThreadPool() {
        if (null == sFixedThreadPool) {
            int processCors = Runtime.getRuntime().availableProcessors();
            // The thread count is the core count minus one, clamped to the range 2 to 4. For
            // example, 8 cores give min(7,4)=4, and 2 cores give min(1,4)=1, which max(2,1) raises
            // to 2.
            processCors = Math.min(processCors - 1, 4);
            processCors = Math.max(2, processCors);
            sFixedThreadPool = Executors.newFixedThreadPool(processCors);
        }
        return sFixedThreadPool;
    }

    protected abstract String getEvent();
    protected abstract MapScriptable triggerEventArgs();
    /**
     * A hook for subclasses. The default returns the result unchanged, including null.
     */
    protected MapScriptable[] getReceiveEventResult(MapScriptable[] receiveEventResult) {
        return receiveEventResult;
    }

    private Observable<MapScriptable[]> getObservable() {
        return Observable.create(new Observable.OnSubscribe<MapScriptable[]>() {
            @Override
            public void call(Subscriber<? super MapScriptable[]> subscriber) {
                try {
                    // A blocking call that runs on a pool thread because of the subscribeOn below.
                    MapScriptable[] receiveEventResult = AppFactory.instance().triggerEventSync(mContext, getEvent(), triggerEventArgs());
                    receiveEventResult = getReceiveEventResult(receiveEventResult);
                    subscriber.onNext(receiveEventResult);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.from(getFixedThreadPool()))
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Observer<? super MapScriptable[]> getSubscriber() {
        return new Subscriber<MapScriptable[]>() {
            @Override
            public void onCompleted() {
                handleOnCompleted();
            }

            @Override
            public void onError(Throwable e) {
                // Passing true allows one fallback attempt if the pool rejected the work.
                handleOnError(e, true);
            }

            @Override
            public void onStart() {
                handleOnStart();
            }

            @Override
            public void onNext(MapScriptable[] receiveEventResult) {
                handleOnNext(receiveEventResult);
            }
        };
    }

    protected void handleOnStart() {
        if (mCallback == null) {
            return;
        }
        mCallback.onStart();
    }

    protected void handleOnNext(MapScriptable[] receiveEventResult) {
        // With no callback there is nothing to report. With a null or empty result, the callback
        // receives null data.
        if (mCallback == null || receiveEventResult == null || receiveEventResult.length == 0) {
            if (mCallback != null) {
                mCallback.onSetData(null);
            }
            return;
        }

        // Only the first map is read, and later entries are ignored.
        MapScriptable map = receiveEventResult[0];
        if (map == null) {
            mCallback.onSetData(null);
            return;
        }
        String statusText = null;
        if (map.containsKey("status")) {
            statusText = map.get("status").toString();
        }
        String badgeText = null;
        if (map.containsKey("badge")) {
            badgeText = map.get("badge").toString();
        }
        // A missing key leaves that text null. For example, a map holding only status 1 gives
        // status "1" and a null badge.
        EventResultInfo info = new EventResultInfo();
        info.setStatusText(statusText);
        info.setBadgeText(badgeText);
        mCallback.onSetData(info);
    }

    protected void handleOnCompleted() {
        // Runs first so that mIsRunning is false before the callback, which lets the callback
        // trigger this handler again.
        doDestroy();

        if (mCallback == null) {
            return;
        }
        mCallback.onCompleted();
    }

    protected void handleOnError(Throwable throwable, boolean isBak) {
        doDestroy();
        // Only a rejection with isBak true takes the fallback. Any other error, or an error from
        // the fallback itself, reaches the callback.
        if (throwable != null && throwable instanceof RejectedExecutionException) {
            if (isBak) {
                handleTriggerWithBak();
                return;
            }
        }
        if (mCallback == null) {
            return;
        }
        mCallback.onError(throwable);
    }

    private void handleTriggerWithBak() {
        // The fallback reports start again, runs the same trigger, passes the result through
        // getReceiveEventResult and then feeds it to handleOnNext and handleOnCompleted.
        handleOnStart();
        new RequestCommand<MapScriptable[]>() {
            @Override
            public MapScriptable[] execute() throws Exception {
                return getReceiveEventResult(AppFactory.instance().triggerEventSync(mContext, getEvent(), triggerEventArgs()));
            }
        }.post(new CommandCallback<MapScriptable[]>() {
            @Override
            public void onSuccess(MapScriptable[] result) {
                handleOnNext(result);
                handleOnCompleted();
            }

            @Override
            public void onFail(Exception ex) {
                // Passing false prevents a second fallback, so a failed retry ends in onError.
                handleOnError(ex, false);
            }
        });
    }
}
