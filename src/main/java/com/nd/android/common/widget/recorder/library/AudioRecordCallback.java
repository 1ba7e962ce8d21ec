package com.nd.android.common.widget.recorder.library;

import java.util.concurrent.TimeoutException;

/**
 * 按住录音的各个阶段
 */
public interface AudioRecordCallback {

    /**
     * 开始录音
     */
    void startRecord();

    /**
     * 手指回到按钮上，松开即结束录音
     */
    void normalRecord();

    /**
     * 手指移出按钮，松开即取消录音
     */
    void tryToCancelRecord();

    /**
     * 录音音量变化
     *
     * @param volume 两次通知间的最大振幅（0~32767）
     */
    void volumeChange(int volume);

    /**
     * 录音完成
     */
    void recordSuccess(String filePath);

    /**
     * 达到最长录音时间，录音已自动结束（文件可用）
     */
    void recordTooLong(String filePath, TimeoutException e);

    /**
     * 录音太短，文件已删除
     */
    void recordTooShort();

    /**
     * 录音已取消，文件已删除
     */
    void cancelRecord();

    /**
     * 录音出错
     */
    void recordError(Throwable e);
}
