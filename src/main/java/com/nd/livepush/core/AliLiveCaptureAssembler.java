/*
 * Adapts the Alivc live pusher library to the project's generic capture-assembler contract,
 * turning lifecycle calls into pusher calls and pusher callbacks into listener events. The
 * constructor converts the project config into an AlivcLivePushConfig. init then creates the
 * display view and the pusher and registers this object as the pusher's error, network and info
 * listener. startPreview only attaches the display view to the configured container; the camera
 * preview starts when the view reports its surface created and stops when the surface is
 * destroyed. startPush applies debug, focus and mirror settings, pushes to the configured URL and
 * starts a statistics manager whose speed and cache callbacks are forwarded to statistics
 * listeners.
 */
package com.nd.livepush.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.alivc.live.pusher.AlivcLivePushConfig;
import com.alivc.live.pusher.AlivcLivePushError;
import com.alivc.live.pusher.AlivcLivePushErrorListener;
import com.alivc.live.pusher.AlivcLivePushInfoListener;
import com.alivc.live.pusher.AlivcLivePushLogLevel;
import com.alivc.live.pusher.AlivcLivePushNetworkListener;
import com.alivc.live.pusher.AlivcLivePusher;
import com.alivc.live.pusher.AlivcPreviewOrientationEnum;
import com.alivc.live.pusher.AlivcSnapshotListener;
import com.nd.livepush.core.config.VideoLivePushConfigurationImp;
import com.nd.livepush.core.config.ali.MockAlivcLivePushConfig;
import com.nd.livepush.core.datastatistics.DataStatisticsManager;
import com.nd.livepush.core.view.AliLiveDisplayView;
import com.nd.livepush.exception.VideoLiveError;
import com.nd.sdp.livepush.common.core.VideoLiveCaptureAssembler;
import com.nd.sdp.livepush.common.core.event.ISnapshotListener;
import com.nd.sdp.livepush.common.core.event.IStatisticsListener;
import com.nd.sdp.livepush.common.core.event.OnLivePushErrorListener;
import com.nd.sdp.livepush.common.core.event.OnLivePushInfoListener;
import com.nd.sdp.livepush.common.core.view.VideoLiveDisplay;
import com.nd.sdp.livepush.common.execption.BaseError;
import com.nd.smartcan.commons.util.logger.Logger;

/**
 * A single instance acts as the display-view callback, the pusher's error, network, info and
 * snapshot listener, and the statistics callback, so every event it forwards arrives here.
 */
public class AliLiveCaptureAssembler extends VideoLiveCaptureAssembler<VideoLivePushConfigurationImp> implements AliLiveDisplayView.IVideoLiveDisplayCallback, AlivcLivePushErrorListener, AlivcLivePushNetworkListener, AlivcLivePushInfoListener, AlivcSnapshotListener, DataStatisticsManager.Callback {

    private static final String TAG = "AliLiveCaptureAssembler";

    /**
     * Created by init and set to null by destroy or setAlivcLivePusherNull. Most push controls
     * throw VideoLiveError while it is null, whereas switchCamera and orientationCamera only log
     * and return.
     */
    private AlivcLivePusher mAlivcLivePusher;

    /** 阿里推流配置 */
    private AlivcLivePushConfig alivcLivePushConfig;

    /**
     * Created on the first startPush with this object as its callback and reused by later pushes.
     * stopPush only stops it, while destroy stops it and drops the reference.
     */
    private DataStatisticsManager dataStatisticsManager;

    /**
     * Both the base class and preInit receive the application context, so the stored context is
     * not the caller's. The Alivc config is derived here, before init, so init can hand it
     * straight to the pusher.
     */
    public AliLiveCaptureAssembler(Context context, VideoLivePushConfigurationImp pushConfigImp) {
        super(context.getApplicationContext(), pushConfigImp);
        alivcLivePushConfig = new MockAlivcLivePushConfig().toAlivcLivePushConfig(pushConfigImp);
        preInit(context.getApplicationContext());
    }

    /**
     * The display view and the pusher are created only if absent, so repeated calls reuse them,
     * but the listeners are registered on every call. The view is built with the caller's context,
     * while the pusher gets the application context.
     */
    @Override
    public void init(Context context) {

        if (videoLiveDisplay == null) {
            videoLiveDisplay = new AliLiveDisplayView(context);
            ((AliLiveDisplayView) videoLiveDisplay).addVideoLiveDisplayCallback(this);
        }

        if (mAlivcLivePusher == null) {
            mAlivcLivePusher = new AlivcLivePusher();

            mAlivcLivePusher.init(context.getApplicationContext(), this.alivcLivePushConfig);
        }

        registerListener();
    }

