package com.nd.cloudatlas.data.vtrack;

/**
 * 路径元素前缀: ZERO_LENGTH 只匹配直接子控件, SHORTEST 匹配任意深度的后代控件
 */
public enum PathElementPrefix {
    ZERO_LENGTH(0, "zero_length"),
    SHORTEST(1, "shortest");

    private final int mCode;
    private final String mName;

    PathElementPrefix(int code, String name) {
        mCode = code;
        mName = name;
    }

    public int getCode() {
        return mCode;
    }

    public String getName() {
        return mName;
    }
}
