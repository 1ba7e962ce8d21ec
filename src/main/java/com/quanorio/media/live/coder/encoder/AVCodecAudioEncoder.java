/*
 * Adapts a native audio encoder to the Encoder pipeline and turns its output into AudioPackets.
 * Setup happens in configure, which builds the AVEncoder, so it must run before the other encoder
 * calls. Each input frame is copied into a pooled ByteBuffer by prepareFrame. The frame is then
 * either encoded by encodeFrame or returned unencoded by releaseFrame, and both paths hand the
 * pooled buffer back. The encoder calls back into onEncoded, which wraps each result and passes it
 * downstream.
 */
package com.quanorio.media.live.coder.encoder;

import android.util.Log;

import com.quanorio.media.live.base.AVFrameBase;
import com.quanorio.media.live.base.AudioPacket;
import com.quanorio.media.live.base.buffer.AudioBufFormat;
import com.quanorio.media.live.base.buffer.AudioBufFrame;
import com.quanorio.media.live.base.codec.AudioCodecFormat;
import com.quanorio.media.live.util.CacheUtil;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class AVCodecAudioEncoder extends Encoder implements AVEncoder.OnEncodedListener {
    private static final String TAG = "AVCodecAudioEncoder";
    private static final boolean DEBUG = false;

    private static final int BUFFER_COUNT = 16;
    private static final int BUFFER_SIZE = 8 * 1024;

    private AVEncoder avEncoder;
    private AudioCodecFormat outputFormat;
    /**
     * Pool of 16 reusable buffers of 8 KB each, shared by the prepare, encode and release paths.
     */
    private CacheUtil bufferCache = new CacheUtil(BUFFER_COUNT, BUFFER_SIZE);

    @Override
    protected void releaseFrame(AVFrameBase frame) {
        recycleBuffer((AudioBufFrame) frame);
    }

    @Override
    protected int encodeFrame(AVFrameBase frame) {
        return encodeBuffer((AudioBufFrame) frame);
    }

    @Override
    protected boolean prepareFrame(AVFrameBase frame) {
        return copyIntoCachedBuffer((AudioBufFrame) frame);
    }

    @Override
    protected int configure(Object format) {
        if (!(format instanceof AudioCodecFormat)) {
            // A null format also lands here, since instanceof is false for null.
            return -1002;
        }

        // This local shadows the field, which is only set in onEncoded.
        AudioCodecFormat outputFormat = (AudioCodecFormat) format;

        avEncoder = new AVEncoder();
        avEncoder.setListener(this);

        int profile = outputFormat.profile;
        // AAC HE v2 needs stereo input; mono falls back to AAC HE
        if (profile == 28 && outputFormat.channels == 1) {
            Log.w(TAG, "set aac_he_v2 for mono audio, fallback to aac_he");
            profile = 4;
        }

        return avEncoder.init(256,
                outputFormat.bitrate, outputFormat.sampleFmt,
                outputFormat.sampleRate, outputFormat.channels,
                profile);
    }

    @Override
    protected void close() {
        avEncoder.stop();
        avEncoder.release();
        avEncoder = null;

        // flag 4 marks the end of the stream
        onEncoded(0L, null, 0L, 0L, 4);
    }

    @Override
    protected boolean copyFormat(Object fromFormat, Object toFormat) {
        AudioBufFormat inputFormat = (AudioBufFormat) fromFormat;
        AudioCodecFormat outputFormat = (AudioCodecFormat) toFormat;

        outputFormat.sampleFmt = inputFormat.sampleFormat;
        outputFormat.sampleRate = inputFormat.sampleRate;
        outputFormat.channels = inputFormat.channels;

        return true;
    }

    @Override
    protected void setParameter(int parameter) {
        avEncoder.setParameter(parameter);
    }

    @Override
    public void flush() {
        avEncoder.encode(null, 0L, 0);
    }

    protected boolean copyIntoCachedBuffer(AudioBufFrame frame) {
        if (frame != null && frame.buf != null) {
            // A null result means no pooled buffer is available for this size, and the frame is
            // dropped.
            ByteBuffer cachedBuffer = bufferCache.poll(frame.buf.limit());

            if (cachedBuffer == null) {
                Log.w(TAG, "Audio frame dropped, size=" + frame.buf.limit() + " pts=" + frame.pts);
                return true;
            }

            // The data is copied into the pooled buffer, which is flipped so it reads from 0 to
            // the copied length. The source is rewound so it stays readable for its owner.
            cachedBuffer.put(frame.buf);
            ((Buffer) cachedBuffer).flip();
            ((Buffer) frame.buf).rewind();

            // From here on the frame holds the pooled buffer, which encodeBuffer or recycleBuffer
            // later gives back.
            frame.buf = cachedBuffer;
        }

        return false;
    }

    protected int encodeBuffer(AudioBufFrame frame) {
        int result = 0;

        if (frame != null && frame.buf != null) {
            // Silence the audio when muted
            if (mute) {
                ByteBuffer buf = frame.buf;

                // Absolute puts leave the position alone; the rewind afterwards starts reading
                // from 0.
                for (int i = 0; i < buf.limit(); i++) {
                    buf.put(i, (byte) 0);
                }

                ((Buffer) buf).rewind();
            }

            result = avEncoder.encode(frame.buf, frame.pts, frame.flags);
            // The buffer goes back to the pool whatever encode returned.
            bufferCache.offer(frame.buf);
        }

        return result;
    }

    protected void recycleBuffer(AudioBufFrame frame) {
        if (frame != null && frame.buf != null) {
            bufferCache.offer(frame.buf);
        }
    }

    @Override
    public void onEncoded(long presentationTime, ByteBuffer encodedData, long reserved, long decodeTime, int flags) {
        // flag 2 marks the codec config packet, which carries the codec parameters
        if ((flags & 2) != 0) {
            // The output format is rebuilt from codecFormat with the native codec parameters
            // attached. It is announced before the config packet itself is delivered.
            outputFormat = new AudioCodecFormat((AudioCodecFormat) codecFormat);
            outputFormat.avCodecParPtr = avEncoder.getCodecParPtr();

            onFormatChanged(outputFormat);
        }

        // Until a config packet arrives, outputFormat is still null here.
        AudioPacket packet = new AudioPacket(outputFormat, encodedData, decodeTime, presentationTime);
        packet.flags = flags;

        deliverPacket(packet);
        // This method drops its own reference only after delivery.
        packet.unref();
    }
}
