/*
 * Holds push settings in a string-keyed map: the stream address, a name and a container view. Each
 * getter casts the stored value and returns null when its key is unset. Subclasses decide what
 * counts as valid.
 */
package com.nd.sdp.livepush.common.core.config;

import android.view.ViewGroup;

import java.util.HashMap;

public abstract class VideoLivePushConfiguration extends HashMap<String, Object> {
    /**
     * The key constants are fixed strings, so every instance uses the same map keys; setPushRtmp
     * writes the key that getPushURL reads.
     */
    private final String VIDEO_LIVE_PUSH_URL = "VIDEO_LIVE_PUSH_URL";
    private final String VIDEO_LIVE_PUSH_NAME = "VIDEO_LIVE_PUSH_NAME";
    private final String VIDEO_LIVE_CONTAINER = "VIDEO_LIVE_CONTAINER";


    /**
     * Subclasses define what a complete configuration is.
     */
    public abstract boolean isValid();

    public void setPushRtmp(String rtmp) {
        this.put(VIDEO_LIVE_PUSH_URL, rtmp);
    }

    public String getPushURL() {
        String url = null;
        if(this.containsKey(VIDEO_LIVE_PUSH_URL)) {
            // A non-string value stored under this key, for example through a raw put, throws
            // ClassCastException here.
            url = (String) this.get(VIDEO_LIVE_PUSH_URL);
        }
        return url;
    }

    public String getName() {
        String name = null;
        if(this.containsKey(VIDEO_LIVE_PUSH_NAME)) {
            name = (String) this.get(VIDEO_LIVE_PUSH_NAME);
        }
        return name;
    }

    public void setName(String name) {
        this.put(VIDEO_LIVE_PUSH_NAME, name);
    }

    public ViewGroup getContainer() {
        ViewGroup container = null;
        if(this.containsKey(VIDEO_LIVE_CONTAINER)) {
            container = (ViewGroup) this.get(VIDEO_LIVE_CONTAINER);
        }
        return container;
    }

    public void setContainer(ViewGroup container) {
        this.put(VIDEO_LIVE_CONTAINER, container);
    }

}
