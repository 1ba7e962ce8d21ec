/*
 * Holds the full text of a post and a requested forbid type, which Jackson maps from full_text and
 * forbid_type.
 */
package com.nd.android.censorsdk.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Deprecated
 * PostItem
 * 发表时的内容对象
 */
@Deprecated
public class PostItem {
    /**
     * 全文
     * full_text
     */
    @JsonProperty("full_text")
    private String fullText;

    /**
     * 指定的禁止方式
     * <p>
     * forbid_type
     */
    @JsonProperty("forbid_type")
    private String forbitType;

    /**
     * The accessor name forbitType does not match the JSON key forbid_type; only the annotation on
     * the field ties the two together.
     */
    public String getForbitType() {
        return forbitType;
    }

    public String getFullText() {
        return fullText;
    }

    public void setForbitType(String forbitType) {
        this.forbitType = forbitType;
    }

    public void setFullText(String fullText) {
        this.fullText = fullText;
    }
}
