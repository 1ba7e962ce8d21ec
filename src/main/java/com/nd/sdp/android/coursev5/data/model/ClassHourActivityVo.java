/*
 * A course class-hour activity value that Jackson fills from JSON, using the snake_case names
 * given by @JsonProperty. It is also a DBFlow BaseModel and Serializable. Besides the descriptive
 * fields, it carries the user's session progress: session id, user, effect time, status, completed
 * count and last studied resource. A separately set index resource id, when non-empty, overrides
 * the stored last resource. Status helpers read 0, 1 and 2 as not started, learning and done.
 */
package com.nd.sdp.android.coursev5.data.model;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.android.coursev5.data.db.ConvertUtils;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Keeps the inherited modelAdapter property out of JSON reading and writing.
 */
@JsonIgnoreProperties(value = {"modelAdapter"})
public class ClassHourActivityVo extends BaseModel implements Serializable {
    // 课时信息
    private String id;
    private String name;
    private String cover;
    /** 课时简述 */
    private String remark;
    /** {"context_id"} */
    @JsonProperty("context_id")
    private String contextId;
    /** {"study_time"} */
    @JsonProperty("study_time")
    private int studyTime;

    /** {"tenant_id"} */
    @JsonProperty("tenant_id")
    private long tenantId;
    /** {"activity_set_id"} */
    @JsonProperty("activity_set_id")
    private String activitySetId;
    /** {"activity_set_name"} */
    @JsonProperty("activity_set_name")
    private String activitySetName;
    /** {"ext_info"} */
    @JsonProperty("ext_info")
    private ExtInfoBean extInfo;


    private String activitySessionId;
    private long userId;
    private int effectTime;
    /** 状态 */
    private int status;
    /** 上次学习到的节点*/
    private String lastStudyResourceId;
    private int completedResourceCount;

	// When non-empty, this overrides lastStudyResourceId in getLastStudyResourceId.
	private String mIndexResourceId;
    private ClassHourConfig config;

    public boolean isNeedSaveDb;

    public void setConfig(ClassHourConfig config) {
        this.config = config;
    }

    public ClassHourConfig getConfig() {
        return config;
    }

    public void setActivitySessionId(String activitySessionId) {
        this.activitySessionId = activitySessionId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setEffectTime(int effectTime) {
        this.effectTime = effectTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setCompletedResourceCount(int completedResourceCount) {
        this.completedResourceCount = completedResourceCount;
    }

    public void setLastStudyResourceId(String lastStudyResourceId) {
        this.lastStudyResourceId = lastStudyResourceId;
    }

    public String getActivitySessionId() {
        return activitySessionId;
    }

    public long getUserId() {
        return userId;
    }

    public int getEffectTime() {
        return effectTime;
    }

    public int getStatus() {
        return status;
    }

    public int getCompletedResourceCount() {
        return completedResourceCount;
    }

    public String getLastStudyResourceId() {
	    // A null or empty index id falls back to the stored value. For example, with index id "r2"
	    // and stored "r1", the result is "r2".
	    return TextUtils.isEmpty(mIndexResourceId) ? lastStudyResourceId : mIndexResourceId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    // Expects cover to be non-null. "URL:abc" becomes "abc", and values without that prefix are
    // returned unchanged.
    public String getCover() {
        // 去掉 cover 的 "URL:" 前缀
        return cover.startsWith("URL:") ? cover.substring(4) : cover;
    }

    public String getShareCover(){
        // Works on the already stripped cover, so the "URL:" prefix is gone before the checks
        // below.
        final String cv = getCover();
        if (TextUtils.isEmpty(cv) || cv.contains("00000000-0000-0000-0000-000000000000")) {
            return "";
        }
        return cv;
    }
    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getStudyTime() {
        return studyTime;
    }

    public void setStudyTime(int studyTime) {
        this.studyTime = studyTime;
    }

    public String getContextId() {
        return contextId;
    }

    public String parseCourseId() {
        // The greedy ".*" runs to the last dot after "biz_course:". For "biz_course:a.b.c", the
        // match is "biz_course:a.b.", and dropping the 11-character prefix and the trailing dot
        // gives "a.b". A null contextId throws in matcher.
        final Pattern pattern = Pattern.compile("biz_course:.*\\.");
        Matcher matcher = pattern.matcher(contextId);
        if (matcher.find()) {
            final String group = matcher.group();
            return group.subSequence(11, group.length() - 1).toString();
        }
        // If no "biz_course:" text is followed by a dot, the result is "".
        return "";
    }

    public void setContextId(String contextId) {
        this.contextId = contextId;
    }

    public long getTenantId() {
        return tenantId;
    }

    public void setTenantId(long tenantId) {
        this.tenantId = tenantId;
    }

    public String getActivitySetId() {
        return activitySetId;
    }

    public void setActivitySetId(String activitySetId) {
        this.activitySetId = activitySetId;
    }

    public String getActivitySetName() {
        return activitySetName;
    }

    public void setActivitySetName(String activitySetName) {
        this.activitySetName = activitySetName;
    }

    public ExtInfoBean getExtInfo() {
        return extInfo;
    }

    public void setExtInfo(ExtInfoBean extInfo) {
        this.extInfo = extInfo;
    }

    public boolean isNotStart() {
        // Status codes: 0 is not started, 1 is learning and 2 is done. Any other value makes all
        // three helpers false.
        return status == 0;
    }

    public boolean isLearning() {
        return 1 == status;
    }

    public boolean isDone() {
        return 2 == status;
    }

    public String getIndexResourceId() {
        return mIndexResourceId;
    }

    public void setIndexResourceId(String indexResourceId) {
        this.mIndexResourceId = indexResourceId;
    }

    // Extra activity settings read from the "ext_info" JSON object.
    public static class ExtInfoBean implements Serializable {
        /** {"fast_forward"} */
        @JsonProperty("fast_forward")
        private boolean fastForward;
        /** {"user_count"} */
        @JsonProperty("user_count")
        private int userCount;

        public void setFastForward(boolean fastForward) {
            this.fastForward = fastForward;
        }

        public boolean isFastForward() {
            return fastForward;
        }

        public void setUserCount(int userCount) {
            this.userCount = userCount;
        }

        public int getUserCount() {
            return userCount;
        }

        /**
         * Stores ExtInfoBean as one string column through ConvertUtils and rebuilds it on read.
         */
        public static class ExtInfoBeanConverter extends TypeConverter<String, ExtInfoBean> {
            @Override
            public String getDBValue(ExtInfoBean model) {
                return ConvertUtils.getDBValue(model);
            }

            @Override
            public ExtInfoBean getModelValue(String data) {
                return ConvertUtils.getModelValue(data, ExtInfoBean.class);
            }
        }
    }
}
