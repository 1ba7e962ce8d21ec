/*
 * Lists two media player providers; each carries a lowercase string, and toString returns that
 * string instead of the constant name.
 */
package com.nd.sdp.liveplay.common.core.config;

@SuppressWarnings("unused")
public enum MediaPlayerProviderType {
    Ali("ali"), Aws("aws");
    private final String type;

    MediaPlayerProviderType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return type;
    }
}
