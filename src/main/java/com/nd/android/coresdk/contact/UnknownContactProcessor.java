package com.nd.android.coresdk.contact;

import android.text.TextUtils;

import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.common.SimpleRequester;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.coresdk.p2PEntityGroup.ConversationInfo;
import com.nd.android.coresdk.p2PEntityGroup.IMCoreApiCom;

/**
 * Makes the local conversation of a conversation id the client has not seen yet, from what the
 * IM server says about it.
 */
public class UnknownContactProcessor extends SimpleRequester<String, ConversationInfo> {

    private UnknownContactProcessor() {
    }

    /**
     * Null when the server does not know the conversation; blocks, so call it off the main thread.
     */
    @Override
    public ConversationInfo request(String conversationId) {
        ConversationInfo info = IMCoreApiCom.getConversationInfo(conversationId);
        if (info != null) {
            info.setRequestConversationId(conversationId);
        }
        return info;
    }

    /**
     * A one-to-one conversation (type 0) is with the other member, any other with the group.
     */
    @Override
    public void doOnNext(ConversationInfo info) {
        if (info == null) {
            return;
        }
        String conversationId = TextUtils.isEmpty(info.getConvid()) ? info.getRequestConversationId() : info.getConvid();
        if (TextUtils.isEmpty(conversationId)) {
            return;
        }
        int type = info.getConv_type();
        String chatter = type == 0 ? info.getMember() : String.valueOf(info.getGid());
        Instance.get(ConversationManager.class).createConversation(conversationId, chatter, type);
    }
}
