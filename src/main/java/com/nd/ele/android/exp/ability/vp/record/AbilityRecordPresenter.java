/*
 * Loads the record page's data and tells the view what to show. start() fetches the first page of
 * exams together with the overview and updates both only when both arrive. A refresh reloads page
 * one alone, and load-more fetches the next page using the shown row count as the skip offset.
 * mTotalCount, taken from each page result, decides whether more pages remain, and every request
 * joins one CompositeSubscription so unSubscribe cancels them all.
 */
package com.nd.ele.android.exp.ability.vp.record;

import com.nd.ele.android.exp.ability.R;
import com.nd.ele.android.exp.core.common.schedulers.BaseSchedulerProvider;
import com.nd.ele.android.exp.data.exception.ExpBizException;
import com.nd.ele.android.exp.data.model.ability.Overview;
import com.nd.ele.android.exp.data.model.ability.PagerResultUserAbilityExam;
import com.nd.ele.android.exp.data.model.ability.UserAbilityExam;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.ele.android.exp.data.util.UcManagerUtil;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;

import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func2;
import rx.subscriptions.CompositeSubscription;

/**
 * 能力评价记录页 Presenter
 *
 */
public class AbilityRecordPresenter implements AbilityRecordContract.Presenter {

    /**
     * Rows requested per call; skip offsets advance by the number of rows already shown, not by
     * fixed page numbers.
     */
    private static final int PAGE_SIZE = 20;

    private final DataLayer.AbilityService mAbilityService;
    private final DataLayer.AbilityGatewayService mAbilityGatewayService;
    private final AbilityRecordContract.View mView;
    private final BaseSchedulerProvider mSchedulerProvider;
    private final CompositeSubscription mSubscriptions;

    /**
     * The server-reported total from the last successful page; it is zero until one arrives, so a
     * load-more before that only hides its spinner.
     */
    private int mTotalCount;

    AbilityRecordPresenter(DataLayer.AbilityService abilityService,
                           DataLayer.AbilityGatewayService abilityGatewayService,
                           AbilityRecordContract.View view,
                           BaseSchedulerProvider schedulerProvider) {
        this.mAbilityService = abilityService;
        this.mAbilityGatewayService = abilityGatewayService;
        this.mSchedulerProvider = schedulerProvider;
        this.mView = view;
        this.mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void onRefreshing() {
        mView.setRefreshing(true);
        getAndHandleUserAbilityExamList(0);
    }

    @Override
    public void loadMoreEvaluations(int currentCount) {
        // E.g. with a total of 45: 20 rows shown asks from offset 20, 40 shown asks from 40, and
        // 45 shown makes no request and just hides the spinner.
        if (mTotalCount > currentCount) {
            mView.setLoadingMoreIndicator(true);
            getAndHandleUserAbilityExamList(currentCount);
        } else {
            mView.setLoadingMoreIndicator(false);
        }
    }

    @Override
    public void start() {
        mView.setLoadingIndicator(true);
        getRecordInfo();
    }

    private void getRecordInfo() {
        // zip emits only after both the list page and the overview succeed; if either fails, the
        // error handler runs and neither part is shown.
        Subscription subscription = Observable.zip(getUserAbilityExamList(0), getOverviewInfo(), new Func2<PagerResultUserAbilityExam, Overview, Object>() {
            @Override
            public Object call(PagerResultUserAbilityExam pagerResultUserAbilityExam, Overview overview) {
                // The results are handled inside the zip function itself; the null it returns
                // reaches only the empty onNext below.
                mView.setLoadingIndicator(false);
                handleUserAbilityExamList(0, pagerResultUserAbilityExam);
                // Runs even when the list step reported the empty state, so the overview is still
                // filled in.
                mView.setOverview(overview);
                return null;
            }
        }).subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.showErrorIndicator(throwable);
                    }
                });
        mSubscriptions.add(subscription);
    }


    private Observable<PagerResultUserAbilityExam> getUserAbilityExamList(int skip) {
        // Every call asks for the current user with an empty string as the second argument; only
        // the skip offset varies.
        return mAbilityService.getUserAbilityExams(UcManagerUtil.getUserIdLong(), "", skip, PAGE_SIZE)
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui());
    }

    private Observable<Overview> getOverviewInfo() {
        return mAbilityGatewayService.getOverviewInfo()
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui());
    }

    private void handleUserAbilityExamList(int skip, PagerResultUserAbilityExam pagerResultUserAbilityExam) {
        // Stops the refresh spinner first so it ends even when the page is null or empty.
        mView.setRefreshing(false);
        if (pagerResultUserAbilityExam == null) {
            // A null page leaves the list and mTotalCount as they were.
            return;
        }
        mTotalCount = pagerResultUserAbilityExam.getTotal();
        List<UserAbilityExam> userAbilityExamList = pagerResultUserAbilityExam.getUserAbilityExams();
        // An empty total is reported as an error carrying the empty-list text, which the view
        // turns into its fail page with retry when no rows are on screen.
        if (mTotalCount <= 0) {
            mView.showErrorIndicator(new ExpBizException(AppContextUtil.getString(R.string.ele_exp_ability_record_list_empty)));
            return;
        }
        // skip > 0 means a load-more page to append; skip 0 comes from a refresh and replaces the
        // list.
        if (skip > 0) {
            mView.setLoadingMoreIndicator(false);
            mView.addEvaluationList(userAbilityExamList);
        } else {
            mView.reloadEvaluationList(userAbilityExamList);
        }
    }

    /**
     * 通过skip来分页
     */
    private void getAndHandleUserAbilityExamList(final int skip) {
        Subscription subscription = getUserAbilityExamList(skip)
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(new Action1<PagerResultUserAbilityExam>() {
                    @Override
                    public void call(PagerResultUserAbilityExam pagerResultUserAbilityExam) {
                        handleUserAbilityExamList(skip, pagerResultUserAbilityExam);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Hides the load-more spinner in case this was a page request; for a
                        // refresh, the view's error handler stops the refresh spinner.
                        mView.setLoadingMoreIndicator(false);
                        mView.showErrorIndicator(throwable);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void unSubscribe() {
        if (mSubscriptions != null) {
            // clear unsubscribes every pending request and still allows new ones to be added
            // later.
            mSubscriptions.clear();
        }
    }
}
