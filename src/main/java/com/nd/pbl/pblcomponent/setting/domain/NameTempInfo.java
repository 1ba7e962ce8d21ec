/*
 * Holds one name template that is read from or written to JSON under snake_case keys: a language
 * and its code, a previous language, an array of NameField entries and several integer flags.
 */
package com.nd.pbl.pblcomponent.setting.domain;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 称呼模板
 */
public class NameTempInfo {
    @JsonProperty("language")
    private String language;
    /**
     * The array is held as given, and getFields returns that same array, so edits made through it
     * change this template.
     */
    @JsonProperty("fields")
    private NameField[] fields;
    /**
     * The flags are boxed Integers, so a key absent from the JSON stays null rather than 0.
     * Unboxing one of them without a null check would throw NullPointerException.
     */
    @JsonProperty("is_open")
    private Integer isOpen;
    @JsonProperty("language_code")
    private String languageCode;
    @JsonProperty("name_type")
    private Integer nameType;
    @JsonProperty("old_language")
    private String oldLanguage;
    @JsonProperty("flag")
    private Integer flag;
    @JsonProperty("is_hide")
    private Integer isHide;

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public NameField[] getFields() {
        return fields;
    }

    public void setFields(NameField[] fields) {
        this.fields = fields;
    }

    public Integer getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(Integer isOpen) {
        this.isOpen = isOpen;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public Integer getNameType() {
        return nameType;
    }

    public void setNameType(Integer nameType) {
        this.nameType = nameType;
    }

    public Integer getFlag() {
        return flag;
    }

    public void setFlag(Integer flag) {
        this.flag = flag;
    }

    public String getOldLanguage() {
        return oldLanguage;
    }

    public void setOldLanguage(String oldLanguage) {
        this.oldLanguage = oldLanguage;
    }

    public Integer getIsHide() {
        return isHide;
    }

    public void setIsHide(Integer isHide) {
        this.isHide = isHide;
    }
}
