/*
 * Adapts the FileMerge contract for AMR recordings by forwarding every call to one
 * RecordUnitFileHandler, which holds the merge state, the record info and the main-file lock.
 * release passes on the delete decision and both paths, then drops the handler, so release has to
 * be the last call made on an instance.
 */
package com.nd.android.social.audiorecorder.record;

import com.nd.android.social.audiorecorder.util.AudioRecordUnit;
import com.nd.android.social.audiorecorder.util.RecordUnitFileHandler;
import com.nd.android.social.audiorecorder.util.RecorderManager;

/**
 * 音频文件合并实现
 */
public class AmrFileMerge implements FileMerge {

    /**
     * Created together with the object, so setRecordInfo can be called straight away.
     */
    private RecordUnitFileHandler recordUnitFileHandler = new RecordUnitFileHandler();

    @Override
    public void setRecordInfo(int recordInfo, String path) {
        recordUnitFileHandler.setRecordInfo(recordInfo, path);
    }

    @Override
    public void release(boolean isDelete, String filePath, String tempAudioPath) {
        recordUnitFileHandler.release(isDelete, filePath, tempAudioPath);
        recordUnitFileHandler = null;
    }

    @Override
    public boolean isSupportMerge() {
        return recordUnitFileHandler.isSupportMerge();
    }

    @Override
    public Object getMainFileLock() {
        return recordUnitFileHandler.getMainFileLock();
    }

    @Override
    public void sendMergeUnit(AudioRecordUnit unit, RecorderManager.FileMergeListener listener) {
        recordUnitFileHandler.sendMergeUnit(unit, listener);
    }
}
