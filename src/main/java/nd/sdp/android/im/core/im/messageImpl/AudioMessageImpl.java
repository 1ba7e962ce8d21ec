/*
 * Exposes an audio message through IAudioMessage. The constructor wraps the inherited body in one
 * AudioFileImpl, which every getAudioFile call returns, and isBurn reads the flag from the wrapped
 * IMMessage.
 */
package nd.sdp.android.im.core.im.messageImpl;

import com.nd.android.coresdk.message.body.impl.transmitMessageBody.AudioBody;
import com.nd.android.coresdk.message.impl.IMMessage;

import nd.sdp.android.im.core.im.fileImpl.AudioFileImpl;
import nd.sdp.android.im.sdk.im.file.IAudioFile;
import nd.sdp.android.im.sdk.im.message.IAudioMessage;

public class AudioMessageImpl extends SDPMessageImpl<AudioBody> implements IAudioMessage {

    private  AudioFileImpl mAudioFile;

    public AudioMessageImpl(IMMessage message) {
        super(message);
        mAudioFile = new AudioFileImpl(mBody);
    }

    @Override
    public IAudioFile getAudioFile() {
        return mAudioFile;
    }

    @Override
    public boolean isBurn() {
        return mMessage.isBurn();
    }
}
