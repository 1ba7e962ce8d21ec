/*
 * The presenter for the breakpoint exercise screen. start shows the loading view and then gives
 * the view a fully built player config. Nearly every option in that config is fixed, with the
 * exercise config supplying only the session id and the cando mark. The view must call unSubscribe
 * when it stops, and that empties the subscription set the presenter owns.
 */
package com.nd.ele.android.exp.container.vp.exercise.breakpoint;

import com.nd.ele.android.exp.core.common.schedulers.BaseSchedulerProvider;
import com.nd.ele.android.exp.core.data.model.SubmitConfig;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.core.player.paper.ExpFloatBtnConfig;
import com.nd.ele.android.exp.data.model.MarkStrategy;
import com.nd.ele.android.exp.data.service.DataLayer;

import rx.subscriptions.CompositeSubscription;

class BreakPointExerciseContainerPresenter implements BreakPointExerciseContainerContract.Presenter {

    public static final String TAG = "ResponseContainerPresenter";

    private final BreakPointExerciseContainerContract.View mView;

    private final DataLayer mDataLayer;

    private final BreakPointExerciseContainerConfig mContainerConfig;

    private final BaseSchedulerProvider mSchedulerProvider;

    /**
     * Created in the constructor, so it is never null while the presenter exists.
     */
    private CompositeSubscription mSubscriptions;

    BreakPointExerciseContainerPresenter(BreakPointExerciseContainerContract.View view,
                                         DataLayer dataLayer,
                                         BreakPointExerciseContainerConfig containerConfig,
                                         BaseSchedulerProvider schedulerProvider) {
        this.mView = view;
        this.mDataLayer = dataLayer;
        this.mContainerConfig = containerConfig;
        this.mSchedulerProvider = schedulerProvider;
        this.mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void start() {
        // Loading stays visible after this call; the activity hides it only when the player
        // reports a successful load.
        mView.setLoadingIndicator(true);
        showPaperPlayer();
    }

    private void showPaperPlayer() {
        // Submit and marking settings are fixed values and do not depend on the exercise config.
        SubmitConfig submitConfig = new SubmitConfig(1, new MarkStrategy(1, 1));

        // The only values taken from the exercise config are the session id and the cando mark;
        // paging is always on and the floating submit-paper button is always dismissed, and the
        // title bar copies both.
        ExpCoreConfig expCoreConfig = new ExpCoreConfig.Builder()
                .setSessionId(mContainerConfig.getSessionId())
                .setProblemType(3)
                .setNextQuizDelayMs(0)
                .setSubmitConfig(submitConfig)
                .setBlankRightResultAndAutoNext(true)
                .setShowFloatingBtn(true)
                .setFloatBtnConfig(
                        new ExpFloatBtnConfig.Builder()
                                .setDismissSubmitPaper(true)
                                .build())
                .setIsMarkCando(mContainerConfig.isMarkCando())
                .setResultMode(0)
                .setCanAutoChangePage(false)
                .setPagingEnable(true)
                .build();
        mView.showPaperPlayerFragment(expCoreConfig);
    }

    @Override
    public void unSubscribe() {
        if (mSubscriptions != null) {
            // clear unsubscribes current entries but leaves the set usable for later additions.
            mSubscriptions.clear();
        }
    }
}
