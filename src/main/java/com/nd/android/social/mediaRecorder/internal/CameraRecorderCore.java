/*
 * Drives the legacy Android Camera API and MediaRecorder to preview and record video clips, and
 * tracks progress in a record status drawn from the RECORD_STATE constants. setRecorderOption and
 * setMediaRecordListener must be called first, because the profile, preview and recording code all
 * read those fields. startCameraPreview opens the camera through the Callback, and
 * startRecordMedia runs a background task that prepares and starts the recorder, retrying with
 * other frame sizes when prepare or start fails. A one-second timer counts the duration until
 * stopRecordMedia, which checks it against the minimum. The camera, recorder, cached profile and
 * chosen size are shared fields that are created lazily and cleared on release or failure, so the
 * next call rebuilds them.
 */
package com.nd.android.social.mediaRecorder.internal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.Camera;
import android.hardware.Camera.Size;
import android.media.AudioManager;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import com.nd.android.social.mediaRecorder.R;
import com.nd.android.social.mediaRecorder.bean.VideoInfo;
import com.nd.android.social.mediaRecorder.util.CameraHelper;
import com.nd.android.social.mediaRecorder.util.CommonUitls;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

@SuppressLint("InlinedApi")
public class CameraRecorderCore extends RecorderCommandConst {

    /**
     * Video bit rate in bits per second, used when neither exact mode nor Weibo mode supplies one.
     */
    private final int BIT_RATE = 786432;
    private Context mContext;
    private Callback mCallback;
    private CamcorderProfile mCamcorderProfile;
    private Camera mCamera;
    /**
     * Frame sizes whose prepare or start failed; they are dropped from the supported preview sizes
     * on the next size pick, so each retry tries a different size. Removal works because
     * Camera.Size equality compares width and height.
     */
    private List<Size> mExceptionSize = new ArrayList<>();
    private MediaPrepareTask mMediaPrepareTask;
    /**
     * Cached result of CameraHelper.getOptimalPreviewSize; set back to null whenever a camera is
     * opened or a size fails, which forces a fresh pick.
     */
    private Size mOptimalSize;
    private ScheduledExecutorService mSchedule;
    private int mCameraType = Camera.CameraInfo.CAMERA_FACING_BACK;
    private boolean mFlashModeEnable = false;
    private String mFlashMode = Camera.Parameters.FLASH_MODE_OFF;
    /**
     * volatile because the timer thread increments it while other threads read it in
     * getRecordDuration, isTooShort and onSaveInstanceState.
     */
    private volatile int mRecordDuration;
    private int mRecordStatus = RECORD_STATE_PREPARE;
    private MediaRecorder mMediaRecorder;
    private MediaRecordListener mMediaRecordListener;
    private RecorderOption mRecorderOption;
    private String mVideoFilePath;
    /**
     * Period in seconds, also used as the initial delay, so the first update reports 1 about one
     * second after recording starts.
     */
    private static final int UPDATE_PERIOD = 1;
    private static final String TAG = "CameraRecorderCore";

    /**
     * 准备成功
     */
    private static final int RESULT_OK = 0;
    /**
     * 摄像头打开失败
     */
    private static final int RESULT_ERROR_CAMERA_NULL = -10;
    /**
     * CamcorderProfile 获取失败
     */
    private static final int RESULT_ERROR_CAMERA_PROFILE_NULL = -11;
    /**
     * camera parameter err
     */
    private static final int RESULT_ERROR_CAMERA_PARAM = -12;

    /**
     * MediaRecorder prepare() 出现异常
     */
    private static final int RESULT_ERROR_PREPARE = -13;
    /**
     * MediaRecorder start() 出现异常
     */
    private static final int RESULT_ERROR_START = -14;

    /**
     * Both fields are assigned first, then a null for either argument raises
     * IllegalArgumentException.
     */
    public CameraRecorderCore(Context context, Callback cb) {
        mContext = context;
        mCallback = cb;
        if (context == null || cb == null) {
            throw new IllegalArgumentException("Context 和 Callback 参数不能为空");
        }
    }

