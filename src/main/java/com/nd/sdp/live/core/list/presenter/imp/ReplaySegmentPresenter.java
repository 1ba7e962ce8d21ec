/*
 * Pages through the segments of the replay whose replayID was given at construction. Each page is
 * fetched from ReplySegmentListDao on an io thread and delivered to the view on the main thread. A
 * request at offset 0 replaces the view's list, and any other offset appends to it.
 * getListSubscription blocks overlapping requests until the current one finishes. destroy cancels
 * the pending request and detaches the view.
 */
package com.nd.sdp.live.core.list.presenter.imp;

import com.nd.sdp.live.core.list.bean.ReplaySegmentList;
import com.nd.sdp.live.core.list.dao.ReplySegmentListDao;
import com.nd.sdp.live.core.list.presenter.ReplaySegmentContract;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ReplaySegmentPresenter implements ReplaySegmentContract.Presenter {

    private String replayID;
    private ReplaySegmentContract.View view;
    private ReplySegmentListDao dao;
    private Subscription getListSubscription;

    public ReplaySegmentPresenter(String replayID, ReplaySegmentContract.View view) {
        this.replayID = replayID;
        this.view = view;
        dao = new ReplySegmentListDao();
    }

    @Override
    public void requestSegmentList(final int offset) {
        // Ignores the call while a page request is outstanding, so two quick triggers cannot fetch
        // overlapping pages.
        if (getListSubscription != null) {
            return;
        }

        getListSubscription = dao.getListData(replayID, offset)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ReplaySegmentList>() {
                    @Override
                    public void call(ReplaySegmentList replaySegmentList) {
                        // A null response or null item list changes nothing in the view, but the
                        // guard field is still cleared below so paging can continue.
                        if (view != null && replaySegmentList != null && replaySegmentList.items != null) {
                            if (offset == 0) {
                                view.setSegmentList(replaySegmentList.items);
                            } else {
                                view.addSegmentList(replaySegmentList.items);
                            }
                            // Example: a page of 7 items is below 10, so the view is told the list
                            // has ended. A page of exactly 10 leaves paging open even if nothing
                            // remains.
                            if (replaySegmentList.items.size() < 10) {
                                view.notifyNoMore();
                            }
                        }
                        getListSubscription = null;
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (view != null) {
                            view.requestListError();
                        }
                        getListSubscription = null;
                    }
                });
    }

    @Override
    public void destroy() {
        if (getListSubscription != null) {
            getListSubscription.unsubscribe();
            getListSubscription = null;
        }
        // With the view nulled, both callbacks skip their view calls if a result is still
        // delivered afterwards.
        view = null;
    }
}
