/*
 * Reads server hosts from app configuration and pushes them into the shared URL holders used by
 * the course code, for EleCourseUrl, ECourseUrl, the video key helper and NoteUtil. initUrl must
 * run before those holders are read, since it is the only place shown that fills them. Most hosts
 * come from EleConfigPropertyUtils under one channel key and fall back to a built-in default when
 * empty. The user-data and resource-gateway hosts come from service config beans instead and are
 * set only when that bean exists.
 */
package com.nd.hy.android.platform.course.core.utils;

import android.text.TextUtils;

import com.nd.hy.android.elearning.course.data.utils.ECourseUrl;
import com.nd.hy.android.frame.utils.EleConfigPropertyUtils;
import com.nd.hy.android.platform.course.core.base.LazyLoad;
import com.nd.hy.android.platform.course.core.service.EleCourseUrl;
import com.nd.hy.android.platform.course.core.views.common.NoteUtil;
import com.nd.sdp.ele.android.video.common.m3u8.EleVideoHostHelper;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;

public class SdpConfigUtil {

    public static final String FORMAL_RESOURCE_GATEWAY = "https://resource-gateway.example";
    private static final String USER_DATA_FORMAL_URL = "https://userdata-service.example";
    private static final String ELE_CONFIG_COMPONENT_ID = "com.nd.sdp.component.elearning-configs";
    private static final String DEFAULT_URL_HOST = "http://course-gateway.example";
    private static final String DEFAULT_BIZ_DATA_HOST = "http://course-biz.example";
    private static final String DEFAULT_PLAY_ERROE_HOST = "http://play-log.example/v1/log/play/error";
    private static final String DEFAULT_STATIC_CDN_HOST = "http://static-cdn.example/v0.1/static/qa_content_course_s_g";
    private static final String DEFAULT_VIDEO_KEY_HOST = "http://video-key.example";
    private static final String DEFAULT_TIMER_HOST = "https://timer.example";

    private static final String USER_DATA_HOST = "userdata_host";
    public static final String RESOURCE_GATEWAY_HOST_KEY = "ecourse_resource_gateway_host";
    /**
     * Channel name passed with every host key below; it reuses the default component key from
     * LazyLoad.
     */
    public static final String KEY_E_COURSE_CHANNEL_NAME = LazyLoad.DEFAULT_COMPONENT_KEY;
    public static final String KEY_E_COURSE_BASE_HOST = "host";
    public static final String KEY_E_COURSE_BIZ_DATA_HOST = "biz_data_host";
    public static final String KEY_E_COURSE_NDVIDEO_HOST = "ndvideo-key";
    public static final String KEY_E_COURSE_PLAY_ERROR_HOST = "play_error";
    public static final String KEY_E_COURSE_STATIC_CDN = "static_cdn";
    public static final String KEY_E_COURSE_TIMER_HOST = "timer_host";
    public static final String KEY_E_COURSE_CALENDAR_HOST = "calendar_host";
    public static final String KEY_E_COURSE_WEB_HOST = "web_host";
    public static final String KEY_E_COURSE_WEB_EXAM_HOST = "web_exam_host";
    private static final String E_COURSE_COMPONENT_ID = "com.nd.sdp.component.elearning-course";

    /**
     * Uses the course component id, so the hosts are read from that component's configuration.
     */
    public static void initUrl() {
        initUrl(E_COURSE_COMPONENT_ID);
    }

