/*
 * Supplies the interactive-question adapter only when the player type is IC and the paper is being
 * previewed. Any other type, or a non-preview session, makes buildAdapter return null.
 */
package com.nd.ele.android.exp.core.player.quiz.adapter.particle;

import android.content.Context;

import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.core.player.quiz.adapter.base.QuizPlayerAdapter;
import com.nd.ele.android.exp.core.player.quiz.adapter.base.QuizPlayerType;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

public class ParticleQuizPlayerDirectAdapterFactory extends QuizPlayerAdapter.Factory {


	@Override
	public QuizPlayerAdapter buildAdapter(QuizPlayerType type, Context context,
                                          ProblemContext problemContext, ExpCoreConfig expCoreConfig, boolean isPreview) {
		if (type != QuizPlayerType.IC) {
			return null;
		}
		if (!isPreview) { // 目前只支持预览
			return null;
		}
		return new ParticleQuizPlayerDirectAdapter(context, problemContext,expCoreConfig);
	}

}
