/*
 * JSON shape that pairs a question ID with the user's answer, held as an untyped Object.
 */
package com.nd.sdp.courseware.exercisemaster.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Answer {

    @JsonProperty("userAnswer")
    public Object userAnswer;

    @JsonProperty("questionId")
    public String questionId;
}
