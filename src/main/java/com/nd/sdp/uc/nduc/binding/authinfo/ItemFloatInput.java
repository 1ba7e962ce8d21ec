/*
 * Decimal-number input row for auth info, built on ItemEditText and tagged with a field code.
 * getResult returns the raw entered text, not a parsed Double, and null when the field is empty.
 */
package com.nd.sdp.uc.nduc.binding.authinfo;

import android.text.InputType;
import android.text.TextUtils;

import com.nd.sdp.uc.nduc.binding.other.ItemEditText;
import com.nd.sdp.uc.nduc.view.check.bindorgaccount.viewmodel.IAuthInfo;

public class ItemFloatInput extends ItemEditText implements IAuthInfo {
    private final String mCode;

    public ItemFloatInput(int itemLayoutId, int itemTag, String code, Double value, String hint, int maxLength) {
        // For example, a value of 2.5 shows as "2.5" and null shows as an empty field. The input
        // type offers digits and a decimal point but no sign flag.
        super(itemLayoutId, itemTag, value == null ? "" : String.valueOf(value), hint, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL, maxLength);
        mCode = code;
    }

    @Override
    public String getCode() {
        return mCode;
    }

    @Override
    public Object getResult() {
        String text = getText();
        // Empty text maps to null, so a blank field reports no value.
        return TextUtils.isEmpty(text) ? null : text;
    }
}
