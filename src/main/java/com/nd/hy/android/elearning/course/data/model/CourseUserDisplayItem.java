package com.nd.hy.android.elearning.course.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.hy.android.elearning.course.data.model.converter.ConvertUtils;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

/**
 * 课程同学展示项: one classmate of a course as the course's user list (v2) shows them: their uc display
 * data (avatar, display name, org user code), access, study progress and rank among the course's total users.
 * Rows of `course_user_display_list` cache the first page.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CourseUserDisplayItem extends BaseModel implements Serializable {

    private String courseId;
    @JsonProperty("user_id")
    private long userId;
    @JsonProperty("uc_user_display")
    private UcUserDisplayEntity ucUserDisplay;
    @JsonProperty("access")
    private AccessEntity access;
    @JsonProperty("progress")
    private ProgressEntity progress;
    @JsonProperty("rank")
    private int rank;
    private int total;

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public UcUserDisplayEntity getUcUserDisplay() {
        return ucUserDisplay;
    }

    public void setUcUserDisplay(UcUserDisplayEntity ucUserDisplay) {
        this.ucUserDisplay = ucUserDisplay;
    }

    public AccessEntity getAccess() {
        return access;
    }

    public void setAccess(AccessEntity access) {
        this.access = access;
    }

    public ProgressEntity getProgress() {
        return progress;
    }

    public void setProgress(ProgressEntity progress) {
        this.progress = progress;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * The user as uc shows them.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class UcUserDisplayEntity implements Serializable {

        @JsonProperty("user_id")
        private long userId;
        @JsonProperty("display_name")
        private String displayName;
        @JsonProperty("icon")
        private String icon;
        @JsonProperty("org_exinfo")
        private UcOrgExInfo orgExinfo;

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public String getDisplayName() {
            return displayName;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public UcOrgExInfo getOrgExinfo() {
            return orgExinfo;
        }

        public void setOrgExinfo(UcOrgExInfo orgExinfo) {
            this.orgExinfo = orgExinfo;
        }

        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class UcOrgExInfo implements Serializable {

            @JsonProperty("org_user_code")
            private String orgUserCode;

            public String getOrgUserCode() {
                return orgUserCode;
            }

            public void setOrgUserCode(String orgUserCode) {
                this.orgUserCode = orgUserCode;
            }
        }
    }

    public static class UcUserDisplayConverter extends TypeConverter<String, UcUserDisplayEntity> {

        @Override
        public String getDBValue(UcUserDisplayEntity model) {
            return ConvertUtils.getDBValue(model);
        }

        @Override
        public UcUserDisplayEntity getModelValue(String data) {
            return ConvertUtils.getModelValue(data, UcUserDisplayEntity.class);
        }
    }

    /**
     * When the user last entered the course.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class AccessEntity implements Serializable {

        @JsonProperty("last_access_time")
        private String lastAccessTime;

        public String getLastAccessTime() {
            return lastAccessTime;
        }

        public void setLastAccessTime(String lastAccessTime) {
            this.lastAccessTime = lastAccessTime;
        }

        public static class AccessConverter extends TypeConverter<String, AccessEntity> {

            @Override
            public String getDBValue(AccessEntity model) {
                return ConvertUtils.getDBValue(model);
            }

            @Override
            public AccessEntity getModelValue(String data) {
                return ConvertUtils.getModelValue(data, AccessEntity.class);
            }
        }
    }

    /**
     * The user's study progress in the course, in percent.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ProgressEntity implements Serializable {

        @JsonProperty("progress_percent")
        private int progressPercent;

        public int getProgressPercent() {
            return progressPercent;
        }

        public void setProgressPercent(int progressPercent) {
            this.progressPercent = progressPercent;
        }

        public static class ProgressConverter extends TypeConverter<String, ProgressEntity> {

            @Override
            public String getDBValue(ProgressEntity model) {
                return ConvertUtils.getDBValue(model);
            }

            @Override
            public ProgressEntity getModelValue(String data) {
                return ConvertUtils.getModelValue(data, ProgressEntity.class);
            }
        }
    }
}
