package com.nd.hy.android.lesson.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.hy.android.lesson.data.model.converter.ConvertUtils;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * 课程考试项: one exam of a course (time, chances, scores, cover) with the user's state in it, stored per user
 * and course.
 */
public class BusinessCourseExamItem extends BaseModel {
    @JsonProperty("id")
    private String courseExamId;
    @JsonProperty("title")
    private String title;
    @JsonProperty("duration")
    private int duration;
    @JsonProperty("beginTime")
    private String beginTime;
    @JsonProperty("endTime")
    private String endTime;
    @JsonProperty("examChance")
    private int examChance;
    @JsonProperty("passingScore")
    private int passingScore;
    @JsonProperty("totalScore")
    private double totalScore;
    @JsonProperty("progressPercentCondition")
    private int progressPercentCondition;
    @JsonProperty("coverUrl")
    private String coverUrl;
    @JsonProperty("cover")
    private String cover;
    @JsonProperty("userExamVo")
    private UserExamVoEntity userExamVo;
    @JsonProperty("exam_source_type")
    private int examSourceType;
    @JsonProperty("business_type")
    private String businessType;
    @JsonProperty("online_exam_user_vo")
    private OnlineExamUserVo onlineExamUserVo;
    @JsonProperty("is_accessed")
    private boolean isAccessed;
    @JsonProperty("course_id")
    private String courseId;
    @JsonProperty("user_id")
    private String userId;

    public String getCourseExamId() {
        return courseExamId;
    }

    public void setCourseExamId(String courseExamId) {
        this.courseExamId = courseExamId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getExamChance() {
        return examChance;
    }

    public void setExamChance(int examChance) {
        this.examChance = examChance;
    }

    public int getPassingScore() {
        return passingScore;
    }

    public void setPassingScore(int passingScore) {
        this.passingScore = passingScore;
    }

    public double getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(double totalScore) {
        this.totalScore = totalScore;
    }

    public int getProgressPercentCondition() {
        return progressPercentCondition;
    }

    public void setProgressPercentCondition(int progressPercentCondition) {
        this.progressPercentCondition = progressPercentCondition;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public UserExamVoEntity getUserExamVo() {
        return userExamVo;
    }

    public void setUserExamVo(UserExamVoEntity userExamVo) {
        this.userExamVo = userExamVo;
    }

    public int getExamSourceType() {
        return examSourceType;
    }

    public void setExamSourceType(int examSourceType) {
        this.examSourceType = examSourceType;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public OnlineExamUserVo getOnlineExamUserVo() {
        return onlineExamUserVo;
    }

    public void setOnlineExamUserVo(OnlineExamUserVo onlineExamUserVo) {
        this.onlineExamUserVo = onlineExamUserVo;
    }

    public boolean getIsAccessed() {
        return isAccessed;
    }

    public void setIsAccessed(boolean isAccessed) {
        this.isAccessed = isAccessed;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * The user's state in a course exam: status code, chances used and the best attempt.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class UserExamVoEntity implements Serializable {

        @JsonProperty("status")
        private int status;
        @JsonProperty("exam_chance")
        private int examChance;
        @JsonProperty("max_user_data")
        private MaxUserData maxUserData;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getExamChance() {
            return examChance;
        }

        public void setExamChance(int examChance) {
            this.examChance = examChance;
        }

        public MaxUserData getMaxUserData() {
            return maxUserData;
        }

        public void setMaxUserData(MaxUserData maxUserData) {
            this.maxUserData = maxUserData;
        }

        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class MaxUserData implements Serializable {

            @JsonProperty("score")
            private float score;

            public float getScore() {
                return score;
            }

            public void setScore(float score) {
                this.score = score;
            }
        }

        public static class UserExamVoConverter extends TypeConverter<String, UserExamVoEntity> {

            @Override
            public String getDBValue(UserExamVoEntity model) {
                return ConvertUtils.getDBValue(model);
            }

            @Override
            public UserExamVoEntity getModelValue(String data) {
                return ConvertUtils.getModelValue(data, UserExamVoEntity.class);
            }
        }
    }

    /**
     * The user's result in an online exam: best score and accuracy (null when never answered) and whether passed.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class OnlineExamUserVo implements Serializable {

        @JsonProperty("highest_score")
        private Float highestScore;
        @JsonProperty("highest_accuracy")
        private Float highestAccuracy;
        @JsonProperty("passed")
        private boolean passed;

        public Float getHighestScore() {
            return highestScore;
        }

        public void setHighestScore(Float highestScore) {
            this.highestScore = highestScore;
        }

        public Float getHighestAccuracy() {
            return highestAccuracy;
        }

        public void setHighestAccuracy(Float highestAccuracy) {
            this.highestAccuracy = highestAccuracy;
        }

        public boolean isPassed() {
            return passed;
        }

        public void setPassed(boolean passed) {
            this.passed = passed;
        }

        public static class OnlineExamUserVoConverter extends TypeConverter<String, OnlineExamUserVo> {

            @Override
            public String getDBValue(OnlineExamUserVo model) {
                return ConvertUtils.getDBValue(model);
            }

            @Override
            public OnlineExamUserVo getModelValue(String data) {
                return ConvertUtils.getModelValue(data, OnlineExamUserVo.class);
            }
        }
    }
}
