/*
 * Implements UcToolProxy by delegating each call to the UC account manager, the security delegate
 * that computes MAC content, the user-agent and language helpers, or the event bus.
 */
package com.nd.hy.android.http.log.proxy;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.util.device.UserAgentUtils;
import com.nd.hy.android.http.log.util.UCManagerUtil;
import com.nd.hy.android.http.log.util.UcLanguageUtil;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.core.security.SecurityDelegate;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.Locale;

public class DefaultUcToolProxy implements UcToolProxy {

    @Override
    public boolean isLogin() {
        // Login state comes from UCManagerUtil, which reports false instead of throwing when the
        // manager chain hits a null.
        return UCManagerUtil.isUserLogin();
    }

    @Override
    public String calculateMACContent(int method, String host, String resId, boolean getHeader) {
        return SecurityDelegate.getInstance().calculateMACContent(method, host, resId, getHeader);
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

    @Override
    public String getRefreshToken() {
        // Unlike isLogin, this chain has no null check, so it needs a logged-in user. handleError
        // calls it only after checkResponse or checkAPSNETResponse has confirmed one.
        return UCManager.getInstance().getCurrentUser().getMacToken().getRefreshToken();
    }

    @Override
    public Locale getAppLocale() {
        // Turns the same Accept-Language value that getLanguage returns into a Locale through
        // UcLanguageUtil.
        return UcLanguageUtil.getLocal(ClientResourceUtils.getAppMafAcceptLanguage());
    }

    @Override
    public void postEvent(String event, Object object) {
        EventBus.postEvent(event, object);
    }
}
