package com.nd.ele.android.exp.core.player.quiz.adapter.qti.js;

/**
 * Notifications the quiz webview sends to native code (added to the webview under the name
 * "JsNotifyApi").
 */
public interface JsNotifyApi {

    void onLoadQuizFinish(int position, boolean isSupportQuizType, boolean autoChangePage, String extraSettings, boolean expandUploadFileAllowable);

    void onUserAnswerChange(int position, String qtiAnswer, boolean autoAdvance, boolean submitAllowed);

    void printLocalLog(String log);

    void startCommentAudio(String audioUrl);

    void stopCommentAudio(String audioUrl);

    void getHint(String feedbackJson, String nextPage);
}
