/*
 * Single-line text input row for auth info, built on ItemEditText and tagged with a field code. It
 * applies a max length after construction and returns the raw text as its result.
 */
package com.nd.sdp.uc.nduc.binding.authinfo;

import com.nd.sdp.uc.nduc.binding.other.ItemEditText;
import com.nd.sdp.uc.nduc.view.check.bindorgaccount.viewmodel.IAuthInfo;

public class ItemTextInputSingle extends ItemEditText implements IAuthInfo {
    private final String mCode;

    public ItemTextInputSingle(int itemLayoutId, int itemTag, String code, String title, String hint, int maxLength) {
        super(itemLayoutId, itemTag, title, hint);
        // Applied after super, so it replaces whatever limit ItemEditText set up.
        setMaxLength(maxLength);
        mCode = code;
    }

    @Override
    public String getCode() {
        return mCode;
    }

    @Override
    public Object getResult() {
        // Empty text is returned as is, not converted to null.
        return getText();
    }
}
