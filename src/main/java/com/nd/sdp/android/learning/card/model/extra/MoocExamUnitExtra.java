/*
 * Holds the parsed payload of a Mooc exam unit without producing a card. genViewModel always
 * returns null, and no bind helper or view type is defined here. ExtraData maps five string keys,
 * mixing camel-case subjectName with snake-case keys.
 */
package com.nd.sdp.android.learning.card.model.extra;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.android.learning.card.model.LearningJsonExtra;
import com.nd.sdp.android.learning.card.model.LearningUnit;
import com.nd.sdp.android.view.template.vm.TempViewModel;

import java.io.Serializable;

public class MoocExamUnitExtra extends LearningJsonExtra<MoocExamUnitExtra.ExtraData, Void> {

    public MoocExamUnitExtra(String jsonStr) {
        super(jsonStr);
    }

    public MoocExamUnitExtra(ExtraData data) {
        super(data);
    }

    /**
     * Null on every call, so this extra alone gives no template model to display.
     */
    @Override
    protected TempViewModel genViewModel(Context context, LearningUnit mOldUi) {
        return null;
    }

        /**
         * Plain Jackson target whose setters return void, unlike the chained setters of the course
         * and exam payloads.
         */
        public static class ExtraData implements Serializable{

            @JsonProperty("type")
            private String type;
            @JsonProperty("room")
            private String room;
            /**
             * The JSON key is camel case, unlike app_id and exam_id, so the payload must spell it
             * subjectName exactly.
             */
            @JsonProperty("subjectName")
            private String subjectName;
            @JsonProperty("app_id")
            private String appId;
            @JsonProperty("exam_id")
            private String examId;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getRoom() {
                return room;
            }

            public void setRoom(String room) {
                this.room = room;
            }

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
