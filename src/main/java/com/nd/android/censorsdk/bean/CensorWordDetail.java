/*
 * Holds one entry of a censor check reply as mapped by Jackson, where the JSON key forbid_type
 * fills forbidType and the string array words fills censorWordList; the accessors do no checks.
 */
package com.nd.android.censorsdk.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

/**
 * Deprecated
 */
@Deprecated
public class CensorWordDetail {

    /**
     * forbid_type : 禁止方式
     */
    @JsonProperty("forbid_type")
    private String forbidType;


    /**
     * words : 敏感词列表，字符串array
     */
    @JsonProperty("words")
    private ArrayList<String> censorWordList;


    public String getForbidType() {
        return forbidType;
    }

    /**
     * Returns the stored list itself rather than a copy, and returns null when the JSON had no
     * words key.
     */
    public ArrayList<String> getCensorWordList() {
        return censorWordList;
    }

    public void setForbidType(String forbidType) {
        this.forbidType = forbidType;
    }

    public void setCensorWordList(ArrayList<String> censorWordList) {
        this.censorWordList = censorWordList;
    }
}
