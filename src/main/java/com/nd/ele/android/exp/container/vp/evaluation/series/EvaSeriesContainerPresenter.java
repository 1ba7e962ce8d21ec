/*
 * Builds the paper player's core configuration from the container config and hands it to the view.
 * start() shows the loading indicator first; the view hides it when the player reports it has
 * loaded. The presenter loads no data of its own, so start() can be called again on retry to
 * rebuild the player from the same config.
 */
package com.nd.ele.android.exp.container.vp.evaluation.series;

import com.nd.ele.android.exp.core.common.schedulers.BaseSchedulerProvider;
import com.nd.ele.android.exp.core.data.model.SubmitConfig;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.core.player.paper.ExpFloatBtnConfig;
import com.nd.ele.android.exp.data.model.MarkStrategy;
import com.nd.ele.android.exp.data.service.DataLayer;

import rx.subscriptions.CompositeSubscription;

/**
 * {@link EvaSeriesContainerContract.Presenter}
 */
class EvaSeriesContainerPresenter implements EvaSeriesContainerContract.Presenter {
    public static final String TAG = "ResponseContainerPresenter";

    private final EvaSeriesContainerContract.View mView;
    private final DataLayer mDataLayer;
    private final EvaSeriesContainerConfig mContainerConfig;
    private final BaseSchedulerProvider mSchedulerProvider;

    /**
     * Cleared, not unsubscribed, in unSubscribe(). An RxJava CompositeSubscription stays usable
     * after clear(), so the presenter can be started again.
     */
    private CompositeSubscription mSubscriptions;

    /**
     * @param view              View
     * @param dataLayer         DataLayer
     * @param containerConfig   EvaSeriesContainerConfig
     * @param schedulerProvider baseSchedulerProvider
     */
    EvaSeriesContainerPresenter(EvaSeriesContainerContract.View view,
                                DataLayer dataLayer,
                                EvaSeriesContainerConfig containerConfig,
                                BaseSchedulerProvider schedulerProvider) {
        mView = view;
        mDataLayer = dataLayer;
        mContainerConfig = containerConfig;
        mSchedulerProvider = schedulerProvider;
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void start() {
        // Stays visible until the fragment gets ON_PAPER_PLAYER_LOAD_SUCCESS.
        mView.setLoadingIndicator(true);
        showPaperPlayer();
    }

    private void showPaperPlayer() {
        ExpFloatBtnConfig expFloatBtnConfig = mContainerConfig.getFloatBtnConfig();
        // With no float-button config, the answer card is not dismissed.
        boolean dismissAnswerCard = expFloatBtnConfig != null ? expFloatBtnConfig.isDismissAnswerCard() : false;

        // Fixed submit and mark settings for every series session, whatever the container config
        // holds.
        SubmitConfig submitConfig = new SubmitConfig(2, new MarkStrategy(1, 1));

        // Paging is off, undone quizzes cannot be submitted, and finishing all questions submits
        // without a confirmation. The floating button is always shown. Session, events, timing and
        // float-button settings come straight from the container config.
        ExpCoreConfig config = new ExpCoreConfig.Builder()
                .setSessionId(mContainerConfig.getSessionId())
                .setProblemType(4)
                .setSubmitConfig(submitConfig)
                .setPagingEnable(false)
                .setNotAllowSubmitUndoQuiz(true)
                .setAllDoneSubmitNoConfirm(true)
                .setShowFloatingBtn(true)
                .setFloatBtnConfig(mContainerConfig.getFloatBtnConfig())
                .setDismissAnswerCard(dismissAnswerCard)
                .setResultMode(-1)
                .setIsMarkCando(true)
                .setSubmitEvent(mContainerConfig.getSubmitEvent())
                .setEndTimeWarnEvent(mContainerConfig.getEndTimeWarnEvent())
                .setExerciseTime(mContainerConfig.getExerciseTime()).build();
        mView.showPaperPlayerFragment(config);
    }

    @Override
    public void unSubscribe() {
        // Guards against a null composite before clearing it.
        if (mSubscriptions != null) {
            mSubscriptions.clear();
        }
    }
}
