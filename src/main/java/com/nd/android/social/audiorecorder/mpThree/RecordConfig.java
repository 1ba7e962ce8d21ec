package com.nd.android.social.audiorecorder.mpThree;

import android.media.AudioFormat;

/**
 * mp3 录音参数：单声道、16 位、16kHz
 */
public class RecordConfig {

    private RecordFormat format = RecordFormat.MP3;
    private int channelConfig = AudioFormat.CHANNEL_IN_MONO;
    private int encodingConfig = AudioFormat.ENCODING_PCM_16BIT;
    private int sampleRate = 16000;
    private String recordPath;

    public RecordFormat getFormat() {
        return format;
    }

    public int getChannelConfig() {
        return channelConfig;
    }

    public int getEncodingConfig() {
        return encodingConfig;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public String getRecordPath() {
        return recordPath;
    }

    public void setRecordPath(String recordPath) {
        this.recordPath = recordPath;
    }

    /**
     * 录音文件格式
     */
    public enum RecordFormat {
        MP3(".mp3");

        private final String extension;

        RecordFormat(String extension) {
            this.extension = extension;
        }

        public String getExtension() {
            return extension;
        }
    }
}
