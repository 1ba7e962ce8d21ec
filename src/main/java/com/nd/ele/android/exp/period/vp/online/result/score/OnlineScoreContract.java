/*
 * Declares the view and presenter roles for the online exam result page. The presenter loads
 * result data and calls back into the view to show loading, errors, one of three result layouts or
 * a redirect to the manual-mark result page. The view exposes its Context and finish so the
 * presenter can launch and close screens.
 */
package com.nd.ele.android.exp.period.vp.online.result.score;

import android.content.Context;

import com.nd.ele.android.exp.core.base.BasePresenter;
import com.nd.ele.android.exp.core.base.BaseView;
import com.nd.ele.android.exp.data.model.period.PeriodicResultAndExam;
import com.nd.ele.android.exp.data.model.period.PeriodicResultAndQuestionMark;

/**
 * 线上考试:答卷结果页 契约
 */

public interface OnlineScoreContract {
    interface View extends BaseView<Presenter> {

        void showErrorIndicator(Throwable e);

        void setLoadingIndicator(boolean active);

        void refreshView(PeriodicResultAndExam resultAndExam);

        void refreshAIView(PeriodicResultAndQuestionMark resultAndQuestionMark);

        void refreshLocalResultView(PeriodicResultAndQuestionMark resultAndQuestionMark);

        void finish();

        void showResponseLoading(boolean loading);

        void showToast(String message);

        Context getActivity();

        void gotoAutonomousResult(String title, String resultId);
    }

    interface Presenter extends BasePresenter {

        void start(boolean useLatestAnswerTime);

        /**
         * 获取通过模型
         */
        int getPassModel();
    }
}
