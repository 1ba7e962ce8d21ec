/*
 * Enum singleton holding the base URLs that ServiceManager builds its Retrofit services against.
 * Each getter returns the value set through its setter. When no value is set or it is empty, the
 * getter fetches a default host from SdpConfigUtil and caches it.
 */
package com.nd.sdp.android.ele.study.plan.player.service;

import android.text.TextUtils;

import com.nd.sdp.android.ele.study.plan.player.utils.SdpConfigUtil;

public enum EleSppUrl {
    INSTANCE;

    private boolean hasInit=false;

    private String resourceUrl;

    /**
     * The first call with no value stores the gateway host, so later changes in the config are not
     * picked up.
     */
    public String getResourceUrl() {
        if (TextUtils.isEmpty(resourceUrl)) {
            resourceUrl = SdpConfigUtil.getGatewayHost();
        }
        return resourceUrl;
    }

    /**
     * Setting null or "" makes the next getter call fall back to the configured host again.
     * ServiceManager reads a URL only when it first builds that API, so a later setter call does
     * not move an API that is already built.
     */
    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }


    private String progressUrl;


    public String getProgressUrl() {
        if (TextUtils.isEmpty(progressUrl)) {
            progressUrl = SdpConfigUtil.getProgressHost();
        }
        return progressUrl;
    }


    public void setProgressUrl(String progressUrl) {
        this.progressUrl = progressUrl;
    }


    private String activityUrl;


    public String getActivityUrl() {
        if (TextUtils.isEmpty(activityUrl)) {
            // The default comes from getResplayHost. getActivityHost backs getLearningActivityUrl
            // instead.
            activityUrl = SdpConfigUtil.getResplayHost();
        }
        return activityUrl;
    }

    public void setActivityUrl(String activityUrl) {
        this.activityUrl = activityUrl;
    }


    private String learningActivityUrl;


    public void setLearningActivityUrl(String learningActivityUrl) {
        this.learningActivityUrl = learningActivityUrl;
    }


    public String getLearningActivityUrl() {
        if (TextUtils.isEmpty(learningActivityUrl)) {
            learningActivityUrl = SdpConfigUtil.getActivityHost();
        }
        return learningActivityUrl;
    }

    private String progress2Url;


    public String getProgress2Url() {
        if (TextUtils.isEmpty(progress2Url)) {
            progress2Url = SdpConfigUtil.getProgress2Host();
        }
        return progress2Url;
    }

    public void setProgress2Url(String progress2Url) {
        this.progress2Url = progress2Url;
    }


    public void checkHasInit(){
    }

    public void setHasInit() {
        hasInit = true;
    }
}