    /**
     * Each block reads one key and writes one setter, so adding a host means adding a key
     * constant, a default if wanted, and a block here.
     */
    public static void initUrl(String componentId) {
        String hostServer;
        // userData
        IConfigBean eleConfigService = getServiceBean(ELE_CONFIG_COMPONENT_ID);
        if (null != eleConfigService) {
            hostServer = eleConfigService.getProperty(USER_DATA_HOST, USER_DATA_FORMAL_URL);
            EleCourseUrl.INSTANCE.setUserDataUrl(hostServer);
        }

        //base url
        hostServer = EleConfigPropertyUtils.getServerHost(componentId,
                KEY_E_COURSE_CHANNEL_NAME,
                KEY_E_COURSE_BASE_HOST);
        // Both null and empty values fall back to the default, because TextUtils.isEmpty treats
        // them alike.
        if (TextUtils.isEmpty(hostServer)) {
            hostServer = DEFAULT_URL_HOST;
        }
        EleCourseUrl.INSTANCE.setBaseUrl(hostServer);

        //static cdn
        hostServer = EleConfigPropertyUtils.getServerHost(componentId,
                KEY_E_COURSE_CHANNEL_NAME,
                KEY_E_COURSE_STATIC_CDN);
        if (TextUtils.isEmpty(hostServer)) {
            hostServer = DEFAULT_STATIC_CDN_HOST;
        }
        EleCourseUrl.INSTANCE.setStaticCdnUrl(hostServer);

        // biz_data
        hostServer = EleConfigPropertyUtils.getServerHost(componentId,
                KEY_E_COURSE_CHANNEL_NAME,
                KEY_E_COURSE_BIZ_DATA_HOST);
        if (TextUtils.isEmpty(hostServer)) {
            hostServer = DEFAULT_BIZ_DATA_HOST;
        }
        EleCourseUrl.INSTANCE.setAuxoApiUrl(hostServer);
        // The same biz-data host also serves as the note host, so both always agree.
        NoteUtil.setBizUrlHost(hostServer);

        // error log
        hostServer = EleConfigPropertyUtils.getServerHost(componentId,
                KEY_E_COURSE_CHANNEL_NAME,
                KEY_E_COURSE_PLAY_ERROR_HOST);
        if (TextUtils.isEmpty(hostServer)) {
            hostServer = DEFAULT_PLAY_ERROE_HOST;
        }
        EleCourseUrl.INSTANCE.setPlayErrorUrl(hostServer);

        //ndvideo key
        hostServer = EleConfigPropertyUtils.getServerHost(componentId,
                KEY_E_COURSE_CHANNEL_NAME,
                KEY_E_COURSE_NDVIDEO_HOST);
        if (TextUtils.isEmpty(hostServer)) {
            hostServer = DEFAULT_VIDEO_KEY_HOST;
        }
        EleVideoHostHelper.INSTANCE.setVideoKeyHost(hostServer);

        //timer host
        hostServer = EleConfigPropertyUtils.getServerHost(componentId,
                KEY_E_COURSE_CHANNEL_NAME,
                KEY_E_COURSE_TIMER_HOST);
        if (TextUtils.isEmpty(hostServer)) {
            hostServer = DEFAULT_TIMER_HOST;
        }
        EleCourseUrl.INSTANCE.setTimerUrl(hostServer);

        //e calendar url
        ECourseUrl.setCalendarHost(EleConfigPropertyUtils.getServerHost(componentId,
                KEY_E_COURSE_CHANNEL_NAME,
                KEY_E_COURSE_CALENDAR_HOST));

        //web url
        ECourseUrl.setWebHost(EleConfigPropertyUtils.getServerHost(componentId,
                KEY_E_COURSE_CHANNEL_NAME,
                KEY_E_COURSE_WEB_HOST));

        //web exam url
        ECourseUrl.setWebExamHost(EleConfigPropertyUtils.getServerHost(componentId,
                KEY_E_COURSE_CHANNEL_NAME,
                KEY_E_COURSE_WEB_EXAM_HOST));

        // resource gateway host
        IConfigBean configBean = getServiceBean(componentId);
        if (configBean != null) {
            // When the bean exists but lacks the key, the public FORMAL_RESOURCE_GATEWAY constant
            // is used.
            hostServer = configBean.getProperty(RESOURCE_GATEWAY_HOST_KEY, FORMAL_RESOURCE_GATEWAY);
            EleCourseUrl.INSTANCE.setResourceGatewayUrl(hostServer);

            hostServer = configBean.getProperty("ecourse_share_doc_icon_host", "");
            // The share-doc icon host replaces the current shareDocUrl only when configured and
            // non-empty; otherwise the existing value is kept.
            if (!TextUtils.isEmpty(hostServer)) {
                EleCourseUrl.INSTANCE.shareDocUrl = hostServer;
            }
        }
    }

    private static IConfigBean getComponentBean(String componetId) {
        return AppFactory.instance().getConfigManager().getComponentConfigBean(componetId);
    }

    private static IConfigBean getServiceBean(String serviceId) {
        return AppFactory.instance().getConfigManager().getServiceBean(serviceId);
    }
}
