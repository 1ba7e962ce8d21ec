/*
 * Static helpers over the shared ExpCacheManager singleton that number the paper's questions,
 * build answer-card data for the whole paper and its filtered views, serve question lookups and
 * windowed batches, and produce per-question score labels. initQuizIdAndAnswerCardInfo has to run
 * before the paper-question lookups, the batch fetchers and the error and answered filters,
 * because it fills the cached index-to-question map and the answer-card list they read. The
 * wrong-question and user-question lookups first translate a display position into an outer index
 * through the problem context, while the paper-question lookups use the index directly.
 * getQuizScoreJson combines cached scores, optional scoring-rule text and sub-question response
 * ids into a JSON map of HTML suffixes.
 */
package com.nd.ele.android.exp.core.data.manager;

import android.text.TextUtils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.core.R;
import com.nd.ele.android.exp.core.common.utils.NumberUtil;
import com.nd.ele.android.exp.core.extra.card.AnswerCardInfo;
import com.nd.ele.android.exp.core.extra.card.AnswerCardItem;
import com.nd.ele.android.exp.core.utils.ExpBizUtil;
import com.nd.ele.android.exp.data.model.Paper;
import com.nd.ele.android.exp.data.model.PaperQuestion;
import com.nd.ele.android.exp.data.model.ScoreRule;
import com.nd.ele.android.exp.data.model.SubQuestionType;
import com.nd.ele.android.exp.data.model.wq.UserQuestion;
import com.nd.ele.android.exp.data.model.wq.WrongQuestionInfo;
import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.problem.core.model.answer.Answer;
import com.nd.hy.android.problem.core.model.quiz.Quiz;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExpPaperManager {


    public static final String TAG = "ExpPaperManager";

    /**
     * Converts the display position to the outer quiz index via the problem context, then reads
     * the cached wrong-question map under that key; null when the cache holds no map or no entry
     * for it.
     */
    public static WrongQuestionInfo findWqInfoByIndex(int quizIndex) {
        HashMap<Integer, WrongQuestionInfo> wqInfos = ExpCacheManager.getInstance().getWrongQuestionInfo();
        int outerIndex = ExpCacheManager.getInstance().getProblemContext().getQuizIndexByPosition(quizIndex);
        if (wqInfos != null) {
            return wqInfos.get(outerIndex);
        }
        return null;
    }

    /**
     * Same position-to-outer-index translation as findWqInfoByIndex, applied to the cached
     * user-question map.
     */
    public static UserQuestion findUserQuestionByIndex(int quizIndex) {
        HashMap<Integer, UserQuestion> userQuestions = ExpCacheManager.getInstance().getUserQuestionMap();
        int outerIndex = ExpCacheManager.getInstance().getProblemContext().getQuizIndexByPosition(quizIndex);
        if (userQuestions != null) {
            return userQuestions.get(outerIndex);
        }
        return null;
    }

    /**
     * Stores under the translated outer index, so findUserQuestionByIndex called with the same
     * position reads this value back.
     */
    public static void putUserQuestionByIndex(int quizIndex, UserQuestion userQuestion) {
        int outerIndex = ExpCacheManager.getInstance().getProblemContext().getQuizIndexByPosition(quizIndex);
        ExpCacheManager.getInstance().putUserQuestion(outerIndex, userQuestion);
    }

    /**
     * Linear scan of the index-to-question map that returns the key of the first question whose id
     * equals quizId; -1 for an empty id, a missing or empty map, or no match, and null values are
     * skipped.
     */
    public static int findQuizIndexById(String quizId) {
        if (TextUtils.isEmpty(quizId)) {
            return -1;
        }

        HashMap<Integer,PaperQuestion> paperQuestionHashMap = ExpCacheManager.getInstance().getPaperQuestionMap();
        if (paperQuestionHashMap == null || paperQuestionHashMap.isEmpty()) {
            return -1;
        }
        for (Map.Entry<Integer,PaperQuestion> entry : paperQuestionHashMap.entrySet()){
            PaperQuestion paperQuestion = entry.getValue();
            if (paperQuestion == null) {
                continue;
            }
            if (quizId.equals(paperQuestion.getId())){
                return entry.getKey();
            }
        }
        return -1;
    }

    public static String findQuizIdByIndex(int quizIndex) {

        HashMap<Integer,PaperQuestion> paperQuestionHashMap = ExpCacheManager.getInstance().getPaperQuestionMap();
        // The bound compares against the map size, which relies on keys running contiguously from
        // 0 as initQuizIdAndAnswerCardInfo writes them; out of range gives null, while an in-range
        // slot holding null gives an empty string.
        if (paperQuestionHashMap != null && quizIndex < paperQuestionHashMap.size()){
            PaperQuestion paperQuestion = paperQuestionHashMap.get(quizIndex);
            if (paperQuestion == null) {
                return "";
            }
            return paperQuestion.getId();
        }
        return null;
    }

    /**
     * Falls back to position 0, the first question, whenever findQuizIndexById reports -1, so
     * callers always get a usable starting position.
     */
    public static int findLocationPosition(String locationQuizId) {

        int location = ExpPaperManager.findQuizIndexById(locationQuizId);
        if (location < 0) {
            return 0;
        }
        return location;
    }

    /**
     * Same size-based bound as findQuizIdByIndex; null when the map is missing, the index is past
     * the end or the slot is empty.
     */
    public static PaperQuestion findPaperQuestionByIndex(int quizIndex) {
        HashMap<Integer,PaperQuestion> paperQuestionHashMap = ExpCacheManager.getInstance().getPaperQuestionMap();
        if (paperQuestionHashMap != null && quizIndex < paperQuestionHashMap.size()){
            return paperQuestionHashMap.get(quizIndex);
        }
        return null;
    }

    /**
     * getQuizScoreJson treats entry i of the returned list as the score of sub-question i of the
     * quiz at this index.
     */
    public static List<Float> findScoresByIndex(int quizIndex) {
        HashMap<Integer,PaperQuestion> paperQuestionHashMap = ExpCacheManager.getInstance().getPaperQuestionMap();
        if (paperQuestionHashMap != null && quizIndex < paperQuestionHashMap.size()){
            PaperQuestion paperQuestion = paperQuestionHashMap.get(quizIndex);
            if (paperQuestion != null) {
                return paperQuestion.getScores();
            }
        }
        return null;
    }


    /**
     * Numbers every non-null question across all parts in order and builds one AnswerCardInfo per
     * part that has a question list, caching each item by question id and each question by its
     * running index. subQuizIndex accumulates each question's sub-question count, so with question
     * A counted 3 and question B uncounted, A gets quizIndex 0, subQuizIndex 0, count 3 and B gets
     * quizIndex 1, subQuizIndex 3, count 1. A part whose list is null adds no card, but a part of
     * only null questions still adds an empty one.
     */
    public static void initQuizIdAndAnswerCardInfo(final ProblemContext problemContext, final Paper paper, boolean isShowCustomAnswerSheet) {
        if (paper == null) {
            return;
        }
        List<Paper.Part> parts = paper.getParts();
        if (parts == null){
            return;
        }
        int quizIndex = 0;
        int subQuizIndex = 0;

        Map<String, Integer> paperStructures = new HashMap<>();
        // Per-question sub-question counts come in only when the flag is set and the custom answer
        // sheet mode is "SHOW_SUB_QUESTION"; otherwise the map stays empty and every question
        // counts as 1.
        if (isShowCustomAnswerSheet) {
            Paper.Extra extra = paper.getExtra();
            if (extra != null) {
                Paper.Extra.CustomAnswerSheet customAnswerSheet = extra.getCustomAnswerSheet();
                if (customAnswerSheet != null) {
                    if (("SHOW_SUB_QUESTION").equals(customAnswerSheet.getMode())) {
                        paperStructures = initPaperStructure(customAnswerSheet.getPaperStructures());
                    }
                }
            }
        }

        for (Paper.Part part : parts) {
            List<PaperQuestion> paperQuestionArrayList = part.getPaperQuestions();
            if (paperQuestionArrayList == null){
                continue;
            }
            AnswerCardInfo answerCardInfo = new AnswerCardInfo();
            answerCardInfo.setTitle(part.getTitle());
            for (PaperQuestion paperQuestion : paperQuestionArrayList) {
                if (paperQuestion == null) {
                    continue;
                }

                AnswerCardItem answerCardItem = new AnswerCardItem();
                answerCardItem.setQuizIndex(quizIndex);
                answerCardItem.setSubQuizIndex(subQuizIndex);

                // initPaperStructure returns null for a missing or empty structure list, so both
                // the null map and a question id absent from it fall back to a count of 1.
                if (paperStructures != null) {
                    Integer count = paperStructures.get(paperQuestion.getId());
                    if (count != null) {
                        answerCardItem.setSubQuizCount(count);
                        subQuizIndex = subQuizIndex + count;
                    }else {
                        answerCardItem.setSubQuizCount(1);
                        subQuizIndex++;
                    }
                }else {
                    answerCardItem.setSubQuizCount(1);
                    subQuizIndex++;
                }

                answerCardInfo.addAnswerCardItem(answerCardItem);
                ExpCacheManager.getInstance().putAnswerCardItem(paperQuestion.getId(), answerCardItem);
                ExpCacheManager.getInstance().putQuizId(quizIndex, paperQuestion);

                quizIndex++;
            }
            ExpCacheManager.getInstance().addAnswerCardInfo(answerCardInfo);
        }

        // The total quiz count is read back from the cache's quiz-id map, which the putQuizId
        // calls above have just filled.
        problemContext.setTotalQuizCount(ExpCacheManager.getInstance().getQuizIdMapSize());
    }

    /**
     * Counts how many structure entries share each section part id, e.g. [g1, g1, g2] gives {g1:
     * 2, g2: 1}; those keys are matched against paper question ids in initQuizIdAndAnswerCardInfo.
     * Null or empty input returns null so that caller falls back to one sub-question per question.
     */
    public static Map<String, Integer> initPaperStructure(List<Paper.Extra.CustomAnswerSheet.PaperStructure> paperStructureList) {
        if (paperStructureList == null) {
            return null;
        }
        if (paperStructureList.isEmpty()) {
            return null;
        }
        Map<String, Integer> paperStructures = new HashMap<>();
        for (Paper.Extra.CustomAnswerSheet.PaperStructure paperStructure : paperStructureList) {
            String groupId = paperStructure.getSectionPartId();
            Integer count = paperStructures.get(groupId);
            if (count == null) {
                paperStructures.put(groupId, 1);
            }else {
                paperStructures.put(groupId, ++count);
            }
        }
        return paperStructures;
    }

    /**
     * Returns ids for indices begin to begin+count-1, clipped at the map size: with 10 questions,
     * begin 8 and count 5, count becomes 2 and indices 8 and 9 are read. Null when the map is
     * missing or begin is past the end; a negative begin is not clamped here, and null slots are
     * skipped, so the list can be shorter than count.
     */
    public static List<String> getQuizIds(int begin, int count) {

        HashMap<Integer,PaperQuestion> idHashMap = ExpCacheManager.getInstance().getPaperQuestionMap();
        if (idHashMap == null) {
            return null;
        }
        if (begin >= idHashMap.size()) {
            return null;
        }
        if (begin + count >= idHashMap.size()) {
            count = idHashMap.size() - begin;
        }
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            PaperQuestion paperQuestion = idHashMap.get(i + begin);
            if (paperQuestion != null) {
                ids.add(paperQuestion.getId());
            }
        }
        return ids;
    }

    /**
     * Same windowing and clipping as getQuizIds, returning the question objects instead of their
     * ids.
     */
    public static List<PaperQuestion> getQuizs(int begin, int count) {

        HashMap<Integer,PaperQuestion> idHashMap = ExpCacheManager.getInstance().getPaperQuestionMap();
        if (idHashMap == null) {
            return null;
        }
        if (begin >= idHashMap.size()) {
            return null;
        }
        if (begin + count >= idHashMap.size()) {
            count = idHashMap.size() - begin;
        }
        List<PaperQuestion> ids = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            PaperQuestion paperQuestion = idHashMap.get(i + begin);
            if (paperQuestion != null) {
                ids.add(paperQuestion);
            }
        }
        return ids;
    }

    // Batch of 20 quizzes starting two before the current one
    public static List<String> getIdsByUnreadyQuiz(final ProblemContext problemContext, int current) {
        // The overload clamps a negative begin to 0 without reducing count, so at current 0 or 1
        // the window is indices 0 to 19 rather than a shorter one.
        return ExpPaperManager.getIdsByUnreadyQuiz(problemContext, current - 2, 20);
    }

    /**
     * Collects ids only for questions in the window that the problem context does not report as
     * ready. The begin-past-end check runs before a negative begin is clamped to 0; with 5
     * questions, begin 3 and count 20, count is clipped to 2 and only indices 3 and 4 are checked.
     */
    public static List<String> getIdsByUnreadyQuiz(final ProblemContext problemContext, int begin, int count) {

        HashMap<Integer,PaperQuestion> idHashMap = ExpCacheManager.getInstance().getPaperQuestionMap();
        if (idHashMap == null) {
            return null;
        }
        if (begin >= idHashMap.size()) {
            return null;
        }
        if (begin < 0) {
            begin = 0;
        }
        if (begin + count >= idHashMap.size()) {
            count = idHashMap.size() - begin;
        }
        List<String> ids = new ArrayList<>();
        for (int i = begin; i < count + begin; i++) {
            if (problemContext.isQuizReady(i)) {
                continue;
            }
            PaperQuestion paperQuestion = idHashMap.get(i);
            if (paperQuestion != null) {
                ids.add(paperQuestion.getId());
            }
        }
        return ids;
    }

    /**
     * Same ready-filtered window as the id overload of getIdsByUnreadyQuiz, returning question
     * objects.
     */
    public static List<PaperQuestion> getQuizsByUnreadyQuiz(final ProblemContext problemContext, int begin, int count) {

        HashMap<Integer,PaperQuestion> idHashMap = ExpCacheManager.getInstance().getPaperQuestionMap();
        if (idHashMap == null) {
            return null;
        }
        if (begin >= idHashMap.size()) {
            return null;
        }
        if (begin < 0) {
            begin = 0;
        }
        if (begin + count >= idHashMap.size()) {
            count = idHashMap.size() - begin;
        }
        List<PaperQuestion> ids = new ArrayList<>();
        for (int i = begin; i < count + begin; i++) {
            if (problemContext.isQuizReady(i)) {
                continue;
            }
            PaperQuestion paperQuestion = idHashMap.get(i);
            if (paperQuestion != null) {
                ids.add(paperQuestion);
            }
        }
        return ids;
    }

    /**
     * Walks the cached answer-card items part by part with a running quizIndex, which matches the
     * numbering only because initQuizIdAndAnswerCardInfo added items in quizIndex order. A
     * question counts as an error when it has no user answer or its result code is 0, 2 or 3. Each
     * error item is copied into a new per-part card, parts without errors are omitted, and the
     * collected indexes go to the problem context.
     */
    public static void initErrorAnalysePaper(ProblemContext problemContext) {

        List<AnswerCardInfo> rawAnswerCardInfoList = ExpCacheManager.getInstance().getAnswerCardInfoList();
        List<Integer> errorIndexes = new ArrayList<>();
        int quizIndex = 0;
        for (int i = 0; i < rawAnswerCardInfoList.size(); i ++) {
            AnswerCardInfo rawAnswerCardInfo = rawAnswerCardInfoList.get(i);
            AnswerCardInfo errorAnswerCardInfo = new AnswerCardInfo();
            List<AnswerCardItem> errorAnswerCardItems = new ArrayList<>();
            List<AnswerCardItem> rawAnswerCardItems = rawAnswerCardInfo.getAnswerCardItems();
            for (int j = 0; j < rawAnswerCardItems.size(); j++) {
                Answer answer = problemContext.getUserAnswer(quizIndex);
                if (answer == null) {
                    errorIndexes.add(quizIndex);
                    AnswerCardItem rawItem = rawAnswerCardItems.get(j);
                    AnswerCardItem errorItem = new AnswerCardItem(rawItem);
                    errorAnswerCardItems.add(errorItem);
                }else {
                    if (answer.getResult() == 2 || answer.getResult() == 3 || answer.getResult() == 0) {
                        errorIndexes.add(quizIndex);
                        AnswerCardItem rawItem = rawAnswerCardItems.get(j);
                        AnswerCardItem errorItem = new AnswerCardItem(rawItem);
                        errorAnswerCardItems.add(errorItem);
                    }
                }
                quizIndex++;
            }

            if (errorAnswerCardItems.size() > 0) {
                errorAnswerCardInfo.setTitle(rawAnswerCardInfoList.get(i).getTitle());
                errorAnswerCardInfo.setAnswerCardItems(errorAnswerCardItems);
                ExpCacheManager.getInstance().addErrorAnswerCardInfo(errorAnswerCardInfo);
            }
        }

        problemContext.setErrorQuizIndexes(errorIndexes);
    }

    /**
     * Mirrors initErrorAnalysePaper but keeps questions whose answer is non-null and reports
     * isDone, rebuilding each item from its quiz index, sub-quiz index and sub-quiz count. It
     * stores the filtered cards in the cache's done list and the indexes via setAnswerQuizIndexes.
     */
    public static void initAnswerPaper(ProblemContext problemContext) {

        List<AnswerCardInfo> rawAnswerCardInfoList = ExpCacheManager.getInstance().getAnswerCardInfoList();
        List<Integer> answerIndexes = new ArrayList<>();
        int quizIndex = 0;
        for (int i = 0; i < rawAnswerCardInfoList.size(); i ++) {
            AnswerCardInfo rawAnswerCardInfo = rawAnswerCardInfoList.get(i);
            AnswerCardInfo errorAnswerCardInfo = new AnswerCardInfo();
            List<AnswerCardItem> errorAnswerCardItems = new ArrayList<>();
            List<AnswerCardItem> rawAnswerCardItems = rawAnswerCardInfo.getAnswerCardItems();
            for (int j = 0; j < rawAnswerCardItems.size(); j++) {
                Answer answer = problemContext.getUserAnswer(quizIndex);
                if (answer != null && answer.isDone()) {
                    answerIndexes.add(quizIndex);
                    AnswerCardItem rawItem = rawAnswerCardItems.get(j);
                    AnswerCardItem errorItem = new AnswerCardItem(rawItem.getQuizIndex(), rawItem.getSubQuizIndex(), rawItem.getSubQuizCount());
                    errorAnswerCardItems.add(errorItem);
                }
                quizIndex++;
            }

            if (errorAnswerCardItems.size() > 0) {
                errorAnswerCardInfo.setTitle(rawAnswerCardInfoList.get(i).getTitle());
                errorAnswerCardInfo.setAnswerCardItems(errorAnswerCardItems);
                ExpCacheManager.getInstance().addDoneAnswerCardInfoList(errorAnswerCardInfo);
            }
        }

        problemContext.setAnswerQuizIndexes(answerIndexes);
    }

    /**
     * Builds one entry per positive score, keyed by the sub-question's response id, whose value is
     * a map holding an HTML "suffix" span with the score formatted to one decimal plus any scoring
     * rule after a comma. Scores [2.0, 0] yield one entry for sub-question 0. Returns null when
     * the scores or quiz are missing, no score is positive, or serialization fails. Entries that
     * resolve to the same response id share one key, so the last one written is kept.
     */
    public static String getQuizScoreJson(Quiz quiz, int quizIndex) {
        List<Float> scores = ExpPaperManager.findScoresByIndex(quizIndex);
        if (scores == null || quiz == null) {
            return null;
        }
        Map<String, Map<String, String>> scoreMaps = new HashMap<>();
        for (int i = 0; i < scores.size(); i++) {
            float score = scores.get(i);
            if (score <= 0) {
                continue;
            }
            String scoreRule = ExpPaperManager.getScoreRule(quizIndex, i); // 得分规则

            String scoreDesc = AppContextUtil.getString(R.string.ele_exp_core_score_unit, NumberUtil.decimalFormatScore(score,1)); //得分描述
            if (!TextUtils.isEmpty(scoreRule)){
                scoreDesc = scoreDesc + AppContextUtil.getString(R.string.ele_exp_core_comma) + scoreRule;
            }
            Map<String, String> scoreStr = new HashMap<>();
            scoreStr.put("suffix", "<span class=\"_question-score\" style=\"white-space: pre-wrap;\">（" + scoreDesc + "）</span>"); //注意样式

            String responseId = ExpPaperManager.generateModeId(quiz,i); //子题的答案题型id
            scoreMaps.put(responseId, scoreStr);
        }
        String scoreJson = null;
        try {
            // An empty map leaves scoreJson null instead of serializing it to "{}", so callers
            // receive null when there is nothing to show.
            if (scoreMaps.size() > 0) {
                scoreJson = ObjectMapperUtils.getMapperInstance().writeValueAsString(scoreMaps);
            }
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
        ExpLog.d(TAG, "quizIndex = " + quizIndex + "; scoreJson = " + scoreJson);

        return scoreJson;
    }

    /**
     * Returns text only when the cache's score-rule flag is on. A quiz without sub-quizzes uses
     * itself whatever subQuizIndex is, otherwise the indexed sub-quiz is used and an index past
     * the list gives null; either way the rule is read from the outer paper question at quizIndex.
     */
    public static String getScoreRule(int quizIndex, int subQuizIndex) {
        if (ExpCacheManager.getInstance().isShowScoreRule()) {
            Quiz quiz = ExpCacheManager.getInstance().getProblemContext().getQuiz(quizIndex);
            if (quiz == null) {
                return null;
            }

            List<Quiz> subQuizList = quiz.getSubQuizzes(); //子题列表
            if (subQuizList == null || subQuizList.isEmpty()) {
                return getScoreRule(quiz, quizIndex);
            } else if (subQuizList != null && subQuizIndex < subQuizList.size()) {
                Quiz subQuiz = subQuizList.get(subQuizIndex); //子题
                return getScoreRule(subQuiz, quizIndex);
            }
        }
        return null;
    }

    /**
     * Only multi-choice quizzes get rule text; a missing rule or rule type yields the default
     * string, and an unrecognised type yields null.
     */
    private static String getScoreRule(Quiz quiz, int quizIndex) {
        if (ExpBizUtil.isMultiChoice(quiz)) { //多选规则
            HashMap<Integer,PaperQuestion> paperQuestionHashMap = ExpCacheManager.getInstance().getPaperQuestionMap();
            if (paperQuestionHashMap != null) {
                PaperQuestion paperQuestion = paperQuestionHashMap.get(quizIndex);
                if (paperQuestion != null) {
                    ScoreRule scoreRule = paperQuestion.getScoreRule();
                    if (scoreRule == null || TextUtils.isEmpty(scoreRule.getRuleType())) {
                        return AppContextUtil.getString(R.string.ele_exp_core_score_rule_default);
                    }
                    if ("omit".equals(scoreRule.getRuleType())) {
                        return  AppContextUtil.getString(R.string.ele_exp_core_score_rule_omit, NumberUtil.decimalFormatScore((float)scoreRule.getOmitScore(),1));
                    }else if ("omit-num".equals(scoreRule.getRuleType())) {
                        // For "omit-num" the text is the prefix, one line per index 1..count using
                        // scores[index - 1], a line for the maximum count with the omit score,
                        // then the suffix; count 2 with scores [1.0, 1.5] gives lines for 1 with
                        // 1.0 and 2 with 1.5.
                        StringBuilder builder = new StringBuilder(AppContextUtil.getString(R.string.ele_exp_core_score_rule_omit_num_prefix));
                        int count = scoreRule.getOmitNum();
                        double [] scores = scoreRule.getOmitNumScores();
                        // This check keeps scores[index - 1] within the array for every index up
                        // to count, and returns null when no line could be built.
                        if (count <= 0 || scores == null || scores.length < count) {
                            return null;
                        }
                        for (int index = 1; index <= count; index++) {
                            builder.append(AppContextUtil.getString(R.string.ele_exp_core_score_rule_omit_num, index, NumberUtil.decimalFormatScore((float)scores[index - 1], 1)));
                        }
                        builder.append(AppContextUtil.getString(R.string.ele_exp_core_score_rule_omit_num_max, count, NumberUtil.decimalFormatScore((float)scoreRule.getOmitScore(), 1)));
                        builder.append(AppContextUtil.getString(R.string.ele_exp_core_score_rule_omit_num_suffix));
                        return builder.toString();
                    }else if ("plus-minus".equals(scoreRule.getRuleType())) {
                        return AppContextUtil.getString(R.string.ele_exp_core_score_rule_plus_minus, NumberUtil.decimalFormatScore((float)scoreRule.getOptionCorrectScore(), 1), NumberUtil.decimalFormatScore((float)scoreRule.getOptionWrongScore(), 1));
                    }
                }
            }
        }
        return null;
    }

    /**
     * Falls back to "RESPONSE_1-1" when the quiz, its sub-quiz list, the indexed sub-quiz or its
     * stored sub-question type is missing, or the index is past the list; otherwise it returns the
     * response id of the SubQuestionType stored under the "EXPAND_SUB_TYPE" serial expand key.
     */
    private static String generateModeId(Quiz quiz, int subIndex) {
        if (quiz == null) {
            return "RESPONSE_1-1";
        }
        List<Quiz> subQuizList = quiz.getSubQuizzes();
        if (subQuizList == null || subQuizList.isEmpty() || subIndex >= subQuizList.size()) {
            return "RESPONSE_1-1";
        }
        Quiz subQuiz = subQuizList.get(subIndex);
        if (subQuiz == null) {
            return "RESPONSE_1-1";
        }
        SubQuestionType subQuestionType = (SubQuestionType) subQuiz.getSerialExpand("EXPAND_SUB_TYPE");
        if (subQuestionType == null) {
            return "RESPONSE_1-1";
        }
        return subQuestionType.getResponseId();
    }
}
