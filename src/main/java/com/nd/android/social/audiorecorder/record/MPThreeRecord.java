/*
 * Drives MP3 recording through the shared MPThreeRecordManager, which forwards start, pause,
 * resume and stop to a recording service. The manager is set up lazily on the first initRecord.
 * Its sound-size callback keeps mSoundSize current, so getVoiceLevel reads the latest value
 * instead of polling a recorder.
 */
package com.nd.android.social.audiorecorder.record;

import com.nd.android.social.audiorecorder.mpThree.RecordSoundSizeListener;
import com.nd.android.social.audiorecorder.util.AudioRecordUnit;
import com.nd.android.social.audiorecorder.util.MPThreeRecordManager;
import com.nd.smartcan.appfactory.AppFactory;

/**
 * mp3录音器
 */
public class MPThreeRecord implements SoundRecord {

    private MPThreeRecordManager mpThreeRecordManager;
    private int mSoundSize = 0;

    @Override
    public void initRecord(String filePath) {
        // The manager and its listener are set up once per instance; later calls only change the
        // output location.
        if (mpThreeRecordManager == null) {
            mpThreeRecordManager = MPThreeRecordManager.getInstance();
            mpThreeRecordManager.init(AppFactory.instance().getApfConfig().getContext());
            mpThreeRecordManager.setRecordSoundSizeListener(new RecordSoundSizeListener() {
                @Override
                public void onSoundSize(int soundSize) {
                    mSoundSize = soundSize;
                }
            });
        }
        mpThreeRecordManager.changeRecordDir(filePath);
    }

    @Override
    public Object getRecord() {
        return null;
    }

    @Override
    public void startRecorder() {
        if (mpThreeRecordManager != null) {
            mpThreeRecordManager.start();
        }
    }

    @Override
    public void resumeRecorder() {
        if (mpThreeRecordManager != null) {
            mpThreeRecordManager.resume();
        }
    }

    @Override
    public void pauseRecord() {
        if (mpThreeRecordManager != null) {
            mpThreeRecordManager.pause();
        }
    }

    @Override
    public void stopRecord() {
        if (mpThreeRecordManager != null) {
            mpThreeRecordManager.stop();
        }
    }

    @Override
    public int getVoiceLevel(int maxLevel) {
        // Uses the same scale as the AMR recorder: amp is 64, and the stored size is clamped to
        // 63. With maxLevel 7, a size of 32 yields 7*32/64+1 = 4.
        int amp = (int) (20 * Math.log10(1638.0d));
        mSoundSize = Math.min(mSoundSize, amp - 1);
        return (maxLevel * mSoundSize) / amp + 1;
    }

    @Override
    public boolean isMainUnit(AudioRecordUnit unit) {
        return true;
    }

    @Override
    public boolean deleteWhenError(int state) {
        // Only a zero or negative state asks for the file to be deleted on error.
        return state <= 0;
    }

    @Override
    public String getFileEndWith() {
        return ".mp3";
    }
}
