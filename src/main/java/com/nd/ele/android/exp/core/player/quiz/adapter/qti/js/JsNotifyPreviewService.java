/*
 * Receives the page's event callbacks in preview mode and acts on none of them. onLoadQuizFinish
 * only logs the position, and every other callback has an empty body, so preview runs no answer,
 * audio or hint handling.
 */
package com.nd.ele.android.exp.core.player.quiz.adapter.qti.js;

import android.webkit.JavascriptInterface;

import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

public class JsNotifyPreviewService implements JsNotifyApi {

    public static final String TAG = "JsNotifyPreviewService";
    private ProblemContext mProblemContext;

    public JsNotifyPreviewService(ProblemContext problemContext) {
        ExpLog.d(TAG, "JsNotifyPreviewService create");
        mProblemContext = problemContext;
    }


    @JavascriptInterface
    @Override
    public void onLoadQuizFinish(int position, boolean quizLoadSuccess, boolean isAllEssay, String quizTypeJson, boolean isFill) {
        // Only the position is logged; the success flag, the essay and fill flags and the type
        // text are dropped.
        ExpLog.d(TAG + "#onLoadQuizFinish()", "position=" + position);
    }

    @JavascriptInterface
    @Override
    public void startCommentAudio(String cmtId) {

    }

    @JavascriptInterface
    @Override
    public void stopCommentAudio(String cmtId) {

    }

    @JavascriptInterface
    @Override
    public void onUserAnswerChange(int position, String quizId, boolean isCorrect, boolean sequence) {

    }

    @Override
    public void getHint(String currentPosition, String args) {

    }

    @JavascriptInterface
    @Override
    public void printLocalLog(String message) {

    }
}
