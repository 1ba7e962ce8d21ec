/*
 * Defines what the quiz player needs from each adapter (a quiz view, hints, analysis, answer
 * refresh and lifecycle calls), plus a Factory that QuizPlayerAdapterManager asks to build one
 * adapter per quiz type.
 */
package com.nd.ele.android.exp.core.player.quiz.adapter.base;

import android.content.Context;
import android.view.View;

import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

public interface QuizPlayerAdapter {

    View getQuizView(int position);

    void showAIHint(String aiHintSuggest);

    void showAnalyseResult();

    void refreshAnswer();

    void showAddAttachment();//显示添加附件提示窗

    void setUserVisibleHint(boolean isVisibleToUser);

    void onDestroy();

    abstract class Factory {
        /**
         * A null return tells QuizPlayerAdapterManager that this factory does not build for the
         * given type, so the next factory is tried.
         */
        public abstract QuizPlayerAdapter buildAdapter(QuizPlayerType quizPlayerType,
                                                       Context context,
                                                       ProblemContext problemContext,
                                                       ExpCoreConfig expCoreConfig,
                                                       boolean isDirectSubmit);
    }
}
