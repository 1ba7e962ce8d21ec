package com.nd.android.coresdk.message.body.impl.cnfMessageBody;

import com.nd.android.coresdk.message.body.impl.BaseBody;

/**
 * A notification carried as a message (events, dispatches, phone notices, document sync) that
 * is acted on when it arrives and never shown or stored as a chat message.
 */
public abstract class BaseCNFBody extends BaseBody {
    private static final long serialVersionUID = 1L;

    public BaseCNFBody() {
        mIsNeedSaveDb = false;
        mIsNeedShowInConversation = false;
        mIsNeedFeedback = false;
    }
}
