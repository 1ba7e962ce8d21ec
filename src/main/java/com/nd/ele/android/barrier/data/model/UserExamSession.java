/*
 * Represents one user's attempt at an exam paper as returned in JSON: answer and mark ids,
 * question counts, objective, subjective and total scores, timing, status and a pass flag, plus
 * nested answer settings. Jackson writes each private field from its snake_case key, and callers
 * read only through getters. The answer settings form a three-level chain, AnswerConfig to
 * QuestionTypeConfig to OralConfig. Each level is null when its JSON object is absent, so reaching
 * the oral settings needs a null check at every step.
 */
package com.nd.ele.android.barrier.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class UserExamSession {

    @JsonProperty("total_question_number")
    private int totalQuestionNumber;
    @JsonProperty("answer_config")
    private AnswerConfig answerConfig;
    @JsonProperty("user_id")
    private long userId;
    @JsonProperty("user_paper_answer_id")
    private String userPaperAnswerId;
    @JsonProperty("id")
    private String id;
    /**
     * accuracy is an int taken as sent; it is not computed from correct_question_number and
     * total_question_number.
     */
    @JsonProperty("accuracy")
    private int accuracy;
    @JsonProperty("answer_question_number")
    private int answerQuestionNumber;
    @JsonProperty("create_time")
    private String createTime;
    /**
     * Scores are stored as floats exactly as parsed. This class does not add objective_score and
     * subjective_score into score or check that they agree.
     */
    @JsonProperty("score")
    private float score;
    @JsonProperty("exam_id")
    private String examId;
    @JsonProperty("submit_time")
    private String submitTime;
    @JsonProperty("subjective_score")
    private float subjectiveScore;
    @JsonProperty("update_time")
    private String updateTime;
    /**
     * cost_time and fix_cost_time are kept as two separate longs; neither is derived from the
     * other or from the time strings.
     */
    @JsonProperty("cost_time")
    private long costTime;
    @JsonProperty("fix_cost_time")
    private long fixCostTime;
    @JsonProperty("user_paper_mark_id")
    private String userPaperMarkId;
    /**
     * Holds the raw int from status. UserExamSessionStatus declares the ints 0, 1 and 2 as
     * ANSWERING, ANSWER_FINISHED and SCORED, but nothing here restricts the value to those.
     */
    @JsonProperty("status")
    private int status;
    @JsonProperty("paper_id")
    private String paperId;
    @JsonProperty("objective_score")
    private float objectiveScore;
    @JsonProperty("correct_question_number")
    private int correctQuestionNumber;
    @JsonProperty("mark_time")
    private String markTime;
    @JsonProperty("passed")
    private boolean passed;

    public String getUserPaperMarkId() {
        return userPaperMarkId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUserPaperAnswerId() {
        return userPaperAnswerId;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public float getObjectiveScore() {
        return objectiveScore;
    }

    public int getAccuracy() {
        return accuracy;
    }

    public float getSubjectiveScore() {
        return subjectiveScore;
    }

    public int getTotalQuestionNumber() {
        return totalQuestionNumber;
    }

    public AnswerConfig getAnswerConfig() {
        return answerConfig;
    }

    public String getPaperId() {
        return paperId;
    }

    public int getAnswerQuestionNumber() {
        return answerQuestionNumber;
    }

    public int getCorrectQuestionNumber() {
        return correctQuestionNumber;
    }

    public float getScore() {
        return score;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public long getUserId() {
        return userId;
    }

    public long getCostTime() {
        return costTime;
    }

    public long getFixCostTime() {
        return fixCostTime;
    }


    public String getId() {
        return id;
    }

    public boolean isPassed() {
        return passed;
    }

    public String getMarkTime() {
        return markTime;
    }

    public String getExamId() {
        return examId;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Parsed from the answer_config object; attachmentsAllowed defaults to false when its key is
     * missing.
     */
    public static class AnswerConfig {

        @JsonProperty("attachments_allowed")
        private boolean attachmentsAllowed;
        @JsonProperty("question_type_config")
        private QuestionTypeConfig questionTypeConfig;


        public QuestionTypeConfig getQuestionTypeConfig() {
            return questionTypeConfig;
        }

        public boolean isAttachmentsAllowed() {
            return attachmentsAllowed;
        }

        /**
         * Wraps only oral_config; oralConfig is null when that key is absent.
         */
        public static class QuestionTypeConfig {

            @JsonProperty("oral_config")
            private OralConfig oralConfig;


            public OralConfig getOralConfig() {
                return oralConfig;
            }

            /**
             * Holds the oral question settings. mainAudioPlayTimes is an int count read as sent,
             * and each boolean defaults to false when its key is missing.
             */
            public static class OralConfig {

                @JsonProperty("main_audio_play_times")
                private int mainAudioPlayTimes;

                @JsonProperty("repeatable_answer")
                private boolean repeatableAnswer;
                @JsonProperty("show_chinese")
                private boolean showChinese;
                @JsonProperty("test_audio_device")
                private boolean testAudioDevice;
                @JsonProperty("show_dialog_answer")
                private boolean showDialogAnswer;


                public boolean isRepeatableAnswer() {
                    return repeatableAnswer;
                }


                public boolean isShowChinese() {
                    return showChinese;
                }


                public boolean isTestAudioDevice() {
                    return testAudioDevice;
                }


                public boolean isShowDialogAnswer() {
                    return showDialogAnswer;
                }

                public int getMainAudioPlayTimes() {
                    return mainAudioPlayTimes;
                }
            }
        }
    }
}
