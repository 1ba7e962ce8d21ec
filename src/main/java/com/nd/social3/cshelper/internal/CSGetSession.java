/*
 * Supplies a session UUID for content-service requests, looking first in the shared memory and
 * database store kept by CSHelperManager under the component id. It asks the auth-info provider
 * for fresh session JSON only when that lookup misses or finds the session too close to expiry.
 * Fresh JSON is parsed into SessionInfo and stored back under the same cmpId, so later calls reuse
 * it.
 */
package com.nd.social3.cshelper.internal;

import android.text.TextUtils;
import android.util.Log;

import com.nd.smartcan.content.base.authorize.IGetSession;
import com.nd.social3.cshelper.IHelperGetAuthInfo;
import com.nd.social3.cshelper.IHelperGetProperty;

import java.io.IOException;
import java.util.UUID;

/**
 * cs credential session接口实现
 */
public class CSGetSession implements IGetSession {

    private static final String TAG = "CSGetSession";

    private IHelperGetAuthInfo mIHelperGetAuthInfo;

    private IHelperGetProperty mIHelperGetProperty;

    public CSGetSession(IHelperGetAuthInfo IHelperGetAuthInfo, IHelperGetProperty IHelperGetProperty) {
        mIHelperGetAuthInfo = IHelperGetAuthInfo;
        mIHelperGetProperty = IHelperGetProperty;

    }

    public void setIHelperGetAuthInfo(IHelperGetAuthInfo IHelperGetAuthInfo) {
        mIHelperGetAuthInfo = IHelperGetAuthInfo;
    }

    @Override
    public UUID getSession() {
        // Without the property provider there is neither a cache key (cmpId) nor an expiry margin,
        // so nothing can be looked up.
        if (mIHelperGetProperty == null) {
            return null;
        }
        String cmpId = mIHelperGetProperty.getCmpId();
        // getExpireAt acts as a safety margin: a stored session is returned only if more than that
        // many milliseconds remain before its own expire_at.
        SessionInfo sessionInfo =
                CSHelperManager.instance().getSession(cmpId, mIHelperGetProperty.getExpireAt());
        if (sessionInfo == null) {
            if (mIHelperGetAuthInfo == null) {
                return null;
            } else {
                String tokenJson = mIHelperGetAuthInfo.getSession();
                if (TextUtils.isEmpty(tokenJson)) {
                    return null;
                }
                try {
                    sessionInfo = CSHelperUtil.json2pojo(tokenJson, SessionInfo.class);
                    if (sessionInfo != null) {
                        // Stores the parsed session in both the LRU cache and the database through
                        // the manager so that the next call for this cmpId skips the provider.
                        CSHelperManager.instance().setSession(cmpId, sessionInfo);
                    }
                } catch (IOException e) {
                    // A parse failure is only logged; sessionInfo stays null and the method falls
                    // through to return null.
                    Log.e(TAG, e.getMessage(), e);
                }
            }
        }
        if (sessionInfo != null && !TextUtils.isEmpty(sessionInfo.getSession())) {
            // UUID.fromString throws IllegalArgumentException if the session string is not in UUID
            // form.
            return UUID.fromString(sessionInfo.getSession());
        }
        return null;
    }

}
