/*
 * Fetches a login token from the unversioned base address and reuses it for eight hours; post
 * returns the cached token until it ages out, and clearLoginTokenMillis forces a refetch.
 */
package com.nd.android.im.chatroom_sdk.dao.chatRoom.login;

import com.nd.android.im.chatroom_sdk.bean.chatroom.LoginToken;
import com.nd.android.im.chatroom_sdk.dao.ServerUrl;
import com.nd.android.im.chatroom_sdk.dao.simpleDao.SimpleDao;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.frame.exception.DaoException;

public class LoginGetTokenDao extends SimpleDao<LoginToken> {
    private static final String TAG = "LoginGetTokenDao";
    private static LoginGetTokenDao loginGetTokenDao;
    private static long getLoginTokenMillis;
    private LoginToken loginToken;

    /**
     * The constructor is private, so this is the only way to get an instance, and all callers
     * share one cached token.
     */
    public static LoginGetTokenDao newInstance() {
        if (loginGetTokenDao == null) {
            loginGetTokenDao = new LoginGetTokenDao();
        }
        return loginGetTokenDao;
    }

    private LoginGetTokenDao() {
    }

    @Override
    protected String getResourceUri() {
        // Uses getUrl_V1, so base B gives B/v0.1/api/login without the v2 segment.
        return ServerUrl.getUrl_V1() + "/v0.1/api/login";
    }

    @Override
    protected void addHeader(ClientResource resource) {
        // 登入不用加Authorization
    }

    @Override
    public String getUri() {
        return getResourceUri();
    }

    @Override
    public LoginToken post(Object request) throws DaoException {
        // token 缓存 8 小时
        if (loginToken == null || System.currentTimeMillis() - getLoginTokenMillis > 8 * 60 * 60 * 1000) {
            getLoginTokenMillis = System.currentTimeMillis();
            loginToken = super.post(request);
        }
        return loginToken;
    }

    /**
     * 清除获取token的时间，再次调用post方法的时候，将会返回新的token
     */
    public static void clearLoginTokenMillis() {
        // Zero makes the elapsed time exceed eight hours, so the next post fetches a new token.
        getLoginTokenMillis = 0;
    }
}
