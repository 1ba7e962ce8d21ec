/*
 * Builds a real-time URL for the original file by dentry id or path, optionally on a given host.
 * It works like Real but passes null for size and extension. Setters chain by returning this.
 * url() throws IllegalArgumentException when both identifiers are null or empty.
 */
package com.nd.sdp.android.common.urlfactory.image;

import android.text.TextUtils;

public final class RealOriginal {

    private final ICSManager mIcsManager;

    private String host;
    private String dentryId;
    private String path;
    private String session;
    private String attachment;
    private String name;

    RealOriginal() {
        mIcsManager = new CSManagerImpl();
    }

    RealOriginal(ICSManager service) {
        mIcsManager = service;
    }


    public RealOriginal host(String host) {
        this.host = host;
        return this;
    }

    public RealOriginal dentryId(String dentryId) {
        this.dentryId = dentryId;
        return this;
    }

    public RealOriginal path(String path) {
        this.path = path;
        return this;
    }

    public RealOriginal session(String session) {
        this.session = session;
        return this;
    }

    public RealOriginal attachment() {
        this.attachment = "true";
        return this;
    }

    public RealOriginal name(String name) {
        this.name = name;
        return this;
    }

    public String url() {
        if (TextUtils.isEmpty(path) && TextUtils.isEmpty(dentryId)) {
            throw new IllegalArgumentException("Dentry and Path can not both null");
        }

        String res;
        // A null or empty host selects the realUrl overload without a host; any other value is
        // passed through as the first argument.
        if (TextUtils.isEmpty(host)) {
            res = mIcsManager.realUrl(dentryId, path, session, null, attachment, name, null);
        } else {
            res = mIcsManager.realUrl(host, dentryId, path, session, null, attachment, name, null);
        }
        return res;
    }

}
