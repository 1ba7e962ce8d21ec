/*
 * Camera preview view for the Camera path, built on a SurfaceView. It owns a CameraRecorderCore
 * and acts as that core's Callback, attaching the holder's surface to a MediaRecorder or Camera
 * when the core asks. Holder lifecycle drives the rest: surfaceCreated stores the holder and then
 * signals onPrepared, and surfaceDestroyed drops it and releases the core. onMeasure sizes the
 * view from the core's optimal preview size and reports height changes to the change listener.
 */
package com.nd.android.social.mediaRecorder.internal;

import android.content.Context;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.io.IOException;

public class RecorderSurfaceView extends SurfaceView implements SurfaceHolder.Callback, CameraRecorderCore.Callback, BaseRecorder {

    private SurfaceHolder mSurfaceHolder;
    private CameraRecorderCore mCameraRecorderCore;
    /**
     * Starts at Integer.MAX_VALUE so the first real measurement always counts as a change and
     * notifies the listener.
     */
    private int mHeight = Integer.MAX_VALUE;
    private MediaRecordListener mMediaRecordListener;
    private RecorderViewChangeListener mChangeListener;

    public RecorderSurfaceView(Context context) {
        this(context, null);
    }

    public RecorderSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCameraRecorderCore = new CameraRecorderCore(context, this);
        SurfaceHolder holder = getHolder();
        holder.addCallback(this);
        // Camera preview on older Android versions needs a push-buffer surface; newer versions set
        // this type automatically.
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The holder is stored before onPrepared fires, so a listener can start the preview from
        // inside that callback.
        mSurfaceHolder = holder;
        if(mMediaRecordListener != null) {
            mMediaRecordListener.onPrepared();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        mSurfaceHolder = holder;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mSurfaceHolder = null;
        // The core's preview target is gone, so the camera and recorder it holds are released
        // here.
        mCameraRecorderCore.release();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no preview size, normal measurement is used. Otherwise the height is kept and the
        // width becomes height * size[1] / size[0]. For example, height 1920 with size {1920,
        // 1080} gives width 1080. The listener hears only about height changes, not width-only
        // changes.
        int[] size = mCameraRecorderCore.getOptimalPreviewSize();
        if(size != null) {
            int width = getDefaultSize(0, widthMeasureSpec);
            int height = getDefaultSize(0, heightMeasureSpec);
            setMeasuredDimension(width, height);
            boolean valueChanged = false;
            int suitableHeight = getMeasuredHeight();
            if(suitableHeight != mHeight) {
                mHeight = suitableHeight;
                valueChanged = true;
            }
            int suitableWidth = mHeight * size[1] / size[0];
            if(valueChanged && mChangeListener != null) {
                mChangeListener.onRecorderViewSizeChange(suitableWidth, suitableHeight);
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(suitableHeight, MeasureSpec.EXACTLY);
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(suitableWidth, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onSetPreviewDisplay(MediaRecorder mediaRecorder) {
        // Does nothing before surfaceCreated or after surfaceDestroyed, since the holder is null
        // then.
        if(mediaRecorder != null && mSurfaceHolder != null) {
            mediaRecorder.setPreviewDisplay(mSurfaceHolder.getSurface());
        }
    }

    @Override
    public boolean onStartCameraPreview(RecorderOption option, Camera camera, boolean reverseXAxis) {
        if(camera != null) {
            try {
                camera.setPreviewDisplay(mSurfaceHolder);
                return true;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public RecorderCommand getRecorderCommand() {
        return mCameraRecorderCore;
    }

    @Override
    public void setMediaRecorderListener(MediaRecordListener mediaRecordListener) {
        mMediaRecordListener = mediaRecordListener;
    }

    @Override
    public void setRecorderViewChangeListener(RecorderViewChangeListener listener) {
        mChangeListener = listener;
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Returns null, so callers get no texture view on this path.
     */
    @Override
    public RecorderTextureView onStartCameraPreviewV23() {
        return null;
    }
}
