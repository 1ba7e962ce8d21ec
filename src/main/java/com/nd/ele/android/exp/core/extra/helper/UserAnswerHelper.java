/*
 * Counts and checks answer progress for a ProblemContext, treating drag-rule "dispense" quizzes as
 * exempt from answering. isDragRuleDispense looks up the cached QuizDragRule for an index, and
 * getDispenseCount sums it over the current quizzes when the context is of the drag-rule type.
 * getPaperUndoCount subtracts that sum from total minus done, and isMustAnswerUndo scans paper
 * questions for required ones without a done answer. Rules and paper questions come from
 * ExpCacheManager and ExpPaperManager rather than from the context passed in.
 */
package com.nd.ele.android.exp.core.extra.helper;

import com.nd.ele.android.exp.core.data.manager.ExpCacheManager;
import com.nd.ele.android.exp.core.data.manager.ExpPaperManager;
import com.nd.ele.android.exp.core.data.model.QuizDragRule;
import com.nd.ele.android.exp.data.model.PaperQuestion;
import com.nd.hy.android.problem.core.model.answer.Answer;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

/**
 * 用户答案操作辅助类
 */
public class UserAnswerHelper {

    /**
     * 分派题是否赋分
     *
     * @param quizIndex 当前题目索引
     * @return 是否分派题
     */
    public static boolean isDragRuleDispense(int quizIndex) {
        // Index 0 is never treated as dispensed, whatever rule is cached for it.
        if (quizIndex == 0) {
            return false;
        }
        QuizDragRule quizDragRule = ExpCacheManager.getInstance().getQuizDragRule(quizIndex);
        // A missing rule counts as not dispensed.
        return quizDragRule != null && quizDragRule.isDispense();
    }

    /**
     * 分派题数量
     *
     * @param context 习题上下文
     * @return 分派题数量
     */
    private static int getDispenseCount(ProblemContext context) {
        // Contexts that are not of the drag-rule type count zero without reading any rules.
        if (!context.isDragRuleResponseType()) {
            return 0;
        }

        int dispenseCount = 0;
        for (int i = 0; i < context.getCurrentQuizCount(); i++) {
            if (isDragRuleDispense(i)) {
                dispenseCount += 1;
            }
        }
        return dispenseCount;
    }

    /**
     * 试卷未做数量
     * <p>
     * 未做数量 = 总数 - 已做数量
     * 剔除分派题数量
     * </p>
     *
     * @param context 习题上下文
     * @return 未做数量
     */
    public static int getPaperUndoCount(ProblemContext context) {
        // Example: total 10, done 4, two dispensed quizzes in a drag-rule context gives 10 - 4 - 2
        // = 4; otherwise the result is 6.
        int undoCount = context.getQuizTotalCount() - context.getDoneCount();
        return context.isDragRuleResponseType() ? undoCount - getDispenseCount(context) : undoCount;
    }

    /**
     * 是否有必答未做的题目
     *
     * @param context 习题上下文
     * @return 是否有必答未做的题目
     */
    public static boolean isMustAnswerUndo(ProblemContext context) {
        for (int i = 0; i < context.getCurrentQuizCount(); i++) {
            PaperQuestion pq = ExpPaperManager.findPaperQuestionByIndex(i);
            if (pq != null) {
                boolean mustAnswer = false;
                // A question is required when skipping is disallowed or when it has any branch
                // rules.
                if (pq.getItemSessionControl() != null
                        && !pq.getItemSessionControl().isAllowSkipping()) {
                    mustAnswer = true;
                }
                if (pq.getBranchRules() != null && !pq.getBranchRules().isEmpty()) {
                    mustAnswer = true;
                }
                // Dispensed questions are exempt even if required, and the first required question
                // without a done answer ends the scan with true.
                if (mustAnswer && !isDragRuleDispense(i)) {
                    Answer userAnswer = context.getUserAnswer(i);
                    // A missing answer counts the same as one not marked done.
                    if (userAnswer == null || !userAnswer.isDone()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
