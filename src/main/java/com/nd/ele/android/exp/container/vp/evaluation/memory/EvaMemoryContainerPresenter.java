/*
 * Presenter for the recall container. start shows the loading indicator and hands the view an
 * ExpCoreConfig built from the container config, with problem type 1 and the floating button
 * shown. No data is loaded here: the DataLayer and scheduler provider are kept, and unSubscribe
 * clears the subscription set made in the constructor. The loading indicator is hidden by the view
 * when the player reports success, not by this class.
 */
package com.nd.ele.android.exp.container.vp.evaluation.memory;

import com.nd.ele.android.exp.core.common.schedulers.BaseSchedulerProvider;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.core.player.paper.ExpFloatBtnConfig;
import com.nd.ele.android.exp.data.service.DataLayer;

import rx.subscriptions.CompositeSubscription;

/**
 * 回忆型容器Presenter
 */

class EvaMemoryContainerPresenter implements EvaMemoryContainerContract.Presenter {
    public static final String TAG = "ResponseContainerPresenter";

    private final EvaMemoryContainerContract.View mView;

    private final DataLayer mDataLayer;

    private final EvaMemoryContainerConfig mContainerConfig;

    private final BaseSchedulerProvider mSchedulerProvider;

    private CompositeSubscription mSubscriptions;

    EvaMemoryContainerPresenter(EvaMemoryContainerContract.View view,
                                DataLayer dataLayer,
                                EvaMemoryContainerConfig containerConfig,
                                BaseSchedulerProvider schedulerProvider) {
        mView = view;
        mDataLayer = dataLayer;
        mContainerConfig = containerConfig;
        mSchedulerProvider = schedulerProvider;
        // Created at construction, so unSubscribe works even if start never ran.
        mSubscriptions = new CompositeSubscription();
    }


    @Override
    public void start() {
        // Each start, including a retry, shows loading again before the player is rebuilt.
        mView.setLoadingIndicator(true);
        showPaperPlayer();
    }

    /**
     * 显示题目
     */
    private void showPaperPlayer() {
        ExpFloatBtnConfig mFloatBtnConfig = mContainerConfig.getFloatBtnConfig();
        // A missing float-button config means the answer card is not dismissed: null gives false,
        // while a config whose isDismissAnswerCard is true gives true.
        boolean isDismissAnswerCard = mFloatBtnConfig != null ? mFloatBtnConfig.isDismissAnswerCard() : false;
        ExpCoreConfig expCoreConfig = new ExpCoreConfig.Builder()
                .setSessionId(mContainerConfig.getSessionId())
                .setProblemType(1)
                .setShowFloatingBtn(true)
                .setFloatBtnConfig(mContainerConfig.getFloatBtnConfig())
                .setDismissAnswerCard(isDismissAnswerCard)
                .setSubmitEvent(mContainerConfig.getSubmitEvent())
                .setEndTimeWarnEvent(mContainerConfig.getEndTimeWarnEvent())
                .setExerciseTime(mContainerConfig.getExerciseTime())
                .build();
        // The view stores this config and reads it afterwards to build the title bar.
        mView.showPaperPlayerFragment(expCoreConfig);
    }


    @Override
    public void unSubscribe() {
        if (mSubscriptions != null) {
            // clear unsubscribes the contents but leaves the set usable, so a later start can
            // still add to it, unlike unsubscribe, which would reject anything added afterwards.
            mSubscriptions.clear();
        }
    }

}
