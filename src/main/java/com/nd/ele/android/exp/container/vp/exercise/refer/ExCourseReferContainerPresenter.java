/*
 * Presenter for the refer container; it makes no data-layer call and does no asynchronous work.
 * start shows the loading state and at once builds an ExpCoreConfig from the container's session
 * id, handing it to the view to place the paper player. unSubscribe clears the subscription set
 * when the fragment stops.
 */
package com.nd.ele.android.exp.container.vp.exercise.refer;

import com.nd.ele.android.exp.core.common.schedulers.BaseSchedulerProvider;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.data.service.DataLayer;

import rx.subscriptions.CompositeSubscription;

/**
 * 练习容器 Presenter
 */
 class ExCourseReferContainerPresenter implements ExCourseReferContainerContract.Presenter {

    public static final String TAG = "ResponseContainerPresenter";

    @SuppressWarnings("FieldCanBeLocal")
    private final DataLayer mDataLayer; // 数据提供者
    private final ExCourseReferContainerContract.View mView; // 对应的 View
    private final ExCourseReferContainerConfig mContainerConfig; // 容器配置
    private final BaseSchedulerProvider mSchedulerProvider; // 线程转换辅助类


    private CompositeSubscription mSubscriptions;

    /**
     * 创建 Presenter
     *
     * @param view              对应的 view
     * @param dataLayer         数据层
     * @param containerConfig   容器配置
     * @param schedulerProvider 线程转换辅助类
     */
    ExCourseReferContainerPresenter(ExCourseReferContainerContract.View view, DataLayer dataLayer,
                                    ExCourseReferContainerConfig containerConfig,
                                    final BaseSchedulerProvider schedulerProvider) {
        mView = view;
        mDataLayer = dataLayer;
        mContainerConfig = containerConfig;
        mSchedulerProvider = schedulerProvider;
        // Created once per presenter and later emptied with clear, so it remains usable after a
        // later start.
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void start() {
        // 设置加载中
        mView.setLoadingIndicator(true);

        // 展示题目
        showPaperPlayer();
    }

    @Override
    public void unSubscribe() {
        if (mSubscriptions != null) {
            // In RxJava 1, clear unsubscribes the contents but leaves the composite open for new
            // additions, unlike unsubscribe.
            mSubscriptions.clear();
        }
    }

    /**
     * 展示答题等页面
     */
    private void showPaperPlayer() {

        // The session id is the only value taken from the container config; the other player
        // settings are fixed values for this page.
        ExpCoreConfig expCoreConfig = new ExpCoreConfig.Builder()
                .setSessionId(mContainerConfig.getSessionId())
                .setProblemType(18)
                .setIsMarkCando(false)
                .setResultMode(-1)
                .build();

        // A synchronous call: when it returns, the fragment's mExpCoreConfig is already set, which
        // showTitleBarFragment depends on.
        mView.showPaperPlayerFragment(expCoreConfig);

    }

}
