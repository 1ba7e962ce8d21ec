/*
 * Sync message wrapper that only binds the sync body to the message interface, plus a constant
 * event name.
 */
package nd.sdp.android.im.core.im.messageImpl;

import com.nd.android.coresdk.message.body.impl.cnfMessageBody.SyncMessageBody;
import com.nd.android.coresdk.message.impl.IMMessage;

import nd.sdp.android.im.sdk.im.message.ISyncMessage;

/**
 * 同步消息
 */
public class SyncMessageImpl extends SDPMessageImpl<SyncMessageBody> implements ISyncMessage {
    public SyncMessageImpl(IMMessage message) {
        super(message);
    }
    /**
     * Fixed event name string for received custom IM messages, available to other code as a public
     * constant.
     */
    public static final String EVENT_NAME = "receive_customIMMessage";
}
