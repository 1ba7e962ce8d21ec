/*
 * Builds a real-time image URL for a file identified by dentry id or path. It takes a size bucket,
 * an extension, an optional host, a session, an attachment flag and a name. url() checks that an
 * identifier is present, then picks the ICSManager realUrl overload according to whether host was
 * set. ext defaults to Utils.ext(), and size stays 0 until size() is called.
 */
package com.nd.sdp.android.common.urlfactory.image;

import android.text.TextUtils;

public final class Real {

    private final ICSManager mIcsManager;

    private String host;
    private String ext;
    private int size;
    private String dentryId;
    private String path;
    private String session;
    private String attachment;
    private String name;

    Real() {
        ext = Utils.ext();
        mIcsManager = new CSManagerImpl();
    }

    Real(ICSManager service) {
        ext = Utils.ext();
        mIcsManager = service;
    }

    /**
     * Keeps the bucket's size for the given width: 500 maps to SIZE_480, and 0 maps to SIZE_640.
     */
    public Real size(int size) {
        this.size = Utils.getSizeFromWidth(size).getSize();
        return this;
    }

    public Real ext(String ext) {
        this.ext = ext;
        return this;
    }

    public Real host(String host) {
        this.host = host;
        return this;
    }

    public Real dentryId(String dentryId) {
        this.dentryId = dentryId;
        return this;
    }

    public Real path(String path) {
        this.path = path;
        return this;
    }

    public Real session(String session) {
        this.session = session;
        return this;
    }

    public Real attachment() {
        this.attachment = "true";
        return this;
    }

    public Real name(String name) {
        this.name = name;
        return this;
    }

    public String url() {
        if (TextUtils.isEmpty(path) && TextUtils.isEmpty(dentryId)) {
            throw new IllegalArgumentException("Dentry and Path can not both null");
        }

        String res;
        // A null or empty host uses the overload without a host argument.
        if (TextUtils.isEmpty(host)) {
            res = mIcsManager.realUrl(dentryId, path, session, String.valueOf(size), attachment, name, ext);
        } else {
            res = mIcsManager.realUrl(host, dentryId, path, session, String.valueOf(size), attachment, name, ext);
        }
        return res;
    }

}
