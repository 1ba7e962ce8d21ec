/*
 * Loads a periodic exam's session history page by page and drives the view's loading, empty, error
 * and list states. start and onRefreshing reset the page index to 0 and fetch. onLoadingMore
 * fetches the next page only while the item count it is given is below the last reported total.
 * Each fetch subscribes on the io scheduler, is delivered on the ui scheduler, and is kept in a
 * CompositeSubscription that unSubscribe clears. mPageNo also acts as the mode flag: zero means
 * replace the list, above zero means append.
 */
package com.nd.ele.android.exp.period.vp.period.history;

import com.nd.ele.android.exp.core.common.schedulers.BaseSchedulerProvider;
import com.nd.ele.android.exp.data.model.PagerContainer;
import com.nd.ele.android.exp.data.model.UserExamSession;
import com.nd.ele.android.exp.data.service.DataLayer;

import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

class PeriodHistoryListPresenter implements PeriodHistoryListContract.Presenter {

    private final PeriodHistoryListContract.View mView;
    private final BaseSchedulerProvider mSchedulerProvider;
    private final CompositeSubscription mSubscriptions;
    private final String mPeriodicExamId;
    /**
     * Total from the last non-empty response; it stays 0 until one arrives, so onLoadingMore
     * before then only hides its indicator.
     */
    private int mTotalCount;
    /**
     * Zero-based index of the next page to request; it advances only after a non-empty page has
     * been delivered.
     */
    private int mPageNo;
    private static final int PAGE_SIZE = 20;
    private final DataLayer mDataLayer;

    PeriodHistoryListPresenter(DataLayer dataLayer,
                               PeriodHistoryListContract.View view,
                               BaseSchedulerProvider schedulerProvider,
                               String periodicExamId) {

        mDataLayer = dataLayer;
        mView = view;
        mSchedulerProvider = schedulerProvider;
        mPeriodicExamId = periodicExamId;
        mSubscriptions = new CompositeSubscription();

    }

    @Override
    public void start() {
        // Only the initial load shows the full-screen loading indicator; refreshing does not set
        // it.
        mView.setLoadingIndicator(true);
        mPageNo = 0;
        getUserExamSessionList();
    }

    @Override
    public void unSubscribe() {
        if (mSubscriptions != null) {
            // clear unsubscribes pending requests but keeps the composite usable, so later fetches
            // can still be added.
            mSubscriptions.clear();
        }
    }

    private void getUserExamSessionList() {
        Subscription subscription = mDataLayer.getPeriodGatewayService().getPeriodicExamSessionList(
                mPeriodicExamId,
                mPageNo,
                PAGE_SIZE)
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(new Action1<PagerContainer<UserExamSession>>() {
                    @Override
                    public void call(PagerContainer<UserExamSession> userExamSessionPagerContainer) {
                        mView.setLoadingIndicator(false);
                        // An empty first page shows the empty state. While loading more it only
                        // means there is no further data, so the indicator is hidden and mPageNo
                        // stays put.
                        if (isPagerContainerEmpty(userExamSessionPagerContainer)){
                            if (isLoadingMore()){
                                mView.setLoadingMoreIndicator(false);
                            } else {
                                mView.showEmpty();
                            }
                            return;
                        }

                        mTotalCount = userExamSessionPagerContainer.getTotal();
                        if (isLoadingMore()){
                            mView.setLoadingMoreIndicator(false);
                            mView.addHistoryList(userExamSessionPagerContainer.getItems());
                        } else {
                            mView.addHistoryListAndClearOld(userExamSessionPagerContainer.getItems());
                        }
                        // For example, with a total of 45, pages 0, 1 and 2 bring 20, 20 and 5
                        // items. Once the view reports 45 items, onLoadingMore stops requesting.
                        mPageNo++;

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // mPageNo is left unchanged on failure, so the next load-more retries the
                        // same page.
                        mView.setLoadingIndicator(false);
                        mView.setLoadingMoreIndicator(false);
                        mView.showErrorIndicator(throwable);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void onRefreshing() {
        // Resetting to page 0 makes the response go through addHistoryListAndClearOld, which
        // replaces the list instead of appending.
        mPageNo = 0;
        getUserExamSessionList();
    }

    @Override
    public void onLoadingMore(int itemCount) {
        if (itemCount < mTotalCount){
            mView.setLoadingMoreIndicator(true);
            getUserExamSessionList();
        } else {
            mView.setLoadingMoreIndicator(false);
        }
    }

    private boolean isPagerContainerEmpty (PagerContainer<UserExamSession> userExamSessionPagerContainer){
        return userExamSessionPagerContainer == null || userExamSessionPagerContainer.getTotal() <= 0 || userExamSessionPagerContainer.getItems() == null || userExamSessionPagerContainer.getItems().isEmpty();
    }

    private boolean isLoadingMore(){
        // Checked when the response arrives, before mPageNo is incremented, so it reflects the
        // page that was requested.
        return mPageNo > 0;
    }
}
