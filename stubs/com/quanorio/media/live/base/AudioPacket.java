// Stand-in for the quanorio live media engine (camera/microphone capture, GL filters, encoders, RTMP push;
// native and device code, not in the tree). Nothing is captured, encoded or sent: modules keep what
// they are set to and report no frames.
package com.quanorio.media.live.base;

import com.quanorio.media.live.base.codec.AudioCodecFormat;

import java.nio.ByteBuffer;

/** An encoded audio packet. */
public class AudioPacket extends AVFrameBase {
    public AudioCodecFormat format;
    public ByteBuffer buf;
    public long dts;

    public AudioPacket(AudioCodecFormat format, ByteBuffer buf, long dts, long pts) {
        this.format = format;
        this.buf = buf;
        this.dts = dts;
        this.pts = pts;
    }

    public void unref() {
    }
}
