package com.nd.android.censorsdk.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Deprecated
 * 敏感词检测请求体
 */
@Deprecated
public class CensorWordPostBean {

    /**
     * content : 待检测的内容
     */
    @JsonProperty("content")
    private String content;

    /**
     * scope_code : 组件标识
     */
    @JsonProperty("scope_code")
    private String scopeCode;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getScopeCode() {
        return scopeCode;
    }

    public void setScopeCode(String scopeCode) {
        this.scopeCode = scopeCode;
    }
}
