package com.nd.ele.android.exp.core.player.quiz;

import com.nd.ele.android.exp.core.base.BasePresenter;
import com.nd.ele.android.exp.core.base.BaseView;
import com.nd.ele.android.exp.core.player.quiz.adapter.base.QuizPlayerType;

/**
 * Contract between the view and the presenter of this screen.
 */
public interface QuizPlayerContract {

    interface View extends BaseView<Presenter> {

        void loadQuizPlayer(QuizPlayerType quizPlayerType);

        void setLoadingIndicator(boolean active);

        void showErrorIndicator(Throwable throwable);
    }

    interface Presenter extends BasePresenter {

        void start();

        void unSubscribe();
    }
}
