package com.nd.android.common.widget.recorder.library;

/**
 * 按住录音的配置
 */
public class AudioRecordConfig {

    private long mMaxRecordTime;
    private long mMinRecordTime;
    private long mVolumeChangeDuration;
    private IRecordPathGenerator mRecordPathGenerator;
    private AudioRecordCallback mCallback;

    private AudioRecordConfig() {
    }

    /**
     * 最长录音时间（毫秒），到时自动结束
     */
    public long getMaxRecordTime() {
        return mMaxRecordTime;
    }

    /**
     * 最短录音时间（毫秒），不足时视为太短
     */
    public long getMinRecordTime() {
        return mMinRecordTime;
    }

    /**
     * 音量通知的间隔（毫秒）
     */
    public long getVolumeChangeDuration() {
        return mVolumeChangeDuration;
    }

    public IRecordPathGenerator getRecordPathGenerator() {
        return mRecordPathGenerator;
    }

    public AudioRecordCallback getCallback() {
        return mCallback;
    }

    public static class Builder {
        private final AudioRecordConfig mConfig = new AudioRecordConfig();

        public Builder() {
            mConfig.mMaxRecordTime = 60 * 1000L;
            mConfig.mMinRecordTime = 1000L;
            mConfig.mVolumeChangeDuration = 300L;
        }

        public Builder setMaxRecordTime(long maxRecordTime) {
            mConfig.mMaxRecordTime = maxRecordTime;
            return this;
        }

        public Builder setMinRecordTime(long minRecordTime) {
            mConfig.mMinRecordTime = minRecordTime;
            return this;
        }

        public Builder setVolumeChangeDuration(long volumeChangeDuration) {
            mConfig.mVolumeChangeDuration = volumeChangeDuration;
            return this;
        }

        public Builder setRecrodPathGenerator(IRecordPathGenerator generator) {
            mConfig.mRecordPathGenerator = generator;
            return this;
        }

        public Builder setCallback(AudioRecordCallback callback) {
            mConfig.mCallback = callback;
            return this;
        }

        public AudioRecordConfig build() {
            return mConfig;
        }
    }
}
