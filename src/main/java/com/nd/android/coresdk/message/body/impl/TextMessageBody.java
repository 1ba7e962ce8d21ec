/*
 * Holds a plain-text message whose content is used for search, push and recall text. setBurn
 * switches it to a burn content type, and from then on getPushContent returns a placeholder
 * instead of the text.
 */
package com.nd.android.coresdk.message.body.impl;

public class TextMessageBody extends BaseBody {

    public TextMessageBody() {
        mContentType = "text/plain";
    }

    @Override
    public String getSearchText() {
        return mContent;
    }

    @Override
    public boolean shouldBeCounted() {
        return true;
    }

    @Override
    public String getPushContent(String... strings) {
        // Checks the type that setBurn sets, so a burned message does not reveal its text in a
        // push.
        if ("text-burn/plain".equals(mContentType))
            return BURN_PUSH_CONTENT;
        return mContent;
    }

    @Override
    public String getRecallMsg() {
        return mContent;
    }

    /**
     * Changes only the content type. The content itself is kept.
     */
    @Override
	public void setBurn() {
        mContentType = "text-burn/plain";
	}
}
