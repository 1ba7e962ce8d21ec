/*
 * Resolves the three base URLs used to build the activity-frame, activity-resource and
 * resource-gateway HTTP APIs. On first use, checkInit calls initUrl, which reads the component's
 * service config bean and passes each built-in formal URL as the fallback to getProperty. The
 * results are then stored on the single enum instance. Getters return null until initUrl or a
 * setter has run. setHasInit(false) makes the next checkInit read the config again.
 */
package com.nd.sdp.android.activityframe.sdk.api;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;

/**
 * A single-constant enum, so INSTANCE is the only object and holds the shared URL state.
 */
public enum ActivityFrameUrl {
    INSTANCE;

    /**
     * The config bean is looked up under this component id, not under this SDK's package.
     */
    private static final String COMPONENT_ID = "com.nd.sdp.component.ele-fullscreen-video";

    private static final String RESOURCE_PLAYER_GATEWAY_HOST = "resourcePlayerGateway_host";
    private static final String RESOURCE_PLAYER_GATEWAY_FORMAL_URL = "https://resource-player-gateway.example";
    private static final String ACTIVITY_RESOURCE_WEB_HOST = "activityResourceWeb_host";
    private static final String ACTIVITY_RESOURCE_WEB_FORMAL_URL = "https://resource-activity-web.example";
    private static final String ACTIVITY_FRAME_WEB_HOST = "activityFrameWeb_host";
    private static final String ACTIVITY_FRAME_WEB_FORMAL_URL = "https://activity-frame-web.example";

    /**
     * Starts false, so the first checkInit always triggers initUrl.
     */
    private boolean hasInit = false;

    private String activityFrameUrl;
    private String activityResUrl;
    private String resGateWayUrl;

    public String getActivityFrameUrl() {
        return activityFrameUrl;
    }

    public String getActivityResUrl() {
        return activityResUrl;
    }

    public String getResGateWayUrl() {
        return resGateWayUrl;
    }

    public void setActivityFrameUrl(String uri) {
        this.activityFrameUrl = uri;
    }

    public void setActivityResUrl(String uri) {
        this.activityResUrl = uri;
    }

    public void setResGateWayUrl(String uri) {
        this.resGateWayUrl = uri;
    }

    public void setHasInit(boolean hasInit) {
        this.hasInit = hasInit;
    }

    /**
     * Runs initUrl only while hasInit is false, so repeated calls read the config once.
     */
    public void checkInit() {
        if (!hasInit) {
            initUrl();
        }
    }

    public void initUrl() {
        IConfigBean bean = getServiceBean(COMPONENT_ID);
        String defaultResGateWayUrl = RESOURCE_PLAYER_GATEWAY_FORMAL_URL;
        String defaultActivityResUrl = ACTIVITY_RESOURCE_WEB_FORMAL_URL;
        String defaultActivityFrameUrl = ACTIVITY_FRAME_WEB_FORMAL_URL;
        // With no bean for COMPONENT_ID, all three URLs stay at their formal defaults.
        if (bean != null) {
            defaultActivityFrameUrl = bean.getProperty(ACTIVITY_FRAME_WEB_HOST, ACTIVITY_FRAME_WEB_FORMAL_URL);
            defaultActivityResUrl = bean.getProperty(ACTIVITY_RESOURCE_WEB_HOST, ACTIVITY_RESOURCE_WEB_FORMAL_URL);
            defaultResGateWayUrl = bean.getProperty(RESOURCE_PLAYER_GATEWAY_HOST, RESOURCE_PLAYER_GATEWAY_FORMAL_URL);
        }

        // Writing through INSTANCE is the same as writing to this, because the enum has only one
        // constant.
        ActivityFrameUrl.INSTANCE.setActivityFrameUrl(defaultActivityFrameUrl);
        ActivityFrameUrl.INSTANCE.setActivityResUrl(defaultActivityResUrl);
        ActivityFrameUrl.INSTANCE.setResGateWayUrl(defaultResGateWayUrl);
        // The flag is set last, after all three URLs are assigned.
        setHasInit(true);
    }

    private static IConfigBean getServiceBean(String id) {
        return AppFactory.instance().getConfigManager().getServiceBean(id);
    }
}
