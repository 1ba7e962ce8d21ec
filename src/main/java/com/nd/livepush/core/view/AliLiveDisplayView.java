/*
 * Wraps a SurfaceView as a video display and relays its surface lifecycle to one registered
 * listener. The constructor registers this object on the view's holder, so the platform drives
 * surfaceCreated, surfaceChanged and surfaceDestroyed; each logs and forwards to the listener if
 * one is set. surfaceCreated caches the holder's Surface and keeps the screen on, and
 * surfaceDestroyed clears it, so getSurface returns a surface only between those two calls.
 */
package com.nd.livepush.core.view;

import android.content.Context;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.nd.sdp.livepush.common.core.view.VideoLiveDisplay;
import com.nd.smartcan.commons.util.logger.Logger;

/**
 * 展示SurfaceView，封装底层视频展示的渲染与回调
 */
public class AliLiveDisplayView extends VideoLiveDisplay<SurfaceView> implements SurfaceHolder.Callback {

    private final static String TAG = "VideoLiveDisplayImp";

    private IVideoLiveDisplayCallback iVideoLiveDisplayCallback;
    /**
     * Null before the first creation and again after destruction; the same value is handed to the
     * listener on create and change.
     */
    private Surface mSurface;

    public AliLiveDisplayView(SurfaceView surfaceView) {
        super(surfaceView);
        // Callbacks start as soon as the view's surface exists, so a listener added after creation
        // misses that surfaceCreated call and must read getSurface instead.
        surfaceView.getHolder().addCallback(this);
    }

    public AliLiveDisplayView(Context context) {
        this(new SurfaceView(context));
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Logger.d(TAG, "surfaceCreated();");
        holder.setKeepScreenOn(true);

        mSurface = holder.getSurface();

        if (null != iVideoLiveDisplayCallback) {
            iVideoLiveDisplayCallback.surfaceCreated(mSurface, holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Logger.d(TAG, "surfaceChanged();");

        if (null != iVideoLiveDisplayCallback) {
            iVideoLiveDisplayCallback.surfaceChanged(mSurface, holder, format, width, height);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Logger.d(TAG, "surfaceDestroyed();");
        // Cleared before the listener is told, so getSurface already returns null while the
        // listener tears down.
        mSurface = null;

        if (null != iVideoLiveDisplayCallback) {
            iVideoLiveDisplayCallback.surfaceDestroyed(holder);
        }
    }

    /**
     * Holds a single listener: a second call replaces the first, and passing null stops
     * forwarding.
     */
    public void addVideoLiveDisplayCallback(IVideoLiveDisplayCallback iVideoLiveDisplayCallback) {
        this.iVideoLiveDisplayCallback = iVideoLiveDisplayCallback;
    }

    public Surface getSurface() {
        return mSurface;
    }

    public interface IVideoLiveDisplayCallback {
        void surfaceCreated(Surface surface, SurfaceHolder holder);

        void surfaceChanged(Surface surface, SurfaceHolder holder, int format, int width, int height);

        void surfaceDestroyed(SurfaceHolder holder);
    }
}
