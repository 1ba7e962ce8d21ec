package nd.sdp.android.im.reconstruct;

import java.util.Map;
import nd.sdp.android.im.core.im.conversation.ConversationImpl;

/**
 * Adds a module's conversation classes, by entity group value.
 */
public interface IConversationMapper {
    void putMap(Map<Integer, Class<? extends ConversationImpl>> conversationImplMap);
}
