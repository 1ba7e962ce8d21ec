/*
 * Records video through a Camera2 device into a MediaRecorder while showing a live preview on the
 * RecorderTextureView that the Callback supplies. startCameraPreview and switchCamera go through
 * openCameraOverAPI21, which releases any earlier camera, starts a background handler thread,
 * picks a camera id and preview size, and asks for the device; the state callback then builds a
 * preview-only capture session. startRecordMedia swaps that session for one feeding both the
 * preview surface and the recorder's input surface, starts the recorder on the UI thread and
 * starts a one-second duration timer. stopRecordMedia stops, sets the status code and releases
 * everything. Every outcome goes to the MediaRecordListener, which is called without null checks
 * and so must be set before any of this runs.
 */
package com.nd.android.social.mediaRecorder.internal;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.AudioManager;
import android.media.AudioRecordingConfiguration;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.util.Size;
import android.util.SparseIntArray;
import android.view.Surface;
import android.widget.Toast;

import com.nd.android.social.mediaRecorder.R;
import com.nd.android.social.mediaRecorder.bean.VideoInfo;
import com.nd.android.social.mediaRecorder.util.CameraHelper;
import com.nd.android.social.mediaRecorder.util.CommonUitls;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * 基于Camera2的录像核心控制类
 */
public class Camera2RecorderCore extends RecorderCommandConst
{
    private static final String TAG = "Camera2RecrderCore";
    private MediaRecorder mMediaRecorder;
    private Callback mCallback;
    private Context mContext;
    /**
     * Holds a legacy CameraInfo facing constant; it only selects index 0 or 1 of the Camera2 id
     * list and decides whether flash keys are written.
     */
    private int mCameraType = CameraInfo.CAMERA_FACING_BACK;
    private RecorderOption mRecorderOption; // 录像选项
    /**
     * When false, setFlashModeOver21 writes no control, exposure or flash keys at all.
     */
    private boolean mFlashModeEnable = false; // 是否支持闪光灯设置
    /**
     * Holds one of the legacy Camera.Parameters flash strings; setFlashModeOver21 maps OFF, TORCH
     * and AUTO to Camera2 keys, and any other string leaves the request unchanged.
     */
    private String mFlashMode = Camera.Parameters.FLASH_MODE_OFF; // 闪光灯状态，各状态常量等同于Android xx官方文档定义
    private String mVideoFilePath; // 保存录像源文件的完整路径名
    /**
     * Cached by getCamcorderProfile; switchCamera clears it so the next recording recomputes frame
     * sizes for the newly chosen camera.
     */
    private CamcorderProfile mCamcorderProfile;
    /**
     * Incremented only by the timer thread and read from other threads, hence volatile; it counts
     * whole seconds, not milliseconds.
     */
    private volatile int mRecordDuration; // 当前录制的时长
    private MediaRecordListener mMediaRecordListener;
    /**
     * Values used here: 0 reset or idle, 1 preview session configured, 2 recorder started, 3
     * finished and long enough, 4 a user stop that was too short. isRecording tests 2 and
     * isRecorded tests 3.
     */
    private int mRecordStatus = 0; // 当前录像所处的状态
    /**
     * One permit guards opening and closing the device. openCameraOverAPI21 takes it and the state
     * callback gives it back (openCameraOverAPI21 itself when it fails before the open request), so
     * releaseCamera blocks until a pending open has reported opened, disconnected or error.
     */
    private Semaphore mCameraOpenCloseLock = new Semaphore(1);
    /**
     * Maps display rotation to the MediaRecorder orientation hint in degrees when the sensor is
     * mounted at 90; for example ROTATION_0 gives 90 and ROTATION_90 gives 0.
     */
    private static final SparseIntArray DEFAULT_ORIENTATIONS = new SparseIntArray();
    /**
     * Same mapping for a sensor mounted at 270; for example ROTATION_0 gives 270 and ROTATION_90
     * gives 180.
     */
    private static final SparseIntArray INVERSE_ORIENTATIONS = new SparseIntArray();
    /**
     * Read from the chosen camera in openCameraOverAPI21; setUpMediaRecorder switches on it, which
     * unboxes it, so a camera must have been opened first.
     */
    private Integer mSensorOrientation;
    /**
     * A new executor is created for every recording and shut down by stopTimer.
     */
    private ScheduledExecutorService mSchedule; // 时间更新线程池
    private static final int UPDATE_PERIOD = 1;// 定时器时间间隔--秒

