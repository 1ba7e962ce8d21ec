/*
 * Maps both the GROUP and CNF entity-group type values to ConversationImpl_GRP in the caller's
 * map.
 */
package nd.sdp.android.im.reconstruct_biz_chat;

import java.util.Map;

import nd.sdp.android.im.core.im.conversation.ConversationImpl;
import nd.sdp.android.im.core.im.conversation.ConversationImpl_GRP;
import nd.sdp.android.im.reconstruct.IConversationMapper;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

public class GroupConversationMapper implements IConversationMapper {
    @Override
    public void putMap(Map<Integer, Class<? extends ConversationImpl>> conversationImplMap) {
        // 群组
        conversationImplMap.put(EntityGroupType.GROUP.getValue(), ConversationImpl_GRP.class);
        // CNF shares the group implementation, so both kinds of conversation get the same
        // behaviour.
        conversationImplMap.put(EntityGroupType.CNF.getValue(), ConversationImpl_GRP.class);

    }
}