    /**
     * Points all three pusher listener slots at this object; calling it again just overwrites them
     * with the same listener.
     */
    private void registerListener() {

        // (四) 设置监听事件
        // 错误监听回调:
        mAlivcLivePusher.setLivePushErrorListener(this);
        // 网络监听回调:
        mAlivcLivePusher.setLivePushNetworkListener(this);
        mAlivcLivePusher.setLivePushInfoListener(this);
    }

    /**
     * Clears the three listener slots first, then destroys the pusher. Nulling the field is left
     * to the caller, as destroy does right after.
     */
    private void unRegisterListener() {

        mAlivcLivePusher.setLivePushErrorListener(null);
        mAlivcLivePusher.setLivePushNetworkListener(null);
        mAlivcLivePusher.setLivePushInfoListener(null);
        mAlivcLivePusher.destroy();
    }

    /**
     * <recorderView的显示操作>
     */
    private void attachDisplayShow(ViewGroup container) {

        // build view 显示
        View buildView = videoLiveDisplay.getDisplayView();
        // An Android view can have only one parent, so it is removed from any previous parent
        // before being added. Repeated startPreview calls therefore move the view instead of
        // failing in addView.
        if (buildView != null) {
            ViewParent parent = buildView.getParent();
            if (null != parent) {
                ((ViewGroup) parent).removeView(buildView);
            }
            container.addView(buildView);
        } else {
            // A null display view is only logged, and startPreview still returns normally.
            Logger.w(TAG, "attachDisplayShow();build view is null");
        }
    }

    /**
     * <detachRecorderContainerShow 的显示操作>
     */
    private void detachDisplayShow() {

        // 移除 build view
        if (videoLiveDisplay != null) {
            // Runs after destroy has already nulled the pusher, so any surfaceDestroyed callback
            // that follows the removal finds no pusher and returns early.
            View buildView = videoLiveDisplay.getDisplayView();
            ViewParent parent = buildView.getParent();
            // Only the display view is removed from the container.
            if (parent != null && parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(buildView);
            }
        }
    }

    /**
     * Every control method reads the pusher through this getter, so nulling the field disables
     * them.
     */
    public AlivcLivePusher getAlivcLivePusher() {
        return mAlivcLivePusher;
    }

    /**
     * Destroys the pusher without clearing its listeners, then nulls it. A later init builds a
     * fresh pusher and registers this object again.
     */
    public void setAlivcLivePusherNull() {
        if (mAlivcLivePusher != null) {
            mAlivcLivePusher.destroy();
        }
        mAlivcLivePusher = null;
    }

    /**
     * Statistics stop first because the manager was built around the pusher. The pusher is then
     * unregistered and destroyed, the view is detached, and both configs and the context are
     * dropped.
     */
    @Override public void destroy() {
        if (dataStatisticsManager != null) {
            dataStatisticsManager.stop();
            dataStatisticsManager = null;
        }

        // AlivcLivePusher注销回调
        if (mAlivcLivePusher != null) {
            unRegisterListener();
        }
        mAlivcLivePusher = null;

        // 移除view
        detachDisplayShow();

        // 推流配置
        if (pushConfig != null) {
            pushConfig.clear();
        }
        alivcLivePushConfig = null;
        context = null;
    }

    /**
     * Unlike the other controls this has no null check, so it may only be called between init and
     * destroy.
     */
    @Override public void stopPreview() {
        getAlivcLivePusher().stopPreview();
    }

    /**
     * Has no body; the constructor still calls it with the application context.
     */
    @Override public void preInit(Context context) {
    }

