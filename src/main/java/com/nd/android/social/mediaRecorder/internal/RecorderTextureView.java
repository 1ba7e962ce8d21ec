/*
 * Camera preview view for the Camera2RecorderCore path, built on a TextureView. It acts as that
 * core's Callback and serves as the RecorderTextureView handed back by onStartCameraPreviewV23.
 * The SurfaceTexture listener methods keep the current texture and its width, signal onPrepared
 * when the texture first becomes available, and release the core and the recorder Surface when it
 * is destroyed. Preview start applies an optional horizontal mirror before binding the camera to
 * the texture. Measurement follows the ratio from setAspectRatio, either filling the space and
 * overflowing it or fitting inside it, and reports each resulting size to the change listener.
 */
package com.nd.android.social.mediaRecorder.internal;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import java.io.IOException;

public class RecorderTextureView extends TextureView implements TextureView.SurfaceTextureListener, Camera2RecorderCore.Callback, BaseRecorder {

    private Camera2RecorderCore mCamera2RecorderCore;
    private SurfaceTexture mSurfaceTexture;
    private MediaRecordListener mMediaRecordListener;
    /**
     * Latest texture width from the surface callbacks; it is the shift used to bring a mirrored
     * preview back into view.
     */
    private int mTextureViewWidth;
    private Surface mSurface;
    private int mRatioWidth = 0;
    private int mRatioHeight = 0;
    private RecorderViewChangeListener mChangeListener;

    /**
     * Only the isFullScreen constructor sets this. It picks setFullScreen (fill the space,
     * possibly larger than it) over setNoramlScreen (fit inside it) in onMeasure.
     */
    private boolean isFullScreen = false;

    public RecorderTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCamera2RecorderCore = new Camera2RecorderCore(context, this);
        setSurfaceTextureListener(this);
    }

    public RecorderTextureView(Context context) {
        this(context, null);
    }

    public RecorderTextureView(Context context, boolean isFullScreen) {
        this(context, null);
        this.isFullScreen = isFullScreen;

    }
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        mTextureViewWidth = width;
        mSurfaceTexture = surface;
        if(mMediaRecordListener != null) {
            mMediaRecordListener.onPrepared();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        mSurfaceTexture = surface;
        mTextureViewWidth = width;
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        mCamera2RecorderCore.release();
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        mSurfaceTexture = null;
        // Returning true tells TextureView to release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // A zero ratio part means no ratio has been set, so the view takes the full offered size.
        // This also avoids dividing by zero in the two sizing methods.
        if (0 == mRatioWidth || 0 == mRatioHeight) {
            setMeasuredDimension(width, height);
        } else {
            if(isFullScreen){
                setFullScreen(width, height);
            }else{
                setNoramlScreen(width, height);
            }
        }
    }

    @Override
    public void onSetPreviewDisplay(MediaRecorder mediaRecorder) {
        if(mediaRecorder != null) {
            if(mSurface == null) {
                // The Surface is built once from the current texture and reused until it is destroyed.
                mSurface = new Surface(mSurfaceTexture);
            }
            mediaRecorder.setPreviewDisplay(mSurface);
        }
    }

    @Override
    public boolean onStartCameraPreview(RecorderOption option, Camera camera, boolean reverseXAxis) {
        // Returns false without touching the camera if the texture is not available yet.
        if(option != null
                && camera != null
                && mSurfaceTexture != null) {
            Matrix matrix = new Matrix();
            // Scaling x by -1 flips the image around the left edge, so postTranslate shifts it
            // right by the view width. A fresh identity matrix is applied when no mirror is
            // wanted, clearing any earlier flip.
            if(reverseXAxis && option.isNeedVideoMirror()) {
                matrix.setScale(-1, 1);
                matrix.postTranslate(mTextureViewWidth, 0);
            }
            setTransform(matrix);

            try {
                camera.setPreviewTexture(mSurfaceTexture);
                return true;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public RecorderCommand getRecorderCommand() {
        return mCamera2RecorderCore;
    }

    @Override
    public void setMediaRecorderListener(MediaRecordListener mediaRecordListener) {
        mMediaRecordListener = mediaRecordListener;
    }

    @Override
    public void setRecorderViewChangeListener(RecorderViewChangeListener listener) {
        mChangeListener = listener;
    }

    /**
     * 设置宽高比例
     *
     * @param width  宽度
     * @param height 长度
     */
    public void setAspectRatio(int width, int height) {
        // Zero is accepted and makes onMeasure fall back to the raw size. requestLayout then
        // reruns onMeasure with the new ratio.
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("Size cannot be negative.");
        }
        mRatioWidth = width;
        mRatioHeight = height;
        requestLayout();
    }

    /**
     * 全屏路线
     */
    public void setFullScreen(int rawWidth,int rawHeight){
        // Picks the dimension that makes the view cover the whole space. With ratio 3:4 and space
        // 1080x1920, 1920*3/4 = 1440, so the view becomes 1440x1920 and is wider than the space.
        if(rawWidth > rawHeight * mRatioWidth / mRatioHeight){
            setMeasuredDimension(rawWidth, rawWidth * mRatioHeight / mRatioWidth);
            if (mChangeListener != null) {
                mChangeListener.onRecorderViewSizeChange(rawWidth, rawWidth * mRatioHeight / mRatioWidth);
            }
        }else{
            setMeasuredDimension(rawHeight * mRatioWidth / mRatioHeight, rawHeight);
            if (mChangeListener != null) {
                mChangeListener.onRecorderViewSizeChange(rawHeight * mRatioWidth / mRatioHeight, rawHeight);
            }
        }
    }

    /**
     * 设置一般的宽高比路线
     */
    public void setNoramlScreen(int rawWidth, int rawHeight){
        // Picks the dimension that keeps the view inside the space. With ratio 3:4 and space
        // 1080x1920, 1080 < 1440, so the view becomes 1080x1440.
        if (rawWidth < rawHeight * mRatioWidth / mRatioHeight) {
            setMeasuredDimension(rawWidth, rawWidth * mRatioHeight / mRatioWidth);
            if (mChangeListener != null) {
                mChangeListener.onRecorderViewSizeChange(rawWidth, rawWidth * mRatioHeight / mRatioWidth);
            }
        } else {
            setMeasuredDimension(rawHeight * mRatioWidth / mRatioHeight, rawHeight);
            if (mChangeListener != null) {
                mChangeListener.onRecorderViewSizeChange(rawHeight * mRatioWidth / mRatioHeight, rawHeight);
            }
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public RecorderTextureView onStartCameraPreviewV23() {
        // Returns this view, so the caller can reach its texture-based preview on this path.
        return this;
    }
}
