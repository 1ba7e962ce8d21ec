/*
 * Builds a static URL for the original image at a path, like Static but sending null for size and
 * extension. Setters store values and return this. url() rejects a null or empty path with
 * IllegalArgumentException before calling ICSManager.staticUrl.
 */
package com.nd.sdp.android.common.urlfactory.image;

import android.text.TextUtils;

public final class StaticOriginal {

    private final ICSManager mIcsManager;

    private String path;
    private String session;
    private String attachment;
    private String name;

    StaticOriginal() {
        mIcsManager = new CSManagerImpl();
    }

    StaticOriginal(ICSManager service) {
        mIcsManager = service;
    }


    public StaticOriginal path(String path) {
        this.path = path;
        return this;
    }

    public StaticOriginal session(String session) {
        this.session = session;
        return this;
    }

    /**
     * Only ever sets the flag to "true"; this builder has no call that clears it.
     */
    public StaticOriginal attachment() {
        this.attachment = "true";
        return this;
    }

    public StaticOriginal name(String name) {
        this.name = name;
        return this;
    }

    public String url() {
        if (TextUtils.isEmpty(path)) {
            throw new IllegalArgumentException("Path can not be null");
        }

        return mIcsManager.staticUrl(path, session, null, attachment, name, null);
    }

}
