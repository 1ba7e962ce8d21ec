/*
 * Loads live categories for a view by reading the login response from LoginDataManager on an io
 * thread and handing its catalog items back on the Android main thread. On failure it hands back
 * an error message instead. The getLiveCategorySubscription field guards against overlapping
 * loads: it is set when a load starts, and both callbacks clear it. destroy cancels a load that is
 * still pending.
 */
package com.nd.sdp.live.core.list.presenter.imp;

import android.content.Context;

import com.nd.sdp.live.core.list.presenter.IReplayPartContract;
import com.nd.sdp.live.core.mmyzone.dao.resp.LoginResp;
import com.nd.sdp.live.core.util.LoginDataManager;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ReplayPartPresenter implements IReplayPartContract.Presenter {

    //回调接口
    private IReplayPartContract.View callback;
    //请求分类的订阅
    private Subscription getLiveCategorySubscription = null;
    private Context context;

    public ReplayPartPresenter(Context context,IReplayPartContract.View callback) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void getLiveCategory(int liveType) {
        // While an earlier load is still pending, the call is dropped rather than queued, so at
        // most one load runs at a time.
        if (getLiveCategorySubscription != null) {
            return;
        }

        getLiveCategorySubscription = LoginDataManager.getLoginResp().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<LoginResp>() {
                    @Override
                    public void call(LoginResp result) {
                        if (callback != null) {
                            callback.loadFragmentSuccess(result.catalog.getItems());
                        }
                        // Cleared after delivery so that a later getLiveCategory call can start a
                        // fresh load instead of returning early.
                        getLiveCategorySubscription = null;
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (callback != null) {
                            // A throwable without a message is reported as an empty string, so the
                            // view never receives null here.
                            callback.loadFragmentFail(throwable.getMessage() != null ? throwable.getMessage() : "");
                        }
                        getLiveCategorySubscription = null;
                    }
                });
    }

    @Override
    public void destroy() {
        if (getLiveCategorySubscription != null && !getLiveCategorySubscription.isUnsubscribed()) {
            getLiveCategorySubscription.unsubscribe();
        }
    }
}
