package com.nd.android.censorsdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Deprecated
 * 组件的敏感词禁止设置，mode 为 FORBID_PROMPT / FORBID_UNPROMPT / NONE / REPLACE
 */
@Deprecated
@JsonIgnoreProperties(ignoreUnknown = true)
public class ForbidSettingBean implements Serializable {

    private static final long serialVersionUID = 5607111813420981054L;

    /**
     * 设置id
     */
    @JsonProperty("id")
    private String id;

    /**
     * 类型，如 WORD
     */
    @JsonProperty("type")
    private String type;

    /**
     * 作用的组件
     */
    @JsonProperty("scope_code")
    private String scopeCode;

    /**
     * 禁止方式
     */
    @JsonProperty("mode")
    private String mode;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getScopeCode() {
        return scopeCode;
    }

    public void setScopeCode(String scopeCode) {
        this.scopeCode = scopeCode;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }
}
