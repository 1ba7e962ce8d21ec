package nd.sdp.android.im.sdk.im.message;

import nd.sdp.android.im.sdk.im.enumConst.SystemNotify;

/**
 * A system notice: its command and data.
 */
public interface ISystemMessage extends ISDPMessage {
    SystemNotify getSystemNotify();

    String getCommand();

    long getGid();
}
