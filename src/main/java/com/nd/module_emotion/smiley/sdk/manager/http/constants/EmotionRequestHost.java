package com.nd.module_emotion.smiley.sdk.manager.http.constants;

/**
 * Request parameters of the emotion mall service.
 */
public interface EmotionRequestHost {
    String PLATFORM_ANDROID = "ANDROID";
}
