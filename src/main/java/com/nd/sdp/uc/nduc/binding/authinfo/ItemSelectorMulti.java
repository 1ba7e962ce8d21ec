/*
 * Multi-choice selector row for auth info. The selection is kept as a JSON array string, and
 * getResult parses it into a list on every call.
 */
package com.nd.sdp.uc.nduc.binding.authinfo;

import android.text.TextUtils;

import com.nd.sdp.uc.nduc.binding.other.ItemSelector;
import com.nd.sdp.uc.nduc.view.check.bindorgaccount.viewmodel.IAuthInfo;
import com.nd.smartcan.commons.util.language.JsonUtils;

import java.io.IOException;
import java.util.ArrayList;

/**
 * 行类型: 多选选择
 */
public class ItemSelectorMulti extends ItemSelector implements IAuthInfo {
    private final String mCode;
    private String mResult;

    public ItemSelectorMulti(String code, String chooseThis, String hint, String defaultValue) {
        super(chooseThis, hint);
        mCode = code;
        // The default must be JSON array text in the same form that setResult receives.
        mResult = defaultValue;
    }

    @Override
    public String getCode() {
        return mCode;
    }

    public void setResult(String result) {
        mResult = result;
    }

    @Override
    public ArrayList<String> getResult() {
        // Null or empty input returns null without parsing.
        if (TextUtils.isEmpty(mResult)) {
            return null;
        }
        ArrayList<String> result = null;
        try {
            // For example, ["a","b"] becomes a list of "a" and "b". On an IOException the stack
            // trace is printed and null is returned.
            result = (ArrayList) JsonUtils.json2list(mResult);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }
}
