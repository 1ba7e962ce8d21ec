/*
 * Turns the container config into a player config and hands it to the view. start() first shows
 * the loading view, then builds the config synchronously and asks the view to show the player. The
 * player reports its loading outcome to the activity through bus events, not through this class.
 */
package com.nd.ele.android.exp.core.container.brush;

import com.nd.ele.android.exp.core.common.schedulers.BaseSchedulerProvider;
import com.nd.ele.android.exp.core.data.model.SubmitConfig;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.core.player.paper.ExpFloatBtnConfig;
import com.nd.ele.android.exp.data.model.MarkStrategy;
import com.nd.ele.android.exp.data.service.DataLayer;

import rx.subscriptions.CompositeSubscription;

class StandardBrushContainerPresenter implements StandardBrushContainerContract.Presenter {

    public static final String TAG = "ResponseContainerPresenter";

    private final StandardBrushContainerContract.View mView;
    private final DataLayer mDataLayer;
    /**
     * unSubscribe() clears it rather than unsubscribing it, so the same CompositeSubscription
     * stays usable when the screen stops and starts again.
     */
    private CompositeSubscription mSubscriptions;
    private final BaseSchedulerProvider mSchedulerProvider;
    private final StandardBrushContainerConfig mContainerConfig;

    StandardBrushContainerPresenter(StandardBrushContainerContract.View view,
                                    DataLayer dataLayer,
                                    StandardBrushContainerConfig containerConfig,
                                    BaseSchedulerProvider schedulerProvider) {

        mView = view;
        mDataLayer = dataLayer;
        mContainerConfig = containerConfig;
        mSchedulerProvider = schedulerProvider;
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void start() {
        // Loading is shown before the player is requested; the activity hides it when the player
        // reports success.
        mView.setLoadingIndicator(true);
        showPaperPlayer();
    }

    private void showPaperPlayer() {
        // The answer-card flag comes from the float-button config, not from the container's own
        // dismiss flag, and stays false when that config is null.
        boolean isDismissAnswerCard = false;
        ExpFloatBtnConfig floatBtnConfig = mContainerConfig.getFloatBtnConfig();
        if (floatBtnConfig != null) {
            isDismissAnswerCard = floatBtnConfig.isDismissAnswerCard();
        }

        // Problem type, delay, submit config, mark strategy and result mode are fixed here. Only
        // the other settings follow the container config, so every start() produces an equivalent
        // config.
        ExpCoreConfig config = new ExpCoreConfig.Builder()
                .setSessionId(mContainerConfig.getSessionId())
                .setProblemType(3)
                .setNextQuizDelayMs(0L)
                .setSubmitConfig(new SubmitConfig(2, new MarkStrategy(1, 1)))
                .setBlankRightResultAndAutoNext(true) //练习模式填空题显示对错小结果且可以自动跳转
                .setShowFloatingBtn(mContainerConfig.isShowFloatingBtn())
                .setFloatBtnConfig(mContainerConfig.getFloatBtnConfig())
                .setCanAutoChangePage(mContainerConfig.getIsCanAutoChangePage())
                .setIsShowNextBtn(mContainerConfig.isShowNextBtn())
                .setPagingEnable(mContainerConfig.getPagingEnable())
                .setAllDoneSubmitNoConfirm(mContainerConfig.isAllDoneSubmitNoConfirm())
                .setIsMarkCando(mContainerConfig.isMarkCando())
                .setResultMode(0)
                .setDismissAnswerCard(isDismissAnswerCard)
                .setSubmitEvent(mContainerConfig.getSubmitEvent())
                .setEndTimeWarnEvent(mContainerConfig.getEndTimeWarnEvent())
                .setExerciseTime(mContainerConfig.getExerciseTime())
                .build();
        mView.showPaperPlayerFragment(config);
    }

    @Override
    public void unSubscribe() {
        if (mSubscriptions != null) {
            mSubscriptions.clear();
        }
    }
}
