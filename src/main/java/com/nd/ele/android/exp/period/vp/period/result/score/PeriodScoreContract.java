package com.nd.ele.android.exp.period.vp.period.result.score;

import com.nd.ele.android.exp.core.base.BasePresenter;
import com.nd.ele.android.exp.core.base.BaseView;
import com.nd.ele.android.exp.data.model.period.PeriodicResultAndExam;

/**
 * Contract between the view and the presenter of this screen.
 */
public interface PeriodScoreContract {

    interface View extends BaseView<Presenter> {

        void setLoadingIndicator(boolean active);

        void showErrorIndicator(Throwable e);

        void refreshView(PeriodicResultAndExam periodicResultAndExam);

        void startResultActivity();
    }

    interface Presenter extends BasePresenter {

        void start();

        void unSubscribe();

        int getPassModel();
    }
}
