/*
 * Forwards conversation-removal callbacks to ConversationTransfer so that the cached wrapper for
 * that id is dropped.
 */
package nd.sdp.android.im.core.im.conversation;

import com.nd.android.coresdk.conversation.interfaces.OnConversationRemovedListener;

public class ConversationRemovedListenerImpl implements OnConversationRemovedListener {

    @Override
    public void remove(String conversationId) {
        ConversationTransfer.remove(conversationId);
    }
}
