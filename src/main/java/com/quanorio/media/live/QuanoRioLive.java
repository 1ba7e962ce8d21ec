/*
 * Runs a live streaming session by wiring capture sources, GL texture mixers, audio filters,
 * encoders and pushers into one graph, then starting or stopping parts of it on demand. Camera
 * frames pass a scale filter and a filter manager into a mixer that overlays watermarks and feeds
 * both a preview mixer and the video encoder. Microphone audio passes filters, an optional ear
 * monitor and a resampler into a mixer that may add background music. Encoded output goes through
 * a push manager to an RTMP pusher and, while recording, to a local file pusher. Until the preview
 * reports its size, resolution setters only store values and start calls may be deferred.
 */
package com.quanorio.media.live;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.TextureView;

import com.quanorio.media.live.base.buffer.AudioBufFormat;
import com.quanorio.media.live.base.codec.AudioCodecFormat;
import com.quanorio.media.live.base.codec.VideoCodecFormat;
import com.quanorio.media.live.base.opengl.GLRender;
import com.quanorio.media.live.capture.AudioCapture;
import com.quanorio.media.live.capture.AudioPlayerCapture;
import com.quanorio.media.live.capture.CameraCapture;
import com.quanorio.media.live.capture.ImageCapture;
import com.quanorio.media.live.capture.WaterMarkCapture;
import com.quanorio.media.live.coder.encoder.AVCodecAudioEncoder;
import com.quanorio.media.live.coder.encoder.AudioEncoderManager;
import com.quanorio.media.live.coder.encoder.Encoder;
import com.quanorio.media.live.coder.encoder.MediaCodecAudioEncoder;
import com.quanorio.media.live.coder.encoder.VideoEncoderManager;
import com.quanorio.media.live.config.LiveConfig;
import com.quanorio.media.live.filter.audio.AudioAPMFilterManager;
import com.quanorio.media.live.filter.audio.AudioFilterManager;
import com.quanorio.media.live.filter.audio.AudioPreview;
import com.quanorio.media.live.filter.audio.AudioResampleFilter;
import com.quanorio.media.live.filter.audio.MixerFilter;
import com.quanorio.media.live.filter.beauty.imgtex.ImgTexFilterManager;
import com.quanorio.media.live.filter.beauty.imgtex.ImgTexMixer;
import com.quanorio.media.live.filter.beauty.imgtex.ImgTexPreview;
import com.quanorio.media.live.filter.beauty.imgtex.ImgTexScaleFilter;
import com.quanorio.media.live.listener.ErrorListener;
import com.quanorio.media.live.listener.InfoListener;
import com.quanorio.media.live.push.BasePush;
import com.quanorio.media.live.push.LocalPush;
import com.quanorio.media.live.push.PushManager;
import com.quanorio.media.live.push.RTMPPush;
import com.quanorio.media.live.util.BitmapUtil;
import com.quanorio.mt.log.JDCLogUtil;
import com.quanorio.mt.log.LogData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 直播推流器控制类
 * <p>
 * 功能：
 * 1.设置视频和音频参数(有一些必须在开始推流前配置,否则不会生效)
 * 2.美颜功能
 * 3.水印、背景
 * 4.视频滤镜
 * 5.音频采集类型
 * 6.提供所有预览相关的view
 * 7.重置声音模式(如增加耳返等)
 */
public class QuanoRioLive {

    private final static String LOG_TAG = "QuanoRioLive";

    /**
     * Fallback source size used when nothing else has supplied one. It is a portrait 720x1280
     * frame, so computeResolutions treats the short side as the width.
     */
    private final static int DEFAULT_WIDTH = 720;
    private final static int DEFAULT_HEIGHT = 1280;
    /**
     * Main-thread handler used to post size-change notifications. release() empties its queue and
     * sets it to null, and after that those notifications are skipped.
     */
    public Handler mMainHandler;

    // 编码器
    public VideoEncoderManager mVideoEncoderManager;
    public AudioEncoderManager mAudioEncoderManager;
    // 采集器
    public CameraCapture mCameraCapture;
    public AudioCapture mAudioCapture;
    public AudioPlayerCapture mAudioPlayerCapture; // bgm player
    /**
     * Shared GL renderer for capture, filters, mixers and the video encoder. initModules
     * initializes it at 1x1, and release() frees it after the modules that use it.
     */
    public GLRender mGLRender;
    /**
     * File recorder. It is added to pushManager only while a recording runs, and it is removed
     * when it reports that it has finished.
     */
    public LocalPush mLocalPush;
    // 滤镜
    public ImgTexScaleFilter mImgTexScaleFilter;
    public ImgTexFilterManager mImgTexFilterManager;
    public AudioFilterManager mAudioFilterManager; // mic audio

    // 音频合成控制器
    public MixerFilter mAudioMixer;
    /**
     * Noise-suppression stage. It sits between mAudioCapture and mAudioFilterManager only while
     * noise suppression is enabled.
     */
    public AudioAPMFilterManager mAudioAPMFilterManager;

    // 视频合成控制器
    public ImgTexMixer mImgTexPreviewMixer;
    /**
     * Main texture mixer: the camera goes in slot mIdxCamera and the watermarks in their own
     * slots. Its output goes to the video encoder and into the preview mixer's camera slot, so the
     * preview shows the mixed frame.
     */
    public ImgTexMixer mImgTexMixer;

