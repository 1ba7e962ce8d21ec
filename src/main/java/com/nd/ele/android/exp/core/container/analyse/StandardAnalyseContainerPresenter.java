/*
 * Turns the container config into an ExpCoreConfig and drives the view. start shows the loading
 * indicator, hands the player config to the view and then asks for the title bar, in that order.
 * Whether the floating button shows depends both on the float button config flags and on whether
 * the feedback or QA component is present. unSubscribe empties the CompositeSubscription that is
 * created in the constructor.
 */
package com.nd.ele.android.exp.core.container.analyse;

import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.core.common.helper.ComponentHelper;
import com.nd.ele.android.exp.core.common.schedulers.BaseSchedulerProvider;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.core.player.paper.ExpFloatBtnConfig;
import com.nd.ele.android.exp.data.service.DataLayer;

import rx.subscriptions.CompositeSubscription;

class StandardAnalyseContainerPresenter implements StandardAnalyseContainerContract.Presenter {
    public static final String TAG = "StandardAnalyseContainerPresenter";

    private final StandardAnalyseContainerContract.View mView;
    private final DataLayer mDataLayer;
    private final StandardAnalyseContainerConfig mContainerConfig;
    private final BaseSchedulerProvider mSchedulerProvider;

    private CompositeSubscription mSubscriptions;

    StandardAnalyseContainerPresenter(
            StandardAnalyseContainerContract.View view,
            DataLayer dataLayer,
            StandardAnalyseContainerConfig containerConfig,
            BaseSchedulerProvider schedulerProvider) {

        mView = view;
        mDataLayer = dataLayer;
        mContainerConfig = containerConfig;
        mSchedulerProvider = schedulerProvider;

        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void start() {
        ExpLog.iLocal(TAG, "action=start");
        mView.setLoadingIndicator(true);

        showPaperPlayer();

        mView.showTitleBarFragment();
    }

    private void showPaperPlayer() {
        // False when there is no float button config. Otherwise it needs both the feedback flag
        // and an installed feedback component.
        boolean hasFeedbackAndQA = mContainerConfig.getFloatBtnConfig() != null
                && mContainerConfig.getFloatBtnConfig().isShowFeedback()
                && ComponentHelper.isFeedbackComponentExist();


        // Same rule as above, but for QA: the config must exist, its QA flag must be set and the
        // QA component must be present.
        boolean hasQaAndQA = mContainerConfig.getFloatBtnConfig() != null
                && mContainerConfig.getFloatBtnConfig().isShowQa()
                && ComponentHelper.isQaComponentExist();

        ExpFloatBtnConfig floatBtnConfig = mContainerConfig.getFloatBtnConfig();

        // Stays false when no float button config is given.
        boolean showDismissBtn = false;

        if (floatBtnConfig != null) {
            showDismissBtn = floatBtnConfig.isDismissAnswerCard();
        }
        // The floating button shows if either the feedback check or the QA check passes. For
        // example, feedback enabled but missing while QA is enabled and present still gives true.
        ExpCoreConfig expCoreConfig = new ExpCoreConfig.Builder()
                .setSessionId(mContainerConfig.getSessionId())
                .setShowSubQuestion(mContainerConfig.isShowSubQuestion())
                .setProblemType(mContainerConfig.getProblemType())
                .setDramaDirectorClass(mContainerConfig.getDramaDirectorClass())
                .setLocationQuestionId(mContainerConfig.getLocationQuestionId())
                .setShowFloatingBtn(hasFeedbackAndQA || hasQaAndQA)
                .setFloatBtnConfig(mContainerConfig.getFloatBtnConfig())
                .setExamName(mContainerConfig.getExamName())
                .setResultMode(mContainerConfig.getResultMode())
                .setIsMarkCando(true)
                .setDismissAnswerCard(showDismissBtn)
                .setCollectQuestion(mContainerConfig.isCollectQuestion())
                .setOnlineExamId(mContainerConfig.getOnlineExamId())
                .build();

        // The view keeps this config, and showTitleBarFragment later reads its paging flag from
        // it.
        mView.showPaperPlayerFragment(expCoreConfig);
    }

    @Override
    public void unSubscribe() {
        if (mSubscriptions != null) {
            // clear unsubscribes the current members but leaves the composite usable, so a later
            // start can add to it again.
            mSubscriptions.clear();
        }
    }

}
