/*
 * Rich-text wrapper whose display content is the raw message text from the underlying message, not
 * anything parsed from the body.
 */
package nd.sdp.android.im.core.im.messageImpl;

import com.nd.android.coresdk.message.body.impl.RichMessageBody;
import com.nd.android.coresdk.message.impl.IMMessage;

import nd.sdp.android.im.sdk.im.message.IRichMessage;

public class RichMessageImpl extends SDPMessageImpl<RichMessageBody> implements IRichMessage {
    public RichMessageImpl(IMMessage message) {
        super(message);
    }

	/**
	 * 返回原始消息内容
	 */
    @Override
    public String getDisplayContent() {
        return mMessage.getRawMessage();
    }
}
