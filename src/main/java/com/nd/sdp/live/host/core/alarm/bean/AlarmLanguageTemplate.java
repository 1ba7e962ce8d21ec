package com.nd.sdp.live.host.core.alarm.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * 提醒文案模板（按语言）。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AlarmLanguageTemplate implements Serializable {

    @JsonProperty("lang")
    private String lang;

    @JsonProperty("text")
    private String text;

    public AlarmLanguageTemplate() {
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
