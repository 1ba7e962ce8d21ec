/*
 * Builds the indirect particle adapter only for the IC player type when online. For any other
 * type, or in offline mode, it returns null, so no adapter is made for that combination.
 */
package com.nd.ele.android.exp.core.player.quiz.adapter.particle;

import android.content.Context;

import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.core.player.quiz.adapter.base.QuizPlayerAdapter;
import com.nd.ele.android.exp.core.player.quiz.adapter.base.QuizPlayerType;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

public class ParticleQuizPlayerIndirectAdapterFactory extends QuizPlayerAdapter.Factory {

    @Override
    public QuizPlayerAdapter buildAdapter(QuizPlayerType quizPlayerType, Context context
            , ProblemContext problemContext, ExpCoreConfig expCoreConfig, boolean offline) {
        if (quizPlayerType != QuizPlayerType.IC) {
            return null;
        }

        if (offline) {
            //粒子题型不支持离线
            return null;
        }

        return new ParticleQuizPlayerIndirectAdapter(context, problemContext, expCoreConfig);
    }

}
