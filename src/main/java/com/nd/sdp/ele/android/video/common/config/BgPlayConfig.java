/*
 * Per-key background-play settings kept in a static map. get(clazz) returns one shared instance
 * per key, creating it on first use with video background play off and audio background play on.
 * isBgPlay picks the audio or video flag from the current mode, and resetState puts back those
 * same defaults.
 */
package com.nd.sdp.ele.android.video.common.config;

import java.util.HashMap;
import java.util.Map;

/**
 * 后台播放配置类
 */
public class BgPlayConfig {

    /**
     * Static, so a flag set through one key stays for the rest of the process unless resetState is
     * called.
     */
    private static final Map<String, BgPlayConfig> sConfigs = new HashMap<>();

    private boolean isVideoBgPlay;
    private boolean isAudioBgPlay;

    private BgPlayConfig() {
        isVideoBgPlay = false;
        isAudioBgPlay = true;
    }

    public static BgPlayConfig get(String clazz) {
        BgPlayConfig config = sConfigs.get(clazz);
        if (config == null) {
            config = new BgPlayConfig();
        }
        // This runs on every call; for a key already present it stores the same instance again.
        sConfigs.put(clazz, config);
        return config;
    }

    public void setAudioBgPlay(boolean isAudioBgPlay) {
        this.isAudioBgPlay = isAudioBgPlay;
    }

    public void setVideoBgPlay(boolean isVideoBgPlay) {
        this.isVideoBgPlay = isVideoBgPlay;
    }

    public boolean isAudioBgPlay() {
        return isAudioBgPlay;
    }

    public boolean isVideoBgPlay() {
        return isVideoBgPlay;
    }

    public void resetState() {
        isAudioBgPlay = true;
        isVideoBgPlay = false;
    }

    public boolean isBgPlay(boolean isAudioMode) {
        // With the defaults, audio mode gives true and video mode gives false; after
        // setVideoBgPlay(true), both modes give true.
        return (isAudioMode && isAudioBgPlay()) || (!isAudioMode && isVideoBgPlay());
    }
}
