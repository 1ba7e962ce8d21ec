/*
 * Builds URLs for the course's H5 pages and for the appraisal component. The H5 URLs start from
 * EfvUrl's activity-frame web base, which SdpConfigUtil.initUrl sets, and put the set instance id,
 * app id and app language as query parameters inside the hash fragment. The play and
 * continue-study URLs are then signed by appending a __mac that H5AuthUtil computes over the whole
 * string.
 */
package com.nd.sdp.android.efv.utils;

import android.net.Uri;

import com.nd.hy.ele.common.widget.util.H5AuthUtil;
import com.nd.hy.ele.common.widget.util.LanguageUtil;
import com.nd.hy.ele.common.widget.util.SdpUtil;
import com.nd.sdp.android.efv.service.EfvUrl;

public class CourseUrlUtil {
    private static final String QUES = "?";
    private static final String AND = "&";
    private static final String APP_ID = "sdp-app-id=";
    private static final String SET_INSTANCE_ID = "aSetInstId=";
    private static final String LANG = "lang=";
    private static final String NODE_ID = "playNodeId=";

    /**
     * Ids are appended without URL encoding, so they must not contain reserved characters such as
     * '&' or '#'.
     */
    public static String getCatalogUrl(String instanceId) {
        StringBuilder url = new StringBuilder(EfvUrl.INSTANCE.getActivityFrameWebUrl() + "/ele-activity-frame-web/h5.html#/chapter")
                .append(QUES)
                .append(SET_INSTANCE_ID)
                .append(instanceId)
                .append(AND)
                .append(APP_ID)
                .append(SdpUtil.getAppId())
                .append(AND)
                .append(LANG)
                .append(LanguageUtil.getAppLang());
        return url.toString();
    }

    public static String getAppraiseUrl(String coursewareId, String courseName) {
        // Only the course name goes through Uri.encode, since free text may hold spaces or '&';
        // the courseware id is inserted raw.
        return "cmp://com.nd.sdp.component.elearning-appraise-pro/stars" + "?biz_code=course&object_id=" + coursewareId + "&object_name=" + Uri.encode(courseName) + "&is_indicator=true";
    }

    public static String getResPlayUrl(String instanceId, String nodeId) {
        StringBuilder url = new StringBuilder(EfvUrl.INSTANCE.getActivityFrameWebUrl() + "/ele-activity-frame-web/h5.html#/study/h5")
                .append(QUES)
                .append(SET_INSTANCE_ID)
                .append(instanceId)
                .append(AND)
                .append(NODE_ID)
                .append(nodeId)
                .append(AND)
                .append(APP_ID)
                .append(SdpUtil.getAppId())
                .append(AND)
                .append(LANG)
                .append(LanguageUtil.getAppLang());

        // The mac is computed over the finished URL and appended last, so any parameter added
        // after this point would not be covered by it.
        String urlStr = url.toString();
        urlStr += "&__mac=" + H5AuthUtil.getMac(urlStr);
        return urlStr;
    }

    /**
     * Unlike the other URLs, this one is based on SdpUtil's unified URL rather than on EfvUrl.
     */
    public static String getExamUrl() {
        return SdpUtil.getUnifiedUrl() + "/portal/m/course/examlist";
    }

    public static String getContinueStudyUrl(String instanceId) {
        StringBuilder url = new StringBuilder(EfvUrl.INSTANCE.getActivityFrameWebUrl() + "/ele-activity-frame-web/router/h5/activity_set_learning")
                .append(QUES)
                .append(SET_INSTANCE_ID)
                .append(instanceId)
                .append(AND)
                .append(APP_ID)
                .append(SdpUtil.getAppId())
                .append(AND)
                .append(LANG)
                .append(LanguageUtil.getAppLang());

        String urlStr = url.toString();
        urlStr += "&__mac=" + H5AuthUtil.getMac(urlStr);
        return urlStr;
    }
}
