/*
 * Loads a paged history of online exam sessions for one online exam, attaches a paper mark to each
 * user attempt, and flattens the result into one mixed list for the view. A single Rx chain gets
 * the exam detail (fetched once, then reused) and a page of sessions with their attempts. It then
 * fetches the marks for every attempt id on that page in one call and sets them on the matching
 * attempts before delivering the page on the UI scheduler. The paging fields mPageNo, mFiledCount
 * and mTotalCount are shared by the chain's subscriber and by start, onRefreshing and
 * onLoadingMore. start and onRefreshing reset them. Each load's subscription goes into
 * mSubscriptions, which unSubscribe clears.
 */
package com.nd.ele.android.exp.period.vp.online.history;

import com.nd.ele.android.exp.core.common.schedulers.BaseSchedulerProvider;
import com.nd.ele.android.exp.data.model.PagerContainer;
import com.nd.ele.android.exp.data.model.ResultUserExamSession;
import com.nd.ele.android.exp.data.model.UserExamSession;
import com.nd.ele.android.exp.data.model.UserPaperMark;
import com.nd.ele.android.exp.data.model.online.OnlineExamSessionWithUserExamSession;
import com.nd.ele.android.exp.data.model.period.OnlineExamDetail;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.ele.android.exp.period.vp.online.history.model.SessionInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

class OnlineHistoryListPresenter implements OnlineHistoryListContract.Presenter {

    /**
     * Passed with offset 0 to the session list request. convertToList also compares each session's
     * attempt total against it to decide whether to append the session id after the attempts.
     */
    private static final int EXAM_PAGE_SIZE = 3;
    /**
     * Number of sessions requested per page; mPageNo indexes pages of this size.
     */
    private static final int SESSION_PAGE_SIZE = 10;

    private final OnlineHistoryListContract.View mView;
    private final BaseSchedulerProvider mSchedulerProvider;
    private final CompositeSubscription mSubscriptions;
    private final DataLayer.OnlineExamGatewayService mOnlineExamGatewayService;
    private final DataLayer.MarkService mMarkService;
    private final DataLayer.PeriodGatewayService mPeriodGatewayService;

    /**
     * Page from the latest load. It is written by the second stage and read by the third stage and
     * the subscriber, so later stages work on this field rather than on the value emitted to them.
     */
    private PagerContainer<OnlineExamSessionWithUserExamSession> mPagerContainer;
    /**
     * Running count of sessions, not attempts, shown across all loaded pages. onLoadingMore
     * compares it with mTotalCount.
     */
    private int mFiledCount;
    private int mTotalCount;
    /**
     * Zero-based index of the next page to request. It grows only after a non-empty page is shown,
     * and any value above zero makes isLoadingMore true.
     */
    private int mPageNo;
    private final String mOnlineExamId;
    /**
     * Cached after the first valid detail arrives, so requests for later pages skip the detail
     * call.
     */
    private OnlineExamDetail mOnlineExamDetail;

