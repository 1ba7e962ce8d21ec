/*
 * Wraps chat-room REST calls that need an imchatroomstoken header, and offers them as blocking
 * get, post, patch, put and delete methods and as RxJava observables. Every verb first calls
 * getClientResource. That method reuses a token cached in per-user SharedPreferences or fetches a
 * new one from the login endpoint through RequestAndSaveToken. The reply is then deserialized into
 * the Resp class found by getTargetClass. Subclasses supply the resource URI and doNet;
 * getObservable runs doNet on the io scheduler with retries and delivers on the main thread, and
 * getObservableByPolling repeats that on a timer.
 */
package com.nd.sdp.live.host.core.alarm.dao;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.sdp.live.host.core.alarm.bean.TokenEntity;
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
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.http.Header;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Resp is the reply type, which a concrete subclass binds; Req is whatever doNet needs to build
 * its call.
 */
public abstract class MarsBaseDaoByChatRoom<Resp extends MarsNetEntity, Req> extends RestDao<Resp> {

    /**
     * Runs on an io thread under getObservable. Any exception it throws goes to the Retry
     * predicate and, once retries run out, to the subscriber's onError.
     */
    protected abstract Resp doNet(final Req req) throws DaoException;

    /**
     * interval emits its first tick after period milliseconds, not at once, and each tick starts a
     * new getObservable. flatMap merges them, so a slow request can overlap the next one. The
     * interval never completes, so the caller must unsubscribe to stop polling.
     */
    public Observable<Resp> getObservableByPolling(int period, final Req req) {
        return Observable.interval(period, TimeUnit.MILLISECONDS)
                .flatMap(new Func1<Long, Observable<Resp>>() {
                    @Override
                    public Observable<Resp> call(Long aLong) {
                        return getObservable(req);
                    }
                });
    }

