/*
 * Tracks one recorded piece of audio: its group, file path, whether it is the main piece, and how
 * long it was recorded, timed with the monotonic elapsedRealtime clock. startRecord and stopRecord
 * bracket the timing. getRecordTime, isTooShort, isEffective and isRecordFail judge the piece from
 * that time and from its file size.
 */
package com.nd.android.social.audiorecorder.util;

import android.os.SystemClock;

import java.io.File;
import java.io.Serializable;

/**
 * 录音分组单元
 */
public class AudioRecordUnit implements Serializable {

    private int mRecordGroupId; // 录音分组ID
    private long mStartTime;
    private int mRecordTime;
    private String mPath;
    private boolean isRecording;
    private boolean isMain;
    /**
     * Volatile so that a merge flag set on one thread is seen by other threads.
     */
    private volatile boolean isMerge;

    public AudioRecordUnit(int mRecordGroup, String path, boolean isMain) {
        this(mRecordGroup, path, isMain, 0);
    }

    public AudioRecordUnit(int mRecordGroup, String path, boolean isMain, int recordTime) {
        this.mRecordGroupId = mRecordGroup;
        this.mPath = path;
        this.isMain = isMain;
        this.mRecordTime = recordTime;
    }



    public void startRecord() {
        if (isRecording) {
            return;
        }
        isRecording = true;
        mStartTime = SystemClock.elapsedRealtime();
    }

    public void stopRecord() {
        if (!isRecording) {
            return;
        }
        // Takes a final elapsed-time reading while still marked as recording, which freezes
        // mRecordTime.
        this.getRecordTime();
        isRecording = false;
    }

    public int getRecordTime() {
        if (isRecording) {
            mRecordTime = (int) (SystemClock.elapsedRealtime() - mStartTime);
        }
        int recordTime = mRecordTime;
        if (!isMain) { // 副Unit时的计时需要扣掉冗余的时间
            // For a secondary unit, SKIP_TIME is subtracted and the result is floored at 0; the
            // stored mRecordTime is left unchanged.
            recordTime -= RecordUnitFileHandler.SKIP_TIME;
            if (recordTime < 0) {
                recordTime = 0;
            }
        }
        return recordTime;
    }

    public boolean isTooShort() {
        return getRecordTime() < 1 * 1000;
    }

    public boolean isEffective() {
        if (isTooShort()) {
            return false;
        }
        // The piece must be at least one second long and have a non-empty file; a missing file has
        // length 0 and so fails.
        return new File(mPath).length() > 0;
    }

    public boolean isRecordFail() {
        // Long enough to count but with no data written, which marks a failed recording rather
        // than a short one.
        return !isTooShort() && new File(mPath).length() <= 0;
    }

    public boolean isRecording() {
        return isRecording;
    }

    public void setMerge() {
        this.isMerge = true;
    }

    public boolean isMerge() {
        return isMerge;
    }

    public boolean isMain() {
        return isMain;
    }

    public String getPath() {
        return mPath;
    }

    public int getRecordGroupId() {
        return mRecordGroupId;
    }

}
