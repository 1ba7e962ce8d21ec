/*
 * Adapts the account-client user type to this adapter's User interface. Each instance wraps one
 * account-client user and forwards every getter, and setAvatar, to it, returning the result as is.
 * Static helpers call the matching account-client lookups for cache, server and batch data, then
 * wrap what comes back through parseUser or ConvertUtil, so callers never handle the wrapped type.
 * Jackson annotations keep the delegating helpers out of serialization, while
 * getAdditionalProperties spreads the wrapped user's extra map into the JSON. The deprecated
 * listener lookup bridges the asynchronous callback by wrapping each user it delivers.
 */
package com.nd.uc.ucsdkadapter.impl.uc;

import android.os.Handler;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.dao.CacheDefine.IDataRetrieveListener;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.uc.ucsdkadapter.core.User;
import com.nd.uc.ucsdkadapter.core.UserNicknameProxy;

import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class UserImpl implements User {
    /**
     * The wrapped account-client user, set once in the constructor. It is never null, because
     * parseUser is the only path that builds an instance and it returns null for null input
     * instead.
     */
    private com.nd.smartcan.accountclient.core.User user;

    private UserImpl(com.nd.smartcan.accountclient.core.User user) {
        this.user = user;
    }

    /**
     * The single factory for wrappers. Null input gives null rather than a wrapper around null, so
     * callers of the static lookups must handle a null User whenever the underlying lookup yields
     * null.
     */
    public static User parseUser(com.nd.smartcan.accountclient.core.User user) {
        if (user == null) {
            return null;
        }

        return new UserImpl(user);
    }

    @JsonIgnore
    public static User getUserInfoFromCache(long uid) {
        return UserImpl.parseUser(com.nd.smartcan.accountclient.core.User.getUserInfoFromCache(uid));
    }

    @JsonIgnore
    public static List<User> getUserInfo(long[] uids, String params) throws DaoException {
        // List conversion is left to ConvertUtil. A DaoException from the underlying batch call
        // passes straight through to the caller.
        return ConvertUtil.convertUserList(com.nd.smartcan.accountclient.core.User.getUserInfo(uids, params));
    }

    @JsonIgnore
    public static List<User> getUserInfoDetailCacheList(long[] uids) {
        return ConvertUtil.convertUserList(com.nd.smartcan.accountclient.core.User.getUserInfoDetailCacheList(uids));
    }

    @Override
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return user.getAdditionalProperties();
    }

    @Override
    @JsonIgnore
    public String getAvatar(String defaultUrl4BigAvatar, int imgSize) {
        return user.getAvatar(defaultUrl4BigAvatar, imgSize);
    }

    @Override
    @JsonIgnore
    public String getAvatarInEnvProduct(String defaultUrl4BigAvatar, int imgSize) {
        return user.getAvatarInEnvProduct(defaultUrl4BigAvatar, imgSize);
    }

    @JsonIgnore
    public static void setUserNicknameProxy(UserNicknameProxy proxy) {
        // A null proxy is ignored, so the account client keeps whatever proxy it already holds.
        // Otherwise the proxy is wrapped so the account client can call it with its own user type.
        if (proxy != null) {
            com.nd.smartcan.accountclient.core.User.setUserNicknameProxy(new UserNicknameProxyImpl(proxy));
        }
    }

    @Override
    @JsonIgnore
    public String getNickNameShort() {
        return user.getNickNameShort();
    }

    @Override
    @JsonIgnore
    public String setAvatar(String shortUrl, byte[] picData) throws ResourceException, JSONException {
        return user.setAvatar(shortUrl, picData);
    }

    @Override
    @JsonIgnore
    public String getUcNickName() {
        return user.getUcNickName();
    }

    @JsonIgnore
    public static User getUserDetailFromCache(long uid, String extras) {
        return parseUser(com.nd.smartcan.accountclient.core.User.getUserDetailFromCache(uid, extras));
    }

    @Override
    @JsonIgnore
    public Map<String, Object> getOrgExInfo() {
        return user.getOrgExInfo();
    }

    @JsonIgnore
    @Deprecated
    public static void getUserInfo(long uid, String params, boolean memcache, final IDataRetrieveListener<User> listener) {
        // Each user from cache or server is wrapped with parseUser before it reaches the caller's
        // listener, so a null user arrives as null. Completion, exceptions and the choice of
        // callback handler pass through to the caller's listener unchanged.
        com.nd.smartcan.accountclient.core.User.getUserInfo(uid, params, memcache, new IDataRetrieveListener<com.nd.smartcan.accountclient.core.User>() {
            @Override
            public void onCacheDataRetrieve(com.nd.smartcan.accountclient.core.User data, boolean isAll) {
                listener.onCacheDataRetrieve(UserImpl.parseUser(data), isAll);
            }

            @Override
            public void onServerDataRetrieve(com.nd.smartcan.accountclient.core.User data) {
                listener.onServerDataRetrieve(UserImpl.parseUser(data));
            }

            @Override
            public void done() {
                listener.done();
            }

            @Override
            public void onException(Exception e) {
                listener.onException(e);
            }

            @Override
            public Handler getCallBackLooperHandler() {
                return listener.getCallBackLooperHandler();
            }
        });
    }

    @Override
    @JsonIgnore
    public String getNickNameFull() {
        return user.getNickNameFull();
    }

    @Override
    public long getUid() {
        return user.getUid();
    }

    @Override
    public String getUserName() {
        return user.getUserName();
    }

    @Override
    public String getNickName() {
        return user.getNickName();
    }

    @Override
    public String getSourcePlat() {
        return user.getSourcePlat();
    }

    @Override
    public String getEmail() {
        return user.getEmail();
    }

    @Override
    public String getMobile() {
        return user.getMobile();
    }

    @Override
    public int getIsbindMobile() {
        return user.getIsbindMobile();
    }

    @Override
    public int getIsbindEmail() {
        return user.getIsbindEmail();
    }
}
