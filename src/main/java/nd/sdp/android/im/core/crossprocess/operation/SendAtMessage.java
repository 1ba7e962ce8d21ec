/*
 * Core action that sends a message mentioning users and asks the core layer for receipts, either
 * from the mentioned users or from everyone. doAction wraps the message for transport as a normal
 * send, adds it to the send cache, builds the receipt list from the uid arguments, and then calls
 * sendMessageNeedReceipt.
 */
package nd.sdp.android.im.core.crossprocess.operation;

import android.content.Context;

import com.nd.sdp.im.imcore.message.ISendMessage;
import com.nd.sdp.im.imcore.operator.BaseMessageAction;
import com.nd.sdp.im.transportlayer.aidl.instream.BaseSdpMessage;
import com.nd.sdp.im.transportlayer.aidl.instream.IMessage;
import com.nd.sdp.im.transportlayer.aidl.instream.ReceiptInfo;
import com.nd.sdp.im.transportlayer.core.IMTransportOperationType;

import java.util.ArrayList;
import java.util.List;

class SendAtMessage extends BaseMessageAction {
    /**
     * Marker uid that means everyone. It is compared case-insensitively and only in the first
     * position.
     */
    private final static String AT_ALL = "all";
    private final String[] mAtUids;

    SendAtMessage(final Context context, final IMessage message, String... atUids) {
        super(context, message);
        this.mAtUids = atUids;
    }

    @Override
    protected void doAction() {
        BaseSdpMessage message = new BaseSdpMessage(mMessage);
        message.setOperationType(IMTransportOperationType.SendNormalMessage.getValue());
        // The message is cached before any send is attempted, so it stays cached even when no uid
        // is given or the send throws.
        mCache.addCache((ISendMessage) mMessage);
        boolean isAtAll = false;

        List<ReceiptInfo> atUids = new ArrayList<ReceiptInfo>();
        if (mAtUids != null && mAtUids.length > 0) {
            // Only the first uid is checked. {"ALL","u1"} sends to all with an empty receipt list,
            // while {"u1","all"} adds both strings as receipt entries.
            if (AT_ALL.equalsIgnoreCase(mAtUids[0])) {
                isAtAll = true;
            } else {
                for (String atUid : mAtUids) {
                    atUids.add(new ReceiptInfo(atUid));
                }
            }
        }

        try {
            // With null or empty uids, nothing is sent after the message is cached.
            if (isAtAll || !atUids.isEmpty()) {
                mCoreLayerOperator.sendMessageNeedReceipt(message, atUids, isAtAll);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
