/*
 * Fetches the signed-in user's questionnaires page by page through the channel service and pushes
 * them to the view. It also deletes a questionnaire through the questionnaire service and then
 * reloads the whole list. Every request runs on the io scheduler, reports on the ui scheduler and
 * is added to mSubscriptions, which unSubscribe clears. Load-more uses the view's current item
 * count to choose the page and to skip rows already shown.
 */
package com.nd.ele.android.exp.questionnaire.vp.mine;

import com.nd.ele.android.exp.core.common.schedulers.BaseSchedulerProvider;
import com.nd.ele.android.exp.data.model.questionnaire.PagerResultEsResourceVo;
import com.nd.ele.android.exp.data.model.questionnaire.QuestionnaireVo;
import com.nd.ele.android.exp.data.model.questionnaire.ResourceQuery;
import com.nd.ele.android.exp.data.model.questionnaire.ResourceVo;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.hy.ele.common.widget.util.ErrorHandlerUtil;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * 我的问卷 MVP - Presenter
 */

public class MineQuestionnairePresenter implements MineQuestionnaireContract.Presenter {

    /**
     * Page size sent in every query. It is also the divisor used to work out the load-more page.
     */
    private static final int PAGE_SIZE = 20;

    private final MineQuestionnaireContract.View mView;
    private final BaseSchedulerProvider mSchedulerProvider;
    private final DataLayer.ChannelApiService mChannelApiService;
    private final CompositeSubscription mSubscriptions;
    private final DataLayer.QuestionnaireServiceService mService;

    public MineQuestionnairePresenter(DataLayer.ChannelApiService channelApiService,
            DataLayer.QuestionnaireServiceService service, MineQuestionnaireContract.View view,
            BaseSchedulerProvider schedulerProvider) {
        mChannelApiService = channelApiService;
        mService = service;
        mView = view;
        mSchedulerProvider = schedulerProvider;
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void onRefreshing() {
        queryQuestionnaireList(false);
    }

    private void queryQuestionnaireList(final boolean isLoadmore) {
        int pageNo = 0;
        final int finalLoadedNo;
        // Example: with 45 items shown, pageNo is 2 and finalLoadedNo is 5, so that page is
        // requested and its first 5 items, which are already listed, are skipped. With 40 shown,
        // pageNo is 2 and nothing is skipped.
        if (isLoadmore) {
            pageNo = mView.getQuestionnaireCount() / PAGE_SIZE;
            finalLoadedNo = mView.getQuestionnaireCount() % PAGE_SIZE;
        } else {
            finalLoadedNo = 0;
        }
        List<String> resTypes = new ArrayList<>();
        resTypes.add("channel_questionnaire");
        List<Long> creatorIds = new ArrayList<>();
        // The query filters on the channel_questionnaire resource type and on the signed-in user's
        // id as creator.
        creatorIds.add(Long.valueOf(UCManagerUtil.getUserId()));
        ResourceQuery query = new ResourceQuery(3, PAGE_SIZE, pageNo, resTypes, creatorIds);
        Subscription subscription = mChannelApiService.queryResource(query).subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui()).subscribe(new Action1<PagerResultEsResourceVo>() {
                    @Override
                    public void call(PagerResultEsResourceVo pagerResultEsQuestionnaireVo) {
                        // Both indicators are reset on success and on error, whatever kind of load
                        // it was.
                        mView.setLoadingIndicator(false);
                        mView.setLoadingMoreIndicator(false);
                        if (isLoadmore) {
                            if (pagerResultEsQuestionnaireVo != null) {
                                List<ResourceVo> items = pagerResultEsQuestionnaireVo.getItems();
                                // A page holding no more rows than are already shown adds nothing,
                                // and the list stays as it is.
                                if (items != null && items.size() > finalLoadedNo) {
                                    mView.addQuestionnaireList(items.subList(finalLoadedNo, items.size()));
                                }
                            }
                        } else {
                            // A null response or a total of zero shows the empty view. Otherwise
                            // the first page replaces the listed items.
                            if (pagerResultEsQuestionnaireVo == null || pagerResultEsQuestionnaireVo.getTotal() == 0) {
                                mView.showEmpty();
                            } else {
                                mView.addQuestionnaireListAndClearOld(pagerResultEsQuestionnaireVo.getItems());
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        mView.setLoadingIndicator(false);
                        mView.setLoadingMoreIndicator(false);
                        mView.showErrorIndicator(e);
                    }
                });

        mSubscriptions.add(subscription);
    }

    @Override
    public void onLoadingMore(int count) {
        // Shows the footer spinner and disables pull refresh before the request starts.
        mView.setLoadingMoreIndicator(true);
        queryQuestionnaireList(true);
    }

    @Override
    public void deleteQuestionnaire(String unitId) {
        Subscription subscription = mService.deleteQuestionnaire(unitId).subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui()).subscribe(new Action1<QuestionnaireVo>() {
                    @Override
                    public void call(QuestionnaireVo questionnaireVo) {
                        // A successful delete reloads from the first page with the full loading
                        // view. A failure only shows a toast and leaves the list unchanged.
                        start();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        ErrorHandlerUtil.showErrorToast(throwable);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void start() {
        // Unlike onRefreshing, it shows the full-screen loading view before requesting the first
        // page.
        mView.setLoadingIndicator(true);
        queryQuestionnaireList(false);
    }

    @Override
    public void unSubscribe() {
        if (mSubscriptions != null) {
            // clear unsubscribes every pending request but keeps the composite usable, so requests
            // made afterwards are still tracked.
            mSubscriptions.clear();
        }
    }
}
