/*
 * Holds the base URLs the course SDK uses for its backend services, in a single enum instance.
 * initUrl reads each host from the component's configuration bean, keeping a built-in default for
 * any missing bean or property. It also passes the video key host from the e-learning config
 * component to EleVideoHostHelper and marks the instance initialised. checkInit runs initUrl
 * lazily, and the setters let a caller override single URLs afterwards.
 */
package com.nd.sdp.android.coursev5.sdk.api;

import com.nd.sdp.ele.android.video.common.m3u8.EleVideoHostHelper;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;

/**
 * 新课程的自定义URL管理
 */
public enum CourseV5Url {
    INSTANCE;

    /** 课程组件Id */
    private static final String COMPONENT_ID = "com.nd.sdp.component.cect-course-v5";
    /**
     * Second configuration component, read only for the video key host.
     */
    private static final String ELE_CONFIG_COMPONENT_ID = "com.nd.sdp.component.elearning-configs";

    /**
     * Each FORMAL_URL constant is the default for one base URL, and the matching HOST constant is
     * the property key that can override it.
     */
    private static final String ACTIVITY_FRAME_WEB_FORMAL_URL = "https://activity-frame-web.example";
    private static final String ACTIVITY_FRAME_WEB_HOST = "activityFrameWeb_host";

    private static final String ACTIVITY_RESOURCE_WEB_FORMAL_URL = "https://resource-activity-web.example";
    private static final String ACTIVITY_RESOURCE_WEB_HOST = "activityResourceWeb_host";

    private static final String RESOURCE_PLAYER_GATEWAY_FORMAL_URL ="https://resource-player-gateway.example";
    private static final String RESOURCE_PLAYER_GATEWAY_HOST = "resourcePlayerGateway_host";

    private static final String RESOURCE_FORMAL_URL = "https://resource-gateway.example";
    private static final String RESOURCE_HOST ="elFullscreenVideo_resourceGateway";

    private static final String BIZ_COURSE_GATEWAY_FORMAL_URL = "https://course-gateway.example";
    private static final String BIZ_COURSE_GATEWAY_HOST = "bizCourseGateway_host";

    private static final String BIZ_COURSE_API_FORMAL_URL = "https://course-api.example";
    private static final String BIZ_COURSE_API_HOST = "bizCourseApi_host";

    private static final String ACTIVITY_FRAME_API_FORMAL_URL = "https://activity-frame-api.example";
    private static final String ACTIVITY_FRAME_API_HOST = "activityFrameApi_host";

    private static final String FRAME_API_SYNC_FORMAL_URL = "https://activity-frame-api-sync.example";
    private static final String FRAME_API_SYNC_HOST = "frameApiSync_host";

    /**
     * Unlike the other defaults, this one includes a path, so the CDN base is a full path prefix.
     */
    private static final String CDN_FORMAL_URL = "https://cdn.example/v0.1/static/prod_content_course5_s_g/s_course";
    private static final String CDN_STATIC_HOST = "cdn_host";

    /**
     * Property key read from the e-learning config component rather than from COMPONENT_ID.
     */
    private static final String VIDEOKEY_HOST = "ecourse_ndvideo-key";

    /**
     * Set only through setHasInit, which initUrl calls at its end; while it is false, checkInit
     * rebuilds every URL.
     */
    private boolean hasInit = false;

    /**
     * Each base URL stays null until initUrl or its setter assigns it.
     */
    private String activityFrameWebUrl;
    private String activityResUrl;
    private String resGateWayUrl;
    private String bizCourseGatewayUrl;
    private String bizCourseApiUrl;
    private String activityFrameApiUrl;
    private String frameSyncApi;
    private String resourceUrl;
    private String cdnUrl;

    public void setCdnUrl(String cdnUrl) {
        this.cdnUrl = cdnUrl;
    }

    public String getCdnUrl() {
        return cdnUrl;
    }

    public String getActivityFrameWebUrl() {
        return activityFrameWebUrl;
    }

    public String getActivityResUrl() {
        return activityResUrl;
    }

    public String getResGateWayUrl() {
        return resGateWayUrl;
    }

    public void setActivityFrameWebUrl(String activityFrameWebUrl) {
        this.activityFrameWebUrl = activityFrameWebUrl;
    }

    public void setActivityResUrl(String activityResUrl) {
        this.activityResUrl = activityResUrl;
    }

    public void setResGateWayUrl(String resGateWayUrl) {
        this.resGateWayUrl = resGateWayUrl;
    }

    public void setBizCourseApiUrl(String bizCourseApiUrl) {
        this.bizCourseApiUrl = bizCourseApiUrl;
    }

