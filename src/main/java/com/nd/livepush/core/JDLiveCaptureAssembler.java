/*
 * Pushes a camera live stream through a QuanoRioLive streamer shown in a JDLiveDisplayView,
 * turning the push configuration into streamer settings. The constructor derives seniorConfig from
 * the configuration. init creates the display view and streamer once and registers this object for
 * streamer info and error events. startPreview puts the view into the configured container, while
 * camera capture starts in surfaceCreated. Every streamer error stops the push; depending on the
 * code it then stops the camera, schedules a delayed resumePush on an RxJava timer, or changes the
 * encode method, and a successful open resets the retry count.
 */
package com.nd.livepush.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.quanorio.media.live.QuanoRioLive;
import com.quanorio.media.live.base.opengl.GLRender;
import com.quanorio.media.live.listener.ErrorListener;
import com.quanorio.media.live.listener.InfoListener;
import com.quanorio.mt.log.ILogCallback;
import com.quanorio.mt.log.JDCLogUtil;
import com.quanorio.mt.log.LogData;
import com.nd.livepush.core.config.VideoLivePushConfigurationImp;
import com.nd.livepush.core.config.jd.MockJDLivePushConfig;
import com.nd.livepush.core.config.jd.SeniorConfig;
import com.nd.livepush.core.view.JDLiveDisplayView;
import com.nd.livepush.exception.VideoLiveError;
import com.nd.sdp.livepush.common.core.VideoLiveCaptureAssembler;
import com.nd.sdp.livepush.common.core.event.ISnapshotListener;
import com.nd.sdp.livepush.common.core.event.IStatisticsListener;
import com.nd.sdp.livepush.common.core.event.OnLivePushInfoListener;
import com.nd.sdp.livepush.common.core.view.VideoLiveDisplay;
import com.nd.sdp.livepush.common.execption.BaseError;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * @Description 京东直播采集组装
 */
