package com.nd.hy.android.elearning.course.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 课程考试: one exam of a course (exam_source_type 0 a standard course exam, 1 an online exam, 2 an offline
 * exam), with its times (server dates), tries, pass score, the progress percent needed to take it, and the user's state.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CourseExamItem implements Serializable {

    @JsonProperty("id")
    private String id;
    @JsonProperty("title")
    private String title;
    @JsonProperty("duration")
    private int duration;
    @JsonProperty("begin_time")
    private String beginTime;
    @JsonProperty("end_time")
    private String endTime;
    @JsonProperty("exam_chance")
    private int examChance;
    @JsonProperty("passing_score")
    private float passingScore;
    @JsonProperty("progress_percent_condition")
    private int progressPercentCondition;
    @JsonProperty("exam_source_type")
    private int examSourceType;
    @JsonProperty("business_type")
    private String businessType;
    @JsonProperty("course_regist_type")
    private int courseRegistType;
    @JsonProperty("is_accessed")
    private boolean isAccessed;
    @JsonProperty("user_exam_vo")
    private UserExamVo userExamVo;
    @JsonProperty("online_exam_user_vo")
    private OnlineExamUserVo onlineExamUserVo;
    /**
     * Read by the converter for exams other than standard course exams.
     */
    @JsonProperty("enough_study_hour")
    public boolean enoughStudyHour;
    @JsonProperty("offline_exam_user_vo")
    public OfflineExamVo offlineExamUserVo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public float getPassingScore() {
        return passingScore;
    }

    public void setPassingScore(float passingScore) {
        this.passingScore = passingScore;
    }

    public int getProgressPercentCondition() {
        return progressPercentCondition;
    }

    public void setProgressPercentCondition(int progressPercentCondition) {
        this.progressPercentCondition = progressPercentCondition;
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

    public int getCourseRegistType() {
        return courseRegistType;
    }

    public void setCourseRegistType(int courseRegistType) {
        this.courseRegistType = courseRegistType;
    }

    public boolean getIsAccessed() {
        return isAccessed;
    }

    public void setIsAccessed(boolean isAccessed) {
        this.isAccessed = isAccessed;
    }

    public UserExamVo getUserExamVo() {
        return userExamVo;
    }

    public void setUserExamVo(UserExamVo userExamVo) {
        this.userExamVo = userExamVo;
    }

    public OnlineExamUserVo getOnlineExamUserVo() {
        return onlineExamUserVo;
    }

    public void setOnlineExamUserVo(OnlineExamUserVo onlineExamUserVo) {
        this.onlineExamUserVo = onlineExamUserVo;
    }

    /**
     * The user's state in a standard course exam: exam status, tries used, whether the user is
     * registered in the course (1) and has studied the hours the exam needs, and the best try.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class UserExamVo implements Serializable {

        @JsonProperty("status")
        private int status;
        @JsonProperty("exam_chance")
        private int examChance;
        @JsonProperty("user_course_regist_status")
        private int userCourseRegistStatus;
        @JsonProperty("enough_study_hour")
        private boolean enoughStudyHour;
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

        public int getUserCourseRegistStatus() {
            return userCourseRegistStatus;
        }

        public void setUserCourseRegistStatus(int userCourseRegistStatus) {
            this.userCourseRegistStatus = userCourseRegistStatus;
        }

        public boolean isEnoughStudyHour() {
            return enoughStudyHour;
        }

        public void setEnoughStudyHour(boolean enoughStudyHour) {
            this.enoughStudyHour = enoughStudyHour;
        }

        public MaxUserData getMaxUserData() {
            return maxUserData;
        }

        public void setMaxUserData(MaxUserData maxUserData) {
            this.maxUserData = maxUserData;
        }

            /**
             * The best try of the user.
             */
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
    }

    /**
     * The user's results in an online exam: best score and accuracy (null when none), whether passed,
     * how many tries were made.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class OnlineExamUserVo implements Serializable {

        @JsonProperty("highest_score")
        private Float highestScore;
        @JsonProperty("highest_accuracy")
        private Float highestAccuracy;
        @JsonProperty("passed")
        private boolean passed;
        @JsonProperty("user_exam_session_count")
        private int userExamSessionCount;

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

        public int getUserExamSessionCount() {
            return userExamSessionCount;
        }

        public void setUserExamSessionCount(int userExamSessionCount) {
            this.userExamSessionCount = userExamSessionCount;
        }
    }
}
