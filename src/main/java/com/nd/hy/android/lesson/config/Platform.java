package com.nd.hy.android.lesson.config;

/**
 * The environment's addresses the lesson reports to.
 */
public interface Platform {

    /**
     * @return where video play errors are logged
     */
    String getVideoErrorUploadUrl();
}
