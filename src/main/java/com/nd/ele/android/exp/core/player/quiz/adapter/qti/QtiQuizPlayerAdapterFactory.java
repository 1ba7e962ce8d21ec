/*
 * Factory that builds the answering QTI adapter only when asked for the QTI player type and
 * returns null for any other type. The context, problem context and config go to the adapter
 * unchanged; hasScore is not used.
 */
package com.nd.ele.android.exp.core.player.quiz.adapter.qti;

import android.content.Context;

import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.core.player.quiz.adapter.base.QuizPlayerAdapter;
import com.nd.ele.android.exp.core.player.quiz.adapter.base.QuizPlayerType;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

/**
 * The type Qti quiz player adapter factory.
 */
public class QtiQuizPlayerAdapterFactory extends QuizPlayerAdapter.Factory {

    @Override
    public QuizPlayerAdapter buildAdapter(QuizPlayerType quizPlayerType, Context context, ProblemContext problemContext, ExpCoreConfig config, boolean hasScore) {
        if (quizPlayerType != QuizPlayerType.QTI) {
            return null;
        }
        return new QtiQuizPlayerAdapter(context, problemContext, config);
    }
}
