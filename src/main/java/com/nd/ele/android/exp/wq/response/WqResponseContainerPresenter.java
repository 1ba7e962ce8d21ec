/*
 * Starts an answering session by building the paper player configuration from the container config
 * and handing it to the view. start shows loading first, and the view hides it when the player
 * reports a successful load. unSubscribe clears mSubscriptions when the view stops.
 */
package com.nd.ele.android.exp.wq.response;

import com.nd.ele.android.exp.core.common.schedulers.BaseSchedulerProvider;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.data.service.DataLayer;

import rx.subscriptions.CompositeSubscription;

class WqResponseContainerPresenter implements WqResponseContainerContract.Presenter {
    public static final String TAG = "ResponseContainerPresenter";
    private final WqResponseContainerContract.View mView;
    private final DataLayer mDataLayer;
    private final WqResponseContainerConfig mContainerConfig;
    private final BaseSchedulerProvider mSchedulerProvider;
    private CompositeSubscription mSubscriptions;

    WqResponseContainerPresenter(WqResponseContainerContract.View view, DataLayer dataLayer,
                                 WqResponseContainerConfig containerConfig, BaseSchedulerProvider schedulerProvider) {
        mView = view;
        mDataLayer = dataLayer;
        mContainerConfig = containerConfig;
        mSchedulerProvider = schedulerProvider;
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void start() {
        mView.setLoadingIndicator(true);
        showPaperPlayer();
    }

    private void showPaperPlayer() {
        // Only the session id comes from the container config. Problem type is fixed at 1, and
        // allDoneSubmitNoConfirm, the floating button and isMarkCando are all set to true.
        ExpCoreConfig config = new ExpCoreConfig.Builder()
                .setSessionId(mContainerConfig.getSessionId())
                .setProblemType(1)
                .setAllDoneSubmitNoConfirm(true)
                .setShowFloatingBtn(true)
                .setIsMarkCando(true)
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
