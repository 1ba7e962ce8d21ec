/*
 * JSON shape holding a list of QuestionInfo entries plus a question ID, a type and an options
 * string. QUESTION_ID repeats the questionId key as a constant.
 */
package com.nd.sdp.courseware.exercisemaster.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class Question {

    public static final String QUESTION_ID = "questionId";

    @JsonProperty("questions")
    public List<QuestionInfo> questions;

    @JsonProperty("questionId")
    public String questionId;

    @JsonProperty("type")
    public String type;

    @JsonProperty("options")
    public String options;
}
