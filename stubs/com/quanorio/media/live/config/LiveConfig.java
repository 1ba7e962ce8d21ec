// Stand-in for the quanorio live media engine (camera/microphone capture, GL filters, encoders, RTMP push;
// native and device code, not in the tree). Nothing is captured, encoded or sent: modules keep what
// they are set to and report no frames.
package com.quanorio.media.live.config;

/** Push settings handed to QuanoRioLive.initWithConfig. */
public class LiveConfig {
    public String url;
    public int previewResolution;
    public int targetResolution;
    public int captureResolution;
    public int encodeMethod;
    public float fps;
    public boolean autoAdjustBitrate;
    public float iFrameInterval;
    public int videoKBitrate;
    public int audioKBitrate;
    public int audioEncodeProfile;
    public int orientation;
    public int pushScene;
    public int audioChannels;
    public int cameraFacing;
}
