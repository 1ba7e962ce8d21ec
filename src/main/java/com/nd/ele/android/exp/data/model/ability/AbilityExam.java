/*
 * Holds the server's JSON description of an ability exam as read-only objects. Jackson fills the
 * private fields through their @JsonProperty keys, and only getters are exposed, so nothing in
 * these classes changes a value after parsing. The outer object ties the exam to a project, an
 * ability model, a context, visibility settings and organization nodes, and nests the exam's own
 * settings in the static Exam class. Exam is also used on its own by UserAbilityExam, and
 * AbilityExamDetail and AbilityResult reach it through their null-checking getExam. A key absent
 * from the JSON leaves its field at the Java default: null for objects, 0 for numbers and false
 * for booleans.
 */
package com.nd.ele.android.exp.data.model.ability;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.ele.android.exp.data.model.AnalysisStrategy;
import com.nd.ele.android.exp.data.model.AnswerStrategy;
import com.nd.ele.android.exp.data.model.ExamPaperStrategy;
import com.nd.ele.android.exp.data.model.MarkStrategy;
import com.nd.ele.android.exp.data.model.period.VisibleConfig;

/**
 * 定岗定测实体
 */
public class AbilityExam {

    /**
     * A string identifier, while the project, user and organization ids in this class are longs.
     */
    @JsonProperty("id")
    private String id;

    @JsonProperty("project_id")
    private long projectId;

    /**
     * Null when the JSON has no exam key, and getExam returns it unchecked, so callers must handle
     * null.
     */
    @JsonProperty("exam")
    private Exam exam;

    @JsonProperty("ability_model_id")
    private String abilityModelId;

    @JsonProperty("context_id")
    private String contextId;

    @JsonProperty("visible_config")
    private VisibleConfig visibleConfig;

    @JsonProperty("create_user")
    private long createUser;

    /**
     * Timestamps stay as the raw strings sent by the server, and no parsing or time zone handling
     * happens in this class.
     */
    @JsonProperty("create_time")
    private String createTime;

    @JsonProperty("update_user")
    private long updateUser;

    @JsonProperty("update_time")
    private String updateTime;

    /**
     * Node and root organization ids are separate longs, and each is 0 when its key is missing.
     */
    @JsonProperty("affiliated_org_node")
    private long affiliatedOrgNode;

    @JsonProperty("affiliated_org_root")
    private long affiliatedOrgRoot;

    public Exam getExam() {
        return exam;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getAbilityModelId() {
        return abilityModelId;
    }

    public long getUpdateUser() {
        return updateUser;
    }

    public String getCreateTime() {
        return createTime;
    }

    public long getProjectId() {
        return projectId;
    }

    public VisibleConfig getVisibleConfig() {
        return visibleConfig;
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

    public long getAffiliatedOrgNode() {
        return affiliatedOrgNode;
    }

    public long getAffiliatedOrgRoot() {
        return affiliatedOrgRoot;
    }

    /**
     * Static, so Jackson can create it without an enclosing AbilityExam, which also lets
     * UserAbilityExam hold one directly.
     */
    public static class Exam {

        @JsonProperty("id")
        private String id;

        @JsonProperty("project_id")
        private long projectId;

        @JsonProperty("name")
        private String name;

        @JsonProperty("cover")
        private String cover;

        /**
         * cover and cover_url are mapped separately, and this class does not derive one from the
         * other.
         */
        @JsonProperty("cover_url")
        private String coverUrl;

        @JsonProperty("description")
        private String description;

        @JsonProperty("context_id")
        private String contextId;

        @JsonProperty("answer_strategy")
        private AnswerStrategy answerStrategy;

        /**
         * Stored as received, with no unit conversion here.
         */
        @JsonProperty("answer_time")
        private long answerTime;

        @JsonProperty("mark_strategy")
        private MarkStrategy markStrategy;

        @JsonProperty("analysis_strategy")
        private AnalysisStrategy analysisStrategy;

        @JsonProperty("exam_paper_strategy")
        private ExamPaperStrategy examPaperStrategy;

        @JsonProperty("chance")
        private int chance;

        /**
         * Start and end stay raw strings, and this class does not compare them with the server
         * time held by AbilityExamDetail.
         */
        @JsonProperty("start_time")
        private String startTime;

        @JsonProperty("end_time")
        private String endTime;

        @JsonProperty("enabled")
        private boolean enabled;

        @JsonProperty("status")
        private int status;

        @JsonProperty("create_user")
        private long createUser;

        @JsonProperty("create_time")
        private String createTime;

        @JsonProperty("update_user")
        private long updateUser;

        @JsonProperty("update_time")
        private String updateTime;

        /**
         * pass_model is an int stored beside three thresholds (score, correct question count and
         * accuracy); this class keeps all four and does not decide which threshold applies.
         */
        @JsonProperty("pass_model")
        private int passModel;

        @JsonProperty("pass_score")
        private int passScore;

        @JsonProperty("pass_correct_question_number")
        private int passCorrectQuestionNumber;

        @JsonProperty("pass_accuracy")
        private int passAccuracy;

        @JsonProperty("total_score")
        private int totalScore;


        public long getAnswerTime() {
            return answerTime;
        }

        public int getPassModel() {
            return passModel;
        }

        public String getDescription() {
            return description;
        }

        public AnalysisStrategy getAnalysisStrategy() {
            return analysisStrategy;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public String getCover() {
            return cover;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public long getUpdateUser() {
            return updateUser;
        }

        public int getPassAccuracy() {
            return passAccuracy;
        }

        public long getProjectId() {
            return projectId;
        }

        public AnswerStrategy getAnswerStrategy() {
            return answerStrategy;
        }

        public int getTotalScore() {
            return totalScore;
        }

        public String getId() {
            return id;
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


        public int getPassCorrectQuestionNumber() {
            return passCorrectQuestionNumber;
        }

        public ExamPaperStrategy getExamPaperStrategy() {
            return examPaperStrategy;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getName() {
            return name;
        }

        public String getContextId() {
            return contextId;
        }

        public long getCreateUser() {
            return createUser;
        }

        public MarkStrategy getMarkStrategy() {
            return markStrategy;
        }

        public int getStatus() {
            return status;
        }
    }


}
