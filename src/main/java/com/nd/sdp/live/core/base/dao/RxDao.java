/*
 * Base for REST data access that wraps a blocking ClientResource request in an RxJava Observable
 * for each HTTP verb, so the call runs each time the Observable is subscribed, on whatever
 * scheduler the subscriber picks. Subclasses supply the endpoint through getResourceUri, and
 * getTargetClass reads the response type from their generic argument by reflection. Before every
 * request, addTokenToResoure attaches an imbroadcaststoken header. It reuses a token cached in
 * per-user SharedPreferences, or fetches a new one through RequestAndSaveToken when the cached one
 * is missing or close to expiry. A ResourceException reaches the subscriber as a DaoException
 * built by processError.
 */
package com.nd.sdp.live.core.base.dao;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.collection.ArrayMap;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.sdp.live.core.base.model.SmartLiveSDPManager;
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

import rx.Observable;
import rx.Subscriber;

/**
 * RxJava restful dao,请求将在指定线程回调onNext函数<br>
 * 例如：
 * <pre>
 *           ListVideoDao dao = new ListVideoDao();
 *           Subscription subscription = dao.get(params)
 *                    .subscribeOn(Schedulers.io())
 *                    .observeOn(AndroidSchedulers.mainThread())
 *                    .subscribe(subscriber),并在合适的时候，例如onPause方法,unsubscribe
 * </pre>
 */
public abstract class RxDao<T> extends RestDao<T> {

    /**
     * Base URL for every request: get and getAppendOrgid append query parameters to it, while
     * post, patch, put and delete use it unchanged.
     */
    @Override
    protected abstract String getResourceUri();

    /**
     * Finds T at runtime by walking up from the concrete class until its generic superclass is
     * parameterized, then returning the first type argument. For example, a class extending
     * RxDao<Product> yields Product at once, and a subclass of that class takes one more step up.
     * Some class in the chain must extend a parameterized type whose first argument is a plain
     * Class, or the casts below throw.
     */
    protected Class<T> getTargetClass() {

        Class clazz = getClass();
        Type type = clazz.getGenericSuperclass();
        // A plain Class here means this level was declared without type arguments, so the walk
        // keeps climbing.
        while (type instanceof Class) {
            clazz = clazz.getSuperclass();
            type = clazz.getGenericSuperclass();
            if (clazz == Object.class) {
                break;
            }
        }
        Type[] types = ((ParameterizedType) type).getActualTypeArguments();
        Class t = (Class) types[0];
        AppDebugUtils.logd(getClass().getSimpleName(), "t=" + t);
        return t;
    }

