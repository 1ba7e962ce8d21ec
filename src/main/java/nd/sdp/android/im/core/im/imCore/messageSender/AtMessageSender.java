/*
 * Sends an at-message. It marks the message as sending and makes sure the config holds at-uids,
 * taking them from the "Content-At" header when the config has none. It then passes the message
 * and uids to GroupCoreLayerOperator. If neither source has any uid, it marks the message failed
 * and returns without sending.
 */
package nd.sdp.android.im.core.im.imCore.messageSender;

import com.nd.android.coresdk.conversation.impl.IMConversationImpl;
import com.nd.android.coresdk.message.IMSDKMessageUtils;
import com.nd.android.coresdk.message.config.MessageConfig;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.messageSender.IMessageSender;
import com.nd.sdp.android.proxylayer.logProxy.LogProxy;

import nd.sdp.android.im.core.crossprocess.operation.GroupCoreLayerOperator;
import nd.sdp.android.im.sdk.im.enumConst.MessageStatus;
import nd.sdp.android.im.sdk.im.message.messageHeader.MessageHeader_At;

public class AtMessageSender implements IMessageSender {
    @Override
    public void sendMessage(IMMessage msg, IMConversationImpl conv) {
        // The status is set to sending before the uids are checked, so a failure below moves the
        // message from sending to failed.
        IMSDKMessageUtils.setStatusAndNotify(MessageStatus.SEND_SENDING.getValue(), msg, conv);
        MessageConfig config = msg.getConfig();
        if (config.getAtUids() == null || config.getAtUids().length ==0){
            String at = msg.getHeader("Content-At");
            MessageHeader_At header_at = new MessageHeader_At();
            header_at.setValue(at);
            String[] ats = header_at.getAtUids();
            if (ats == null || ats.length == 0) {
                LogProxy.e("AtMessageSender", "send an at message but at uids is empty");
                IMSDKMessageUtils.setStatusAndNotify(MessageStatus.SEND_FAIL.getValue(), msg, conv);
                return;
            }
            // Storing the parsed uids in the config lets the send below read them from config on
            // both paths.
            config.at(ats);
        }
        GroupCoreLayerOperator.sendAtMessage(msg,config.getAtUids());
    }

}
