/*
 * Chat categories with fixed integer codes 1 to 5, convertible in both directions.
 */
package com.nd.module_im.im.bean;

public enum ChatType {
    /**
     * 单聊
     */
    person(1),

    /**
     * 群聊
     */
    group(2),

    /**
     * 代理
     */
    agent(3),

    /**
     * 子公共号
     */
    subPsp(4),

    /**
     * 企业公共号
     */
    entPsp(5);

    private int mValue;

    ChatType(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    public String getStringValue() {
        return String.valueOf(mValue);
    }

    /**
     * Linear scan over all values; any unmatched code, such as 0 or 6, falls back to person rather
     * than null.
     */
    public static ChatType getTypeByInt(int type) {
        ChatType[] types = ChatType.values();
        for (ChatType temp : types) {
            if (temp.getValue() == type) {
                return temp;
            }
        }

        return person;
    }
}
