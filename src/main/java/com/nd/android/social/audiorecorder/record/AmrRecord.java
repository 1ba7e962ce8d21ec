/*
 * Records microphone audio to an AMR-NB file through Android's MediaRecorder and turns its peak
 * amplitude into a level-meter value. initRecord builds and configures a new recorder for one
 * output path, and startRecorder prepares and starts it. pauseRecord and stopRecord both stop the
 * recorder, release it and clear the field, so resumeRecorder does nothing unless initRecord has
 * run again since the pause.
 */
package com.nd.android.social.audiorecorder.record;

import android.media.MediaRecorder;

import com.nd.android.social.audiorecorder.util.AudioRecordUnit;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.IOException;

/**
 * amr录音器
 */
public class AmrRecord implements SoundRecord {

    private static final String TAG = "AmrRecord";

    private MediaRecorder mMediaRecorder;

    @Override
    public void initRecord(String filePath) {
        mMediaRecorder = new MediaRecorder();
        //设置录音来源
        mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        //设置输出文件
        mMediaRecorder.setOutputFile(filePath);
        //设置音频格式
        mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        //设置音频编码
        mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
    }

    @Override
    public Object getRecord() {
        return mMediaRecorder;
    }

    @Override
    public void startRecorder() throws IOException {
        if (mMediaRecorder != null) {
            mMediaRecorder.prepare();
            mMediaRecorder.start();
        }
    }

    @Override
    public void resumeRecorder() throws IOException {
        if (mMediaRecorder != null) {
            mMediaRecorder.prepare();
            mMediaRecorder.start();
        }
    }

    @Override
    public void pauseRecord() {
        stopRecord();
    }

    @Override
    public void stopRecord() {
        if (mMediaRecorder != null) {
            // MediaRecorder.stop throws when no usable audio was captured, for example right after
            // start; the error is only logged, so the recorder is still released and cleared.
            try {
                mMediaRecorder.stop();
            } catch (RuntimeException e) {
                Logger.e(TAG, e.getMessage());
            }
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
    }

    @Override
    public int getVoiceLevel(int maxLevel) {
        if (mMediaRecorder != null)
            try {
                // Converts the peak amplitude, which MediaRecorder reports since the previous
                // call, to decibels relative to 20; a ratio at or below 1 stays at 0 dB.
                double ratio = mMediaRecorder.getMaxAmplitude() / 20.0;
                double db = 0;// 分贝
                if (ratio > 1) {
                    double logRatio = Math.log10(ratio);
                    db = 20 * logRatio;
                }
                // amp evaluates to 64 and db is capped at 63, so the result runs from 1 to
                // maxLevel: with maxLevel 7, a peak of 2000 gives ratio 100, then 40 dB, then
                // (7*40/64)+1 = 5.
                int amp = (int) (20 * Math.log10(1638.0d));
                db = Math.min(db, amp - 1);
                return (int) ((maxLevel * db) / amp) + 1;
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        return 1;
    }

    @Override
    public boolean isMainUnit(AudioRecordUnit unit) {
        // A null unit counts as main, and so does a main unit that is not yet effective, meaning
        // shorter than one second or with an empty file.
        return unit == null || (unit.isMain() && !unit.isEffective());
    }

    @Override
    public boolean deleteWhenError(int state) {
        return true;
    }

    @Override
    public String getFileEndWith() {
        return ".amr";
    }
}
