/*
 * An abstract item carrying a code string and a result value defined by each subclass.
 */
package com.nd.sdp.uc.nduc.binding.other;

/**
 * 包含编码的输入项
 * <p>
 * 表示当前项带有编码信息
 */
public abstract class ItemAuthInfo extends Item {

    protected String mCode;

    public String getCode() {
        return mCode;
    }

    public abstract Object getResult();

}