    /**
     * Throws VideoLiveError before touching the pusher when the config is invalid or init has not
     * yet created a pusher.
     */
    @Override public void startPush(Context context) throws BaseError {

        // (3) 开始推流
        if (!pushConfig.isValid())
            throw new VideoLiveError("startPush():" + "直播配置无效!!!");

        if (getAlivcLivePusher() == null)
            throw new VideoLiveError("startPush();getAlivcLivePusher is null");

        // The debug key is optional. Without it the log level stays as the pusher had it; true
        // shows the debug overlay and enables all logs; false logs errors only. The stored value
        // must be a Boolean for the cast to succeed.
        if (pushConfig.containsKey("KEY_IS_DEBUG")) {
            if ((Boolean) pushConfig.get("KEY_IS_DEBUG")) {
                AlivcLivePusher.showDebugView(this.context);
                getAlivcLivePusher().setLogLevel(AlivcLivePushLogLevel.AlivcLivePushLogLevelAll);
            } else {
                getAlivcLivePusher().setLogLevel(AlivcLivePushLogLevel.AlivcLivePushLogLevelError);
            }
        }

        // 开启对焦功能:
        getAlivcLivePusher().setAutoFocus(true);
        // 镜像预览:
        getAlivcLivePusher().setPreviewMirror(false);
        // 镜像推流:
        getAlivcLivePusher().setPushMirror(false);

        // The push starts only after focus and mirror settings are applied, with both preview and
        // push mirroring turned off.
        getAlivcLivePusher().startPush(pushConfig.getPushURL());

        // The statistics manager is created once and restarted on every push, so its callbacks
        // keep reaching this object across stop and start cycles.
        if (dataStatisticsManager == null) {
            dataStatisticsManager = new DataStatisticsManager(getAlivcLivePusher(), this);
        }
        dataStatisticsManager.start();
    }

    /**
     * Stops the stream only if the pusher reports it is pushing, then stops statistics if they
     * exist. Any exception from either step is logged and swallowed, so callers see only the
     * null-pusher error.
     */
    @Override public void stopPush() throws BaseError {
        Logger.w(TAG, "stopPush()");

        if (getAlivcLivePusher() == null)
            throw new VideoLiveError("stopPush();getAlivcLivePusher is null");
        try {
            if (getAlivcLivePusher().isPushing()) {
                getAlivcLivePusher().stopPush();
            }

            if (dataStatisticsManager != null) {
                dataStatisticsManager.stop();
            }
        } catch (Exception e) {
            Logger.e(TAG, "stopPush();e=" + e);
        }
    }

    /**
     * Pausing is a full stop of the stream that leaves the statistics manager running; resumePush
     * starts a new push to the same URL.
     */
    @Override public void pausePush() throws BaseError {
        Logger.w(TAG, "pausePush()");

        if (getAlivcLivePusher() == null)
            throw new VideoLiveError("pausePush();getAlivcLivePusher is null");

        if (getAlivcLivePusher().isPushing()) {
            getAlivcLivePusher().stopPush();
        }
    }

    /**
     * Unlike startPush, this skips the config validity check and the debug and mirror settings,
     * and it does not check whether a push is already running.
     */
    @Override public void resumePush() throws BaseError {
        Logger.w(TAG, "resumePush()");
        if (getAlivcLivePusher() == null)
            throw new VideoLiveError("resumePush();getAlivcLivePusher is null");
        getAlivcLivePusher().startPush(pushConfig.getPushURL());
    }

    /**
     * A missing pusher is logged rather than thrown, so switching cameras before init does
     * nothing.
     */
    @Override public void switchCamera() {
        Logger.w(TAG, "switchCamera()");
        if (getAlivcLivePusher() == null) {
            Logger.w(TAG, "switchCamera();getAlivcLivePusher is null");
            return;
        }
        getAlivcLivePusher().switchCamera();
    }

    @Override public void orientationCamera(int orientation) {

        Logger.w(TAG, "orientationCamera()");
        if (getAlivcLivePusher() == null) {
            Logger.w(TAG, "orientationCamera();getAlivcLivePusher is null");
            return;
        }

        // Only 0, 90 and 270 map to preview orientations, and any other value, such as 180, leaves
        // the orientation unchanged. For example, 90 selects landscape with home on the right.
        if (orientation == 0) {
            //竖屏
            getAlivcLivePusher().setPreviewOrientation(AlivcPreviewOrientationEnum.ORIENTATION_PORTRAIT);
        }
        if (orientation == 90) {
            //横屏
            getAlivcLivePusher().setPreviewOrientation(AlivcPreviewOrientationEnum.ORIENTATION_LANDSCAPE_HOME_RIGHT);
        }
        if (orientation == 270) {
            //横屏
            getAlivcLivePusher().setPreviewOrientation(AlivcPreviewOrientationEnum.ORIENTATION_LANDSCAPE_HOME_LEFT);
        }
    }

