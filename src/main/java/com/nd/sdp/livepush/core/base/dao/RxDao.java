/*
 * Base for REST data-access objects that wrap each HTTP call in a cold RxJava Observable. A
 * subclass supplies the resource URI and a concrete type argument. Every request method builds a
 * ClientResource from that URI, adds a broadcast token header and an optional sdp-biz-type header,
 * then emits the parsed response. The token is cached in per-user SharedPreferences along with the
 * server clock offset and its expiry. addTokenToResoure reuses the cached token until ten minutes
 * before expiry, and after that calls RequestAndSaveToken to log in again.
 */
package com.nd.sdp.livepush.core.base.dao;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.collection.ArrayMap;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.sdp.livepush.core.base.model.SmartLivePushEnvironment;
import com.nd.sdp.livepush.core.base.model.SmartLiveSDPManager;
import com.nd.sdp.livepush.core.common.dao.bean.dao.bean.TokenEntity;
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

import rx.Observable;
import rx.Subscriber;

public abstract class RxDao<T> extends RestDao<T> {


    /**
     * Resolves T at run time from the generic superclass. Subclasses must therefore extend RxDao,
     * directly or through plain subclasses, with a concrete class argument. E.g. FooDao extends
     * RxDao<Foo> yields Foo, and BarDao extends FooDao climbs one level to reach the same
     * RxDao<Foo>.
     */
    @SuppressWarnings("unchecked")
    protected Class<T> getTargetClass() {
        Class<?> clazz = getClass();
        Type type = clazz.getGenericSuperclass();
        while (type instanceof Class) {
            clazz = clazz.getSuperclass();
            type = clazz.getGenericSuperclass();
            if (clazz == Object.class) {
                break;
            }
        }
        // The first type argument is T; the cast to Class requires it to be a plain class, not a
        // type variable or a parameterized type.
        type = ((ParameterizedType) type).getActualTypeArguments()[0];
        return (Class<T>) type;
    }


