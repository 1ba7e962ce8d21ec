/*
 * Declares what a QTI web page can ask the app for: most methods take a page position and return
 * text or flags, and the rest return quiz type, language, font offset and layout switches.
 */
package com.nd.ele.android.exp.core.player.quiz.adapter.qti.js;

public interface JsDataBridgeApi {
    String getQtiType();

    String getQuizPositionIndicator(int position);

    String getQuizJson(int position);

    String getQuizScoreJson(int position);

    boolean checkAutoChangePage(int position);

    boolean isContainSequencingQuestion(int position);

    boolean showCompositeSeparate();

    String getUserAnswerJson(int position);

    String getExplainJson(int position);

    String getCommentJson(int position);

    String getLangCode();

    int getFontSizeDiff();

    boolean isDismissBottomScrollArrowhead();
}
