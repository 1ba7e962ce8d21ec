package com.nd.hy.android.elearning.course.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * A question read from JSON by Jackson. The annotated fields map the snake_case keys onto these
 * camelCase fields.
 */
public class VideoQuestion {


    /**
     * question_id : 57643474-8a88-4e44-8333-e17e3bc531fe
     * complex_body : <complex_body>u516bu9636u5355u9009u9898u5e94u8bd5u8bd5u9898uff01</complex_body>
     * complex_explanation : <complex_explanation>u9886u57dfu8def</complex_explanation>
     * sort_number : 32
     * is_subjective : false
     * question_type : G
     * completion_seconds : 0
     */

    @JsonProperty("question_id")
    private String questionId;
    @JsonProperty("complex_body")
    private String complexBody;
    @JsonProperty("complex_explanation")
    private String complexExplanation;
    @JsonProperty("sort_number")
    private int sortNumber;
    @JsonProperty("is_subjective")
    private boolean isSubjective;
    @JsonProperty("question_type")
    private String questionType;
    @JsonProperty("completion_seconds")
    private int completionSeconds;
    /**
     * This field has no annotation, so it binds to the key "remark" through its getter and setter
     * names.
     */
    private String remark;
    @JsonProperty("resource_catalog_id")
    private String resourceCatalogId;
    @JsonProperty("question_answer_status")
    private int questionAnswerStatus;
    /**
     * question_type : A
     * answer : A
     * body : <body>u7b54u6848u662fA</body>
     * explanation : <explanation>u7b54u6848u662fA</explanation>
     */

    @JsonProperty("question_sub_items")
    private List<QuestionSubItemsEntity> questionSubItems;


    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public int getCompletionSeconds() {
        return completionSeconds;
    }

    public void setCompletionSeconds(int completionSeconds) {
        this.completionSeconds = completionSeconds;
    }

    public String getComplexBody() {
        return complexBody;
    }

    public void setComplexBody(String complexBody) {
        this.complexBody = complexBody;
    }

    public String getComplexExplanation() {
        return complexExplanation;
    }

    public void setComplexExplanation(String complexExplanation) {
        this.complexExplanation = complexExplanation;
    }

    /**
     * The doubled "is" makes the derived property name isSubjective, which matches the field. That
     * way the getter picks up the field's is_subjective annotation.
     */
    public boolean isIsSubjective() {
        return isSubjective;
    }

    public void setIsSubjective(boolean isSubjective) {
        this.isSubjective = isSubjective;
    }

    public String getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getResourceCatalogId() {
        return resourceCatalogId;
    }

    public void setResourceCatalogId(String resourceCatalogId) {
        this.resourceCatalogId = resourceCatalogId;
    }

    public int getSortNumber() {
        return sortNumber;
    }

    public void setSortNumber(int sortNumber) {
        this.sortNumber = sortNumber;
    }

    public int getQuestionAnswerStatus() {
        return questionAnswerStatus;
    }

    public void setQuestionAnswerStatus(int questionAnswerStatus) {
        this.questionAnswerStatus = questionAnswerStatus;
    }

    /**
     * Returns a copy, so changes to the result leave this question unchanged. A null list stays
     * null.
     */
    public List<QuestionSubItemsEntity> getQuestionSubItems() {
        return questionSubItems == null ? null : new ArrayList<>(questionSubItems);
    }

    /**
     * A null argument is ignored and the current list is kept, so the list cannot be cleared here.
     * A non-null list is stored as given, not copied.
     */
    public void setQuestionSubItems(List<QuestionSubItemsEntity> questionSubItems) {
        if (questionSubItems != null)
        this.questionSubItems = questionSubItems;
    }

    /**
     * One part of a question. body, explanation, answer and options bind to JSON keys of the same
     * name.
     */
    public static class QuestionSubItemsEntity {
        private String body;
        private String explanation;
        private String answer;
        @JsonProperty("question_type")
        private String questionType;

        private List<String> options;


        public String getBody() {
            return body;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public String getExplanation() {
            return explanation;
        }

        public void setExplanation(String explanation) {
            this.explanation = explanation;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public String getQuestionType() {
            return questionType;
        }

        public void setQuestionType(String questionType) {
            this.questionType = questionType;
        }

        /**
         * Same rule as getQuestionSubItems: returns a copy, and null stays null.
         */
        public List<String> getOptions() {
            return options == null ? null : new ArrayList<>(options);
        }

        /**
         * Null is ignored and the current list is kept. A non-null list is stored as given.
         */
        public void setOptions(List<String> options) {
            if (options != null)
                this.options = options;
        }

    }
}
