/*
 * Fetches the user's sessions for one exam in pages of 20, newest submission first, and drives the
 * contract View with the results. start and onRefreshing reset to the first page, whose result
 * replaces the list. onLoadingMore fetches the next page only while fewer rows are shown than the
 * server total, and each successful non-empty page advances mPageNo. Requests subscribe on the io
 * scheduler, report on the ui scheduler and are held in one CompositeSubscription that unSubscribe
 * clears.
 */
package com.nd.ele.android.exp.ability.vp.history;

import android.net.Uri;

import com.nd.ele.android.exp.core.common.schedulers.BaseSchedulerProvider;
import com.nd.ele.android.exp.data.model.PagerContainer;
import com.nd.ele.android.exp.data.model.UserExamSession;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.ele.android.exp.data.util.UcManagerUtil;

import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

class AbilityHistoryListPresenter implements AbilityHistoryListContract.Presenter {
    private static final int PAGE_SIZE = 20;
    private final DataLayer.ExamService mExamService;
    private final CompositeSubscription mSubscriptions;
    private final AbilityHistoryListContract.View mView;
    private final BaseSchedulerProvider mSchedulerProvider;
    private final String mExamId;
    private int mPageNo;
    /**
     * Total reported by the last non-empty page; onLoadingMore compares the shown row count with
     * it.
     */
    private int mTotalCount;


    AbilityHistoryListPresenter(DataLayer.ExamService examService,
                                AbilityHistoryListContract.View view,
                                BaseSchedulerProvider schedulerProvider,
                                String examId) {
        mExamService = examService;
        mView = view;
        mSchedulerProvider = schedulerProvider;
        mExamId = examId;
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void start() {
        mView.setLoadingIndicator(true);
        mPageNo = 0;
        getUserExamSessionList();
    }

    @Override
    public void unSubscribe() {
        if (mSubscriptions != null) {
            // clear unsubscribes the held requests but keeps the composite usable, so later
            // requests can still be added.
            mSubscriptions.clear();
        }
    }

    private void getUserExamSessionList() {
        //查询条件
        String filter = Uri.encode("exam_id eq " + mExamId + " and user_id eq "
                + UcManagerUtil.getUserId() + " and status in (1,2)");

        //排序
        String orderBy = Uri.encode("submit_time desc");
        // The filter limits results to this exam, the current user and statuses 1 and 2, encoded
        // for the query; the offset is page times page size, so page 2 asks for items 40 to 59.
        Subscription subscriptions = mExamService.getUserExamSessionList(filter, mPageNo * PAGE_SIZE, PAGE_SIZE, orderBy)
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(new Action1<PagerContainer<UserExamSession>>() {
                    @Override
                    public void call(PagerContainer<UserExamSession> pager) {
                        mView.setLoadingIndicator(false);
                        // An empty result shows the empty view and leaves mPageNo unchanged, so
                        // the next request asks for the same page.
                        if (isPagerContainerEmpty(pager)) {
                            mView.showEmpty();
                        } else {
                            mTotalCount = pager.getTotal();
                            mView.setHistoryTotal(mTotalCount);
                            // mPageNo is still the number of the page just requested, so any value
                            // above 0 means this response is a further page to append.
                            if (isLoadingMore()) {
                                mView.setLoadingMoreIndicator(false);
                                mView.addHistoryList(pager.getItems());
                            } else {
                                mView.addHistoryListAndClearOld(pager.getItems());
                            }
                            // Advanced only on success, so a failed load-more requests the same
                            // offset again.
                            mPageNo++;
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // An error ends any load-more state before the view chooses between a
                        // toast and the fail view.
                        mView.setLoadingMoreIndicator(false);
                        mView.showErrorIndicator(throwable);
                    }
                });
        mSubscriptions.add(subscriptions);
    }

    @Override
    public void onRefreshing() {
        mPageNo = 0;
        getUserExamSessionList();
    }

    @Override
    public void onLoadingMore(int itemCount) {
        // With 45 in total and 40 shown, a third page is requested at offset 40; once 45 are
        // shown, only the footer is hidden.
        if (itemCount < mTotalCount) {
            mView.setLoadingMoreIndicator(true);
            getUserExamSessionList();
        } else {
            mView.setLoadingMoreIndicator(false);
        }
    }

    private boolean isPagerContainerEmpty(PagerContainer<UserExamSession> pager) {
        return (pager == null || pager.getTotal() <= 0
                || pager.getItems() == null || pager.getItems().isEmpty());
    }

    private boolean isLoadingMore() {
        return mPageNo > 0;
    }
}
