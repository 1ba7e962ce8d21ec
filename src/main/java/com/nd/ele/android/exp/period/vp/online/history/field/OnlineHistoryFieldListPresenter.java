/*
 * Loads the history of one periodic exam session page by page and feeds it to the view. Each load
 * fetches a page of user sessions, collects their ids and fetches the paper marks for those ids.
 * It then attaches each mark to its session and delivers the page on the UI scheduler. mPageNo
 * selects the page to request and also marks a load as a first load or refresh (0) or a load-more
 * (above 0). It is advanced only after a non-empty page. mTotalCount from the last response
 * decides whether load-more goes on, and every subscription is kept in one composite so
 * unSubscribe can stop it.
 */
package com.nd.ele.android.exp.period.vp.online.history.field;

import com.nd.ele.android.exp.core.common.schedulers.BaseSchedulerProvider;
import com.nd.ele.android.exp.data.model.PagerContainer;
import com.nd.ele.android.exp.data.model.UserExamSession;
import com.nd.ele.android.exp.data.model.UserPaperMark;
import com.nd.ele.android.exp.data.model.online.OnlineExamSessionWithUserExamSession;
import com.nd.ele.android.exp.data.service.DataLayer;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

/**
 * 考试记录列表 Presenter
 */

class OnlineHistoryFieldListPresenter implements OnlineHistoryFieldListContract.Presenter {

    /**
     * Sessions requested per page; page 0 covers the first 20, page 1 the next 20.
     */
    private static final int PAGE_SIZE = 20;
    private final BaseSchedulerProvider mSchedulerProvider;
    private final DataLayer.OnlineExamGatewayService mOnlineExamGatewayService;
    private final DataLayer.MarkService mMarkService;
    private final OnlineHistoryFieldListContract.View mView;
    private final CompositeSubscription mSubscriptions;
    private final String mPeriodicExamSessionId;
    private int mPageNo;
    private int mTotalCount;
    /**
     * Last page response, written in the first flatMap and read by the second step and the
     * subscriber, which need its session info and total.
     */
    private OnlineExamSessionWithUserExamSession mResultExamUserExamSession;

    OnlineHistoryFieldListPresenter(DataLayer.OnlineExamGatewayService onlineExamGatewayService,
                                    DataLayer.MarkService markService, OnlineHistoryFieldListContract.View view,
                                    BaseSchedulerProvider schedulerProvider, String mPeriodicExamSessionId) {
        mOnlineExamGatewayService = onlineExamGatewayService;
        mMarkService = markService;
        this.mView = view;
        this.mSchedulerProvider = schedulerProvider;
        this.mPeriodicExamSessionId = mPeriodicExamSessionId;
        mSubscriptions = new CompositeSubscription();

    }

    @Override
    public void start() {
        // The page is reset before loading, so the result replaces the view's list rather than
        // being appended.
        mView.setLoadingIndicator(true);
        mPageNo = 0;
        getUserExamSessionList();
    }


    @Override
    public void unSubscribe() {
        if (mSubscriptions != null) {
            // clear unsubscribes every held load but leaves the composite usable, so start can add
            // new loads afterwards.
            mSubscriptions.clear();
        }
    }

