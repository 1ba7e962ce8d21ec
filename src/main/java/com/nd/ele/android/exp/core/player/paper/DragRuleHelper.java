/*
 * Decides whether the paper player may swipe past a question and where it lands. canDrag is the
 * entry point: for single response questions it applies the paper's skip setting and branch rules
 * through getPaperDragRule and handlerDragRule. For survey questions it also requires that any
 * checked option flagged as needing extra text has that text filled in. A null result means no
 * rule applies, so the player moves to the next question. After a jump, putQuizDragRule marks the
 * skipped positions as dispensed in ExpCacheManager, clears their finished answers and records the
 * source position on the target.
 */
package com.nd.ele.android.exp.core.player.paper;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nd.ele.android.exp.core.R;
import com.nd.ele.android.exp.core.data.manager.ExpAnswerDbManager;
import com.nd.ele.android.exp.core.data.manager.ExpCacheManager;
import com.nd.ele.android.exp.core.data.manager.ExpExplainManager;
import com.nd.ele.android.exp.core.data.manager.ExpPaperManager;
import com.nd.ele.android.exp.core.data.model.PaperDragRule;
import com.nd.ele.android.exp.core.data.model.QuizDragRule;
import com.nd.ele.android.exp.core.utils.ExpBizUtil;
import com.nd.ele.android.exp.data.model.PaperQuestion;
import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.problem.core.model.answer.Answer;
import com.nd.hy.android.problem.core.model.quiz.Quiz;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DragRuleHelper {

    /**
     * 是否允许滑动
     *
     * @param problemContext 答案上下文
     * @param position       滑动题号
     * @param isContinue     是否是卷子作答
     * @return 题目滑动规则
     */
    public static PaperDragRule canDrag(ProblemContext problemContext, int position, boolean isContinue) {
        PaperDragRule paperDragRule = null;
        Quiz quiz = problemContext.getQuiz(position);
        if (quiz == null || !problemContext.isResponseType(position)) {//只有单题才有滑动规则
            return paperDragRule;
        }

        // Branch and skip rules apply only in whole-paper answering. Otherwise paperDragRule stays
        // null and only the survey check below can produce a rule.
        if (isContinue) {
            paperDragRule = getPaperDragRule(problemContext, position);
        }

        // The survey check runs only when there is no paper rule or the paper rule already allows
        // dragging, so a paper-level block is never lifted. The rebuilt rule keeps the paper's
        // target, or 0 when there was none, but drops any tip message.
        if (ExpBizUtil.isSurvey(quiz) && (paperDragRule == null || paperDragRule.isCanDrag())) {
            paperDragRule = new PaperDragRule.Builder().setCanDrag(IsSurveyQuizCanDrag(problemContext, position))
                    .setTargetPosition(paperDragRule == null ? 0 : paperDragRule.getTargetPosition())
                    .build();
        }
        return paperDragRule;
    }

    /**
     * 问卷题是否允许滑动
     *
     * @param problemContext 答案上下文
     * @param position       当前滑动题目位置
     * @return 问卷题是否允许滑动
     */
    private static boolean IsSurveyQuizCanDrag(ProblemContext problemContext, int position) {
        Quiz quiz = problemContext.getQuiz(position);
        if (quiz == null) {
            return true;
        }
        // EXTRA_SETTINGS is a JSON object mapping option keys to Booleans. A true value means that
        // selecting the option also needs a non-empty text in its extra list.
        String setting = (String) quiz.getSerialExpand("EXTRA_SETTINGS");
        if (TextUtils.isEmpty(setting)) {
            return true;
        }
        Map settingBodyMap = new Gson().fromJson(setting, new TypeToken<Map<String, Boolean>>() {
        }.getType());
        Answer answer = problemContext.getUserAnswer(position);
        Map<String, Map> answerMap = null;
        if (answer != null) {
            try {
                // The answer content is parsed as a JSON map keyed by option. A parse failure is
                // only logged, which leaves answerMap null and allows dragging.
                answerMap = ObjectMapperUtils.getMapperInstance().readValue(answer.getContentStr(), Map.class);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (answerMap == null || settingBodyMap == null || settingBodyMap.isEmpty()) {
            return true;
        }

        // Keys are checked in settings-map order, and the method returns at the first flagged key
        // whose answer has a non-empty value list; later keys are never examined. Example:
        // settings {"a":true} with answer {"a":{"value":["x"],"extra":[""]}} gives false, while
        // extra ["note"] gives true.
        for (String key : ((Map<String, Boolean>) settingBodyMap).keySet()) {
            Object value = answerMap.get(key);
            if (value != null && (value instanceof Map)) {
                Object labelList = ((Map) value).get("value");
                if (labelList != null && (labelList instanceof ArrayList) && !((ArrayList) labelList).isEmpty()
                        && ((Map<String, Boolean>) settingBodyMap).get(key)) {
                    Map answerMapItem = answerMap.get(key);
                    if (answerMapItem != null) {
                        Object extra = answerMapItem.get("extra");
                        if (extra instanceof List && !((List) extra).isEmpty()) {
                            for (Object obj : (List) extra) {
                                if (obj instanceof String && !TextUtils.isEmpty((String) obj)) {
                                    return true;
                                }
                            }
                        }

                        //当勾选"其他"但是没填
                        return false;
                    }
                }
            }
        }

        return true;
    }


    /**
     * 考卷形式的拖动规则
     *
     * @param problemContext 答案上下文
     * @param sourcePosition 源题目下标
     * @return 不满足跳转规则则返回null,即默认跳转到源题目下标的下一题
     */
    private static PaperDragRule getPaperDragRule(ProblemContext problemContext, int sourcePosition) {
        PaperQuestion paperQuestion = ExpPaperManager.findPaperQuestionByIndex(sourcePosition);
        if (paperQuestion == null) {
            return null;
        }

        List<PaperQuestion.BranchRule> branchRules = paperQuestion.getBranchRules();
        PaperDragRule dragRule = null;
        Answer answer = problemContext.getUserAnswer(sourcePosition);
        boolean isAnswerFinished = (answer != null && answer.isDone());

        // A missing session control counts as skipping allowed. In that case an unfinished answer
        // blocks dragging only when branch rules exist; with no rules the result is null and
        // normal swiping applies.
        if (paperQuestion.getItemSessionControl() == null || paperQuestion.getItemSessionControl().isAllowSkipping()) {

            if (branchRules != null && !branchRules.isEmpty()) {
                if (isAnswerFinished) {
                    dragRule = handlerDragRule(problemContext, branchRules, sourcePosition);
                } else {
                    dragRule = new PaperDragRule.Builder()
                            .setCanDrag(false)
                            .setTipMsg(AppContextUtil.getString(R.string.ele_exp_core_drag_rule))
                            .build();
                }
            }

        } else {
            // Skipping is forbidden here. A finished answer follows the branch rules when any
            // exist and otherwise yields null. An unfinished answer always blocks dragging, and
            // the branch-rule tip is shown instead of the no-skip tip when rules exist.
            if (isAnswerFinished) {
                if (branchRules != null && !branchRules.isEmpty()) {
                    dragRule = handlerDragRule(problemContext, branchRules, sourcePosition);
                }

            } else {
                int stringId = R.string.ele_exp_core_drag_not_allow_skipping;
                if (branchRules != null && !branchRules.isEmpty()) {
                    stringId = R.string.ele_exp_core_drag_rule;
                }
                dragRule = new PaperDragRule.Builder()
                        .setCanDrag(false)
                        .setTipMsg(AppContextUtil.getString(stringId))
                        .build();
            }
        }


        return dragRule;
    }

    /**
     * 按分支规则计算拖动目标
     *
     * @param problemContext 答案上下文
     * @param branchRules    规则
     * @param sourcePosition 源滑动下标
     * @return PaperDragRule
     */
    private static PaperDragRule handlerDragRule(ProblemContext problemContext, List<PaperQuestion.BranchRule> branchRules, int sourcePosition) {
        if (branchRules == null || branchRules.isEmpty()) {
            return null;
        }
        String choice;


        Answer answer = problemContext.getUserAnswer(sourcePosition);
        if (answer == null) {
            return null;
        }
        // Rules are tried in list order and the first match wins. A rule matches when its logic is
        // NOT_NULL (any answer) or equals the answer content returned by ExpExplainManager; rules
        // with empty logic are ignored.
        for (PaperQuestion.BranchRule branchRule : branchRules) {
            String logic = branchRule.getLogic();
            if (TextUtils.isEmpty(logic)) {
                continue;
            }
            choice = ExpExplainManager.getUserAnswerContentNotGroupQuizType(answer, sourcePosition);
            if (!logic.equals("NOT_NULL") && !logic.equals(choice)) {
                continue;
            }

            // EXIT_TEST is not a question id, so the current quiz count is used as the landing
            // position instead of an id lookup.
            if ("EXIT_TEST".equals(branchRule.getTarget())) {
                return new PaperDragRule.Builder()
                        .setCanDrag(true)
                        .setTargetPosition(problemContext.getCurrentQuizCount())
                        .build();
            }
            return new PaperDragRule.Builder()
                    .setCanDrag(true)
                    .setTargetPosition(ExpPaperManager.findQuizIndexById(branchRule.getTarget()))
                    .build();
        }
        return null;
    }

    /**
     * 设置分发数组
     *
     * @param problemContext 答案上下文
     * @param sourcePosition 源滑动下标
     * @param targetPosition 目标下标
     * @param fragmentId     答题类型
     */
    public static void putQuizDragRule(ProblemContext problemContext, int sourcePosition, int targetPosition, String fragmentId) {
        if (sourcePosition < 0 || targetPosition < 0) {
            return;
        }
        // Only positions strictly between source and target are skipped: source 2 and target 5
        // mark 3 and 4 as dispensed. When target is at most source + 1 the loop does nothing, but
        // the target entry below is still written.
        for (int i = sourcePosition + 1; i < targetPosition; i++) {
            QuizDragRule dragRuleBean = ExpCacheManager.getInstance().getQuizDragRule(i);
            if (dragRuleBean != null) {
                dragRuleBean.setDispense(true);
            } else {
                ExpCacheManager.getInstance().putQuizDragRule(i, new QuizDragRule(i, true));
            }

            // A finished answer on a skipped question is emptied, put in wait-submit state and
            // saved under the quiz index mapped from the position, so skipped questions keep no
            // stale answers.
            Answer answer = problemContext.getUserAnswer(i);
            if (answer != null && answer.isDone()) {
                answer.syncSetContentAndSetWaitSubmitState("");
                ExpAnswerDbManager.saveAnswerToDb(problemContext, problemContext.getQuizIndexByPosition(i), fragmentId);
            }
        }
        // The target's entry records the source position, so the landing question knows which
        // question it was reached from.
        ExpCacheManager.getInstance().putQuizDragRule(targetPosition, new QuizDragRule(sourcePosition));
    }
}
