/*
 * Builds a shareable course link by firing a synchronous app-factory event with a parameter map
 * and reading the link from the first reply. getSmartLink assembles the event payload and hands
 * the nested parameter structure to getShareAdditionMap. That map always holds a course_id entry
 * and gains a resource_id entry only when a chapter id is given. The short link is preferred, the
 * full link is the fallback, and an empty string is returned when neither is usable.
 */
package com.nd.hy.android.course.utils;

import android.content.Context;
import android.text.TextUtils;

import com.nd.hy.android.elearning.course.data.model.LinkParam;
import com.nd.hy.android.elearning.course.data.model.LinkParamBody;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * SmartLink NJS 获取工具类
 */
public class SmartLinkUtil {


    /******************************************************    内部常量    ***************************************************************/
    private static final String EVENT_GENERATE_LINK = "smartlink_generate_link";
    private static final String SMART_LINK_PARAM = "smartlink_pram";
    private static final String IDENTIFICATION = "identification";
    private static final String PRODUCTOR_CODE_KEY = "productor_code";
    private static final String PRODUCTOR_CODE_VALUE = "auxo_course";
    private static final String LINK_PARAM = "link_param";
    private static final String RESOURCE_ID = "resource_id";
    private static final String COURSE_ID = "course_id";

    private static final String SHORT = "short";

    private static final String SHORT_LINK = "short_link";
    private static final String LINK = "link";

    /******************************************************    内部常量    ***************************************************************/

    /**
     * 获取分享资源链接,优先获取短链
     *
     * @param context      上下文
     * @param courseId     课程资源Id
     * @param chapterId    章节Id（单独课资源Id和single_file_id）
     * @return
     */
    public static String getSmartLink(Context context, String courseId, String chapterId) {
        MapScriptable inObj = new MapScriptable();
        MapScriptable[] list;

        inObj.put(SMART_LINK_PARAM, getShareAdditionMap(courseId, chapterId));
        inObj.put(IDENTIFICATION, PRODUCTOR_CODE_VALUE);
        // The call blocks until the event returns; only the first element of the returned array is
        // consulted, and any further results are ignored.
        list = AppFactory.instance().getIApfEvent().triggerEventSync(context, EVENT_GENERATE_LINK, inObj);
        if (list != null && list.length > 0) {
            Object shortLink = list[0].get(SHORT_LINK);
            // A short link that is missing, not a String or empty falls through to the full link,
            // e.g. a reply {short_link: "", link: "x"} returns "x".
            if (shortLink instanceof String && !TextUtils.isEmpty((String) shortLink)) {
                return (String) shortLink;
            } else {
                Object link = list[0].get(LINK);
                // The full link is returned as it is, even when empty; a non-String value ends
                // with the empty-string result below.
                if (link instanceof String) {
                    return (String) link;
                }
            }
        }
        // Reached when no reply came back, the first reply had no usable short link and its link
        // was not a String.
        return "";
    }

    /**
     * Produces {productor_code: auxo_course, link_param: body}, where body.list is
     * [course_id=courseId] or [course_id=courseId, resource_id=chapterId]; courseId is stored even
     * when it is null.
     */
    private static Map<String, Object> getShareAdditionMap(String courseId, String chapterId) {
        Map<String, Object> resultMap = new HashMap<>();
        LinkParamBody linkParamBody = new LinkParamBody();
        List<LinkParam> linkParams = new ArrayList<>();
        LinkParam linkParam = new LinkParam();
        linkParam.key = COURSE_ID;
        linkParam.value = courseId;
        linkParams.add(linkParam);

        if (!TextUtils.isEmpty(chapterId)) {
            LinkParam linkParam1 = new LinkParam();
            linkParam1.key = RESOURCE_ID;
            linkParam1.value = chapterId;
            linkParams.add(linkParam1);
        }

        linkParamBody.list = linkParams;

        resultMap.put(PRODUCTOR_CODE_KEY, PRODUCTOR_CODE_VALUE);
        resultMap.put(LINK_PARAM, linkParamBody);
        return resultMap;
    }
}