    // 混合器输入索引
    public int mIdxWmLogo = 1;
    /**
     * Slot indices shared by both texture mixers and the encoder's image-buffer mixer. Each
     * watermark pin is connected to the same index in each mixer, so one index must name the same
     * layer in all three.
     */
    public int mIdxWmTime = 2;
    public int mIdxWmText = 3;
    public Context mContext;
    public int mIdxCamera = 0;
    public int mIdxWmPhoto = 6;
    /**
     * startPush sets this flag and stopPush clears it. While it is true, the encode methods cannot
     * be changed and stopCapture skips flushing the encoders.
     */
    public boolean mIsPushing = false;
    /**
     * Marked volatile. startRecord sets it, and the local push listener clears it when the
     * recorder reports that it has finished.
     */
    public volatile boolean mIsFileRecording = false;
    // resources
    private InfoListener infoListener;
    private ErrorListener errorListener;
    private RTMPPush rtmpPush;
    // recording
    private String recordPath;
    // uploading
    private String url;
    private ImgTexPreview imgTexPreview;
    /**
     * Fans encoded audio and video out to every registered push: the RTMP push added at init, plus
     * the local push during recording.
     */
    private PushManager pushManager;
    private AudioPreview audioPreview;
    /**
     * Converts captured microphone audio to audioSampleRate and audioChannels before it reaches
     * the mixer; see updateAudioOutFormat.
     */
    private AudioResampleFilter audioResampleFilter;
    // Resource managers
    private WaterMarkCapture watermarkCapture;
    /**
     * Still-image source that can feed the main mixer's camera slot; see startImageCapture.
     */
    private ImageCapture imageCapture;
    private Bitmap watermarkBitmap;
    private String packageName;
    // audio capture settings
    private int audioCaptureType = 1;
    private int micMixerIndex = 0;
    /**
     * Audio mixer inputs. The processed microphone goes to micMixerIndex, and background music
     * goes to bgmMixerIndex when mixing is enabled.
     */
    private int bgmMixerIndex = 1;
    // uses:
    // 1. resolution for preview
    // 2. fps
    // 3. key frame interval
    private int sourceWidth = 0;
    /**
     * The source width and height hold the size reported by the preview surface, or the 720x1280
     * fallback. While either is zero, the resolution setters store values without applying them.
     */
    private int sourceHeight = 0;
    /**
     * The preview size comes from an explicit width and height. When both are zero,
     * computeResolutions derives it from previewResolutionIndex instead.
     */
    private int previewResolutionIndex = 0;
    public int mPreviewWidth = 0;
    public int mPreviewHeight = 0;
    /**
     * Zero means unset. setPreviewFps and setTargetFps copy their value into the other field while
     * that field is still zero, and applyPreviewSettings falls back to 15.
     */
    private float previewFps = 0.0f;
    // out resolution & fps
    private int targetResolutionIndex = 0;
    private int targetWidth = 0;
    private int targetHeight = 0;
    private float targetFps = 0.0f;
    /**
     * Key-frame interval copied into the video encode format by applyPushSettings.
     */
    public float mIFrameInterval = 3.0f;
    // default encoder
    private int videoCodecId = 1;
    private int pushScene = 1;
    private int videoEncodeProfile = 3;
    private int rotateDegrees = 0;
    /**
     * Video bitrates in bps. The encoder starts at initVideoBitrate, and the RTMP adaptive
     * callbacks clamp adjustments between minVideoBitrate and maxVideoBitrate.
     */
    private int maxVideoBitrate = 800000;
    private int initVideoBitrate = 600000;
    private int minVideoBitrate = 200000;
    private boolean autoAdjustVideoBitrate = true;
    /**
     * Copied into the RTMP bitrate configuration as its strategy; none of the setters here change
     * it.
     */
    private int bitrateStrategy = 0;
    // audio setting
    private int audioBitrate = 48000;
    private int audioSampleRate = 44100;
    private int audioChannels = 1;
    /**
     * Audio encode profile. Any value other than 1 makes applyPushSettings switch the audio
     * encoder to method 3.
     */
    public int mAudioProfile = 4;
    // camera
    private boolean frontCameraMirror = false;
    /**
     * Camera facing. isFrontCamera and applyCameraMirror treat the value 1 as the front camera.
     */
    private int cameraFacing = 1;
    // push based on pending status
    private boolean encodingStarted = false;
    private boolean audioOnly = false;
    private boolean audioPreviewing = false;
    private boolean audioPreviewEnabled = false;
    // cached for other actions
    private boolean pendingCameraStart = false;
    private boolean pendingPush = false;
    private boolean pendingRecord = false;
    /**
     * Whether the background-music capture is wired into the audio mixer. initAudioCapture reads
     * it once, and setEnableAudioMix changes both the flag and the wiring.
     */
    private boolean audioMixEnabled = false;
    // repeat last frame
    private boolean repeatLastFrameEnabled = true;
    // use dummy audio capture, no audio
    private boolean useDummyAudioCapture = false;
    private boolean audioLowDelayEnabled = false;
    // for audio preview, headset
    private boolean wiredHeadsetPlugged = false;
    /**
     * Output routing flags. initModules seeds them from AudioManager, and HeadsetReceiver keeps
     * them current. Ear monitoring is allowed only while one of them is true or a latency test is
     * enabled.
     */
    private boolean bluetoothA2dpOn = false;
    private HeadsetReceiver headsetReceiver;
    /**
     * Counts the users of the microphone capture: the encoding pipeline and the ear-monitor
     * preview. It is created lazily; capture starts on the first retain and stops when the count
     * drops back to zero.
     */
    private AtomicInteger audioCaptureRefCount;
    /**
     * Logs capture status changes and forwards errors. The code -2003 is passed through as it is,
     * and any other code is reported as -2005.
     */
    private AudioCapture.OnAudioCaptureListener audioCaptureListener = new AudioCapture.OnAudioCaptureListener() {
        @Override
        public void onStatusChanged(int status) {
            Log.d(LOG_TAG, "audio capture status is " + status);
        }

        @Override
        public void onError(int err) {
            Log.e(LOG_TAG, "Audio Capture error is " + err);
            int error;
            switch (err) {
                case -2003:
                    error = -2003;
                    break;
                default:
                    error = -2005;
                    break;
            }
            if (errorListener != null) {
                errorListener.onError(error, 0, 0);

            }
        }
    };
    /**
     * Camera events. Start is reported as info 1000, and a facing change as info 1002 with the new
     * facing. Errors -2007, -2006 and -2002 are kept, and any other code becomes -2001.
     */
    private CameraCapture.OnCameraCaptureListener cameraCaptureListener = new CameraCapture.OnCameraCaptureListener() {
        @Override
        public void onStarted() {
            Log.d(LOG_TAG, "CameraCapture ready");
            if (infoListener != null) {
                infoListener.onInfo(1000, 0, 0);
            }
        }

        @Override
        public void onFacingChanged(int newFacing) {
            // The facing is stored before applyCameraMirror runs, so the mirror setting follows
            // the camera that is now active.
            cameraFacing = newFacing;
            applyCameraMirror();
            if (infoListener != null) {
                infoListener.onInfo(1002,
                        newFacing, 0);
            }
        }

        @Override
        public void onError(int err) {
            Log.e(LOG_TAG, "Camera Capture error is " + err);
            int error;
            switch (err) {
                case -2007:
                    error = -2007;
                    break;
                case -2006:
                    error = -2006;
                    break;
                case -2002:
                    error = -2002;
                    break;
                default:
                    error = -2001;
                    break;
            }
            if (errorListener != null) {
                errorListener.onError(error, 0, 0);
            }
        }
    };
    /**
     * When the main renderer is ready, hands its EGL10 context to the preview.
     */
    private GLRender.OnReadyListener glReadyListener = new GLRender.OnReadyListener() {
        @Override
        public void onReady() {
            imgTexPreview.setEGL10Context(mGLRender.getEGL10Context());
        }
    };
    /**
     * Recorder events. For what 2, the video encoder is started, or if it is already running its
     * extra data is handed over and a key frame is forced. What 1 does the same for audio and
     * reports info 1. What 4 removes the recorder and reports info 2.
     */
    private BasePush.PushListener localPushListener = new BasePush.PushListener() {
        @Override
        public void onInfo(int what, long arg) {
            Log.d(LOG_TAG, "Local push is " + what);
            switch (what) {
                case 2:
                    if (!audioOnly) {
                        // When the encoder is already running, for example for the RTMP stream,
                        // the recorder did not see its codec extra data. The extra data is copied
                        // across and a key frame is forced so the recorder's data can begin at a
                        // key frame.
                        if (!mVideoEncoderManager.getEncoder().isEncoding()) {
                            mVideoEncoderManager.start();
                        } else if (!mLocalPush.isVideoExtraGot()) {
                            mLocalPush.setVideoExtra(mVideoEncoderManager.getEncoder().getExtra());
                            mVideoEncoderManager.getEncoder().forceKeyFrame();
                        }
                    }
                    break;
                case 1:
                    if (!mAudioEncoderManager.getEncoder().isEncoding()) {
                        mAudioEncoderManager.getEncoder().start();
                    } else if (!mLocalPush.isAudioExtraGot()) {
                        mLocalPush.setAudioExtra(mAudioEncoderManager.getEncoder().getExtra());
                    }
                    if (infoListener != null) {
                        infoListener.onInfo(1, 0, 0);
                    }
                    break;
                case 4:
                    // Removing the recorder here stops pushManager from feeding it after it has
                    // finished.
                    pushManager.removePush(mLocalPush);
                    mIsFileRecording = false;
                    if (infoListener != null) {
                        infoListener.onInfo(2, 0, 0);
                    }
                    break;
            }
        }

        @Override
        public void onError(int err, long arg) {
            Log.e(LOG_TAG, "Local push error is " + err);
            // Any non-zero error stops recording. The code is then narrowed to one of -4004 to
            // -4001, or else -4000, and arg is passed as the first extra.
            if (err != 0) {
                stopRecord();
            }
            if (errorListener != null) {
                int error;
                switch (err) {
                    case -4004:
                        error = -4004;
                        break;
                    case -4003:
                        error = -4003;
                        break;
                    case -4002:
                        error = -4002;
                        break;
                    case -4001:
                        error = -4001;
                        break;
                    default:
                        error = -4000;
                        break;
                }
                errorListener.onError(error, (int) arg, 0);
            }
        }
    };
    /**
     * RTMP events. What 1 starts both encoders (or supplies the audio extra data), reports info 0
     * and logs the connect time. What 2 handles video the same way as the recorder and logs DNS
     * details. What 100, 101 and 102 carry bitrate information.
     */
    private BasePush.PushListener rtmpPushListener = new BasePush.PushListener() {
        @Override
        public void onInfo(int what, long arg) {
            switch (what) {
                case 1:
                    if (!mAudioEncoderManager.getEncoder().isEncoding()) {
                        mAudioEncoderManager.getEncoder().start();
                    } else if (!rtmpPush.isAudioExtraGot()) {
                        rtmpPush.setAudioExtra(mAudioEncoderManager.getEncoder().getExtra());
                    }
                    // connect video encoder if not
                    if (!mVideoEncoderManager.getEncoder().isEncoding()) {
                        mVideoEncoderManager.getEncoder().start();
                    }
                    if (infoListener != null) {
                        infoListener.onInfo(0, 0, 0);
                    }
                    // Log events are sent only when the shared log utility has a callback
                    // installed.
                    LogData data1 = new LogData();
                    data1.setTrack("jdlive_connectSuccess");
                    Map<String, Object> xdata1 = new HashMap<>();
                    xdata1.put("connect_time", rtmpPush.getConnectTime());
                    data1.setXdata(xdata1);
                    if (JDCLogUtil.INSTANCE.getCallback() != null)
                        JDCLogUtil.INSTANCE.getCallback().onLog(data1);
                    break;
                case 2:
                    if (!audioOnly) {
                        if (!mVideoEncoderManager.getEncoder().isEncoding()) {
                            mVideoEncoderManager.start();
                        } else if (!rtmpPush.isVideoExtraGot()) {
                            rtmpPush.setVideoExtra(mVideoEncoderManager.getEncoder().getExtra());
                            mVideoEncoderManager.getEncoder().forceKeyFrame();
                        }
                    }
                    LogData logdatas = new LogData();
                    logdatas.setTrack("jdlive_dns");
                    Map<String, Object> xdatas = new HashMap<>();
                    xdatas.put("host_url", rtmpPush.getUrl());
                    xdatas.put("stream_proto", "rtmp");
                    xdatas.put("parse_time", rtmpPush.getDnsParseTime());
                    xdatas.put("host_ip", rtmpPush.getHostIP());
                    logdatas.setXdata(xdatas);
                    if (JDCLogUtil.INSTANCE.getCallback() != null)
                        JDCLogUtil.INSTANCE.getCallback().onLog(logdatas);
                    break;
                case 101:
                    if (!audioOnly && autoAdjustVideoBitrate) {
                        // Treats arg as the total bitrate estimate in bps, removes the audio share
                        // and caps the rest at maxVideoBitrate. For example, arg 900000 with 48000
                        // audio gives 852000, which is capped to 800000 and reported as info 3002.
                        int bps = (int) Math.min(arg - audioBitrate, maxVideoBitrate);
                        Encoder encoder = mVideoEncoderManager.getEncoder();
                        encoder.adjustBitrate(bps);
                        if (infoListener != null) {
                            infoListener.onInfo(3002,
                                    bps, 0);
                        }
                    }
                    break;
                case 102:
                    if (!audioOnly && autoAdjustVideoBitrate) {
                        // Lowering path: the video share is raised to at least minVideoBitrate.
                        // For example, arg 220000 minus 48000 is 172000, which is lifted to 200000
                        // and reported as info 3003.
                        int bps = (int) Math.max(arg - audioBitrate, minVideoBitrate);
                        Encoder encoder = mVideoEncoderManager.getEncoder();
                        encoder.adjustBitrate(bps);
                        if (infoListener != null) {
                            infoListener.onInfo(3003,
                                    bps, 0);
                        }
                    }
                    break;
                case 100:
                    if (infoListener != null) {
                        // Passes arg through as info 3001, narrowed to int.
                        infoListener.onInfo(3001, (int) arg, 0);
                    }
                    break;
            }
        }

        @Override
        public void onError(int err, long arg) {
            Log.e(LOG_TAG, "push error is " + err);
            // Any non-zero error tears down the push before the app is told about it.
            if (err != 0) {
                stopPush();
            }
            if (errorListener != null) {
                // Four RTMP codes are renamed, and every other code is passed on unchanged. The
                // error log event is built only when an error listener is set.
                int error = err;
                switch (err) {
                    case -3020:
                        error = -1007;
                        break;
                    case -3012:
                        error = -1010;
                        break;
                    case -3011:
                        error = -1006;
                        break;
                    case -3010:
                        error = -1009;
                        break;
                }
                LogData data = new LogData();
                data.setTrack("jdlive_streamError");
                Map<String, Object> xdata = new HashMap<>();
                xdata.put("errorCode", err);
                data.setXdata(xdata);
                if (JDCLogUtil.INSTANCE.getCallback() != null)
                    JDCLogUtil.INSTANCE.getCallback().onLog(data);
                errorListener.onError(error, (int) arg, 0);
            }
        }
    };
    /**
     * Shared by both encoder managers. Whether the failing encoder is audio is decided by its
     * class, so an audio encoder of another class would be reported with the video codes.
     */
    private Encoder.EncoderErrorListener encoderErrorListener = new Encoder.EncoderErrorListener() {
        @Override
        public void onError(Encoder encoder, int err) {
            if (err != 0) {
                // Any non-zero encoder error stops the push.
                stopPush();
            }
            final boolean isAudio = (encoder instanceof MediaCodecAudioEncoder)
                    || (encoder instanceof AVCodecAudioEncoder);
            int error;
            switch (err) {
                // -1002 becomes -1008 for audio or -1004 for video. Any other code becomes -1011
                // for audio or -1003 for video.
                case -1002:
                    error = isAudio ? -1008
                            : -1004;
                    break;
                default:
                    error = isAudio ? -1011
                            : -1003;
                    break;
            }
            if (errorListener != null) {
                errorListener.onError(error, 0, 0);
            }
        }
    };
    /**
     * Called by the preview renderer when its surface size becomes known or changes. That surface
     * size becomes the source size that drives every resolution computation.
     */
    private GLRender.OnSizeChangedListener sizeChangedListener = new GLRender.OnSizeChangedListener() {
        @Override
        public void onSizeChanged(int width, int height) {
            // 仅在已有尺寸再次变化时通知
            boolean notify = (sourceWidth != 0 && sourceHeight != 0);
            sourceWidth = width;
            sourceHeight = height;
            // The watermark capture gets the raw surface size here. applyPreviewSettings then
            // overwrites it with the computed preview size.
            watermarkCapture.setPreviewSize(width, height);
            applyPreviewSettings();
            // Replays the work that was waiting for the size, in the order camera, push, record.
            // Each flag is cleared after its action runs.
            if (pendingCameraStart) {
                mCameraCapture.start(cameraFacing);
                pendingCameraStart = false;
            }
            if (pendingPush) {
                startPush();
                pendingPush = false;
            }
            if (pendingRecord) {
                startRecord(recordPath);
                pendingRecord = false;
            }
            if (notify && mMainHandler != null) {
                // The notification goes through the main handler, so listeners receive it on the
                // main thread. The width and height sent are the field values at the time it runs.
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (infoListener != null) {
                            infoListener.onInfo(2000, sourceWidth, sourceHeight);
                        }
                    }
                });
            }
        }
    };

    /**
     * Only the application context is kept, and all modules are built and wired immediately.
     */
    public QuanoRioLive(Context context) {
        initContext(context);
        initModules();
    }

    /**
     * Applies a whole configuration, and a null config is ignored. setUrl throws for an empty url
     * before any other setting changes, and repeat-last-frame is then turned off.
     */
    public void initWithConfig(LiveConfig config) {
        if (config == null) {
            return;
        }
        //推流地址
        setUrl(config.url);
        String logevent = "\"live_url\":\"" + config.url + "\",";
        setEnableRepeatLastFrame(false);
        //预览分辨率
        setPreviewResolution(config.previewResolution);
        logevent += "\"live_resolution\":" + config.targetResolution + ",";
        //输出分辨率
        setTargetResolution(config.targetResolution);
        //采集分辨率
        setCameraCaptureResolution(config.captureResolution);
        logevent += "\"live_capture_resolution\":" + config.captureResolution + ",";
        //视频编码器
        setEncodeMethod(config.encodeMethod);
        logevent += "\"live_video_encoded_func\":" + config.encodeMethod + ",";
        // Encode method 2 also forces video profile 1.
        if (config.encodeMethod == 2) {
            setVideoEncodeProfile(1);
            logevent += "\"live_video_encoded_profile\":1,";
        }
        //预览fps
        if (config.fps > 0) {
            // A positive fps sets both the preview rate and the target rate. Zero or a negative
            // value falls back to 15 for both.
            setPreviewFps(config.fps);
            logevent += "\"live_frame_rate\":" + config.fps + ",";
            setTargetFps(config.fps);
            logevent += "\"live_target_fps\":" + config.fps + ",";
        } else {
            setPreviewFps(15.0f);
            setTargetFps(15.0f);
        }
        //自适应调整视频码率
        setAutoAdjustVideoBitrate(config.autoAdjustBitrate);
        logevent += "\"adjust_video_bitrate\":" + config.autoAdjustBitrate + ",";
        //设置I帧间隔
        setIFrameInterval(config.iFrameInterval);
        //设置视频码率
        setVideoKBitrate(config.videoKBitrate * 3 / 4, config.videoKBitrate, config.videoKBitrate / 4);
        // The kbps value applied just above is split into max = value, init = 3/4 and min = 1/4,
        // using integer kbps. For example, 1000 kbps gives 750000, 1000000 and 250000 bps.
        logevent += "\"live_video_bit_rate\":" + config.videoKBitrate + ",";
        //设置音频码率
        setAudioKBitrate(config.audioKBitrate);
        logevent += "\"live_audio_bit_rate\":" + config.audioKBitrate + ",";
        //音频编码器
        setAudioEncodeProfile(config.audioEncodeProfile);
        logevent += "\"live_audio_encode_profile\":" + config.audioEncodeProfile + ",";
        //设置视频方向
        if (config.orientation == 0) {
            // Orientation 0 maps to 90 degrees of rotation, and any other value to 0.
            // setRotateDegrees may swap the stored sizes and move the logo.
            setRotateDegrees(90);
        } else {
            setRotateDegrees(0);
        }
        logevent += "\"live_oration\":" + config.orientation + ",";
        //设置推流场景
        setPushScene(config.pushScene);
        logevent += "\"live_scene\":" + config.pushScene + ",";
        //设置音频声道
        setAudioChannels(config.audioChannels);
        logevent += "\"live_voice_channels\":" + config.audioChannels + ",";
        //相机朝向
        setCameraFacing(config.cameraFacing);
        // One summary log event. audio_sample_rate is taken from the current field, because the
        // config does not set it here.
        LogData data = new LogData();
        data.setTrack("live_sdk_config");
        Map<String, Object> xdata = new HashMap<>();
        xdata.put("video_codec", config.encodeMethod);
        xdata.put("audio_codec", config.audioEncodeProfile);
        xdata.put("stream_video_size", config.targetResolution);
        xdata.put("video_bit_rate", config.videoKBitrate);
        xdata.put("audio_bit_rate", config.audioKBitrate);
        xdata.put("fps", config.fps);
        xdata.put("audio_sample_rate", audioSampleRate);
        data.setXdata(xdata);
        if (JDCLogUtil.INSTANCE.getCallback() != null)
            JDCLogUtil.INSTANCE.getCallback().onLog(data);
    }

    private void initContext(Context context) {
        // Keeps the application context rather than the caller's context. It is also used to
        // register the headset receiver.
        mContext = context.getApplicationContext();
        mMainHandler = new Handler(Looper.getMainLooper());
        packageName = mContext.getPackageName();
    }

    /**
     * 初始化视频采集
     */
    private void initVideoCapture() {
        mGLRender = new GLRender();
        watermarkCapture = new WaterMarkCapture(mGLRender);
        imageCapture = new ImageCapture(mGLRender);
        mCameraCapture = new CameraCapture(mContext, mGLRender);
        mImgTexScaleFilter = new ImgTexScaleFilter(mGLRender);
        mImgTexFilterManager = new ImgTexFilterManager(mContext);
        mImgTexMixer = new ImgTexMixer(mGLRender);
        mImgTexMixer.setScalingMode(mIdxCamera, 2);
        mImgTexPreviewMixer = new ImgTexMixer(mGLRender);
        mImgTexPreviewMixer.setScalingMode(mIdxCamera, 2);
        imgTexPreview = new ImgTexPreview();

        // Texture path: camera, then scale to the preview size, then the filter manager, then the
        // camera slot of the main mixer.
        mCameraCapture.mImgTexSourcePipeline.connect(mImgTexScaleFilter.getSinkPin());
        mImgTexScaleFilter.getSrcPin().connect(mImgTexFilterManager.getSinkPin());
        // automatically captures ImageTexture
        mImgTexFilterManager.getSrcPin().connect(
                mImgTexMixer.getSinkPin(mIdxCamera));
        // Each watermark layer feeds the main mixer at its own index, so it appears in the encoded
        // picture.
        watermarkCapture.mLogoTexSrcPin
                .connect(mImgTexMixer.getSinkPin(mIdxWmLogo));
        watermarkCapture.mTimeTexSrcPin
                .connect(mImgTexMixer.getSinkPin(mIdxWmTime));
        watermarkCapture.mTextTexSrcPin
                .connect(mImgTexMixer.getSinkPin(mIdxWmText));
        watermarkCapture.mPhotoTexSrcPin
                .connect(mImgTexMixer.getSinkPin(mIdxWmPhoto));
        // for preview
        mImgTexMixer.getSrcPin().connect(
                mImgTexPreviewMixer.getSinkPin(mIdxCamera));
        // The same watermark pins also feed the preview mixer, whose camera slot receives the main
        // mixer's output.
        watermarkCapture.mLogoTexSrcPin
                .connect(mImgTexPreviewMixer.getSinkPin(mIdxWmLogo));
        watermarkCapture.mTimeTexSrcPin
                .connect(mImgTexPreviewMixer.getSinkPin(mIdxWmTime));
        watermarkCapture.mTextTexSrcPin
                .connect(mImgTexPreviewMixer.getSinkPin(mIdxWmText));
        watermarkCapture.mPhotoTexSrcPin
                .connect(mImgTexPreviewMixer.getSinkPin(mIdxWmPhoto));
        // The preview mixer's output is what the on-screen view renders.
        mImgTexPreviewMixer.getSrcPin().connect(imgTexPreview.getSinkPin());
    }

    /**
     * 初始化音频采集
     */
    private void initAudioCapture() {
        // Background-music player. It is connected to the mixer only when audioMixEnabled is true.
        mAudioPlayerCapture = new AudioPlayerCapture(mContext);
        mAudioCapture = new AudioCapture(mContext);
        mAudioCapture.setAudioCaptureType(audioCaptureType);
        mAudioFilterManager = new AudioFilterManager();
        audioPreview = new AudioPreview(mContext);
        audioResampleFilter = new AudioResampleFilter();
        mAudioMixer = new MixerFilter();
        mAudioAPMFilterManager = new AudioAPMFilterManager();

        // Microphone path: capture, then the filter manager, then the ear-monitor preview, then
        // the resampler, then the mic slot of the mixer.
        mAudioCapture.getSrcPin().connect(mAudioFilterManager.getSinkPin());
        mAudioFilterManager.getSrcPin().connect(audioPreview.getSinkPin());
        audioPreview.getSrcPin().connect(audioResampleFilter.getSinkPin());
        audioResampleFilter.getSrcPin().connect(mAudioMixer.getSinkPin(micMixerIndex));
        if (audioMixEnabled) {
            mAudioPlayerCapture.getSrcPin().connect(mAudioMixer.getSinkPin(bgmMixerIndex));
        }
    }

    private void initEncoders() {
        // The encoder managers need mGLRender and the capture pins, so this must run after
        // initVideoCapture and initAudioCapture.
        mVideoEncoderManager = new VideoEncoderManager(mGLRender);
        mAudioEncoderManager = new AudioEncoderManager();
        // connect managers
        watermarkCapture.mLogoBufSrcPin.connect(mVideoEncoderManager.getImgBufMixer().getSinkPin(mIdxWmLogo));
        watermarkCapture.mTimeBufSrcPin.connect(mVideoEncoderManager.getImgBufMixer().getSinkPin(mIdxWmTime));
        watermarkCapture.mTextBufSrcPin.connect(mVideoEncoderManager.getImgBufMixer().getSinkPin(mIdxWmText));
        watermarkCapture.mPhotoBufSrcPin.connect(mVideoEncoderManager.getImgBufMixer().getSinkPin(mIdxWmPhoto));
        mImgTexMixer.getSrcPin().connect(mVideoEncoderManager.getImgTexSinkPin());
        mCameraCapture.mImgBufSourcePipeline.connect(mVideoEncoderManager.getImgBufSinkPin());
        // audio mixer -> audio encoder
        mAudioMixer.getSrcPin().connect(mAudioEncoderManager.getSinkPin());
    }

    /**
     * 初始化推流器，本地录制等
     */
    private void initPushers() {
        // The recorder has auto-work enabled and is not added to pushManager until startRecord.
        rtmpPush = new RTMPPush();
        mLocalPush = new LocalPush();
        mLocalPush.setAutoWork(true);
        pushManager = new PushManager();
        // encoder -> push
        mAudioEncoderManager.getSrcPin().connect(pushManager.getAudioSink());
        mVideoEncoderManager.getSrcPin().connect(pushManager.getVideoSink());
        // push sink
        pushManager.addPush(rtmpPush);
    }

    /**
     * 绑定监听
     */
    private void attachListeners() {
        // Listeners are attached only after every module exists. The encoder error listener is
        // shared by the audio and video managers.
        mGLRender.addListener(glReadyListener);
        mAudioCapture.setAudioCaptureListener(audioCaptureListener);
        mCameraCapture.setOnCameraCaptureListener(cameraCaptureListener);
        mVideoEncoderManager.setEncoderListener(encoderErrorListener);
        mAudioEncoderManager.setEncoderListener(encoderErrorListener);
        rtmpPush.setPushListener(rtmpPushListener);
        mLocalPush.setPushListener(localPushListener);
    }

    /**
     * 初始化所有模块
     */
    public void initModules() {
        // The order matters: capture before encoders, encoders before pushers, and listeners last.
        initVideoCapture();
        initAudioCapture();
        initEncoders();
        initPushers();
        attachListeners();

        // The renderer starts at 1x1. Real sizes come later from the preview surface or from the
        // setters.
        mGLRender.init(1, 1);
        // Bitmap used for the logo watermark by setRotateDegrees and startCameraPreview.
        watermarkBitmap = BitmapUtil.loadFromBase64();
        // 获取默认的音频输出状态
        if (mContext != null) {
            // Seeds the headset and Bluetooth state, so ear monitoring can work before any
            // broadcast arrives.
            AudioManager am = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            wiredHeadsetPlugged = am.isWiredHeadsetOn();
            bluetoothA2dpOn = am.isBluetoothA2dpOn();
        }
        // 注册事件，监听耳机、蓝牙的变化
        registerHeadsetReceiver();
    }

    private void registerHeadsetReceiver() {
        // Registers only once. The receiver tracks wired headset plugging, Bluetooth headset audio
        // and connection state, and Bluetooth adapter state.
        if (headsetReceiver == null && mContext != null) {
            headsetReceiver = new HeadsetReceiver();
            IntentFilter intentFilter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
            intentFilter.addAction(BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED);
            intentFilter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
            intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            mContext.registerReceiver(headsetReceiver, intentFilter);
        }
    }

    // get modules
    public GLRender getGLRender() {
        return mGLRender;
    }

    public CameraCapture getCameraCapture() {
        return mCameraCapture;
    }

    public AudioCapture getAudioCapture() {
        return mAudioCapture;
    }

    public ImgTexFilterManager getImgTexFilterManager() {
        return mImgTexFilterManager;
    }

    public AudioFilterManager getAudioFilterManager() {
        return mAudioFilterManager;
    }

    /**
     * 获取背景音乐的AudioFilter管理器
     */
    public AudioFilterManager getBGMAudioFilterManager() {
        // Background music has its own filter manager inside the player capture, separate from the
        // microphone's.
        return mAudioPlayerCapture.getAudioFilterManager();
    }

    /**
     * 获取混合器
     */
    public ImgTexMixer getImgTexMixer() {
        return mImgTexMixer;
    }

    /**
     * 获取预览混合器
     */
    public ImgTexMixer getImgTexPreviewMixer() {
        return mImgTexPreviewMixer;
    }

    /**
     * 获取混音器
     */
    public MixerFilter getMixerFilter() {
        return mAudioMixer;
    }

    /**
     * 获取编码器
     */
    public VideoEncoderManager getVideoEncoderManager() {
        return mVideoEncoderManager;
    }

    public AudioEncoderManager getAudioEncoderManager() {
        return mAudioEncoderManager;
    }

    public AudioPlayerCapture getAudioPlayerCapture() {
        return mAudioPlayerCapture;
    }

    /**
     * 设置GLSurfaceView控件用于预览
     *
     * @param view GLSurfaceView控件
     */
    public void setDisplayPreview(GLSurfaceView view) {
        // Registering sizeChangedListener on the preview's own renderer is what fills in the
        // source size and runs any deferred actions.
        imgTexPreview.setDisplayPreview(view);
        imgTexPreview.getGLRender().addListener(sizeChangedListener);
    }

    /**
     * 设置TextureView控件用于预览
     *
     * @param view TextureView控件
     */
    public void setDisplayPreview(TextureView view) {
        // Same wiring as the GLSurfaceView variant.
        imgTexPreview.setDisplayPreview(view);
        imgTexPreview.getGLRender().addListener(sizeChangedListener);
    }

    /**
     * 设置推流地址
     *
     * @param url 推流地址，不能为空
     */
    public void setUrl(String url) {
        // A null or empty URL is rejected with IllegalArgumentException.
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url can not be empty");
        }
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    /**
     * 设置视频输出旋转角度
     *
     * @param degrees 旋转角度,0或90或180或270
     * @return 无
     */
    public void setRotateDegrees(int degrees) {
        // Angles are reduced modulo 360 and must be a multiple of 90. For example, 450 becomes 90,
        // 45 throws, and -90 stays -90, which counts as portrait.
        degrees = degrees % 360;
        if ((degrees % 90) != 0) {
            throw new IllegalArgumentException("Invalid rotate degrees");
        }
        if (rotateDegrees == degrees) {
            return;
        }
        // Portrait means the angle is not a multiple of 180. Crossing between portrait and
        // landscape swaps the stored preview and target sizes; for example, a 1280x720 target
        // becomes 720x1280.
        boolean currentPortrait = ((rotateDegrees % 180) != 0);
        boolean portrait = ((degrees % 180) != 0);
        if (currentPortrait != portrait) {
            if (mPreviewWidth > 0 || mPreviewHeight > 0) {
                setPreviewResolution(mPreviewHeight, mPreviewWidth);
            }
            if (targetWidth > 0 || targetHeight > 0) {
                setTargetResolution(targetHeight, targetWidth);
                // setTargetResolution may already have recomputed and aligned the sizes, so the
                // watermark receives the values as they stand after the swap.
                watermarkCapture.setTargetSize(targetWidth, targetHeight);
            }
        }

        // When the SDK watermark flag is on, the logo is moved to suit the new orientation.
        if (LiveSDK.getInstance(mContext).getShowWaterMark()) {
            if (portrait) {
                showLogoWaterMark(watermarkBitmap, 0, 0.14f, 0.13f, 0.1f, 0.8f);
            } else {
                showLogoWaterMark(watermarkBitmap, 0.7f, 0.079f, 0.23f, 0.06f, 1.0f);
            }
        }
        // The field is stored only after the swap, so the portrait comparison above still used the
        // old angle.
        rotateDegrees = degrees;
        mCameraCapture.setOrientation(degrees);
    }

    /**
     * 获取视频输出旋转角度
     *
     * @param -
     * @return 视频输出旋转角度
     */
    public int getRotateDegrees() {
        return rotateDegrees;
    }

    /**
     * 设置摄像头采集画面的分辨率，参考{@link CameraCapture#setPreviewSize(int, int)}
     *
     * @param width 视频采集宽度
     * @param height 视频采集高度
     * @return 无
     */
    public void setCameraCaptureResolution(int width, int height) {
        // Both sides must be positive, and the size is passed straight to the camera.
        if (width <= 0 || height <= 0) {
            throw new IllegalArgumentException("Invalid resolution");
        }
        mCameraCapture.setPreviewSize(width, height);
    }

    /**
     * 设置摄像头采集画面的分辨率，参考{@link CameraCapture#setPreviewSize(int, int)}
     *
     * @param index 视频分辨率索引(短边):
     *              0.360 1.480 2.540 3.720 4.1080
     * @return 无
     */
    public void setCameraCaptureResolution(int index) {
        if (index < 0 || index > 4) {
            throw new IllegalArgumentException("Invalid resolution index");
        }
        // The index gives the short side, and the long side is 16:9 using integer math. Index 2
        // gives 960x540; index 1 gives 853x480.
        int minor = resolutionForIndex(index);
        int major = (minor * 16) / 9;
        setCameraCaptureResolution(major, minor);
    }

    /**
     * 设置视频预览分辨率
     *
     * @param width 宽
     * @param height 高
     * @return 无
     */
    public void setPreviewResolution(int width, int height) {
        // One side may be zero, and computeResolutions then derives it from the source aspect
        // ratio. Both sides zero, or any negative side, throws.
        if (width < 0 || height < 0
                || (width == 0 && height == 0)) {
            throw new IllegalArgumentException("Invalid resolution");
        }
        mPreviewWidth = width;
        mPreviewHeight = height;
        // Without a source size, only the values are stored; applyPreviewSettings applies them
        // when the camera starts.
        if (sourceWidth != 0 && sourceHeight != 0) {
            computeResolutions();
            mImgTexScaleFilter.setTargetSize(mPreviewWidth, mPreviewHeight);
            mImgTexPreviewMixer.setTargetSize(mPreviewWidth, mPreviewHeight);
        }
    }

    /**
     * 设置视频预览分辨率
     *
     * @param index 视频分辨率索引(短边):
     *              0.360 1.480 2.540 3.720 4.1080
     * @return 无
     */
    public void setPreviewResolution(int index) {
        if (index < 0 || index > 4) {
            throw new IllegalArgumentException("Invalid resolution index");
        }
        // Clearing both sides makes computeResolutions use the index instead of an earlier
        // explicit size.
        previewResolutionIndex = index;
        mPreviewWidth = 0;
        mPreviewHeight = 0;
        if (sourceWidth != 0 && sourceHeight != 0) {
            computeResolutions();
            mImgTexScaleFilter.setTargetSize(mPreviewWidth, mPreviewHeight);
            mImgTexPreviewMixer.setTargetSize(mPreviewWidth, mPreviewHeight);
        }
    }

    /**
     * 设置视频预览帧率
     *
     * @param fps 预览帧率
     * @return 无
     */
    public void setPreviewFps(float fps) {
        if (fps <= 0.0f) {
            throw new IllegalArgumentException("the fps must > 0");
        }
        previewFps = fps;
        // A target rate that is still unset follows the preview rate.
        if (targetFps == 0.0f) {
            targetFps = fps;
        }
    }

    public void setEncodeMethod(int encodeMethod) {
        // Validated once, then applied to both video and audio. Either setter throws
        // IllegalStateException while pushing.
        if (!isValidEncodeMethod(encodeMethod)) {
            throw new IllegalArgumentException();
        }
        setVideoEncodeMethod(encodeMethod);
        setAudioEncodeMethod(encodeMethod);
    }

    public void setVideoEncodeMethod(int encodeMethod) {
        if (!isValidEncodeMethod(encodeMethod)) {
            throw new IllegalArgumentException();
        }
        if (mIsPushing) {
            throw new IllegalStateException("Cannot set encode method while pushing");
        }
        mVideoEncoderManager.setEncodeMethod(encodeMethod);
    }

    public int getVideoEncodeMethod() {
        return mVideoEncoderManager.getEncodeMethod();
    }

    /**
     * 设置音频编码器，推流中不能设置
     *
     * @param encodeMethod 编码方式：1、2或3
     */
    public void setAudioEncodeMethod(int encodeMethod) {
        if (!isValidEncodeMethod(encodeMethod)) {
            throw new IllegalArgumentException();
        }
        if (mIsPushing) {
            throw new IllegalStateException("Cannot set encode method while pushing");
        }
        mAudioEncoderManager.setEncodeMethod(encodeMethod);
    }

    /**
     * 设置输出分辨率
     *
     * @param width 宽
     * @param height 高
     * @return 无
     */
    public void setTargetResolution(int width, int height) {
        if (width < 0 || height < 0
                || (width == 0 && height == 0)) {
            throw new IllegalArgumentException("Invalid resolution");
        }
        targetWidth = width;
        targetHeight = height;
        if (sourceWidth != 0 && sourceHeight != 0) {
            // Same rules as setPreviewResolution. When the size is applied, the encoder's buffer
            // path is resized too.
            computeResolutions();
            mImgTexMixer.setTargetSize(targetWidth, targetHeight);
            mVideoEncoderManager.setImgBufTargetSize(targetWidth, targetHeight);
        }
    }

    /**
     * 设置输出分辨率
     *
     * @param index 视频分辨率索引(短边):
     *              0.360 1.480 2.540 3.720 4.1080
     * @return 无
     */
    public void setTargetResolution(int index) {
        if (index < 0 || index > 4) {
            throw new IllegalArgumentException("Invalid resolution index");
        }
        // Zeroing the explicit size lets the index take effect, and a log event records the index.
        targetResolutionIndex = index;
        targetWidth = 0;
        targetHeight = 0;
        if (sourceWidth != 0 && sourceHeight != 0) {
            computeResolutions();
            mImgTexMixer.setTargetSize(targetWidth, targetHeight);
            mVideoEncoderManager.setImgBufTargetSize(targetWidth, targetHeight);
        }
        LogData data = new LogData();
        data.setTrack("live_sdk_push_resolution");
        Map<String, Object> xdata = new HashMap<>();
        xdata.put("push_resolution", index);
        data.setXdata(xdata);
        if (JDCLogUtil.INSTANCE.getCallback() != null)
            JDCLogUtil.INSTANCE.getCallback().onLog(data);
    }

    /**
     * 获取输出分辨率宽
     *
     * @param -
     * @return 宽
     */
    public int getTargetWidth() {
        return targetWidth;
    }

    /**
     * 获取输出分辨率高
     *
     * @param -
     * @return 高
     */
    public int getTargetHeight() {
        return targetHeight;
    }

    /**
     * 设置推流画面的帧率
     *
     * @param fps 帧率
     * @return 无
     */
    public void setTargetFps(float fps) {
        if (fps <= 0.0f) {
            throw new IllegalArgumentException("the fps must > 0");
        }
        targetFps = fps;
        // Works like setPreviewFps in reverse: a preview rate that is still unset follows the
        // target rate.
        if (previewFps == 0.0f) {
            previewFps = fps;
        }
        LogData data = new LogData();
        data.setTrack("live_sdk_fps");
        Map<String, Object> xdata = new HashMap<>();
        xdata.put("fps", fps);
        data.setXdata(xdata);
        if (JDCLogUtil.INSTANCE.getCallback() != null)
            JDCLogUtil.INSTANCE.getCallback().onLog(data);
    }

    /**
     * 获取推流帧率
     *
     * @param -
     * @return 推流帧率
     */
    public float getTargetFps() {
        return targetFps;
    }

    /**
     * 设置固定的视频码率,参考{@link #setVideoBitrateRange(int, int, int)}
     *
     * @param bitrate 固定的视频码率(bps)
     * @return 无
     */
    public void setVideoBitrate(int bitrate) {
        // A fixed rate is a range whose init, max and min are equal, so adaptive adjustments stay
        // at that value.
        if (bitrate <= 0) {
            throw new IllegalArgumentException("the VideoBitrate must > 0");
        }
        initVideoBitrate  = bitrate;
        maxVideoBitrate = bitrate;
        minVideoBitrate = bitrate;
    }

    /**
     * 设置视频码率范围, 在推流前调用
     *
     * @param initBitrate 初始视频码率(bps)
     * @param maxBitrate  最大视频码率(bps)
     * @param minBitrate  最小视频码率(bps)
     * @return 无
     */
    public void setVideoBitrateRange(int initBitrate, int maxBitrate, int minBitrate) {
        // Only the signs are checked, and min may be zero.
        if (initBitrate <= 0 || maxBitrate <= 0) {
            throw new IllegalArgumentException("the initial and max VideoBitrate must > 0");
        }
        if (minBitrate < 0) {
            throw new IllegalArgumentException("the min VideoBitrate must >= 0");
        }
        initVideoBitrate = initBitrate;
        maxVideoBitrate = maxBitrate;
        minVideoBitrate = minBitrate;
    }

    /**
     * 设置初始视频码率,参考{@link #setVideoBitrateRange(int, int, int)},单位为kbps
     */
    public void setVideoKBitrate(int kiniBitrate, int kmaxBitrate, int kminBitrate) {
        // Multiplies by 1000 in int arithmetic. Inputs above 2147483 kbps overflow, and if that
        // makes init or max non-positive, the range setter throws.
        setVideoBitrateRange(kiniBitrate * 1000, kmaxBitrate * 1000, kminBitrate * 1000);
    }

    /**
     * 获取初始视频码率
     *
     * @param -
     * @return 初始视频码率
     */
    public int getInitVideoBitrate() {
        return initVideoBitrate;
    }

    /**
     * 获取最小视频码率
     *
     * @param -
     * @return 最小视频码率
     */
    public int getMinVideoBitrate() {
        return minVideoBitrate;
    }

    /**
     * 获取最大视频码率
     *
     * @param -
     * @return 最大视频码率
     */
    public int getMaxVideoBitrate() {
        return maxVideoBitrate;
    }

    /**
     * 自适应调整视频码率
     *
     * @param -
     * @return TRUE 支持； FALSE 不支持
     */
    public boolean isAutoAdjustVideoBitrate() {
        return autoAdjustVideoBitrate;
    }

    /**
     * 设置Codec ID
     *
     * @param codecID Codec ID，1或2
     * @return 无
     */
    public void setVideoCodecId(int codecID) {
        // Only 1 and 2 are accepted. The value becomes the codec id of the video encode format.
        if (codecID != 1 && codecID != 2) {
            throw new IllegalArgumentException("CodeC error,cant support");
        }
        videoCodecId = codecID;
    }

    /**
     * 获取Codec ID
     *
     * @param -
     * @return Codec ID
     */
    public int getVideoCodecId() {
        return videoCodecId;
    }

    public void setPushScene(int pushScene) {
        this.pushScene = pushScene;
    }

    public int getPushScene() {
        return pushScene;
    }

    /**
     * 设置视频编码的Profile
     *
     * @param profile 视频编码profile
     * @return 无
     */
    public void setVideoEncodeProfile(int profile) {
        videoEncodeProfile = profile;
    }

    /**
     * 获取视频编码的Profile
     *
     * @param -
     * @return 视频编码profile
     */
    public int getVideoEncodeProfile() {
        return videoEncodeProfile;
    }

    /**
     * 设置音频采样率
     *
     * @param audioSampleRate 音频采样率
     * @return 无
     */
    public void setAudioSampleRate(int audioSampleRate) {
        // Used for the resampler output and the audio encode format the next time they are
        // applied, and a log event records it.
        if (audioSampleRate <= 0) {
            throw new IllegalArgumentException("the AudioSampleRate must > 0");
        }
        this.audioSampleRate = audioSampleRate;
        LogData data = new LogData();
        data.setTrack("live_sdk_audio_sample_rate");
        Map<String, Object> xdata = new HashMap<>();
        xdata.put("audio_sample_rate", audioSampleRate);
        data.setXdata(xdata);
        if (JDCLogUtil.INSTANCE.getCallback() != null)
            JDCLogUtil.INSTANCE.getCallback().onLog(data);
    }

    /**
     * 设置音频声道数
     *
     * @param audioChannels 音频声道数，1或2
     * @return 无
     */
    public void setAudioChannels(int audioChannels) {
        if (audioChannels != 1
                && audioChannels != 2) {
            throw new IllegalArgumentException("the AudioChannels must be mono or stereo");
        }
        this.audioChannels = audioChannels;
    }

    /**
     * 设置音频码率
     *
     * @param audioBitrate 音频码率(bps)
     * @return 无
     */
    public void setAudioBitrate(int audioBitrate) {
        if (audioBitrate <= 0) {
            throw new IllegalArgumentException("the AudioBitrate must >0");
        }
        this.audioBitrate = audioBitrate;
    }

    /**
     * 设置音频码率,单位为kbps
     *
     * @param kbps 音频码率(kbps)
     * @return 无
     */
    public void setAudioKBitrate(int kbps) {
        // Converted to bps with int arithmetic.
        setAudioBitrate(kbps * 1000);
    }

    /**
     * 设置音频编码类型
     *
     * @param audioProfile 音频编码profile
     * @return 无
     */
    public void setAudioEncodeProfile(int audioProfile) {
        this.mAudioProfile = audioProfile;
    }

    /**
     * 获取音频编码类型
     *
     * @return 音频编码profile
     */
    public int getAudioEncodeProfile() {
        return mAudioProfile;
    }

    /**
     * 获取音频码率
     *
     * @param -
     * @return 音频码率
     */
    public int getAudioBitrate() {
        return audioBitrate;
    }

    /**
     * 获取音频采样率
     *
     * @param -
     * @return 音频采样率
     */
    public int getAudioSampleRate() {
        return audioSampleRate;
    }

    /**
     * 获取音频声道数
     *
     * @param -
     * @return 音频声道数
     */
    public int getAudioChannels() {
        return audioChannels;
    }

    /**
     * 设置是否启用低延时录制模式
     *
     * @param enable TRUE表示启用低延迟录制模式；FALSE表示禁用低延迟录制模式
     * @return 无
     */
    public void setEnableAudioLowDelay(boolean enable) {
        audioLowDelayEnabled = enable;
        // A dummy capture keeps type 3, and only the low-delay flag is stored;
        // setUseDummyAudioCapture(false) later restores the matching type.
        if (!useDummyAudioCapture) {
            mAudioCapture.setAudioCaptureType(enable ? 2
                    : 1);
        }
        // The background-music player changes type too, whether or not the capture is dummy.
        mAudioPlayerCapture.setAudioPlayerType(enable ? 1
                : 0);
    }

    public boolean getEnableAudioLowDelay() {
        return audioLowDelayEnabled;
    }

    /**
     * 设置前置摄像头镜像
     *
     * @param mirror 是否镜像
     * @return 无
     */
    public void setFrontCameraMirror(boolean mirror) {
        frontCameraMirror = mirror;
        applyCameraMirror();
    }

    /**
     * 设置摄像头朝向
     *
     * @param facing 摄像头朝向
     * @return 无
     */
    public void setCameraFacing(int facing) {
        // Only stored. It takes effect at the next camera start and does not change a running
        // camera.
        cameraFacing = facing;
    }

    /**
     * 获取当前摄像头朝向
     *
     * @param -
     * @return 摄像头朝向
     */
    public int getCameraFacing() {
        return cameraFacing;
    }

    /**
     * 开始预览，不开启推流
     *
     * @param forcePortrait 是否按竖屏位置显示水印
     * @return 无
     */
    public void startCameraPreview(boolean forcePortrait) {
        // The feature list is checked only to log whether the live feature is present.
        List<String> list  = LiveSDK.getInstance(mContext).getFeature();
        if (list != null) {
            if (list.contains("live")) {
                Log.d(LOG_TAG, "has live feature ");
            }
        }
        startCameraInternal(cameraFacing);

        // The logo placement depends on forcePortrait, and it is applied only when the SDK
        // watermark flag is on.
        if (LiveSDK.getInstance(mContext).getShowWaterMark()) {
            if (forcePortrait) {
                showLogoWaterMark(watermarkBitmap, 0, 0.14f, 0.0f, 0.09f, 1.0f);
            } else {
                showLogoWaterMark(watermarkBitmap, 0.72f, 0.02f, 0.26f, 0.06f, 1.0f);
            }
        }
    }

    private void startCameraInternal(int facing) {
        cameraFacing = facing;
        // With neither an explicit preview size nor a known source size, the start waits for the
        // preview surface to report its size if a view is set. With no view, it assumes 720x1280.
        if ((mPreviewWidth == 0 || mPreviewHeight == 0)
                && (sourceWidth == 0 || sourceHeight == 0)) {
            if (imgTexPreview.getDisplayPreview() != null) {
                pendingCameraStart = true;
                return;
            }
            sourceWidth = DEFAULT_WIDTH;
            sourceHeight = DEFAULT_HEIGHT;
        }
        // Sizes, orientation, fps and the audio format are pushed to the modules before the camera
        // starts.
        applyPreviewSettings();
        mCameraCapture.start(cameraFacing);
    }

    /**
     * 停止预览
     *
     * @param -
     * @return 无
     */
    public void stopCameraPreview() {
        mCameraCapture.stop();
    }

    // size utils
    private int alignUp(int size, int align) {
        // Rounds up to a multiple of align. For example, 540 with 8 gives 544, 960 stays 960, and
        // 0 stays 0.
        return ((size + align - 1) / align) * align;
    }

    private int resolutionForIndex(int index) {
        int ret;
        // Maps an index to the short side. Index 3, and any index not listed, falls through to
        // 720.
        switch (index) {
            case 0:
                ret = 360;
                break;
            case 1:
                ret = 480;
                break;
            case 2:
                ret = 540;
                break;
            case 4:
                ret = 1080;
                break;
            default:
                ret = 720;
                break;
        }
        return ret;
    }

    private void computeResolutions() {
        // compute preview size
        if (mPreviewWidth == 0 && mPreviewHeight == 0) {
            // When no explicit preview size was given, the index sets the short side: the height
            // for landscape sources, the width otherwise.
            int minor = resolutionForIndex(previewResolutionIndex);
            if (sourceWidth > sourceHeight) {
                mPreviewHeight = minor;
            } else {
                mPreviewWidth = minor;
            }
        }
        // compute target size
        if (targetWidth == 0 && targetHeight == 0) {
            int minor = resolutionForIndex(targetResolutionIndex);
            if (sourceWidth > sourceHeight) {
                targetHeight = minor;
            } else {
                targetWidth = minor;
            }
        }
        // make sure the other size is good
        if (sourceWidth != 0 && sourceHeight != 0) {
            // The missing side follows the source aspect ratio. For example, a 720x1280 source
            // with preview width 540 gives a height of 1280*540/720 = 960.
            if (mPreviewWidth == 0) {
                mPreviewWidth = (sourceWidth * mPreviewHeight) / sourceHeight;
            } else if (mPreviewHeight == 0) {
                mPreviewHeight = (sourceHeight * mPreviewWidth)
                        / sourceWidth;
            }
            if (targetWidth == 0) {
                targetWidth = (sourceWidth * targetHeight) / sourceHeight;
            } else if (targetHeight == 0) {
                targetHeight = (sourceHeight * targetWidth) / sourceWidth;
            }
        }
        // align to 8
        mPreviewWidth = alignUp(mPreviewWidth, 8);
        // All four sides end up as multiples of 8. In the example above, 540x960 becomes 544x960,
        // and a 720x1280 target is unchanged.
        mPreviewHeight = alignUp(mPreviewHeight, 8);
        targetWidth = alignUp(targetWidth, 8);
        targetHeight = alignUp(targetHeight, 8);
    }

    private void applyCameraMirror() {
        // Only a front camera (facing 1) is mirrored, and only when frontCameraMirror is set. The
        // texture mixer and the encoder's buffer path get the same setting.
        boolean notFront = (cameraFacing != 1);
        mImgTexMixer.setMirror(mIdxCamera, notFront ? false : frontCameraMirror);
        mVideoEncoderManager.setImgBufMirror(notFront ? false : frontCameraMirror);
    }

    private void updateAudioOutFormat() {
        // Rebuilds the resampler's output format from the current sample rate and channel count.
        audioResampleFilter.setOutFormat(new AudioBufFormat(1, audioSampleRate, audioChannels));
    }

    private void applyPreviewSettings() {
        // Needs a source size, or the derived sides stay unset. It is called when the camera
        // starts and whenever the preview surface size changes.
        computeResolutions();
        watermarkCapture.setPreviewSize(mPreviewWidth, mPreviewHeight);
        watermarkCapture.setTargetSize(targetWidth, targetHeight);
        mCameraCapture.setOrientation(rotateDegrees);
        // The preview fps falls back to 15 if it is still unset.
        if (previewFps == 0.0f) {
            previewFps = 15.0f;
        }
        mCameraCapture.setPreviewFps(previewFps);
        mImgTexScaleFilter.setTargetSize(mPreviewWidth, mPreviewHeight);
        mImgTexPreviewMixer.setTargetSize(mPreviewWidth, mPreviewHeight);
        mImgTexMixer.setTargetSize(targetWidth, targetHeight);
        updateAudioOutFormat();
    }

    private void applyPushSettings() {
        // The encode formats are rebuilt from the current fields each time the pipeline starts, so
        // settings changed afterwards apply only at the next start.
        computeResolutions();
        mImgTexMixer.setTargetSize(targetWidth, targetHeight);
        VideoCodecFormat vEncodeFormat = new VideoCodecFormat(videoCodecId,
                targetWidth, targetHeight,
                initVideoBitrate);
        if (targetFps == 0.0f) {
            targetFps = 15.0f;
        }
        vEncodeFormat.frameRate = targetFps;
        vEncodeFormat.iFrameInterval = mIFrameInterval;
        vEncodeFormat.scene = pushScene;
        vEncodeFormat.profile = videoEncodeProfile;
        mVideoEncoderManager.setEncodeFormat(vEncodeFormat);
        // Any audio profile other than 1 switches the audio encoder to method 3, whatever method
        // was configured.
        if (mAudioProfile != 1) {
            mAudioEncoderManager.setEncodeMethod(3);
        }
        AudioCodecFormat aEncodeFormat = new AudioCodecFormat(
                256,
                1, audioSampleRate,
                audioChannels, audioBitrate);
        aEncodeFormat.profile = mAudioProfile;
        mAudioEncoderManager.setEncodeFormat(aEncodeFormat);
        // The RTMP pusher gets the bitrate range for its bandwidth estimation. Its nominal video
        // bitrate is the maximum, while the recorder's is the initial value.
        RTMPPush.BitrateConfig config = new RTMPPush.BitrateConfig();
        config.strategy = bitrateStrategy;
        config.initAudioBitrate = audioBitrate;
        config.initVideoBitrate = initVideoBitrate;
        config.minVideoBitrate = minVideoBitrate;
        config.maxVideoBitrate = maxVideoBitrate;
        config.isAdjustBitrate = autoAdjustVideoBitrate;
        rtmpPush.setBwEstConfig(config);
        rtmpPush.setFrameRate(targetFps);
        rtmpPush.setVideoBitrate(maxVideoBitrate);
        rtmpPush.setAudioBitrate(audioBitrate);
        mLocalPush.setVideoBitrate(initVideoBitrate);
        mLocalPush.setAudioBitrate(audioBitrate);
        mLocalPush.setFrameRate(targetFps);
    }

    /**
     * 开始推流
     *
     * @param -
     * @return 错误码
     */
    public int startPush() {
        // Does nothing unless the SDK init succeeded. If a push is already running it returns 0;
        // otherwise it returns the SDK's error code, even when init failed and nothing was
        // started.
        if (LiveSDK.getInstance(mContext).getInitResult()) {
            if (mIsPushing) {
                //已经在推流
                return 0;
            }
            // Unlike startRecord, push does not wait for the preview size: with no sizes known, it
            // assumes 720x1280 straight away.
            if (!audioOnly
                    && (targetWidth == 0 || targetHeight == 0)
                    && (sourceWidth == 0 || sourceHeight == 0)) {
                sourceWidth = DEFAULT_WIDTH;
                sourceHeight = DEFAULT_HEIGHT;
            }
            // The flag is set before the pipeline starts, so stopCapture and the encode-method
            // setters see the push as active.
            mIsPushing = true;
            LogData data = new LogData();
            data.setTrack("jdlive_config");
            Map<String, Object> xdata = new HashMap<>();
            xdata.put("videoCodec", videoCodecId);
            xdata.put("audioCodec", mAudioProfile);
            xdata.put("streamVideoSize", targetWidth + "," + targetHeight);
            xdata.put("videoBitrate", initVideoBitrate);
            xdata.put("audioBitrate", audioBitrate);
            xdata.put("fps", targetFps);
            xdata.put("audioSampleRate", audioSampleRate);
            xdata.put("audioSampleRate", audioSampleRate);
            data.setXdata(xdata);
            if (JDCLogUtil.INSTANCE.getCallback() != null)
                JDCLogUtil.INSTANCE.getCallback().onLog(data);
            // The encoders and capture start first. Once the connection reports in, the RTMP
            // listener starts the encoders again if needed.
            startEncodingPipeline();
            rtmpPush.connect(url);
            //埋点事件
            LogData data1 = new LogData();
            data1.setTrack("jdlive_startStream");
            Map<String, Object> xdata1 = new HashMap<>();
            xdata1.put("url", url);
            xdata1.put("time", System.currentTimeMillis());
            data1.setXdata(xdata1);
            if (JDCLogUtil.INSTANCE.getCallback() != null)
                JDCLogUtil.INSTANCE.getCallback().onLog(data1);
        }
        return LiveSDK.getInstance(mContext).getErrorcode();
    }

    /**
     * 开始本地录制
     *
     * @param file 录制文件路径
     * @return 是否开始
     */
    public boolean startRecord(String file) {
        // Refuses a second recording or an empty path.
        if (mIsFileRecording || TextUtils.isEmpty(file)) {
            return false;
        }
        recordPath = file;
        if (!audioOnly
                && (targetWidth == 0 || targetHeight == 0)
                && (sourceWidth == 0 || sourceHeight == 0)) {
            // If a preview view exists but has no size yet, recording is deferred and true is
            // returned; sizeChangedListener later calls this again with recordPath.
            if (imgTexPreview.getDisplayPreview() != null) {
                pendingRecord = true;
                return true;
            }
            sourceWidth = DEFAULT_WIDTH;
            sourceHeight = DEFAULT_HEIGHT;
        }
        mIsFileRecording = true;
        // The recorder is started and registered before the pipeline starts, so it receives
        // encoder output from the beginning.
        mLocalPush.startRecording(recordPath);
        pushManager.addPush(mLocalPush);
        startEncodingPipeline();
        return true;
    }

    /**
     * 停止本地录制
     *
     * @param -
     * @return 无
     */
    public void stopRecord() {
        if (!mIsFileRecording) {
            return;
        }
        // If the push is still running, or either encoder is not running, only the recorder is
        // stopped; otherwise the whole capture pipeline is stopped. mIsFileRecording is cleared by
        // the recorder's listener, not here.
        if (mIsPushing
                || !mVideoEncoderManager.getEncoder().isEncoding()
                || !mAudioEncoderManager.getEncoder().isEncoding()) {
            mLocalPush.stop();
        } else {
            stopCapture();
        }
    }

    private void startEncodingPipeline() {
        // Idempotent, because push and record share one pipeline.
        if (encodingStarted) {
            return;
        }
        encodingStarted = true;
        updateAudioOutFormat();
        applyPushSettings();
        // Microphone use is reference-counted, so the ear monitor can keep capture running after
        // encoding stops.
        retainAudioCapture();
        mCameraCapture.startRecord();
    }

    public void stopCapture() {
        if (!encodingStarted) {
            return;
        }
        encodingStarted = false;
        // Teardown order: torch, ear monitor, microphone reference, camera recording, then the
        // encoders.
        toggleTorch(false);
        setEnableAudioPreview(false);
        releaseAudioCapture();
        if (mCameraCapture.isRecording()) {
            mCameraCapture.stopRecord();
        }
        // stopPush calls this while mIsPushing is still true, so stopping a push skips the flush.
        // A recording stop arrives here with no push running and does flush.
        if (!mIsPushing) {
            mVideoEncoderManager.getEncoder().flush();
            mAudioEncoderManager.getEncoder().flush();
        }
        mVideoEncoderManager.stop();
        mAudioEncoderManager.getEncoder().stop();
    }

    public boolean stopPush() {
        if (!mIsPushing) {
            return false;
        }
        // While recording, the capture and encoders are left running for the recorder.
        if (!mIsFileRecording) {
            stopCapture();
        }
        mIsPushing = false;
        rtmpPush.disconnect();
        //埋点事件
        LogData data1 = new LogData();
        data1.setTrack("jdlive_closeStream");
        Map<String, Object> xdata1 = new HashMap<>();
        xdata1.put("time", System.currentTimeMillis());
        data1.setXdata(xdata1);
        if (JDCLogUtil.INSTANCE.getCallback() != null)
            JDCLogUtil.INSTANCE.getCallback().onLog(data1);
        return true;
    }

    public boolean isPushing() {
        return mIsPushing;
    }

    public boolean isFileRecording() {
        return mIsFileRecording;
    }

    /**
     * 只推送音频
     *
     * @param audioOnly true只推送音频，默认是false
     */
    public void setAudioOnly(boolean audioOnly) {
        if (this.audioOnly == audioOnly) {
            return;
        }
        if (audioOnly) {
            // Detaching the video encoder's output from the push manager removes video from both
            // pushers. The encoder itself is stopped or restarted only during a push.
            mVideoEncoderManager.getSrcPin().disconnect(false);
            if (mIsPushing) {
                mVideoEncoderManager.getEncoder().stop();
            }
        } else {
            mVideoEncoderManager.getSrcPin().connect(
                    pushManager.getVideoSink());
            if (mIsPushing) {
                mVideoEncoderManager.getEncoder().start();
            }
        }
        pushManager.setAudioOnly(audioOnly);
        this.audioOnly = audioOnly;
    }

    /**
     * 使用dummy音频采集
     */
    public void setUseDummyAudioCapture(boolean useDummy) {
        useDummyAudioCapture = useDummy;
        if (useDummy) {
            // Type 3 is used for dummy capture. Turning dummy capture off restores type 2 or 1
            // according to the low-delay flag.
            mAudioCapture.setAudioCaptureType(3);
        } else {
            mAudioCapture.setAudioCaptureType(audioLowDelayEnabled ?
                    2
                    : 1);
        }
    }

    /**
     * 可设置后台是否推流最后一帧
     *
     * @param newEnabled true推流最后一帧, false不推流最后一帧
     */
    public void setEnableRepeatLastFrame(boolean newEnabled) {
        repeatLastFrameEnabled = newEnabled;
    }

    // preview lifecycle
    public void onResume() {
        // While pushing video with repeat enabled, pausing makes the encoder repeat the last
        // frame, and resuming stops the repeat.
        if (repeatLastFrameEnabled && mIsPushing && !audioOnly) {
            getVideoEncoderManager().getEncoder().stopRepeatLastFrame();
        }
        imgTexPreview.onResume();
    }

    public void onPause() {
        imgTexPreview.onPause();
        if (repeatLastFrameEnabled && mIsPushing && !audioOnly) {
            getVideoEncoderManager().getEncoder().startRepeatLastFrame();
        }
    }

    public long getEncodedFrames() {
        return mVideoEncoderManager.getEncoder().getFrameEncoded();
    }

    public int getDroppedFrameCount() {
        // Adds the frames dropped by the encoder to the video frames dropped by the RTMP pusher.
        int dropped = mVideoEncoderManager.getEncoder().getFrameDropped()
                + rtmpPush.getDroppedVideoFrames();
        return dropped;
    }

    public int getDnsParseTime() {
        return rtmpPush.getDnsParseTime();
    }

    public int getConnectTime() {
        return rtmpPush.getConnectTime();
    }

    public int getCurrentUploadKBitrate() {
        return rtmpPush.getCurrentUploadKBitrate();
    }

    public int getUploadedKBytes() {
        return rtmpPush.getUploadedKBytes();
    }

    // listeners
    public void setOnInfoListener(InfoListener listener) {
        infoListener = listener;
    }

    public void setOnErrorListener(ErrorListener listener) {
        errorListener = listener;
    }

    /*
     * 切换前后摄像头
     */
    public void switchCamera() {
        mCameraCapture.switchCamera();
    }

    /*
     * 是否是前置摄像头
     */
    public boolean isFrontCamera() {
        // Facing 1 counts as the front camera.
        return (cameraFacing == 1);
    }

    /*
     * 是否支持闪光灯
     */
    public boolean isTorchSupported() {
        return mCameraCapture.isTorchSupported();
    }

    /*
     * 打开或关闭闪光灯
     */
    public boolean toggleTorch(boolean on) {
        return mCameraCapture.toggleTorch(on);
    }

    // audio mixer methods
    public void startBgm(String path, boolean loop) {
        mAudioPlayerCapture.start(path, loop);
    }

    public void stopBgm() {
        mAudioPlayerCapture.stop();
    }

    public void setEnableAudioMix(boolean newEnable) {
        audioMixEnabled = newEnable;
        // Connects or disconnects the music player at bgmMixerIndex. initAudioCapture also reads
        // the flag.
        if (newEnable) {
            mAudioPlayerCapture.getSrcPin().connect(
                    mAudioMixer.getSinkPin(bgmMixerIndex));
        } else {
            mAudioPlayerCapture.getSrcPin().disconnect(
                    mAudioMixer.getSinkPin(bgmMixerIndex), false);
        }
    }

    public boolean isAudioMixEnabled() {
        return audioMixEnabled;
    }

    // filter controls
    public void setVoiceVolume(float val) {
        mAudioCapture.setVolume(val);
    }

    public float getVoiceVolume() {
        return mAudioCapture.getVolume();
    }

    public void setEnableImgBufBeauty(boolean enable) {
        mVideoEncoderManager.setEnableImgBufBeauty(enable);
    }

    public void setMuteAudio(boolean mute) {
        // Mutes music, the ear monitor and the mixer together, while isAudioMuted reads only the
        // mixer.
        mAudioPlayerCapture.setMute(mute);
        audioPreview.setMute(mute);
        mAudioMixer.setMute(mute);
    }

    public boolean isAudioMuted() {
        return mAudioMixer.getMute();
    }

    public void setEnableAudioPreview(boolean enable) {
        // audioPreviewEnabled stores the request, and audioPreviewing tracks whether monitoring
        // actually runs. A request made without headphones is kept and applied when
        // HeadsetReceiver sees headphones.
        audioPreviewEnabled = enable;
        updateAudioPreview(enable);
    }

    private void updateAudioPreview(boolean enable) {
        // Nothing happens when the state is unchanged.
        if (enable == audioPreviewing) {
            return;
        }
        // 如果预览但是没有插入耳机之类的则return
        if (enable && !wiredHeadsetPlugged && !bluetoothA2dpOn
                && !mAudioCapture.getEnableLatencyTest()) {
            Log.d(LOG_TAG, "please connect the earphone");
            return;
        }
        audioPreviewing = enable;
        // Starting takes a microphone reference, so capture runs even without encoding; stopping
        // gives the reference back.
        if (enable) {
            updateAudioOutFormat();
            retainAudioCapture();
            audioPreview.start();
        } else {
            audioPreview.stop();
            releaseAudioCapture();
        }
    }

    public boolean isAudioPreviewing() {
        // Returns the requested state, which can be true while monitoring is held off for lack of
        // headphones.
        return audioPreviewEnabled;
    }

    /**
     * 设置logo水印，叠加在预览画面和推流画面之上
     *
     * @return 无
     */
    private void showLogoWaterMark(Bitmap bitmap, float xf, float yf, float zf, float rf, float mf) {
        // Alpha is clamped to 0..1. The same rectangle goes to both texture mixers and to the
        // encoder's buffer mixer, which uses the literal index 1, equal to the initial value of
        // mIdxWmLogo.
        mf = Math.min(Math.max(0.0f, mf), 1.0f);
        mImgTexMixer.setRenderRect(mIdxWmLogo, xf, yf, zf, rf, mf);
        mImgTexPreviewMixer.setRenderRect(mIdxWmLogo, xf, yf, zf, rf, mf);
        mVideoEncoderManager.getImgBufMixer().setRenderRect(1, xf, yf, zf, rf, mf);
        watermarkCapture.showLogo(bitmap, zf, rf);
        String logevent = "\"live_water_mark_image\":\"" + bitmap + "\"";
    }

    /**
     * 展示相册图片
     *
     * @return 无
     */
    public void showWaterMarkPhoto(String albumPhotoPath, float x, float y, float width, float height, float alpha) {
        // The same layer is placed in all three mixers at mIdxWmPhoto, and the watermark capture
        // loads the photo from the path.
        alpha = Math.min(Math.max(0.0f, alpha), 1.0f);
        mImgTexMixer.setRenderRect(mIdxWmPhoto, x, y, width, height, alpha);
        mImgTexPreviewMixer.setRenderRect(mIdxWmPhoto, x, y, width, height, alpha);
        mVideoEncoderManager.getImgBufMixer().setRenderRect(mIdxWmPhoto, x, y, width, height, alpha);
        watermarkCapture.showPhoto(mContext, albumPhotoPath, width, height);
    }

    public void showPaintView(int index, float x, float y, float w, float h, float a) {
        // Sets the rectangle only on the main texture mixer, for any slot index. The preview picks
        // it up through the main mixer's output; the buffer path does not.
        if (mImgTexMixer == null) {
            return;
        }
        mImgTexMixer.setRenderRect(index, x, y, w, h, a);
    }

    /**
     * 展示相册图片
     *
     * @return 无
     */
    public void showWaterMarkPhoto(Bitmap albumPhotoBitmap, float x, float y, float width, float height, float alpha) {
        alpha = Math.min(Math.max(0.0f, alpha), 1.0f);
        mImgTexMixer.setRenderRect(mIdxWmPhoto, x, y, width, height, alpha);
        mImgTexPreviewMixer.setRenderRect(mIdxWmPhoto, x, y, width, height, alpha);
        mVideoEncoderManager.getImgBufMixer().setRenderRect(mIdxWmPhoto, x, y, width, height, alpha);
        watermarkCapture.showPhoto(albumPhotoBitmap, width, height);
        String logevent = "\"live_water_mark_image\":\"" + albumPhotoBitmap + "\"";
    }

    public void hideWaterMarkPhoto() {
        watermarkCapture.hidePhoto();
    }

    public void showWaterMarkTime(float fontSize, float x, float y,
                                  float width, int fontColor, float alpha) {
        alpha = Math.min(Math.max(0.0f, alpha), 1.0f);
        // Text layers are given a height of 0. The encoder's buffer mixer uses the literal index
        // 2, equal to the initial value of mIdxWmTime.
        mImgTexMixer.setRenderRect(mIdxWmTime, x, y, width, 0.0f, alpha);
        mImgTexPreviewMixer.setRenderRect(mIdxWmTime, x, y, width, 0.0f,
                alpha);
        mVideoEncoderManager.getImgBufMixer().setRenderRect(2, x, y,
                width, 0.0f, alpha);
        // The time is drawn in the format yyyy-MM-dd HH:mm:ss.
        watermarkCapture.showTime(fontSize, fontColor, "yyyy-MM-dd HH:mm:ss", width, 0.0f);
    }

    public void showWaterMarkText(float fontSize, String text, float x, float y,
                                  float width, int fontColor, float alpha) {
        alpha = Math.min(Math.max(0.0f, alpha), 1.0f);
        mImgTexMixer.setRenderRect(mIdxWmText, x, y, width, 0.0f, alpha);
        mImgTexPreviewMixer.setRenderRect(mIdxWmText, x, y, width, 0.0f, alpha);
        mVideoEncoderManager.getImgBufMixer().setRenderRect(mIdxWmText, x, y, width, 0.0f, alpha);
        watermarkCapture.showText(fontSize, fontColor, text, width, 0.0f);
    }

    public void hideWaterMarkText() {
        watermarkCapture.hideText();
    }

    public void hideWaterMarkTime() {
        watermarkCapture.hideTime();
    }

    public void startImageCapture(String path) {
        // An image loaded from a path replaces the camera, while a bitmap passed in directly does
        // not.
        startImageCapture(BitmapUtil.loadBitmap(mContext, path), true);
    }

    public void startImageCapture(Bitmap bitmap) {
        startImageCapture(bitmap, false);
    }

    public void startImageCapture(Bitmap bitmap, boolean replaceCamera) {
        // Image frames enter the main mixer's camera slot and are repeated at the preview rate.
        imageCapture.getSrcPin().connect(mImgTexMixer.getSinkPin(mIdxCamera));
        imageCapture.setRepeatFps(previewFps);
        imageCapture.start(bitmap, replaceCamera);
    }

    public void stopImageCapture() {
        // Disconnects from both the preview mixer's and the main mixer's camera slots before
        // stopping.
        imageCapture.getSrcPin().disconnect(
                mImgTexPreviewMixer.getSinkPin(mIdxCamera), false);
        imageCapture.getSrcPin().disconnect(mImgTexMixer.getSinkPin(mIdxCamera), false);
        imageCapture.stop();
    }

    /**
     * 需要手动释放所有资源
     *
     * @param -
     * @return 无
     */
    public void release() {
        // Pending main-thread notifications are dropped and the handler is cleared, so later size
        // changes post nothing.
        if (mMainHandler != null) {
            mMainHandler.removeCallbacksAndMessages(null);
            mMainHandler = null;
        }
        imageCapture.release();
        // managers
        watermarkCapture.release();
        mAudioPlayerCapture.release();
        mCameraCapture.release();
        mAudioCapture.release();
        // pusher
        rtmpPush.release();
        // GLRender should be released after the modules using it
        mGLRender.release();

        // The headset receiver is unregistered after the modules are released.
        unregisterHeadsetReceiver();

        // The noise-suppression manager is released here only when noise suppression is off.
        if (!mAudioAPMFilterManager.getNSState())
            mAudioAPMFilterManager.release();
    }

    /**
     * 获取屏幕截图
     *
     * @param callback 回调LISTENER
     * @return 无
     */
    public void requestScreenShot(GLRender.ScreenShotListener callback) {
        mImgTexMixer.requestScreenShot(callback);
    }

    private void releaseAudioCapture() {
        // Creates the counter lazily. Releasing at zero does nothing, and the capture stops when
        // the count returns to zero.
        if (audioCaptureRefCount == null) {
            audioCaptureRefCount = new AtomicInteger(0);
        }
        if (audioCaptureRefCount.get() == 0) {
            return;
        }
        if (audioCaptureRefCount.decrementAndGet() == 0) {
            mAudioCapture.stop();
        }
    }

    private void retainAudioCapture() {
        // Counts only while the capture's source pin is connected, and the first reference starts
        // the capture.
        if (mAudioCapture.getSrcPin().isConnected()) {
            if (audioCaptureRefCount == null) {
                audioCaptureRefCount = new AtomicInteger(0);
            }
            if (audioCaptureRefCount.getAndIncrement() == 0) {
                mAudioCapture.start();
            }
        }
    }

    private void unregisterHeadsetReceiver() {
        if (headsetReceiver != null) {
            mContext.unregisterReceiver(headsetReceiver);
        }
    }

    /**
     * 耳机变化的监听
     */
    private class HeadsetReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Both Bluetooth headset connection changes and audio state changes set
            // bluetoothA2dpOn; any other state leaves it as it is.
            if (action.equals(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)) {
                int state = intent.getIntExtra(BluetoothHeadset.EXTRA_STATE, 0);
                Log.d(LOG_TAG, "bluetooth state:" + state);
                if (state == BluetoothProfile.STATE_CONNECTED) {
                    Log.d(LOG_TAG, "bluetooth Headset is plugged");
                    bluetoothA2dpOn = true;
                } else if (state == BluetoothProfile.STATE_DISCONNECTED) {
                    Log.d(LOG_TAG, "bluetooth Headset is unplugged");
                    bluetoothA2dpOn = false;
                }
            } else if (action.equals(BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED)) {
                int state = intent.getIntExtra(BluetoothHeadset.EXTRA_STATE,
                        BluetoothHeadset.STATE_AUDIO_DISCONNECTED);
                if (state == BluetoothHeadset.STATE_AUDIO_CONNECTED) {
                    Log.d(LOG_TAG, "bluetooth Headset is plugged");
                    bluetoothA2dpOn = true;
                } else if (state == BluetoothHeadset.STATE_AUDIO_DISCONNECTED) {
                    Log.d(LOG_TAG, "bluetooth Headset is unplugged");
                    bluetoothA2dpOn = false;
                }
            } else if (action.equals(Intent.ACTION_HEADSET_PLUG)) {
                // Wired headset: state 0 clears the flag, 1 sets it, and any other value is only
                // logged.
                int state = intent.getIntExtra("state", -1);
                switch (state) {
                    case 0:
                        Log.d(LOG_TAG, "Headset is unplugged");
                        wiredHeadsetPlugged = false;
                        break;
                    case 1:
                        Log.d(LOG_TAG, "Headset is plugged");
                        wiredHeadsetPlugged = true;
                        break;
                    default:
                        Log.d(LOG_TAG, "I have no idea what the headset state is");
                        break;
                }
            } else if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE,
                        BluetoothAdapter.STATE_OFF);
                if (state == BluetoothHeadset.STATE_AUDIO_DISCONNECTED) {
                    Log.d(LOG_TAG, "bluetooth Headset is unplugged");
                    bluetoothA2dpOn = false;
                }
            }
            // If monitoring was requested, it is re-evaluated after each change. It starts when
            // headphones appear, and it stops when none remain and no latency test is running.
            if (audioPreviewEnabled) {
                updateAudioPreview(wiredHeadsetPlugged || bluetoothA2dpOn
                        || mAudioCapture.getEnableLatencyTest());
            }
        }
    }

    /**
     * 设置降噪级别
     *
     * @param level 降噪级别0-3
     */
    public void setAudioNSLevel(int level) {
        // The level is checked against 0..3 before it reaches the noise-suppression manager.
        if (level < 0 || level > 3) {
            throw new IllegalArgumentException("the NS level must be between 0 and 3");
        }
        mAudioAPMFilterManager.setAudioNSLevel(level);
    }

    public void setEnableAudioNS(boolean isNsState) {
        // Rewires the microphone path. When on, the path is capture, then APM, then the filter
        // manager; when off, capture connects to the filter manager directly. An unchanged state
        // returns early.
        if (mAudioAPMFilterManager.getNSState() == isNsState) {
            return;
        }
        if (isNsState) {
            mAudioCapture.getSrcPin().disconnect(mAudioFilterManager.getSinkPin(), false);
            mAudioCapture.getSrcPin().connect(mAudioAPMFilterManager.getSinkPin());
            mAudioAPMFilterManager.getSrcPin().connect(mAudioFilterManager.getSinkPin());
        } else {
            mAudioCapture.getSrcPin().disconnect(mAudioAPMFilterManager.getSinkPin(), false);
            mAudioAPMFilterManager.getSrcPin().disconnect(mAudioFilterManager.getSinkPin(), false);
            mAudioCapture.getSrcPin().connect(mAudioFilterManager.getSinkPin());
        }
        mAudioAPMFilterManager.setEnableAudioNS(isNsState);
    }

    public void setAutoAdjustVideoBitrate(boolean is) {
        autoAdjustVideoBitrate = is;
    }

    public void setIFrameInterval(float interval) {
        // Stored for the next applyPushSettings, and a log event records it.
        mIFrameInterval = interval;
        LogData data = new LogData();
        data.setTrack("live_sdk_iframe_interval");
        Map<String, Object> xdata = new HashMap<>();
        xdata.put("iframe_interval", interval);
        data.setXdata(xdata);
        if (JDCLogUtil.INSTANCE.getCallback() != null)
            JDCLogUtil.INSTANCE.getCallback().onLog(data);
    }

    public void sendUserCustomMessage(String SeiString) {
        // Passes the string to the push manager as SEI, and does nothing if the manager is null.
        if (pushManager != null)
            pushManager.setSEI(SeiString);
    }

    private boolean isValidEncodeMethod(int encodeMethod) {
        // Accepts methods 1, 2 and 3.
        return (encodeMethod == 3
                || encodeMethod == 1
                || encodeMethod == 2);
    }

    public String getVersion() {
        return "1.0";
    }

}
