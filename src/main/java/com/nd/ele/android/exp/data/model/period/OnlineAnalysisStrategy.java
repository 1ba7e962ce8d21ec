/*
 * Holds a single Jackson-bound flag, can_analysis, which is false when the key is absent.
 */
package com.nd.ele.android.exp.data.model.period;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 在线测试解析策略
 */

public class OnlineAnalysisStrategy {
    /**
     * 是否可以解析（是否设有解析）
     */
    @JsonProperty("can_analysis")
    private boolean canAnalysis;

    public boolean isCanAnalysis() {
        return canAnalysis;
    }
}