    private void getUserExamSessionList() {
        Subscription subscription = mOnlineExamGatewayService.getOnlineExamUserSession(mPeriodicExamSessionId, mPageNo, PAGE_SIZE)
                .flatMap(new Func1<OnlineExamSessionWithUserExamSession, Observable<List<UserPaperMark>>>() {
                    @Override
                    public Observable<List<UserPaperMark>> call(OnlineExamSessionWithUserExamSession examSessionWithUserExamSession) {
                        // Stored before the null checks, so the second step sees the same null or
                        // empty response and also returns null.
                        mResultExamUserExamSession = examSessionWithUserExamSession;
                        if (examSessionWithUserExamSession == null
                                || examSessionWithUserExamSession.getUserExamSessionList() == null
                                || examSessionWithUserExamSession.getUserExamSessionList().getTotal() == 0) {
                            // Observable.just(null) emits a single null item that carries "no
                            // data" through the chain to the subscriber.
                            return Observable.just(null);
                        }
                        List<String> userExamSessionIds = new ArrayList<>();
                        for (UserExamSession userExamSession : examSessionWithUserExamSession.getUserExamSessionList().getItems()) {
                            userExamSessionIds.add(userExamSession.getUserExamSessionId());
                            // Each session gets the exam's enable flag, false when the session
                            // info is missing; the list row appends a disabled label when it is
                            // false.
                            userExamSession.setPeriodExamSessionEnable(examSessionWithUserExamSession.getOnlineExamSessionVo() != null && examSessionWithUserExamSession.getOnlineExamSessionVo().isEnable());
                        }
                        if (userExamSessionIds.isEmpty()) {
                            return Observable.just(null);
                        }
                        // One mark request covers the whole page, e.g. 20 session ids in a single
                        // call.
                        return mMarkService.getUserPaperMarks(userExamSessionIds);
                    }
                })
                .flatMap(new Func1<List<UserPaperMark>, Observable<List<UserExamSession>>>() {
                    @Override
                    public Observable<List<UserExamSession>> call(List<UserPaperMark> userPaperMarks) {
                        // A page whose sessions have no marks at all is delivered as null, so its
                        // sessions are still shown, each with a null mark.
                        if (mResultExamUserExamSession == null
                                || mResultExamUserExamSession.getUserExamSessionList() == null
                                || mResultExamUserExamSession.getUserExamSessionList().getTotal() == 0) {
                            return Observable.just(null);
                        }
                        if (userPaperMarks == null) {
                            userPaperMarks = new ArrayList<>();
                        }
                        List<UserExamSession> userExamSessions = mResultExamUserExamSession.getUserExamSessionList().getItems();
                        if (userExamSessions == null || userExamSessions.isEmpty()) {
                            return Observable.just(null);
                        }
                        // For each session the first mark whose session id matches is attached and
                        // the inner loop stops; marks with a null session id never match.
                        for (UserExamSession userExamSession : userExamSessions) {
                            for (UserPaperMark userPaperMark : userPaperMarks) {
                                if (userPaperMark.getSessionId() != null
                                        && userPaperMark.getSessionId().equals(userExamSession.getUserExamSessionId())) {
                                    userExamSession.setUserPaperMark(userPaperMark);
                                    break;
                                }
                            }
                        }
                        return Observable.just(userExamSessions);
                    }
                })
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(new Action1<List<UserExamSession>>() {
                    @Override
                    public void call(List<UserExamSession> userExamSessions) {
                        mView.setLoadingIndicator(false);
                        if (userExamSessions != null && !userExamSessions.isEmpty()) {
                            mView.refreshSessionInfo(mResultExamUserExamSession.getOnlineExamSessionVo(), mResultExamUserExamSession.getOnlineExamSessionUserVo());
                            // The total from the response is kept for the load-more check in
                            // onLoadingMore.
                            mTotalCount = mResultExamUserExamSession.getUserExamSessionList().getTotal();
                            //加载更多时仅仅添加集合数据
                            if (isLoadingMore()) {
                                mView.setLoadingMoreIndicator(false);
                                mView.addHistoryList(userExamSessions);
                            } else {
                                mView.addHistoryListAndClearOld(userExamSessions);
                            }
                            // Advanced only after a non-empty page, e.g. from 1 to 2 once page 1
                            // arrives, so the next load-more asks for page 2.
                            mPageNo++;
                        } else {
                            // An empty answer to a load-more keeps the current list; only an empty
                            // first page or refresh shows the empty state.
                            if (!isLoadingMore()) {
                                mView.showEmpty();
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Both indicators are cleared, and mPageNo is left unchanged, so a retry
                        // asks for the same page again.
                        mView.setLoadingIndicator(false);
                        mView.setLoadingMoreIndicator(false);
                        mView.showErrorIndicator(throwable);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void onRefreshing() {
        // Resetting to page 0 makes the result replace the list through addHistoryListAndClearOld.
        mPageNo = 0;
        getUserExamSessionList();
    }

    @Override
    public void onLoadingMore(int position) {
        // Loads only while the position is below the server total, e.g. with a total of 45,
        // position 40 loads another page and position 45 only hides the indicator.
        if (position < mTotalCount) {
            mView.setLoadingMoreIndicator(true);
            getUserExamSessionList();
        } else {
            mView.setLoadingMoreIndicator(false);
        }
    }

    private boolean isPagerContainerEmpty(PagerContainer<UserExamSession> pagerContainer) {
        return (pagerContainer == null
                || pagerContainer.getTotal() <= 0
                || pagerContainer.getItems() == null
                || pagerContainer.getItems().isEmpty());
    }

    private boolean isLoadingMore() {
        // Any page above 0 means earlier pages are already shown, so the next result is appended.
        return mPageNo > 0;
    }

}
