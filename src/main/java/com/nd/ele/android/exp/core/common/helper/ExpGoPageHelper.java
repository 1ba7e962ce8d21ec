package com.nd.ele.android.exp.core.common.helper;

import android.content.Context;
import android.text.TextUtils;

import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.core.R;
import com.nd.ele.android.exp.core.common.key.ExpHermesKeys;
import com.nd.ele.android.exp.core.utils.ExamContextIdUtil;
import com.nd.ele.android.exp.data.model.UserPaperAnswer;
import com.nd.hy.android.frame.EleAppFactory;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;

import java.util.Map;

/**
 * 跳转辅助类
 *
 */
public class ExpGoPageHelper {

    public static final String TAG = "ExpGoPageHelper";

    private static final String PATH_CMP_COM_ND_SDP_COMPONENT_ELEARNING_FEEDBACK_COMP = "cmp://com.nd.sdp.component" +
            ".elearning-feedback-comp/feedback";

    public static void goResult(Context context, String resultUrl, UserPaperAnswer answer) {

        // An empty result URL or a null answer skips navigation silently; nothing is logged or
        // thrown.
        if (TextUtils.isEmpty(resultUrl)) {
            return;
        }
        if (answer == null) {
            return;
        }

        String userLatestAnswerTime = answer.getFinialLatestAnswerTimeStr();
        // If the URL already names a session, only the time parameters are appended; otherwise the
        // answer's own session id is added. This is a plain substring test, so "session_id"
        // appearing anywhere in the URL selects the first branch.
        if (resultUrl.contains("session_id")) {
            goResult(context, resultUrl, userLatestAnswerTime);
        } else {
            goResult(context, resultUrl, answer.getSessionId(), userLatestAnswerTime);
        }
    }


    private static void goResult(Context context, String resultUrl, String sessionId, String finishAnswerTimeStr) {
        StringBuilder builder = new StringBuilder();
        builder.append(resultUrl)
                .append(resultUrl.contains("?") ? "&" : "?")
                .append("session_id=")
                .append(sessionId)
                .append("&show_restart_button=true")
                .append("&user_latest_answer_time=")
                .append(finishAnswerTimeStr);
        goPage(context, builder.toString());
    }

    /**
     * Always joins with "&", relying on the URL already having a query; it contains session_id
     * when reached from the public goResult. The same time value is sent as both
     * user_latest_answer_time and latest_time.
     */
    private static void goResult(Context context, String resultUrl, String userLatestAnswerTime) {
        resultUrl = resultUrl + "&" + "user_latest_answer_time=" + userLatestAnswerTime + "&" + "latest_time=" +
                userLatestAnswerTime;
        goPage(context, resultUrl);
    }

    /**
     * The time limit is written with String.valueOf, so 90 becomes time_limit=90. source_cmp_id is
     * always this player's own component key.
     */
    public static void toOralResponse(Context context, String originResourceId,long questTimeLimit) {

        //适用于学做排期,培养计划 根据原始资源的id
        String url = String.format("cmp://com.nd.sdp.component" + ".oral-training/index?source_cmp_id=%1$s&business_id=%2$s&time_limit=%3$s", ExpHermesKeys.COMPONENT_KEY, originResourceId, String.valueOf(questTimeLimit));
        goPage(context, url);
    }


    public static void toOralAnalyse(Context context, String slaveId) {

        //适用于学做排期,培养计划 根据原始资源的id
        String url = String.format("cmp://com.nd.sdp.component" + ".oral-training/analysis?source_cmp_id=%1$s&business_id=%2$s", ExpHermesKeys.COMPONENT_KEY, slaveId);
        goPage(context, url);
    }

    public static void toPrResponse(Context context, String trainingId, String trainingTitle, String refPath) {
        String url = "cmp://com.nd.sdp.component.questiontraining.question-answer-training/main?training_id=" +
                trainingId + "&training_title=" + context.getString(R.string.ele_exp_core_pr_training) + "&training_path=" +
                trainingTitle + "&language=zh_CN&app_name=exam.101.com&ref_path=" + refPath;
        goPage(context, url);
    }

