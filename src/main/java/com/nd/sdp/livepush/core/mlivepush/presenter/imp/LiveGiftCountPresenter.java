/*
 * Presenter that fetches a gift count for a broadcast bid and time value. It delivers either the
 * entity or an error to the view through the single refreshGiftCount callback. Results are
 * observed on the main thread, but no subscribeOn is set, so the request runs wherever the DAO's
 * observable subscribes. The subscription is not kept, and destroy does nothing.
 */
package com.nd.sdp.livepush.core.mlivepush.presenter.imp;

import com.nd.sdp.livepush.core.base.BaseException;
import com.nd.sdp.livepush.core.mlivepush.dao.LiveGiftCountDao;
import com.nd.sdp.livepush.core.mlivepush.entity.LiveGiftCountEntity;
import com.nd.sdp.livepush.core.mlivepush.presenter.ILiveGiftCountContract;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class LiveGiftCountPresenter implements ILiveGiftCountContract.Presenter{

    private String TAG = getClass().getSimpleName();
    private ILiveGiftCountContract.View callback;

    public LiveGiftCountPresenter(ILiveGiftCountContract.View callback) {
        this.callback = callback;
    }

    @Override
    public void refreshGiftCount(String bid, String timeStame) {

        LiveGiftCountDao liveGiftCountDao = new LiveGiftCountDao(bid, timeStame);
        liveGiftCountDao.getObservable(null).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<LiveGiftCountEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable throwable) {
                if (callback != null) {
                    // The failure is wrapped in a BaseException that carries only the original
                    // message, so the view gets a null entity plus that exception.
                    callback.refreshGiftCount(null, new BaseException(throwable.getMessage()));
                }
                // Directly calls this subscriber's own onCompleted, which is empty.
                onCompleted();
            }

            @Override
            public void onNext(LiveGiftCountEntity giftEntity) {
                if(callback != null){
                    // Success passes a null error, so the view can branch on which argument is
                    // set.
                    callback.refreshGiftCount(giftEntity, null);
                }
                onCompleted();
            }
        }


        );
    }

    @Override
    public void destroy() {

    }
}
