/*
 * Maps a zero-based page position to its role in the paper pager, using the quiz count and problem
 * type from ProblemContext. For problem types 1, 3 and 5, an answer-card page follows the quizzes.
 * With 10 quizzes, pages 0 to 9 are quizzes and page 10 is the card and also the last page; for
 * other types, page 9 is last. Every method returns false for a null context.
 */
package com.nd.ele.android.exp.core.player.paper;

import com.nd.hy.android.problem.core.theatre.ProblemContext;

/**
 * 试卷详情辅助
 */
public class PaperPlayerHelper {

    /**
     * 该页是否能提交
     * @param problemContext 问题上下文
     * @param position 该页位置
     * @return 是否能提交页
     */
    public static boolean isResponsePager(ProblemContext problemContext, int position) {
        if (problemContext == null) {
            return false;
        }
        // Checked first so that the answer-card position is never passed to isResponseType.
        if (isAnswerCardPager(problemContext, position)) {
            return false;
        }
        return problemContext.isResponseType(position);
    }

    public static boolean isAnswerCardPager(ProblemContext problemContext, int position) {
        if (problemContext == null) {
            return false;
        }
        if (!showAnswerCardInLastPager(problemContext)) {
            return false;
        }
        return position >= problemContext.getCurrentQuizCount();
    }

    public static boolean showAnswerCardInLastPager(ProblemContext problemContext) {
        if (problemContext == null) {
            return false;
        }

        return problemContext.getProblemType() == 1 || problemContext.getProblemType() == 3
                || problemContext.getProblemType() == 5;
    }

    public static boolean isLastPager(ProblemContext problemContext, int position) {
        if (problemContext == null) {
            return false;
        }
        if (showAnswerCardInLastPager(problemContext)) {
            return position >= problemContext.getCurrentQuizCount();
        }

        return position >= problemContext.getCurrentQuizCount() - 1;
    }

    public static boolean isLastQuiz(ProblemContext problemContext, int position) {
        if (problemContext == null) {
            return false;
        }
        // Ignores the answer card: with 10 quizzes only position 9 matches, even when page 10
        // exists.
        return position == problemContext.getCurrentQuizCount() - 1;
    }
}
