/*
 * Receives the outcome of one translation call on a list of strings.
 */
package com.nd.sdp.translation;

import java.util.List;

/**
 * 多句翻译回调
 */
public interface IMulTranslationCallback {
    void onComplete(long startTime, List<String> resultStrList, int errorCode, String errorMsg);
}
