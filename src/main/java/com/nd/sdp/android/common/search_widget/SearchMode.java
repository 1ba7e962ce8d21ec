/*
 * Enum of the three search modes, each tied to an int code. getType maps a code back to its
 * constant, and getDesc returns a fixed label.
 */
package com.nd.sdp.android.common.search_widget;

/**
 * 搜索类型，分为
 * 1，全部搜索
 * 2，网络搜索
 * 3，本地搜索
 */
public enum SearchMode {
    /**
     * 全部（两种搜索都搜）
     */
    ALL(0),
    /**
     * 网络搜索
     */
    NET(1),
    /**
     * 本地搜索
     */
    LOCAL(2);

    private int mValue;

    SearchMode(int value) {
        mValue = value;
    }

    /**
     * 获取枚举
     * @param value
     * @return
     */
    public static SearchMode getType(int value)
    {
        // Linear scan over the constants; a code matching none, such as 5, returns null.
        for (SearchMode status : SearchMode.values())
        {
            if (status.getValue() == value)
            {
                return status;
            }
        }
        return null;
    }

    /**
     * 获取值
     * @return
     */
    public int getValue()
    {
        return mValue;
    }

    /**
     * 获取描述
     * @return
     */
    public String getDesc(){
        // Compares codes, not identity: NET (code 1) fails the first check and returns "NET".
        if(mValue == ALL.getValue()){
            return "ALL";
        }else if(mValue == NET.getValue()){
            return "NET";
        }else if(mValue == LOCAL.getValue()){
            return "LOCAL";
        }else{
            return "UNKNOWN";
        }
    }
}
