package com.nd.setting.module.setting.event.entity;

/**
 *设置项返回结果信息
 */
public class EventResultInfo {
    /**
     * Both texts start as null and stay null until set. This holder does no validation or
     * defaulting.
     */
    private String badgeText;
    private String statusText;

    /**
     * 返回提示文字
     * @return String
     */
    public String getBadgeText() {
        return badgeText;
    }

    /**
     * 返回状态文字
     * @return String
     */
    public String getStatusText() {
        return statusText;
    }

    /**
     * 设置提示文字
     * @param badgeText
     */
    public void setBadgeText(String badgeText) {
        this.badgeText = badgeText;
    }

    /**
     * 设置状态文字
     * @param statusText
     */
    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }
}
