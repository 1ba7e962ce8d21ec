/*
 * Holds the exercise relations tied to a video, read from JSON by Jackson using the snake_case
 * names on the nested entity's fields. Each RelationsEntity records a position, a subjective flag,
 * question ids and an answer status. Both list setters ignore null, so once a list is set it
 * cannot be cleared through them.
 */
package com.nd.hy.android.lesson.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

public class VideoExerciseInfo {
    private List<RelationsEntity> relations;

    public List<RelationsEntity> getRelations() {
        // Both branches of the ternary yield the field, so this returns the stored list itself, or
        // null if it was never set, with no copy made.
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
            // Hands out a fresh ArrayList, so a caller that edits the result leaves questionIds
            // untouched, while a null field still comes back as null.
            return questionIds == null ? null : new ArrayList<>(questionIds);
        }

        public void setQuestionIds(List<String> questionIds) {
            if (questionIds != null) {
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
