/*
 * Exposes a directory message's dentry id, name and URL through IDirectoryMessage. Each value is
 * read straight from the inherited DirectoryMessageBody with no conversion.
 */
package nd.sdp.android.im.core.im.messageImpl;

import com.nd.android.coresdk.message.body.impl.DirectoryMessageBody;
import com.nd.android.coresdk.message.impl.IMMessage;

import nd.sdp.android.im.sdk.im.message.IDirectoryMessage;

public class DirectoryMessageImpl extends SDPMessageImpl<DirectoryMessageBody> implements IDirectoryMessage {
    public DirectoryMessageImpl(IMMessage message) {
        super(message);
    }

    @Override
    public String getDentryId() {
        return mBody.getDentryId();
    }

    @Override
    public String getName() {
        return mBody.getName();
    }

    @Override
    public String getUrl() {
        return mBody.getUrl();
    }
}
