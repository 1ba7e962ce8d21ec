package com.nd.android.social.mediaRecorder.internal;

import android.os.Bundle;

import com.nd.android.social.mediaRecorder.bean.VideoInfo;

/**
 * 录像控制命令，由 Camera（CameraRecorderCore）与 Camera2（Camera2RecorderCore）两套实现
 */
public interface RecorderCommand {

    boolean isFontCamera();

    void setFlashModeEnable(boolean enable);

    boolean startCameraPreview();

    void startRecordMedia();

    void stopRecordMedia(Boolean cancel);

    void setMediaRecordListener(MediaRecordListener listener);

    void release();

    void setRecorderOption(RecorderOption option);

    boolean switchCamera();

    int getRecordStatus();

    boolean isRecording();

    boolean isRecorded();

    int getRecordDuration();

    String getVideoFilePath();

    String getFlashMode();

    void setFlashMode(String flashMode);

    void onRestoreInstanceState(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    void setVideoInfo(VideoInfo videoInfo);
}
