/*
 * Builds the course page address, file suffixes and the parameter maps passed to the QA component.
 * The QA map holds custom type and id, context id, business URL and view, target name and id, and
 * a serialized BizParam. The course-based overload derives these from a PlatformCourseInfo and,
 * when a current resource is given, points them at that resource instead.
 */
package com.nd.hy.android.lesson.core.utils;

import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.core.model.PlatformResource;
import com.nd.hy.android.lesson.data.model.BizParam;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class CourseUtil {
    public static final String PAGE_PARAM_LESSON_ID = "course_id";

    public static String getCourseComponentUrl(String courseId) {
        return "cmp://com.nd.sdp.component.elearning-businesscourse/course?course_id=" + courseId;
    }

    /**
     * 获取后缀名
     *
     * @param filename 文件名
     * @return extension
     */
    public static String getSuffix(String filename) {
        // Returns the text after the last dot, or the input unchanged when there is no dot or the
        // dot is the last character. Examples: "clip.mp4" gives "mp4" and ".bashrc" gives
        // "bashrc"; "notes" and "file." come back whole, and null stays null.
        if ((filename != null) && (filename.length() > 0)) {
            int i = filename.lastIndexOf('.');
            if ((i > -1) && (i < (filename.length() - 1))) {
                return filename.substring(i + 1);
            }
        }
        return filename;
    }

    public static Map<String, String> generateQaParams(String customType, String customId, String contextID, String bizUrl, String bizView, String targetName, String targetId, BizParam bizParam) {
        //参照：qa自定义双键：custom_type,custom_id
        Map<String, String> qaParams = new HashMap<>(7);
        qaParams.put("custom_type", customType);
        qaParams.put("custom_id", customId);
        qaParams.put("context_id", contextID);
        qaParams.put("biz_url", bizUrl);
        qaParams.put("biz_view", bizView);
        qaParams.put("target_name", targetName);
        qaParams.put("target_id", targetId);
        // The BizParam is written out as a string because the map holds only strings.
        qaParams.put("biz_param", ObjectMapperWrapperUtils.writeValueAsString(bizParam));
        return qaParams;
    }

    public static Map<String, String> generateQaParams(PlatformCourseInfo courseInfo, PlatformResource currentPR, long watchTime) {

        // Without course info there is nothing to build, so the result is null rather than a map.
        if (courseInfo == null) {
            return null;
        }

        String customId = courseInfo.getCourseId();
        String contextId = NoteUtil.getContextId(courseInfo);
        // The business URL is URL-encoded before it is stored as a parameter value.
        String bizUrl = URLEncoder.encode(NoteUtil.getBizUrl());
        String bizView = "course2_biz_view";
        String targetName = courseInfo.getTitle();
        String targetId = courseInfo.getCourseId();
        String customType = "business_course_new";

        // By default the target is the whole course, and no biz_param entry is added.
        Map<String, String> qaParams = new HashMap<>(7);
        qaParams.put("custom_type", customType);
        qaParams.put("custom_id", customId);
        qaParams.put("context_id", contextId);
        qaParams.put("biz_url", bizUrl);
        qaParams.put("biz_view", bizView);
        qaParams.put("target_name", targetName);
        qaParams.put("target_id", targetId);

        //替换参数
        if (currentPR != null) {
            String recourseId = currentPR.getResourceId();
            String resourceType = currentPR.getTitle();
            int originalType = currentPR.getOriginalType();

            // The location carries the watch time. cataType is 1 with the knowledge id when the
            // resource comes from a knowledge node, otherwise 0 with the catalog id.
            BizParam bizParam = new BizParam.Builder()
                    .setCourseId(customId)
                    .setResourceId(recourseId)
                    .setResourceType(originalType)
                    .setLocation(watchTime)
                    .setCataType(currentPR.isFromKnowledge() ? 1 : 0)
                    .setCataId(currentPR.isFromKnowledge() ? currentPR.getKnowledgeId() : currentPR.getCatalogId())
                    .build();

            // Points QA at the resource: a course titled Java with a resource titled Intro gives
            // the target name "Java > Intro", and the target id becomes the resource id.
            qaParams.put("target_name", targetName + " > " + resourceType);
            qaParams.put("target_id", recourseId);
            qaParams.put("biz_param", ObjectMapperWrapperUtils.writeValueAsString(bizParam));
        }
        return qaParams;

    }

}
