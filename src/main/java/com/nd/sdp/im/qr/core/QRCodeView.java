package com.nd.sdp.im.qr.core;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import java.util.Map;

/**
 * 扫码控件: 摄像头预览 + 扫描框; 识别由子类根据预览帧完成, 结果通过 Delegate 回调到主线程
 */
@SuppressWarnings("deprecation")
public abstract class QRCodeView extends FrameLayout implements Camera.PreviewCallback, SurfaceHolder.Callback {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final SurfaceView mPreview;
    private final ScanBoxView mScanBoxView;
    private Camera mCamera;
    private Delegate mDelegate;
    private boolean mSpotting;
    private boolean mSurfaceReady;
    private volatile boolean mDecoding;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPreview = new SurfaceView(context);
        mPreview.getHolder().addCallback(this);
        addView(mPreview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mScanBoxView = new ScanBoxView(context);
        addView(mScanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return mScanBoxView;
    }

    public void changeToScanQRCodeStyle() {
        mScanBoxView.setBarcodeStyle(false);
    }

    public void changeToScanBarcodeStyle() {
        mScanBoxView.setBarcodeStyle(true);
    }

    /**
     * 设置识别的码类型
     *
     * @param barcodeType 码类型
     * @param hintMap     额外的识别参数, 可为 null
     */
    public abstract void setType(BarcodeType barcodeType, Map<?, ?> hintMap);

    /**
     * 打开后置摄像头预览; 打开失败时回调 onScanQRCodeOpenCameraError
     */
    public void startCamera() {
        if (mCamera != null) {
            return;
        }
        try {
            mCamera = Camera.open();
            if (mCamera == null) {
                throw new RuntimeException("no back camera");
            }
            if (mSurfaceReady) {
                startPreview();
            }
        } catch (RuntimeException e) {
            mCamera = null;
            if (mDelegate != null) {
                mDelegate.onScanQRCodeOpenCameraError();
            }
        }
    }

    public void stopCamera() {
        stopSpot();
        if (mCamera != null) {
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    /**
     * 显示扫描框并开始识别预览帧
     */
    public void startSpotAndShowRect() {
        mScanBoxView.setVisibility(VISIBLE);
        mSpotting = true;
        requestFrame();
    }

    public void stopSpot() {
        mSpotting = false;
    }

    public void onDestroy() {
        stopCamera();
        mHandler.removeCallbacksAndMessages(null);
        mDelegate = null;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceReady = true;
        if (mCamera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mSurfaceReady = false;
    }

    private void startPreview() {
        try {
            mCamera.setPreviewDisplay(mPreview.getHolder());
            mCamera.startPreview();
            requestFrame();
        } catch (java.io.IOException e) {
            if (mDelegate != null) {
                mDelegate.onScanQRCodeOpenCameraError();
            }
        }
    }

    private void requestFrame() {
        if (mSpotting && mCamera != null) {
            mCamera.setOneShotPreviewCallback(this);
        }
    }

    @Override
    public void onPreviewFrame(final byte[] data, final Camera camera) {
        if (!mSpotting || mDecoding || data == null) {
            return;
        }
        final Camera.Size size = camera.getParameters().getPreviewSize();
        mDecoding = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String result = processData(data, size.width, size.height);
                mDecoding = false;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null && mSpotting && mDelegate != null) {
                            mSpotting = false;
                            mDelegate.onScanQRCodeSuccess(result);
                        } else {
                            requestFrame();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * 识别一帧 NV21 预览数据, 识别不到时返回 null
     */
    protected abstract String processData(byte[] data, int width, int height);

    /**
     * 扫码回调
     */
    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }
}
