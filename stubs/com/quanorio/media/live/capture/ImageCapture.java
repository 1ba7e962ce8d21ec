// Stand-in for the quanorio live media engine (camera/microphone capture, GL filters, encoders, RTMP push;
// native and device code, not in the tree). Nothing is captured, encoded or sent: modules keep what
// they are set to and report no frames.
package com.quanorio.media.live.capture;

import android.graphics.Bitmap;

import com.quanorio.media.live.base.SourcePipeline;
import com.quanorio.media.live.base.opengl.GLRender;

public class ImageCapture {
    private final SourcePipeline mSrcPin = new SourcePipeline();

    public ImageCapture(GLRender glRender) {
    }

    public SourcePipeline getSrcPin() {
        return mSrcPin;
    }

    public void setRepeatFps(float fps) {
    }

    public void start(Bitmap bitmap, boolean repeat) {
    }

    public void stop() {
    }

    public void release() {
    }
}
