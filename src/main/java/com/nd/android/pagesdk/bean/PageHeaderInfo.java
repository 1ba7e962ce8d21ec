/*
 * Header data for a page, read from JSON: a sign flag, a sign realm, a sign text and a list of
 * PageHeaderItem entries. Every value is bound through an annotated field and its matching
 * accessors, and unknown keys are dropped because of the base class.
 */
package com.nd.android.pagesdk.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class PageHeaderInfo extends PageBaseType {

    /**
     * A primitive, so it reads false when the JSON omits "sign_flag".
     */
    @JsonProperty("sign_flag")
    private boolean mIsShowSign;

    @JsonProperty("sign_realm")
    private String mSignRealm;

    @JsonProperty("sign_text")
    private String mSignText;

    /**
     * Stored as given; it is null when the JSON has no "items" key.
     */
    @JsonProperty("items")
    private List<PageHeaderItem> mItems;

    @JsonProperty("sign_flag")
    public boolean isShowSign() {
        return mIsShowSign;
    }

    @JsonProperty("sign_flag")
    public void setIsShowSign(boolean mShowSign) {
        mIsShowSign = mShowSign;
    }

    @JsonProperty("sign_realm")
    public String getSignRealm() {
        return mSignRealm;
    }

    @JsonProperty("sign_realm")
    public void setSignRealm(String pRealm) {
        mSignRealm = pRealm;
    }

    @JsonProperty("sign_url")
    public String getSignText() {
        return mSignText;
    }

    @JsonProperty("sign_url")
    public void setSignText(String pRealm) {
        mSignText = pRealm;
    }

    @JsonProperty("items")
    public List<PageHeaderItem> getItems() {
        return mItems;
    }

    @JsonProperty("items")
    public void setItems(List<PageHeaderItem> pItems) {
        mItems = pItems;
    }
}
