/*
 * Audio file description that adds a playback duration, passed to AudioMessageCreator by
 * createAudioMessageByMd5.
 */
package nd.sdp.android.im.sdk.im.message;

import com.nd.android.coresdk.message.file.interfaces.fileinfo.IMessageAudioInfo;

/**
 * 音频md5包装类
 */
public class MessageAudioInfo extends MessageFileInfo implements IMessageAudioInfo{
    public int duration;

    @Override
    public int getDuration() {
        return duration;
    }
}
