/*
 * Assembles the links the course screens open: the chapter catalog and resource player pages of
 * the activity frame web app, the star appraise page, the exam list, a simple video player and the
 * study page. Each method appends parameters in a fixed order using the shared key constants. Only
 * object_name and videoUrl are encoded; other values go in as given. The catalog uses the host
 * from CourseV5Url, while the player and exam pages use SdpUtil's unified host.
 */
package com.nd.sdp.android.coursev5.sdk.util;

import android.net.Uri;
import android.text.TextUtils;

import com.nd.hy.ele.common.widget.util.LanguageUtil;
import com.nd.hy.ele.common.widget.util.SdpUtil;
import com.nd.sdp.android.coursev5.sdk.api.CourseV5Url;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class CourseUrlUtil {

    /**
     * Each key constant includes its trailing =, so the value is appended directly after it.
     */
    private static final String SET_ID = "activitySetId=";

    private static final String NODE_ID = "playNodeId=";

    private static final String APP_ID = "sdp-app-id=";

    private static final String QUES = "?";

    private static final String AND = "&";

    private static final String LANG = "lang=";

    public static String getCatalogUrl(String setId) {

        StringBuilder stringBuilder = new StringBuilder();

        // The query starts after the #/chapter route, so every parameter sits inside the URL
        // fragment. For example, setId s1 gives
        // ...h5.html#/chapter?activitySetId=s1&sdp-app-id=<app id>&lang=<app language>.
        stringBuilder.append(CourseV5Url.INSTANCE.getActivityFrameWebUrl() + "/ele-activity-frame-web/h5.html#/chapter");
        stringBuilder.append(QUES).append(SET_ID).append(setId).append(AND);
        stringBuilder.append(APP_ID).append(SdpUtil.getAppId()).append(AND);
        stringBuilder.append(LANG).append(LanguageUtil.getAppLang());

        return stringBuilder.toString();
    }

    public static String getAppraiseUrl(String courseId, String name) {

        StringBuilder stringBuilder = new StringBuilder();

        // Stars appraise page for a course. object_name carries the URL-encoded name.
        stringBuilder.append("cmp://com.nd.sdp.component.elearning-appraise-pro").append("/stars?");

        stringBuilder.append("biz_code=course&");
        stringBuilder.append("object_id=").append(courseId).append(AND);
        stringBuilder.append("object_name=").append(Uri.encode(name)).append(AND);
        stringBuilder.append("is_indicator=true");

        return stringBuilder.toString();
    }

    public static String getExamUrl() {

        // A fixed exam list path on the unified host, with isOriginEnv=true always set.
        return SdpUtil.getUnifiedUrl() + "/portal/m/course/examlist?isOriginEnv=true";
    }

    /**
     * When formatCode is non-empty, it is sent as configCode and formatCode is fixed to course-v5.
     * When it is empty, both keys are left out. backUrl and the navigation bar flag always come
     * last.
     */
    public static String getResPlayUrl(String setId, String nodeId, String formatCode) {

        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append(SdpUtil.getUnifiedUrl() + "/ele-activity-frame-web/h5.html#/study/h5");
        stringBuilder.append(QUES).append(SET_ID).append(setId).append(AND).append(NODE_ID).append(nodeId).append(AND);
        stringBuilder.append(APP_ID).append(SdpUtil.getAppId()).append(AND);
        stringBuilder.append(LANG).append(LanguageUtil.getAppLang());

        if (!TextUtils.isEmpty(formatCode)) {
            stringBuilder.append(AND).append("configCode=").append(formatCode);
            stringBuilder.append(AND).append("formatCode=").append("course-v5");
        }

        stringBuilder.append(AND).append("backUrl=closeCurrentPage");
        stringBuilder.append(AND).append("_maf_show_navigationbar=false");

        return stringBuilder.toString();
    }


    public static String getSimpleVideoUrl(String videoUrl) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("cmp://com.nd.sdp.component.cect-video-active/simplePlay");
        // The whole video URL is encoded so that its own ? and & do not break this link's query.
        stringBuilder.append("?videoUrl=").append(encode(videoUrl));
        return stringBuilder.toString();
    }

    /**
     * Form-style UTF-8 encoding, which turns spaces into +, whereas Uri.encode in getAppraiseUrl
     * gives %20. Java requires UTF-8 support, so the fallback that returns url unchanged is not
     * expected to run.
     */
    public static String encode(String url) {
        try {
            return URLEncoder.encode(url, "utf-8");
        } catch (UnsupportedEncodingException e) {
        }
        return url;
    }

    /**
     * Delegates to CmpUtil, so both utilities produce the same course main link.
     */
    public static String getV5Main(String courseId) {
        return CmpUtil.getV5Main(courseId);
    }

    /**
     * Appends set, activity and type without encoding. activityList is added only when it is
     * non-empty.
     */
    public static String getStudyCmp(String setId, String activityId, String activityType, String activityList) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("cmp://com.nd.sdp.component.cect-course-v5/study");
        stringBuilder.append("?").append("activitySetId").append("=").append(setId);
        stringBuilder.append("&").append("activityId").append("=").append(activityId);
        stringBuilder.append("&").append("activityType").append("=").append(activityType);
        if (!TextUtils.isEmpty(activityList)) {
            // 单纯记录
            stringBuilder.append("&").append("activityList").append("=").append(activityList);
        }
        return stringBuilder.toString();
    }
}
