/*
 * Process-wide holder for QR code settings. It keeps two lazily created maps from a host or a URL
 * keyword to arrays of action strings, plus a list of URLs that need an access check. It also
 * holds constants for the dynamic code prefix and the app id key. Each getter creates an empty
 * collection on first use and then keeps returning that same mutable object, so callers fill it in
 * place.
 */
package com.nd.qrcode.constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QRCodeGlobalParam {
// ====================================================================================================================================
// ---------------------------------------SINGLETON--------------------------------------------------------------------------------------

    private QRCodeGlobalParam() {

    }

    private static QRCodeGlobalParam sInstance = null;

    /**
     * Created on the first call; every later call returns the same object.
     */
    public static QRCodeGlobalParam INSTANCE() {
        if (sInstance == null) {
            sInstance = new QRCodeGlobalParam();
        }
        return sInstance;
    }

    private Map<String, String[]> mHostCmpActionMap;

    private Map<String, String[]> mUrlKeywordsCmpActionMap;

    /**
     * Never returns null, and writes through the returned map are seen by every later caller.
     */
    public Map<String, String[]> getHostCmpActionMap() {
        if (mHostCmpActionMap == null) {
            mHostCmpActionMap = new HashMap<>();
        }
        return mHostCmpActionMap;
    }

    public Map<String, String[]> getUrlKeywordCmpActionMap() {
        if (mUrlKeywordsCmpActionMap == null) {
            mUrlKeywordsCmpActionMap = new HashMap<>();
        }
        return mUrlKeywordsCmpActionMap;
    }

    private List<String> mNeedRBACInterceptURLs;

    /**
     * Like the maps, starts empty and is shared by every caller.
     */
    public List<String> getNeedRBACInterceptURLs() {
        if (mNeedRBACInterceptURLs == null) {
            mNeedRBACInterceptURLs = new ArrayList<>();
        }
        return mNeedRBACInterceptURLs;
    }

    public static final String DYNAMIC_QRCODE_PREFIX = "http://im.qrcode.example/s/dynamic/";

    public static final String KEY_APPID = "com_nd_appId";

    public static final String EVENT_DYNAMICS_CODE_ILLEGAL_APPID = "EVENT_DYNAMICS_CODE_ILLEGAL_APPID";
}
