/*
 * One entry of Question.questions: its index, ID, URL and untyped metadata, mapped to JSON under
 * the same names.
 */
package com.nd.sdp.courseware.exercisemaster.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class QuestionInfo {

    @JsonProperty("index")
    public int index;

    @JsonProperty("questionId")
    public String questionId;

    @JsonProperty("questionUrl")
    public String questionUrl;

    @JsonProperty("questionMeta")
    public Object questionMeta;
}
