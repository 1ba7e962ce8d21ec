/*
 * Base for the alarm DAOs: subclasses give a URI and a doNet body, and this class wraps doNet in
 * Rx observables that run on the io scheduler and deliver on the main thread. Every get, post,
 * patch, put or delete first builds a ClientResource carrying an imbroadcaststoken header. That
 * token comes from a per-user, per-biz-type preferences file, or is fetched anew from the login
 * endpoint when missing or near expiry. The response type is found by reflection from the
 * subclass's generic arguments.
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
 * Resp is the response type parsed by every request; Req is only handed through to doNet.
 */
public abstract class MarsBaseDao<Resp extends MarsNetEntity, Req> extends RestDao<Resp> {

    /**
     * 轮询
     *
     * @param time 轮询间隔，单位毫秒
     */
    public Observable<Resp> getObservableByPolling(int time, final Req req) {
        // interval waits time ms before the first tick and then ticks every time ms. flatMap
        // starts a fresh request on each tick and merges the results, so slow requests can
        // overlap, and each inner request carries its own retry.
        return Observable.interval(time, TimeUnit.MILLISECONDS).flatMap(new Func1<Long, Observable<Resp>>() {
            @Override
            public Observable<Resp> call(Long aLong) {
                return getObservable(req);
            }
        });
    }

