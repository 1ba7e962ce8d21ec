/*
 * Wraps a GLSurfaceView as a video display and relays its surface lifecycle to one registered
 * listener. The constructor adds this object as a holder callback alongside GLSurfaceView's own,
 * so both receive create, change and destroy events. surfaceCreated caches the Surface and keeps
 * the screen on, surfaceDestroyed clears it, and each event is forwarded only when a listener is
 * set.
 */
package com.nd.livepush.core.view;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.nd.sdp.livepush.common.core.view.VideoLiveDisplay;
import com.nd.smartcan.commons.util.logger.Logger;

/**
 * 展示GLSurfaceView，封装底层视频展示的渲染与回调
 */
public class JDLiveDisplayView extends VideoLiveDisplay<GLSurfaceView> implements SurfaceHolder.Callback {

    private final static String TAG = "JDLiveDisplayImp";

    private IJDLiveDisplayCallback iJDLiveDisplayCallback;
    /**
     * Valid only between surfaceCreated and surfaceDestroyed; null otherwise.
     */
    private Surface mSurface;

    public JDLiveDisplayView(GLSurfaceView surfaceView) {
        super(surfaceView);
        // Adding a callback leaves GLSurfaceView's own render-thread handling in place.
        surfaceView.getHolder().addCallback(this);
    }

    public JDLiveDisplayView(Context context) {
        this(new GLSurfaceView(context));
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Logger.d(TAG, "surfaceCreated();");
        holder.setKeepScreenOn(true);

        mSurface = holder.getSurface();

        if (null != iJDLiveDisplayCallback) {
            iJDLiveDisplayCallback.surfaceCreated(mSurface, holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Logger.d(TAG, "surfaceChanged();");

        if (null != iJDLiveDisplayCallback) {
            iJDLiveDisplayCallback.surfaceChanged(mSurface, holder, format, width, height);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Logger.d(TAG, "surfaceDestroyed();");
        // Cleared before notifying, so the listener sees getSurface return null during teardown.
        mSurface = null;

        if (null != iJDLiveDisplayCallback) {
            iJDLiveDisplayCallback.surfaceDestroyed(holder);
        }
    }

    /**
     * Replaces any earlier listener instead of keeping a list; null turns forwarding off.
     */
    public void addJDLiveDisplayCallback(IJDLiveDisplayCallback iJDLiveDisplayCallback) {
        this.iJDLiveDisplayCallback = iJDLiveDisplayCallback;
    }

    public Surface getSurface() {
        return mSurface;
    }

    public interface IJDLiveDisplayCallback {
        void surfaceCreated(Surface surface, SurfaceHolder holder);

        void surfaceChanged(Surface surface, SurfaceHolder holder, int format, int width, int height);

        void surfaceDestroyed(SurfaceHolder holder);
    }
}
