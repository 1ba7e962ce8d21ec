/*
 * Supplies recorder implementations of RecorderCommand with the shared record status codes. Values
 * 0 to 4 run from prepare through previewing and recording to recorded or interrupted.
 */
package com.nd.android.social.mediaRecorder.internal;

public abstract class RecorderCommandConst implements RecorderCommand {

    /**
     * 准备状态
     */
    public static final int RECORD_STATE_PREPARE = 0;
    /**
     * 预览状态
     */
    public static final int RECORD_STATE_PREVIEWING = 1;
    /**
     * 正在录制的状态
     */
    public static final int RECORD_STATE_RECORDING = 2;
    /**
     * 录制完毕的状态
     */
    public static final int RECORD_STATE_RECORDED = 3;
    /**
     * 录制被取消且时长过短的状态
     */
    public static final int RECORD_STATE_RECORDED_INTERRUPT = 4;

}
