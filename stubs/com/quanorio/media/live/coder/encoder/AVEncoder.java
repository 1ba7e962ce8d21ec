// Stand-in for the quanorio live media engine (camera/microphone capture, GL filters, encoders, RTMP push;
// native and device code, not in the tree). Nothing is captured, encoded or sent: modules keep what
// they are set to and report no frames.
package com.quanorio.media.live.coder.encoder;

import java.nio.ByteBuffer;

/** The native audio encoder: encodes nothing. */
public class AVEncoder {
    public interface OnEncodedListener {
        void onEncoded(long presentationTime, ByteBuffer encodedData, long reserved, long decodeTime, int flags);
    }

    private OnEncodedListener mListener;

    public void setListener(OnEncodedListener listener) {
        mListener = listener;
    }

    public int init(int codecId, int bitrate, int sampleFmt, int sampleRate, int channels, int profile) {
        return 0;
    }

    public void setParameter(int parameter) {
    }

    public int encode(ByteBuffer buf, long pts, int flags) {
        return 0;
    }

    public long getCodecParPtr() {
        return 0;
    }

    public void stop() {
    }

    public void release() {
        mListener = null;
    }
}
