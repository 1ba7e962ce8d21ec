/*
 * Base for sort conditions: adds a display text and an optional title, and narrows getResult to
 * return a SortResult.
 */
package com.nd.sdp.android.ele.common.ui.sort.data;

import android.text.TextUtils;

import com.nd.sdp.android.ele.common.ui.common.AbsCondition;

public abstract class AbsSortCondition extends AbsCondition {
    private String mText;
    private String mTitle;

    public AbsSortCondition setText(String text) {
        this.mText = text;
        return this;
    }

    public String getText() {
        return this.mText;
    }

    public AbsSortCondition setTitle(String title) {
        this.mTitle = title;
        return this;
    }

    public String getTitle() {
        // A null or empty title falls back to the text, so title "" with text "Price" returns
        // "Price".
        if (TextUtils.isEmpty(this.mTitle)) {
            return this.mText;
        }
        return this.mTitle;
    }

    @Override
    public abstract SortResult getResult();
}
