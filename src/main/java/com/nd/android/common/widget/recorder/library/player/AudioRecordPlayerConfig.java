package com.nd.android.common.widget.recorder.library.player;

import android.content.Context;

/**
 * 录音播放配置：要播放的文件和播放回调
 */
public class AudioRecordPlayerConfig {

    private final Context mContext;
    private final String mFilePath;
    private final AudioRecordPlayerCallback mCallback;

    private AudioRecordPlayerConfig(Builder builder) {
        mContext = builder.mContext;
        mFilePath = builder.mFilePath;
        mCallback = builder.mCallback;
    }

    public Context getContext() {
        return mContext;
    }

    public String getFilePath() {
        return mFilePath;
    }

    public AudioRecordPlayerCallback getAudioRecordPlayerCallback() {
        return mCallback;
    }

    public static class Builder {

        private final Context mContext;
        private String mFilePath;
        private AudioRecordPlayerCallback mCallback;

        public Builder(Context context) {
            mContext = context.getApplicationContext();
        }

        public Builder setFilePath(String filePath) {
            mFilePath = filePath;
            return this;
        }

        public Builder setAudioRecordPlayerCallback(AudioRecordPlayerCallback callback) {
            mCallback = callback;
            return this;
        }

        public AudioRecordPlayerConfig build() {
            return new AudioRecordPlayerConfig(this);
        }
    }
}
