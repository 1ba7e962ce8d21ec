/*
 * Fetches the gift count for a receiver and program and passes it to the View on the main thread,
 * as (entity, null) on success or (null, BaseException carrying the error message) on failure.
 * Delivery is skipped when the View is null or reports that it cannot be operated. No subscription
 * is kept, so destroy has nothing to cancel and a repeated call starts a new request.
 */
package com.nd.sdp.live.core.play.presenter.imp;

import com.nd.sdp.live.core.base.BaseException;
import com.nd.sdp.live.core.play.dao.LiveGiftCountDao;
import com.nd.sdp.live.core.play.entity.LiveGiftCountEntity;
import com.nd.sdp.live.core.play.presenter.ILiveGiftCountContract;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * LiveGiftCountPresenter
 */

public class LiveGiftCountPresenter implements ILiveGiftCountContract.Presenter{
    private String TAG = getClass().getSimpleName();
    private ILiveGiftCountContract.View view;

    public LiveGiftCountPresenter(ILiveGiftCountContract.View view){
        this.view = view;
    }


    @Override
    public void refreshGiftCount(String receiverId,String programId) {
        // No subscribeOn is applied here, so the request runs on whatever thread the DAO's
        // observable is set up to use.
        new LiveGiftCountDao().getObservalble(receiverId,programId).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<LiveGiftCountEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (view != null && view.canOperateView()) {
                    view.refreshGiftCount(null,new BaseException(e.getMessage()));
                }

                onCompleted();
            }

            @Override
            public void onNext(LiveGiftCountEntity liveGiftCountEntity) {
                if (view != null && view.canOperateView()) {
                    view.refreshGiftCount(liveGiftCountEntity,null);
                }

                onCompleted();
            }
        });
    }

    @Override
    public void destroy() {

    }
}
