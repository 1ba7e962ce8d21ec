/*
 * Carries the result of OnlineExamStatusUtil.get: display text, an optional tip and whether a tap
 * should be handled. A new instance has null text and tip and enableResponse set to false, and
 * callers that return it early rely on these defaults.
 */
package com.nd.ele.android.exp.period.common.model;

/**
 * 考试状态实体
 */

public class OnlineExamStatusWrapper {
    /**
     * 是否能响应点击
     */
    private boolean enableResponse;
    private String content;
    private String tip;

    public boolean isEnableResponse() {
        return enableResponse;
    }

    public String getContent() {
        return content;
    }


    public String getTip() {
        return tip;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEnableResponse(boolean enableResponse) {
        this.enableResponse = enableResponse;
    }


    public void setTip(String tip) {
        this.tip = tip;
    }

}
