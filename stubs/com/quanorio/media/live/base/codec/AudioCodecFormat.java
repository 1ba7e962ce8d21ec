// Stand-in for the quanorio live media engine (camera/microphone capture, GL filters, encoders, RTMP push;
// native and device code, not in the tree). Nothing is captured, encoded or sent: modules keep what
// they are set to and report no frames.
package com.quanorio.media.live.base.codec;

public class AudioCodecFormat {
    public int codecId;
    public int sampleFmt;
    public int sampleRate;
    public int channels;
    public int bitrate;
    public int profile;
    public long avCodecParPtr;

    public AudioCodecFormat(int codecId, int sampleFmt, int sampleRate, int channels, int bitrate) {
        this.codecId = codecId;
        this.sampleFmt = sampleFmt;
        this.sampleRate = sampleRate;
        this.channels = channels;
        this.bitrate = bitrate;
    }

    public AudioCodecFormat(AudioCodecFormat format) {
        this(format.codecId, format.sampleFmt, format.sampleRate, format.channels, format.bitrate);
        this.profile = format.profile;
        this.avCodecParPtr = format.avCodecParPtr;
    }
}
