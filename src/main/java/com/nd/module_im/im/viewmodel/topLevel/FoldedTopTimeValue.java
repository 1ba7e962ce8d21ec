/*
 * Sort value at priority 1 for folded entries. It uses the folded config's top time for every
 * conversation, and the conversation argument is ignored.
 */
package com.nd.module_im.im.viewmodel.topLevel;

import com.nd.module_im.viewInterface.recentConversation.config.FoldedRecentConversationConfig;

import nd.sdp.android.im.sdk.im.conversation.IConversation;

/**
 * desc   : 最近联系人折叠的排序value
 */

public class FoldedTopTimeValue extends BaseSortValue {
    private FoldedRecentConversationConfig mFoldedRecentConversationConfig;

    public FoldedTopTimeValue(FoldedRecentConversationConfig foldedRecentConversationConfig) {
        this.mFoldedRecentConversationConfig = foldedRecentConversationConfig;
        mPriority = 1;
    }

    @Override
    protected long getSubValue(IConversation conv) {
        // A config top time of 0 makes getValue return 0. Priority 1 is shared with TopTimeValue,
        // so the two rank against each other by top time alone.
        return mFoldedRecentConversationConfig.getTopTime();
    }
}
