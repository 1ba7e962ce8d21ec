/*
 * Exposes a file message through IFileMessage. The constructor wraps the inherited file body in a
 * single SDPFileImpl, and getFile returns that same instance each time rather than rebuilding it.
 */
package nd.sdp.android.im.core.im.messageImpl;

import com.nd.android.coresdk.message.body.impl.transmitMessageBody.FileBody;
import com.nd.android.coresdk.message.impl.IMMessage;

import nd.sdp.android.im.core.im.fileImpl.SDPFileImpl;
import nd.sdp.android.im.sdk.im.file.ISDPFile;
import nd.sdp.android.im.sdk.im.message.IFileMessage;
import nd.sdp.android.im.sdk.im.message.MessageFileInfo;

public class FileMessageImpl extends SDPMessageImpl<FileBody<MessageFileInfo,FileBody>> implements
        IFileMessage {

    private SDPFileImpl mFile;
    public FileMessageImpl(IMMessage message) {
        super(message);
        mFile = new SDPFileImpl(mBody);
    }
    @Override
    public ISDPFile getFile() {
        return mFile;
    }
}
