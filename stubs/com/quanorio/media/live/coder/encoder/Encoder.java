// Stand-in for the quanorio live media engine (camera/microphone capture, GL filters, encoders, RTMP push;
// native and device code, not in the tree). Nothing is captured, encoded or sent: modules keep what
// they are set to and report no frames.
package com.quanorio.media.live.coder.encoder;

import com.quanorio.media.live.base.AVFrameBase;

import java.nio.ByteBuffer;

/**
 * An encoder: start/stop and counters for the engine; subclasses configure, encode and release
 * frames through the protected hooks. Packets go nowhere.
 */
public class Encoder {
    public interface EncoderErrorListener {
        void onError(Encoder encoder, int err);
    }

    protected boolean mute;
    protected Object codecFormat;
    private boolean mEncoding;

    public boolean isEncoding() {
        return mEncoding;
    }

    public void start() {
        mEncoding = true;
    }

    public void stop() {
        mEncoding = false;
    }

    public void flush() {
    }

    public ByteBuffer getExtra() {
        return null;
    }

    public void forceKeyFrame() {
    }

    public void adjustBitrate(int bitrate) {
    }

    public void startRepeatLastFrame() {
    }

    public void stopRepeatLastFrame() {
    }

    public long getFrameEncoded() {
        return 0;
    }

    public int getFrameDropped() {
        return 0;
    }

    protected int configure(Object format) {
        return 0;
    }

    protected void close() {
    }

    protected boolean copyFormat(Object fromFormat, Object toFormat) {
        return false;
    }

    protected void setParameter(int parameter) {
    }

    protected boolean prepareFrame(AVFrameBase frame) {
        return false;
    }

    protected int encodeFrame(AVFrameBase frame) {
        return 0;
    }

    protected void releaseFrame(AVFrameBase frame) {
    }

    protected void onFormatChanged(Object format) {
    }

    protected void deliverPacket(AVFrameBase packet) {
    }
}
