/*
 * Tag statistics grouped by kind and read from JSON: subject tags use SubjectTagStat, while
 * course, online exam, question type, wrong reason and custom tags all use TagStat. Only getters
 * exist, so every list comes from parsing and stays null when its key is missing.
 */
package com.nd.ele.android.exp.data.model.wq;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class QuestionTags implements Serializable{
    @JsonProperty("subject_tags")
    private List<SubjectTagStat> subjectTags;
    @JsonProperty("course_tags")
    private List<TagStat> courseTags;
    @JsonProperty("online_exam_tags")
    private List<TagStat> onlineExamTags;
    @JsonProperty("question_types")
    private List<TagStat> questionTypes;
    /**
     * The Java name reasonTags maps to the wrong_reason_tags key.
     */
    @JsonProperty("wrong_reason_tags")
    private List<TagStat> reasonTags;
    @JsonProperty("custom_tags")
    private List<TagStat> customTags;

    public List<SubjectTagStat> getSubjectTags() {
        return subjectTags;
    }

    public List<TagStat> getCourseTags() {
        return courseTags;
    }

    public List<TagStat> getOnlineExamTags() {
        return onlineExamTags;
    }

    public List<TagStat> getQuestionTypes() {
        return questionTypes;
    }

    public List<TagStat> getReasonTags() {
        return reasonTags;
    }

    public List<TagStat> getCustomTags() {
        return customTags;
    }
}
