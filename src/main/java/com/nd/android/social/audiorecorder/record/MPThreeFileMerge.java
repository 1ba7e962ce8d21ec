/*
 * Serves as the FileMerge for MP3 recording, where no pieces are joined. Merge requests complete
 * at once, record info is ignored, there is no lock object, and release only deletes the output
 * file when asked to.
 */
package com.nd.android.social.audiorecorder.record;

import com.nd.android.social.audiorecorder.util.AudioRecordUnit;
import com.nd.android.social.audiorecorder.util.FileHandlerUtil;
import com.nd.android.social.audiorecorder.util.RecorderManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 音频文件合并实现
 */
public class MPThreeFileMerge implements FileMerge {

    @Override
    public void setRecordInfo(int recordInfo, String path) {

    }

    @Override
    public void release(boolean isDelete, String filePath, String tempAudioPath) {
        if (isDelete) {
            List<String> list = new ArrayList<>();
            // Only filePath is queued for deletion; tempAudioPath is not used, and the deletion
            // runs asynchronously.
            list.add(filePath);
            FileHandlerUtil.deleteFiles(list);
        }
    }

    @Override
    public boolean isSupportMerge() {
        return true;
    }

    @Override
    public Object getMainFileLock() {
        return null;
    }

    @Override
    public void sendMergeUnit(AudioRecordUnit unit, RecorderManager.FileMergeListener listener) {
        // Completion is reported synchronously on the caller's thread, so the listener must not be
        // null.
        listener.onMergeComplete();
    }
}
