/*
 * Decides whether the quiz at a fixed position can be shown now. Each start shows loading, then
 * either resolves the player type and passes it to the view, or posts a prepare request that the
 * fragment answers by calling start again. It holds no subscriptions, so unSubscribe has nothing
 * to release.
 */
package com.nd.ele.android.exp.core.player.quiz;

import com.nd.ele.android.exp.core.data.manager.ExpResourceManager;
import com.nd.ele.android.exp.core.player.quiz.adapter.base.QuizPlayerType;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

class QuizPlayerPresenter implements QuizPlayerContract.Presenter{

    private final QuizPlayerContract.View mView;
    private final ProblemContext mProblemContext;
    private final int mQuizPosition;

    QuizPlayerPresenter(QuizPlayerContract.View view, ProblemContext problemContext, int quizPosition) {
        mView = view;
        mProblemContext = problemContext;
        mQuizPosition = quizPosition;
    }

    @Override
    public void start() {
        remoteQuizData();
    }

    private void remoteQuizData() {
        mView.setLoadingIndicator(true);
        if (mProblemContext.isQuizReady(mQuizPosition)) {
            QuizPlayerType quizPlayerType =
                    ExpResourceManager.getQuizPlayerType(mProblemContext, mQuizPosition);
            mView.loadQuizPlayer(quizPlayerType);
        } else {
            EventBus.postEvent("ele.exp.core.ON_PREPARE_QUIZ", mQuizPosition);
        }
    }

    @Override
    public void unSubscribe() {

    }
}
