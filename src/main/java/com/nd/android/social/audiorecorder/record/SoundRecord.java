package com.nd.android.social.audiorecorder.record;

import com.nd.android.social.audiorecorder.util.AudioRecordUnit;
import java.io.IOException;

/**
 * 录音器：AMR 与 MP3 两种实现
 */
public interface SoundRecord {

    void initRecord(String filePath);

    Object getRecord();

    void startRecorder() throws IOException;

    void resumeRecorder() throws IOException;

    void pauseRecord();

    void stopRecord();

    int getVoiceLevel(int maxLevel);

    boolean isMainUnit(AudioRecordUnit unit);

    boolean deleteWhenError(int state);

    String getFileEndWith();
}
