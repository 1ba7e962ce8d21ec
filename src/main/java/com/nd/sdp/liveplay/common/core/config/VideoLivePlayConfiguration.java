/*
 * An abstract configuration map that stores the playback URL under one fixed key and leaves the
 * validity rule to subclasses.
 */
package com.nd.sdp.liveplay.common.core.config;

import android.text.TextUtils;

import com.nd.sdp.liveplay.common.LiveSdkDebugUtils;

import java.util.HashMap;

public abstract class VideoLivePlayConfiguration extends HashMap<String, Object> {
    private final String VIDEO_LIVE_PLAY_URL = "VIDEO_LIVE_PLAY_URL";

    public abstract boolean isValid();

    /**
     * A null or empty path returns false and leaves any stored path unchanged. Otherwise the path
     * replaces the previous value under the same key.
     */
    public boolean setPlayPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        if (!TextUtils.isEmpty(getPlayPath())) {
            super.remove(VIDEO_LIVE_PLAY_URL);
        }
        super.put(VIDEO_LIVE_PLAY_URL, path);
        return true;
    }

    public String getPlayPath() {
        if (this.containsKey(VIDEO_LIVE_PLAY_URL)) {
            return (String) super.get(VIDEO_LIVE_PLAY_URL);
        }
        // A missing key is logged and returned as an empty string, not as null.
        LiveSdkDebugUtils.loges(getClass().getSimpleName(), "can find 'VIDEO_LIVE_PLAY_URL' key");
        return "";
    }
}
