/*
 * Gathers course detail, tenant configuration, enrollment settings, URLs and user progress for one
 * course, filled from JSON and Serializable. Its accessors derive flags and strings from these
 * nested objects and guard against missing parts. A null tenantConfig or enrollConfig makes every
 * boolean flag false, and a null courseDetail makes the courseDetail-based string getters return
 * an empty string. A tenant flag counts as on only when its config value is exactly 1.
 */
package com.nd.sdp.android.coursev5.data.model;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;
import java.util.List;

public class BizCourseInfo extends BaseModel implements Serializable {

    public String courseId;
    public String setInstanceId;
    public String userId;
    public int statusCode;
    public String registStartTime;
    public String registEndTime;
    @JsonProperty("course_detail")
    public CourseDetail courseDetail;
    public TenantConfig tenantConfig;
    public UserProgress userProgress;
    @JsonProperty("pass_rule")
    public String passRule;

    @JsonProperty("plugin_display")
    public List<PluginItem> pluginItems;
    @JsonProperty("enroll_plugin_info")
    public EnrollConfig enrollConfig;
    @JsonProperty("urls")
    public UrlsVo urls;

    public boolean isNeedSaveDb;

    public String getActivitySetId() {
        // Returns null if courseDetail exists but has no setId; only a missing courseDetail yields
        // an empty string.
        return null != courseDetail ? courseDetail.setId : "";
    }

    /**
     * 是否允许退出课程
     *
     * @return 默认false
     */
    public boolean isQuitStudy() {
        boolean isQuitStudy = false;
        // The catch turns a null tenantConfig into the default false without an explicit null
        // check.
        try {
            isQuitStudy = (1 == tenantConfig.allow_quit_study);
        } catch (NullPointerException e) {
            // no-op
        }
        return isQuitStudy;
    }

    public String getProjectId() {
        String projectId = "";
        // A null courseDetail leaves the empty default, but a null projectId inside it is returned
        // as null.
        try {
            projectId = courseDetail.projectId;
        } catch (NullPointerException e) {
            // no-op
        }
        return projectId;
    }

    /**
     * 是否允许拖动
     */
    public boolean isVideoDrawable() {
        // Video dragging, like document skipping below, defaults to false when no tenant config is
        // loaded.
        return (tenantConfig != null) && (1 == tenantConfig.course_video_activity_drawable);
    }

    /**
     * 正常文档是否允许跳过
     */
    public boolean isDocDrawable() {
        return (tenantConfig != null) && (1 == tenantConfig.course_document_activity_skippable);
    }

    /**
     * 获取课程开始时间
     */
    public String getCourseStartTime() {
        return courseDetail != null ? courseDetail.courseStartTime : "";
    }

    /**
     * 获取课程结束时间
     */
    public String getCourseEndTime() {
        return courseDetail != null ? courseDetail.courseEndTime : "";
    }


    /**
     * 获取课程id
     */
    public String getCourseId() {
        return courseDetail != null ? courseDetail.courseId : "";
    }

    /**
     * 获取课程名称
     */
    public String getCourseName() {
        return courseDetail != null ? courseDetail.name : "";
    }

    /**
     * 是否允许一键加入访客模式
     */
    public boolean isAllVisit() {
        return (tenantConfig != null) && (1 == tenantConfig.course_study_all_visitor_mode);
    }

    /**
     * 是否不需要报名
     */
    public boolean isNoNeedEnroll() {
        return (enrollConfig != null) && enrollConfig.isNoNeed();
    }

    /**
     * 是否手动报名
     */
    public boolean isHandEnroll() {
        return (enrollConfig != null) && enrollConfig.isHand();
    }

    /**
     * 是否线下报名
     */
    public boolean isOfflineEnroll() {
        return (enrollConfig != null) && enrollConfig.isOffline();
    }

    /**
     * 获取视频url
     */
    public String getVideoUrl() {
        return (courseDetail != null) ? courseDetail.videoUrl : "";
    }

    /**
     * 获取首页图片
     */
    public String getImg() {
        return (courseDetail == null) ? "" : courseDetail.courseUrl;
    }

    /**
     * 获取简介
     */
    public String getSummary() {
        // Unlike the other getters, this one also turns a null or empty summary into an empty
        // string.
        return (courseDetail != null && !TextUtils.isEmpty(courseDetail.summary)) ? courseDetail.summary : "";
    }

    /**
     * web的url 根据urls配置的返回
     */
    public String getWebUrl() {
        return (urls != null) ? urls.getWebUrl() : "";
    }

    /**
     * 是否展示同学圈入口
     */
    public boolean isShowClassmate() {
        return (tenantConfig != null) && 1 == tenantConfig.classmate;
    }

    public int getReportMode() {
        // A value of -1 marks that no tenant config is loaded, which keeps it apart from the
        // config's own mode value.
        if (tenantConfig != null) {
            return tenantConfig.course_study_progress_mode;
        } else {
            return -1;
        }
    }


    public int getReportInterval() {
        // Returns 0 when tenantConfig is missing, the same value an unset int field in the config
        // would hold.
        return tenantConfig != null ? tenantConfig.course_video_activity_video_report_interval : 0;
    }
}
