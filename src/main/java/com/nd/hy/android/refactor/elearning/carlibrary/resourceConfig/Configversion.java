package com.nd.hy.android.refactor.elearning.carlibrary.resourceConfig;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 卡片模板的版本（服务端的配置项）: property_value 为版本号;
 * vLanguage 不来自服务端, 是请求时的语言
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Configversion implements Serializable {

    @JsonProperty("property_name")
    private String propertyName;

    @JsonProperty("property_value")
    private String propertyValue;

    @JsonIgnore
    private String vLanguage;

    public String getPropertyName() {
        return propertyName;
    }

    public String getPropertyValue() {
        return propertyValue;
    }

    public void setPropertyValue(String propertyValue) {
        this.propertyValue = propertyValue;
    }

    public String getvLanguage() {
        return vLanguage;
    }

    public void setvLanguage(String vLanguage) {
        this.vLanguage = vLanguage;
    }
}
