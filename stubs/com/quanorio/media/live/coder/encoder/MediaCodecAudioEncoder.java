// Stand-in for the quanorio live media engine (camera/microphone capture, GL filters, encoders, RTMP push;
// native and device code, not in the tree). Nothing is captured, encoded or sent: modules keep what
// they are set to and report no frames.
package com.quanorio.media.live.coder.encoder;

/** The MediaCodec audio encoder. */
public class MediaCodecAudioEncoder extends Encoder {
}
