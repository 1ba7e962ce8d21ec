/*
 * Renders a single question into a caller-supplied FrameLayout by wrapping it in a one-quiz
 * ProblemContext and asking the quiz-player adapter registry for a matching view. The overloads
 * all funnel into the five-argument one: a Question is first converted to a Quiz, a MapScriptable
 * is unpacked by key, and the four-argument Quiz form supplies a default problem type of 18. The
 * final overload builds the context and loads the user answer into slot 0. It then builds an
 * ExpCoreConfig, resolves the player type and adapter, and adds the view for index 0 to the
 * container. Null inputs return without logging, while a missing adapter or view is logged and
 * nothing is added.
 */
package com.nd.ele.android.exp.core.extra.helper;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.core.data.manager.ExpAnswerObtainManager;
import com.nd.ele.android.exp.core.data.manager.ExpResourceManager;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.core.player.quiz.adapter.base.QuizPlayerAdapter;
import com.nd.ele.android.exp.core.player.quiz.adapter.base.QuizPlayerAdapterManager;
import com.nd.ele.android.exp.core.player.quiz.adapter.base.QuizPlayerType;
import com.nd.ele.android.exp.data.model.Question;
import com.nd.ele.android.exp.data.model.UserAnswerInfo;
import com.nd.ele.android.exp.data.util.SdpEventMapUtils;
import com.nd.hy.android.problem.core.model.quiz.Quiz;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * Quiz播放器View加载辅助类
 */
public class QuizPlayerViewHelper {

    /**
     * Log tag for the two error messages in the final overload.
     */
    private static String TAG = "QuizPlayerViewHelper";

    /**
     * 加载Quiz播放器View
     *
     * @param context   上下文
     * @param question  题目实体
     * @param userAnswer 用户答案实体
     * @param container 容器
     */
    public static void inflateQuizPlayerView(Context context, Question question,
                                             UserAnswerInfo userAnswer,
                                             FrameLayout container) {

        // Conversion runs before any null check, so a conversion that yields null is stopped only
        // by the quiz check in the final overload.
        Quiz quiz = ExpResourceManager.transformQuestionToQuiz(question);
        inflateQuizPlayerView(context, quiz, userAnswer, container);
    }

    /**
     * 加载Quiz播放器View
     *
     * @param context   上下文
     * @param mapParams 参数
     *                  * question Question 题目实体
     *                  * user_answer UserAnswerInfo 用户答案实体
     *                  * fl_container FrameLayout 容器
     */
    public static void inflateQuizPlayerView(Context context, MapScriptable mapParams) {
        // A null map inflates nothing. Missing keys are passed on as null; the final overload stops
        // a missing question or container and shows a quiz without user answer unanswered.
        if (mapParams == null) {
            return;
        }

        Question question = SdpEventMapUtils.readValue(mapParams, "question", Question.class);
        UserAnswerInfo userAnswer = SdpEventMapUtils.readValue(mapParams, "user_answer", UserAnswerInfo.class);
        // The container is read raw and type-checked, so a value of any other type becomes null
        // and stops inflation downstream.
        Object container =  mapParams.get("fl_container");
        inflateQuizPlayerView(context, question, userAnswer,
                container instanceof FrameLayout ? (FrameLayout) container : null);
    }

    /**
     * 加载Quiz播放器View
     *
     * @param context   上下文
     * @param quiz      题目实体
     * @param userAnswer 用户答案实体
     * @param container 容器
     */
    public static void inflateQuizPlayerView(Context context, Quiz quiz,
                                             UserAnswerInfo userAnswer,
                                             FrameLayout container) {

        // 18 is passed through unchanged as the default problem type; callers needing another type
        // use the five-argument overload.
        inflateQuizPlayerView(context, quiz, userAnswer, container, 18);
    }

    /**
     * 加载Quiz播放器View
     *
     * @param context     上下文
     * @param quiz        题目实体
     * @param userAnswer  用户答案实体
     * @param container   容器
     * @param problemType 习题类型
     */
    public static void inflateQuizPlayerView(Context context, Quiz quiz,
                                             UserAnswerInfo userAnswer,
                                             FrameLayout container,
                                             int problemType) {

        // Context, quiz and container are required, but userAnswer may be null and is handled in
        // the steps below.
        if (context == null || quiz == null || container == null) {
            return;
        }

        // The context holds exactly one quiz at index 0, and every later lookup (answer, player
        // type, view) uses that same index, so all of them must change together.
        ProblemContext problemContext = new ProblemContext();
        problemContext.setTotalQuizCount(1);
        problemContext.setProblemType(problemType);
        problemContext.updateQuizByIndex(0, quiz);
        // The answer is stored before the adapter is looked up, because the adapter receives this
        // same context.
        ExpAnswerObtainManager.updateUserAnswer(problemContext, userAnswer, 0);

        // Hides the bottom scroll arrowhead and the composite separator, and passes result mode -1
        // as is; the paper answer id is null when there is no user answer.
        ExpCoreConfig expCoreConfig = new ExpCoreConfig.Builder()
                .setDismissBottomScrollArrowhead(true)
                .setDismissCompositeSeparate(true)
                .setResultMode(-1)
                .setUserPaperAnswerId(userAnswer == null ? null : userAnswer.getUserPaperAnswerId())
                .build();

        // The player type is derived from the quiz at index 0 and selects which adapter the
        // manager returns.
        QuizPlayerType responseType = ExpResourceManager.getQuizPlayerType(problemContext, 0);
        QuizPlayerAdapter quizPlayerAdapter = QuizPlayerAdapterManager.getInstance()
                .findQuizPlayerAdapter(responseType, context, problemContext, expCoreConfig, false);
        if (quizPlayerAdapter == null) {
            ExpLog.e(TAG, "quizPlayerAdapter is null.");
            return;
        }

        View quizPlayerView = quizPlayerAdapter.getQuizView(0);
        if (quizPlayerView == null) {
            ExpLog.e(TAG, "quizPlayerView is null.");
            return;
        }

        // addView appends without removing existing children, so calling this twice on one
        // container shows two views.
        container.addView(quizPlayerView);
    }
}
