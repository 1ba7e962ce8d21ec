/*
 * Applies read cursors from the IM core to conversations. Cursors for reads done by the current
 * user sync the read position of cached conversations, and cursors for a partner's reads notify
 * one-to-one conversations of the last message id read and its time.
 */
package nd.sdp.android.im.sdk.im.conversation;

import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.common.tools.ArrayUtils;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.coresdk.conversation.interfaces.IIMConversation;
import com.nd.sdp.im.imcore.callback.OnMessageReadListener;
import com.nd.sdp.im.transportlayer.aidl.outstream.ConvReadCursor;

import java.util.List;

import nd.sdp.android.im.core.im.conversation.ConversationImpl;
import nd.sdp.android.im.core.im.conversation.ConversationImpl_P2P;
import nd.sdp.android.im.core.im.conversation.ConversationTransfer;
import nd.sdp.android.im.core.im.conversation.IMSDKConversationUtils;

/**
 * 消息已读监听函数 实现类
 * @see OnMessageReadListener
 */
public class MessageReadListenerImpl implements OnMessageReadListener {

    @Override
    public void onMessageReadBySelf(List<ConvReadCursor> cursorList) {

        // Returns early when there are no cursors.
        if (ArrayUtils.isEmpty(cursorList)) {
            return;
        }
        for (ConvReadCursor cursor : cursorList) {
            // Only conversations already in the cache are synced; a cursor for a conversation that
            // is not cached is dropped.
            IIMConversation conv = Instance.get(ConversationManager.class).getConversationFromCache(cursor.conversationId);
            if (conv != null) {
                ConversationTransfer.translate(conv).syncReadMessage(cursor.lastReadMsgId);
            }
        }

    }

    @Override
    public void onMessageReadByPartner(List<ConvReadCursor> msgReadIndexes) {
        for (ConvReadCursor cursor : msgReadIndexes) {
            ConversationImpl conv = IMSDKConversationUtils.getConversation(cursor.conversationId);
            // A null lookup result or any conversation that is not P2P fails this instanceof
            // check, so partner reads affect only one-to-one chats.
            if (conv instanceof ConversationImpl_P2P) {
                ((ConversationImpl_P2P) conv).notifyMessageBeRead(cursor.lastReadMsgId, cursor.time);
            }
        }

    }
}
