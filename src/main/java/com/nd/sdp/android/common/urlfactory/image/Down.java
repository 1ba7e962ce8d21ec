/*
 * Builds a ranged download URL for a file identified by dentry id or path. Setters store values
 * and return this for chaining, and the extension defaults to Utils.ext(). url() checks that at
 * least one identifier is set, then passes everything to the ICSManager, which is CSManagerImpl
 * unless one is injected through the package-private constructor.
 */
package com.nd.sdp.android.common.urlfactory.image;

import android.text.TextUtils;

public final class Down {

    private final ICSManager mIcsManager;

    private String ext;
    private int size;
    private String dentryId;
    private String path;
    private String session;
    private String attachment;
    private String name;

    Down() {
        ext = Utils.ext();
        mIcsManager = new CSManagerImpl();
    }

    Down(ICSManager service) {
        ext = Utils.ext();
        mIcsManager = service;
    }

    /**
     * Stores the size of the bucket chosen for the width, not the width itself; size(200) stores
     * SIZE_160's getSize(). If this is never called, size stays 0 and url() sends "0".
     */
    public Down size(int size) {
        this.size = Utils.getSizeFromWidth(size).getSize();
        return this;
    }

    public Down ext(String ext) {
        this.ext = ext;
        return this;
    }

    public Down dentryId(String dentryId) {
        this.dentryId = dentryId;
        return this;
    }

    public Down path(String path) {
        this.path = path;
        return this;
    }

    public Down session(String session) {
        this.session = session;
        return this;
    }

    public Down attachment() {
        this.attachment = "true";
        return this;
    }

    public Down name(String name) {
        this.name = name;
        return this;
    }

    public String url() {
        if (TextUtils.isEmpty(path) && TextUtils.isEmpty(dentryId)) {
            throw new IllegalArgumentException("Dentry and Path can not both null");
        }

        return mIcsManager.downloadUrl(dentryId, path, session, String.valueOf(size), attachment, name, ext);
    }

}
