/*
 * Drives the answering container screen. start() shows a loading indicator, makes sure a server
 * time is available when the title shows a countdown, and then turns the container config into an
 * ExpCoreConfig for the view's paper player. ServerTimeUtils is set up on first need with a query
 * to the answer service. A failed query, or a non-positive time, sends an error to the view
 * instead of the player. The paper comes from the fresh prepare data, or from the continue data
 * when there is none.
 */
package com.nd.ele.android.exp.core.container.response;

import com.nd.ele.android.exp.core.R;
import com.nd.ele.android.exp.core.common.schedulers.BaseSchedulerProvider;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.data.exception.ExpBizException;
import com.nd.ele.android.exp.data.model.Paper;
import com.nd.ele.android.exp.data.model.Prepare;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.ele.common.widget.util.RtlUtil;
import com.nd.sdp.android.ele.timer.core.GetTimeable;
import com.nd.sdp.android.ele.timer.core.ServerTimeUtils;

import java.util.List;

import rx.subscriptions.CompositeSubscription;

/**
 * 试卷容器Presenter实现
 */
class StandardResponseContainerPresenter implements StandardResponseContainerContract.Presenter {
    public static final String TAG = "ResponseContainerPresenter";
    private final StandardResponseContainerContract.View mView;
    private final DataLayer mDataLayer;
    private final StandardResponseContainerConfig mContainerConfig;

    private final BaseSchedulerProvider mSchedulerProvider;

    /**
     * Created in the constructor; unSubscribe clears it rather than unsubscribing it, so it stays
     * usable afterwards.
     */
    private CompositeSubscription mSubscriptions;

