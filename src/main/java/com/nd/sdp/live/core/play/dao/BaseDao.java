/*
 * Gives REST data-access classes a shared base. get, post, patch, put and delete each build a new
 * ClientResource for the subclass's getResourceUri, add an "imbroadcaststoken" header and an
 * "sdp-biz-type" header, and convert the response into the class found from the first type
 * argument of the nearest parameterized superclass. The token is cached in SharedPreferences
 * together with a server clock offset and an expiry time. It is fetched again from the login
 * endpoint when any of these is missing or the token is within ten minutes of expiring. Subclasses
 * supply only the URI, usually from fields they set just before the request runs.
 */
package com.nd.sdp.live.core.play.dao;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.sdp.live.core.base.utils.AppDebugUtils;
import com.nd.sdp.live.host.core.alarm.bean.TokenEntity;
import com.nd.sdp.live.host.core.alarm.dao.MarsBaseDaoByChatRoom;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.IJsonConverter;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public abstract class BaseDao<T> extends RestDao<T> {

    public BaseDao() {
    }

    @SuppressWarnings("static-access")
    @Override
    protected Class<T> getTargetClass() {
        // Walks up from the runtime class until its generic superclass is parameterized. For
        // ChatRoomAccountDao, the first step already finds BaseDao<String>, so String is the
        // target class. The loop also stops at Object.
        Class<?> t = getClass();
        Type mErasuerType = t.getGenericSuperclass();
        while (mErasuerType instanceof Class) {
            t = t.getSuperclass();
            mErasuerType = t.getGenericSuperclass();
            if (t == Object.class) {
                break;
            }
        }
        Type[] actualTypeArguments = ((ParameterizedType) mErasuerType).getActualTypeArguments();
        Class<T> cls = (Class<T>) actualTypeArguments[0];
        AppDebugUtils.logd(getClass().getSimpleName(), "t=" + cls);
        return cls;
    }

    @Override
    protected abstract String getResourceUri();

    /**
     * Builds the resource used by every HTTP verb in this class, so each request checks the cached
     * token again, and refreshes it when needed, before it is sent.
     */
    private ClientResource getClientResource() {
        ClientResource clientResource = null;
        try {
            clientResource = new ClientResource(this.getResourceUri());
            //请求token
            Context context = AppContextUtils.getContext();

            // The preference file name joins the current user id, the business type and a fixed
            // suffix, so each user and business type keeps its own token cache.
            String key = UCManager.getInstance().getCurrentUserId() + SmartLiveEnvironment
                    .SDP_BIZ_TYPE_VALUE + "imbroadcaststoken";
            SharedPreferences mSharedPreferences = context.getSharedPreferences(key, Context

                    .MODE_PRIVATE);

            SharedPreferences.Editor mEditor = mSharedPreferences.edit();

            // All three keys must be present before the cache is used, because the expiry check
            // below needs the token, the offset and the expiry time together.
            if (mSharedPreferences.contains("token") && mSharedPreferences.contains("timeDif")
                    && mSharedPreferences.contains("expiresTime")) {
                String token = mSharedPreferences.getString("token", "");
                long timeDif = mSharedPreferences.getLong("timeDif", Long.MAX_VALUE); //获取时差
                // Local time plus timeDif estimates server time, and the ten-minute margin
                // refreshes early. For example, with now 1,000,000, timeDif 5,000 and expiresTime
                // 1,600,000, the sum is 1,605,000, which is past expiry, so a new token is
                // requested.
                long expiresTime = mSharedPreferences.getLong("expiresTime", Long.MIN_VALUE); //
                // 获取过期时间

                if (System.currentTimeMillis() + timeDif + (10 * 60 * 1000) > expiresTime) {//如果过期则重新获取
                    token = RequestAndSaveToken(mEditor);
                }
                // If the refresh failed it returns an empty token, and in that case the request
                // goes out with no token header.
                clientResource = addTokenToResoureHeader(token, clientResource);
            } else {
                //保存
                String token = RequestAndSaveToken(mEditor);
                clientResource = addTokenToResoureHeader(token, clientResource);
            }
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The business-type header is added on every request whenever the configured value is not
        // empty, regardless of how token handling ended.
        if (!TextUtils.isEmpty(SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE)) {
            clientResource.addHeader("sdp-biz-type", SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE);
        }
        return clientResource;
    }

    /**
     * 向服务器获取token，并且把时差、token及过期信息存储到本地
     */
    public String RequestAndSaveToken(SharedPreferences.Editor mEditor) {
        // The login URL is derived from the live server host. This request carries only the
        // business-type header, not a token.
        String loginUrl = MarsBaseDaoByChatRoom.getTrueLoginUrl(SmartLiveEnvironment
                .getLiveServerHost()) + "/api/login";
        ClientResource clientResource = new ClientResource(loginUrl);
        if (!TextUtils.isEmpty(SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE)) {
            clientResource.addHeader("sdp-biz-type", SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE);
        }
        TokenEntity tokenEntity = null;
        try {
            // The converter is used only to read the response: toObject maps the JSON onto
            // TokenEntity with Jackson and returns null if parsing fails.
            tokenEntity = (TokenEntity) clientResource.post(new IJsonConverter() {
                @Override
                public Object toObject(String s) {
                    ObjectMapper objectMapper = new ObjectMapper();

                    try {
                        return objectMapper.readValue(s, new TypeReference<TokenEntity>() {
                        });
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    return null;
                }

                @Override
                public String toJson(Object o) {
                    return null;
                }
            });
        } catch (ResourceException e) {
            e.printStackTrace();
        }

        // A failed request or a failed parse returns an empty string and writes nothing, so the
        // cache keeps its old values.
        if (tokenEntity == null) {
            return "";
        }
        Map<String, Object> maps = new HashMap<>();
        maps.put("server_time", tokenEntity.server_time);
        maps.put("token", tokenEntity.token);

        String strToken = "";

        if (maps.containsKey("server_time")) {
            long ts = (long) maps.get("server_time");
            // The offset is server time minus local time. For example, a server time of 1,010,000
            // and a local time of 1,000,000 give 10,000, which getClientResource adds to the local
            // clock.
            long timeDif = ts - System.currentTimeMillis();//时差
            mEditor.putLong("timeDif", timeDif);
        }
        if (maps.containsKey("token")) {
            strToken = (String) maps.get("token");
            // The third "-"-separated segment of the token is parsed as the expiry time. For
            // example, "a-b-1600000" gives 1600000. A token with fewer than three segments, or a
            // non-numeric third segment, makes this step throw.
            String[] tokenValues = strToken.split("-");
            long expiresTime = Long.valueOf(tokenValues[2]); //有效期
            mEditor.putLong("expiresTime", expiresTime);//保存token的过期时间
            mEditor.putString("token", strToken);//保存token值
        }
        // commit writes the offset, expiry and token in one synchronous step, so the next call
        // finds all three keys.
        mEditor.commit();
        return strToken;
    }

    /**
     * 把token添加到restful Header
     */
    public ClientResource addTokenToResoureHeader(String token, ClientResource clientResource) {
        // An empty or null token adds no header and leaves the resource unchanged.
        if (!TextUtils.isEmpty(token)) {
            clientResource.addHeader("imbroadcaststoken", token);
        }
        return clientResource;
    }

    /**
     * Gift profit and gift order hosts also receive an "sdp-biz-type" header with the value
     * "im-broadcasts", added after the one set in getClientResource.
     */
    public T get() throws DaoException {
        T result = null;
        ClientResource clientResource = this.getClientResource();
        if (getResourceUri().contains(SmartLiveEnvironment.getLiveGiftProfitServerHost())
                || getResourceUri().contains(SmartLiveEnvironment.getLiveGiftOrderServerHost())) {
            clientResource.addHeader("sdp-biz-type", "im-broadcasts");
        }
        try {
            result = clientResource.get(this.getTargetClass());
        } catch (ResourceException e) {
            throw processError(e);
        }
        return result;
    }

    /**
     * Sends the entity and converts the response into the target class. Any ResourceException is
     * turned into a DaoException by processError.
     */
    public T post(Object entity) throws DaoException {
        T result = null;
        ClientResource clientResource = this.getClientResource();
        try {
            result = clientResource.post(entity, this.getTargetClass());
        } catch (ResourceException e) {
            throw processError(e);
        }
        return result;
    }

    public T patch(Object entity) throws DaoException {
        T result = null;
        ClientResource clientResource = this.getClientResource();
        try {
            result = clientResource.patch(entity, this.getTargetClass());
        } catch (ResourceException e) {
            throw processError(e);
        }
        return result;
    }

    public T put(Object entity) throws DaoException {
        T result = null;
        ClientResource clientResource = this.getClientResource();
        try {
            result = clientResource.put(entity, this.getTargetClass());
        } catch (ResourceException e) {
            throw processError(e);
        }
        return result;
    }

    public T delete() throws DaoException {
        T result = null;
        ClientResource clientResource = this.getClientResource();
        try {
            result = clientResource.delete(this.getTargetClass());
        } catch (ResourceException e) {
            throw processError(e);
        }
        return result;
    }

    /**
     * Logs the URI that failed and wraps the cause so that callers see only DaoException.
     */
    private DaoException processError(ResourceException e) {
        Log.w(getClass().getSimpleName(), getResourceUri());
        e.printStackTrace();
        return new DaoException(e);
    }

    public String getUri() {
        return getResourceUri();
    }

}
