/*
 * Counterpart of MarsBaseDao for the chat-room service, with the same observable wrapping,
 * reflection lookup and per-verb request flow. Its tokens come from the chat-room host's login,
 * are cached in a separate preferences file and are sent in the imchatroomstoken header. Retries
 * go through a Retry predicate built with 3 rather than ifNeedRetry. It also holds
 * getTrueLoginUrl, which both DAO bases use to derive their login address.
 */
package com.nd.sdp.livepush.core.base.dao;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.sdp.livepush.core.base.model.SmartLivePushEnvironment;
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
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.http.Header;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public abstract class MarsBaseDaoByChatRoom<Resp extends MarsNetEntity, Req> extends RestDao<Resp> {

    /**
     * Reruns getObservable every period milliseconds, the first after one period, and merges the
     * results; an error from any run ends the whole stream.
     */
    public Observable<Resp> getObservableByPolling(final int period, final Req req) {
        Observable<Long> ob = Observable.interval(period, TimeUnit.MILLISECONDS);
        return ob.flatMap(new Func1<Long, Observable<Resp>>() {
            @Override
            public Observable<Resp> call(Long aLong) {
                return getObservable(req);
            }
        });
    }

    /**
     * Each subscription runs doNet once and emits its result then completes, or reports an error.
     * Failures go to retry with a Retry predicate built with 3, which decides whether to
     * resubscribe and rerun doNet. The work runs on an IO thread and results arrive on the main
     * thread.
     */
    public Observable<Resp> getObservable(final Req req) {
        return Observable.create(new Observable.OnSubscribe<Resp>() {
            @Override
            public void call(Subscriber<? super Resp> subscriber) {
                try {
                    subscriber.onNext(doNet(req));
                } catch (Exception e) {
                    subscriber.onError(e);
                    return;
                }
                subscriber.onCompleted();
            }
        }).retry(new Retry(3))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The request itself; an exception thrown here enters the retry step.
     */
    protected abstract Resp doNet(Req param) throws DaoException;

    /**
     * Returns the first type argument of the nearest parameterized superclass. Example: BazDao
     * extends MarsBaseDaoByChatRoom<RoomResp, RoomReq> yields RoomResp, and a subclass of BazDao
     * climbs one level to find it.
     */
    protected Class<Resp> getTargetClass() {
        Class c = getClass();

        // 获取作用类
        Type type = c.getGenericSuperclass();

        while (type instanceof Class<?>) {
            c = c.getSuperclass();
            // 获取作用类
            type = c.getGenericSuperclass();
            if (c == Object.class) {
                break;
            }
        }

        // 获取泛型参数类型
        Type[] params = ((ParameterizedType) type).getActualTypeArguments();

        return (Class<Resp>) params[0];
    }

    /**
     * Reuses the cached chatroom token unless it expires within ten minutes by server time, or
     * requests a new one if any stored value is missing. Headers from constructHeadList are added
     * on both branches. Exceptions are printed and swallowed, so the result may be null or lack
     * the token.
     */
    private ClientResource getClientResource() {
        ClientResource clientResource = null;
        try {
            clientResource = new ClientResource(getResourceUri());
            // Uses a cache file per user id and business type, with a suffix distinct from the
            // broadcast DAO's, so the two tokens are kept apart.
            SharedPreferences pref = AppContextUtils.getContext().getSharedPreferences(
                    UCManager.getInstance().getCurrentUserId() + SmartLivePushEnvironment.SDP_BIZ_TYPE_VALUE + "chatroomimbroadcaststoken", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = pref.edit();
            if (pref.contains("token") && pref.contains("timeDif") && pref.contains("expiresTime")) {

                String token = pref.getString("token", "");
                long timedif = pref.getLong("timeDif", Long.MAX_VALUE);
                long expiresTime = pref.getLong("expiresTime", Long.MIN_VALUE);

                // Example: local time 2,000,000 with offset -1,000 plus the margin gives
                // 2,599,000. An expiry of 3,000,000 is later, so the cached token is reused.
                long now = System.currentTimeMillis() + timedif + 10 * 60 * 1000;// 提前10分钟请求token

                if (now > expiresTime) {
                    String newtoken = RequestAndSaveToken(edit);
                    clientResource = addTokenToResoureHeader(newtoken, clientResource);
                } else {
                    clientResource = addTokenToResoureHeader(token, clientResource);
                }

                // An overriding constructHeadList runs twice here, once for the test and once for
                // the headers added.
                if (constructHeadList() != null) {
                    clientResource.addHeader(constructHeadList());
                }
            } else {
                String newtoken = RequestAndSaveToken(edit);
                clientResource = addTokenToResoureHeader(newtoken, clientResource);
                if (constructHeadList() != null) {
                    clientResource.addHeader(constructHeadList());
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return clientResource;
    }

    // 请求token并将服务器时间和token保存
    public String RequestAndSaveToken(SharedPreferences.Editor edit) {
        ClientResource resource;

        // Logs in against the chat-room host, with any trailing /v2 removed by getTrueLoginUrl.
        resource = new ClientResource(getTrueLoginUrl(SmartLivePushEnvironment
                .getChatroomUrlHost()) + "/api/login");
        if (!TextUtils.isEmpty(SmartLivePushEnvironment.SDP_BIZ_TYPE_VALUE)) {
            resource.addHeader("sdp-biz-type", SmartLivePushEnvironment.SDP_BIZ_TYPE_VALUE);
        }
        TokenEntity token = null;
        try {
            // Jackson maps the body to TokenEntity. A parse failure or a ResourceException leaves
            // token null, so an empty string is returned and nothing is saved.
            token = (TokenEntity) resource.post(new IJsonConverter() {
                @Override
                public Object toObject(String serverResponse) {
                    ObjectMapper mapper = new ObjectMapper();
                    try {
                        return mapper.readValue(serverResponse, new TypeReference<TokenEntity>() {

                        });
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    return null;
                }

                @Override
                public String toJson(Object obj) {
                    return null;
                }
            });
        } catch (ResourceException e) {
            e.printStackTrace();
        }
        if (token == null) {
            return "";
        }
        Map<String, Object> resultMap = new HashMap<String, Object>();
        resultMap.put("server_time", token.server_time);
        resultMap.put("token", token.token);
        String stoken = "";
        if (resultMap.containsKey("server_time")) {
            // The offset is server time minus local time at receipt; it shifts the local clock in
            // getClientResource's expiry check.
            long servertime = (Long) resultMap.get("server_time");
            long mytime = System.currentTimeMillis();
            long timedif = servertime - mytime;
            edit.putLong("timeDif", timedif);
        }
        if (resultMap.containsKey("token")) {
            stoken = (String) resultMap.get("token");
            // The third dash-separated part of the token is taken as its expiry; fewer than three
            // parts, or a non-numeric part, throws out of this method.
            String[] splitstm = stoken.split("-");
            long expiresTime = Long.valueOf(splitstm[2]);
            edit.putLong("expiresTime", expiresTime);
            edit.putString("token", stoken);
        }
        // Offset, expiry and token are committed together, so all three keys exist afterwards and
        // the next call takes the branch that checks expiry.
        edit.commit();

        return stoken;
    }

    /**
     * 给资源添加token
     *
     * @param token
     * @param clientResource
     * @return
     */
    public ClientResource addTokenToResoureHeader(String token, ClientResource clientResource) {
        // This header name differs from the broadcast DAO's. An empty token, as after a failed
        // login, adds nothing.
        if (!TextUtils.isEmpty(token)) {
            clientResource.addHeader("imchatroomstoken", token);
        }
        return clientResource;
    }


    // 去掉末尾的 "/v2" 得到登录地址
    public static String getTrueLoginUrl(String oldUrl) {
        // Drops the last path segment only when it is exactly /v2. Example: x/api/v2 becomes
        // x/api, while x/api/v3 and x/api/v2/ are returned unchanged. oldUrl must be non-null and
        // contain a slash.
        String endString = oldUrl.substring(oldUrl.lastIndexOf("/"));
        if (endString.equals("/v2")) {
            oldUrl = oldUrl.substring(0, oldUrl.lastIndexOf("/"));
        }
        return oldUrl;
    }

    /**
     * Builds a fresh resource that carries the chat-room token, then reads the body into
     * getTargetClass; a ResourceException is rethrown as DaoException.
     */
    public Resp get() throws DaoException {
        ClientResource client = getClientResource();
        try {
            return client.get(getTargetClass());
        } catch (ResourceException ex) {
            throw processError(ex);
        }
    }

    /**
     * Like get; post, patch and put send content as the body, and delete sends none.
     */
    public Resp post(Object content) throws DaoException {
        ClientResource client = getClientResource();
        try {
            return client.post(content, getTargetClass());
        } catch (ResourceException ex) {
            throw processError(ex);
        }
    }

    public Resp patch(Object content) throws DaoException {
        ClientResource client = getClientResource();
        try {
            return client.patch(content, getTargetClass());
        } catch (ResourceException ex) {
            throw processError(ex);
        }
    }

    public Resp put(Object content) throws DaoException {
        ClientResource client = getClientResource();
        try {
            return client.put(content, getTargetClass());
        } catch (ResourceException ex) {
            throw processError(ex);
        }
    }

    public Resp delete() throws DaoException {
        ClientResource client = getClientResource();
        try {
            return client.delete(getTargetClass());
        } catch (ResourceException ex) {
            throw processError(ex);
        }
    }

    @Override
    protected abstract String getResourceUri();

    /**
     * Returns the wrapped DaoException instead of throwing it, leaving the throw to the caller.
     */
    private DaoException processError(ResourceException ex) {
        Log.w(getClass().getSimpleName(), getResourceUri());
        ex.printStackTrace();

        return new DaoException(ex);
    }

    public String getUri() {
        return getResourceUri();
    }

    /**
     * Subclasses may return headers to add after the token; null adds none.
     */
    public List<Header> constructHeadList() {

        return null;
    }
}