    /**
     * Works like get, except that org_id is first put into the query map with the current
     * organization id. The caller's map is changed, and any org_id it already held is replaced.
     * Here sdp-biz-type only ever comes from SDP_BIZ_TYPE_VALUE. A null map ends with onError and
     * no request.
     */
    public Observable<T> getAppendOrgid(final ArrayMap<String, String> query) {
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                Uri.Builder builder = Uri.parse(getResourceUri()).buildUpon();
                if (builder != null && query != null) {
                    query.put("org_id", String.valueOf(SmartLiveSDPManager.instance.getOrgID()));
                    for (String key : query.keySet()) {
                        builder.appendQueryParameter(key, query.get(key));
                    }
                    Uri uri = builder.build();
                    ClientResource resource = RxDao.addTokenToResoure(new ClientResource(uri.toString()));

                    try {
                        if (!TextUtils.isEmpty(SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE)) {
                            resource.addHeader("sdp-biz-type", SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE);
                        }
                        T result = resource.get(getTargetClass());
                        subscriber.onNext(result);

                    } catch (ResourceException e) {

                        DaoException daoException = processError(e);
                        subscriber.onError(daoException);
                    }

                    subscriber.onCompleted();
                } else {
                    subscriber.onError(new Exception());
                }


            }
        });
    }

    /**
     * Logs in against the live server's login endpoint and returns the token. Through the given
     * editor it stores the token, its expiry and the server-minus-device clock offset. When the
     * request fails or the JSON cannot be parsed, it writes nothing and returns an empty string.
     */
    public static String RequestAndSaveToken(final SharedPreferences.Editor editor) {

        ClientResource resource = new ClientResource(MarsBaseDaoByChatRoom.getTrueLoginUrl(SmartLiveEnvironment.getLiveServerHost()) + "/api/login");

        if (!TextUtils.isEmpty(SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE)) {
            resource.addHeader("sdp-biz-type", SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE);
        }
        TokenEntity Entity = null;
        try {
            // The converter turns unparseable JSON into null instead of throwing, so both a parse
            // failure and a ResourceException leave Entity null.
            Entity = (TokenEntity) resource.post(new IJsonConverter() {
                @Override
                public Object toObject(String jsonStr) {

                    ObjectMapper mapper = new ObjectMapper();
                    try {
                        TokenEntity objects = mapper.readValue(jsonStr, new TypeReference< TokenEntity >() {});
                        return objects;
                    } catch (IOException e) {
                        e.printStackTrace();
                        return null;
                    }

                }

                @Override
                public String toJson(Object o) {
                    return null;
                }
            });

        } catch (ResourceException e) {
            e.printStackTrace();
        }
        if (Entity == null) {
            return "";
        }
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("server_time", Entity.server_time);
        map.put("token", Entity.token);
        String token = "";
        if (map.containsKey("server_time")) {
            // Stores server time minus device time, so device time plus this offset estimates
            // server time in the same units as System.currentTimeMillis.
            editor.putLong("timeDif", ((Long) map.get("server_time") - System.currentTimeMillis()));//差值

        }
        if (map.containsKey("token")) {
            token = (String) map.get("token");
            // The expiry is read from the third dash-separated part, so the token needs at least
            // three parts and a numeric third part. Otherwise the exception reaches
            // addTokenToResoure, which catches it, and nothing is committed.
            String[] tokenTemp = token.split("-");
            String expiresTime = tokenTemp[2];//过期时间
            editor.putLong("expiresTime", Long.valueOf(expiresTime));//过期时间
            editor.putString("token", token);
        }
        editor.commit();
        return token;
    }

    /**
     * 在访问接口时，先进行token的管理，判断token是否过期，
     * 若过期，那么请求token，并返回新token，
     * 否则返回旧token。
     */
    public static ClientResource addTokenToResoure(ClientResource resource) {


        try {
            // The preferences file name joins the current user id and SDP_BIZ_TYPE_VALUE, so each
            // user and business type keeps its own token.
            SharedPreferences sp = AppContextUtils.getContext().getSharedPreferences(UCManager.getInstance().getCurrentUserId() + SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE + "imbroadcaststoken", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            String token = "";
            // The cached token is used only when all three keys exist; if any one is missing, a
            // new token is requested.
            if (sp.contains("token") && sp.contains("timeDif") && sp.contains("expiresTime")) {
                token = sp.getString("token", "");//token
                long timeDif = sp.getLong("timeDif", Long.MAX_VALUE);//token差值
                long expiresTime = sp.getLong("expiresTime", Long.MIN_VALUE);//token过期时间
                // Refreshes when estimated server time is within ten minutes (600,000 ms) of
                // expiry. Example: device time 1,000,000 plus offset 5,000 plus 600,000 gives
                // 1,605,000. With expiry 1,700,000 the cached token is kept; with expiry 1,600,000
                // a new token is fetched.
                if (System.currentTimeMillis() + timeDif + 10 * 60 * 1000 > expiresTime) {
                    //若过期，那么请求token
                    token = RequestAndSaveToken(editor);
                }

            } else {
                //否则请求token
                token = RequestAndSaveToken(editor);
            }
            resource = addTokenToResoureHeader(token, resource);

        } catch (NumberFormatException e) {
            // Any failure, including a token format error from RequestAndSaveToken, is only
            // printed. The resource is then returned without a token header, and the request still
            // proceeds.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resource;

    }

    /**
     * A null or empty token adds no header and returns the resource unchanged.
     */
    public static ClientResource addTokenToResoureHeader(String token, ClientResource resource) {

        if (!TextUtils.isEmpty(token)) {
            resource.addHeader("imbroadcaststoken", token);
        }
        return resource;
    }

    /**
     * Appends each query entry as a URL parameter, attaches the token and sdp-biz-type, then
     * performs a GET, emitting the converted response and completing. A null query map ends with
     * onError and no request.
     */
    public Observable<T> get(final ArrayMap<String, String> query) {
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                Uri.Builder builder = Uri.parse(getResourceUri()).buildUpon();
                if (builder != null && query != null) {
                    for (String key : query.keySet()) {
                        builder.appendQueryParameter(key, query.get(key));
                    }
                    Uri uri = builder.build();
                    ClientResource resource = RxDao.addTokenToResoure(new ClientResource(uri.toString()));
                    // URLs on the gift profit or gift order hosts carry sdp-biz-type
                    // im-broadcasts; any other URL gets SDP_BIZ_TYPE_VALUE when that value is
                    // non-empty.
                    if (uri.toString().contains(SmartLiveEnvironment.getLiveGiftProfitServerHost()) || uri.toString().contains(SmartLiveEnvironment.getLiveGiftOrderServerHost())) {
                        resource.addHeader("sdp-biz-type", "im-broadcasts");
                    } else if ((!TextUtils.isEmpty(SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE))) {
                        resource.addHeader("sdp-biz-type", SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE);
                    }

                    try {
                        if (!TextUtils.isEmpty(SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE)
                                && !uri.toString().contains(SmartLiveEnvironment.getLiveGiftProfitServerHost())
                                && !uri.toString().contains(SmartLiveEnvironment.getLiveGiftOrderServerHost())) {
                            resource.addHeader("sdp-biz-type", SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE);
                        }
                        T result = resource.get(getTargetClass());
                        subscriber.onNext(result);

                    } catch (ResourceException e) {

                        DaoException daoException = processError(e);
                        subscriber.onError(daoException);
                    } catch (Exception e) {
                        // Exceptions other than ResourceException are logged and passed to the
                        // subscriber's onError.
                        e.printStackTrace();
                        subscriber.onError(e);
                    }

                    subscriber.onCompleted();
                } else {
                    subscriber.onError(new Exception());
                }


            }
        });
    }

    /**
     * Sends a POST to getResourceUri without a parameter object and emits the response converted
     * to T.
     */
    public Observable<T> post() {
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                ClientResource resource = RxDao.addTokenToResoure(new ClientResource(getResourceUri()));
                try {
                    if (!TextUtils.isEmpty(SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE)) {
                        resource.addHeader("sdp-biz-type", SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE);
                    }
                    T result = resource.post(getTargetClass());
                    subscriber.onNext(result);

                } catch (ResourceException e) {
                    DaoException daoException = processError(e);
                    subscriber.onError(daoException);
                }

                subscriber.onCompleted();
            }
        });
    }

    /**
     * Like put, this hands param and the target class to the matching ClientResource call and
     * emits the converted result. Only the SDP_BIZ_TYPE_VALUE header is ever added, never the
     * gift-host value.
     */
    public Observable<T> patch(final Object param) {
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                ClientResource resource = RxDao.addTokenToResoure(new ClientResource(getResourceUri()));
                try {
                    if (!TextUtils.isEmpty(SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE)) {
                        resource.addHeader("sdp-biz-type", SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE);
                    }
                    T result = resource.patch(param, getTargetClass());
                    subscriber.onNext(result);

                } catch (ResourceException e) {
                    DaoException daoException = processError(e);
                    subscriber.onError(daoException);
                }

                subscriber.onCompleted();
            }
        });
    }

    /**
     * 提交数据
     *
     * @return 请求结果
     */
    public Observable<T> put(final Object param) {
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                ClientResource resource = RxDao.addTokenToResoure(new ClientResource(getResourceUri()));

                try {
                    if (!TextUtils.isEmpty(SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE)) {
                        resource.addHeader("sdp-biz-type", SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE);
                    }
                    T result = resource.put(param, getTargetClass());
                    subscriber.onNext(result);

                } catch (ResourceException e) {

                    DaoException daoException = processError(e);
                    subscriber.onError(daoException);
                }
                subscriber.onCompleted();
            }
        });
    }

    public Observable<Void> delete() {
        return Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                ClientResource resource = RxDao.addTokenToResoure(new ClientResource(getResourceUri()));
                try {
                    if (!TextUtils.isEmpty(SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE)) {
                        resource.addHeader("sdp-biz-type", SmartLiveEnvironment.SDP_BIZ_TYPE_VALUE);
                    }
                    resource.delete(getTargetClass());
                    // The response is not kept; a single null is emitted to signal success before
                    // completion.
                    subscriber.onNext(null);

                } catch (ResourceException e) {

                    DaoException daoException = processError(e);
                    subscriber.onError(daoException);
                }

                subscriber.onCompleted();
            }
        });
    }

    /**
     * Logs the resource URI as a warning, prints the wrapped cause's stack trace and wraps the
     * original ResourceException in a DaoException.
     */
    private DaoException processError(ResourceException e) {
        Log.w(getClass().getSimpleName(), getResourceUri());
        e.getCause().printStackTrace();
        return new DaoException(e);

    }

    /**
     * Exposes the subclass's protected endpoint URI to callers outside the hierarchy.
     */
    public String getUri() {
        return getResourceUri();
    }

}
