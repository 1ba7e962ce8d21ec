/*
 * Registers the two group conversation extensions, listener and @-mention, into maps supplied by
 * the caller. addMap links each extension interface to its implementation class. addExtKeyMap
 * links the text keys LISTENER and AT to those classes. Both use put, so any earlier entries under
 * these keys are replaced.
 */
package nd.sdp.android.im.reconstruct_biz_chat;

import java.util.Map;

import nd.sdp.android.im.core.im.conversation.conversationExt.AbstractConversationExt;
import nd.sdp.android.im.core.im.conversation.conversationExt.ConversationExt_At;
import nd.sdp.android.im.core.im.conversation.conversationExt.ConversationExt_Listener;
import nd.sdp.android.im.reconstruct.IConversationExtMapper;
import nd.sdp.android.im.sdk.im.conversation.IConversationExt;
import nd.sdp.android.im.sdk.im.conversation.IConversationExt_At;
import nd.sdp.android.im.sdk.im.conversation.IConversationExt_Listener;

public class GroupConversationExtMapper implements IConversationExtMapper {
    @Override
    public void addMap(Map<Class<? extends IConversationExt>, Class<? extends AbstractConversationExt>> conversationExtImplMap) {
        conversationExtImplMap.put(IConversationExt_Listener.class, ConversationExt_Listener.class);
        conversationExtImplMap.put(IConversationExt_At.class, ConversationExt_At.class);
    }

    @Override
    public void addExtKeyMap(Map<String, Class<? extends IConversationExt>> map) {
        map.put("LISTENER", ConversationExt_Listener.class);
        map.put("AT", ConversationExt_At.class);
    }
}
