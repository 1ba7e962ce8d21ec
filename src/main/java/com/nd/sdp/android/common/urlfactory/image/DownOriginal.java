/*
 * Builds a ranged download URL for the original file, identified by dentry id or path. It mirrors
 * Down but has no size or extension, and passes null for both to downloadUrl.
 */
package com.nd.sdp.android.common.urlfactory.image;

import android.text.TextUtils;

public final class DownOriginal {

    private final ICSManager mIcsManager;

    private String dentryId;
    private String path;
    private String session;
    private String attachment;
    private String name;

    DownOriginal() {
        mIcsManager = new CSManagerImpl();
    }

    DownOriginal(ICSManager service) {
        mIcsManager = service;
    }


    public DownOriginal dentryId(String dentryId) {
        this.dentryId = dentryId;
        return this;
    }

    public DownOriginal path(String path) {
        this.path = path;
        return this;
    }

    public DownOriginal session(String session) {
        this.session = session;
        return this;
    }

    public DownOriginal attachment() {
        this.attachment = "true";
        return this;
    }

    public DownOriginal name(String name) {
        this.name = name;
        return this;
    }

    public String url() {
        if (TextUtils.isEmpty(path) && TextUtils.isEmpty(dentryId)) {
            // Either identifier suffices on its own; the call is rejected only when both are null
            // or "".
            throw new IllegalArgumentException("Dentry and Path can not both null");
        }

        return mIcsManager.downloadUrl(dentryId, path, session, null, attachment, name, null);
    }

}
