// Stand-in for the quanorio live media engine (camera/microphone capture, GL filters, encoders, RTMP push;
// native and device code, not in the tree). Nothing is captured, encoded or sent: modules keep what
// they are set to and report no frames.
package com.quanorio.media.live.filter.beauty.imgtex;

import com.quanorio.media.live.base.SourcePipeline;
import com.quanorio.media.live.base.TargetPipeline;
import com.quanorio.media.live.base.opengl.GLRender;

import java.util.HashMap;
import java.util.Map;

/** Mixes its image inputs (one per slot) into one output; a screenshot gives no bitmap. */
public class ImgTexMixer {
    private final SourcePipeline mSrcPin = new SourcePipeline();
    private final Map<Integer, TargetPipeline> mSinkPins = new HashMap<>();

    public ImgTexMixer(GLRender glRender) {
    }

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

    public void setScalingMode(int index, int mode) {
    }

    public void setMirror(int index, boolean mirror) {
    }

    public void setRenderRect(int index, float x, float y, float width, float height, float alpha) {
    }

    public void setTargetSize(int width, int height) {
    }

    public void requestScreenShot(GLRender.ScreenShotListener listener) {
        if (listener != null) {
            listener.onBitmapAvailable(null);
        }
    }
}
