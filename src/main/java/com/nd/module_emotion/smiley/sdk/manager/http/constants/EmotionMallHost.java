package com.nd.module_emotion.smiley.sdk.manager.http.constants;

/**
 * Base url of the emotion mall service.
 */
public interface EmotionMallHost {

    String getBaseUrl();
}
