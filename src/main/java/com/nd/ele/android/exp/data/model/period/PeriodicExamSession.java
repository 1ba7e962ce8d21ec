/*
 * Models one session of a periodic exam as parsed from JSON: its ids, times, participation counts
 * and a nested Exam object with the exam's own settings. Both classes are Serializable, have
 * getters only, and are filled by Jackson from the keys in their annotations. The session's
 * context id is not a field of its own but is read through the nested exam, which is also where
 * OnlineExamDetail.getExamId finds the exam id.
 */
package com.nd.ele.android.exp.data.model.period;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.ele.android.exp.data.model.AnalysisStrategy;
import com.nd.ele.android.exp.data.model.AnswerStrategy;
import com.nd.ele.android.exp.data.model.ExamPaperStrategy;
import com.nd.ele.android.exp.data.model.MarkStrategy;

import java.io.Serializable;

public class PeriodicExamSession implements Serializable {
    @JsonProperty("id")
    private String id;
    @JsonProperty("periodic_exam_id")
    private String periodicExamId;
    /**
     * Separate from exam.id; getExamId here returns this field, while OnlineExamDetail.getExamId
     * reads exam.id.
     */
    @JsonProperty("exam_id")
    private String examId;
    /**
     * Session times stay as server strings and are independent of the nested exam's start and end
     * times.
     */
    @JsonProperty("start_time")
    private String startTime;
    @JsonProperty("end_time")
    private String endTime;
    @JsonProperty("update_time")
    private String updateTime;
    @JsonProperty("create_time")
    private String createTime;
    // 参加人数
    @JsonProperty("participant_user_number")
    private int participantUserNumber;
    // 及格人数
    @JsonProperty("qualified_user_number")
    private int qualifiedUserNumber;
    // 会话数
    @JsonProperty("user_exam_session_number")
    private int userExamSessionNumber;
    // 及格会话数
    @JsonProperty("qualified_user_exam_session_number")
    private int qualifiedUserExamSessionNumber;
    // 考试详情
    @JsonProperty("exam")
    private Exam exam;


    public Exam getExam() {
        return exam;
    }

    public int getUserExamSessionNumber() {
        return userExamSessionNumber;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getQualifiedUserNumber() {
        return qualifiedUserNumber;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getQualifiedUserExamSessionNumber() {
        return qualifiedUserExamSessionNumber;
    }

    /**
     * A count from the server as an int; an absent key reads as 0, the same as a session nobody
     * joined.
     */
    public int getParticipantUserNumber() {
        return participantUserNumber;
    }

    public String getId() {
        return id;
    }


    public String getPeriodicExamId() {
        return periodicExamId;
    }

    public String getExamId() {
        return examId;
    }

    /**
     * Returns null when the nested exam is missing, and otherwise the exam's context_id, which may
     * itself be null.
     */
    public String getContextId() {
        if (null == exam){
            return null;
        } else {
            return exam.getContextId();
        }
    }

    /**
     * Exam settings as embedded in a session; its field types differ from PeriodicExam in places,
     * such as int scores and a boxed enabled flag.
     */
    public static class Exam implements Serializable{
        @JsonProperty("id")
        private String id;
        @JsonProperty("name")
        private String name;
        @JsonProperty("create_user")
        private long createUser;
        @JsonProperty("create_time")
        private String createTime;
        @JsonProperty("update_time")
        private String updateTime;
        @JsonProperty("update_user")
        private long updateUser;
        @JsonProperty("project_id")
        private long projectId;
        @JsonProperty("start_time")
        private String startTime;
        @JsonProperty("end_time")
        private String endTime;
        @JsonProperty("chance")
        private int chance;
        @JsonProperty("cover_url")
        private String coverUrl;
        @JsonProperty("cover")
        private String cover;
        /**
         * Declared int, unlike the float pass and total scores in PeriodicExam.
         */
        @JsonProperty("pass_score")
        private int passScore;
        @JsonProperty("total_score")
        private int totalScore;
        @JsonProperty("description")
        private String description;
        /**
         * Read as a long and returned as is; no unit is applied in this class.
         */
        @JsonProperty("answer_time")
        private long answerTime;
        @JsonProperty("analysis_strategy")
        private AnalysisStrategy analysisStrategy;
        @JsonProperty("mark_strategy")
        private MarkStrategy markStrategy;
        @JsonProperty("exam_paper_strategy")
        private ExamPaperStrategy examPaperStrategy;
        /**
         * A boxed Boolean under the key enabled, so an absent value stays null and getEnabled can
         * return null; unboxing it without a check throws NullPointerException.
         */
        @JsonProperty("enabled")
        private Boolean enabled;
        @JsonProperty("answer_strategy")
        private AnswerStrategy answerStrategy;
        /**
         * Source of PeriodicExamSession.getContextId, and so of the context id that both detail
         * models report.
         */
        @JsonProperty("context_id")
        private String contextId;
        /**
         * Raw integers passed through unchanged by their getters; this code gives no meaning to
         * their values.
         */
        @JsonProperty("pass_accuracy")
        private int passAccuracy;
        @JsonProperty("pass_model")
        private int passModel;

        public long getAnswerTime() {
            return answerTime;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public int getChance() {
            return chance;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getPassScore() {
            return passScore;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getDescription() {
            return description;
        }

        public AnalysisStrategy getAnalysisStrategy() {
            return analysisStrategy;
        }

        public Boolean getEnabled() {
            return enabled;
        }

        public ExamPaperStrategy getExamPaperStrategy() {
            return examPaperStrategy;
        }

        public String getCover() {
            return cover;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public long getUpdateUser() {
            return updateUser;
        }

        public long getProjectId() {
            return projectId;
        }

        public AnswerStrategy getAnswerStrategy() {
            return answerStrategy;
        }

        public String getName() {
            return name;
        }

        public int getTotalScore() {
            return totalScore;
        }

        public String getContextId() {
            return contextId;
        }

        public String getId() {
            return id;
        }


        public long getCreateUser() {
            return createUser;
        }

        public MarkStrategy getMarkStrategy() {
            return markStrategy;
        }

        public int getPassModel() {
            return passModel;
        }

        public int getPassAccuracy() {
            return passAccuracy;
        }
    }
}