    static
    {
        // Keys are the Surface.ROTATION_* values that Display.getRotation returns, so lookups in
        // setUpMediaRecorder hit these entries directly.
        DEFAULT_ORIENTATIONS.append(Surface.ROTATION_0, 90);
        DEFAULT_ORIENTATIONS.append(Surface.ROTATION_90, 0);
        DEFAULT_ORIENTATIONS.append(Surface.ROTATION_180, 270);
        DEFAULT_ORIENTATIONS.append(Surface.ROTATION_270, 180);

        INVERSE_ORIENTATIONS.append(Surface.ROTATION_0, 270);
        INVERSE_ORIENTATIONS.append(Surface.ROTATION_90, 180);
        INVERSE_ORIENTATIONS.append(Surface.ROTATION_180, 90);
        INVERSE_ORIENTATIONS.append(Surface.ROTATION_270, 0);
    }

    /**
     * The only two sensor mounts that get an orientation hint; any other mount leaves the
     * recorder's hint unset.
     */
    private static final int SENSOR_ORIENTATION_DEFAULT_DEGREES = 90;
    private static final int SENSOR_ORIENTATION_INVERSE_DEGREES = 270;

    /**
     * The callback is used immediately by initParam, so it must already be able to return the
     * texture view when this object is constructed.
     */
    public Camera2RecorderCore(Context context, Callback callback)
    {
        mContext = context;
        mCallback = callback;
        if (mContext == null || mCallback == null) {
            throw new IllegalArgumentException("Context 和 Callback 参数不能为空");
        }
        initParam();
    }

    /**
     * Fetched in initParam; getCameramanager fetches it again if it is ever null.
     */
    private CameraManager mCameraManager;
    private CameraCharacteristics mCameraCharacteristics;
    /**
     * A fresh thread is started per open and quit in releaseCamera; its handler runs the device
     * state callback, session callbacks and repeating requests.
     */
    private HandlerThread mBackgroundThread;
    private Handler mBackgroundHandler;
    private RecorderTextureView mTextureView;
    private CameraDevice.StateCallback mStateCallback;
    private CameraDevice mCameraDevice;
    /**
     * The one active session, either preview-only or preview plus recorder; it is closed before a
     * replacement is built.
     */
    private CameraCaptureSession mPreviewSession;
    /**
     * Builder of the current session's repeating request; setFlashMode edits it and resubmits it.
     */
    private CaptureRequest.Builder mPreviewBuilder;
    private Surface mRecorderSurface;
    /**
     * All sizes the chosen camera can output to a MediaRecorder; CameraHelper picks the preview
     * size from this list.
     */
    private List<Size> mVideoSize;
    /**
     * Used for the texture buffer, the view's aspect ratio and, unless the option is exact, the
     * recorded frame size.
     */
    private Size mPreviewSize;

    /**
     * 参数初始化
     */
    private void initParam()
    {
        mCameraManager = (CameraManager)mContext.getSystemService(Context.CAMERA_SERVICE);
        // The texture view is fetched once, so every session this object creates draws to the same
        // view.
        mTextureView = mCallback.onStartCameraPreviewV23();
        mStateCallback = new CameraDevice.StateCallback()
        {
            @Override
            public void onOpened(CameraDevice camera)
            {
                mCameraDevice = camera;
                // The preview request is issued before the permit is returned, so a releaseCamera
                // waiting on the permit cannot close the device while the session is being
                // created.
                startPreviewOver21();
                mCameraOpenCloseLock.release();
            }

            @Override
            public void onDisconnected(CameraDevice camera)
            {
                Log.d("recorder_debug", "onDisconnected ");
                mCameraOpenCloseLock.release();
                // The device is closed and the field cleared, so a later startRecordMedia reports
                // an error instead of using a dead device.
                camera.close();
                mCameraDevice = null;
            }

            @Override
            public void onError(CameraDevice camera, int error)
            {
                mCameraOpenCloseLock.release();
                camera.close();
                mCameraDevice = null;
            }
        };
    }

