/*
 * Answers the web page's data requests in preview mode by reading quiz, answer and position data
 * from a shared ProblemContext and display switches from ExpCoreConfig. Every method is annotated
 * for JavaScript, so the page calls them directly and each reads the context at call time with
 * nothing cached here. Score and comment requests return null and composite separation is reported
 * as off, while quiz content, user answers and explanations come through the same way as in the
 * full service.
 */
package com.nd.ele.android.exp.core.player.quiz.adapter.qti.js;

import android.webkit.JavascriptInterface;

import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.core.common.utils.LanguageUtils;
import com.nd.ele.android.exp.core.data.manager.ExpExplainManager;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.core.utils.ExpBizUtil;
import com.nd.ele.android.exp.core.utils.SdpFontHelper;
import com.nd.ele.android.exp.data.model.QuestionTypeInfo;
import com.nd.hy.android.problem.core.model.answer.Answer;
import com.nd.hy.android.problem.core.model.quiz.Quiz;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

import java.util.List;

public class JsDataBridgePreviewService implements JsDataBridgeApi {

    public static final String TAG = "JsDataBridgePreviewService";
    /**
     * Shared problem state given at construction; quiz, answer and position lookups all
     * dereference it, so it must be non-null before the page calls in.
     */
    private ProblemContext mProblemContext;
    private ExpCoreConfig mExpCoreConfig;

    public JsDataBridgePreviewService(ProblemContext problemContext, ExpCoreConfig config) {
        ExpLog.d(TAG, "JsDataBridgePreviewService create");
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
    public String getQuizPositionIndicator(int position) {
        String result = null;
        // With the indicator switched off in config the page receives null, not an empty string.
        if (mExpCoreConfig.isShowPositionIndicator()) {
            int quizIndex = mProblemContext.getQuizIndexByPosition(position);
            // The index is zero-based, so a position that maps to quiz index 2 with 10 quizzes in
            // total yields "3/10".
            result = (quizIndex + 1) + "/" + mProblemContext.getQuizTotalCount();
        }
        return result;
    }

    @JavascriptInterface
    @Override
    public String getQuizJson(int position) {
        // Positions outside 0 to getCurrentQuizCount() minus 1 return null before getQuiz is
        // reached; with a count of 5, only 0 through 4 get content.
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
        // Preview supplies no score data to the page.
        return null;
    }

    @JavascriptInterface
    @Override
    public boolean checkAutoChangePage(int position) {
        Quiz quiz = mProblemContext.getQuiz(position);
        // ExpBizUtil decides from the quiz at this position whether the page should move on by
        // itself.
        return ExpBizUtil.checkAutoChangePage(quiz);
    }

    @JavascriptInterface
    @Override
    public boolean isContainSequencingQuestion(int position) {
        Quiz quiz = mProblemContext.getQuiz(position);
        // type 204 is the sequencing question type
        QuestionTypeInfo questionTypeInfo = (QuestionTypeInfo) quiz.getSerialExpand("EXPAND_QT_INFO");
        // The top-level quiz is checked first, so a match returns without looking at its
        // sub-quizzes.
        if (questionTypeInfo != null && questionTypeInfo.getType() == 204) {
            return true;
        }

        // For a composite quiz, one sub-quiz of the sequencing type is enough to mark the whole
        // position; a null or empty sub-quiz list falls through to false.
        List<Quiz> subQuizList = quiz.getSubQuizzes();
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
    public boolean showCompositeSeparate() {
        // Preview reports composite sub-quizzes as not separated whatever ExpCoreConfig says.
        return false;
    }

    @JavascriptInterface
    @Override
    public String getUserAnswerJson(int position) {
        // Same range check as getQuizJson, so an out-of-range position never reaches
        // getUserAnswer.
        if (position < 0 || position >= mProblemContext.getCurrentQuizCount()) {
            return null;
        }

        Answer userAnswer = mProblemContext.getUserAnswer(position);
        // A position with no recorded answer gives null rather than an empty answer string.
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
        // Preview supplies no comments to the page.
        return null;
    }

    @JavascriptInterface
    @Override
    public String getLangCode() {
        return LanguageUtils.getLangCode();
    }

    @JavascriptInterface
    @Override
    public int getFontSizeDiff() {
        // The font offset comes from the global SdpFontHelper, not from this instance's config.
        return SdpFontHelper.getQtiPlayerFontDiff();
    }

    @JavascriptInterface
    @Override
    public boolean isDismissBottomScrollArrowhead() {
        return mExpCoreConfig.isDismissBottomScrollArrowhead();
    }

}
