/*
 * Deprecated table that gives each environment a fixed gateway base URL; EleEvaluationConfig reads
 * it when no configured host is found.
 */
package com.nd.hy.android.ele.evaluation.config;

/**
 * ele-evaluation SDK 平台枚举
 */
@Deprecated
public enum EleEvaluationPlatform {
    TEST("http://assist-gw.debug.example"),
    DEV("http://assist-gw.dev.example"),
    PRE_FORMAL("http://assist-gw.beta.example"),
    FORMAL("http://assist-gw.sdp.example");

    private String baseUrl;

    private EleEvaluationPlatform(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getBaseUrl() {
        return baseUrl;
    }
}