    /**
     * 请求token并保存到sharePreferences
     */
    public static String RequestAndSaveToken(SharedPreferences.Editor mEditor) {
        // Builds the login request on the live server host. As in every request below,
        // sdp-biz-type is added only when that value is non-empty.
        ClientResource mClientResource = new ClientResource(MarsBaseDaoByChatRoom.getTrueLoginUrl(SmartLivePushEnvironment.getLiveServerHost()) + "/api/login");
        if (!TextUtils.isEmpty(SmartLivePushEnvironment.SDP_BIZ_TYPE_VALUE))
            mClientResource.addHeader("sdp-biz-type", SmartLivePushEnvironment.SDP_BIZ_TYPE_VALUE);
        TokenEntity tokenEntity2 = null;
        try {
            // toJson returns null, and toObject parses the response body with Jackson into a
            // TokenEntity, yielding null if parsing throws.
            tokenEntity2 = (TokenEntity) mClientResource.post(new IJsonConverter() {
                @Override
                public String toJson(Object object) {
                    return null;
                }

                @Override
                public Object toObject(String string) {
                    ObjectMapper mObjectMapper2 = new ObjectMapper();
                    try {
                        return mObjectMapper2.readValue(string, new TypeReference<TokenEntity>() {
                        });
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    return null;
                }
            });
        } catch (ResourceException e) {
            e.printStackTrace();
        }
        // A failed request or an unparsable response leaves tokenEntity2 null. The caller then
        // gets an empty token, for which addTokenToResoureHeader adds no header.
        if (tokenEntity2 == null) {
            return "";
        }
        Map<String, Object> result2 = new HashMap<>();
        result2.put("server_time", tokenEntity2.server_time);
        result2.put("token", tokenEntity2.token);
        String tokenSP2 = "";
        // timeDif is server time minus local time at login. E.g. server 5000 and local 4200 store
        // 800, and adding that to the local clock later estimates server time.
        if (result2.containsKey("server_time")) {
            // 获取服务器时间,保存时间差到sp
            mEditor.putLong("timeDif", ((Long) result2.get("server_time")) - System.currentTimeMillis());
        }
        if (result2.containsKey("token")) {
            //保存token和过期时间到sp,并返回token
            String odd2 = (String) result2.get("token");
            // The token is split on hyphens and its third field is read as the expiry, e.g.
            // a-b-9000 gives 9000. A token with fewer than three fields or a non-numeric third
            // field throws here.
            String[] splits2 = odd2.split("-");
            String et2 = splits2[2];
            mEditor.putLong("expiresTime", Long.valueOf(et2));
            mEditor.putString("token", odd2);

            tokenSP2 = odd2;
        }
        // commit writes token, timeDif and expiresTime synchronously before returning, so the next
        // addTokenToResoure call finds all three keys.
        mEditor.commit();
        return tokenSP2;

    }


    /**
     * 添加Token到请求头
     */
    public static ClientResource addTokenToResoureHeader(String token, ClientResource mClientResource) {
        // 请求时添加TOKEN到请求头
        if (!TextUtils.isEmpty(token)) {
            // No header is added for a null or empty token, so a failed login still lets the
            // request go out without it.
            mClientResource.addHeader("imbroadcaststoken", token);
        }
        return mClientResource;

    }


    /**
     * Works like get, but first puts the current org_id into the caller's map, replacing any
     * existing entry. It signals a plain Exception when the map is null.
     */
    public Observable<T> getAppendOrgid(final ArrayMap<String, String> query) {
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                Uri.Builder builder = Uri.parse(getResourceUri()).buildUpon();
                if (builder == null || query == null) {
                    subscriber.onError(new Exception());
                } else {
                    query.put("org_id", String.valueOf(SmartLiveSDPManager.instance.getOrgID()));
                    for (String key : query.keySet()) {
                        builder.appendQueryParameter(key, query.get(key));
                    }
                    Uri uri = builder.build();
                    // The token lookup and any re-login run here, on the subscribing thread, on
                    // every subscription.
                    ClientResource clientResource = addTokenToResoure(new ClientResource(uri.toString()));
                    try {
                        if (!TextUtils.isEmpty(SmartLivePushEnvironment.SDP_BIZ_TYPE_VALUE))
                            clientResource.addHeader("sdp-biz-type", SmartLivePushEnvironment.SDP_BIZ_TYPE_VALUE);
                        subscriber.onNext(clientResource.get(getTargetClass()));
                    } catch (ResourceException e) {
                        subscriber.onError(processError(e));
                    }
                    subscriber.onCompleted();
                }
            }
        });
    }

    /**
     * Emits one response parsed as T from a GET to the resource URI, with each map entry appended
     * as a query parameter; the map must not be null.
     */
    public Observable<T> get(final ArrayMap<String, String> query) {
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                Uri.Builder builder = Uri.parse(getResourceUri()).buildUpon();
                for (String key : query.keySet()) {
                    builder.appendQueryParameter(key, query.get(key));
                }
                Uri uri = builder.build();
                ClientResource clientResource = addTokenToResoure(new ClientResource(uri.toString()));
                try {
                    if (!TextUtils.isEmpty(SmartLivePushEnvironment.SDP_BIZ_TYPE_VALUE))
                        clientResource.addHeader("sdp-biz-type", SmartLivePushEnvironment.SDP_BIZ_TYPE_VALUE);
                    subscriber.onNext(clientResource.get(getTargetClass()));
                } catch (ResourceException e) {
                    subscriber.onError(processError(e));
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * post, patch and put all follow the same steps: add the token and biz headers, make one call,
     * emit the parsed result, and turn a ResourceException into a DaoException.
     */
    public Observable<T> post() {
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                ClientResource clientResource = addTokenToResoure(new ClientResource(getResourceUri()));
                try {
                    if (!TextUtils.isEmpty(SmartLivePushEnvironment.SDP_BIZ_TYPE_VALUE))
                        clientResource.addHeader("sdp-biz-type", SmartLivePushEnvironment.SDP_BIZ_TYPE_VALUE);
                    subscriber.onNext(clientResource.post(getTargetClass()));
                } catch (ResourceException e) {
                    subscriber.onError(processError(e));
                }
                subscriber.onCompleted();
            }
        });
    }

    public Observable<T> patch(final Object param) {
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                ClientResource clientResource = addTokenToResoure(new ClientResource(getResourceUri()));
                try {
                    if (!TextUtils.isEmpty(SmartLivePushEnvironment.SDP_BIZ_TYPE_VALUE))
                        clientResource.addHeader("sdp-biz-type", SmartLivePushEnvironment.SDP_BIZ_TYPE_VALUE);
                    subscriber.onNext(clientResource.patch(param, getTargetClass()));
                } catch (ResourceException e) {
                    subscriber.onError(processError(e));
                }
                subscriber.onCompleted();
            }
        });
    }

    public Observable<T> put(final Object param) {
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                ClientResource clientResource = addTokenToResoure(new ClientResource(getResourceUri()));
                try {
                    if (!TextUtils.isEmpty(SmartLivePushEnvironment.SDP_BIZ_TYPE_VALUE))
                        clientResource.addHeader("sdp-biz-type", SmartLivePushEnvironment.SDP_BIZ_TYPE_VALUE);
                    subscriber.onNext(clientResource.put(param, getTargetClass()));
                } catch (ResourceException e) {
                    subscriber.onError(processError(e));
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * The response is read with T's class, but the Observable emits a single null because it
     * carries Void.
     */
    public Observable<Void> delete() {
        return Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                ClientResource clientResource = addTokenToResoure(new ClientResource(getResourceUri()));
                try {
                    if (!TextUtils.isEmpty(SmartLivePushEnvironment.SDP_BIZ_TYPE_VALUE))
                        clientResource.addHeader("sdp-biz-type", SmartLivePushEnvironment.SDP_BIZ_TYPE_VALUE);
                    clientResource.delete(getTargetClass());
                    subscriber.onNext(null);
                } catch (ResourceException e) {
                    subscriber.onError(processError(e));
                }
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Logs the resource URI under the subclass name and prints the cause's stack trace. It then
     * wraps the original exception, so subscribers receive a DaoException.
     */
    private DaoException processError(ResourceException e) {
        Log.w(getClass().getSimpleName(), getResourceUri());
        Throwable throwable = e.getCause();
        throwable.printStackTrace();
        return new DaoException(e);
    }

    public String getUri() {
        return getResourceUri();
    }

    /**
     * Subclasses provide the base URL. get and getAppendOrgid append query parameters to it, and
     * the other methods use it unchanged.
     */
    @Override
    protected abstract String getResourceUri();


    /**
     * 判断Token是否过期，使用本地时间+服务器时间差值，比较Token的过期时间
     * 过期时重新请求token，之后添加token到请求头
     */
    public static ClientResource addTokenToResoure(ClientResource mClientResourceP) {
        try {
            // The preferences file name joins the current user id, the biz type and a fixed
            // suffix, so each user and biz type keeps its own token.
            SharedPreferences spProvider = AppContextUtils.getContext().getSharedPreferences(UCManager.getInstance().getCurrentUserId() + SmartLivePushEnvironment.SDP_BIZ_TYPE_VALUE + "imbroadcaststoken", Context.MODE_PRIVATE);
            SharedPreferences.Editor mEditor = spProvider.edit();
            // RequestAndSaveToken writes all three keys together; if any of them is missing, the
            // token is fetched again.
            if (spProvider.contains("token") && spProvider.contains("timeDif") && spProvider.contains("expiresTime")) {
                String tokenSP = spProvider.getString("token", "");
                long timeDif = spProvider.getLong("timeDif", Long.MAX_VALUE);
                long expiresTime = spProvider.getLong("expiresTime", Long.MIN_VALUE);
                // 判断token是否过期
                expiresTime -= 10 * 60 * 1000;//10分钟的误差
                long currentTime = System.currentTimeMillis();
                // Example: an expiry of 1,000,000 moves back 600,000 ms to 400,000. A local clock
                // of 399,000 plus a timeDif of 2,000 gives a nowTime of 401,000, so the token is
                // refreshed.
                long nowTime = currentTime + timeDif;
                // 已过期
                if (nowTime > expiresTime) {
                    return addTokenToResoureHeader(RequestAndSaveToken(mEditor), mClientResourceP);
                } else {
                    // 没过期
                    return addTokenToResoureHeader(tokenSP, mClientResourceP);

                }
            } else {
                return addTokenToResoureHeader(RequestAndSaveToken(mEditor), mClientResourceP);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An exception thrown while reading the cache or logging in, such as a malformed token,
        // lands here, and the resource is returned without a token header.
        return mClientResourceP;

    }

}
