/*
 * Holds the flexbox section of a message's attrs JSON: a state string and a parameter-value object
 * whose entries TemplatePresenter lays over the message body's parameters.
 */
package com.nd.module_im.im.widget.chat_listitem.flexbox.bean;

import com.alibaba.fastjson.JSONObject;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AttrFlexBean {
    /**
     * Defaults hold when a key is absent: state is "0" and parameter-value is an empty object. An
     * explicit JSON null still replaces them.
     */
    @JsonProperty("state")
    private String state = "0";

    @JsonProperty("parameter-value")
    private JSONObject parametervalueObj = new JSONObject();

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public JSONObject getParametervalueObj() {
        return parametervalueObj;
    }

    public void setParametervalueObj(JSONObject parametervalueObj) {
        this.parametervalueObj = parametervalueObj;
    }

}
