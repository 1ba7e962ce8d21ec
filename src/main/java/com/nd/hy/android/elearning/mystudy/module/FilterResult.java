/*
 * Holds three strings: a display text, a value list and a group list. Each list is kept as a
 * single String, and this class does no splitting or joining of it. It implements Serializable so
 * instances can go through Java serialization.
 */
package com.nd.hy.android.elearning.mystudy.module;

import java.io.Serializable;

public class FilterResult implements Serializable {

    private String mTextValue;
    private String mValueList;
    private String mGroupList;

    public String getTextValue() {
        return mTextValue;
    }

    public void setTextValue(String mTextValue) {
        this.mTextValue = mTextValue;
    }

    public String getValueList() {
        return mValueList;
    }

    public void setValueList(String mValueList) {
        this.mValueList = mValueList;
    }

    public String getGroupList() {
        return mGroupList;
    }

    public void setGroupList(String mGroupList) {
        this.mGroupList = mGroupList;
    }
}
