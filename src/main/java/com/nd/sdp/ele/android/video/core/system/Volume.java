/*
 * Wraps the system AudioManager to read, set and bound the music stream volume in integer steps.
 */
package com.nd.sdp.ele.android.video.core.system;

import android.content.Context;
import android.media.AudioManager;

/**
 * 音量
 */
public class Volume {

    private AudioManager mAudioManager;
    private int mAudioMax;

    public Volume(Context context) {
        // The context must supply the audio service; the maximum read here is refreshed on each
        // setVolume call.
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE); // 实例化AudioManager对象
        // 最大音量
        mAudioMax = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC); // 返回当前AudioManager对象的最大音量值
    }

    /**
     * 设置音量
     */
    public void setVolume(float volume) {
        mAudioMax = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC); // 返回当前AudioManager对象的最大音量值
        // Clamps to 0..max and then truncates: with max 15, 7.9 sets 7, 20 sets 15 and -3 sets 0.
        if (volume < 0) {
            volume = 0;
        }
        if (volume > mAudioMax) {
            volume = mAudioMax;
        }
        // Flags 0 requests no volume panel or sound.
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) volume, 0);
    }

    /**
     * 获取音量
     */
    public int getVolume() {
        return mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * 获取最大音量
     */
    public int getMaxVolume() {
        return mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

}
