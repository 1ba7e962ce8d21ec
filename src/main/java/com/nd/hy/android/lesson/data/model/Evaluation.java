/*
 * Holds one learning evaluation read from JSON through Jackson, with snake_case keys mapped onto
 * private fields that are exposed only through getters. The nested RuleValue carries the numeric
 * limits of the rule, and ruleType holds the kind of rule as a plain string.
 */
package com.nd.hy.android.lesson.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 学习评测
 */

public class Evaluation {

    /**
     * These four constants are the ruleType values other code can compare against; nothing here
     * checks that incoming JSON uses one of them.
     */
    public static final String TEST = "TEST";
    public static final String MEMORY = "MEMORY";
    public static final String CONTINUOUS = "CONTINUOUS";
    public static final String QUICK = "QUICK";

    @JsonProperty("exam_id")
    private String examId;

    @JsonProperty("id")
    private String id;

    @JsonProperty("rule_type")
    private String ruleType;

    /**
     * Read as a nested JSON object into RuleValue, and null when the key is absent.
     */
    @JsonProperty("rule_value")
    private RuleValue ruleValue;

    @JsonProperty("title")
    private String title;

    public String getRuleType() {
        return ruleType;
    }

    public RuleValue getRuleValue() {
        return ruleValue;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getExamId() {
        return examId;
    }

    /**
     * Each limit is a plain int, so a key missing from the JSON leaves its field at 0.
     */
    public static class RuleValue {

        @JsonProperty("continuous_right_count")
        private int continuousRightCount;

        @JsonProperty("duration")
        private int duration;

        @JsonProperty("qualified_rate")
        private int qualifiedRate;

        @JsonProperty("qualified_score")
        private int qualifiedScore;

        @JsonProperty("question_count")
        private int questionCount;

        @JsonProperty("right_count")
        private int rightCount;

        public int getDuration() {
            return duration;
        }

        public int getQuestionCount() {
            return questionCount;
        }

        public int getQualifiedRate() {
            return qualifiedRate;
        }

        public int getRightCount() {
            return rightCount;
        }

        public int getQualifiedScore() {
            return qualifiedScore;
        }

        public int getContinuousRightCount() {
            return continuousRightCount;
        }
    }
}
