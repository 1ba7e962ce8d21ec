package com.nd.android.social.audiorecorder.mpThree;

/**
 * 录音音量回调，在主线程调用
 */
public interface RecordSoundSizeListener {

    /**
     * @param soundSize 音量，单位 dB，不小于 0
     */
    void onSoundSize(int soundSize);
}
