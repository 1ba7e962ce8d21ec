/*
 * Implements UcToolProxy by forwarding each call to a platform singleton or static helper. Login
 * state and MAC signing go to the account and security layers, token refresh and server-time sync
 * go to UCManager, and user agent, language and events go to app utilities. UcClientHandlerImpl
 * creates one of these when it is not given a proxy.
 */
package com.nd.sdp.android.uc.client;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.util.device.UserAgentUtils;
import com.nd.sdp.android.uc.client.util.UCManagerUtil;
import com.nd.sdp.android.uc.client.util.UcLanguageUtil;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.core.security.SecurityDelegate;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.Locale;

/**
 * 默认实现
 */
public class DefaultUcToolProxy implements UcToolProxy {

    @Override
    public boolean isLogin() {
        return UCManagerUtil.isUserLogin();
    }

    @Override
    public String calculateMACContent(int port, String requestUrl, String resourceId, boolean forceToRefresh) {
        return SecurityDelegate.getInstance().calculateMACContent(port, requestUrl, resourceId, forceToRefresh);
    }

    @Override
    public boolean refreshToken(String refreshToken) throws AccountException {
        return UCManager.getInstance().refreshToken(refreshToken);
    }

    @Override
    public boolean updateServerTime() throws AccountException {
        return UCManager.getInstance().updateServerTime();
    }

    @Override
    public String getUserAgent() {
        return UserAgentUtils.get(AppContextUtils.getContext());
    }

    @Override
    public String getLanguage() {
        return ClientResourceUtils.getAppMafAcceptLanguage();
    }

    /**
     * Walks from the current user to its MAC token to the refresh token; UcClientHandlerImpl
     * passes this value to refreshToken when a token has expired.
     */
    @Override
    public String getRefreshToken() {
        return UCManager.getInstance().getCurrentUser().getMacToken().getRefreshToken();
    }

    /**
     * Reads the same accept-language string as getLanguage and converts it to a Locale.
     */
    @Override
    public Locale getAppLocale() {
        return UcLanguageUtil.getLocal(ClientResourceUtils.getAppMafAcceptLanguage());
    }

    @Override
    public void postEvent(String key, Object value) {
        EventBus.postEvent(key, value);
    }
}
