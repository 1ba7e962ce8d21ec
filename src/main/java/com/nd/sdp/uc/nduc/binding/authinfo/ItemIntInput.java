/*
 * Integer input row for auth info, built on ItemEditText and tagged with a field code. getResult
 * returns the entered text unparsed, and null when the field is empty.
 */
package com.nd.sdp.uc.nduc.binding.authinfo;

import android.text.InputType;
import android.text.TextUtils;

import com.nd.sdp.uc.nduc.binding.other.ItemEditText;
import com.nd.sdp.uc.nduc.view.check.bindorgaccount.viewmodel.IAuthInfo;

public class ItemIntInput extends ItemEditText implements IAuthInfo {
    private final String mCode;

    public ItemIntInput(int itemLayoutId, int itemTag, String code, Integer value, String hint) {
        // A null value starts as an empty field. The input type is digits only, with no decimal or
        // sign flag.
        super(itemLayoutId, itemTag, value == null ? "" : String.valueOf(value), hint, InputType.TYPE_CLASS_NUMBER, 0);
        mCode = code;
    }

    @Override
    public String getCode() {
        return mCode;
    }

    @Override
    public Object getResult() {
        String text = getText();
        // Blank input reports null rather than an empty string.
        return TextUtils.isEmpty(text) ? null : text;
    }
}
