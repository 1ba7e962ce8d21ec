/*
 * Wraps a SurfaceView as a video display and relays its surface lifecycle to one registered
 * callback. The constructor registers this object with the view's holder, so creation, change and
 * destruction events arrive here. surfaceCreated caches the Surface, and surfaceChanged later
 * passes that cached Surface on. Each event is forwarded only while a callback is set, so a
 * callback added after creation never sees onSurfaceCreated. destory detaches the view from its
 * parent so it stops being shown.
 */
package com.nd.liveplay.view;

import android.content.Context;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.nd.sdp.liveplay.common.LiveSdkDebugUtils;
import com.nd.sdp.liveplay.common.core.view.VideoLiveDisplay;

public class VideoLiveDisplayImp extends VideoLiveDisplay<SurfaceView> implements SurfaceHolder.Callback {
    public VideoLiveDisplayImp(Context context) {
        // Builds a fresh SurfaceView from the given context.
        this(new SurfaceView(context));
    }

    public VideoLiveDisplayImp(SurfaceView videoPlayView) {
        super(videoPlayView);
        // Registering here routes every holder event for this view to this object for the
        // display's whole lifetime.
        t.getHolder().addCallback(this);
    }

    @Override
    public void destory() {
        // Only this view is removed from its parent. A view without a parent is left untouched.
        // The cast requires the parent to be a ViewGroup.
        ViewParent parent = t.getParent();
        if (parent != null) {
            LiveSdkDebugUtils.logd(getClass().getSimpleName(), "destory and remove view");
            ((ViewGroup) parent).removeView(t);
        }
    }

    private Surface mSurface;

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        holder.setType(SurfaceHolder.SURFACE_TYPE_GPU);
        // Keeps the screen awake for as long as this surface is shown.
        holder.setKeepScreenOn(true);
        // Cached so that surfaceChanged reports the same Surface that was handed out at creation.
        mSurface = holder.getSurface();
        if (iVideoLiveDisplayCallback != null) {
            iVideoLiveDisplayCallback.onSurfaceCreated(mSurface, holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (iVideoLiveDisplayCallback != null) {
            iVideoLiveDisplayCallback.onSurfaceChanged(mSurface, holder, format, width, height);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (iVideoLiveDisplayCallback != null) {
            // Only the holder is passed on, and mSurface keeps its last value after destruction.
            iVideoLiveDisplayCallback.onSurfaceDestroyed(holder);
        }
    }

    private IVideoLiveDisplayCallback iVideoLiveDisplayCallback;

    public void addVideoLiveDisplayCallback(IVideoLiveDisplayCallback iVideoLiveDisplayCallback) {
        // Holds a single callback, so a new one replaces the previous one, and null stops all
        // forwarding.
        this.iVideoLiveDisplayCallback = iVideoLiveDisplayCallback;
    }

    public interface IVideoLiveDisplayCallback {
        void onSurfaceCreated(Surface mSurface, SurfaceHolder holder);

        void onSurfaceChanged(Surface mSurface, SurfaceHolder holder, int format, int width, int height);

        void onSurfaceDestroyed(SurfaceHolder holder);
    }

}