    public String getBizCourseApiUrl() {
        return bizCourseApiUrl;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public String getBizCourseGatewayUrl() {
        return bizCourseGatewayUrl;
    }

    public void setBizCourseGatewayUrl(String bizCourseGatewayUrl) {
        this.bizCourseGatewayUrl = bizCourseGatewayUrl;
    }

    public String getActivityFrameApiUrl() {
        return activityFrameApiUrl;
    }

    public void setActivityFrameApiUrl(String activityFrameApiUrl) {
        this.activityFrameApiUrl = activityFrameApiUrl;
    }

    public String getFrameSyncApi() {
        return frameSyncApi;
    }

    public void setFrameSyncApi(String frameSyncApi) {
        this.frameSyncApi = frameSyncApi;
    }

    /**
     * Passing false makes the next checkInit re-read all configuration, replacing any URLs set
     * through the setters.
     */
    public void setHasInit(boolean hasInit) {
        this.hasInit = hasInit;
    }

    /**
     * Call this before reading a URL; the getters never trigger initialisation themselves.
     */
    public void checkInit() {
        if (!hasInit) {
            initUrl();
        }
    }

    /**
     * 初始化各项配置
     */
    public void initUrl() {
        initUrl(COMPONENT_ID);
    }

    /**
     * 初始化相关的 url
     */
    public void initUrl(String componentId) {
        // Starts from the built-in defaults, so every field is written even when the component has
        // no config bean.
        String activityFrameWebUrl = ACTIVITY_FRAME_WEB_FORMAL_URL;
        String activityFrameApiUrl = ACTIVITY_FRAME_API_FORMAL_URL;
        String activityResUrl = ACTIVITY_RESOURCE_WEB_FORMAL_URL;
        String resGateWayUrl = RESOURCE_PLAYER_GATEWAY_FORMAL_URL;
        String resourceUrl = RESOURCE_FORMAL_URL;
        String bizCourseGatewayUrl = BIZ_COURSE_GATEWAY_FORMAL_URL;
        String bizCourseApiUrl = BIZ_COURSE_API_FORMAL_URL;
        String frameApiSync = FRAME_API_SYNC_FORMAL_URL;
        String cdnUrl = CDN_FORMAL_URL;
        IConfigBean configBean = getServiceBean(componentId);
        if (configBean != null) {
            // Each getProperty call passes the same default again, so an absent property keeps the
            // built-in URL.
            activityFrameWebUrl = configBean.getProperty(ACTIVITY_FRAME_WEB_HOST, ACTIVITY_FRAME_WEB_FORMAL_URL);
            activityFrameApiUrl = configBean.getProperty(ACTIVITY_FRAME_API_HOST, ACTIVITY_FRAME_API_FORMAL_URL);
            activityResUrl = configBean.getProperty(ACTIVITY_RESOURCE_WEB_HOST, ACTIVITY_RESOURCE_WEB_FORMAL_URL);
            resGateWayUrl = configBean.getProperty(RESOURCE_PLAYER_GATEWAY_HOST, RESOURCE_PLAYER_GATEWAY_FORMAL_URL);
            resourceUrl = configBean.getProperty(RESOURCE_HOST, RESOURCE_FORMAL_URL);
            bizCourseGatewayUrl = configBean.getProperty(BIZ_COURSE_GATEWAY_HOST, BIZ_COURSE_GATEWAY_FORMAL_URL);
            bizCourseApiUrl = configBean.getProperty(BIZ_COURSE_API_HOST, BIZ_COURSE_API_FORMAL_URL);
            frameApiSync = configBean.getProperty(FRAME_API_SYNC_HOST, FRAME_API_SYNC_FORMAL_URL);
            cdnUrl = configBean.getProperty(CDN_STATIC_HOST, CDN_FORMAL_URL);
        }

        IConfigBean elearningConfigBean = getServiceBean(ELE_CONFIG_COMPONENT_ID);
        // The video key host is updated only when the e-learning config bean exists; otherwise
        // EleVideoHostHelper is left as it was.
        if (elearningConfigBean != null) {
            String eleHost = elearningConfigBean.getProperty(VIDEOKEY_HOST, "");
            EleVideoHostHelper.INSTANCE.setVideoKeyHost(eleHost);
        }

        // Writes through INSTANCE, which is this same object because the enum has one constant;
        // any URL set earlier through a setter is replaced.
        INSTANCE.setActivityFrameWebUrl(activityFrameWebUrl);
        INSTANCE.setActivityResUrl(activityResUrl);
        INSTANCE.setResGateWayUrl(resGateWayUrl);
        INSTANCE.setResourceUrl(resourceUrl);
        INSTANCE.setBizCourseGatewayUrl(bizCourseGatewayUrl);
        INSTANCE.setBizCourseApiUrl(bizCourseApiUrl);
        INSTANCE.setActivityFrameApiUrl(activityFrameApiUrl);
        INSTANCE.setFrameSyncApi(frameApiSync);
        INSTANCE.setCdnUrl(cdnUrl);
        // Marked only after all URLs are assigned, so later checkInit calls skip initialisation.
        setHasInit(true);
    }


    private static IConfigBean getServiceBean(String componentId) {
        return AppFactory.instance().getConfigManager().getServiceBean(componentId);
    }
}
