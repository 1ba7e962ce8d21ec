// Stand-in for the quanorio live media engine (camera/microphone capture, GL filters, encoders, RTMP push;
// native and device code, not in the tree). Nothing is captured, encoded or sent: modules keep what
// they are set to and report no frames.
package com.quanorio.media.live.coder.encoder;

import com.quanorio.media.live.base.TargetPipeline;

import java.util.HashMap;
import java.util.Map;

/** Mixes the camera buffer with the watermark buffers, one input per slot. */
public class ImgBufMixer {
    private final Map<Integer, TargetPipeline> mSinkPins = new HashMap<>();

    public synchronized TargetPipeline getSinkPin(int index) {
        TargetPipeline pin = mSinkPins.get(index);
        if (pin == null) {
            pin = new TargetPipeline();
            mSinkPins.put(index, pin);
        }
        return pin;
    }

    public void setRenderRect(int index, float x, float y, float width, float height, float alpha) {
    }
}
