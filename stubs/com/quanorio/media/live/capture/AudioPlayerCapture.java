// Stand-in for the quanorio live media engine (camera/microphone capture, GL filters, encoders, RTMP push;
// native and device code, not in the tree). Nothing is captured, encoded or sent: modules keep what
// they are set to and report no frames.
package com.quanorio.media.live.capture;

import android.content.Context;

import com.quanorio.media.live.base.SourcePipeline;
import com.quanorio.media.live.filter.audio.AudioFilterManager;

public class AudioPlayerCapture {
    private final SourcePipeline mSrcPin = new SourcePipeline();
    private final AudioFilterManager mAudioFilterManager = new AudioFilterManager();
    private int mType;
    private boolean mMute;

    public AudioPlayerCapture(Context context) {
    }

    public SourcePipeline getSrcPin() {
        return mSrcPin;
    }

    public AudioFilterManager getAudioFilterManager() {
        return mAudioFilterManager;
    }

    public void setAudioPlayerType(int type) {
        mType = type;
    }

    public void setMute(boolean mute) {
        mMute = mute;
    }

    public void start(String path, boolean loop) {
    }

    public void stop() {
    }

    public void release() {
    }
}
