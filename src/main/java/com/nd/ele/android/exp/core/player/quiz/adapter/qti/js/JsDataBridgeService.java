/*
 * Serves the QTI page's data requests during normal play, reading quiz content, user answers and
 * position data from the shared ProblemContext and display switches from ExpCoreConfig. It matches
 * the preview service method for method, but builds scores through ExpPaperManager and comments
 * through ExpCommentManager, and lets the config decide composite separation. Each method looks
 * its value up when the page calls, so an answer changed in the context shows up on the page's
 * next request.
 */
package com.nd.ele.android.exp.core.player.quiz.adapter.qti.js;

import android.webkit.JavascriptInterface;

import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.core.common.utils.LanguageUtils;
import com.nd.ele.android.exp.core.data.manager.ExpCommentManager;
import com.nd.ele.android.exp.core.data.manager.ExpExplainManager;
import com.nd.ele.android.exp.core.data.manager.ExpPaperManager;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.core.utils.ExpBizUtil;
import com.nd.ele.android.exp.core.utils.SdpFontHelper;
import com.nd.ele.android.exp.data.model.QuestionTypeInfo;
import com.nd.hy.android.problem.core.model.answer.Answer;
import com.nd.hy.android.problem.core.model.quiz.Quiz;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

import java.util.List;

/**
 * 提供给webview调用的类
 *
 */
public class JsDataBridgeService implements JsDataBridgeApi {

    public static final String TAG = "JsDataBridgeService";
    /**
     * Both fields are assigned only in the constructor and read on every call; their state is
     * owned by the caller that passes them in.
     */
    private ProblemContext mProblemContext;
    private ExpCoreConfig mExpCoreConfig;

    public JsDataBridgeService(ProblemContext problemContext, ExpCoreConfig config) {
        ExpLog.d(TAG, "JsDataBridgeService create");
        mProblemContext = problemContext;
        mExpCoreConfig = config;
    }

    @JavascriptInterface
    @Override
    public String getQtiType() {
        return String.valueOf(mProblemContext.getProblemType());
    }

    @JavascriptInterface
    @Override
    public boolean showCompositeSeparate() {
        // The flag is inverted: isDismissCompositeSeparate returning true makes this return false.
        return !mExpCoreConfig.isDismissCompositeSeparate();
    }

    @JavascriptInterface
    @Override
    public String getQuizPositionIndicator(int position) {
        String result = null;
        // Gated by config; when the indicator is switched off the page gets null.
        if (mExpCoreConfig.isShowPositionIndicator()) {
            int quizIndex = mProblemContext.getQuizIndexByPosition(position);
            // Turns the zero-based index into a 1-based label: index 0 with 12 quizzes in total
            // gives "1/12".
            result = (quizIndex + 1) + "/" + mProblemContext.getQuizTotalCount();
        }
        return result;
    }

    @JavascriptInterface
    @Override
    public String getQuizJson(int position) {
        // Positions outside 0 to getCurrentQuizCount() minus 1 return null before any quiz lookup.
        if (position < 0 || position >= mProblemContext.getCurrentQuizCount()) {
            return null;
        }
        Quiz quiz = mProblemContext.getQuiz(position);
        if (quiz == null) {
            return null;
        }
        return quiz.getContent();
    }

    @JavascriptInterface
    @Override
    public String getQuizScoreJson(int position) {
        Quiz quiz = mProblemContext.getQuiz(position);

        // Both the quiz and its position go to ExpPaperManager, which builds the score text.
        return ExpPaperManager.getQuizScoreJson(quiz, position);
    }

    @JavascriptInterface
    @Override
    public boolean checkAutoChangePage(int position) {
        Quiz quiz = mProblemContext.getQuiz(position);
        // ExpBizUtil decides from the quiz at this position whether the page should advance on its
        // own.
        return ExpBizUtil.checkAutoChangePage(quiz);
    }

    @JavascriptInterface
    @Override
    public boolean isContainSequencingQuestion(int position) {

        Quiz quiz = mProblemContext.getQuiz(position);
        // type 204 is the sequencing question type
        QuestionTypeInfo questionTypeInfo = (QuestionTypeInfo) quiz.getSerialExpand("EXPAND_QT_INFO");
        // A match on the top-level quiz returns at once, without scanning sub-quizzes.
        if (questionTypeInfo != null && questionTypeInfo.getType() == 204) {
            return true;
        }

        List<Quiz> subQuizList = quiz.getSubQuizzes();
        // Any single sub-quiz of type 204 is enough, and the loop stops at the first match; a null
        // or empty list falls through to false.
        if (subQuizList != null && !subQuizList.isEmpty()) {
            for (Quiz subQuiz : subQuizList) {
                QuestionTypeInfo subQuestionInfo = (QuestionTypeInfo) subQuiz.getSerialExpand
                        ("EXPAND_QT_INFO");
                if (subQuestionInfo != null && subQuestionInfo.getType() == 204) {
                    return true;
                }
            }
        }
        return false;
    }

    @JavascriptInterface
    @Override
    public String getUserAnswerJson(int position) {
        if (position < 0 || position >= mProblemContext.getCurrentQuizCount()) {
            return null;
        }

        Answer userAnswer = mProblemContext.getUserAnswer(position);
        // A position with no recorded answer yields null for the page.
        if (userAnswer == null) {
            return null;
        }
        return userAnswer.getContentStr();
    }

    @JavascriptInterface
    @Override
    public String getExplainJson(int position) {
        // Explanation building is handed to ExpExplainManager together with the context, the
        // position and the config.
        return ExpExplainManager.getExplainJson(mProblemContext, position, mExpCoreConfig);
    }

    @JavascriptInterface
    @Override
    public String getCommentJson(int position) {
        // Comment lookup goes to ExpCommentManager with the context and position; the preview
        // service returns null here instead.
        return ExpCommentManager.getCommentJson(mProblemContext, position);
    }

    @JavascriptInterface
    @Override
    public String getLangCode() {
        return LanguageUtils.getLangCode();
    }

    @JavascriptInterface
    @Override
    public int getFontSizeDiff() {
        // The font offset is read from the global SdpFontHelper on each call.
        return SdpFontHelper.getQtiPlayerFontDiff();
    }

    @JavascriptInterface
    @Override
    public boolean isDismissBottomScrollArrowhead() {
        // Passes the config switch straight through to the page.
        return mExpCoreConfig.isDismissBottomScrollArrowhead();
    }

}
