package com.nd.android.social.mediaRecorder.internal;

import android.view.View;

/**
 * 录像预览视图（SurfaceView 或 TextureView），提供对应的录像命令
 */
public interface BaseRecorder {

    RecorderCommand getRecorderCommand();

    void setMediaRecorderListener(MediaRecordListener mediaRecordListener);

    void setRecorderViewChangeListener(RecorderViewChangeListener listener);

    View getView();
}
