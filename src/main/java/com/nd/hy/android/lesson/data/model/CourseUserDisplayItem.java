package com.nd.hy.android.lesson.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

/**
 * 课程同学展示项: one classmate of a course as the course's user list shows them: their uc display data, access,
 * study progress and rank among the course's total users.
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
     * The user as uc shows them: nick name, or the real name of the org extra info when there is none.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class UcUserDisplayEntity implements Serializable {

        @JsonProperty("user_id")
        private long userId;
        @JsonProperty("nick_name")
        private String nickName;
        @JsonProperty("org_exinfo")
        private OrgExinfo orgExinfo;

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public OrgExinfo getOrgExinfo() {
            return orgExinfo;
        }

        public void setOrgExinfo(OrgExinfo orgExinfo) {
            this.orgExinfo = orgExinfo;
        }

        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class OrgExinfo implements Serializable {

            @JsonProperty("real_name")
            private String realName;

            public String getRealName() {
                return realName;
            }

            public void setRealName(String realName) {
                this.realName = realName;
            }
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
    }
}
