/*
 * Large-emoticon message that reads every field directly from its body on each call: thumbnail and
 * original source, their MIME types, thumbnail width and height, the forwardable flag and the
 * summary.
 */
package nd.sdp.android.im.core.im.messageImpl;

import com.nd.android.coresdk.message.body.impl.SmileyMessageBody;
import com.nd.android.coresdk.message.impl.IMMessage;

import nd.sdp.android.im.sdk.im.message.ISmileyMessage;

/**
 * 大表情消息
 */
public class SmileyMessageImpl extends SDPMessageImpl<SmileyMessageBody> implements ISmileyMessage {
    public SmileyMessageImpl(IMMessage message) {
        super(message);
    }

    @Override
    public String getThumbSrc() {
        return mBody.getThumbSrc();
    }

    @Override
    public String getOriginalSrc() {
        return mBody.getOriginalSrc();
    }

    @Override
    public String getThumbMime() {
        return mBody.getThumbMime();
    }

    @Override
    public String getOriginalMime() {
        return mBody.getOriginalMime();
    }

    @Override
    public int getThumbWidth() {
        return mBody.getThumbWidth();
    }

    @Override
    public int getThumbHeight() {
        return mBody.getThumbHeight();
    }

    /**
     * The forwardable flag comes from the body, so each emoticon message carries its own flag.
     */
    @Override
    public boolean isForwardable() {
        return mBody.isForwardable();
    }

    @Override
    public String getSummary() {
        return mBody.getSummary();
    }
}