    @Override
    public boolean isFontCamera() {
        return mCameraType == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    @Override
    public void setFlashModeEnable(boolean enable) {
    }

    /**
     * Opens the camera on demand and lets the Callback attach it to its display. For the back
     * camera it then applies focus and flash, and it sets the profile's frame size as the preview
     * size. Returns false with the status unchanged if the callback declines or any step throws. A
     * null profile also ends in the catch, as a NullPointerException, and returns false.
     */
    @Override
    public boolean startCameraPreview() {
        Camera camera = getCamera();
        if (!mCallback.onStartCameraPreview(mRecorderOption, getCamera(), isFontCamera())) {
            Logger.e(TAG, "startCameraPreview onStartCameraPreview false");
            return false;
        }
        try {
            Camera.Parameters parameters = mCamera.getParameters();
            setBackCameraParam(parameters);// 只对后置摄像头进行设置
            CamcorderProfile camcorderProfile = getCamcorderProfile();
            parameters.setPreviewSize(camcorderProfile.videoFrameWidth, camcorderProfile.videoFrameHeight);
            mCamera.setParameters(parameters);
        } catch (Exception e) {
            Logger.e(TAG, "startCameraPreview Camera.setParameters error");
            return false;
        }

        // Preview starts only after the parameters were applied, and the PREVIEWING status tells
        // releaseCamera to stop the preview later.
        camera.startPreview();
        mRecordStatus = RECORD_STATE_PREVIEWING;
        return true;
    }

    /**
     * On API R and above the toast only warns when another app is recording audio; recording still
     * proceeds. A second call while the prepare task is RUNNING is ignored, and otherwise a new
     * task runs on the thread pool, so opening the camera and preparing happen off the caller's
     * thread.
     */
    @Override
    public void startRecordMedia() {
        // 麦克风被其他应用占用时提示用户
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && shareMicrophone()) {
            Toast.makeText(mContext, R.string.recorder_share_microphone, Toast.LENGTH_SHORT).show();
        }
        if (mMediaPrepareTask != null && mMediaPrepareTask.getStatus() == AsyncTask.Status.RUNNING) {
            return;
        }

        mMediaPrepareTask = new MediaPrepareTask();
        mMediaPrepareTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * True when AudioManager reports at least one active recording configuration; below API N it
     * always returns false.
     */
    public boolean shareMicrophone() {
        AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return !audioManager.getActiveRecordingConfigurations().isEmpty();
        }
        return false;
    }


    /**
     * Prepares and starts the recorder in the background, then reports the outcome to the listener
     * on the main thread.
     */
    private class MediaPrepareTask extends AsyncTask<Void, Void, Boolean> {
        private static final int REPEAT_COUNT = 3;//重试几次

        @Override
        protected Boolean doInBackground(Void... params) {
            boolean result = false;
            // Up to three attempts. For example, if attempt 1 fails in prepare(), its size is
            // added to mExceptionSize, the size and profile are cleared and the camera is
            // released; attempt 2 then reopens the camera through getCamera and picks the next
            // best size. The codes for a null camera, a null profile or a parameter error break
            // out at once without a retry.
            for (int i = 0; i < REPEAT_COUNT; i++) {
                int prepareResult = prepareVideoRecorder();
                if (prepareResult == RESULT_OK) {
                    try {
                        mMediaRecorder.start();
                        result = true;
                        break;
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                        Logger.e(TAG, "MediaRecorder.start() IllegalStateException:" + e.getMessage());
                        prepareResult = RESULT_ERROR_START;
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger.e(TAG, "MediaRecorder.start() Exception :" + e.getMessage());
                        prepareResult = RESULT_ERROR_START;
                    }
                }

                if (prepareResult == RESULT_ERROR_PREPARE || prepareResult == RESULT_ERROR_START) {
                    // 记录当前不适配的尺寸
                    mExceptionSize.add(mOptimalSize);
                    // 重新查找合适的尺寸
                    mOptimalSize = null;
                    mCamcorderProfile = null;
                    // The camera is stopped and relocked before release because
                    // prepareVideoRecorder unlocked it for MediaRecorder.
                    if (mCamera != null) {
                        mCamera.stopPreview();
                        mCamera.lock();
                    }
                    releaseCamera();
                } else {
                    break;
                }
            }
            // After all attempts fail, the recorder is released so the next start builds a new
            // one.
            if (!result) {
                releaseMediaRecorder();
            }
            return result;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if (!result) {
                mMediaRecordListener.onError(mVideoFilePath, "prepareVideoRecorder error", null);
                Toast.makeText(mContext, R.string.recorder_other_app_used_camera, Toast.LENGTH_LONG).show();
            } else {
                mRecordStatus = RECORD_STATE_RECORDING;
                startTimer();
                mMediaRecordListener.onStart(mVideoFilePath);
            }
        }

    }

