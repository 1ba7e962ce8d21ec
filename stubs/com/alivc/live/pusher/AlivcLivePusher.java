// Stand-in for the AliVC live pusher SDK (com.alivc.live.pusher, not served by Maven Central).
// No camera, encoder or network: preview and push only report their states to the info listener
// (on the main thread after the call has returned); the stats count nothing; a snapshot gives no
// bitmap.
package com.alivc.live.pusher;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

public class AlivcLivePusher {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AlivcLivePushConfig mConfig;
    private AlivcLivePushErrorListener mErrorListener;
    private AlivcLivePushNetworkListener mNetworkListener;
    private AlivcLivePushInfoListener mInfoListener;
    private boolean mPushing;
    private String mPushUrl;

    public void init(Context context, AlivcLivePushConfig config) {
        mConfig = config;
    }

    public void destroy() {
        mPushing = false;
        mHandler.removeCallbacksAndMessages(null);
    }

    public static void showDebugView(Context context) {
    }

    public void setLogLevel(AlivcLivePushLogLevel level) {
    }

    public void setLivePushErrorListener(AlivcLivePushErrorListener listener) {
        mErrorListener = listener;
    }

    public void setLivePushNetworkListener(AlivcLivePushNetworkListener listener) {
        mNetworkListener = listener;
    }

    public void setLivePushInfoListener(AlivcLivePushInfoListener listener) {
        mInfoListener = listener;
    }

    public void startPreview(SurfaceView surfaceView) {
        post(new Runnable() {
            @Override
            public void run() {
                if (mInfoListener != null) {
                    mInfoListener.onPreviewStarted(AlivcLivePusher.this);
                }
            }
        });
    }

    public void stopPreview() {
        post(new Runnable() {
            @Override
            public void run() {
                if (mInfoListener != null) {
                    mInfoListener.onPreviewStoped(AlivcLivePusher.this);
                }
            }
        });
    }

    public void startPush(String url) {
        mPushUrl = url;
        mPushing = true;
        post(new Runnable() {
            @Override
            public void run() {
                if (mInfoListener != null) {
                    mInfoListener.onPushStarted(AlivcLivePusher.this);
                }
            }
        });
    }

    public void stopPush() {
        mPushing = false;
        post(new Runnable() {
            @Override
            public void run() {
                if (mInfoListener != null) {
                    mInfoListener.onPushStoped(AlivcLivePusher.this);
                }
            }
        });
    }

    public boolean isPushing() {
        return mPushing;
    }

    public void switchCamera() {
    }

    public void setAutoFocus(boolean autoFocus) {
    }

    public void setPreviewMirror(boolean mirror) {
    }

    public void setPushMirror(boolean mirror) {
    }

    public void setPreviewOrientation(AlivcPreviewOrientationEnum orientation) {
        if (mConfig != null) {
            mConfig.setPreviewOrientation(orientation);
        }
    }

    public void snapshot(int count, int interval, AlivcSnapshotListener listener) {
    }

    public AlivcLivePushStatsInfo getLivePushStatsInfo() {
        return new AlivcLivePushStatsInfo();
    }

    private void post(Runnable runnable) {
        mHandler.post(runnable);
    }
}
