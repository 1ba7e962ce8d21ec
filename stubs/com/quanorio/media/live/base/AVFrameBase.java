// Stand-in for the quanorio live media engine (camera/microphone capture, GL filters, encoders, RTMP push;
// native and device code, not in the tree). Nothing is captured, encoded or sent: modules keep what
// they are set to and report no frames.
package com.quanorio.media.live.base;

/** A media frame or packet passed between modules. */
public class AVFrameBase {
    public long pts;
    public int flags;
}
