/*
 * Describes the structure of one sub-question: its response id, an integer type and nested type
 * info. Jackson fills it and skips unknown JSON properties.
 */
package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 试题结构
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SubQuestionType implements Serializable {

    /**
     * 各个子题的编号
     */
    @JsonProperty("response_id")
    private String responseId;

    /**
     * 题型
     */
    @JsonProperty("type")
    private int type;

    /**
     * Jackson builds this nested object from the qt_info property. It stays null when that
     * property is missing.
     */
    @JsonProperty("qt_info")
    private QuestionTypeInfo qtInfo;

    public String getResponseId() {
        return responseId;
    }

    public int getType() {
        return type;
    }

    public QuestionTypeInfo getQtInfo() {
        return qtInfo;
    }
}
