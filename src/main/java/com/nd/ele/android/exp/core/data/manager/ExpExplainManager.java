/*
 * Builds the extra HTML snippets shown in a question's explanation, and reads back a user's stored
 * answer text. getExplainJson walks the sub quizzes of one quiz. For each sub quiz that has a sub
 * type, it may add a score snippet (using getAnswerResult, getUserScore and getUserScoreColor) and
 * a can-do snippet (using getIsCandoResult), each keyed by the sub type's response id, and then
 * serializes the list to JSON. getUserAnswerContentNotGroupQuizType parses the answer's content
 * JSON into a map from response id to text. It then picks the entry for the first sub quiz of the
 * quiz held in ExpCacheManager's cached problem context. Every method is static and keeps no state
 * of its own.
 */
package com.nd.ele.android.exp.core.data.manager;

import android.text.TextUtils;

import com.nd.ele.android.exp.core.R;
import com.nd.ele.android.exp.core.common.constant.QtiExplainHtml;
import com.nd.ele.android.exp.core.common.utils.NumberUtil;
import com.nd.ele.android.exp.core.data.model.ExtraHtmlInfo;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.data.model.QuestionTypeInfo;
import com.nd.ele.android.exp.data.model.SubQuestionType;
import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.problem.core.model.answer.Answer;
import com.nd.hy.android.problem.core.model.quiz.Quiz;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ExpExplainManager {

    /**
     * Returns a JSON array of ExtraHtmlInfo entries for the quiz at index. It returns null when
     * the quiz is missing, when both summary and can-do marking are off, when the quiz has no sub
     * quizzes, or when serialization fails. If sub quizzes exist but nothing is shown, it still
     * returns an empty array rather than null.
     */
    public static String getExplainJson(ProblemContext problemContext, int index, ExpCoreConfig cfg) {
        Quiz quiz = problemContext.getQuiz(index);

        if (quiz == null) {
            return null;
        }

        // Result mode defaults to 0 when there is no config. A value of -1 turns the summary off,
        // 1 and 2 force the score off or on, and any other value falls back to the question type's
        // own setting.
        int resultMode = 0;
        if (cfg != null) {
            resultMode = cfg.getResultMode();
        }

        // 是否允许在设备上展示汇总
        boolean showSummary = (resultMode != -1);

        // 是否标记Can do
        boolean showCandoTag = cfg != null && cfg.isMarkCando() && ExpCacheManager.getInstance().isMarkCando();

        // Returns before any work when neither kind of snippet could be produced.
        if (!showSummary && !showCandoTag) {
            return null;
        }

        List<ExtraHtmlInfo> infos = new ArrayList<>();

        List<Quiz> subQuizList = quiz.getSubQuizzes();
        if (subQuizList != null && !subQuizList.isEmpty()) {
            // The parent answer is read once; the result and score for each sub quiz come from its
            // sub answer at the same position i.
            Answer userAnswer = problemContext.getUserAnswer(index);
            Quiz currentSubQuiz;
            SubQuestionType subQuestionType;
            for (int i = 0; i < subQuizList.size(); i++) {
                currentSubQuiz = subQuizList.get(i);
                if (currentSubQuiz == null) {
                    continue;
                }

                // Sub quizzes without the sub type expand are skipped, because every snippet needs
                // the sub type's response id as its key.
                subQuestionType = (SubQuestionType) currentSubQuiz.getSerialExpand("EXPAND_SUB_TYPE");
                if (subQuestionType == null) {
                    continue;
                }

                QuestionTypeInfo questionTypeInfo = subQuestionType.getQtInfo();
                int result = getAnswerResult(userAnswer, i);

                String userChoices = null;

                if (questionTypeInfo != null) {
                    if (showSummary){
                        boolean showScore = questionTypeInfo.isShowScore();
                        if (resultMode == 1) { // 不显示得分
                            showScore = false;
                        } else if (resultMode == 2) { // 显示得分
                            showScore = true;
                        }
                        if (showScore) {
                            // For example, result 1 with a sub answer score of 2.5 gives the color
                            // "correct" and a score text prefixed with "+"; NumberUtil decides how
                            // the number is formatted.
                            String userScore = getUserScore(userAnswer, result, i);
                            String userColor = getUserScoreColor(result);

                            // 显示用户的得分
                            String title = AppContextUtil.getString(R.string.ele_exp_core_user_core);
                            // EXPLAIN_HTML_SCORE takes, in order, the title, the color class and
                            // the score text.
                            userChoices = String.format(QtiExplainHtml.EXPLAIN_HTML_SCORE, title, userColor, userScore);
                            ExtraHtmlInfo extraHtmlInfo = new ExtraHtmlInfo(subQuestionType.getResponseId(), userChoices);
                            infos.add(extraHtmlInfo);
                        }
                    }

                    // This is added when showCandoTag is set and the answer carries an isCando
                    // Boolean. Objective sub questions never get it. The flag comes
                    // from the parent answer, so every non-objective sub quiz shows the same
                    // label.
                    String canDo = getIsCandoResult(userAnswer);
                    String title = AppContextUtil.getString(R.string.ele_exp_core_user_choice);
                    if (showCandoTag && !TextUtils.isEmpty(canDo) && !questionTypeInfo.isObjective()) {
                        String userChoicesStr = String.format(QtiExplainHtml.EXPLAIN_HTML_CANDO, title, canDo);
                        ExtraHtmlInfo extraHtmlInfo = new ExtraHtmlInfo(subQuestionType.getResponseId(), userChoicesStr);
                        infos.add(extraHtmlInfo);
                    }
                }

            }

            try {
                return ObjectMapperUtils.getMapperInstance().writeValueAsString(infos);
            } catch (IOException e) {
                // An IOException is only printed, so the method then falls through to return null.
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * 获取用户 can do 标记的显示文本
     *
     * @param userAnswer 用户答案
     * @return can do 标记文本，未标记时为 null
     */
    public static String getIsCandoResult(Answer userAnswer) {
        String result = null;
        if (userAnswer != null) {
            Serializable serialExpand = userAnswer.getSerialExpand("isCando");
            // Any value other than a Boolean, including a missing one, leaves the result null,
            // which suppresses the can-do snippet.
            if (serialExpand instanceof Boolean) {
                if ((Boolean) serialExpand) {
                    result = AppContextUtil.getString(R.string.ele_exp_core_can_do);
                } else {
                    result = AppContextUtil.getString(R.string.ele_exp_core_can_not_do);
                }
            }
        }
        return result;
    }

    /**
     * Returns the result code of the sub answer at index, or 0 when the parent or that sub answer
     * is missing, so an absent answer is colored like code 0.
     */
    public static int getAnswerResult(Answer userAnswer, int index) {
        int result = 0;
        if (userAnswer != null) {
            Answer subUserAnswer = userAnswer.getSubAnswer(index);
            result = subUserAnswer != null ? subUserAnswer.getResult() : 0;
        }
        return result;
    }

    /**
     * 获取用户成绩
     */
    private static String getUserScore(Answer userAnswer, int userResult, int i) {
        // With no answer at all, the score text is formatted with 0 and no sign.
        if (userAnswer == null) {
            return AppContextUtil.getString(R.string.ele_exp_core_user_score, 0);
        }

        // Result code 16 shows the not-correct text in place of a number.
        if (userResult == 16) {
            return AppContextUtil.getString(R.string.ele_exp_core_not_correct);
        }

        Answer userSubAnswer = userAnswer.getSubAnswer(i);
        float score = userSubAnswer == null ? 0 : userSubAnswer.getScore();
        // Only a nonzero score gets a leading "+"; a score of 0 is shown without a sign.
        String sign = (score == 0) ? "" : "+";
        String pattern = AppContextUtil.getString(R.string.ele_exp_core_user_score, NumberUtil.decimalFormatScore(score, 1));

        return sign + pattern;
    }

    /**
     * Looks up the response id of the first sub quiz of the quiz at index, using the problem
     * context cached in ExpCacheManager rather than one passed in. It falls back to "RESPONSE_1-1"
     * whenever the context, the quiz, the sub list, the first sub quiz or its sub type is missing.
     */
    private static String generateModeId(int index) {
        ProblemContext problemContext = ExpCacheManager.getInstance().getProblemContext();
        if (problemContext == null) {
            return "RESPONSE_1-1";
        }

        Quiz quiz = problemContext.getQuiz(index);
        if (quiz != null) {
            List<Quiz> subQuizList = quiz.getSubQuizzes();
            if (subQuizList != null && !subQuizList.isEmpty()) {
                Quiz currentSubQuiz = subQuizList.get(0);
                if (currentSubQuiz != null) {
                    SubQuestionType subQuestionType = (SubQuestionType) currentSubQuiz.getSerialExpand("EXPAND_SUB_TYPE");
                    if (subQuestionType != null) {
                        return subQuestionType.getResponseId();
                    }
                }
            }
        }

        return "RESPONSE_1-1";
    }

    /**
     * 获取非组合题个题用户答案
     */
    public static String getUserAnswerContentNotGroupQuizType(Answer userAnswer, int index) {
        // Returns null when the answer has no parseable content map. Otherwise it returns the text
        // stored under the first sub quiz's response id, which is null if that id is absent.
        Map<String, String> userAnswerMap = getUserAnswerMap(userAnswer);
        if (userAnswerMap == null) {
            return null;
        }
        return userAnswerMap.get(generateModeId(index));
    }

    /**
     * Parses the answer's content JSON, expected as a map from response id to an object with a
     * "value" list, and joins each list's string items with no separator. For example,
     * {"R1":{"value":["A","C"]}} maps R1 to "AC".
     */
    private static Map<String, String> getUserAnswerMap(Answer userAnswer) {
        if (userAnswer == null) {
            return null;
        }

        String str = userAnswer.getContentStr();
        if (TextUtils.isEmpty(str)) {
            return null;
        }

        Map map = null;
        try {
            // A parse failure is printed and treated like empty content, so the method returns
            // null.
            map = ObjectMapperUtils.getMapperInstance().readValue(str, Map.class);
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (map == null || map.isEmpty()) {
            return null;
        }

        Map<String, String> userAnswerMap = new HashMap<>();

        Set keyset = map.keySet();
        for (Object key : keyset) {
            String responseId = (String) key;
            Object value = map.get(key);
            // Entries whose value is not an object are left out; an object whose "value" is not an
            // ArrayList still yields an empty string for that id.
            if (value != null && value instanceof Map) {
                value = ((Map) value).get("value");
                String content = "";
                if (value != null && value instanceof ArrayList) {
                    Iterator iterator = ((ArrayList) value).iterator();
                    while (iterator.hasNext()) {
                        Object tmp = iterator.next();
                        if (tmp != null && tmp instanceof String) {
                            content += (String) tmp;
                        }
                    }
                }
                userAnswerMap.put(responseId, content);
            }
        }
        return userAnswerMap;
    }


    /**
     * 得分结果的颜色
     *
     * @param result 答题结果
     * @return 颜色样式名
     */
    private static String getUserScoreColor(int result) {
        String color = "";
        // Result 1 maps to "correct", 0 and 2 map to "wrong", and any other code maps to an empty
        // string.
        switch (result) {
            case 1:
                color = "correct";
                break;
            case 0:
            case 2:
                color = "wrong";
                break;
        }
        return color;
    }
}
