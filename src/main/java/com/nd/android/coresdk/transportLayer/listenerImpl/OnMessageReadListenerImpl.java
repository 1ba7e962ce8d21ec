package com.nd.android.coresdk.transportLayer.listenerImpl;

import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.coresdk.conversation.impl.IMConversationImpl;
import com.nd.android.coresdk.conversation.interfaces.IIMConversation;
import com.nd.sdp.im.imcore.callback.OnMessageReadListener;
import com.nd.sdp.im.transportlayer.Utils.TransportLogUtils;
import com.nd.sdp.im.transportlayer.aidl.outstream.ConvReadCursor;

import java.util.List;

/**
 * 消息已读回调实现类
 */
public class OnMessageReadListenerImpl implements OnMessageReadListener {

    private static final String TAG = "OnMessageReadListener";

    /**
     * Read on another device of this user: each cached conversation moves its read cursor.
     */
    @Override
    public void onMessageReadBySelf(List<ConvReadCursor> cursorList) {
        if (cursorList == null) {
            return;
        }
        for (ConvReadCursor cursor : cursorList) {
            IIMConversation conversation = Instance.get(ConversationManager.class)
                    .getConversationFromCache(cursor.conversationId);
            if (conversation instanceof IMConversationImpl) {
                ((IMConversationImpl) conversation).syncReadMessage(cursor.lastReadMsgId);
            }
        }
    }

    /**
     * The partner's read receipts are kept by the P2P conversations of the SDK layer
     * (MessageReadListenerImpl, offered beside this class); the core only logs them.
     */
    @Override
    public void onMessageReadByPartner(List<ConvReadCursor> cursorList) {
        TransportLogUtils.UploadLogI(TAG, "onMessageReadByPartner:" + (cursorList == null ? 0 : cursorList.size()));
    }
}
