// Stand-in for the quanorio live media engine (camera/microphone capture, GL filters, encoders, RTMP push;
// native and device code, not in the tree). Nothing is captured, encoded or sent: modules keep what
// they are set to and report no frames.
package com.quanorio.media.live.push;

import java.nio.ByteBuffer;

/** A sink for encoded audio/video (a stream or a file). */
public class BasePush {
    public interface PushListener {
        void onInfo(int what, long arg);

        void onError(int err, long arg);
    }

    protected PushListener mPushListener;
    private ByteBuffer mAudioExtra;
    private ByteBuffer mVideoExtra;

    public void setPushListener(PushListener listener) {
        mPushListener = listener;
    }

    public void setAudioBitrate(int bitrate) {
    }

    public void setVideoBitrate(int bitrate) {
    }

    public void setFrameRate(float frameRate) {
    }

    public void setAudioExtra(ByteBuffer extra) {
        mAudioExtra = extra;
    }

    public void setVideoExtra(ByteBuffer extra) {
        mVideoExtra = extra;
    }

    public boolean isAudioExtraGot() {
        return mAudioExtra != null;
    }

    public boolean isVideoExtraGot() {
        return mVideoExtra != null;
    }

    public void stop() {
    }
}