    /**
     * When the max duration set in prepareVideoRecorder is reached, recording ends as a normal
     * stop, not a cancel.
     */
    private MediaRecorder.OnInfoListener mOnInfoListener = new MediaRecorder.OnInfoListener() {
        @Override
        public void onInfo(MediaRecorder mr, int what, int extra) {
            switch (what) {
                case MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED: // 停止录制
                    stopRecordMedia(false);
                    break;
                default:
                    break;
            }
        }

    };
    /**
     * Status goes back to PREPARE before anything is released, so releaseCamera skips stopPreview;
     * the listener then receives what and extra.
     */
    private MediaRecorder.OnErrorListener mOnErrorListener = new MediaRecorder.OnErrorListener() {
        @Override
        public void onError(MediaRecorder mr, int what, int extra) {
            mRecordStatus = RECORD_STATE_PREPARE;
            stopTimer();
            releaseMediaRecorder();
            if (mCamera != null) {
                mCamera.lock();
            }
            releaseCamera();
            mMediaRecordListener.onError(mVideoFilePath, "OnErrorListener Called, what=" + what, Integer.toString(extra));
        }
    };

    // 准备MediaRecorder
    private int prepareVideoRecorder() {
        // A recorder left from an earlier attempt is reset and reused rather than rebuilt. The
        // order follows the MediaRecorder state machine: the camera is unlocked before setCamera,
        // the sources are set before setProfile, and the output file before prepare. Any exception
        // during configuration becomes RESULT_ERROR_CAMERA_PARAM, which the task does not retry.
        try {
            if (mMediaRecorder == null) {
                mMediaRecorder = new MediaRecorder();
            } else {
                mMediaRecorder.reset();
            }
            mMediaRecorder.setOnInfoListener(mOnInfoListener);
            mMediaRecorder.setOnErrorListener(mOnErrorListener);
            Camera camera = getCamera();
            if (camera == null) {
                return RESULT_ERROR_CAMERA_NULL;
            }
            CamcorderProfile camcorderProfile = getCamcorderProfile();

            if (camcorderProfile == null) {
                return RESULT_ERROR_CAMERA_PROFILE_NULL;
            }
            Camera.Parameters parameters = camera.getParameters();
            parameters.setPreviewSize(camcorderProfile.videoFrameWidth, camcorderProfile.videoFrameHeight);
            setBackCameraParam(parameters);
            // 启用视频稳定
            parameters.setVideoStabilization(true);
            camera.setParameters(parameters);
            camera.cancelAutoFocus();
            // unlock hands the camera to MediaRecorder; releaseMediaRecorder and the failure paths
            // lock it again.
            camera.unlock();
            mMediaRecorder.setCamera(camera);

            mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mMediaRecorder.setProfile(camcorderProfile);
            // The option gives seconds and MediaRecorder takes milliseconds, so 15 becomes 15000;
            // reaching it fires MEDIA_RECORDER_INFO_MAX_DURATION_REACHED.
            mMediaRecorder.setMaxDuration(mRecorderOption.getMaxVideoDuration() * 1000);
            // Kept in a field because listener callbacks and getVideoFilePath report this path.
            mVideoFilePath = mRecorderOption.getVideoOutputPath(mContext);
            mMediaRecorder.setOutputFile(mVideoFilePath);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(TAG, "Camera.setParameters error");
            return RESULT_ERROR_CAMERA_PARAM;
        }

        // The hint is 90 degrees for the back camera and 270 for the front, and players use it to
        // rotate the stored frames.
        int orientationHint = mCameraType == Camera.CameraInfo.CAMERA_FACING_BACK ? 90 : 270;
        mMediaRecorder.setOrientationHint(orientationHint);

        try {
            // The Callback attaches the preview surface before prepare(). Only an IOException from
            // prepare maps to RESULT_ERROR_PREPARE, which is the code that triggers a retry with
            // another size.
            mCallback.onSetPreviewDisplay(mMediaRecorder);
            mMediaRecorder.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            Logger.e(TAG, "prepare error" + e.getMessage());
            return RESULT_ERROR_PREPARE;
        }
        return RESULT_OK;
    }

