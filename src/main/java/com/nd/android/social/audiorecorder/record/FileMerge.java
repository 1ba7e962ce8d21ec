package com.nd.android.social.audiorecorder.record;

import com.nd.android.social.audiorecorder.util.AudioRecordUnit;
import com.nd.android.social.audiorecorder.util.RecorderManager;

/**
 * 录音分段文件的合并
 */
public interface FileMerge {

    void setRecordInfo(int recordInfo, String path);

    void release(boolean isDelete, String filePath, String tempAudioPath);

    boolean isSupportMerge();

    Object getMainFileLock();

    void sendMergeUnit(AudioRecordUnit unit, RecorderManager.FileMergeListener listener);
}
