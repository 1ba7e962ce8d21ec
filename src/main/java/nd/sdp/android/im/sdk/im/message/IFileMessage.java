package nd.sdp.android.im.sdk.im.message;

import nd.sdp.android.im.sdk.im.file.ISDPFile;

/**
 * A file message: its file.
 */
public interface IFileMessage extends ISDPMessage {
    ISDPFile getFile();
}
