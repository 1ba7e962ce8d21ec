// Stand-in for the quanorio live media engine (camera/microphone capture, GL filters, encoders, RTMP push;
// native and device code, not in the tree). Nothing is captured, encoded or sent: modules keep what
// they are set to and report no frames.
package com.quanorio.media.live.coder.encoder;

import com.quanorio.media.live.base.SourcePipeline;
import com.quanorio.media.live.base.TargetPipeline;
import com.quanorio.media.live.base.codec.AudioCodecFormat;

public class AudioEncoderManager {
    private final SourcePipeline mSrcPin = new SourcePipeline();
    private final TargetPipeline mSinkPin = new TargetPipeline();
    private final Encoder mEncoder = new Encoder();
    private Encoder.EncoderErrorListener mListener;
    private AudioCodecFormat mFormat;
    private int mEncodeMethod;

    public SourcePipeline getSrcPin() {
        return mSrcPin;
    }

    public TargetPipeline getSinkPin() {
        return mSinkPin;
    }

    public Encoder getEncoder() {
        return mEncoder;
    }

    public void setEncodeFormat(AudioCodecFormat format) {
        mFormat = format;
    }

    public void setEncodeMethod(int encodeMethod) {
        mEncodeMethod = encodeMethod;
    }

    public void setEncoderListener(Encoder.EncoderErrorListener listener) {
        mListener = listener;
    }
}
