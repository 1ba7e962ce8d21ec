/*
 * Base for a filter result tagged with its parameter key; toString prints the key but no value,
 * e.g. "result is : city = ".
 */
package com.nd.sdp.android.ele.common.ui.common;

/**
 * 筛选标
 */
public abstract class AbsResult {

    private String mKey;

    /**
     * 参数名称
     */
    public String getKey() {
        return mKey;
    }

    public AbsResult setKey(String key) {
        this.mKey = key;
        // Returns this so setter calls can be chained.
        return this;
    }

    @Override
    public String toString() {
        return "result is : " + getKey() + " = ";
    }
}
