package com.nd.pbl.pblcomponent.setting.domain;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 称呼模板的一个字段: field 为字段名, message 为输入提示, value 为填写的值
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NameField {

    @JsonProperty("field")
    private String field;

    @JsonProperty("message")
    private String message;

    @JsonProperty("value")
    private String value;

    public String getField() {
        return field;
    }

    public String getMessage() {
        return message;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
