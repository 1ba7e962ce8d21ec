/*
 * Builds analytics events for the exam player and passes each one, with its parameter map, to
 * BaseAnalyticsUtil.triggerAnalyticsEvent; the class holds only constants and every method is a
 * static, independent call. There are two naming schemes. The first group of methods appends an
 * action to EVENT_PREFIX and always sends op_time and object_id. The later group joins domain,
 * component, page, element and action with underscores and sends only the fields its caller
 * passes. Map values are strings in some methods and boxed numbers or lists in others, so a
 * consumer must not assume one value type.
 */
package com.nd.ele.android.exp.core.utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExamPlayerAnalyticsUtil {

    /**
     * First segment of the underscore-joined event names; for example, enterHomepage produces
     * "edu_mobileexm_exmhomepage_Entering_load".
     */
    private static final String EVENT_PREFIX_DOMAIN = "edu";
    /**
     * Prefix for the first group of events; the action is appended with no separator, so exit
     * produces "e101_assessment_exit".
     */
    private static final String EVENT_PREFIX = "e101_assessment_";
    /**
     * Keys shared by the first group: object_id carries the id passed by the caller, and op_time
     * carries wall-clock milliseconds read when the event is built.
     */
    private static final String EVENT_PARAM_OBJECT_ID = "object_id";
    private static final String EVENT_PARAM_OP_TIME = "op_time";

    /**
     * Second segment of every underscore-joined name; the constants below fill the third,
     * page-level segment, and changing any value renames every event built from it.
     */
    private static final String EVENT_PREFIX_COMPONENT = "mobileexm";
    private static final String EVENT_PREFIX_HOMEPAGE = "exmhomepage";
    private static final String EVENT_PREFIX_ENDEXM = "endexm";
    private static final String EVENT_PREFIX_ANALYSIS = "analysis";
    private static final String EVENT_PREFIX_INPK = "inPK";
    /**
     * The detailed constant is used only by the share and view-analysis events from history
     * details, and the plain one only by the two detail-click events.
     */
    private static final String EVENT_PREFIX_HISTORICAL_DETAILED = "historcalDetailed";
    private static final String EVENT_PREFIX_HISTORICAL = "historcal";
    /**
     * Used as the page segment for the change and startPk events, and as the element segment in
     * challengeClick under the homepage page.
     */
    private static final String EVENT_PREFIX_CHALLENGE = "Challenge";
    private static final String EVENT_PREFIX_AFTER_PK = "afterPK";



    /**
     * 打点:退出
     * @param assessmentId 考试Id
     */
    public static void exit(String assessmentId) {

        // A raw Map lets op_time hold a boxed Long beside the String id; op_time is read here
        // rather than passed in, so it marks when the event was built, and the name sent is
        // "e101_assessment_exit".
        Map params = new HashMap<>();
        params.put(EVENT_PARAM_OP_TIME, System.currentTimeMillis());
        params.put(EVENT_PARAM_OBJECT_ID, assessmentId);
        BaseAnalyticsUtil.triggerAnalyticsEvent(EVENT_PREFIX + "exit", params);
    }

    /**
     * 打点:交卷
     * @param assessmentId 考试Id
     */
    public static void completed(String assessmentId) {

        // Same payload as exit; only the action differs, giving "e101_assessment_completed".
        Map params = new HashMap<>();
        params.put(EVENT_PARAM_OP_TIME, System.currentTimeMillis());
        params.put(EVENT_PARAM_OBJECT_ID, assessmentId);
        BaseAnalyticsUtil.triggerAnalyticsEvent(EVENT_PREFIX + "completed", params);
    }

    /**
     * 打点:时间到自动交卷
     * @param assessmentId 考试Id
     */
    public static void autoCompleted(String assessmentId) {

        // Same payload as completed, under the separate name "e101_assessment_completed_auto".
        Map params = new HashMap<>();
        params.put(EVENT_PARAM_OP_TIME, System.currentTimeMillis());
        params.put(EVENT_PARAM_OBJECT_ID, assessmentId);
        BaseAnalyticsUtil.triggerAnalyticsEvent(EVENT_PREFIX + "completed_auto", params);
    }

    /**
     * 打点：查看答题卡
     * @param assessmentId 考试Id
     */
    public static void viewScantronView(String assessmentId) {

        // Sends the name "e101_assessment_scantron_view".
        Map params = new HashMap<>();
        params.put(EVENT_PARAM_OP_TIME, System.currentTimeMillis());
        params.put(EVENT_PARAM_OBJECT_ID, assessmentId);
        BaseAnalyticsUtil.triggerAnalyticsEvent(EVENT_PREFIX + "scantron_view", params);
    }

    /**
     * 打点：题目标注
     * @param assessmentId 试卷Id
     * @param questionId 问题Id
     */
    public static void questionRemark(String assessmentId, String questionId) {

        Map params = new HashMap<>();
        params.put(EVENT_PARAM_OP_TIME, System.currentTimeMillis());
        params.put(EVENT_PARAM_OBJECT_ID, assessmentId);
        // The question id is stored under the key "assessment_id", while object_id holds the paper
        // id passed first; swapping the arguments swaps these two fields.
        params.put("assessment_id", questionId);
        BaseAnalyticsUtil.triggerAnalyticsEvent(EVENT_PREFIX + "question_remark", params);
    }

    /**
     * 打点：取消题目标注
     */
    public static void questionRemarkCancel(String assessmentId, String questionId) {

        // Mirror of questionRemark with the action "question_remark_cancel" and the same two ids
        // under the same keys.
        Map params = new HashMap<>();
        params.put(EVENT_PARAM_OP_TIME, System.currentTimeMillis());
        params.put(EVENT_PARAM_OBJECT_ID, assessmentId);
        params.put("assessment_id", questionId);
        BaseAnalyticsUtil.triggerAnalyticsEvent(EVENT_PREFIX + "question_remark_cancel", params);
    }

    /**
     * 打点:题目打开
     * @param assessmentId 试卷Id
     * @param questionId 问题Id
     * @param hasAnswer 已答为1 未答为0
     * @param hasParse 有解析为1 无解析为0
     */
    public static void questionView(String assessmentId, String questionId, int hasAnswer, int hasParse) {

        Map params = new HashMap<>();
        params.put(EVENT_PARAM_OP_TIME, System.currentTimeMillis());
        params.put(EVENT_PARAM_OBJECT_ID, assessmentId);
        params.put("assessment_id", questionId);
        // hasAnswer and hasParse go in as boxed Integers, not booleans; any int the caller passes
        // is stored unchanged.
        params.put("has_answer", hasAnswer);// 已答为1 未答为0
        params.put("has_parse", hasParse);// 有解析为1 无解析为0
        BaseAnalyticsUtil.triggerAnalyticsEvent(EVENT_PREFIX + "question_view", params);
    }

    /**
     * 打点:题目作答
     * @param assessmentId 试卷Id
     * @param questionId 问题Id
     * @param beginTime 作答时间
     * @param answer 答案
     */
    public static void questionAnswer(String assessmentId, String questionId, long beginTime, String answer) {

        Map params = new HashMap<>();
        params.put(EVENT_PARAM_OP_TIME, System.currentTimeMillis());
        params.put(EVENT_PARAM_OBJECT_ID, assessmentId);
        params.put("assessment_id", questionId);
        // beginTime comes from the caller while op_time is read here, so both timestamps travel in
        // one event as boxed Longs.
        params.put("begin_time", beginTime);
        // The answer string is sent as given; a null answer becomes a null map value, which
        // HashMap accepts.
        params.put("answer", answer);
        BaseAnalyticsUtil.triggerAnalyticsEvent(EVENT_PREFIX + "question_answer", params);
    }

    /**
     * 打点:开始作答
     * @param assessmentId 试卷Id
     */
    public static void startAssessment(String assessmentId) {

        // Sends "e101_assessment_start"; continueAssessment sends the same fields under
        // "continue", so the caller decides which of the two applies.
        Map params = new HashMap<>();
        params.put(EVENT_PARAM_OP_TIME, System.currentTimeMillis());
        params.put(EVENT_PARAM_OBJECT_ID, assessmentId);
        BaseAnalyticsUtil.triggerAnalyticsEvent(EVENT_PREFIX + "start", params);
    }

    /**
     * 打点:继续作答
     * @param assessmentId 试卷Id
     */
    public static void continueAssessment(String assessmentId) {

        Map params = new HashMap<>();
        params.put(EVENT_PARAM_OP_TIME, System.currentTimeMillis());
        params.put(EVENT_PARAM_OBJECT_ID, assessmentId);
        BaseAnalyticsUtil.triggerAnalyticsEvent(EVENT_PREFIX + "continue", params);
    }

    /**
     * 打点:查看答案
     * @param assessmentId 试卷Id
     */
    public static void viewRightAnswer(String assessmentId) {

        // The action is "answer_key_view", which differs from the method name.
        Map params = new HashMap<>();
        params.put(EVENT_PARAM_OP_TIME, System.currentTimeMillis());
        params.put(EVENT_PARAM_OBJECT_ID, assessmentId);
        BaseAnalyticsUtil.triggerAnalyticsEvent(EVENT_PREFIX + "answer_key_view", params);
    }

    /**
     * 打点:查看排行
     * @param assessmentId 试卷Id
     */
    public static void viewRanking(String assessmentId) {

        // Sends "e101_assessment_ranking"; pkRankingClick sends a separate edu_ name for the
        // ranking click on the homepage.
        Map params = new HashMap<>();
        params.put(EVENT_PARAM_OP_TIME, System.currentTimeMillis());
        params.put(EVENT_PARAM_OBJECT_ID, assessmentId);
        BaseAnalyticsUtil.triggerAnalyticsEvent(EVENT_PREFIX + "ranking", params);
    }

    /**
     * 打点:考试结束后查看试卷
     * @param assessmentId 试卷Id
     */
    public static void view(String assessmentId) {

        // Sends "e101_assessment_view" with the usual op_time and object_id pair.
        Map params = new HashMap<>();
        params.put(EVENT_PARAM_OP_TIME, System.currentTimeMillis());
        params.put(EVENT_PARAM_OBJECT_ID, assessmentId);
        BaseAnalyticsUtil.triggerAnalyticsEvent(EVENT_PREFIX + "view", params);
    }


    /**
     * 打点：进入考试首页
     * @param examStatus 考试状态
     * @param examId 考试id
     */
    public static void enterHomepage(int examStatus, String examId){
        Map<String, String> paramsMap = new HashMap<>();
        // examStatus is turned into its decimal string, for example 2 becomes "2", because this
        // map is typed String to String.
        paramsMap.put("exam_status", String.valueOf(examStatus));
        paramsMap.put("exam_id", examId);
        // The five segments join to "edu_mobileexm_exmhomepage_Entering_load"; this is the only
        // event here whose last segment is load.
        BaseAnalyticsUtil.triggerAnalyticsEvent(EVENT_PREFIX_DOMAIN + "_" +
                EVENT_PREFIX_COMPONENT + "_" +
                EVENT_PREFIX_HOMEPAGE + "_" +
                "Entering"+"_" +
                "load", paramsMap);
    }

    /**
     * 打点：考试首页开始考试
     * @param examId 考试id
     */
    public static void startExam(String examId){
        // Gives "edu_mobileexm_exmhomepage_startexm_click" with exam_id as its only field, the
        // pattern shared by the plain homepage click events below.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("exam_id", examId);
        BaseAnalyticsUtil.triggerAnalyticsEvent(EVENT_PREFIX_DOMAIN + "_" +
                EVENT_PREFIX_COMPONENT + "_" +
                EVENT_PREFIX_HOMEPAGE + "_" +
                "startexm" + "_" +
                "click", paramsMap);
    }

    /**
     * 打点：考试说明
     * @param examId 考试id
     */
    public static void explainClick(String examId){
        // Element "Explain" keeps its capital letter, so the name is
        // "edu_mobileexm_exmhomepage_Explain_click".
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("exam_id", examId);
        BaseAnalyticsUtil.triggerAnalyticsEvent(EVENT_PREFIX_DOMAIN + "_" +
                EVENT_PREFIX_COMPONENT + "_" +
                EVENT_PREFIX_HOMEPAGE + "_" +
                "Explain"+"_" +
                "click", paramsMap);
    }

    /**
     * 打点：考试错题本
     * @param examId 考试id
     */
    public static void errorBookClick(String examId){
        // Name "edu_mobileexm_exmhomepage_ErrorBook_click", with exam_id only.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("exam_id", examId);
        BaseAnalyticsUtil.triggerAnalyticsEvent(EVENT_PREFIX_DOMAIN + "_" +
                EVENT_PREFIX_COMPONENT + "_" +
                EVENT_PREFIX_HOMEPAGE + "_" +
                "ErrorBook"+"_" +
                "click", paramsMap);
    }

    /**
     * 打点：考试排行榜
     * @param examId 考试id
     */
    public static void rankingListClick(String examId){
        // Name "edu_mobileexm_exmhomepage_RankingList_click", distinct from the lowercase
        // "ranking" element used by pkRankingClick.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("exam_id", examId);
        BaseAnalyticsUtil.triggerAnalyticsEvent(EVENT_PREFIX_DOMAIN + "_" +
                EVENT_PREFIX_COMPONENT + "_" +
                EVENT_PREFIX_HOMEPAGE + "_" +
                "RankingList"+"_" +
                "click", paramsMap);
    }

    /**
     * 打点：考试查看历史
     * @param examId 考试id
     */
    public static void viewHistoricalClick(String examId){
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("exam_id", examId);
        // Name "edu_mobileexm_exmhomepage_viewhistorcal_click"; pkViewHistorical sends exactly the
        // same name and field.
        BaseAnalyticsUtil.triggerAnalyticsEvent(EVENT_PREFIX_DOMAIN + "_" +
                EVENT_PREFIX_COMPONENT + "_" +
                EVENT_PREFIX_HOMEPAGE + "_" +
                "viewhistorcal"+"_" +
                "click", paramsMap);
    }

    /**
     * 打点：历史考试中点击详情
     * @param examId 考试id
     */
    public static void historicalDetail(String examId){
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("exam_id", examId);
        // Name "edu_mobileexm_historcal_detaile_click"; pkHistoricalDetail reuses this name and
        // adds the status, rivalId and updateTime fields.
        BaseAnalyticsUtil.triggerAnalyticsEvent(EVENT_PREFIX_DOMAIN + "_" +
                EVENT_PREFIX_COMPONENT + "_" +
                EVENT_PREFIX_HISTORICAL + "_" +
                "detaile"+"_" +
                "click", paramsMap);
    }

    /**
     *打点：历史详情中的分享点击事件
     * @param score 分数
     * @param examId 考试id
     */
    public static void historicalDetailedShareClick(double score, String examId){
        Map<String, String> paramsMap = new HashMap<>();
        // String.valueOf on a double always keeps a decimal part, so a score of 90 is sent as
        // "90.0".
        paramsMap.put("score", String.valueOf(score));
        paramsMap.put("exam_id", examId);
        BaseAnalyticsUtil.triggerAnalyticsEvent(EVENT_PREFIX_DOMAIN + "_" +
                EVENT_PREFIX_COMPONENT + "_" +
                EVENT_PREFIX_HISTORICAL_DETAILED + "_" +
                "share"+"_" +
                "click", paramsMap);
    }

    /**
     * 打点：历史详情中点击查看解析
     * @param score 分数
     * @param examId 考试id
     */
    public static void historicalDetailedViewAnalysisClick(double score, String examId){
        Map<String, String> paramsMap = new HashMap<>();
        // Formats score the same way as the share event; only the element segment "viewanalysis"
        // differs.
        paramsMap.put("score", String.valueOf(score));
        paramsMap.put("exam_id", examId);
        BaseAnalyticsUtil.triggerAnalyticsEvent(EVENT_PREFIX_DOMAIN + "_" +
                EVENT_PREFIX_COMPONENT + "_" +
                EVENT_PREFIX_HISTORICAL_DETAILED + "_" +
                "viewanalysis"+"_" +
                "click", paramsMap);
    }

    /**
     * 打点：解析页面，查看解析
     * @param type 查看类型
     * @param sessionId 作答记录id
     */
    public static void analysisScreen(String type, String sessionId){
        Map<String, String> paramsMap = new HashMap<>();
        // type and sessionId pass through unchanged under the name
        // "edu_mobileexm_analysis_screen_click".
        paramsMap.put("type", type);
        paramsMap.put("session_id", sessionId);
        BaseAnalyticsUtil.triggerAnalyticsEvent(EVENT_PREFIX_DOMAIN + "_" +
                EVENT_PREFIX_COMPONENT + "_" +
                EVENT_PREFIX_ANALYSIS + "_" +
                "screen"+"_" +
                "click", paramsMap);
    }

    /**
     * 打点：切换了题目
     * @param sessionId 作答记录id
     */
    public static void analysisChangeSlide(String sessionId){
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("session_id", sessionId);
        // The element is "change" and the action is "slide", giving
        // "edu_mobileexm_analysis_change_slide".
        BaseAnalyticsUtil.triggerAnalyticsEvent(EVENT_PREFIX_DOMAIN + "_" +
                EVENT_PREFIX_COMPONENT + "_" +
                EVENT_PREFIX_ANALYSIS + "_" +
                "change"+"_" +
                "slide", paramsMap);
    }

    /**
     * 打点：解析页面返回
     * @param sessionId 作答记录id
     */
    public static void analysisReturn(String sessionId){
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("session_id", sessionId);
        // Name "edu_mobileexm_analysis_return_click" with session_id only.
        BaseAnalyticsUtil.triggerAnalyticsEvent(EVENT_PREFIX_DOMAIN + "_" +
                EVENT_PREFIX_COMPONENT + "_" +
                EVENT_PREFIX_ANALYSIS + "_" +
                "return"+"_" +
                "click", paramsMap);
    }

    /**
     * 打点：打点交卷
     * @param examId 考试id
     * @param score 分数
     * @param costTime 花费时间
     */
    public static void handinpaperClick(String examId, double score, long costTime){
        // Raw map: score goes in as a string, so 85.5 becomes "85.5", while cost_time stays a
        // boxed Long, so the two numeric fields reach the handler with different types.
        Map paramsMap = new HashMap();
        paramsMap.put("exam_id", examId);
        paramsMap.put("score", String.valueOf(score));
        paramsMap.put("cost_time", costTime);
        // The endexm page gives "edu_mobileexm_endexm_handinpaper_click"; pkHandinpaperClick uses
        // the inPK page instead.
        BaseAnalyticsUtil.triggerAnalyticsEvent(EVENT_PREFIX_DOMAIN + "_" +
                EVENT_PREFIX_COMPONENT + "_" +
                EVENT_PREFIX_ENDEXM + "_" +
                "handinpaper"+"_" +
                "click", paramsMap);
    }

    /**
     * 打点：打点题目跳过
     * @param skipTime 跳过时间
     * @param sessionId 作答记录id
     */
    public static void skipClick(long skipTime, String sessionId){
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("session_id", sessionId);
        // skipTime is converted to its decimal string, so 1500L becomes "1500", unlike cost_time
        // in handinpaperClick.
        paramsMap.put("skip_time", String.valueOf(skipTime));
        BaseAnalyticsUtil.triggerAnalyticsEvent(EVENT_PREFIX_DOMAIN + "_" +
                EVENT_PREFIX_COMPONENT + "_" +
                EVENT_PREFIX_ENDEXM + "_" +
                "skip"+"_" +
                "click", paramsMap);
    }

    /**
     * 打点：打点开始闪电测试
     * @param examId 考试id
     */
    public static void startPkAnswerClick(String examId){
        // Name "edu_mobileexm_exmhomepage_startPKanswer_click", with exam_id only.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("exam_id", examId);
        BaseAnalyticsUtil.triggerAnalyticsEvent(EVENT_PREFIX_DOMAIN + "_" +
                EVENT_PREFIX_COMPONENT + "_" +
                EVENT_PREFIX_HOMEPAGE + "_" +
                "startPKanswer"+"_" +
                "click", paramsMap);
    }

    /**
     * 打点：打点刷题
     * @param examId 考试id
     * @param score 分数
     * @param costTime 花费时间
     */
    public static void brushClick(String examId, double score, long costTime){
        Map paramsMap = new HashMap();
        paramsMap.put("exam_id", examId);
        // Unlike handinpaperClick, score goes in as a boxed Double rather than a string, although
        // both methods take the same three arguments.
        paramsMap.put("score", score);
        paramsMap.put("cost_time", costTime);
        BaseAnalyticsUtil.triggerAnalyticsEvent(EVENT_PREFIX_DOMAIN + "_" +
                EVENT_PREFIX_COMPONENT + "_" +
                EVENT_PREFIX_HOMEPAGE + "_" +
                "brush"+"_" +
                "click", paramsMap);
    }

    /**
     * 打点：打点选择对手
     * @param examId 考试id
     */
    public static void choiceopponentClick(String examId){
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("exam_id", examId);
        // Name "edu_mobileexm_exmhomepage_choiceopponent_click".
        BaseAnalyticsUtil.triggerAnalyticsEvent(EVENT_PREFIX_DOMAIN + "_" +
                EVENT_PREFIX_COMPONENT + "_" +
                EVENT_PREFIX_HOMEPAGE + "_" +
                "choiceopponent"+"_" +
                "click", paramsMap);
    }

    /**
     * 打点：查看规则
     * @param examId 考试id
     */
    public static void viewRuleClick(String examId){
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("exam_id", examId);
        // Name "edu_mobileexm_exmhomepage_viewrule_click".
        BaseAnalyticsUtil.triggerAnalyticsEvent(EVENT_PREFIX_DOMAIN + "_" +
                EVENT_PREFIX_COMPONENT + "_" +
                EVENT_PREFIX_HOMEPAGE + "_" +
                "viewrule"+"_" +
                "click", paramsMap);
    }

    /**
     * 打点：闪电挑战
     * @param examId 考试id
     */
    public static void challengeClick(String examId){
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("exam_id", examId);
        // Here Challenge is the element under the homepage page, giving
        // "edu_mobileexm_exmhomepage_Challenge_click".
        BaseAnalyticsUtil.triggerAnalyticsEvent(EVENT_PREFIX_DOMAIN + "_" +
                EVENT_PREFIX_COMPONENT + "_" +
                EVENT_PREFIX_HOMEPAGE + "_" +
                EVENT_PREFIX_CHALLENGE+"_" +
                "click", paramsMap);
    }

    /**
     * 打点：选择对手
     * @param examId 考试id
     * @param mineWinRate 自己胜率
     * @param mineRank 自己的闪电段位
     * @param opponentIdList 对手id列表，选中的第一项为第一个
     * @param opponentWinRateList 对手胜率列表，选中的第一项为第一个
     * @param opponentWinPkPointList 对手赢分列表，选中的第一项为第一个
     * @param opponentDrawnPkPointList 对手平局分列表，选中的第一项为第一个
     * @param opponentLosePkPointList  对手输分列表，选中的第一项为第一个
     */
    public static void changeClick(String examId, double mineWinRate, int  mineRank, List<Long> opponentIdList,
                                   List<Double> opponentWinRateList, List<Integer> opponentWinPkPointList,
                                   List<Integer> opponentDrawnPkPointList, List<Integer> opponentLosePkPointList){
        Map paramsMap = new HashMap<>();
        paramsMap.put("exam_id", examId);
        paramsMap.put("mine_win_rate", mineWinRate);
        paramsMap.put("mine_rank", mineRank);
        // The opponent lists are put in as List objects rather than joined into strings, so their
        // Long, Double and Integer elements reach the handler as they are; the lists are stored as
        // given, with no length check.
        paramsMap.put("opponent_id_list", opponentIdList);
        paramsMap.put("opponent_win_rate_list", opponentWinRateList);
        paramsMap.put("opponent_win_pk_point_list", opponentWinPkPointList);
        paramsMap.put("opponent_drawn_pk_point_list", opponentDrawnPkPointList);
        paramsMap.put("opponent_lose_pk_point_list", opponentLosePkPointList);
        // The Challenge page gives "edu_mobileexm_Challenge_change_click".
        BaseAnalyticsUtil.triggerAnalyticsEvent(EVENT_PREFIX_DOMAIN + "_" +
                EVENT_PREFIX_COMPONENT + "_" +
                EVENT_PREFIX_CHALLENGE + "_" +
                "change"+"_" +
                "click", paramsMap);
    }

    /**
     * 打点：开始闪电测试
     * @param examId 考试id
     * @param mineWinRate 自己的胜率
     * @param mineRank 自己的闪电段位
     * @param opponentId 对手的id
     * @param opponentWinRate 对手的胜率
     * @param opponentWinPkPoint 对手的赢分
     * @param opponentDrawnPkPoint 对手的平局分
     * @param opponentLosePkPoint 对手的输分
     */
    public static void startPkClick(String examId, double mineWinRate, int  mineRank, long opponentId,
                                    double opponentWinRate, int opponentWinPkPoint, int opponentDrawnPkPoint,
                                    int opponentLosePkPoint){
        // Single-opponent counterpart of changeClick: the same key stems without _list, each
        // holding one boxed number.
        Map paramsMap = new HashMap<>();
        paramsMap.put("exam_id", examId);
        paramsMap.put("mine_win_rate", mineWinRate);
        paramsMap.put("mine_rank", mineRank);
        paramsMap.put("opponent_id", opponentId);
        paramsMap.put("opponent_win_rate", opponentWinRate);
        paramsMap.put("opponent_win_pk_point", opponentWinPkPoint);
        paramsMap.put("opponent_drawn_pk_point", opponentDrawnPkPoint);
        paramsMap.put("opponent_lose_pk_point", opponentLosePkPoint);
        BaseAnalyticsUtil.triggerAnalyticsEvent(EVENT_PREFIX_DOMAIN + "_" +
                EVENT_PREFIX_COMPONENT + "_" +
                EVENT_PREFIX_CHALLENGE + "_" +
                "startPk"+"_" +
                "click", paramsMap);
    }

    /**
     * 打点：闪电测试点击下一题
     * @param examId 考试id
     * @param score 当前分数
     * @param time 当前答题耗时
     */
    public static void nextSubjectClick(String examId, float score, long time){
        Map paramsMap = new HashMap<>();
        paramsMap.put("exam_id", examId);
        // score is boxed as a Float and time as a Long; the inPK page gives
        // "edu_mobileexm_inPK_nextsubject_click".
        paramsMap.put("score", score);
        paramsMap.put("time", time);
        BaseAnalyticsUtil.triggerAnalyticsEvent(EVENT_PREFIX_DOMAIN + "_" +
                EVENT_PREFIX_COMPONENT + "_" +
                EVENT_PREFIX_INPK + "_" +
                "nextsubject"+"_" +
                "click", paramsMap);
    }

    /**
     * 打点：闪电测试交卷
     * @param examId 考试id
     * @param score 总分数
     * @param answer_question_number 回答问题个数
     */
    public static void pkHandinpaperClick(String examId, float score, int answer_question_number){
        Map paramsMap = new HashMap<>();
        paramsMap.put("exam_id", examId);
        paramsMap.put("score", score);
        // answer_question_number is a boxed Integer; the name is
        // "edu_mobileexm_inPK_handinpaper_click".
        paramsMap.put("answer_question_number", answer_question_number);
        BaseAnalyticsUtil.triggerAnalyticsEvent(EVENT_PREFIX_DOMAIN + "_" +
                EVENT_PREFIX_COMPONENT + "_" +
                EVENT_PREFIX_INPK + "_" +
                "handinpaper"+"_" +
                "click", paramsMap);
    }

    /**
     * 打点：pk后，换对手
     * @param examId 考试id
     * @param status 输赢状态
     * @param pk_point 输赢分数
     * @param mine_score 我的分数
     * @param mine_cost_time 我的耗时
     * @param mine_accuracy 我的正确率
     * @param opponent_score 对手的分数
     * @param opponent_cost_time 对手的耗时
     * @param opponent_accuracy 对手的正确率
     */
    public static void pkChangeOpponentClick(String examId, int status, int pk_point, float mine_score,
                                             long mine_cost_time, int mine_accuracy, float opponent_score,
                                             long opponent_cost_time, int opponent_accuracy){
        Map paramsMap = new HashMap<>();
        // The four afterPK events send the same nine fields under the same keys and differ only in
        // the element segment: changeopponent, retraining, share or return.
        paramsMap.put("exam_id", examId);
        paramsMap.put("status", status);
        paramsMap.put("pk_point", pk_point);
        paramsMap.put("mine_score", mine_score);
        paramsMap.put("mine_cost_time", mine_cost_time);
        paramsMap.put("mine_accuracy", mine_accuracy);
        paramsMap.put("opponent_score", opponent_score);
        paramsMap.put("opponent_cost_time", opponent_cost_time);
        paramsMap.put("opponent_accuracy", opponent_accuracy);
        BaseAnalyticsUtil.triggerAnalyticsEvent(EVENT_PREFIX_DOMAIN + "_" +
                EVENT_PREFIX_COMPONENT + "_" +
                EVENT_PREFIX_AFTER_PK + "_" +
                "changeopponent"+"_" +
                "click", paramsMap);
    }

    /**
     * 打点：pk后，再次训练
     * @param examId 考试id
     * @param status 输赢状态
     * @param pk_point 输赢分数
     * @param mine_score 我的分数
     * @param mine_cost_time 我的耗时
     * @param mine_accuracy 我的正确率
     * @param opponent_score 对手的分数
     * @param opponent_cost_time 对手的耗时
     * @param opponent_accuracy 对手的正确率
     */
    public static void pkRetrainingClick(String examId, int status, int pk_point, float mine_score,
                                             long mine_cost_time, int mine_accuracy, float opponent_score,
                                             long opponent_cost_time, int opponent_accuracy){
        Map paramsMap = new HashMap<>();
        paramsMap.put("exam_id", examId);
        paramsMap.put("status", status);
        paramsMap.put("pk_point", pk_point);
        paramsMap.put("mine_score", mine_score);
        paramsMap.put("mine_cost_time", mine_cost_time);
        paramsMap.put("mine_accuracy", mine_accuracy);
        paramsMap.put("opponent_score", opponent_score);
        paramsMap.put("opponent_cost_time", opponent_cost_time);
        paramsMap.put("opponent_accuracy", opponent_accuracy);
        // Element "retraining" gives "edu_mobileexm_afterPK_retraining_click".
        BaseAnalyticsUtil.triggerAnalyticsEvent(EVENT_PREFIX_DOMAIN + "_" +
                EVENT_PREFIX_COMPONENT + "_" +
                EVENT_PREFIX_AFTER_PK + "_" +
                "retraining"+"_" +
                "click", paramsMap);
    }

    /**
     * 打点：pk后，分享一波
     * @param examId 考试id
     * @param status 输赢状态
     * @param pk_point 输赢分数
     * @param mine_score 我的分数
     * @param mine_cost_time 我的耗时
     * @param mine_accuracy 我的正确率
     * @param opponent_score 对手的分数
     * @param opponent_cost_time 对手的耗时
     * @param opponent_accuracy 对手的正确率
     */
    public static void pkShareClick(String examId, int status, int pk_point, float mine_score,
                                         long mine_cost_time, int mine_accuracy, float opponent_score,
                                         long opponent_cost_time, int opponent_accuracy){
        Map paramsMap = new HashMap<>();
        paramsMap.put("exam_id", examId);
        paramsMap.put("status", status);
        paramsMap.put("pk_point", pk_point);
        paramsMap.put("mine_score", mine_score);
        paramsMap.put("mine_cost_time", mine_cost_time);
        paramsMap.put("mine_accuracy", mine_accuracy);
        paramsMap.put("opponent_score", opponent_score);
        paramsMap.put("opponent_cost_time", opponent_cost_time);
        paramsMap.put("opponent_accuracy", opponent_accuracy);
        // Name "edu_mobileexm_afterPK_share_click", separate from historicalDetailedShareClick,
        // which uses the historcalDetailed page.
        BaseAnalyticsUtil.triggerAnalyticsEvent(EVENT_PREFIX_DOMAIN + "_" +
                EVENT_PREFIX_COMPONENT + "_" +
                EVENT_PREFIX_AFTER_PK + "_" +
                "share"+"_" +
                "click", paramsMap);
    }

    /**
     * 打点：pk后，返回
     * @param examId 考试id
     * @param status 输赢状态
     * @param pk_point 输赢分数
     * @param mine_score 我的分数
     * @param mine_cost_time 我的耗时
     * @param mine_accuracy 我的正确率
     * @param opponent_score 对手的分数
     * @param opponent_cost_time 对手的耗时
     * @param opponent_accuracy 对手的正确率
     */
    public static void pkReturnClick(String examId, int status, int pk_point, float mine_score,
                                    long mine_cost_time, int mine_accuracy, float opponent_score,
                                    long opponent_cost_time, int opponent_accuracy){
        Map paramsMap = new HashMap<>();
        paramsMap.put("exam_id", examId);
        paramsMap.put("status", status);
        paramsMap.put("pk_point", pk_point);
        paramsMap.put("mine_score", mine_score);
        paramsMap.put("mine_cost_time", mine_cost_time);
        paramsMap.put("mine_accuracy", mine_accuracy);
        paramsMap.put("opponent_score", opponent_score);
        paramsMap.put("opponent_cost_time", opponent_cost_time);
        paramsMap.put("opponent_accuracy", opponent_accuracy);
        // Name "edu_mobileexm_afterPK_return_click"; analysisReturn also uses the return element,
        // but under the analysis page.
        BaseAnalyticsUtil.triggerAnalyticsEvent(EVENT_PREFIX_DOMAIN + "_" +
                EVENT_PREFIX_COMPONENT + "_" +
                EVENT_PREFIX_AFTER_PK + "_" +
                "return"+"_" +
                "click", paramsMap);
    }

    /**
     * 打点：PK中查看历史
     * @param examId 考试id
     */
    public static void pkViewHistorical(String examId){
        Map<String, String> paramsMap = new HashMap<>();
        // Same name and exam_id field as viewHistoricalClick, so the event sent does not show
        // which of the two methods produced it.
        paramsMap.put("exam_id", examId);
        BaseAnalyticsUtil.triggerAnalyticsEvent(EVENT_PREFIX_DOMAIN + "_" +
                EVENT_PREFIX_COMPONENT + "_" +
                EVENT_PREFIX_HOMEPAGE + "_" +
                "viewhistorcal"+"_" +
                "click", paramsMap);
    }

    /**
     * 打点：闪电战点击到历史详情中打点
     * @param examId 考试id
     * @param status 输赢情况
     * @param rivalId 对手id
     * @param updateTime 更新时间
     */
    public static void pkHistoricalDetail(String examId, int status, long rivalId, String updateTime){
        Map paramsMap = new HashMap<>();
        paramsMap.put("exam_id", examId);
        paramsMap.put("status", status);
        // rivalId and updateTime are camelCase keys, unlike the snake_case keys elsewhere;
        // updateTime is sent as the caller's string without parsing.
        paramsMap.put("rivalId", rivalId);
        paramsMap.put("updateTime", updateTime);
        BaseAnalyticsUtil.triggerAnalyticsEvent(EVENT_PREFIX_DOMAIN + "_" +
                EVENT_PREFIX_COMPONENT + "_" +
                EVENT_PREFIX_HISTORICAL + "_" +
                "detaile"+"_" +
                "click", paramsMap);
    }

    /**
     * 打点：闪电PK中查看排行
     * @param examId 考试id
     */
    public static void pkRankingClick(String examId){
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("exam_id", examId);
        // Name "edu_mobileexm_exmhomepage_ranking_click"; viewRanking sends the separate
        // "e101_assessment_ranking".
        BaseAnalyticsUtil.triggerAnalyticsEvent(EVENT_PREFIX_DOMAIN + "_" +
                EVENT_PREFIX_COMPONENT + "_" +
                EVENT_PREFIX_HOMEPAGE + "_" +
                "ranking"+"_" +
                "click", paramsMap);
    }

    /**
     * 打点：离开考试首页
     * @param examId 考试id
     */
    public static void outPage(String examId){
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("exam_id", examId);
        // The only event whose last segment is "anyway":
        // "edu_mobileexm_exmhomepage_outpage_anyway".
        BaseAnalyticsUtil.triggerAnalyticsEvent(EVENT_PREFIX_DOMAIN + "_" +
                EVENT_PREFIX_COMPONENT + "_" +
                EVENT_PREFIX_HOMEPAGE + "_" +
                "outpage"+"_" +
                "anyway", paramsMap);
    }
}
