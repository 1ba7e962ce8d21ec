/*
 * Holds the levelId and examId that the page sends when an exam starts; Jackson fills it by the
 * JSON keys named in the annotations, using the no-argument constructor.
 */
package com.nd.ele.android.barrier.main.vp.map;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class JsStartAnswerInfo implements Serializable {

    @JsonProperty("levelId")
    String levelId;

    @JsonProperty("examId")
    String examId;

    public JsStartAnswerInfo() {
    }

    public JsStartAnswerInfo(String levelId, String examId) {
        this.levelId = levelId;
        this.examId = examId;
    }

    public String getLevelId() {
        return levelId;
    }

    public String getExamId() {
        return examId;
    }
}
