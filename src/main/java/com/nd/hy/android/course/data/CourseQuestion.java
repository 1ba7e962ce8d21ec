/*
 * Describes a question as it arrives in JSON, with snake_case keys mapped by Jackson onto a
 * top-level record and a list of nested SubQuestion entries. Both classes implement Serializable,
 * so a whole question can also be passed through Java serialization. On each sub-question, sqCode
 * and the standard score list are ignored by Jackson. They can only be filled through the full
 * constructor or their setters, not from parsed JSON.
 */
package com.nd.hy.android.course.data;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class CourseQuestion implements Serializable {
    /**
     * 问题的 id 号
     */
    @JsonProperty("id")
    private String questionId;

    /**
     * 问题的版本号
     */
    @JsonProperty("version")
    private int version;

    /**
     * 组合式题干。若为填空题，则使用#占位。备注：若题干本身是个题，那么该题也应放在sub_items里面。题干的 complexbody和这种题的 complexbody一致
     */
    @JsonProperty("complex_body")
    private String complexBody;

    /**
     * 问题类型。1 综合型题目 2 单选题 3 多选题 4 判断题 5 填空题 6 排序题 7 连线题 8 翻译题 9 计算题 10 解答题
     */
    @JsonProperty("question_type")
    private int questionType;

    /**
     * 子问题集合，若为 null 则证明为综合型，若题型为 9 或 10，则至少包含一子项
     */
    @JsonProperty("sub_items")
    private List<SubQuestion> subQuestions;

    /**
     * Mapped from complex_explain and set by the full constructor, but left out of toString.
     */
    @JsonProperty("complex_explain")
    private String complexExplain;

    /**
     * 子问题的定义
     */
    public static class SubQuestion implements Serializable {
        /**
         * 子问题类型。1 综合型题目 2 单选题 3 多选题 4 判断题 5 填空题 6 排序题 7 连线题 8 翻译题 9 计算题 10 解答题
         */
        @JsonProperty("question_type")
        private int questionType;

        /**
         * 问题描述
         */
        @JsonProperty("body")
        private String body;

        /**
         * 子问题的选项
         */
        @JsonProperty("options")
        private List<String> options;

        /**
         * 子问题的分数
         */
        @JsonProperty("score")
        private float score;

        /**
         * 用作题目列表的试题回答
         */
        @JsonProperty("answer")
        private String answer;

        /**
         * 用作题目列表的试题讲解
         */
        @JsonProperty("explain")
        private String explain;

        /**
         * 当 question_type 为 7 时，返回 codes。表示子问题唯一码，一个填空题（有多个空），会对应多个SQCode，则每个空的答案中的子问题唯一码要和填空的答案中对应
         */
        @JsonIgnore
        private String sqCode;

        /**
         * 对于解答题如果配置了评分人静态标准分时，返回的题目信息会包含多个小题分，其中每个小题有对应的分数和标准表述，其余类型题目不会返回该信息
         */
        @JsonIgnore
        private List<CourseStandardScoreInfo> standardScoreInfoList;

        /**
         * Jackson needs this no-argument constructor to build an instance before it fills the
         * annotated fields.
         */
        public SubQuestion() {
        }

        /**
         * The only way apart from the setters to fill sqCode and the standard score list, because
         * Jackson skips both.
         */
        public SubQuestion(int questionType, String body, List<String> options, float score, String answer, String explain, String sqCode, List<CourseStandardScoreInfo> standardScoreInfoList) {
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

        /**
         * Prints only the type, body, options and score. The answer, explanation, sqCode and score
         * list do not appear in the logs.
         */
        @Override
        public String toString() {
            return "SubQuestion{" +
                    "questionType=" + questionType +
                    ", body='" + body + '\'' +
                    ", options=" + options +
                    ", score=" + score +
                    '}';
        }
    }

    /**
     * Needed by Jackson to create the object before it fills the fields from JSON.
     */
    public CourseQuestion() {
    }

    /**
     * Sets every mapped field, including the sub-question list, which may be null for a
     * comprehensive question.
     */
    public CourseQuestion(String questionId, int version, String complexBody, int questionType, List<SubQuestion> subQuestions, String complexExplain) {
        this.questionId = questionId;
        this.version = version;
        this.complexBody = complexBody;
        this.questionType = questionType;
        this.subQuestions = subQuestions;
        this.complexExplain = complexExplain;
    }

    /**
     * Returns 0 when sub_items is null, which the field comment says marks a comprehensive
     * question. That keeps loops over the count safe without a null check.
     */
    public int getSubQuestionSize() {
        return null == subQuestions ? 0 : subQuestions.size();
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

    /**
     * May return null, unlike getSubQuestionSize, so callers must check before iterating.
     */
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

    /**
     * Omits complexExplain, so two questions that differ only in their explanation print the same
     * text.
     */
    @Override
    public String toString() {
        return "Question{" +
                "questionId='" + questionId + '\'' +
                ", version=" + version +
                ", complexBody='" + complexBody + '\'' +
                ", questionType=" + questionType +
                ", subQuestions=" + subQuestions +
                '}';
    }
}
