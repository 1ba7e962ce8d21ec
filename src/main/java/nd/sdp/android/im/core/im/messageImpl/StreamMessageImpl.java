/*
 * File-relay message that passes the body's file name, type, md5 and session straight through,
 * adding no state of its own.
 */
package nd.sdp.android.im.core.im.messageImpl;

import com.nd.android.coresdk.message.body.impl.StreamMessageBody;
import com.nd.android.coresdk.message.impl.IMMessage;

import nd.sdp.android.im.sdk.im.message.IStreamMessage;

/**
 * 文件中转站消息
 */
public class StreamMessageImpl extends SDPMessageImpl<StreamMessageBody> implements IStreamMessage {
    public StreamMessageImpl(IMMessage message) {
        super(message);
    }

    @Override
    public String getFileName() {
        return mBody.getFileName();
    }

    @Override
    public int getType() {
        return mBody.getType();
    }

    @Override
    public String getMd5() {
        return mBody.getMd5();
    }

    @Override
    public String getSession() {
        return mBody.getSession();
    }
}
