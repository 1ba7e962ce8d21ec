/*
 * Enum singleton holding the base URLs of the course services, which ServiceManager reads when it
 * builds each client. The URL fields are plain values assigned through the setters. initUrl runs
 * the SdpConfigUtil setup only while hasInit is false and then sets the flag, so repeated calls do
 * nothing until setHasInit(false) clears it.
 */
package com.nd.hy.android.platform.course.core.service;

import com.nd.hy.android.platform.course.core.utils.SdpConfigUtil;

public enum EleCourseUrl {

    INSTANCE;

    /**
     * 平台基础URL
     */
    private String baseUrl;
    /**
     * Each URL field stays null until its setter assigns it; ServiceManager passes whatever value
     * is present at first use to its builder.
     */
    private String staticCdnUrl;
    private String noteUrl;
    private String playErrorUrl;
    private String auxoApiUrl;
    private String timerUrl;
    private String userDataUrl;
    private String resourceGatewayUrl;
    /**
     * Guard shared by both initUrl overloads; because it has a public setter, it can also be
     * forced true to skip the setup or false to rerun it.
     */
    private boolean hasInit = false;

    /**
     * Share DOC icon
     */
    public String shareDocUrl = "http://cdn.example/v0.1/static/edu_exam/e_course_icon_share_doc.png";

    public void setStaticCdnUrl(String staticCdnUrl) {
        this.staticCdnUrl = staticCdnUrl;
    }

    public String getStaticCdnUrl() {
        return staticCdnUrl;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getNoteUrl() {
        return noteUrl;
    }

    public void setNoteUrl(String noteUrl) {
        this.noteUrl = noteUrl;
    }

    public String getPlayErrorUrl() {
        return playErrorUrl;
    }

    public void setPlayErrorUrl(String playErrorUrl) {
        this.playErrorUrl = playErrorUrl;
    }

    public String getAuxoApiUrl() {
        return auxoApiUrl;
    }

    public void setAuxoApiUrl(String auxoApiUrl) {
        this.auxoApiUrl = auxoApiUrl;
    }

    public String getTimerUrl() {
        return timerUrl;
    }

    public void setTimerUrl(String timerUrl) {
        this.timerUrl = timerUrl;
    }

    public boolean isHasInit() {
        return hasInit;
    }

    public String getUserDataUrl() {
        return userDataUrl;
    }

    public void setUserDataUrl(String userDataUrl) {
        this.userDataUrl = userDataUrl;
    }

    public void setHasInit(boolean hasInit) {
        this.hasInit = hasInit;
    }

    public String getResourceGatewayUrl() {
        return resourceGatewayUrl;
    }

    public void setResourceGatewayUrl(String resourceGatewayUrl) {
        this.resourceGatewayUrl = resourceGatewayUrl;
    }

    /**
     * Only the first call to either overload reaches SdpConfigUtil, so a studyDocUrl passed after
     * the no-argument form has run is ignored.
     */
    public void initUrl(String studyDocUrl) {
        if (!hasInit) {
            SdpConfigUtil.initUrl(studyDocUrl);
            hasInit = true;
        }
    }

    public void initUrl() {
        if (!hasInit) {
            SdpConfigUtil.initUrl();
            hasInit = true;
        }
    }
}
