/*
 * Identifies one audio clip by id and local path and carries a callback that records playback
 * state on the related message. setPlayCallback builds a callback that writes the play status into
 * the message's ext values and, for P2P conversations, into the matching message held by the
 * burner. getPlayCallback falls back to a no-op callback, so callers can invoke it without a null
 * check. Equality and hashing use both id and path.
 */
package com.nd.module_im.common.helper;

import android.net.Uri;

import com.nd.android.file.IMFileUtils;

import java.io.File;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.conversation.IConversation_P2P;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public class AudioPlayInfo {

    public static final String PLAY = "PLAY";

    public static final String PLAY_STATUS = "playStatus";
    public static final String PLAY_START = "startPlay";
    public static final String PLAY_STOP = "stopPlay";
    public static final String PLAY_COMPLETION = "completion";

    public static final String PLAY_DONE = "done";

    private String mAudioId = null;
    private String mPath = null;
    private PlayCallback mPlayCallback;

    /**
     * Returns a new empty callback on each call while none has been set, so events raised before
     * setPlayCallback have no effect.
     */
    public PlayCallback getPlayCallback() {
        return mPlayCallback == null ? new PlayCallback() {
            @Override
            public void startPlay() {
            }

            @Override
            public void stopPlay() {
            }

            @Override
            public void completion() {
            }
        } : mPlayCallback;
    }

    public void setPlayCallback(final ISDPMessage message) {
        this.mPlayCallback = new PlayCallback() {
            @Override
            public void startPlay() {
                // Starting playback also marks the burner copy with PLAY=done, which stop and
                // completion never set, then records the start status on both copies and flags the
                // message as played.
                addExtToBurnMessage(message, PLAY, PLAY_DONE);
                addExtToBurnMessage(message, PLAY_STATUS, PLAY_START);
                message.addExtValue(PLAY_STATUS, PLAY_START, false);
                MultiAudioPlayerHelper.setIsPlayed(message);
            }

            @Override
            public void stopPlay() {
                addExtToBurnMessage(message, PLAY_STATUS, PLAY_STOP);
                message.addExtValue(PLAY_STATUS, PLAY_STOP, false);
            }

            @Override
            public void completion() {
                addExtToBurnMessage(message, PLAY_STATUS, PLAY_COMPLETION);
                message.addExtValue(PLAY_STATUS, PLAY_COMPLETION, false);
            }
        };
    }

    /**
     * Only a P2P conversation is searched for a burner; for any other conversation type, or when
     * the burner holds no message with the same local id, nothing is written.
     */
    private void addExtToBurnMessage(ISDPMessage message, String key, String value) {
        IConversation conversation = _IMManager.instance.getConversation(message.getConversationId());
        if (conversation instanceof IConversation_P2P) {
            ISDPMessage burnMessage = ((IConversation_P2P) conversation).getMessageBurner().getMessage(message.getLocalMsgID());
            if (burnMessage != null) {
                burnMessage.addExtValue(key, value, false);
            }
        }
    }

    public AudioPlayInfo(String id, String path) {
        this.mAudioId = id;
        this.mPath = path;

        // When IMFileUtils resolves the string as a URI to a File, the stored path becomes that
        // file's plain path; when it returns null the raw string is kept, so getPath may return
        // either form.
        File file = IMFileUtils.uriToFile(Uri.parse(path));
        if (file != null) {
            this.mPath = file.getPath();
        }
    }

    public String getPath() {
        return mPath;
    }

    public void setPath(String path) {
        this.mPath = path;
    }

    public String getAudioId() {
        return mAudioId;
    }

    public void setAudioId(String id) {
        this.mAudioId = id;
    }

    public interface PlayCallback {
        void startPlay();
        void stopPlay();
        void completion();
    }

    @Override
    public int hashCode() {
        // XOR of the two hashes, with a null field counting as 0.
        int hashCode = mAudioId == null ? 0 : mAudioId.hashCode();
        hashCode ^= mPath == null ? 0 : mPath.hashCode();
        return hashCode;
    }

    @Override
    public boolean equals(Object o) {
        boolean ret = false;
        if (o != null && o instanceof AudioPlayInfo) {
            AudioPlayInfo audioPlayInfo = (AudioPlayInfo) o;
            ret = audioPlayInfo.mAudioId.equals(this.mAudioId) && audioPlayInfo.mPath.equals(this.mPath);
        }
        return ret;
    }
}
