package nd.sdp.android.im.sdk.im.message;

import com.nd.android.coresdk.message.body.interfaces.IMessageBody;

/**
 * A message of a content type a module defines: its body as received.
 */
public interface ICustomMessage extends ISDPMessage {
    IMessageBody getBody();
}
