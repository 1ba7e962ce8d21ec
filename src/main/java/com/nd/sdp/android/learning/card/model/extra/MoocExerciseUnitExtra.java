/*
 * Carries the parsed payload of a Mooc exercise unit but builds no card: genViewModel returns
 * null, and no bind helper or view type is given.
 */
package com.nd.sdp.android.learning.card.model.extra;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.android.learning.card.model.LearningJsonExtra;
import com.nd.sdp.android.learning.card.model.LearningUnit;
import com.nd.sdp.android.view.template.vm.TempViewModel;

import java.io.Serializable;

/**
 * 课后作业
 */
public class MoocExerciseUnitExtra extends LearningJsonExtra<MoocExerciseUnitExtra.ExtraData, Void> {

    public MoocExerciseUnitExtra(String jsonStr) {
        super(jsonStr);
    }

    public MoocExerciseUnitExtra(ExtraData data) {
        super(data);
    }

    /**
     * Returns null on every call, leaving this payload without a template model.
     */
    @Override
    protected TempViewModel genViewModel(Context context, LearningUnit mOldUi) {
        return null;
    }


    /**
     * Three string keys; subjectName is matched in camel case while exam_id and app_id use snake
     * case. Setters return void.
     */
    public static class ExtraData implements Serializable {

        @JsonProperty("subjectName")
        private String subjectName;
        @JsonProperty("exam_id")
        private String examId;
        @JsonProperty("app_id")
        private String appId;

        public String getSubjectName() {
            return subjectName;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getExamId() {
            return examId;
        }

        public void setExamId(String examId) {
            this.examId = examId;
        }
    }

}