    /**
     * Both watermark calls have no body here.
     */
    @Override public void showWaterMask() {
    }

    @Override public void hideWaterMask() {
    }

    @Override public VideoLiveDisplay getVideoLiveDisplay() {
        return videoLiveDisplay;
    }

    /**
     * Only attaches the display view to the container from the config. The camera preview itself
     * begins in surfaceCreated once the view's surface exists.
     */
    @Override public void startPreview() throws BaseError {

        Logger.w(TAG, "startPreview()");

        attachDisplayShow(pushConfig.getContainer());
    }

    /**
     * Starts the camera preview on the display's SurfaceView. Any failure, including a missing
     * pusher or display, is logged and not rethrown, so this surface callback never throws.
     */
    @Override public void surfaceCreated(Surface surface, SurfaceHolder holder) {

        Logger.w(TAG, "surfaceCreated()");

        try {
            if (getAlivcLivePusher() == null) {
                throw new VideoLiveError("preview();getAlivcLivePusher is null");
            }
            if (videoLiveDisplay == null)
                throw new VideoLiveError("preview();videoLiveDisplay is null");

            // 开始预览(view):
            SurfaceView surfaceView = ((AliLiveDisplayView) videoLiveDisplay).getDisplayView();
            getAlivcLivePusher().startPreview(surfaceView);
        } catch (Exception e) {
            Logger.e(TAG, "surfaceCreated();error=" + e);
        }
    }

    /**
     * Size and format changes are only logged; the preview is not restarted.
     */
    @Override public void surfaceChanged(Surface surface, SurfaceHolder holder, int format, int width, int height) {
        Logger.w(TAG, "surfaceChanged()");
    }

    /**
     * Stops the preview when the surface goes away. A null pusher, as after destroy, returns
     * quietly.
     */
    @Override public void surfaceDestroyed(SurfaceHolder holder) {
        Logger.w(TAG, "surfaceDestroyed()");

        if (getAlivcLivePusher() == null) {
            return;
        }
        try {
            getAlivcLivePusher().stopPreview();
        } catch (Exception e) {
            Logger.e(TAG, "surfaceDestroyed();e=" + e);
        }
    }

    /**
     * Network changes and buffer counts are ignored; only speed and video cache frames are
     * forwarded.
     */
    @Override public void onNetWorkChange(Object obj) {
    }

    @Override public void onBufferCount(int audioBufferCount, int videoBufferCount) {
    }

    /**
     * Fans the value out to each registered statistics listener. A null list means there are no
     * listeners, not an error.
     */
    @Override public void onSpeed(float speed) {
        if (mStatisticsListeners != null) {
            for (IStatisticsListener onStatisticsListener : mStatisticsListeners) {
                onStatisticsListener.onSpeed(speed);
            }
        }
    }

    @Override public void onVideoCacheFrame(int videoCacheFrameCount) {
        if (mStatisticsListeners != null) {
            for (IStatisticsListener onStatisticsListener : mStatisticsListeners) {
                onStatisticsListener.onVideoCacheFrame(videoCacheFrameCount);
            }
        }
    }

    /**
     * Only the invalid-parameter error gets its own code, -22, and every other system error
     * becomes code 0, both with the same generic message. One error object is built and shared by
     * all listeners.
     */
    @Override public void onSystemError(AlivcLivePusher alivcLivePusher, AlivcLivePushError alivcLivePushError) {

        Logger.w(TAG, "onSystemError();" + alivcLivePushError.toString());

        if (mErrorListeners != null) {
            VideoLiveError liveError;
            switch (alivcLivePushError) {
                // 参数无效
                case ALIVC_COMMON_INVALID_PARAM:
                    liveError = new VideoLiveError(-22, "未知错误");
                    break;
                // 未定义错误
                default:
                    liveError = new VideoLiveError(0, "未知错误");
                    break;
            }

            for (OnLivePushErrorListener onErrorListener : mErrorListeners) {
                onErrorListener.onError(liveError);
            }
        }
    }

