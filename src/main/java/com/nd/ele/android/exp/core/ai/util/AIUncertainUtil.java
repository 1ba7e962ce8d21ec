/*
 * Builds an AIEventParam for the question at a position and posts it to AIManager with the given
 * event. Nothing is posted when there is no cached ProblemContext or when the position is not a
 * response type.
 */
package com.nd.ele.android.exp.core.ai.util;

import com.nd.ele.android.exp.core.ai.AIManager;
import com.nd.ele.android.exp.core.ai.model.AIEventParam;
import com.nd.ele.android.exp.core.data.manager.ExpCacheManager;
import com.nd.ele.android.exp.data.model.QuestionTypeInfo;
import com.nd.hy.android.problem.core.model.quiz.Quiz;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

public class AIUncertainUtil {
    public static void postEvent(int event, int position) {
        final ProblemContext problemContext = ExpCacheManager.getInstance().getProblemContext();
        // This early return means callers cannot tell whether the event was posted.
        if (problemContext == null || !problemContext.isResponseType(position)) {
            return;
        }

        // The default is objective. It is kept when the quiz or its "EXPAND_QT_INFO" type info is
        // missing, so only info that is present can mark a question as subjective.
        boolean isObjective = true;
        Quiz quiz = problemContext.getQuiz(position);
        if (quiz != null) {
            QuestionTypeInfo qtInfo = (QuestionTypeInfo) quiz.getSerialExpand("EXPAND_QT_INFO");
            if (qtInfo != null) {
                isObjective = qtInfo.isObjective();
            }
        }

        // Only position and isObjective are set. notice is left null for handlers to fill in.
        AIEventParam aiEventParam = new AIEventParam();
        aiEventParam.position = position;
        aiEventParam.isObjective = isObjective;
        AIManager.getInstance().postEvent(event, aiEventParam);
    }
}
