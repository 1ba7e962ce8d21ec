package com.nd.android.social.mediaRecorder.internal;

/**
 * 录像过程回调
 */
public interface MediaRecordListener {

    /**
     * 预览已就绪
     */
    void onPrepared();

    void onStart(String filePath);

    /**
     * @param durationInSec 已录制的秒数
     */
    void onRecordingUpdate(String filePath, int durationInSec);

    /**
     * @param isTooShort         录制时长是否不足最短时长
     * @param isRecordVideoError 录制是否出错
     */
    void onStop(String filePath, boolean isTooShort, Boolean isRecordVideoError);

    void onError(String filePath, String msg, String stackTrace);
}
