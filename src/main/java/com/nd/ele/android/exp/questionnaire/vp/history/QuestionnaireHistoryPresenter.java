/*
 * Loads the current user's sessions for one exam from the exam service in pages of PAGE_SIZE,
 * newest submission first, and pushes them to the view. mPageNo is both the next page to request
 * and the append-or-replace flag. start and onRefreshing reset it to 0, so the next result
 * replaces the list, and each successful response advances it, so later results are appended.
 * mTotalCount, taken from each response, tells onLoadingMore whether more rows exist. Requests run
 * on the io scheduler, results arrive on the ui scheduler, and unSubscribe cancels the pending
 * ones.
 */
package com.nd.ele.android.exp.questionnaire.vp.history;

import android.net.Uri;

import com.nd.ele.android.exp.core.common.schedulers.BaseSchedulerProvider;
import com.nd.ele.android.exp.data.model.PagerContainer;
import com.nd.ele.android.exp.data.model.UserExamSession;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.ele.android.exp.data.util.UcManagerUtil;

import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * 问卷调查历史记录Presenter
 */
public class QuestionnaireHistoryPresenter implements QuestionnaireHistoryContract.Presenter {

    private static final int PAGE_SIZE = 20;

    private final DataLayer.ExamService mExamService;
    private final QuestionnaireHistoryContract.View mView;
    private final CompositeSubscription mSubscriptions;
    private final BaseSchedulerProvider mSchedulerProvider;

    private final String mExamId;

    /**
     * Advanced only on success, so after an error the next request asks for the same page again.
     */
    private int mPageNo;
    private int mTotalCount;

    QuestionnaireHistoryPresenter(DataLayer.ExamService examService,
                                  QuestionnaireHistoryContract.View view,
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

    private void getUserExamSessionList() {
        StringBuilder conditionBuilder = new StringBuilder();
        // The filter keeps sessions of this exam for the current user with status 1 or 2. The
        // filter and the sort are both URL-encoded before they are passed to the service.
        conditionBuilder.append("exam_id eq ").append(mExamId);
        conditionBuilder.append(" and user_id eq ").append(UcManagerUtil.getUserId());
        conditionBuilder.append(" and status in (1,2)");
        String filter = Uri.encode(conditionBuilder.toString());
        String sort = Uri.encode("submit_time desc");
        // The offset is mPageNo * PAGE_SIZE: with mPageNo 2 the request skips 40 rows and asks for
        // 20.
        Subscription subscription = mExamService
                .getUserExamSessionList(filter, mPageNo * PAGE_SIZE, PAGE_SIZE, sort)
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(new Action1<PagerContainer<UserExamSession>>() {
                    @Override
                    public void call(PagerContainer<UserExamSession> container) {
                        mView.setLoadingIndicator(false);
                        // A null container, a total of zero or less, or a null or empty item list
                        // all count as empty.
                        if (isPagerContainerEmpty(container)) {
                            mView.showEmpty();
                            return;
                        }

                        mTotalCount = container.getTotal();
                        // An mPageNo above 0 means at least one page is already shown, so the
                        // items are appended; at 0 they replace the current rows.
                        if (isLoadingMore()) {
                            mView.setLoadingMoreIndicator(false);
                            mView.addHistoryList(container.getItems());
                        } else {
                            mView.addHistoryListAndClearOld(container.getItems());
                        }
                        mPageNo++;
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Both spinners are stopped because the failed request may have been a
                        // first load, a refresh or a load-more.
                        mView.setLoadingIndicator(false);
                        mView.setLoadingMoreIndicator(false);
                        mView.showErrorIndicator(throwable);
                    }
                });
        mSubscriptions.add(subscription);
    }


    @Override
    public void unSubscribe() {
        if (mSubscriptions != null) {
            // clear unsubscribes the pending requests but leaves the composite usable, so later
            // requests can still be added to it.
            mSubscriptions.clear();
        }
    }

    @Override
    public void onRefreshing() {
        mPageNo = 0;
        getUserExamSessionList();
    }

    @Override
    public void onLoadingMore(int currentItemCount) {
        // Example: with a total of 45 and 40 rows shown, page 2 (offset 40) is requested and
        // returns 5 rows. After that, 45 is not below 45, so the footer is hidden and nothing more
        // is fetched.
        if (currentItemCount < mTotalCount) {
            mView.setLoadingMoreIndicator(true);
            getUserExamSessionList();
        } else {
            mView.setLoadingMoreIndicator(false);
        }
    }

    private boolean isPagerContainerEmpty(PagerContainer<UserExamSession> container) {
        return container == null || container.getTotal() <= 0 || container.getItems() == null || container.getItems().isEmpty();
    }

    private boolean isLoadingMore() {
        return this.mPageNo > 0;
    }
}