    /**
     * Emits the single doNet result and then completes. On an exception it signals onError and
     * returns, so onCompleted is not also called. The chain is passed to Retry with 3, subscribed
     * on the io scheduler and observed on the main thread.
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
        }).retry(new Retry(3)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
    
    /**
     * Same as getObservable, except that the caller chooses the count handed to Retry.
     */
    public Observable<Resp> getObservableAnyTime(final Req req,int retryCount) {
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
        }).retry(new Retry(retryCount)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Subclasses override this to add headers; null means only the token header is attached.
     */
    public List<Header> constructHeadList() {
        return null;
    }

    /**
     * Runs on the io scheduler when reached through the observables, so it may block on network
     * calls.
     */
    protected abstract Resp doNet(Req req) throws DaoException;


    protected abstract String getResourceUri();


    /**
     * Walks up from the runtime class until it finds a parameterized superclass, then returns that
     * superclass's first type argument. For GetServerTimeDao the direct superclass is
     * MarsBaseDao<GetServerTimeResp, MarsNetEntity>, so GetServerTimeResp is returned; a subclass
     * of GetServerTimeDao would first step up one level.
     */
    @Override
    protected Class<Resp> getTargetClass() {
        Class<?> clazz = this.getClass();
        Type superClass = clazz.getGenericSuperclass();
        while (superClass instanceof Class<?>) {
            if (clazz == Object.class) {
                break;
            }
            clazz = clazz.getSuperclass();
            superClass = clazz.getGenericSuperclass();
        }
        ParameterizedType pt = (ParameterizedType) superClass;
        return (Class<Resp>) pt.getActualTypeArguments()[0];
    }

    /**
     * Builds the request for getResourceUri with the cached token if it still counts as valid,
     * otherwise with a newly requested one, plus any subclass headers. Exceptions are printed, and
     * the resource built up to that point is returned.
     */
    private ClientResource getClientResource() {
        ClientResource clientResource = null;
        try {
            clientResource = new ClientResource(getResourceUri());
            // The preferences file name joins the current user id, the biz type and
            // imbroadcaststoken, so each user and biz type keeps a separate token.
            SharedPreferences sharedPreferences = AppContextUtils.getContext().getSharedPreferences(UCManager.getInstance().getCurrentUserId() + SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE + "imbroadcaststoken", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // All three keys must exist for the cache to be used; if any one is missing, a token
            // is requested straight away.
            if (sharedPreferences.contains("token")&&sharedPreferences.contains("timeDif")&&sharedPreferences.contains("expiresTime")) {
                String oldToken = sharedPreferences.getString("token","");
                long timeDif = sharedPreferences.getLong("timeDif",Long.MAX_VALUE);
                long tokenExpiresTime = sharedPreferences.getLong("expiresTime",Long.MIN_VALUE);
                // Example: timeDif 2,000, now 1,000,000 and the ten-minute margin give 1,602,000.
                // An expiresTime of 1,500,000 is below that, so a new token is requested.
                long serverTime = timeDif+System.currentTimeMillis()+600000//600000表示提前10分钟视为过期
                        ;
                if(serverTime>tokenExpiresTime){
                    oldToken = RequestAndSaveToken(editor);
                }
                clientResource = addTokenToResoureHeader(oldToken, clientResource);
                if(constructHeadList()!=null)
                    clientResource.addHeader(constructHeadList());
            }else{
                String token = RequestAndSaveToken(editor);
                clientResource = addTokenToResoureHeader(token, clientResource);
                if(constructHeadList()!=null)
                    clientResource.addHeader(constructHeadList());
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return clientResource;
    }
    /**
     * Posts to the login endpoint and parses the reply with Jackson into a TokenEntity. Returns
     * the token, or returns an empty string and saves nothing when the post fails or the reply
     * cannot be parsed.
     */
    public String RequestAndSaveToken(SharedPreferences.Editor editor){
        ClientResource clientResource = new ClientResource(MarsBaseDaoByChatRoom.getTrueLoginUrl(SmartLiveEnvironment.getLiveServerHost()) + "/api/login");
        if(!TextUtils.isEmpty(SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE))
            clientResource.addHeader("sdp-biz-type", SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE);
        TokenEntity obj = null;
        try {
            obj = (TokenEntity) clientResource.post(new IJsonConverter() {

                @Override
                public String toJson(Object object) {
                    return null;
                }

                @Override
                public Object toObject(String content) {
                    ObjectMapper objectMapper = new ObjectMapper();
                    try {
                        return objectMapper
                                .readValue(content, new TypeReference<TokenEntity>() {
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
        if(obj == null)
            return "";


        Map<String,Object> tokenMap = new HashMap<>();
        tokenMap.put("server_time",obj.server_time);
        tokenMap.put("token",obj.token);

        String token = "";
        if(tokenMap.containsKey("server_time")){
            long serverTime = (long) tokenMap.get("server_time");
            // Stores server time minus local time, so later reads can add it to the local clock; a
            // server 500 ms ahead gives a timeDif of 500.
            long timeDif = serverTime-System.currentTimeMillis();
            editor.putLong("timeDif",timeDif);
        }
        if(tokenMap.containsKey("token")){
            token = (String) tokenMap.get("token");
            // the third "-" separated part of the token is its expiry time
            String[] timeDifDate = token.split("-");
            long expiresTime = Long.valueOf(timeDifDate[2]).longValue();
            editor.putLong("expiresTime",Long.valueOf(expiresTime));
            editor.putString("token",token);
        }
        // commit writes synchronously, so the token is on disk before it is returned.
        editor.commit();

        return token;
    }
    public ClientResource addTokenToResoureHeader(String token, ClientResource resource){
        // An empty token adds no header, so the request goes out without one.
        if(!TextUtils.isEmpty(token)){
            resource.addHeader("imbroadcaststoken", token);
        }
        return resource;
    }
    /**
     * Each verb builds a fresh resource, so the token check runs on every call; ResourceException
     * becomes DaoException through processError.
     */
    public Resp get() throws DaoException {
        ClientResource resource = getClientResource();
        try {
            return resource.get(getTargetClass());
        } catch (ResourceException e) {
            throw processError(e);
        }
    }

    public Resp post(Object obj) throws DaoException {
        ClientResource resource = getClientResource();
        try {
            return resource.post(obj, getTargetClass());
        } catch (ResourceException e) {
            throw processError(e);
        }
    }

    public Resp patch(Object obj) throws DaoException {
        ClientResource resource = getClientResource();
        try {
            return resource.patch(obj, getTargetClass());
        } catch (ResourceException e) {
            throw processError(e);
        }
    }


    public Resp put(Object obj) throws DaoException {
        ClientResource resource = getClientResource();
        try {
            return resource.put(obj, getTargetClass());
        } catch (ResourceException e) {
            throw processError(e);
        }
    }

    public Resp delete() throws DaoException {
        ClientResource resource = getClientResource();
        try {
            return resource.delete(getTargetClass());
        } catch (ResourceException e) {
            throw processError(e);
        }
    }


    /**
     * Logs the failing URI under the subclass's simple name before wrapping the cause.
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
