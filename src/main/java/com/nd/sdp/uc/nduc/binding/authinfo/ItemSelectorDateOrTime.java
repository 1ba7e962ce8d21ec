/*
 * Date or time selector row for auth info, reusing ItemSelector and tagged with a field code.
 * getResult returns the selector's current text, or null when it is empty.
 */
package com.nd.sdp.uc.nduc.binding.authinfo;

import android.text.TextUtils;

import com.nd.sdp.uc.nduc.binding.other.ItemSelector;
import com.nd.sdp.uc.nduc.view.check.bindorgaccount.viewmodel.IAuthInfo;

/**
 * 行类型: 日期或时间选择，复用自ItemSelector
 */
public class ItemSelectorDateOrTime extends ItemSelector implements IAuthInfo {
    private final String mCode;

    public ItemSelectorDateOrTime(String code, String hint, String ifHintEmptyChooseThis) {
        // The arguments reach ItemSelector in swapped order: ifHintEmptyChooseThis first, then
        // hint.
        super(ifHintEmptyChooseThis, hint);
        mCode = code;
    }

    @Override
    public String getCode() {
        return mCode;
    }

    @Override
    public String getResult() {
        String text = getText();
        return TextUtils.isEmpty(text) ? null : text;
    }
}
