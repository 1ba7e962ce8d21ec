/*
 * Builds the string identifiers used when creating notes for a course: a context id from a course
 * info object, and a target id of the form "type:id" from a Target. Both use FORMAT, which joins
 * two values with a colon. A static biz URL is kept separately; it stays empty until setBizUrlHost
 * is called, so getBizUrl returns "" before that setup.
 */
package com.nd.hy.android.platform.course.core.views.common;

import android.text.TextUtils;

import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.model.ResourceType;

public class NoteUtil {
    public static final String COURSE_BIZ_VIEW = "course_biz_view";
    private static final String CUSTOM_TYPE_SPECIALTY = "auxo_specialty";
    private static final String CUSTOM_TYPE_OPEN_COURSE = "open-course";
    private static final String CUSTOM_TYPE_AUXO_OPEN_COURSE = "auxo_open_course";
    private static final String CUSTOM_TYPE_TRAIN = "auxo_train";
    public static final String CUSTOM_TYPE_BUSINESS_COURSE = "business_course";

    private static final String FORMAT = "%1$s:%2$s";
    private static final String TAG = NoteUtil.class.getName();
    /**
     * This is shared, mutable static state: a later setBizUrlHost call overwrites the value for
     * every caller.
     */
    private static String sBizUrl = "";

    /**
     * Appends a fixed path to the host, so setBizUrlHost("h") makes getBizUrl return
     * "h/v1/business_courses/biz_data"; a host ending in a slash would produce a double slash.
     */
    public static void setBizUrlHost(String host) {
        sBizUrl = host + "/v1/business_courses/biz_data";
    }

    public enum TargetType {
        COURSE,//课程
        CHAPTER,//章节
        KNOWLEDGE,//知识点
        RESOURCE,//资源
        ALL//整课
    }

    /**
     * A mutable pair passed to formatTagetId; resourceType is read only when targetType is
     * RESOURCE.
     */
    public static class Target{
        private TargetType targetType;
        private ResourceType resourceType;

        public Target(TargetType targetType, ResourceType resourceType) {
            this.targetType = targetType;
            this.resourceType = resourceType;
        }

        public TargetType getTargetType() {
            return targetType;
        }

        public void setTargetType(TargetType targetType) {
            this.targetType = targetType;
        }

        public ResourceType getResourceType() {
            return resourceType;
        }

        public void setResourceType(ResourceType resourceType) {
            this.resourceType = resourceType;
        }
    }

    public static String getBizUrl() {
        return sBizUrl;
    }

    /**
     * 获得资源生成笔记时的字段context_id字段
     */
    public static String getContextId(PlatformCourseInfo data) {
        // The cast throws ClassCastException if the stored value is not a String; a missing key
        // gives null, which the emptiness check below handles.
        String tempContextId = (String) data.getExData().get("courseInfo_context_id");
        // For course id 42 this is "business_course:42".
        String contextId = String.format(FORMAT, CUSTOM_TYPE_BUSINESS_COURSE, data.getCourseId());

        if (TextUtils.isEmpty(tempContextId)) {
            return contextId;
        }
        // With a stored context "x" the result is "x.business_course:42": the stored value comes
        // first, joined by a dot.
        return new StringBuilder(tempContextId).append(".").append(contextId).toString();
    }

    /**
     * Returns null for a null target, an empty id, a null target or resource type, or a resource
     * type not listed below, so callers must handle null.
     */
    public static String formatTagetId(Target target, String id) {
        if (null == target || TextUtils.isEmpty(id)) {
            return null;
        }
        TargetType targetType = target.getTargetType();
        // This check is needed because switching on a null enum throws NullPointerException; the
        // same applies to resourceType below.
        if (null == targetType) {
            return null;
        }

        switch (targetType) {
            case COURSE:
                return String.format(FORMAT, TARGET_TYPE_COURSE, id);
            case CHAPTER:
                return String.format(FORMAT, TARGET_TYPE_CHAPTER, id);
            case KNOWLEDGE:
                return String.format(FORMAT, TARGET_TYPE_KNOWLEDGE, id);
            case RESOURCE:
                ResourceType resourceType = target.getResourceType();
                if (null == resourceType) {
                    return null;
                }
                // Each platform variant maps to the same prefix as its plain type, e.g.
                // Target(RESOURCE, NDR_VIDEO) with id "7" gives "video:7".
                switch (resourceType) {
                    case VIDEO:
                    case NDR_VIDEO:
                        return String.format(FORMAT, TARGET_TYPE_VIDEO, id);
                    case DOCUMENT:
                    case NDR_DOCUMENT:
                        return String.format(FORMAT, TARGET_TYPE_DOCUMENT, id);
                    case EXERCISE:
                    case NDR_EXERCISE:
                        return String.format(FORMAT, TARGET_TYPE_QUESTION, id);
                    case URL:
                    case NDR_URL:
                        return String.format(FORMAT, TARGET_TYPE_URL, id);
                    case SCORM:
                        return String.format(FORMAT, TARGET_TYPE_SCORM, id);
                    case VR:
                    case NDR_VR:
                        return String.format(FORMAT, TARGET_TYPE_VR, id);
                    case PANORAMA:
                        return String.format(FORMAT, TARGET_TYPE_PANORAMA, id);
                }
                // Reached only for resource types not listed above, which then fall through to the
                // final null.
                break;
            case ALL:
                // ALL uses the prefix "business_course", the same text as
                // CUSTOM_TYPE_BUSINESS_COURSE.
                return String.format(FORMAT, TARGET_TYPE_ALL, id);
        }
        return null;
    }

    /**
     * These are the prefixes formatTagetId writes before the colon; methods may use them even
     * though they are declared further down.
     */
    private static final String TARGET_TYPE_COURSE = "course";
    private static final String TARGET_TYPE_CHAPTER = "chapter";
    private static final String TARGET_TYPE_KNOWLEDGE = "knowledge";
    private static final String TARGET_TYPE_VIDEO = "video";
    private static final String TARGET_TYPE_DOCUMENT = "document";
    private static final String TARGET_TYPE_QUESTION = "question";
    private static final String TARGET_TYPE_URL = "url";
    private static final String TARGET_TYPE_SCORM = "scorm";
    private static final String TARGET_TYPE_VR = "vr";
    private static final String TARGET_TYPE_PANORAMA = "panorama";
    private static final String TARGET_TYPE_LIVE = "live";
    private static final String TARGET_TYPE_ALL = "business_course";

}