    /**
     * Replaces any current session with a preview-only one on the texture surface; it returns
     * silently when there is no device or the texture is not ready yet, leaving the status
     * unchanged.
     */
    private void startPreviewOver21()
    {
        if (null == mCameraDevice) {
            return;
        }
        try {
            closePreviewSession();
            SurfaceTexture texture = mTextureView.getSurfaceTexture();
            if (texture == null)
                return;
            // Sizing the buffer to the chosen preview size keeps the frames in the aspect ratio
            // that openCameraOverAPI21 set on the view.
            texture.setDefaultBufferSize(mPreviewSize.getWidth(), mPreviewSize.getHeight());
            mPreviewBuilder = mCameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);

            Surface surface = new Surface(texture);
            mPreviewBuilder.addTarget(surface);
            // 设置闪光灯模式，此时不立即更新预览
            setFlashModeOver21(mPreviewBuilder, false);
            mCameraDevice.createCaptureSession(Arrays.asList(surface), new CameraCaptureSession.StateCallback()
            {
                @Override
                public void onConfigured(CameraCaptureSession session)
                {
                    // Status 1 is set only after the session is configured, just before the
                    // repeating preview request starts.
                    mRecordStatus = 1;
                    mPreviewSession = session;
                    updatePreview();
                }

                @Override
                public void onConfigureFailed(CameraCaptureSession session)
                {
                    mMediaRecordListener.onError(mVideoFilePath, "startPreviewOver21 error", null);
                }
            }, mBackgroundHandler);
        }
        catch (CameraAccessException e) {
            mMediaRecordListener.onError(mVideoFilePath, e.getMessage(), null);
        }
    }

    /**
     * 可以用于开启摄像头预览
     * @return 是否成功打开摄像头
     */
    @Override
    public boolean startCameraPreview()
    {
        boolean result;
        int cameraType = mCameraType;
        result = openCameraOverAPI21(cameraType);
        return result;
    }

    /**
     * 开始录像
     */
    @Override
    public void startRecordMedia()
    {
        // The device is null when no open has completed, or after a disconnect or error.
        if (mCameraDevice == null) {
            mMediaRecordListener.onError(mVideoFilePath, "prepareVideoRecorder error", null);
            return;
        }
        // The active-microphone check only shows a toast; recording continues even when another
        // recording is active.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            //判断当前使用麦克风的app个数
            if (shareMicrophone()) {
                Toast.makeText(mContext, R.string.recorder_share_microphone, Toast.LENGTH_SHORT).show();
            }
        }

        try {
            // The preview-only session is closed first because the recording session needs a new
            // surface list that includes the recorder input.
            closePreviewSession();
            setUpMediaRecorder();
            // 设置相机预览宽高
            SurfaceTexture texture = mTextureView.getSurfaceTexture();
            // If the texture is not available this throws a NullPointerException, which the
            // generic catch below turns into an error report.
            texture.setDefaultBufferSize(mPreviewSize.getWidth(), mPreviewSize.getHeight());
            mPreviewBuilder = mCameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_RECORD);
            List<Surface> surfaces = new ArrayList<>();

            // Set up Surface for the camera preview
            Surface previewSurface = new Surface(texture);
            surfaces.add(previewSurface);
            mPreviewBuilder.addTarget(previewSurface);
            // Set up Surface for the MediaRecorder
            mRecorderSurface = mMediaRecorder.getSurface();
            surfaces.add(mRecorderSurface);
            mPreviewBuilder.addTarget(mRecorderSurface);
            // 设置闪光灯模式，此时不立即更新预览
            setFlashModeOver21(mPreviewBuilder, false);
            mCameraDevice.createCaptureSession(surfaces, new CameraCaptureSession.StateCallback()
            {
                @Override
                public void onConfigured(CameraCaptureSession session)
                {
                    mPreviewSession = session;
                    // The repeating request starts frames flowing into both surfaces before the
                    // recorder is started, so the first recorded frames are not lost waiting for
                    // the camera.
                    updatePreview();
                    Activity activity = CommonUitls.getActivity(mContext);
                    if (activity == null) {
                        Logger.e(TAG, "Get activity failed while crate capture session!!!");
                        mMediaRecordListener.onError(mVideoFilePath, "prepareVideoRecorder error", null);
                        return;
                    }
                    // The start is posted to the UI thread, and the recorder may have been
                    // released in between, which is why it is checked for null again.
                    activity.runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            if (mMediaRecorder != null) {
                                try {
                                    mMediaRecorder.start();
                                    //TODO 这里并没有确保录制真正开始了
                                    mRecordStatus = 2;
                                    // The timer restarts from zero only once start has returned
                                    // without throwing.
                                    startTimer();
                                    mMediaRecordListener.onStart(mVideoFilePath);
                                }
                                catch (IllegalStateException e) {
                                    Logger.e(TAG, "mMediaRecorder.start() error");
                                    mMediaRecordListener.onError(mVideoFilePath, "prepareVideoRecorder error", null);
                                }
                            }
                        }
                    });
                }

                @Override
                public void onConfigureFailed(CameraCaptureSession session)
                {
                    mMediaRecordListener.onError(mVideoFilePath, "prepareVideoRecorder error", null);
                }
            }, mBackgroundHandler);
        }
        catch (IllegalStateException e) {
            Logger.e(TAG, e.getMessage());
            mMediaRecordListener.onError(mVideoFilePath, "prepareVideoRecorder error", null);
        }
        catch (CameraAccessException e) {
            Logger.e(TAG, e.getMessage());
            mMediaRecordListener.onError(mVideoFilePath, "prepareVideoRecorder error", null);
        }
        catch (IOException e) {
            Logger.e(TAG, e.getMessage());
            mMediaRecordListener.onError(mVideoFilePath, "prepareVideoRecorder error", null);
        }
        catch (Exception e) {
            Logger.e(TAG, e.getMessage());
            mMediaRecordListener.onError(mVideoFilePath, "prepareVideoRecorder error", null);
        }
    }

    /**
     * Returns true when AudioManager lists any active recording configuration; below API 24 that
     * query is unavailable and the result is always false.
     */
    public boolean shareMicrophone() {
        //判断当前使用麦克风的app个数
        AudioManager am = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        boolean shareMicrophone = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            List<AudioRecordingConfiguration> recordingConfigurations = am.getActiveRecordingConfigurations();
            shareMicrophone = !recordingConfigurations.isEmpty();
        }
        return shareMicrophone;
    }

    /**
     * 停止录像: 其中一点就是如果录像时间太短需要进行处理
     * 
     * @param force 是否点击录像按钮触发
     */
    @Override
    public void stopRecordMedia(Boolean force)
    {
        Log.d("recorder_debug", "on stop called");
        stopTimer();
        boolean stopFailed = false;
        if (mMediaRecorder != null) {
            mMediaRecorder.setOnErrorListener(null);
            if (mRecordStatus == 2) {
                try {
                    mMediaRecorder.stop();
                }
                catch (Exception e) {
                    e.printStackTrace();
                    Logger.e(TAG, "stopRecordMedia mMediaRecorder.stop() error");
                    stopFailed = true;
                }
            }
        }
        // 检查录像时长，录像时长太短单独处理
        boolean isTooShort = isTooShort();
        if (mRecordStatus == 2 && !isTooShort && !stopFailed) {
            mRecordStatus = 3;
        }
        else {
            mRecordStatus = 0;
        }
        // 录像停止，就不在支持闪光灯了
        releaseMediaRecorder();
        releaseCamera();
        // A failed stop is reported as an error only for a long-enough recording; a short one with
        // a failed stop still goes to onStop flagged as too short.
        if (stopFailed && !isTooShort) {
            mMediaRecordListener.onError(mVideoFilePath, "stopRecordMedia error", null);
            return;
        }
        mMediaRecordListener.onStop(mVideoFilePath, isTooShort, force);
        // Status 4 is set only after onStop, and only for a stop that was requested with force; a
        // stop at maximum duration passes false and never reaches it.
        if (force && isTooShort) {
            mRecordStatus = 4;
        }
    }

    /*********************************************************** 状态恢复与保存 *******************************************************/
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState)
    {
        if (savedInstanceState != null) {
            mCameraType = savedInstanceState.getInt("CameraType");
            mFlashMode = savedInstanceState.getString("FlashMode");
            mRecordStatus = savedInstanceState.getInt("RecordStatus");
            mVideoFilePath = savedInstanceState.getString("VideoFilePath");
            mRecordDuration = savedInstanceState.getInt("RecordDuration");
        }
    }

    /**
     * 在Activity/Fragment/Dialog为旋转做临时数据保存
     * 
     * @param savedInstanceState
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState)
    {
        // Keys must match those read in onRestoreInstanceState exactly.
        if (savedInstanceState != null) {
            savedInstanceState.putInt("CameraType", mCameraType);
            savedInstanceState.putString("FlashMode", mFlashMode);
            savedInstanceState.putInt("RecordStatus", mRecordStatus);
            savedInstanceState.putString("VideoFilePath", mVideoFilePath);
            savedInstanceState.putInt("RecordDuration", mRecordDuration);
        }
    }

    /*********************************************************** 录像完毕后调用 *******************************************************/
    /**
     * 设置录像完毕后的录像源文件参数
     * 
     * @param videoInfo 视频路径信息
     */
    @Override
    public void setVideoInfo(VideoInfo videoInfo)
    {
        if (videoInfo == null) {
            return;
        }
        mRecordStatus = 3;
        mVideoFilePath = videoInfo.getVideoFilePath();
        mRecordDuration = videoInfo.getVideoDuration() / 1000;
        // 保持输出路径与录像源文件一致
        mRecorderOption.setVideoOutputPath(mVideoFilePath);
    }

    /**
     * 添加对录像动作的通知监听器
     * 
     * @param listener
     */
    @Override public void setMediaRecordListener(MediaRecordListener listener)
    {
        mMediaRecordListener = listener;
    }

    /*********************************************************** 返回相关信息 *******************************************************/
    /**
     * 判断当前是否是前置摄像头
     * 
     * @return true/false
     */
    @Override public boolean isFontCamera()
    {
        return mCameraType == CameraInfo.CAMERA_FACING_FRONT;
    }

    /**
     * 释放相关的资源：MediaRecorder和Camera关闭
     */
    @Override public void release()
    {
        stopTimer();
        releaseMediaRecorder();
        releaseCamera();
    }

    /**
     * 当前是否录像中:TRUE--录像中；FALSE--未录像
     * 
     * @return true/false
     */
    @Override
    public boolean isRecording()
    {
        return mRecordStatus == 2;
    }

    /**
     * 返回录像是否结束
     * 
     * @return true-录制完毕，false-没有完毕
     */
    @Override
    public boolean isRecorded()
    {
        return mRecordStatus == 3;
    }

    /**
     * 返回视频时长
     * 
     * @return 录制时长（秒）
     */
    @Override
    public int getRecordDuration()
    {
        return this.mRecordDuration;
    }

    /**
     * 返回保存录像源文件的完整路径名
     * 
     * @return 录像源文件路径
     */
    @Override
    public String getVideoFilePath()
    {
        return mVideoFilePath;
    }

    /**
     * 录制选项参数的设定： 参看类{@link RecorderOption}
     * 
     * @param option
     */
    @Override
    public void setRecorderOption(RecorderOption option)
    {
        mRecorderOption = option;
    }

    /********************************************************* 切换前后摄像头 **********************************************************/
    /**
     * 切换摄像头
     * 
     * @return boolean 切换结果 true-切换成功、false-切换失败
     */
    @Override public boolean switchCamera()
    {
        boolean switched = false;
        int temp = 0;
        if (mCameraType == CameraInfo.CAMERA_FACING_BACK) {
            temp = CameraInfo.CAMERA_FACING_FRONT;
        }
        boolean openOver21 = openCameraOverAPI21(temp);
        switched = openOver21;
        if (switched) {
            // Clearing the profile makes the next recording recompute frame sizes from the new
            // camera's characteristics.
            mCamcorderProfile = null;
            mCameraType = temp;
            // 切换到后置摄像头时关闭闪光灯
            if (temp == CameraInfo.CAMERA_FACING_BACK) {
                mFlashMode = Camera.Parameters.FLASH_MODE_OFF;
            }
        }
        return switched;
    }

    /***************************************************** 录像状态相关信息 ****************************************************/
    /**
     * 返回录像的状态
     * 
     * @return 当前录像状态
     */
    @Override
    public int getRecordStatus()
    {
        return mRecordStatus;
    }

    /*********************************************************** 闪光灯配置 *******************************************************/
    /**
     * 返回当前闪光灯的状态，各状态常量等同于Android xx官方文档定义
     * 
     * @return 闪光灯状态
     */
    @Override
    public String getFlashMode()
    {
        return mFlashMode;
    }

    /**
     * 设置当前闪光灯的状态，各状态常量等同于Android xx官方文档定义
     */
    @Override
    public void setFlashMode(String flashMode)
    {
        mFlashMode = flashMode;
        setFlashModeOver21(mPreviewBuilder, true);
    }

    /**
     * 是否支持闪光灯：默认是false
     * 
     * @param enable
     */
    @Override
    public void setFlashModeEnable(boolean enable)
    {
        mFlashModeEnable = enable;
    }

    /**
     * 回调抽象接口
     */
    public interface Callback
    {
        /**
         * MC通知MR相机打开完毕，进而做录制工作
         * @param option
         * @param camera
         * @param enableFlashMode 是否启用闪光灯
         * @return true-开启完毕，false-开启失败
         */
        public boolean onStartCameraPreview(RecorderOption option, Camera camera, boolean enableFlashMode);

        public RecorderTextureView onStartCameraPreviewV23();

        /**
         * 设置预览显示
         * @param mr
         */
        public void onSetPreviewDisplay(MediaRecorder mr);
    }

    /**
     * quitSafely lets messages already queued run, and join waits for the thread to end; the
     * fields are cleared only after a join that was not interrupted.
     */
    private void stopBackgroundThread()
    {
        if (mBackgroundThread != null) {
            mBackgroundThread.quitSafely();
            try {
                mBackgroundThread.join();
                mBackgroundThread = null;
                mBackgroundHandler = null;
            }
            catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A new thread per open; the previous one has already been stopped by the releaseCamera call
     * at the start of openCameraOverAPI21.
     */
    private void startBackgroundThread()
    {
        mBackgroundThread = new HandlerThread("CameraBackground");
        mBackgroundThread.start();
        mBackgroundHandler = new Handler(mBackgroundThread.getLooper());
    }

    /**
     * The parameter shadows the field: back facing selects the first camera id and any other value
     * selects the second. Status is reset to 0, and true is returned once the open request has
     * been issued.
     */
    private boolean openCameraOverAPI21(int mCameraType)
    {
        Logger.i("Tag", "Try to acquire camera");
        // releaseCamera takes and returns the permit, so this waits for any earlier open to report
        // back before starting a new one.
        releaseCamera();
        startBackgroundThread();
        mRecordStatus = 0;
        boolean locked = false;
        try {
            // Once the open request is made the permit is freed by the state callback; a failure
            // before that frees it in the finally block. If it is not free within 2.5 s,
            // this exception reaches the generic handler below and the open reports false.
            if (!mCameraOpenCloseLock.tryAcquire(2500, TimeUnit.MILLISECONDS)) {
                throw new RuntimeException("Time out waiting to lock camera opening.");
            }
            locked = true;

            String[] cameraId = getCameramanager().getCameraIdList();
            String cameraIdString;
            if (mCameraType == CameraInfo.CAMERA_FACING_BACK) {
                cameraIdString = getCameramanager().getCameraIdList()[0];
            }
            else {
                if (cameraId.length < 1) {
                    return false;
                }
                cameraIdString = getCameramanager().getCameraIdList()[1];
            }
            mCameraCharacteristics = getCameramanager().getCameraCharacteristics(cameraIdString);
            StreamConfigurationMap map = mCameraCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            mSensorOrientation = mCameraCharacteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
            // getOutputSizes(MediaRecorder.class) lists only the sizes the device can record to,
            // so the chosen preview size is also a valid recording size.
            mVideoSize = new ArrayList<>(Arrays.asList(map.getOutputSizes(MediaRecorder.class)));
            // mRecorderOption must be set before opening; if it is null, the NullPointerException
            // is caught and the open returns false.
            mPreviewSize = CameraHelper.getOptimalPreviewSizeOver21(mVideoSize, mRecorderOption.getVideoWidth(), mRecorderOption.getVideoHeight());
            int screenOrientation = mContext.getResources().getConfiguration().orientation;
            // Camera sizes are landscape-shaped, so portrait swaps them; a 1280x720 preview in
            // portrait gives the view an aspect ratio of 720 by 1280.
            if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                mTextureView.setAspectRatio(mPreviewSize.getWidth(), mPreviewSize.getHeight());
            }
            else {
                mTextureView.setAspectRatio(mPreviewSize.getHeight(), mPreviewSize.getWidth());
            }
            // The state callbacks run on the background thread, so a caller waiting for the
            // permit on its own looper does not block them.
            getCameramanager().openCamera(cameraIdString, mStateCallback, mBackgroundHandler);
            // From here the state callback owns the permit, so clearing the flag stops the finally
            // block from returning it a second time.
            locked = false;
        }
        catch (CameraAccessException e) {
            // Each failure is logged and turns into a false result; the finally block still
            // returns the permit if it was taken.
            Logger.e("startCameraPreviewOver21", e.getMessage());
            return false;
        }
        catch (NullPointerException e) {
            Logger.e("startCameraPreviewOver21", e.getMessage());
            return false;
        }
        catch (InterruptedException e) {
            Logger.e("startCameraPreviewOver21", e.getMessage());
            return false;
        }
        catch (Exception e) {
            Logger.e("startCameraPreviewOver21", e.getMessage());
            return false;
        }
        finally {
            if (locked) {
                mCameraOpenCloseLock.release();
            }
        }
        return true;
    }

    /**
     * Waits without a timeout for the permit, so it blocks until a pending open has reported back,
     * then closes the session, device, recorder and background thread, and returns the permit.
     */
    private void releaseCamera()
    {
        try {
            mCameraOpenCloseLock.acquire();
            closePreviewSession();

            if (mCameraDevice != null) {
                mCameraDevice.close();
                mCameraDevice = null;
            }
            if (mMediaRecorder != null) {
                mMediaRecorder.release();
                mMediaRecorder = null;
            }
            stopBackgroundThread();
        }
        catch (InterruptedException e) {
            throw new RuntimeException("Interrupted while trying to lock camera closing.");
        }
        finally {
            mCameraOpenCloseLock.release();
        }
    }

    /**
     * Closing and nulling together let callers call this freely, even when no session exists.
     */
    private void closePreviewSession()
    {
        if (mPreviewSession != null) {
            mPreviewSession.close();
            mPreviewSession = null;
        }
    }

    /**
     * Returns the cached CameraManager, fetching it from the system service when the field is
     * null.
     */
    private CameraManager getCameramanager()
    {
        if (mCameraManager == null) {
            mCameraManager = (CameraManager)mContext.getSystemService(Context.CAMERA_SERVICE);
        }
        return mCameraManager;
    }

    /**
     * 786432 bits per second, applied to non-exact, non-Weibo recordings.
     */
    private final int BIT_RATE = 786432; // 768k

    /**
     * Computed once and cached. The non-Weibo path tries QUALITY_480P and then a fallback; the
     * Weibo path asks CommonUitls. An exact option overrides the frame size and clamps the
     * bitrate, otherwise the frame size becomes the preview size. MPEG_4 is forced, and the
     * bitrate is finally set by option type.
     */
    private CamcorderProfile getCamcorderProfile()
    {
        if (mCamcorderProfile == null) {
            if (!mRecorderOption.isUseWeibo()) {
                // CamcorderProfile uses 1 for QUALITY_HIGH and 0 for QUALITY_LOW, so a width of
                // 1280 falls back to high and 640 falls back to low.
                int size = mRecorderOption.getVideoWidth() > 720 ? 1 : 0;
                int[] defaultProfile = { CamcorderProfile.QUALITY_480P, size };
                int index = 0;
                // At most two tries; CamcorderProfile.get throws for an unsupported quality, and
                // the loop stops at the first profile it gets.
                do {
                    int profile = defaultProfile[index];
                    ++index;
                    try {
                        mCamcorderProfile = CamcorderProfile.get(profile);
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                while (mCamcorderProfile == null && index < 2);
            }
            else {
                try {
                    mCamcorderProfile = CommonUitls.getBestCamcorderProfile(mRecorderOption);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // A null profile is returned uncached, so the next call tries again.
            if (mCamcorderProfile == null) {
                return null;
            }
            if (mRecorderOption.isExactly()) {
                // 用户完全自定义出视频
                mCamcorderProfile.videoFrameWidth = mRecorderOption.getVideoWidth();
                mCamcorderProfile.videoFrameHeight = mRecorderOption.getVideoHeight();
                int bitRate = mRecorderOption.getVideoBitRate();
                // The bitrate is clamped to the range 192000 to 720000; for example, 1000000
                // becomes 720000 and 100000 becomes 192000.
                if (bitRate > 720000) {
                    bitRate = 720000;
                }
                else if (bitRate < 192000) {
                    bitRate = 192000;
                }
                mCamcorderProfile.videoBitRate = bitRate;
            }
            else {
                // Characteristics are normally filled in by openCameraOverAPI21; they are
                // re-queried here only when no camera has been opened yet.
                if (mCameraCharacteristics == null) {
                    try {
                        String[] cameraId = getCameramanager().getCameraIdList();
                        String cameraIdString;
                        if (mCameraType == CameraInfo.CAMERA_FACING_BACK) {
                            cameraIdString = getCameramanager().getCameraIdList()[0];
                        }
                        else {
                            if (cameraId.length < 1) {
                                cameraIdString = getCameramanager().getCameraIdList()[0];
                            }
                            cameraIdString = getCameramanager().getCameraIdList()[1];
                        }
                        mCameraCharacteristics = getCameramanager().getCameraCharacteristics(cameraIdString);
                    }
                    catch (CameraAccessException e) {
                        e.printStackTrace();
                        Logger.e(TAG, e.getMessage());
                    }
                }
                StreamConfigurationMap map = mCameraCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                mVideoSize = new ArrayList<>(Arrays.asList(map.getOutputSizes(MediaRecorder.class)));
                mPreviewSize = CameraHelper.getOptimalPreviewSizeOver21(mVideoSize, mRecorderOption.getVideoWidth(), mRecorderOption.getVideoHeight());
                mCamcorderProfile.videoFrameWidth = mPreviewSize.getWidth();
                mCamcorderProfile.videoFrameHeight = mPreviewSize.getHeight();
            }
            mCamcorderProfile.fileFormat = MediaRecorder.OutputFormat.MPEG_4;
            // The Weibo bitrate is applied last, so it replaces the exact-mode clamp when both
            // options are set.
            if (mRecorderOption.isUseWeibo()) {
                mCamcorderProfile.videoBitRate = CommonUitls.getBestBitRate(mRecorderOption);
            }
            else if (!mRecorderOption.isExactly()) {
                mCamcorderProfile.videoBitRate = BIT_RATE;
            }
        }
        return mCamcorderProfile;
    }

    /**
     * 配置MediaRecorder并准备录制
     * 
     * @throws IllegalStateException
     * @throws IOException
     */
    private void setUpMediaRecorder() throws IllegalStateException, IOException
    {
        if (mMediaRecorder == null) {
            mMediaRecorder = new MediaRecorder();
        }
        else {
            mMediaRecorder.reset();
        }
        mMediaRecorder.setOnInfoListener(mOnInfoListener);
        mMediaRecorder.setOnErrorListener(mOnErrorListener);
        CamcorderProfile camcorderProfile = getCamcorderProfile();
        mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
        mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mMediaRecorder.setProfile(camcorderProfile);
        // 设置录像的最大时长
        mMediaRecorder.setMaxDuration(mRecorderOption.getMaxVideoDuration() * 1000);
        // 录制好后视频文件的完整路径名
        mVideoFilePath = mRecorderOption.getVideoOutputPath(mContext);
        mMediaRecorder.setOutputFile(mVideoFilePath);

        int rotation = ((Activity)mContext).getWindowManager().getDefaultDisplay().getRotation();
        // The switch unboxes the sensor orientation; for example, a 90 sensor with display
        // ROTATION_90 gets a hint of 0.
        switch (mSensorOrientation) {
        case SENSOR_ORIENTATION_DEFAULT_DEGREES:
            mMediaRecorder.setOrientationHint(DEFAULT_ORIENTATIONS.get(rotation));
            break;
        case SENSOR_ORIENTATION_INVERSE_DEGREES:
            mMediaRecorder.setOrientationHint(INVERSE_ORIENTATIONS.get(rotation));
            break;
        }
        mMediaRecorder.prepare();
    }

    /**
     * Only for a flash-enabled back camera. OFF keeps auto exposure on with flash off, TORCH turns
     * on the torch, and AUTO hands firing to auto-exposure with auto flash. Every caller passes
     * mPreviewBuilder, which is the builder resubmitted here when updatePreview is true and a
     * session exists.
     */
    private void setFlashModeOver21(CaptureRequest.Builder builder, boolean updatePreview)
    {
        // 支持闪光灯并且不是前置
        if (mFlashModeEnable && !isFontCamera()) {
            builder.set(CaptureRequest.CONTROL_MODE, CaptureRequest.CONTROL_MODE_AUTO);
            if (Camera.Parameters.FLASH_MODE_OFF.equals(mFlashMode)) {
                builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
                builder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF);
            }
            else if (Camera.Parameters.FLASH_MODE_TORCH.equals(mFlashMode)) {
                builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
                builder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_TORCH);
            }
            else if (Camera.Parameters.FLASH_MODE_AUTO.equals(mFlashMode)) {
                builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH);
                builder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF);
            }

            try {
                if (updatePreview) {
                    if (null != mPreviewSession) {
                        mPreviewSession.setRepeatingRequest(mPreviewBuilder.build(), null, mBackgroundHandler);
                    }
                }
            }
            catch (CameraAccessException e) {
                Logger.e(TAG, e.getMessage());
            }
        }
    }

    /**
     * Builds a request from the current builder and repeats it on the background handler; nothing
     * happens without a device or a session.
     */
    private void updatePreview()
    {
        if (null == mCameraDevice) {
            return;
        }
        try {
            // 开启常规请求的处理
            if (mPreviewSession != null) {
                mPreviewSession.setRepeatingRequest(mPreviewBuilder.build(), null, mBackgroundHandler);
            }
        }
        catch (CameraAccessException e) {
            mMediaRecordListener.onError(mVideoFilePath, e.getMessage(), null);
        }
    }

    /**
     * 开启定时器
     */
    private void startTimer()
    {
        stopTimer();
        mRecordDuration = 0;
        mSchedule = Executors.newSingleThreadScheduledExecutor();
        mSchedule.scheduleAtFixedRate(new Runnable()
        {
            @Override public void run()
            {
                mRecordDuration++;
                mMediaRecordListener.onRecordingUpdate(mVideoFilePath, mRecordDuration);
            }
        }, UPDATE_PERIOD, UPDATE_PERIOD, TimeUnit.SECONDS);
    }

    /** 停止定时器 */
    private void stopTimer()
    {
        if (mSchedule != null && !mSchedule.isShutdown()) {
            mSchedule.shutdown();
            mSchedule = null;
        }
    }

    /**
     * A stop at maximum duration passes force false, so it can end in status 3 or 0 but never 4.
     */
    private MediaRecorder.OnInfoListener mOnInfoListener = new MediaRecorder.OnInfoListener()
    {
        @Override public void onInfo(MediaRecorder mr, int what, int extra)
        {
            // 当录像达到了最大的时长后，自动结束录像
            if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) { // 录像已达到最大时长，自动结束录像
                stopRecordMedia(false);
            }
        }
    };
    /**
     * Releases everything and reports what and extra; stopRecordMedia detaches this listener
     * before stopping, so a failing stop does not come through here.
     */
    private MediaRecorder.OnErrorListener mOnErrorListener = new MediaRecorder.OnErrorListener()
    {
        @Override public void onError(MediaRecorder mr, int what, int extra)
        {
            mRecordStatus = 0;
            stopTimer();
            releaseMediaRecorder();
            releaseCamera();
            mMediaRecordListener.onError(mVideoFilePath, "OnErrorListener Called, what=" + what, Integer.toString(extra));
        }
    };

    /**
     * 当MediaRecorder使用完毕后一定要释放的不然下次调用就不成功了
     */
    private void releaseMediaRecorder()
    {
        if (mMediaRecorder != null) {
            mMediaRecorder.reset();
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
    }

    /**
     * @return 录制时长是否太短
     */
    private boolean isTooShort()
    {
        return mRecordDuration < mRecorderOption.getMinVideoDuration();
    }
}