    /**
     * Only stores its collaborators; no work starts until start() is called.
     */
    StandardResponseContainerPresenter(StandardResponseContainerContract.View pView,
                                       DataLayer pDataLayer,
                                       StandardResponseContainerConfig pContainerConfig,
                                       BaseSchedulerProvider pBaseSchedulerProvider) {
        this.mView = pView;
        this.mDataLayer = pDataLayer;
        this.mContainerConfig = pContainerConfig;
        this.mSchedulerProvider = pBaseSchedulerProvider;
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void start() {
        // The indicator goes up first so it also covers the wait for an asynchronous server-time
        // query.
        this.mView.setLoadingIndicator(true);
        syncTimerAndShowPaperPlayer();
    }

    /**
     * 同步服务器时间
     */
    private void syncTimerAndShowPaperPlayer() {
        // Setup happens only when the title shows a countdown and ServerTimeUtils has not been set
        // up yet; the supplied query asks the answer service for server time.
        if (mContainerConfig.isTitleShowTimer() && !ServerTimeUtils.isHasInit()) {
            ServerTimeUtils.init(AppContextUtil.getContext(), new GetTimeable() {
                @Override
                public long queryTime() {
                    return mDataLayer.getAnswerService().getServerTime();
                }
            });
        }

        // With no countdown, or with the timer already ready, the player is shown at once;
        // otherwise display waits for the callback. Example: a query result of 0 shows the
        // server-time error string, while a positive result shows the player.
        if (mContainerConfig.isTitleShowTimer() && !ServerTimeUtils.isTimerReady()) {
            ServerTimeUtils.updateTime(new ServerTimeUtils.QueryTimeTask.QueryTimeCallback() {
                @Override
                public void onDoSuccess(Long pLong) {
                    if (pLong > 0) {
                        showPaperPlayer();
                    } else {
                        mView.showErrorIndicator(new ExpBizException(AppContextUtil.getString(R.string
                                .ele_exp_data_server_time_error)));
                    }
                }

                @Override
                public void onDoFail(Throwable pThrowable) {
                    // Logs the stack trace and hands the throwable to the view instead of showing
                    // the player.
                    pThrowable.printStackTrace();
                    mView.showErrorIndicator(pThrowable);
                }
            });
        } else {
            showPaperPlayer();
        }
    }

    /**
     * 显示paper player
     */
    private void showPaperPlayer() {

        //RTL 下在线考试且类型为 1 时不可翻页
        boolean vPagingEnable = mContainerConfig.getPagingEnable();
        // Example: RTL on, online exam, problem type 1 and config paging true gives the player
        // false. Problem type 2 in the same setup keeps true.
        if(RtlUtil.isRtl()&&mContainerConfig.isOnlineExam()
                && mContainerConfig.getProblemType()==1){
            vPagingEnable = false;
        }

        // Most values are copied straight from the container config. Paging is the adjusted value
        // above, and the paper is resolved by getPaper, which may be null.
        ExpCoreConfig vExpCoreConfig = new ExpCoreConfig.Builder()
                .setSessionId(mContainerConfig.getSessionId())
                .setUserPaperAnswerId(mContainerConfig.getUserPaperAnswerId())
                .setPeriodicExamId(mContainerConfig.getPeriodicExamId())
                .setPaper(getPaper())
                .setDramaDirectorClass(mContainerConfig.getDramaDirectorClass())
                .setProblemType(mContainerConfig.getProblemType())
                .setShowFloatingBtn(mContainerConfig.isShowFloatingBtn())
                .setOpenAnswerDispatcher(mContainerConfig.isOpenAnswerDispatcher())
                .setResponseDescribe(mContainerConfig.getResponseDescribe())
                .setFloatBtnConfig(mContainerConfig.getFloatBtnConfig())
                .setExamName(mContainerConfig.getExamName())
                .setCanAutoChangePage(mContainerConfig.getIsCanAutoChangePage())
                .setIsShowNextBtn(mContainerConfig.isShowNextBtn())
                .setPagingEnable(vPagingEnable)
                .setAllDoneSubmitNoConfirm(mContainerConfig.isAllDoneSubmitNoConfirm())
                .setIsMarkCando(mContainerConfig.isMarkCando())
                .setDismissAnswerCard(mContainerConfig.isDismissAnswerCard())
                .setIsShowNextBtn(mContainerConfig.isShowNextBtn())
                .setSubmitConfig(mContainerConfig.getSubmitConfig())
                .setResultMode(mContainerConfig.getResultShowMode())
                .setSubmitEvent(mContainerConfig.getSubmitEvent())
                .setEndTimeWarnEvent(mContainerConfig.getEndTimeWarnEvent())
                .setExerciseTime(mContainerConfig.getExerciseTime())
                .setSaveAnswerIntervalTime(mContainerConfig.getSaveAnswerIntervalTime())
                .setIsDelayUpload(mContainerConfig.isDelayUpload())
                .setShowSubQuestion(mContainerConfig.isShowSubQuestion())
                .setCollectQuestion(mContainerConfig.isCollectQuestion())
                .setOnlineExamId(mContainerConfig.getOnlineExamId())
                .setIsLocalMark(mContainerConfig.isLocalMark())
                .setUserPaperMarkId(mContainerConfig.getUserPaperMarkId())
                .build();

        // The view receives the finished ExpCoreConfig; this is the last step of start().
        mView.showPaperPlayerFragment(vExpCoreConfig);
    }

    /**
     * 从 prepare 或续答数据中取试卷分部
     */
    private List<Paper.Part> getPaperParts() {
        // Uses the same precedence as getPaper. It returns null, not an empty list, when no paper
        // or no parts are found.
        Prepare vPrepare = mContainerConfig.getPrepare();
        Paper vPaper = null;
        List<Paper.Part> vPaperParts = null;
        if (vPrepare != null) {
            vPaper = mContainerConfig.getPrepare().getPaper();
        } else if (mContainerConfig.getContinuePrepare() != null) {
            vPaper = mContainerConfig.getContinuePrepare().getPaper();
        }
        if (vPaper != null) {
            vPaperParts = vPaper.getParts();
        }
        return vPaperParts;
    }

    /**
     * 从 prepare 或续答数据中取试卷
     */
    private Paper getPaper() {
        // Prepare wins when both sources exist. With neither, null is returned and passed to the
        // player config as is.
        Paper vPaper = null;
        if (mContainerConfig.getPrepare() != null) {
            vPaper = mContainerConfig.getPrepare().getPaper();
        } else if (mContainerConfig.getContinuePrepare() != null) {
            vPaper = mContainerConfig.getContinuePrepare().getPaper();
        }
        return vPaper;
    }

    @Override
    public void unSubscribe() {
        // CompositeSubscription.clear() unsubscribes the held subscriptions but leaves the
        // composite open for new ones, unlike unsubscribe().
        if (mSubscriptions != null) {
            mSubscriptions.clear();
        }
    }
}
