/*
 * Loads the component's service hosts into EfvUrl. initUrl reads the component's config bean from
 * AppFactory and takes each host from it, keeping the built-in URL passed as default when a key is
 * absent or no bean exists. It then stores all four URLs in EfvUrl and only after that marks it
 * initialized. The component id can be set beforehand through setComponentId; the no-argument
 * initUrl uses COMPONENT_ID when none or an empty one was set.
 */
package com.nd.sdp.android.efv.utils;

import android.text.TextUtils;

import com.nd.sdp.android.efv.service.EfvUrl;
import com.nd.sdp.ele.android.video.common.m3u8.EleVideoHostHelper;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;

public class SdpConfigUtil {

    private static final String COMPONENT_ID = "com.nd.sdp.component.ele-fullscreen-video";
    private static final String RESOURCE_FORMAL_URL = "https://resource-gateway.example";
    private static final String RESOURCE_HOST = "elFullscreenVideo_resourceGateway";
    private static final String VIDEOKEY_HOST = "videokey_host";

    private static final String BIZ_COURSE_GATEWAY_FORMAL_URL = "https://course-gateway.example";
    private static final String BIZ_COURSE_GATEWAY_HOST = "bizCourseGateway_host";

    private static final String BIZ_COURSE_API_FORMAL_URL = "https://course-api.example";
    private static final String BIZ_COURSE_API_HOST = "bizCourseApi_host";

    private static final String ACTIVITY_FRAME_WEB_FORMAL_URL = "https://activity-frame-web.example";
    private static final String ACTIVITY_FRAME_WEB_HOST = "activityFrameWeb_host";

    /**
     * Null until setComponentId or the no-argument initUrl fills it.
     */
    private static String componentId;

    public static void setComponentId(String id) {
        componentId = id;
    }

    public static void initUrl() {
        checkComponentId();
        initUrl(componentId);
    }

    /**
     * The parameter shadows the static field, so this overload neither reads nor stores
     * componentId.
     */
    public static void initUrl(String componentId) {
        String resourceUrl = RESOURCE_FORMAL_URL;
        // The video key host has no built-in default: without a bean or with an empty property,
        // EleVideoHostHelper is not updated.
        String videoKeyUrl = null;
        String bizCourseGatewayUrl = BIZ_COURSE_GATEWAY_FORMAL_URL;
        String bizCourseApiUrl = BIZ_COURSE_API_FORMAL_URL;
        String activityFrameWebUrl = ACTIVITY_FRAME_WEB_FORMAL_URL;

        IConfigBean configBean = getServiceBean(componentId);
        if(configBean != null) {
            resourceUrl = configBean.getProperty(RESOURCE_HOST, RESOURCE_FORMAL_URL);
            videoKeyUrl = configBean.getProperty(VIDEOKEY_HOST, "");
            bizCourseGatewayUrl = configBean.getProperty(BIZ_COURSE_GATEWAY_HOST, BIZ_COURSE_GATEWAY_FORMAL_URL);
            bizCourseApiUrl = configBean.getProperty(BIZ_COURSE_API_HOST, BIZ_COURSE_API_FORMAL_URL);
            activityFrameWebUrl = configBean.getProperty(ACTIVITY_FRAME_WEB_HOST, ACTIVITY_FRAME_WEB_FORMAL_URL);
        }

        if(!TextUtils.isEmpty(videoKeyUrl)) {
            EleVideoHostHelper.INSTANCE.setVideoKeyHost(videoKeyUrl);
        }

        EfvUrl.INSTANCE.setResourceUrl(resourceUrl);
        EfvUrl.INSTANCE.setBizCourseGatewayUrl(bizCourseGatewayUrl);
        EfvUrl.INSTANCE.setBizCourseApiUrl(bizCourseApiUrl);
        EfvUrl.INSTANCE.setActivityFrameWebUrl(activityFrameWebUrl);

        // Marked last, so anything checking the init flag finds all four URLs already set.
        EfvUrl.INSTANCE.setHasInit();
    }

    private static IConfigBean getServiceBean(String id) {
        return AppFactory.instance().getConfigManager().getServiceBean(id);
    }

    private static void checkComponentId() {
        if (TextUtils.isEmpty(componentId)) {
            componentId = COMPONENT_ID;
        }
    }
}
