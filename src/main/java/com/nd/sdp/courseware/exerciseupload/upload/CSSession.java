/*
 * Adapts ICSConfig to the deprecated session interface by turning the config's session string into
 * a UUID.
 */
package com.nd.sdp.courseware.exerciseupload.upload;

import android.text.TextUtils;

import com.nd.sdp.courseware.exerciseupload.inf.ICSConfig;
import com.nd.smartcan.content.base.authorize.IGetSession;

import java.util.UUID;

/**
 * cssdk 会话管理
 */
@Deprecated
public class CSSession implements IGetSession {
    private ICSConfig mUploadConfig;

    public CSSession(ICSConfig uploadConfig) {
        mUploadConfig =  uploadConfig;
    }

    /**
     * 获得会话id
     */
    @Override
    public UUID getSession() {
        if (mUploadConfig != null) {
            final String session = mUploadConfig.getSession();
            // A null config or a null or empty session gives null. A non-empty string that is not
            // a UUID makes UUID.fromString throw IllegalArgumentException.
            if (TextUtils.isEmpty(session)) {
                return null;
            }
            return UUID.fromString(session);
        }
        return null;
    }
}
