// Stand-in for the quanorio live media engine (camera/microphone capture, GL filters, encoders, RTMP push;
// native and device code, not in the tree). Nothing is captured, encoded or sent: modules keep what
// they are set to and report no frames.
package com.quanorio.media.live.base.codec;

public class VideoCodecFormat {
    public int codecId;
    public int width;
    public int height;
    public int bitrate;
    public float frameRate;
    public float iFrameInterval;
    public int scene;
    public int profile;

    public VideoCodecFormat(int codecId, int width, int height, int bitrate) {
        this.codecId = codecId;
        this.width = width;
        this.height = height;
        this.bitrate = bitrate;
    }
}
