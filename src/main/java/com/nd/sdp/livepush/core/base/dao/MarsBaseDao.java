/*
 * Base for REST data access objects that send a cached login token with every request and expose
 * results as RxJava observables. Subclasses supply doNet and getResourceUri, and getObservable
 * runs doNet, retries some failures and delivers the result. Each verb method builds its resource
 * through getClientResource, which reuses or refreshes the token kept in per-user shared
 * preferences. The response is read as the class that getTargetClass finds by reflection.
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

public abstract class MarsBaseDao<Resp extends MarsNetEntity, Req> extends RestDao<Resp> {
    /**
     * Emits a fresh getObservable(req) result every period milliseconds, the first after one
     * period. flatMap merges these runs, so a slow request can overlap the next tick, and an error
     * from any run ends the whole stream.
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

    public Observable<Resp> getObservable(final Req req) {
        // Each subscription runs doNet once and emits its result then completes, or reports the
        // exception. doNet runs on an IO scheduler thread and the subscriber hears back on the
        // Android main thread.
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
        }).retryWhen(new Func1<Observable<? extends Throwable>, Observable<?>>() {
            @Override
            public Observable<?> call(Observable<? extends Throwable> observable) {
                // The count sits in a one-element array so the inner function can update it.
                // Trace: failures one and two are retried after a 2 ms timer; the third makes the
                // count 3, which is above 2, so the error is passed on. doNet therefore runs at
                // most three times, and a failure that ifNeedRetry rejects is passed on at once.
                final int[] attempts = {0};
                return observable.flatMap(new Func1<Throwable, Observable<?>>() {
                    @Override
                    public Observable<?> call(Throwable throwable) {
                        attempts[0]++;
                        if (!ifNeedRetry(throwable) || attempts[0] > 2) {
                            return Observable.error(throwable);
                        }
                        return Observable.timer(2, TimeUnit.MILLISECONDS);
                    }
                });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns false only for a DaoException whose extra error info has a non-empty code. Example:
     * code IMP/HAS_END stops retrying, while an IOException or a DaoException without extra info
     * is retried.
     */
    public static boolean ifNeedRetry(Throwable throwable) {
        if (throwable instanceof DaoException) {
            DaoException exception = (DaoException) throwable;
            if (exception.getExtraErrorInfo() != null) {
                return TextUtils.isEmpty(exception.getExtraErrorInfo().getCode());
            }
        }
        return true;
    }

    /**
     * Performs the request for param; getObservable calls it on an IO thread and sends any
     * exception through its retry step.
     */
    protected abstract Resp doNet(Req param) throws DaoException;

    /**
     * Climbs from the runtime class to the nearest superclass declared with type arguments and
     * returns its first argument. Example: FooDao extends MarsBaseDao<FooResp, FooReq> gives
     * FooResp at once, and BarDao extends FooDao takes one step up. A parameterized ancestor below
     * Object is required.
     */
    protected Class<Resp> getTargetClass() {
        Class c = getClass();

        // 获取作用类
        Type type = c.getGenericSuperclass();

        while (type instanceof Class<?>) {
            c = c.getSuperclass();
            // 获取作用类
            type = c.getGenericSuperclass();
            if ( c == Object.class )
            {
                break;
            }
        }

        // 获取泛型参数类型
        Type[] params = ((ParameterizedType) type).getActualTypeArguments();

        return (Class<Resp>) params[0];
    }

    /**
     * Builds the resource for getResourceUri with the token header attached. The cached token is
     * reused unless it expires within ten minutes by server time. A new token is requested when it
     * does, or when any of the three stored values is missing. Headers from constructHeadList are
     * added on both branches. Exceptions are printed and swallowed, so the result may be null or
     * lack the token.
     */
    private ClientResource getClientResource() {
        ClientResource clientResource = null;
        try {
            clientResource = new ClientResource(getResourceUri());
            // The file name joins the current user id, the business type value and a suffix, so
            // each user and business type keeps its own token, apart from the chat-room cache.
            SharedPreferences pref = AppContextUtils.getContext().getSharedPreferences(
                    UCManager.getInstance().getCurrentUserId() + SmartLivePushEnvironment.SDP_BIZ_TYPE_VALUE + "imbroadcaststoken", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = pref.edit();
            if (pref.contains("token") && pref.contains("timeDif") && pref.contains("expiresTime")) {

                String token = pref.getString("token", "");
                long timedif = pref.getLong("timeDif", Long.MAX_VALUE);
                long expiresTime = pref.getLong("expiresTime", Long.MIN_VALUE);

                // Example: local time 1,000,000 plus offset 5,000 plus the margin gives 1,605,000.
                // A stored expiry of 1,500,000 is earlier than that, so a new token is requested.
                long now = System.currentTimeMillis() + timedif + 10 * 60 * 1000;// 提前10分钟请求token

                if (now > expiresTime) {
                    String newtoken = RequestAndSaveToken(edit);
                    clientResource = addTokenToResoureHeader(newtoken, clientResource);
                } else {
                    clientResource = addTokenToResoureHeader(token, clientResource);
                }

                // An overriding constructHeadList is called twice, once for the test and once for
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

        // The login address is the live server host with any trailing /v2 removed, plus
        // /api/login; results are saved only through the editor passed in.
        resource = new ClientResource(MarsBaseDaoByChatRoom.getTrueLoginUrl(SmartLivePushEnvironment
                .getLiveServerHost()) + "/api/login");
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
            // Stores the server-minus-local clock offset. Example: server_time 1,000,500 received
            // at local time 1,000,000 stores 500, which is later added to local time in the expiry
            // check.
            long servertime = (Long) resultMap.get("server_time");
            long mytime = System.currentTimeMillis();
            long timedif = servertime - mytime;
            edit.putLong("timeDif", timedif);
        }
        if (resultMap.containsKey("token")) {
            stoken = (String) resultMap.get("token");
            // The token needs at least three dash-separated parts, and the third is parsed as a
            // long expiry. A non-numeric part throws NumberFormatException, which
            // getClientResource catches.
            String[] splitstm = stoken.split("-");
            long expiresTime = Long.valueOf(splitstm[2]);
            edit.putLong("expiresTime", expiresTime);
            edit.putString("token", stoken);
        }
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
        // An empty or null token adds no header.
        if (!TextUtils.isEmpty(token)) {
            clientResource.addHeader("imbroadcaststoken", token);
        }
        return clientResource;
    }


    /**
     * Each verb builds a new resource, possibly after a login request, and reads the body as
     * getTargetClass. A ResourceException becomes a DaoException via processError; post, patch and
     * put send content as the body.
     */
    public Resp get() throws DaoException {
        ClientResource client = getClientResource();
        try {
            return client.get(getTargetClass());
        } catch (ResourceException ex) {
            throw processError(ex);
        }
    }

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
     * Logs the URI under the class's simple name, prints the trace and returns the wrapping
     * DaoException for the caller to throw.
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
     * Extra headers added after the token; null, the default here, adds none.
     */
    public List<Header> constructHeadList(){
    	
    	return null;
    }
}