    /**
     * Cancels any earlier timer, resets the count and starts a new single-thread schedule.
     * onRecordingUpdate is therefore called on that background thread, not on the main thread.
     */
    private void startTimer() {
        stopTimer();
        mRecordDuration = 0;
        mSchedule = Executors.newSingleThreadScheduledExecutor();
        mSchedule.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                mRecordDuration++;
                mMediaRecordListener.onRecordingUpdate(mVideoFilePath, mRecordDuration);
            }
        }, UPDATE_PERIOD, UPDATE_PERIOD, TimeUnit.SECONDS);
    }

    /**
     * After shutdown no further ticks start, and the null lets startTimer create a fresh executor.
     */
    private void stopTimer() {
        if (mSchedule != null && !mSchedule.isShutdown()) {
            mSchedule.shutdown();
            mSchedule = null;
        }
    }

    /**
     * The error listener is removed first, so a failing stop() does not also run the error path.
     * stop() is called only while recording; a failure is reported as an error unless too short.
     */
    @Override
    public void stopRecordMedia(Boolean cancel) {
        stopTimer();
        boolean stopFailed = false;
        if (mMediaRecorder != null) {
            mMediaRecorder.setOnErrorListener(null);
            if (mRecordStatus == RECORD_STATE_RECORDING) {
                try {
                    mMediaRecorder.stop();
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.e(TAG, "stopRecordMedia mMediaRecorder.stop() error");
                    stopFailed = true;
                }
            }
        }
        // Compares whole ticks with the option's minimum. For example, with a minimum of 3 and 2
        // ticks the clip is too short, the status becomes PREPARE and onStop reports tooShort as
        // true.
        boolean tooShort = isTooShort();
        // The status becomes RECORDED only if recording was under way, stopped cleanly and the clip
        // is long enough; otherwise it returns to PREPARE.
        if (mRecordStatus != RECORD_STATE_RECORDING || tooShort || stopFailed) {
            mRecordStatus = RECORD_STATE_PREPARE;
        } else {
            mRecordStatus = RECORD_STATE_RECORDED;
        }
        releaseMediaRecorder();
        releaseCamera();
        // A failed stop on a clip long enough to count goes to onError instead of onStop, while a
        // failed stop on a too-short clip is still reported through onStop.
        if (stopFailed && !tooShort) {
            mMediaRecordListener.onError(mVideoFilePath, "stopRecordMedia error", null);
            return;
        }

        mMediaRecordListener.onStop(mVideoFilePath, tooShort, cancel);
        // A cancelled, too-short clip ends in RECORDED_INTERRUPT. This is set after onStop, so
        // during onStop the listener still sees PREPARE.
        if (cancel && tooShort) {
            mRecordStatus = RECORD_STATE_RECORDED_INTERRUPT;
        }
    }

    @Override
    public void setMediaRecordListener(MediaRecordListener listener) {
        mMediaRecordListener = listener;
    }

    @Override
    public void release() {
        stopTimer();
        releaseMediaRecorder();
        releaseCamera();
    }

    /**
     * stopPreview runs only when the status says a preview is running; with PREPARE the camera is
     * released directly.
     */
    private void releaseCamera() {
        if (mCamera != null) {
            if (mRecordStatus == RECORD_STATE_PREVIEWING || mRecordStatus == RECORD_STATE_RECORDING) {
                mCamera.stopPreview();
            }
            mCamera.release();
            mCamera = null;
        }
    }

    /**
     * reset precedes release, and the camera is relocked so this process regains it after
     * MediaRecorder held it unlocked.
     */
    private void releaseMediaRecorder() {
        if (mMediaRecorder != null) {
            mMediaRecorder.reset();
            mMediaRecorder.release();
            mMediaRecorder = null;
            if (mCamera != null) {
                mCamera.lock();
            }
        }
    }

    /**
     * Opens the camera of the current type on first use; returns null if opening failed.
     */
    private Camera getCamera() {
        if (mCamera == null) {
            openCamera(mCameraType);
        }
        return mCamera;
    }

    /**
     * Picks the first camera whose facing matches, and falls back to id 0 when none does, reading
     * that camera's info after opening. Any open camera is released first, and in that case the
     * status resets to PREPARE. On an exception it logs the error and returns false with mCamera
     * null. On success it clears mOptimalSize, because supported sizes differ per camera.
     */
    private boolean openCamera(int cameraType) {
        int numberOfCameras = Camera.getNumberOfCameras();
        Camera.CameraInfo cameraInfo = null;
        int cameraId = 0;
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(i, info);
            if (info.facing == cameraType) {
                cameraInfo = info;
                cameraId = i;
                break;
            }
        }
        boolean result = false;

        try {
            boolean releaseCamera = mCamera != null;
            releaseCamera();
            if (releaseCamera) {
                mRecordStatus = RECORD_STATE_PREPARE;
            }

            mCamera = Camera.open(cameraId);// 注：这是比较耗时的操作
            if (cameraInfo == null) {
                cameraInfo = new Camera.CameraInfo();
                Camera.getCameraInfo(cameraId, cameraInfo);
            }
            // Display orientation is computed against the activity unwrapped from the context.
            CameraHelper.setCameraDisplayOrientation(StyleUtils.contextThemeWrapperToActivity(mContext), cameraInfo, mCamera);
            mOptimalSize = null;
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    public void setRecorderOption(RecorderOption option) {
        mRecorderOption = option;
    }

    @Override
    public boolean switchCamera() {
        int cameraType = mCameraType == Camera.CameraInfo.CAMERA_FACING_BACK ?
                Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        if (openCamera(cameraType)) {
            mCamcorderProfile = null;
            mCameraType = cameraType;
            if (cameraType == Camera.CameraInfo.CAMERA_FACING_BACK) {
                // 切换到后置摄像头时关闭闪光灯
                mFlashMode = Camera.Parameters.FLASH_MODE_OFF;
            }
        } else {
            return false;
        }
        return startCameraPreview();
    }

    @Override
    public int getRecordStatus() {
        return mRecordStatus;
    }

    @Override
    public boolean isRecording() {
        return mRecordStatus == RECORD_STATE_RECORDING;
    }

    @Override
    public boolean isRecorded() {
        return mRecordStatus == RECORD_STATE_RECORDED;
    }

    /**
     * 单位：秒
     */
    @Override
    public int getRecordDuration() {
        return mRecordDuration;
    }

    @Override
    public String getVideoFilePath() {
        return mVideoFilePath;
    }

    /**
     * Builds the profile once and caches it. Without Weibo it tries QUALITY_480P, then
     * QUALITY_HIGH if the option's width is at least 720 or QUALITY_LOW otherwise, and the first
     * non-null profile wins; with Weibo it asks CommonUitls. A null result is returned without
     * caching, so the next call tries again.
     */
    private CamcorderProfile getCamcorderProfile() {
        if (mCamcorderProfile == null) {
            CamcorderProfile defaultProfile = null;
            if (!mRecorderOption.isUseWeibo()) {
                int[] qualities = new int[]{CamcorderProfile.QUALITY_480P, mRecorderOption.getVideoWidth() >= 720 ? CamcorderProfile.QUALITY_HIGH : CamcorderProfile.QUALITY_LOW};
                for (int i = 0, len = qualities.length; i < len; i++) {
                    try {
                        defaultProfile = CamcorderProfile.get(qualities[i]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (defaultProfile != null) {
                        break;
                    }
                }
            } else {
                try {
                    defaultProfile = CommonUitls.getBestCamcorderProfile(mRecorderOption);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (defaultProfile == null) {
                return null;
            }
            mCamcorderProfile = defaultProfile;

            // In exact mode the frame size comes straight from the option and the bit rate is
            // clamped to 192000–720000, so 1000000 becomes 720000 and 100000 becomes 192000.
            if (mRecorderOption.isExactly()) {
                mCamcorderProfile.videoFrameWidth = mRecorderOption.getVideoWidth();
                mCamcorderProfile.videoFrameHeight = mRecorderOption.getVideoHeight();
                int videoBitRate = mRecorderOption.getVideoBitRate();
                if (videoBitRate > 720000) {
                    mCamcorderProfile.videoBitRate = 720000;
                } else if (videoBitRate < 768000 / 4) {
                    mCamcorderProfile.videoBitRate = 768000 / 4;
                } else {
                    mCamcorderProfile.videoBitRate = videoBitRate;
                }
            } else {
                // Otherwise the size is the best supported preview size left after removing failed
                // ones. This may open the camera as a side effect.
                Camera camera = getCamera();
                if (camera == null) {
                    return null;
                }
                if (mOptimalSize == null) {
                    List<Size> previewSizes = camera.getParameters().getSupportedPreviewSizes();
                    if (!mExceptionSize.isEmpty()) {
                        for (Size size : mExceptionSize) {
                            if (previewSizes.contains(size)) {
                                previewSizes.remove(size);
                            }
                        }
                    }
                    mOptimalSize = CameraHelper.getOptimalPreviewSize(
                            previewSizes,
                            mRecorderOption.getVideoWidth(), mRecorderOption.getVideoHeight()
                    );
                }
                // If no size qualifies, the profile keeps its own frame size.
                if (mOptimalSize != null) {
                    mCamcorderProfile.videoFrameWidth = mOptimalSize.width;
                    mCamcorderProfile.videoFrameHeight = mOptimalSize.height;
                }
            }
            // 使用MPEG_4封装
            mCamcorderProfile.fileFormat = MediaRecorder.OutputFormat.MPEG_4;
            // The bit rate is set last; in exact mode without Weibo the clamped rate above is kept.
            if (mRecorderOption.isUseWeibo()) {
                mCamcorderProfile.videoBitRate = CommonUitls.getBestBitRate(mRecorderOption);
            } else if (!mRecorderOption.isExactly()) {
                mCamcorderProfile.videoBitRate = BIT_RATE;
            }
        }

        return mCamcorderProfile;
    }

    /**
     * Returns the profile's {width, height}, or null when no option is set or no profile can be
     * built.
     */
    public int[] getOptimalPreviewSize() {
        if (mRecorderOption != null) {
            CamcorderProfile profile = getCamcorderProfile();
            if (profile != null) {
                return new int[]{profile.videoFrameWidth, profile.videoFrameHeight};
            }
        }
        return null;
    }

    /**
     * For the back camera it enables continuous video focus when supported and then applies the
     * stored flash mode; the front camera is left untouched.
     */
    private void setBackCameraParam(Camera.Parameters parameters) {
        if (!isFontCamera()) {
            // 连续聚焦
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (focusModes != null) {
                if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                }
            }
            setFlashMode(parameters, mFlashMode);
        }
    }

    @Override
    public String getFlashMode() {
        return mFlashMode;
    }

    @Override
    public void setFlashMode(String flashMode) {
        mFlashMode = flashMode;
        if (mCamera != null) {
            Camera.Parameters parameters;
            try {
                parameters = mCamera.getParameters();
                setFlashMode(parameters, mFlashMode);
                try {
                    mCamera.setParameters(parameters);
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.e(TAG, e.getMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.e(TAG, e.getMessage());
            }
        }
    }

    private void setFlashMode(Camera.Parameters parameters, String flash) {
        // Applied only when mFlashModeEnable is true and the camera is not front-facing.
        if (parameters != null && mFlashModeEnable && !isFontCamera()) {
            parameters.setFlashMode(flash);
        }
    }

    private boolean isTooShort() {
        // mRecordDuration counts whole seconds from the timer, so 2.9 seconds of recording counts
        // as 2.
        return mRecordDuration < mRecorderOption.getMinVideoDuration();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mCameraType = savedInstanceState.getInt("CameraType");
            mFlashMode = savedInstanceState.getString("FlashMode");
            mRecordStatus = savedInstanceState.getInt("RecordStatus");
            mVideoFilePath = savedInstanceState.getString("VideoFilePath");
            mRecordDuration = savedInstanceState.getInt("RecordDuration");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (outState != null) {
            outState.putInt("CameraType", mCameraType);
            outState.putString("FlashMode", mFlashMode);
            outState.putInt("RecordStatus", mRecordStatus);
            outState.putString("VideoFilePath", mVideoFilePath);
            outState.putInt("RecordDuration", mRecordDuration);
        }
    }

    @Override
    public void setVideoInfo(VideoInfo videoInfo) {
        if (videoInfo == null) {
            return;
        }

        mRecordStatus = RECORD_STATE_RECORDED;
        mVideoFilePath = videoInfo.getVideoFilePath();
        mRecordDuration = videoInfo.getVideoDuration() / 1000;

        mRecorderOption.setVideoOutputPath(mVideoFilePath);
    }

    public interface Callback {

        /**
         * Returning false stops startCameraPreview before any camera parameters are set.
         */
        boolean onStartCameraPreview(RecorderOption option, Camera camera, boolean isFontCamera);


        /**
         * 在 prepare() 之前为 MediaRecorder 设置预览显示
         *
         * @param mediaRecorder
         */
        void onSetPreviewDisplay(MediaRecorder mediaRecorder);

        RecorderTextureView onStartCameraPreviewV23();

    }

}
