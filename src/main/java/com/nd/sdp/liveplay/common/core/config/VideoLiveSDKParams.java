/*
 * An abstract map of SDK parameters; each subclass decides what makes it valid.
 */
package com.nd.sdp.liveplay.common.core.config;

import java.util.HashMap;

public abstract class VideoLiveSDKParams extends HashMap<String, Object> {

    public abstract boolean isValid();
}