    public static void toFeedback(Context context, String resourceId, String resourceName) {
        StringBuilder sb = new StringBuilder();
        sb.append(PATH_CMP_COM_ND_SDP_COMPONENT_ELEARNING_FEEDBACK_COMP);
        sb.append("?feedbackCode=exam");
        sb.append("&data=");
        // The feedback payload is a JSON object written with String.format. resource_context is
        // included only when ExamContextIdUtil holds a non-empty id at call time, so the payload's
        // shape depends on that shared state.
        String resourceContext = ExamContextIdUtil.getInstance().get();
        if(TextUtils.isEmpty(resourceContext)) {
            sb.append(String.format("{\"resource_type\":\"exam\",\"resource_id\":\"%1$s\",\"resource_name\":\"%2$s\"}",
                    resourceId, resourceName));
        } else {
            sb.append(String.format("{\"resource_type\":\"exam\",\"resource_id\":\"%1$s\",\"resource_name\":\"%2$s\",\"resource_context\":\"%3$s\"}",
                    resourceId, resourceName, resourceContext));
        }

        goPage(context, sb.toString());
    }

    /**
     * 跳转到教师教学分析---手动批阅页面
     *
     * @param context
     * @param userPaperManualMarkId
     */
    public static void toAutoGradePage(Context context, String userPaperManualMarkId) {
        StringBuilder sb = new StringBuilder();
        //cmp://com.nd.sdp.component.e101-mark/autoScore?user_paper_manual_mark_id=11522
        sb.append("cmp://com.nd.sdp.component.e101-mark/autoScore")
                .append("?user_paper_manual_mark_id=")
                .append(userPaperManualMarkId);
        goPage(context, sb.toString());
    }

    /**
     * 跳转到教师教学分析---自主批阅-外跳页面
     *
     * @param context
     * @param sessionId
     * @param examId
     * @param judgeId
     */
    public static void toAutonomousMarkTransferPage(Context context, String sessionId, String examId, String judgeId) {
        StringBuilder sb = new StringBuilder();
        //cmp://com.nd.sdp.component.e101-mark/autoScoreTransfer?session_id=123&exam_id=456&judge_id=789
        sb.append("cmp://com.nd.sdp.component.e101-mark/autoScoreTransfer")
                .append("?session_id=")
                .append(sessionId)
                .append("&exam_id=")
                .append(examId)
                .append("&judge_id=")
                .append(judgeId);
        goPage(context, sb.toString());
    }

    public static void launchQaActivity(Context context, Map<String, String> qaParams) {
        // A null or empty map logs an error and opens nothing.
        if (qaParams == null || qaParams.isEmpty()) {
            ExpLog.e("launchQaActivity", "qaParams are empty");
            return;
        }

        StringBuilder builder = new StringBuilder("cmp://com.nd.sdp.component.ele-qa/create_question?");
        boolean itemIsFirstElm = true;
        // Entries with empty values are skipped, and the flag puts "&" only between pairs that are
        // actually written. For example, {a="x", b=""} yields "...create_question?a=x". If every
        // value is empty, the URL ends at the bare "?". Pair order follows the map's iteration
        // order.
        for (String key : qaParams.keySet()) {
            String value = qaParams.get(key);
            if (!TextUtils.isEmpty(value)) {
                if (!itemIsFirstElm) {
                    builder.append("&");
                }
                itemIsFirstElm = false;
                builder.append(key)
                        .append("=")
                        .append(ProtocolUtils.UriEncode(value));
            }
        }
        goPage(context, builder.toString());
    }

    /**
     * Single exit for navigation: it logs the URL at debug level, then delegates to EleAppFactory.
     */
    public static void goPage(Context context, String url) {
        ExpLog.d(TAG, "url=" + url);
        EleAppFactory.getInstance().goPage(context, url);
    }

    public static void goPageWithContext(Context context, String url) {
        ExpLog.d(TAG, "url=" + url);
        EleAppFactory.getInstance().goPageWithContext(context, url);
    }
}
