package com.nd.hy.android.elearning.course.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.hy.android.elearning.course.data.model.converter.ConvertUtils;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

/**
 * 课程同学: one classmate of a course as the course's user list (v1) has them: name, code and avatar,
 * access, study progress and rank among the course's total users. Rows of `course_user_list`.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CourseUserItem extends BaseModel implements Serializable {

    private String courseId;
    @JsonProperty("user_id")
    private long userId;
    @JsonProperty("user_info")
    private UserInfoEntity userInfo;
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

    public UserInfoEntity getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoEntity userInfo) {
        this.userInfo = userInfo;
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
     * The user's name, code (their number in the organisation) and avatar.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class UserInfoEntity implements Serializable {

        @JsonProperty("name")
        private String name;
        @JsonProperty("code")
        private String code;
        @JsonProperty("avatar_url")
        private String avatarUrl;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public static class UserInfoConverter extends TypeConverter<String, UserInfoEntity> {

            @Override
            public String getDBValue(UserInfoEntity model) {
                return ConvertUtils.getDBValue(model);
            }

            @Override
            public UserInfoEntity getModelValue(String data) {
                return ConvertUtils.getModelValue(data, UserInfoEntity.class);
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
