// Stand-in for the quanorio live media engine (camera/microphone capture, GL filters, encoders, RTMP push;
// native and device code, not in the tree). Nothing is captured, encoded or sent: modules keep what
// they are set to and report no frames.
package com.quanorio.media.live.capture;

import android.content.Context;

import com.quanorio.media.live.base.SourcePipeline;

public class AudioCapture {
    public interface OnAudioCaptureListener {
        void onStatusChanged(int status);

        void onError(int err);
    }

    private final SourcePipeline mSrcPin = new SourcePipeline();
    private OnAudioCaptureListener mListener;
    private int mType;
    private float mVolume = 1.0f;

    public AudioCapture(Context context) {
    }

    public SourcePipeline getSrcPin() {
        return mSrcPin;
    }

    public void setAudioCaptureType(int type) {
        mType = type;
    }

    public void setAudioCaptureListener(OnAudioCaptureListener listener) {
        mListener = listener;
    }

    public void start() {
    }

    public void stop() {
    }

    public void release() {
        mListener = null;
    }

    public float getVolume() {
        return mVolume;
    }

    public void setVolume(float volume) {
        mVolume = volume;
    }

    public boolean getEnableLatencyTest() {
        return false;
    }
}