    /**
     * Camera and microphone open failures keep distinct numeric codes and use the enum constant's
     * name as their message. Any other SDK error is reported as code 0 with the generic message.
     */
    @Override public void onSDKError(AlivcLivePusher alivcLivePusher, AlivcLivePushError alivcLivePushError) {

        Logger.w(TAG, "onSDKError();" + alivcLivePushError.toString());

        if (mErrorListeners != null) {
            VideoLiveError liveError;
            switch (alivcLivePushError) {
                //SDK内部调用摄像头接口时内部出现错误。
                case ALIVC_PUSHER_ERROR_SDK_CAPTURE_CAMERA_OPEN_FAILED:
                    liveError = new VideoLiveError(268455939, alivcLivePushError.name());
                    break;
                //SDK内部调用声音录音设备接口时内部出现错误。
                case ALIVC_PUSHER_ERROR_SDK_CAPTURE_MIC_OPEN_FAILED:
                    liveError = new VideoLiveError(268455940, alivcLivePushError.name());
                    break;
                default:
                    liveError = new VideoLiveError(0, "未知错误");

                    break;
            }

            for (OnLivePushErrorListener onErrorListener : mErrorListeners) {
                onErrorListener.onError(liveError);
            }
        }
    }

    /**
     * Network and reconnect events are passed to onStateChange as fixed numeric state codes with
     * null extras. A poor network sends 11, recovery 13, reconnect success 14, reconnect failure
     * 15 and connection loss 16.
     */
    @Override public void onNetworkPoor(AlivcLivePusher alivcLivePusher) {
        Logger.w(TAG, "onNetworkPoor()");

        if (mInfoListeners != null) {
            for (OnLivePushInfoListener listener : mInfoListeners) {
                listener.onStateChange(11, null, null);
            }
        }
    }

    @Override public void onNetworkRecovery(AlivcLivePusher alivcLivePusher) {
        Logger.w(TAG, "onNetworkRecovery()");

        if (mInfoListeners != null) {
            for (OnLivePushInfoListener onErrorListener : mInfoListeners) {
                onErrorListener.onStateChange(13, null, null);
            }
        }
    }

    /**
     * Sends the same state code, 13, as onNetworkRecovery.
     */
    @Override public void onReconnectStart(AlivcLivePusher alivcLivePusher) {
        Logger.w(TAG, "onReconnectStart()");
        if (mInfoListeners != null) {
            for (OnLivePushInfoListener onErrorListener : mInfoListeners) {
                onErrorListener.onStateChange(13, null, null);
            }
        }
    }

    @Override public void onReconnectFail(AlivcLivePusher alivcLivePusher) {

        Logger.w(TAG, "onReconnectFail()");
        if (mInfoListeners != null) {
            for (OnLivePushInfoListener onErrorListener : mInfoListeners) {
                onErrorListener.onStateChange(15, null, null);
            }
        }
    }

    @Override
    public void onReconnectSucceed(AlivcLivePusher alivcLivePusher) {
        Logger.w(TAG, "onReconnectSucceed()");
        if (mInfoListeners != null) {

            for (OnLivePushInfoListener onErrorListener : mInfoListeners) {
                onErrorListener.onStateChange(14, null, null);
            }
        }
    }

    @Override public void onConnectionLost(AlivcLivePusher alivcLivePusher) {
        Logger.w(TAG, "onConnectionLost()");
        if (mInfoListeners != null) {
            for (OnLivePushInfoListener onErrorListener : mInfoListeners) {
                onErrorListener.onStateChange(16, null, null);
            }
        }
    }

    /**
     * Send timeouts and connect failures are reported as errors rather than state changes, with
     * codes -110 and -111 respectively.
     */
    @Override public void onSendDataTimeout(AlivcLivePusher alivcLivePusher) {
        Logger.w(TAG, "onSendDataTimeout()");

        if (mErrorListeners != null) {
            VideoLiveError liveError = new VideoLiveError(-110, "onSDKError");
            for (OnLivePushErrorListener onErrorListener : mErrorListeners) {
                onErrorListener.onError(liveError);
            }
        }
    }

    @Override public void onConnectFail(AlivcLivePusher alivcLivePusher) {
        Logger.w(TAG, "onConnectFail()");

        if (mErrorListeners != null) {
            VideoLiveError liveError = new VideoLiveError(-111, "onSDKError");
            for (OnLivePushErrorListener onErrorListener : mErrorListeners) {
                onErrorListener.onError(liveError);
            }
        }
    }

    /**
     * Returns null rather than a new push URL.
     */
    @Override public String onPushURLAuthenticationOverdue(AlivcLivePusher alivcLivePusher) {
        Logger.w(TAG, "onPushURLAuthenticationOverdue()");
        return null;
    }

