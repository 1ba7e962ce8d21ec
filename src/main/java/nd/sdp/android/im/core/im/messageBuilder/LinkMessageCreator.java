/*
 * Builds link messages. Either from overload asks the core MessageBuilder for a link builder and
 * keeps it in the inherited mMessageBuilder field. create then wraps the inherited createIMMessage
 * result in a LinkMessageImpl. A core IMCoreException is rethrown as IMException carrying only its
 * message text.
 */
package nd.sdp.android.im.core.im.messageBuilder;

import com.nd.android.coresdk.exception.IMCoreException;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.messageCreator.MessageBuilder;

import nd.sdp.android.im.core.im.messageImpl.LinkMessageImpl;
import nd.sdp.android.im.sdk.exception.IMException;
import nd.sdp.android.im.sdk.im.message.IMessageCreator;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.MessagePictureInfo;

public class LinkMessageCreator extends AbstractMessageCreator {

    /**
     * Returns this so the caller can chain straight into create; a later from call replaces the
     * builder stored by an earlier one.
     */
    public IMessageCreator from(String url, String title, MessagePictureInfo pic, String summary, String typeid, String displatText) throws IMException{
        try {
            mMessageBuilder = MessageBuilder.link(url,title, pic,summary,typeid,displatText);
        } catch (IMCoreException e) {
            throw new IMException(e.getMessage());
        }
        return this;
    }

    /**
     * Same as the six-argument overload, but also passes the video string to the core link
     * builder.
     */
    public IMessageCreator from(String url, String title, MessagePictureInfo pic, String summary, String typeid, String displatText, String video) throws IMException {
        try {
            mMessageBuilder = MessageBuilder.link(url,title, pic,summary,typeid,displatText, video);
        } catch (IMCoreException e) {
            throw new IMException(e.getMessage());
        }
        return this;
    }

    @Override
    public ISDPMessage create() {
        IMMessage imMessage = createIMMessage();
        return new LinkMessageImpl(imMessage);
    }
}