    public Observable<Resp> getObservable(final Req req) {
        // Every subscription, including each resubscription made by retry, runs doNet again.
        // Retry(3) allows up to three attempts: RxJava passes attempt counts 1, 2 and 3, and only
        // 1 and 2 resubscribe.
        return Observable.create(new Observable.OnSubscribe<Resp>() {
            @Override
            public void call(Subscriber<? super Resp> sub) {
                try {
                    Resp resp = doNet(req);
                    sub.onNext(resp);
                    sub.onCompleted();
                } catch (Exception e) {
                    sub.onError(e);
                }
            }
        })
                .retry(new Retry(3))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Hook for subclasses to add extra request headers. Returning null, as here, adds none.
     */
    public List<Header> constructHeadList() {
        return null;
    }

    @Override
    protected abstract String getResourceUri();

    /**
     * Walks up from the runtime class until its generic superclass is parameterized, then takes
     * the first type argument as Resp. For example, Foo extends
     * MarsBaseDaoByChatRoom<GetServerTimeResp, Void> yields GetServerTimeResp. A plain subclass
     * Bar of Foo yields the same, because Bar's generic superclass is the raw class Foo and the
     * loop steps up once. That argument must be a concrete class for the cast to hold.
     */
    protected Class<Resp> getTargetClass() {
        Class<?> target = this.getClass();
        Type type = target.getGenericSuperclass();
        while (type instanceof Class<?>) {
            target = target.getSuperclass();
            type = target.getGenericSuperclass();
            if (target == Object.class) {
                break;
            }
        }

        ParameterizedType pt = (ParameterizedType) type;
        Type[] types = pt.getActualTypeArguments();
        return (Class<Resp>) types[0];
    }

    private ClientResource getClientResource() {

        ClientResource clientResource = null;
        try {
            clientResource = new ClientResource(getResourceUri());


            //获取缓存的Token
            SharedPreferences preferences = AppContextUtils.getContext().getSharedPreferences(UCManager.getInstance().getCurrentUserId() + SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE + "chatroomimbroadcaststoken",
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();

            //如果Token缓存过（要通过服务时间，过期时间判断是否可复用）
            if (preferences.contains("token") && preferences.contains("timeDif") && preferences.contains("expiresTime")) {
                String cacheToken = preferences.getString("token", "");  //获取本机缓存的Token
                long timeDif = preferences.getLong("timeDif", Long.MAX_VALUE);  //获取本机缓存的与服务器时间差
                long expiresTime = preferences.getLong("expiresTime", Long.MIN_VALUE);  //本机缓存的token过期时间戳

                //缓存时间大于过期时间，甚至快到过期时间了（这要自己算出真实的过期时间，不能用Token的时间时间）则请求获取新Token
                String token;
                // Refreshes once the estimated server time plus ten minutes passes expiry. For
                // example, local time 5,000,000 and timeDif 2,000 give a server estimate of
                // 5,002,000, and adding 600,000 gives 5,602,000. An expiresTime of 5,500,000 then
                // triggers a new token, while 6,000,000 reuses the cached one.
                if (System.currentTimeMillis() + timeDif + 600 * 1000 > expiresTime) {
                    token = RequestAndSaveToken(editor);  //请求一个新的Token并保存
                } else {
                    token = cacheToken;
                }
                clientResource = addTokenToResoureHeader(token, clientResource);
                // The subclass's extra headers are added after the token header.
                List<Header> list = constructHeadList();
                if (list != null) {
                    clientResource.addHeader(list);
                }
            }
            //没有本机缓存的Token
            else {
                String token = RequestAndSaveToken(editor);
                clientResource = addTokenToResoureHeader(token, clientResource);
                List<Header> list = constructHeadList();
                if (list != null) {
                    clientResource.addHeader(list);
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return clientResource;
    }

    /**
     * 请求新的Token并保存到缓存
     */
    public String RequestAndSaveToken(SharedPreferences.Editor editor) {
        ClientResource clientResource;
        // /api/login is appended to the chat-room host once any trailing /v2 has been removed.
        clientResource = new ClientResource(getTrueLoginUrl(SmartLiveEnvironment.getChatroomUrlHost()) + "/api/login");
        if(!TextUtils.isEmpty(SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE)){
            clientResource.addHeader("sdp-biz-type", SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE);
        }
        TokenEntity map = null;
        try {
            map = (TokenEntity) clientResource.post(new IJsonConverter() {
                @Override
                public String toJson(Object o) {
                    return null;
                }

                @Override
                public Object toObject(String s) {
                    ObjectMapper mapper = new ObjectMapper();
                    try {
                        TokenEntity bean = mapper.readValue(s, new TypeReference<TokenEntity>() {
                        });
                        return bean;
                    } catch (IOException e) {
                        e.printStackTrace();
                        return null;
                    }
                }
            });
        } catch (ResourceException e) {
            e.printStackTrace();
        }
        if (map == null) {
            return "";
        }
        String token;
        Map<String, Object> result = new HashMap<>();
        result.put("server_time", map.server_time);
        result.put("token", map.token);

        if (result.containsKey("server_time")) {
            // Stores server time minus local time, so adding it to currentTimeMillis later
            // estimates the server clock.
            editor.putLong("timeDif", (Long) result.get("server_time") - System.currentTimeMillis());
        }

        if (result.containsKey("token")) {
            token = (String) result.get("token");

            // The token must hold at least three dash-separated parts. The third is parsed as the
            // expiry timestamp and is compared against the estimated server clock.
            String timeStr = token.split("-")[2];
            //保存过期时间戳
            editor.putLong("expiresTime", Long.valueOf(timeStr));
            editor.putString("token", token);
        } else {
            token = "";
        }
        // commit writes timeDif, expiresTime and token to disk synchronously before the token is
        // returned.
        editor.commit();
        return token;
    }

    /**
     * 获取不含基础middleware信息的真实登陆URL
     *
     * @param baseUrl 登陆URL
     * @return 不含基础middleware信息的真实登陆URL
     */
    public static String getTrueLoginUrl(String baseUrl) {
        if (baseUrl.substring(baseUrl.lastIndexOf("/")).equals("/v2")) {
            baseUrl = baseUrl.substring(0, baseUrl.lastIndexOf("/"));
        }
        return baseUrl;
    }

    /**
     * 为http请求的Header添加Token
     */
    public ClientResource addTokenToResoureHeader(String token, ClientResource clientResource) {
        // An empty token, as returned when login fails, leaves the header off, and the request
        // goes out without it.
        if (!TextUtils.isEmpty(token)) {
            clientResource.addHeader("imchatroomstoken", token);
        }
        return clientResource;
    }

    /**
     * Each verb builds a fresh ClientResource, so the token check runs on every call. The reply is
     * mapped to getTargetClass, and a ResourceException is rethrown as a DaoException through
     * processError.
     */
    public Resp get() throws DaoException {
        ClientResource clientResource = getClientResource();
        try {
            return clientResource.get(getTargetClass());
        } catch (ResourceException e) {
            throw processError(e);
        }
    }

    public Resp post(Object object) throws DaoException {
        ClientResource clientResource = getClientResource();
        try {
            return clientResource.post(object, getTargetClass());
        } catch (ResourceException e) {
            throw processError(e);
        }
    }

    public Resp patch(Object object) throws DaoException {
        ClientResource clientResource = getClientResource();
        try {
            return clientResource.patch(object, getTargetClass());
        } catch (ResourceException e) {
            throw processError(e);
        }
    }

    public Resp put(Object object) throws DaoException {
        ClientResource clientResource = getClientResource();
        try {
            return clientResource.put(object, getTargetClass());
        } catch (ResourceException e) {
            throw processError(e);
        }
    }

    public Resp delete() throws DaoException {
        ClientResource clientResource = getClientResource();
        try {
            return clientResource.delete(getTargetClass());
        } catch (ResourceException e) {
            throw processError(e);
        }
    }

    /**
     * Logs the resource URI as a warning under the subclass's simple name before wrapping the
     * exception.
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
