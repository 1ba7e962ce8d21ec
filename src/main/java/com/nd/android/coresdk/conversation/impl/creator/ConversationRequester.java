package com.nd.android.coresdk.conversation.impl.creator;

import android.text.TextUtils;

import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.common.SimpleRequester;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.coresdk.conversation.impl.IMConversationImpl_P2P;
import com.nd.android.coresdk.conversation.interfaces.IIMConversation;
import com.nd.android.coresdk.p2PEntityGroup.IMCoreApiCom;
import com.nd.android.coresdk.p2PEntityGroup.P2PConversationInfo;

/**
 * Asks the IM server for the conversation id of a one-to-one chat with a user (by uri), once at
 * a time per user, and hands the answer to that conversation. Requests made offline are resent
 * when the connection comes back.
 */
public class ConversationRequester extends SimpleRequester<String, ConversationRequester.Result> {

    private ConversationRequester() {
        mIsNeedCacheUnSendRequest = true;
    }

    /**
     * Null when the server gave no conversation.
     */
    @Override
    protected Result request(String uri) {
        P2PConversationInfo info = IMCoreApiCom.createP2pConversation(uri);
        return new Result(uri, info == null ? null : info.getConvid());
    }

    /**
     * An empty id tells the conversation the request failed.
     */
    @Override
    protected void doOnNext(Result result) {
        if (result == null || TextUtils.isEmpty(result.uri)) {
            return;
        }
        IIMConversation conversation = Instance.get(ConversationManager.class).getConversationByUri(result.uri, 0);
        if (conversation instanceof IMConversationImpl_P2P) {
            ((IMConversationImpl_P2P) conversation).notifyGetConversationIdResult(result.conversationId);
        }
    }

    /**
     * The user asked about and the conversation id the server gave (null when none).
     */
    static class Result {
        final String uri;
        final String conversationId;

        Result(String uri, String conversationId) {
            this.uri = uri;
            this.conversationId = conversationId;
        }
    }
}
