/*
 * Reports one string's translation as a result or an error code and message.
 */
package com.nd.sdp.translation;

/**
 * 翻译回调
 */
public interface ITranslationCallback {
    void onTranslateSuccess(long startTime, String result);

    void onTranslateFailed(long startTime, int code, String errorMsg);

}