    /**
     * Message and packet-loss events are only logged and not forwarded to any listener.
     */
    @Override public void onSendMessage(AlivcLivePusher alivcLivePusher) {

        Logger.w(TAG, "onSendMessage()");
    }

    @Override public void onPacketsLost(AlivcLivePusher alivcLivePusher) {
        Logger.w(TAG, "onPacketsLost()");
    }

    /**
     * Preview start and stop are forwarded as state codes 31 and 32.
     */
    @Override public void onPreviewStarted(AlivcLivePusher alivcLivePusher) {
        Logger.w(TAG, "onPreviewStarted()");

        if (mInfoListeners != null) {
            for (OnLivePushInfoListener onErrorListener : mInfoListeners) {
                onErrorListener.onStateChange(31, null, null);
            }
        }
    }

    @Override public void onPreviewStoped(AlivcLivePusher alivcLivePusher) {
        Logger.w(TAG, "onPreviewStoped()");

        if (mInfoListeners != null) {
            for (OnLivePushInfoListener onErrorListener : mInfoListeners) {
                onErrorListener.onStateChange(32, null, null);
            }
        }
    }

    /**
     * Push start sends 23 and push stop sends 25; pause, resume, restart and first-preview events
     * are only logged.
     */
    @Override public void onPushStarted(AlivcLivePusher alivcLivePusher) {

        Logger.w(TAG, "onPushStarted()");
        if (mInfoListeners != null) {
            for (OnLivePushInfoListener onErrorListener : mInfoListeners) {
                onErrorListener.onStateChange(23, null, null);
            }
        }
    }

    /**
     * Requests a snapshot once the first frame has been pushed, passing fixed arguments. The
     * result returns to onSnapshot on this object.
     */
    @Override public void onFirstAVFramePushed(AlivcLivePusher alivcLivePusher) {
        Logger.w(TAG, "onFirstAVFramePushed()");
        alivcLivePusher.snapshot(1, 3, this);
    }

    @Override public void onPushPauesed(AlivcLivePusher alivcLivePusher) {
        Logger.w(TAG, "onPushPauesed()");
    }

    @Override public void onPushResumed(AlivcLivePusher alivcLivePusher) {
        Logger.w(TAG, "onPushResumed()");
    }

    @Override public void onPushStoped(AlivcLivePusher alivcLivePusher) {
        Logger.w(TAG, "onPushStoped()");
        if (mInfoListeners != null) {
            for (OnLivePushInfoListener onErrorListener : mInfoListeners) {
                onErrorListener.onStateChange(25, null, null);
            }
        }
    }

    @Override public void onPushRestarted(AlivcLivePusher alivcLivePusher) {
        Logger.w(TAG, "onPushRestarted()");
    }

    @Override public void onFirstFramePreviewed(AlivcLivePusher alivcLivePusher) {
        Logger.w(TAG, "onFirstFramePreviewed()");
    }

    /**
     * Drop-frame, bitrate and frame-rate adjustments are only logged with their two raw values.
     */
    @Override public void onDropFrame(AlivcLivePusher alivcLivePusher, int i, int i1) {
        Logger.w(TAG, "onDropFrame(); i:" + i + ",i1:" + i1);
    }

    @Override public void onAdjustBitRate(AlivcLivePusher alivcLivePusher, int i, int i1) {
        Logger.w(TAG, "onAdjustBitRate(); i=" + i + ", i1=" + i1);
    }

    @Override public void onAdjustFps(AlivcLivePusher alivcLivePusher, int i, int i1) {
        Logger.w(TAG, "onAdjustFps(); i=" + i + ", i1=" + i1);
    }

    /**
     * Voice cache frames from the statistics manager are discarded, and reset has no body.
     */
    @Override
    public void onVoiceCacheFrame(int i) {
    }

    @Override
    public void reset() {
    }

    /**
     * Delivers the same Bitmap instance to every snapshot listener without copying or recycling
     * it, so all listeners share it.
     */
    @Override
    public void onSnapshot(Bitmap bitmap) {
        if (mSnapshotListeners != null) {
            for (ISnapshotListener onSnapshotListener : mSnapshotListeners) {
                onSnapshotListener.onSnapshot(bitmap);
            }
        }
    }
}
