/*
 * Watches IM message events and reacts to one case: a sent message that failed or was deleted
 * locally because of forbidden words. When that happens it shows the
 * smart_chat_room_forbidden_words_tip reminder through RemindUtils, using the SDK's application
 * context. onMessageSend is the only callback with a body. It filters by status and passes
 * matching messages to processForbiddenWordsReason, which reads the REASON extension. Every other
 * observer callback is empty.
 */
package com.torsavio.chatroom.impl.im;

import com.torsavio.chatroom.R;
import com.torsavio.chatroom.core.base.RemindUtils;
import com.torsavio.chatroom.core.base.SmartChatRoomSDPManager;
import com.nd.android.coresdk.common.ICommonObserver;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.interfaces.IMessage;

public class MessageObserverForbiddenWords implements ICommonObserver {
    @Override
    public void onMessageSend(IMessage message) {
//        消息状态为IMCORE_MSG_STATUS_SEND_FAIL时（2）或消息状态为IMCORE_MSG_STATUS_DELETED（4）为为本地清理的消息，
// 消息还未发送到DCS，发送端需要根据消息扩展字段属性为 IMCORE_MSG_EXT_KEY_REASON(“REASON”) 的值
// 为 IMCORE_MSG_REASON_WORD_PROHIBITE("IMCORE/DISP_IN_CONV_WORD_PROHIBITE") 时，
// 提示用户该会话消息发送失败，包含非法字符，该条消息不会被其他终端以及接收方收到；
// 可在viewer层提示用户，DEBUG版本可携带其它提示信息是否是含有敏感词的提示，
// RELEASE版本可以提示该消息发送不合法。
        switch (message.getStatus()) {
            // Status 3 has its own case but ends the same way as the default branch, so no
            // reminder is shown for it.
            case 3:
                break;
            case 2:
            case 4:
                // Assumes every message reaching status 2 or 4 is an IMMessage; any other IMessage
                // implementation would throw ClassCastException here.
                IMMessage immessage = (IMMessage) message;
                processForbiddenWordsReason(immessage);
                break;
            default:
                break;
        }
    }

    private void processForbiddenWordsReason(IMMessage message) {
        Object reason = message.getExtValue("REASON");
        // Calling equals on the constant keeps this null-safe: a missing extension or a non-String
        // value simply compares false and shows nothing.
        if ("IMCORE/DISP_IN_CONV_WORD_PROHIBITE".equals(reason)) {
            RemindUtils.instance.showMessage(SmartChatRoomSDPManager.getAppContext(), R.string.smart_chat_room_forbidden_words_tip);
        }
    }

    @Override
    public void onMessageReceived(IMessage message) {

    }

    @Override
    public void onForceOffLine() {

    }

    @Override
    public void onIMConnectionStatusChanged(int status) {

    }

    @Override
    public void onMessageFlagChanged(IMessage message, int oldFlag, int newFlag, String conversationId) {

    }

    @Override
    public void onMessageDeleted(IMessage message, String conversationId) {

    }

    @Override
    public void onMessageRecalled(IMessage message) {

    }


}
