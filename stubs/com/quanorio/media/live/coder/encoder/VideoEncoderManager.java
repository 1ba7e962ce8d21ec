// Stand-in for the quanorio live media engine (camera/microphone capture, GL filters, encoders, RTMP push;
// native and device code, not in the tree). Nothing is captured, encoded or sent: modules keep what
// they are set to and report no frames.
package com.quanorio.media.live.coder.encoder;

import com.quanorio.media.live.base.SourcePipeline;
import com.quanorio.media.live.base.TargetPipeline;
import com.quanorio.media.live.base.codec.VideoCodecFormat;
import com.quanorio.media.live.base.opengl.GLRender;

public class VideoEncoderManager {
    private final SourcePipeline mSrcPin = new SourcePipeline();
    private final TargetPipeline mImgTexSinkPin = new TargetPipeline();
    private final TargetPipeline mImgBufSinkPin = new TargetPipeline();
    private final ImgBufMixer mImgBufMixer = new ImgBufMixer();
    private final Encoder mEncoder = new Encoder();
    private Encoder.EncoderErrorListener mListener;
    private VideoCodecFormat mFormat;
    private int mEncodeMethod;

    public VideoEncoderManager(GLRender glRender) {
    }

    public SourcePipeline getSrcPin() {
        return mSrcPin;
    }

    public TargetPipeline getImgTexSinkPin() {
        return mImgTexSinkPin;
    }

    public TargetPipeline getImgBufSinkPin() {
        return mImgBufSinkPin;
    }

    public ImgBufMixer getImgBufMixer() {
        return mImgBufMixer;
    }

    public Encoder getEncoder() {
        return mEncoder;
    }

    public void setEncodeFormat(VideoCodecFormat format) {
        mFormat = format;
    }

    public void setEncodeMethod(int encodeMethod) {
        mEncodeMethod = encodeMethod;
    }

    public int getEncodeMethod() {
        return mEncodeMethod;
    }

    public void setEncoderListener(Encoder.EncoderErrorListener listener) {
        mListener = listener;
    }

    public void setEnableImgBufBeauty(boolean enable) {
    }

    public void setImgBufMirror(boolean mirror) {
    }

    public void setImgBufTargetSize(int width, int height) {
    }

    public void start() {
        mEncoder.start();
    }

    public void stop() {
        mEncoder.stop();
    }
}
