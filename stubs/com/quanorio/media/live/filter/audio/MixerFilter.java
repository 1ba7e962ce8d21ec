// Stand-in for the quanorio live media engine (camera/microphone capture, GL filters, encoders, RTMP push;
// native and device code, not in the tree). Nothing is captured, encoded or sent: modules keep what
// they are set to and report no frames.
package com.quanorio.media.live.filter.audio;

import com.quanorio.media.live.base.SourcePipeline;
import com.quanorio.media.live.base.TargetPipeline;

import java.util.HashMap;
import java.util.Map;

/** Mixes its inputs (one per slot) into one audio output. */
public class MixerFilter {
    private final SourcePipeline mSrcPin = new SourcePipeline();
    private final Map<Integer, TargetPipeline> mSinkPins = new HashMap<>();
    private boolean mMute;

    public SourcePipeline getSrcPin() {
        return mSrcPin;
    }

    public synchronized TargetPipeline getSinkPin(int index) {
        TargetPipeline pin = mSinkPins.get(index);
        if (pin == null) {
            pin = new TargetPipeline();
            mSinkPins.put(index, pin);
        }
        return pin;
    }

    public void setMute(boolean mute) {
        mMute = mute;
    }

    public boolean getMute() {
        return mMute;
    }
}
