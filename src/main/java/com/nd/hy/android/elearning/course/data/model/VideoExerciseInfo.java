/*
 * Lists the exercise points attached to a video. Each RelationsEntity holds a position, whether
 * its questions are subjective, the question ids and an answer status. The setters ignore null, so
 * once a list is set it can't be cleared back to null through them.
 */
package com.nd.hy.android.elearning.course.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频练习题列表
 */
public class VideoExerciseInfo {

    /**
     * No JsonProperty here, so Jackson maps this field through its getter and setter under the
     * name relations.
     */
    private List<RelationsEntity> relations;

    public List<RelationsEntity> getRelations() {
        // Both branches of the conditional return the field, so callers get the stored list itself
        // and any change they make to it alters this object.
        return relations == null ? null : relations;
    }

    public void setRelations(List<RelationsEntity> relations) {
        if (relations != null) {
            this.relations = relations;
        }
    }

    public static class RelationsEntity {

        private int position;
        @JsonProperty("is_subjective")
        private boolean isSubjective;
        @JsonProperty("question_ids")
        private List<String> questionIds;
        @JsonProperty("question_answer_status")
        private int questionAnswerStatus;

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public boolean isIsSubjective() {
            return isSubjective;
        }

        public void setIsSubjective(boolean isSubjective) {
            this.isSubjective = isSubjective;
        }

        public List<String> getQuestionIds() {
            // Returns a copy, so editing the result leaves the stored ids unchanged; a null field
            // still returns null.
            return questionIds == null ? null : new ArrayList<>(questionIds);
        }

        public void setQuestionIds(List<String> questionIds) {
            if (questionIds != null) {
                // Stores the caller's list without copying, so later changes made by the caller
                // show through here, unlike the copying getter.
                this.questionIds = questionIds;
            }
        }

        public int getQuestionAnswerStatus() {
            return questionAnswerStatus;
        }

        public void setQuestionAnswerStatus(int questionAnswerStatus) {
            this.questionAnswerStatus = questionAnswerStatus;
        }
    }
}
