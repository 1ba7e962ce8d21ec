/*
 * Serializable pair of a model id and an extra HTML string, mapped to the JSON keys model_id and
 * extra_html.
 */
package com.nd.ele.android.exp.core.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class ExtraHtmlInfo implements Serializable {

    @JsonProperty("model_id")
    private String modelId;
    @JsonProperty("extra_html")
    private String extraHtml;

    /**
     * The empty constructor lets the JSON mapper create an instance before it fills the two
     * fields. The two-argument constructor builds one directly in code.
     */
    public ExtraHtmlInfo(){

    }

    public ExtraHtmlInfo(String modelId, String extraHtml){
        this.modelId = modelId;
        this.extraHtml = extraHtml;
    }

    public String getModelId() {
        return modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public String getExtraHtml() {
        return extraHtml;
    }

    public void setExtraHtml(String extraHtml) {
        this.extraHtml = extraHtml;
    }

}
