package com.nd.sdp.android.uc.client;

import com.nd.smartcan.accountclient.core.AccountException;

import java.util.Locale;

/**
 * What the UC request handling needs from the account SDK and the app.
 */
public interface UcToolProxy {
    boolean isLogin();

    String calculateMACContent(int method, String requestUrl, String resourceId, boolean forceToRefresh);

    boolean refreshToken(String refreshToken) throws AccountException;

    boolean updateServerTime() throws AccountException;

    String getUserAgent();

    String getLanguage();

    String getRefreshToken();

    Locale getAppLocale();

    void postEvent(String key, Object value);
}
