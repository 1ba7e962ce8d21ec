package com.nd.android.social.mediaRecorder.internal;

/**
 * 预览视图尺寸变化回调
 */
public interface RecorderViewChangeListener {

    void onRecorderViewSizeChange(int width, int height);
}
