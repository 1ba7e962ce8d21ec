/*
 * Single-choice selector row for auth info. It keeps its chosen value as a string separate from
 * the selector's displayed text.
 */
package com.nd.sdp.uc.nduc.binding.authinfo;

import com.nd.sdp.uc.nduc.binding.other.ItemSelector;
import com.nd.sdp.uc.nduc.view.check.bindorgaccount.viewmodel.IAuthInfo;

/**
 * 行类型: 单选选择
 */
public class ItemSelectorSingle extends ItemSelector implements IAuthInfo {
    private final String mCode;
    private String mResult;

    public ItemSelectorSingle(String code, String chooseThis, String hint, String defaultValue) {
        super(chooseThis, hint);
        mCode = code;
        // The default stays the result until setResult runs. Changing the displayed text alone
        // does not change the result.
        mResult = defaultValue;
    }

    public void setResult(String result) {
        mResult = result;
    }

    @Override
    public String getCode() {
        return mCode;
    }

    @Override
    public String getResult() {
        return mResult;
    }
}
