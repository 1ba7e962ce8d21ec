package com.nd.sdp.userinfoview.single.internal.view.types;

/**
 * 视图的无障碍朗读内容
 */
public interface IVision {
    String getVisionContent();

    void setVisionContent(String content);

    /**
     * @param modeAccessibility View 的 importantForAccessibility 取值
     */
    void setVisionAccessibility(int modeAccessibility);
}
