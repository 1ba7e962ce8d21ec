/*
 * Holds a raw flexbox message body decoded with Jackson: summary, template id, supported
 * languages, default template and a parameter-value object, with unknown keys ignored.
 * TemplatePresenter reads these values to build the language headers it passes to LanguageManager.
 */
package com.nd.module_im.im.widget.chat_listitem.flexbox.bean;

import com.alibaba.fastjson.JSONObject;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FlexBoxContent {

    @JsonProperty("summary")
    private String summary;
    @JsonProperty("templateId")
    private String templateId;
    @JsonProperty("support-languages")
    private String supportlanguages;

    @JsonProperty("parameter-value")
    private JSONObject parametervalue;
    @JsonProperty("default-template")
    private String defaulttemplate;


    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public String getSupportlanguages() {
        return supportlanguages;
    }

    public void setSupportlanguages(String supportlanguages) {
        this.supportlanguages = supportlanguages;
    }

    /**
     * Gives the parameters as JSON text for the language resource header. When the key was absent
     * it returns an empty string rather than the text "null".
     */
    public String getParametervalue() {
        if (parametervalue == null)
            return "";
        return parametervalue.toString();
    }

    /**
     * Creates and stores an empty object when none exists, so entries callers put into it are
     * kept. For example, merging {"a":1} into a body with no parameter-value leaves parametervalue
     * as {"a":1}.
     */
    public JSONObject getParametervalueObject() {
        if (null == parametervalue)
            parametervalue = new JSONObject();
        return parametervalue;
    }

    public void setParametervalue(JSONObject parametervalue) {
        this.parametervalue = parametervalue;
    }

    public String getDefaulttemplate() {
        return defaulttemplate;
    }

    public void setDefaulttemplate(String defaulttemplate) {
        this.defaulttemplate = defaulttemplate;
    }
}
