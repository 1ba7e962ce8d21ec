/*
 * Describes a translation service. It covers the language list, the origin and destination
 * languages and the auto-translate flag that saveConfig stores. It also offers single and batch
 * translate calls that report through callbacks, and a cancel that takes a start time.
 */
package com.nd.sdp.translation;

import java.util.List;

public interface ITranslator {
    String TRANSLATE_RESULT = "com.nd.sdp.component.translation.translate_result";

    void saveConfig();

    List<Language> getSupportLanguages();

    String getOrigin();

    void setOrigin(String origin);

    String getDestination();

    void setDestination(String destination);

    boolean getAutoTranslate();

    void setAutoTranslate(boolean isAutoTranslate);

    boolean componentValid();

    long translate(String targetStr, ITranslationCallback callback);

    long translate(List<String> targets, IMulTranslationCallback callbak);

    boolean cancel(long startTime);
}
