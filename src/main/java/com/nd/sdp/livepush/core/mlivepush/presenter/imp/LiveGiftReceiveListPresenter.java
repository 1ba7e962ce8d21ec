/*
 * Presenter that pages through the gift receive list for one broadcast bid. requestGiftReceiveList
 * loads a page at the given offset on the io scheduler and posts it on the main thread. Offset 0
 * replaces the view's list, any other offset appends to it, and a page shorter than 10 items tells
 * the view there is no more. getListSubscription also serves as an in-flight flag, so overlapping
 * requests are dropped; destroy cancels a pending one.
 */
package com.nd.sdp.livepush.core.mlivepush.presenter.imp;

import com.nd.sdp.livepush.core.mlivepush.dao.LiveGiftReceiveListDao;
import com.nd.sdp.livepush.core.mlivepush.entity.LiveGiftReceiveEntity;
import com.nd.sdp.livepush.core.mlivepush.presenter.ILiveGiftReceiveListContract;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class LiveGiftReceiveListPresenter implements ILiveGiftReceiveListContract.Presenter {


    private String TAG = getClass().getSimpleName();
    private LiveGiftReceiveListDao dao;
    private ILiveGiftReceiveListContract.View view;
    private String bid;
    private Subscription getListSubscription;

    public LiveGiftReceiveListPresenter(String bid, ILiveGiftReceiveListContract.View view) {
        this.bid = bid;
        this.view = view;
        dao = new LiveGiftReceiveListDao();
    }

    @Override
    public void requestGiftReceiveList(final int offset) {
        // While a request is pending, further calls are ignored rather than queued, so the caller
        // must ask again later.
        if(getListSubscription != null) {
            return;
        }
        getListSubscription = dao.getListData(bid, offset)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<LiveGiftReceiveEntity>() {
                    @Override
                    public void call(LiveGiftReceiveEntity liveGiftReceiveEntity) {
                        // A null entity or item list skips all view updates, including
                        // notifyNoMore, but the in-flight flag is still cleared below.
                        if(view!= null && liveGiftReceiveEntity != null && liveGiftReceiveEntity.getItems() != null){
                            if(offset == 0) {
                                view.setLiveGiftReceiveList(liveGiftReceiveEntity.getItems());
                            }else {
                                view.addLiveGiftReceiveList(liveGiftReceiveEntity.getItems());
                            }
                            // A page of 7 items triggers notifyNoMore. Exactly 10 does not, so one
                            // more request may come back empty, which then triggers it.
                            if(liveGiftReceiveEntity.getItems().size() < 10) {
                                view.notifyNoMore();
                            }
                        }
                        // Cleared after the view update so the next page can be requested.
                        getListSubscription = null;
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        if(view != null) {
                            view.requestListError();
                        }
                        // Cleared on error too, so a retry is possible.
                        getListSubscription = null;
                    }
                });
    }

    @Override
    public void destroy() {
        if(getListSubscription != null) {
            // Set to null so a later request is not blocked by the in-flight guard.
            getListSubscription.unsubscribe();
            getListSubscription = null;
        }

    }
}
