package com.nd.android.common.widget.recorder.library;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeoutException;

/**
 * 默认的录音回调：录音时在页面中间显示{@link AudioRecordPopWindow}，结束时关闭。
 * 使用方重写需要的阶段（先调用super）
 */
public class DefaultAudioRecordCallback implements AudioRecordCallback {

    /**
     * 录音太短的提示显示多久（毫秒）
     */
    private static final long TOO_SHORT_HINT_DURATION = 1000L;

    private final AudioRecordPopWindow mPopupWindow;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public DefaultAudioRecordCallback(Activity activity) {
        mPopupWindow = new AudioRecordPopWindow(activity);
    }

    public AudioRecordPopWindow getPopupWindow() {
        return mPopupWindow;
    }

    @Override
    public void startRecord() {
        mHandler.removeCallbacksAndMessages(null);
        mPopupWindow.showNormal();
        mPopupWindow.setVolume(0);
        mPopupWindow.show();
    }

    @Override
    public void normalRecord() {
        mPopupWindow.showNormal();
    }

    @Override
    public void tryToCancelRecord() {
        mPopupWindow.showCancel();
    }

    @Override
    public void volumeChange(int volume) {
        mPopupWindow.setVolume(volume);
    }

    @Override
    public void recordSuccess(String filePath) {
        mPopupWindow.patchDismiss();
    }

    @Override
    public void recordTooLong(String filePath, TimeoutException e) {
        mPopupWindow.patchDismiss();
    }

    @Override
    public void recordTooShort() {
        mPopupWindow.showTooShort();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPopupWindow.patchDismiss();
            }
        }, TOO_SHORT_HINT_DURATION);
    }

    @Override
    public void cancelRecord() {
        mPopupWindow.patchDismiss();
    }

    @Override
    public void recordError(Throwable e) {
        mPopupWindow.patchDismiss();
    }
}
