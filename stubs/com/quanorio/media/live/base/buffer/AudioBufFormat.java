// Stand-in for the quanorio live media engine (camera/microphone capture, GL filters, encoders, RTMP push;
// native and device code, not in the tree). Nothing is captured, encoded or sent: modules keep what
// they are set to and report no frames.
package com.quanorio.media.live.base.buffer;

public class AudioBufFormat {
    public int sampleFormat;
    public int sampleRate;
    public int channels;

    public AudioBufFormat(int sampleFormat, int sampleRate, int channels) {
        this.sampleFormat = sampleFormat;
        this.sampleRate = sampleRate;
        this.channels = channels;
    }
}
