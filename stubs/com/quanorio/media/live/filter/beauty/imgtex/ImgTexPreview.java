// Stand-in for the quanorio live media engine (camera/microphone capture, GL filters, encoders, RTMP push;
// native and device code, not in the tree). Nothing is captured, encoded or sent: modules keep what
// they are set to and report no frames.
package com.quanorio.media.live.filter.beauty.imgtex;

import android.opengl.GLSurfaceView;
import android.view.TextureView;
import android.view.View;

import com.quanorio.media.live.base.TargetPipeline;
import com.quanorio.media.live.base.opengl.GLRender;

import javax.microedition.khronos.egl.EGLContext;

/** Shows the mixed image in a GLSurfaceView or TextureView (here: remembers the view). */
public class ImgTexPreview {
    private final TargetPipeline mSinkPin = new TargetPipeline();
    private final GLRender mGLRender = new GLRender();
    private View mDisplayPreview;

    public TargetPipeline getSinkPin() {
        return mSinkPin;
    }

    public GLRender getGLRender() {
        return mGLRender;
    }

    public void setEGL10Context(EGLContext context) {
    }

    public void setDisplayPreview(GLSurfaceView view) {
        mDisplayPreview = view;
    }

    public void setDisplayPreview(TextureView view) {
        mDisplayPreview = view;
    }

    public View getDisplayPreview() {
        return mDisplayPreview;
    }

    public void onResume() {
    }

    public void onPause() {
    }
}
