/*
 * Lets a contributor add its conversation extension types to two maps it is given: string key to
 * extension interface, and interface to implementing class.
 */
package nd.sdp.android.im.reconstruct;

import java.util.Map;

import nd.sdp.android.im.core.im.conversation.conversationExt.AbstractConversationExt;
import nd.sdp.android.im.sdk.im.conversation.IConversationExt;

public interface IConversationExtMapper {
    void addExtKeyMap(Map<String, Class<? extends IConversationExt>> map);

    void addMap(Map<Class<? extends IConversationExt>, Class<? extends AbstractConversationExt>> map);
}
