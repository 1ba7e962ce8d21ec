/*
 * Static helpers between core and SDK types: conversations are found or created through the shared
 * ConversationManager and wrapped by ConversationTransfer, and an SDP message is unwrapped to its
 * core IMMessage.
 */
package nd.sdp.android.im.core.im.conversation;

import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.coresdk.conversation.interfaces.IIMConversation;
import com.nd.android.coresdk.message.impl.IMMessage;

import nd.sdp.android.im.core.im.messageImpl.SDPMessageImpl;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * IM SDK 会话相关的工具类
 */
public class IMSDKConversationUtils
{
    public static ConversationImpl getConversation(String uri) {
        // Looks up by URI only and never creates a conversation.
        return ConversationTransfer.translate(Instance.get(ConversationManager.class).getConversation(uri));
    }

    public static IMMessage translate(ISDPMessage msg) {
        if(msg != null) {
            // Casts to SDPMessageImpl, so any other ISDPMessage implementation throws
            // ClassCastException; null gives null.
            return ((SDPMessageImpl)msg).getMessage();
        }
        return null;
    }

    public static IConversation getConversation(String pEntityId, EntityGroupType pEntityGroupType) {
        if(pEntityGroupType == null || pEntityId == null) {
            return null;
        }

        ConversationManager conMgr = Instance.get(ConversationManager.class);
        // Gets or creates by entity id and group type; null arguments return null and create
        // nothing.
        IIMConversation conversation = conMgr.getConversationByUri(pEntityId, pEntityGroupType.getValue());

        if (conversation == null) {
            conversation = conMgr.createConversation(null, pEntityId, pEntityGroupType.getValue());
        }

        return ConversationTransfer.translate(conversation);
    }
}
