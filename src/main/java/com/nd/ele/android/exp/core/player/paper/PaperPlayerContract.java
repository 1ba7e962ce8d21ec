package com.nd.ele.android.exp.core.player.paper;

import android.os.Bundle;
import com.nd.ele.android.exp.core.base.BasePresenter;
import com.nd.ele.android.exp.core.base.BaseView;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

/**
 * Contract between the view and the presenter of this screen.
 */
public interface PaperPlayerContract {

    interface View extends BaseView<Presenter> {

        void showQuizPlayer(int quizCount, int position);

        void setLoadingIndicator(boolean active);

        void showErrorIndicator(Throwable t);

        void setProblemContext(ProblemContext problemContext);
    }

    interface Presenter extends BasePresenter {
        void onDestroy();


        void start();

        void unSubscribe();

        void onQuizPositionChange(int position);

        void onSaveInstanceState(Bundle outState);

        int getCurrentPosition();

        void postEvent(String event);

        void postEvent(String event, int index);
    }
}
