// Stand-in for the quanorio live media engine (camera/microphone capture, GL filters, encoders, RTMP push;
// native and device code, not in the tree). Nothing is captured, encoded or sent: modules keep what
// they are set to and report no frames.
package com.quanorio.media.live.push;

/** Pushes to an RTMP url (here: connects nowhere; the counters stay 0). */
public class RTMPPush extends BasePush {
    public static class BitrateConfig {
        public int strategy;
        public int initAudioBitrate;
        public int initVideoBitrate;
        public int minVideoBitrate;
        public int maxVideoBitrate;
        public boolean isAdjustBitrate;
    }

    private String mUrl;
    private BitrateConfig mBwEstConfig;

    public void setBwEstConfig(BitrateConfig config) {
        mBwEstConfig = config;
    }

    public void connect(String url) {
        mUrl = url;
    }

    public void disconnect() {
    }

    public String getUrl() {
        return mUrl;
    }

    public String getHostIP() {
        return "";
    }

    public int getDnsParseTime() {
        return 0;
    }

    public int getConnectTime() {
        return 0;
    }

    public int getCurrentUploadKBitrate() {
        return 0;
    }

    public int getUploadedKBytes() {
        return 0;
    }

    public int getDroppedVideoFrames() {
        return 0;
    }

    public void release() {
    }
}
