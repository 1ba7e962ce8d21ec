package nd.sdp.android.im.sdk.im.message;

import nd.sdp.android.im.sdk.im.file.IAudioFile;

/**
 * A voice message: its audio file.
 */
public interface IAudioMessage extends ISDPMessage {
    IAudioFile getAudioFile();
}
