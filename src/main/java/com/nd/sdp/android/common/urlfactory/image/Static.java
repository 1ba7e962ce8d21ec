/*
 * Builds a static image URL from a path, with a size bucket, extension, session, attachment flag
 * and name. Unlike Down and Real it has no dentry id, so the path is mandatory. Setters chain, and
 * url() hands the values to ICSManager.staticUrl, using CSManagerImpl unless another
 * implementation is injected.
 */
package com.nd.sdp.android.common.urlfactory.image;

import android.text.TextUtils;

public final class Static {

    private final ICSManager mIcsManager;

    private String ext;
    private int size;
    protected String path;
    protected String session;
    protected String attachment;
    protected String name;

    Static() {
        ext = Utils.ext();
        mIcsManager = new CSManagerImpl();
    }

    Static(ICSManager service) {
        ext = Utils.ext();
        mIcsManager = service;
    }


    public Static path(String path) {
        this.path = path;
        return this;
    }

    public Static session(String session) {
        this.session = session;
        return this;
    }

    public Static attachment() {
        this.attachment = "true";
        return this;
    }

    public Static name(String name) {
        this.name = name;
        return this;
    }

    /**
     * Width 0 maps to SIZE_640; if this is never called, size stays 0 and is sent as "0".
     */
    public Static size(int size) {
        this.size = Utils.getSizeFromWidth(size).getSize();
        return this;
    }

    public Static ext(String ext) {
        this.ext = ext;
        return this;
    }

    public String url() {
        if (TextUtils.isEmpty(path)) {
            throw new IllegalArgumentException("Path can not be null");
        }

        return mIcsManager.staticUrl(path, session, String.valueOf(size), attachment, name, ext);
    }

}