public class JDLiveCaptureAssembler
        extends VideoLiveCaptureAssembler<VideoLivePushConfigurationImp>
        implements JDLiveDisplayView.IJDLiveDisplayCallback, InfoListener, ErrorListener,
        GLRender.ScreenShotListener {

    private static final String TAG = "JDLiveCaptureAssembler";

    /**
     * Null until the first init call. While it is null, stopPreview and switchCamera return early
     * and the push methods throw VideoLiveError.
     */
    public QuanoRioLive mStreamer;

    /**
     * Derived once in the constructor. init reads resolution, frame rate, bitrates, audio,
     * orientation and camera facing from it, and rePush reads the reconnect count and delay.
     */
    public SeniorConfig seniorConfig;
    /**
     * Retries scheduled since the last successful open (info code 0); rePush schedules no more
     * once this reaches its limit.
     */
    private int mRetryCount = 0;
    /**
     * Holds the pending retry timer so stopPush and destroy can cancel it before it fires.
     */
    private Subscription mRetrySubscription;

    public JDLiveCaptureAssembler(Context context, VideoLivePushConfigurationImp option) {
        super(context, option);
        // preInit runs inside the constructor, so the log callback is set before init can create
        // the streamer.
        seniorConfig = (new MockJDLivePushConfig()).toJDLivePushConfig(option);
        preInit(context);
    }

    @Override
    public void init(Context context) {
        // The view and the streamer are each created only on the first call, so a repeated init
        // keeps the same objects and settings. Only listener registration runs again.
        if (videoLiveDisplay == null) {
            videoLiveDisplay = new JDLiveDisplayView(context);
            ((JDLiveDisplayView) videoLiveDisplay).addJDLiveDisplayCallback(this);
        }

        if (mStreamer == null) {
            mStreamer = new QuanoRioLive(context);
            mStreamer.setPreviewResolution(seniorConfig.mResolution);
            mStreamer.setTargetResolution(seniorConfig.mResolution);
            // Encode method 2 is the value handleEncodeError checks for and replaces with 3 after
            // a video encoder error.
            mStreamer.setEncodeMethod(2);
            mStreamer.setVideoEncodeProfile(1);
            // Preview and target share one resolution and one frame rate, so preview and encoded
            // output use the same size and rate.
            mStreamer.setPreviewFps(seniorConfig.mFrameRate);
            mStreamer.setTargetFps(seniorConfig.mFrameRate);
            mStreamer.setVideoKBitrate(seniorConfig.mInitBitRate, seniorConfig.mMaxBitRate,
                    seniorConfig.mMinBitRate);
            mStreamer.setAudioKBitrate(seniorConfig.mAudioBitrate);
            mStreamer.setAudioSampleRate(seniorConfig.mAudioSampleRate);
            // An orientation of 0 rotates the picture by 90 degrees; any other value leaves it
            // unrotated.
            if (seniorConfig.mOrientation == 0) {
                mStreamer.setRotateDegrees(90);
            } else {
                mStreamer.setRotateDegrees(0);
            }
            mStreamer.setCameraFacing(seniorConfig.mCameraPattern);
            GLSurfaceView displayView = ((JDLiveDisplayView) videoLiveDisplay).getDisplayView();
            mStreamer.setDisplayPreview(displayView);
        }
        // Runs on every init after the streamer exists; unRegisterListener in destroy undoes it.
        registerListener();
    }

    @Override
    public void destroy() {
        // The retry is cancelled first so a pending timer cannot call resumePush after teardown.
        cancelRetry();
        unRegisterListener();
        detachDisplayShow();
    }

    private void registerListener() {
        mStreamer.setOnInfoListener(this);
        mStreamer.setOnErrorListener(this);
    }

    private void unRegisterListener() {
        mStreamer.setOnInfoListener(null);
        mStreamer.setOnErrorListener(null);
    }

    @Override
    public void preInit(Context context) {
        // The callback's onLog body is empty, so log records passed to it are dropped.
        JDCLogUtil.INSTANCE.setLogCallback(new ILogCallback() {
            @Override
            public void onLog(LogData data) {
            }
        });
    }

    /**
     * 绑定的显示内容
     *
     * @param container
     */
    private void attachDisplayShow(ViewGroup container) {
        // The view is first removed from any current parent, because Android will not add a view
        // that already has one. With a null view nothing is attached and a warning is logged.
        View view = videoLiveDisplay.getDisplayView();
        if (null != view) {
            ViewParent vp = view.getParent();
            if (vp != null) {
                ViewGroup parent = (ViewGroup) vp;
                parent.removeView(view);
            }
            container.addView(view);
        } else {
            Logger.w(TAG, "attachDisplayShow();build view is null");
        }
    }

    private void detachDisplayShow() {
        if (videoLiveDisplay != null) {
            ViewParent vp = videoLiveDisplay.getDisplayView().getParent();
            if (vp != null) {
                if (vp instanceof ViewGroup) {
                    ViewGroup parent = (ViewGroup) vp;
                    // Only the display view is removed from the container.
                    parent.removeView(videoLiveDisplay.getDisplayView());
                }
            }
        }
    }

    @Override
    public VideoLiveDisplay getVideoLiveDisplay() {
        return videoLiveDisplay;
    }

    @Override
    public void startPreview() throws BaseError {
        Logger.w(TAG, "startPreview()");
        // Only attaches the display view to the container from the push configuration; camera
        // capture is started in surfaceCreated, not here.
        attachDisplayShow(pushConfig.getContainer());
    }

    @Override
    public void stopPreview() {
        Logger.w(TAG, "stopPreview()");
        if (mStreamer == null) {
            return;
        }
        mStreamer.stopCameraPreview();
    }

    @Override
    public void startPush(Context context) throws BaseError {
        // An invalid configuration, or a streamer that init has not yet created, is reported as
        // VideoLiveError before anything is sent.
        if (!pushConfig.isValid()) {
            throw new VideoLiveError("startPush():直播配置无效!!!");
        }
        if (mStreamer == null) {
            throw new VideoLiveError("startPush();mStreamer is null");
        }
        // The URL is set on every start, so a push URL changed in the configuration takes effect.
        mStreamer.setUrl(pushConfig.getPushURL());
        mStreamer.startPush();
    }

    @Override
    public void stopPush() throws BaseError {
        Logger.w(TAG, "stopPush()");
        // A pending retry is cancelled first so it cannot restart a push the caller stopped.
        // Streamer exceptions are only logged; only a missing streamer reaches the caller, as
        // VideoLiveError.
        cancelRetry();
        if (mStreamer == null) {
            throw new VideoLiveError("stopPush();mStreamer is null");
        }
        try {
            if (mStreamer.isPushing()) {
                mStreamer.stopPush();
            }
        } catch (Exception e) {
            Logger.e(TAG, "stopPush();e=" + e);
        }
    }

    @Override
    public void pausePush() throws BaseError {
        Logger.w(TAG, "pausePush()");
        if (mStreamer == null) {
            throw new VideoLiveError("pausePush();mStreamer is null");
        }
        // Pausing stops a running push outright; resumePush then starts a new push to the
        // configured URL. Unlike stopPush, a pending retry is not cancelled here.
        if (mStreamer.isPushing()) {
            mStreamer.stopPush();
        }
    }

    @Override
    public void resumePush() throws BaseError {
        Logger.w(TAG, "resumePush()");
        if (mStreamer == null) {
            throw new VideoLiveError("resumePush();mStreamer is null");
        }
        // Also the action run by each rePush timer, on an io scheduler thread.
        mStreamer.setUrl(pushConfig.getPushURL());
        mStreamer.startPush();
    }

    @Override
    public void showWaterMask() {

    }

    @Override
    public void hideWaterMask() {

    }

    @Override
    public void switchCamera() {
        Logger.w(TAG, "switchCamera()");
        if (mStreamer == null) {
            Logger.w(TAG, "switchCamera();mStreamer is null");
            return;
        }
        mStreamer.switchCamera();
    }

    @Override
    public void orientationCamera(int orientation) {
        Logger.w(TAG, "orientationCamera()");
    }

    @Override
    public void onNetWorkChange(Object object) {

    }

    @Override
    public void reset() {

    }

    @Override
    public void surfaceCreated(Surface surface, SurfaceHolder holder) {
        Logger.w(TAG, "surfaceCreated()");
        // Failures are caught and logged, including the VideoLiveError thrown for missing objects,
        // so nothing propagates out of the surface callback.
        try {
            if (mStreamer == null) {
                throw new VideoLiveError("preview();mStreamer is null");
            }
            if (videoLiveDisplay == null) {
                throw new VideoLiveError("preview();videoLiveDisplay is null");
            }
            mStreamer.stopImageCapture();
            //开启camera采集
            mStreamer.startCameraPreview(true);
        } catch (Exception e) {
            Logger.e(TAG, "surfaceCreated();error=" + e);
        }
    }

    @Override
    public void surfaceChanged(Surface surface, SurfaceHolder holder, int format, int width,
                               int height) {
        Logger.w(TAG, "surfaceChanged()");
        return;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Logger.w(TAG, "surfaceDestroyed()");
        // Camera preview stops when the surface is destroyed.
        this.stopPreview();
        return;
    }

    @Override
    public void onBitmapAvailable(Bitmap bitmap) {
        // Each screenshot bitmap goes to every registered snapshot listener; with no listener list
        // nothing happens.
        if (mSnapshotListeners != null) {
            for (ISnapshotListener listener : mSnapshotListeners) {
                listener.onSnapshot(bitmap);
            }
        }
    }

    @Override
    public void onError(final int what, final int msg1, final int msg2) {
        onStreamerError(what, msg1, msg2);
    }

    @Override
    public void onInfo(final int what, final int msg1, final int msg2) {
        onStreamerInfo(what, msg1, msg2);
    }

    protected void onStreamerInfo(int what, int msg1, int msg2) {
        Logger.d(TAG, "OnInfo: " + what + " msg1: " + msg1 + " msg2: " + msg2);
        switch (what) {
            case 0:
                Logger.d(TAG, "LIVE_OPEN_SUCCESS");
                // A successful open resets the retry budget, so later connection errors get the
                // full number of retries again.
                mRetryCount = 0;
                if (mInfoListeners != null) {
                    for (OnLivePushInfoListener listener : mInfoListeners) {
                        listener.onStateChange(23, null, null);
                    }
                }
                break;
            case 1000:
                // Anti-banding is applied on info code 1000 rather than in init, and only if the
                // streamer exists.
                if (mStreamer != null) {
                    setCameraParam();
                }
                Logger.d(TAG, "LIVE_CAMERA_INIT_DONE");
                break;
            case 1002:
                Logger.d(TAG, "LIVE_CAMERA_FACING_CHANGED");
                break;
            case 3001:
                Logger.d(TAG, "LIVE_FRAME_SEND_SLOW " + msg1 + "ms");
                break;
            case 3002:
                // msg1 is divided by 1000 with integer division: 1,234,567 gives 1234, which is
                // logged and passed to onSpeed. Only this code reports speed to statistics
                // listeners; 3003 is only logged.
                Logger.d(TAG, "LIVE_EST_BW_RAISE " + msg1 / 1000 + "kbps");
                if (mStatisticsListeners != null) {
                    for (IStatisticsListener listener : mStatisticsListeners) {
                        listener.onSpeed(msg1 / 1000);
                    }
                }
                break;
            case 3003:
                Logger.d(TAG, "LIVE_EST_BW_DROP " + msg1 / 1000 + "kpbs");
                break;
        }
    }

    protected void onStreamerError(int what, int msg1, int msg2) {
        Logger.e(TAG, "streaming error: what=" + what + " msg1=" + msg1 + " msg2=" + msg2);
        String errString;
        // This switch only builds the log text. Codes without a case, such as -2001, fall to the
        // default text with all three numbers.
        switch (what) {
            case -1004:
                errString = "STREAMER_VIDEO_ENCODER_ERROR_UNSUPPORTED";
                break;
            case -1003:
                errString = "STREAMER_VIDEO_ENCODER_ERROR_UNKNOWN";
                break;
            case -3107:
                errString = "推流失败 未知原因";
                break;
            case -3106:
                errString = "缺少access key";
                break;
            case -3105:
                errString = "无效的AccessKey";
                break;
            case -3104:
                errString = "流被拒绝";
                break;
            case -3103:
                errString = "refer鉴权失败";
                break;
            case -3102:
                errString = "签名不匹配";
                break;
            case -3101:
                errString = "流名相同 请更换";
                break;
            case -2005:
                errString = "STREAMER_AUDIO_RECORDER_ERROR_UNKNOWN";
                break;
            case -2004:
                errString = "STREAMER_ERROR_AV_ASYNC " + msg1 + "ms";
                break;
            case -2003:
                errString = "请打开麦克风权限，重新推流";
                break;
            case -1011:
                errString = "STREAMER_AUDIO_ENCODER_ERROR_UNKNOWN";
                break;
            case -1010:
                errString = "STREAMER_ERROR_PUBLISH_FAILED";
                break;
            case -1009:
                errString = "STREAMER_ERROR_DNS_PARSE_FAILED";
                break;
            case -1008:
                errString = "STREAMER_AUDIO_ENCODER_ERROR_UNSUPPORTED";
                break;
            case -1007:
                errString = "连接失败，请修改推流地址重试";
                break;
            case -1006:
                errString = "连接失败，请检查网络是否断开";
                break;
            default:
                errString = "what=" + what + " msg1=" + msg1 + " msg2=" + msg2;
                break;
        }
        Logger.e(TAG, errString);
        try {
            // Every error, whatever its code, first stops a running push through pausePush; the
            // switch below then picks the recovery.
            pausePush();
        } catch (BaseError pushError) {
            pushError.printStackTrace();
        }
        // Codes -2001, -2002, -2006 and -2007 also stop the camera preview. The listed connection,
        // publish and A/V sync codes schedule a retry, and the two video encoder codes change the
        // encode method. Any other code leaves the push stopped with no retry.
        switch (what) {
            case -2007:
            case -2006:
            case -2002:
            case -2001:
                if (mStreamer != null) {
                    mStreamer.stopCameraPreview();
                }
                break;
            // 音视频错位过大及连接、发布失败时重试
            case -2004:
            case -1010:
            case -1009:
            case -1007:
            case -1006:
                rePush();
                break;
            // 视频编码错误
            case -1004:
            case -1003:
                handleEncodeError();
                break;
            default:
                break;
        }
    }

    /**
     * 重试推流
     */
    private void rePush() {
        // The configured policy applies only when both count and delay are positive; otherwise up
        // to 3 retries are made, 3000 ms apart. Example: count 2 and delay 5000 let two errors
        // each schedule a resumePush 5 s later. A third error before a successful open schedules
        // nothing.
        if (seniorConfig != null && seniorConfig.mReconnectCount > 0
                && seniorConfig.mReconnectTime > 0) {
            if (mRetryCount < seniorConfig.mReconnectCount) {
                // observeOn moves the timer's emission to an io thread, so resumePush runs off the
                // thread that reported the error.
                mRetrySubscription = Observable.timer(seniorConfig.mReconnectTime, TimeUnit.MILLISECONDS)
                        .observeOn(Schedulers.io())
                        .subscribe(new Action1<Long>() {
                            @Override
                            public void call(Long aLong) {
                                try {
                                    resumePush();
                                } catch (BaseError error) {
                                    error.printStackTrace();
                                }
                            }
                        });
                // The count rises when a retry is scheduled, not when it succeeds. It is reset
                // when the push opens successfully.
                mRetryCount++;
            }
        } else if (mRetryCount < 3) {
            mRetrySubscription = Observable.timer(3000, TimeUnit.MILLISECONDS)
                    .observeOn(Schedulers.io())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            try {
                                resumePush();
                            } catch (BaseError error) {
                                error.printStackTrace();
                            }
                        }
                    });
            mRetryCount++;
        }
    }

    private void cancelRetry() {
        if (mRetrySubscription != null) {
            // Unsubscribing before the timer fires prevents its resumePush; clearing the field
            // makes a second cancel do nothing.
            mRetrySubscription.unsubscribe();
            mRetrySubscription = null;
        }
    }

    protected void handleEncodeError() {
        // Only the encode method changes; the push stopped by onStreamerError is not restarted
        // here. Any method other than 2 changes nothing.
        int encodeMethod = mStreamer.getVideoEncodeMethod();
        if (encodeMethod == 2) {
            mStreamer.setEncodeMethod(3);
            Logger.e(TAG, "Got HW encoder error, switch to SOFTWARE mode");
        } else if (encodeMethod == 3) {
            Logger.e(TAG, "Got SW encoder error, we have nothing to do...");
        }
    }

    private void setCameraParam() {
        // If the camera returns no parameters, nothing is applied.
        Camera.Parameters parameters = mStreamer.getCameraCapture().getCameraParameters();
        if (parameters != null) {
            // 设置成50Hz
            parameters.setAntibanding(Camera.Parameters.ANTIBANDING_50HZ);
            mStreamer.getCameraCapture().setCameraParameters(parameters);
        }
    }
}
