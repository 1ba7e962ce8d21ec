package com.nd.android.common.widget.recorder.library;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.util.concurrent.TimeoutException;

/**
 * 按住说话：长按按钮开始录音，松开结束；手指移出按钮后松开取消。
 * 同时设为按钮的OnTouchListener和OnLongClickListener
 */
public class AudioRecordTouchListener implements View.OnTouchListener, View.OnLongClickListener {

    private final AudioRecordConfig mConfig;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private MediaRecorder mRecorder;
    private String mFilePath;
    private long mStartTime;
    private boolean mIsCancelling;

    private final Runnable mVolumeTask = new Runnable() {
        @Override
        public void run() {
            if (mRecorder == null) {
                return;
            }
            try {
                mConfig.getCallback().volumeChange(mRecorder.getMaxAmplitude());
            } catch (Exception e) {
                // 录音已停止
            }
            mHandler.postDelayed(this, mConfig.getVolumeChangeDuration());
        }
    };

    private final Runnable mTimeoutTask = new Runnable() {
        @Override
        public void run() {
            if (mRecorder == null) {
                return;
            }
            String path = mFilePath;
            if (stopRecorder()) {
                mConfig.getCallback().recordTooLong(path,
                        new TimeoutException("record longer than " + mConfig.getMaxRecordTime() + "ms"));
            }
        }
    };

    public AudioRecordTouchListener(AudioRecordConfig config) {
        mConfig = config;
    }

    public boolean isRecording() {
        return mRecorder != null;
    }

    @Override
    public boolean onLongClick(View v) {
        if (mRecorder != null) {
            return true;
        }
        mFilePath = mConfig.getRecordPathGenerator().generate();
        MediaRecorder recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(mFilePath);
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            recorder.release();
            deleteFile(mFilePath);
            mConfig.getCallback().recordError(e);
            return true;
        }
        mRecorder = recorder;
        mStartTime = SystemClock.elapsedRealtime();
        mIsCancelling = false;
        mConfig.getCallback().startRecord();
        mHandler.postDelayed(mVolumeTask, mConfig.getVolumeChangeDuration());
        mHandler.postDelayed(mTimeoutTask, mConfig.getMaxRecordTime());
        return true;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (mRecorder == null) {
            // 还没开始录音，交给长按判断
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                boolean outside = event.getY() < 0 || event.getY() > v.getHeight()
                        || event.getX() < 0 || event.getX() > v.getWidth();
                if (outside && !mIsCancelling) {
                    mIsCancelling = true;
                    mConfig.getCallback().tryToCancelRecord();
                } else if (!outside && mIsCancelling) {
                    mIsCancelling = false;
                    mConfig.getCallback().normalRecord();
                }
                return true;
            case MotionEvent.ACTION_UP:
                finishRecord(mIsCancelling);
                return true;
            case MotionEvent.ACTION_CANCEL:
                finishRecord(true);
                return true;
            default:
                return true;
        }
    }

    private void finishRecord(boolean cancel) {
        String path = mFilePath;
        long duration = SystemClock.elapsedRealtime() - mStartTime;
        if (!stopRecorder()) {
            return;
        }
        if (cancel) {
            deleteFile(path);
            mConfig.getCallback().cancelRecord();
        } else if (duration < mConfig.getMinRecordTime()) {
            deleteFile(path);
            mConfig.getCallback().recordTooShort();
        } else {
            mConfig.getCallback().recordSuccess(path);
        }
    }

    /**
     * @return 是否正常停止；出错时已删除文件并回调recordError
     */
    private boolean stopRecorder() {
        mHandler.removeCallbacks(mVolumeTask);
        mHandler.removeCallbacks(mTimeoutTask);
        MediaRecorder recorder = mRecorder;
        mRecorder = null;
        if (recorder == null) {
            return false;
        }
        try {
            recorder.stop();
            return true;
        } catch (Exception e) {
            deleteFile(mFilePath);
            mConfig.getCallback().recordError(e);
            return false;
        } finally {
            recorder.release();
        }
    }

    private static void deleteFile(String path) {
        if (path != null) {
            new File(path).delete();
        }
    }
}
