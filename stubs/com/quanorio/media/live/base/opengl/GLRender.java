// Stand-in for the quanorio live media engine (camera/microphone capture, GL filters, encoders, RTMP push;
// native and device code, not in the tree). Nothing is captured, encoded or sent: modules keep what
// they are set to and report no frames.
package com.quanorio.media.live.base.opengl;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGLContext;

/** The GL thread: no context is made; init reports ready to the ready listeners. */
public class GLRender {
    public interface OnReadyListener {
        void onReady();
    }

    public interface OnSizeChangedListener {
        void onSizeChanged(int width, int height);
    }

    public interface ScreenShotListener {
        void onBitmapAvailable(android.graphics.Bitmap bitmap);
    }

    private final List<Object> mListeners = new ArrayList<>();

    public void addListener(Object listener) {
        mListeners.add(listener);
    }

    public void init(int width, int height) {
        for (Object listener : new ArrayList<>(mListeners)) {
            if (listener instanceof OnReadyListener) {
                ((OnReadyListener) listener).onReady();
            }
        }
    }

    public EGLContext getEGL10Context() {
        return null;
    }

    public void release() {
        mListeners.clear();
    }
}
