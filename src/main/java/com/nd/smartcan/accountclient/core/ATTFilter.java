package com.nd.smartcan.accountclient.core;

/**
 * 搜索用户时的属性过滤条件
 */
public class ATTFilter {

    private final String mValue;

    public ATTFilter(String value) {
        mValue = value;
    }

    /**
     * 过滤值，多个条件以 "|" 连接后提交
     */
    public String getValue() {
        return mValue;
    }
}