    OnlineHistoryListPresenter(DataLayer.OnlineExamGatewayService onlineExamGatewayService,
                               DataLayer.PeriodGatewayService periodGatewayService,
                               DataLayer.MarkService markService,
                               OnlineHistoryListContract.View view,
                               BaseSchedulerProvider baseSchedulerProvider,
                               String onlineExamId) {

        mOnlineExamGatewayService = onlineExamGatewayService;
        mPeriodGatewayService = periodGatewayService;
        mMarkService = markService;
        mView = view;
        mSchedulerProvider = baseSchedulerProvider;
        mOnlineExamId = onlineExamId;

        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void start() {
        // Resetting the counters before loading makes the first page replace the old list rather
        // than append to it.
        mView.setLoadingIndicator(true);
        mPageNo = 0;
        mFiledCount=0;
        getUserExamSessionList();
    }

    @Override
    public void unSubscribe() {
        if (mSubscriptions != null) {
            mSubscriptions.clear();
        }
    }

    /**
     * 获取考试历史列表
     */
    private void getUserExamSessionList() {
        // defer makes the cache check run on each subscription, so a reload after the first
        // success reuses mOnlineExamDetail.
        Subscription subscription = Observable
                .defer(new Func0<Observable<OnlineExamDetail>>() {
                    @Override
                    public Observable<OnlineExamDetail> call() {
                        if (mOnlineExamDetail != null) {
                            return Observable.just(mOnlineExamDetail);
                        }
                        return mOnlineExamGatewayService.getOnlineExamDetail(mOnlineExamId);
                    }
                })
                .flatMap(new Func1<OnlineExamDetail, Observable<PagerContainer<OnlineExamSessionWithUserExamSession>>>() {
                    @Override
                    public Observable<PagerContainer<OnlineExamSessionWithUserExamSession>> call(final OnlineExamDetail onlineExamDetail) {
                        // A missing detail or periodic exam emits null. The next stage then sets
                        // mPagerContainer to null, and the subscriber ends up with an empty list,
                        // showing the empty view or stopping the footer.
                        if (onlineExamDetail == null || onlineExamDetail.getPeriodicExam() == null) {
                            return Observable.just(null);
                        }
                        mOnlineExamDetail = onlineExamDetail;
                        // mPageNo is read when this stage runs, so the page requested is the one
                        // current at subscription time.
                        return mOnlineExamGatewayService.getOnlineExamUserSessionList(mOnlineExamId, true, mPageNo, SESSION_PAGE_SIZE, 0, EXAM_PAGE_SIZE);
                    }
                })
                .flatMap(new Func1<PagerContainer<OnlineExamSessionWithUserExamSession>, Observable<List<UserPaperMark>>>() {
                    @Override
                    public Observable<List<UserPaperMark>> call(PagerContainer<OnlineExamSessionWithUserExamSession> onlineExamSessionWithUserExamSessionPagerContainer) {
                        // Assigned before the null checks so a page from an earlier load never
                        // survives an empty or null result.
                        mPagerContainer = onlineExamSessionWithUserExamSessionPagerContainer;
                        if (onlineExamSessionWithUserExamSessionPagerContainer == null || onlineExamSessionWithUserExamSessionPagerContainer.getTotal() == 0) {
                            return Observable.just(null);
                        }
                        // Ids of all attempts on the page are gathered so their marks come back in
                        // a single request.
                        List<String> ids = new ArrayList<>();
                        List<OnlineExamSessionWithUserExamSession> userExamInfos = onlineExamSessionWithUserExamSessionPagerContainer.getItems();
                        if (userExamInfos == null || userExamInfos.isEmpty()) {
                            return Observable.just(null);
                        } else {
                            for (OnlineExamSessionWithUserExamSession userExamInfoWithUserExamSession : userExamInfos) {

                                PagerContainer<UserExamSession> userExamSessionList = userExamInfoWithUserExamSession.getUserExamSessionList();

                                // Sessions whose attempt list is null or has total 0 contribute no
                                // ids.
                                if (userExamSessionList != null && userExamSessionList.getTotal() > 0) {
                                    List<UserExamSession> userExamSessions = userExamSessionList.getItems();
                                    for (UserExamSession examSession : userExamSessions) {
                                        ids.add(examSession.getUserExamSessionId());
                                    }
                                }
                            }
                            // With no attempts on the page the mark request is skipped. The
                            // emitted null still leads the subscriber to show mPagerContainer.
                            if(ids.isEmpty()){
                                return Observable.just(null);
                            }
                            return mMarkService.getUserPaperMarks(ids);
                        }
                    }
                })
                .flatMap(new Func1<List<UserPaperMark>, Observable<PagerContainer<OnlineExamSessionWithUserExamSession>>>() {
                    @Override
                    public Observable<PagerContainer<OnlineExamSessionWithUserExamSession>> call(List<UserPaperMark> userPaperMarks) {
                        // With no marks the chain emits null, but the subscriber reads
                        // mPagerContainer, so the page is still shown, just without marks.
                        if (userPaperMarks == null || userPaperMarks.isEmpty()) {
                            return Observable.just(null);
                        }
                        List<OnlineExamSessionWithUserExamSession> userExamInfos = mPagerContainer.getItems();
                        if (userExamInfos == null || userExamInfos.isEmpty()) {
                            return Observable.just(null);
                        } else {
                            for (OnlineExamSessionWithUserExamSession userExamInfoWithUserExamSession : userExamInfos) {
                                PagerContainer<UserExamSession> userExamSessionList = userExamInfoWithUserExamSession.getUserExamSessionList();
                                if (userExamSessionList == null) {
                                    continue;
                                }
                                // Each attempt takes the first mark whose session id equals the
                                // attempt id. The cost is attempts times marks per page.
                                for (UserExamSession examSession : userExamSessionList.getItems()) {
                                    for (UserPaperMark userPaperMark : userPaperMarks) {
                                        if (userPaperMark.getSessionId() != null && userPaperMark.getSessionId().equals(examSession.getUserExamSessionId())) {
                                            examSession.setUserPaperMark(userPaperMark);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        return Observable.just(mPagerContainer);
                    }
                })
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(new Action1<PagerContainer<OnlineExamSessionWithUserExamSession>>() {
                    @Override
                    public void call(PagerContainer<OnlineExamSessionWithUserExamSession> pagerContainer) {
                        mView.setLoadingIndicator(false);
                        // Converts the field rather than the emitted argument, which is null
                        // whenever marks were absent.
                        ArrayList<Object> data = convertToList(mPagerContainer);
                        if (data == null || data.isEmpty()) {
                            // An empty first page shows the empty view. An empty later page only
                            // stops the footer and keeps the list already shown.
                            if (isLoadingMore() == false) {
                                mView.showEmpty();
                            } else {
                                mView.setLoadingMoreIndicator(false);
                            }
                            return;
                        }
                        // Example: total 25 with page size 10 gives mFiledCount 10, 20 and then 25
                        // after three pages, after which onLoadingMore stops requesting.
                        mTotalCount = mPagerContainer.getTotal();
                        mFiledCount =mFiledCount+ mPagerContainer.getItems().size();

                        // Checked before mPageNo is incremented, so page 0 replaces the old list
                        // and later pages append to it.
                        if (isLoadingMore()) {
                            mView.setLoadingMoreIndicator(false);
                            mView.addHistoryList(data);
                        } else {
                            mView.addHistoryListAndClearOld(data);
                        }
                        mPageNo++;
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Both indicators are cleared because the failing load may have been a
                        // refresh or a load-more. mPageNo is unchanged, so the next attempt asks
                        // for the same page.
                        mView.setLoadingIndicator(false);
                        mView.setLoadingMoreIndicator(false);
                        mView.showErrorIndicator(throwable);
                    }
                });

        mSubscriptions.add(subscription);
    }


    /**
     * Emits, per session, a SessionInfo header, then each returned attempt, then the session id
     * String when the attempt total exceeds EXAM_PAGE_SIZE. Example: a total of 5 yields header,
     * attempts and id; a total of 2 yields header and two attempts. A null page gives an empty
     * list, never null.
     */
    private ArrayList<Object> convertToList(PagerContainer<OnlineExamSessionWithUserExamSession> pagerContainer) {
        ArrayList<Object> dataList = new ArrayList<>();
        if (pagerContainer != null) {
            List<OnlineExamSessionWithUserExamSession> userExamInfos = pagerContainer.getItems();
            for (OnlineExamSessionWithUserExamSession userExamInfoWithUserExamSession : userExamInfos) {
                SessionInfo sessionInfo=new SessionInfo();
                if(userExamInfoWithUserExamSession.getOnlineExamSessionVo()!=null){
                    sessionInfo.setStartTime(userExamInfoWithUserExamSession.getOnlineExamSessionVo().getStartTime());
                    sessionInfo.setEndTime(userExamInfoWithUserExamSession.getOnlineExamSessionVo().getEndTime());
                }
                if(userExamInfoWithUserExamSession.getOnlineExamSessionUserVo()!=null){
                    sessionInfo.setPassed(userExamInfoWithUserExamSession.getOnlineExamSessionUserVo().isPassed());
                }
                dataList.add(sessionInfo);
                if (userExamInfoWithUserExamSession.getUserExamSessionList() != null && userExamInfoWithUserExamSession.getUserExamSessionList().getTotal() > 0) {
                    List<UserExamSession> userExamSessions = userExamInfoWithUserExamSession.getUserExamSessionList().getItems();
                    for (UserExamSession userExamSession : userExamSessions) {
                        // Each attempt copies its session's enable flag, which is false when the
                        // session value object is missing.
                        userExamSession.setPeriodExamSessionEnable(userExamInfoWithUserExamSession.getOnlineExamSessionVo() != null && userExamInfoWithUserExamSession.getOnlineExamSessionVo().isEnable());
                        dataList.add(userExamSession);
                    }
                }
                if (userExamInfoWithUserExamSession.getUserExamSessionList() != null && userExamInfoWithUserExamSession.getUserExamSessionList().getTotal() > EXAM_PAGE_SIZE && userExamInfoWithUserExamSession.getOnlineExamSessionUserVo() != null) {
                    dataList.add(userExamInfoWithUserExamSession.getOnlineExamSessionUserVo().getOnlineExamSessionId());
                }
            }
        }

        return dataList;
    }

    @Override
    public void onRefreshing() {
        // Same reset as start, but without showing the full-screen loading view, since the swipe
        // spinner is already visible.
        mPageNo = 0;
        mFiledCount=0;
        getUserExamSessionList();
    }

    @Override
    public void onLoadingMore(int itemCount) {
        // The decision uses session counts, not the item count passed in. Before any page has
        // loaded, both counts are 0, so no request is made.
        if (mFiledCount<mTotalCount) {
            mView.setLoadingMoreIndicator(true);
            getUserExamSessionList();
        } else {
            mView.setLoadingMoreIndicator(false);
        }
    }


    /**
     * True when the page is null, has a non-positive total, or has null or empty items.
     */
    private boolean isPagerContainerEmpty(PagerContainer<ResultUserExamSession> pagerContainer) {
        return pagerContainer == null
                || pagerContainer.getTotal() <= 0
                || pagerContainer.getItems() == null
                || pagerContainer.getItems().isEmpty();
    }

    private boolean isLoadingMore() {
        return mPageNo > 0;
    }

}
