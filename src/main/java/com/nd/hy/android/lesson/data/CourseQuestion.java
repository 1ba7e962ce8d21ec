/*
 * Describes a question for Jackson and Java serialization. The outer object holds an id, version,
 * complex body, complex explain and type, all mapped from snake_case keys, plus a list of sub
 * items. Each sub item is a SubQuestion with its own type, body, options, score, answer and
 * explain. Each SubQuestion also carries an sqCode and a list of CourseStandardScoreInfo that
 * Jackson skips, so these are filled only through the constructor or setters. Both classes have a
 * no-argument constructor, which Jackson uses when building them from JSON before it sets the
 * annotated fields.
 */
package com.nd.hy.android.lesson.data;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * <p> 题目
 * </>
 */
@SuppressWarnings("ALL")
public class CourseQuestion implements Serializable {


    @JsonProperty("id")
    private String questionId;

    @JsonProperty("version")
    private int version;

    @JsonProperty("complex_explain")
    private String complexExplain;

    @JsonProperty("complex_body")
    private String complexBody;

    @JsonProperty("question_type")
    private int questionType;

    @JsonProperty("sub_items")
    private List<SubQuestion> subQuestions;


    /**
     * complexBody comes third and complexExplain last, which differs from the field order, so
     * callers must pass the two strings in this order.
     */
    public CourseQuestion(String questionId, int version, String complexBody, int questionType,
                          List<SubQuestion> subQuestions, String complexExplain) {
        this.questionId = questionId;
        this.version = version;
        this.complexBody = complexBody;
        this.questionType = questionType;
        this.subQuestions = subQuestions;
        this.complexExplain = complexExplain;
    }

    public CourseQuestion() {
    }

    public int getSubQuestionSize() {
        return subQuestions == null ? 0 : subQuestions.size();
    }


    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getComplexBody() {
        return complexBody;
    }

    public void setComplexBody(String complexBody) {
        this.complexBody = complexBody;
    }

    public int getQuestionType() {
        return questionType;
    }

    public void setQuestionType(int questionType) {
        this.questionType = questionType;
    }

    public List<SubQuestion> getSubQuestions() {
        return subQuestions;
    }

    public void setSubQuestions(List<SubQuestion> subQuestions) {
        this.subQuestions = subQuestions;
    }

    public String getComplexExplain() {
        return complexExplain;
    }

    public void setComplexExplain(String complexExplain) {
        this.complexExplain = complexExplain;
    }

    @Override
    public String toString() {
        // complexExplain is not printed.
        return "Question{" +
                "questionId='" + questionId + '\'' +
                ", version=" + version +
                ", complexBody='" + complexBody + '\'' +
                ", questionType=" + questionType +
                ", subQuestions=" + subQuestions +
                '}';
    }

    /**
     * Static, so it can be created on its own without an outer CourseQuestion instance, as Jackson
     * needs when reading sub_items.
     */
    public static class SubQuestion implements Serializable {
        @JsonProperty("question_type")
        private int questionType;
        @JsonProperty("body")
        private String body;
        @JsonProperty("options")
        private List<String> options;
        /**
         * Held as a float, so fractional points such as 0.5 can be stored.
         */
        @JsonProperty("score")
        private float score;
        @JsonProperty("answer")
        private String answer;
        @JsonProperty("explain")
        private String explain;
        /**
         * Ignored by Jackson, so JSON never sets it; only the eight-argument constructor or
         * setSqCode does.
         */
        @JsonIgnore
        private String sqCode;
        /**
         * Also ignored by Jackson. As a field of a Serializable class, it is still included in
         * Java serialization of a SubQuestion, so its elements must themselves be serializable for
         * that to succeed.
         */
        @JsonIgnore
        private List<CourseStandardScoreInfo> standardScoreInfoList;

        public SubQuestion() {
        }

        public SubQuestion(int questionType, String body, List<String> options, float score, String answer,
                           String explain, String sqCode, List<CourseStandardScoreInfo> standardScoreInfoList) {
            this.questionType = questionType;
            this.body = body;
            this.options = options;
            this.score = score;
            this.answer = answer;
            this.explain = explain;
            this.sqCode = sqCode;
            this.standardScoreInfoList = standardScoreInfoList;
        }

        public int getQuestionType() {
            return questionType;
        }

        public void setQuestionType(int questionType) {
            this.questionType = questionType;
        }

        public String getBody() {
            return body;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public List<String> getOptions() {
            return options;
        }

        public void setOptions(List<String> options) {
            this.options = options;
        }

        public float getScore() {
            return score;
        }

        public void setScore(float score) {
            this.score = score;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public String getExplain() {
            return explain;
        }

        public void setExplain(String explain) {
            this.explain = explain;
        }

        public String getSqCode() {
            return sqCode;
        }

        public void setSqCode(String sqCode) {
            this.sqCode = sqCode;
        }

        public List<CourseStandardScoreInfo> getStandardScoreInfoList() {
            return standardScoreInfoList;
        }

        public void setStandardScoreInfoList(List<CourseStandardScoreInfo> standardScoreInfoList) {
            this.standardScoreInfoList = standardScoreInfoList;
        }

        @Override
        public String toString() {
            // Prints only the type, body, options and score.
            return "SubQuestion{" +
                    "questionType=" + questionType +
                    ", body='" + body + '\'' +
                    ", options=" + options +
                    ", score=" + score +
                    '}';
        }
    }
}
