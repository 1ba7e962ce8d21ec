/*
 * Holds five string values that Jackson fills through the snake_case key on each field, and the
 * class can be Java-serialized. Every accessor only reads or writes its field, so expire_at stays
 * a raw string here and is never parsed.
 */
package com.nd.android.censorsdk.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Deprecated
 */
@Deprecated
public class CensorWordLibraryDentryIdBean implements Serializable {
    /**
     * Fixed stream version id; changing it makes instances serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = 4936386107261688463L;
    /**
     * The JSON keys differ from the Java names, such as base_word for baseWord, so a field can be
     * renamed only while its annotation keeps the same key.
     */
    @JsonProperty("expire_at")
    private String expireAt;
    @JsonProperty("sensitive_word")
    private String sensitiveWord;
    @JsonProperty("restrict_title")
    private String restrictTitle;
    @JsonProperty("custom_base_word")
    private String customBaseWord;
    @JsonProperty("base_word")
    private String baseWord;


    public String getExpireAt() {
        return expireAt;
    }

    public void setExpireAt(String expireAt) {
        this.expireAt = expireAt;
    }

    public String getSensitiveWord() {
        return sensitiveWord;
    }

    public void setSensitiveWord(String sensitiveWord) {
        this.sensitiveWord = sensitiveWord;
    }

    public String getRestrictTitle() {
        return restrictTitle;
    }

    public void setRestrictTitle(String restrictTitle) {
        this.restrictTitle = restrictTitle;
    }

    public String getCustomBaseWord() {
        return customBaseWord;
    }

    public void setCustomBaseWord(String customBaseWord) {
        this.customBaseWord = customBaseWord;
    }

    public String getBaseWord() {
        return baseWord;
    }

    public void setBaseWord(String baseWord) {
        this.baseWord = baseWord;
    }
}
