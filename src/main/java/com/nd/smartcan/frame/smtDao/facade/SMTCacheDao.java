package com.nd.smartcan.frame.smtDao.facade;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.nd.smartcan.commons.util.language.Json2Std;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.datalayer.tools.PojoConverter;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.smtDao.DaoClient;
import com.nd.smartcan.frame.smtDao.DaoHeader;
import com.nd.smartcan.frame.smtDao.DaoRequest;
import com.nd.smartcan.frame.smtDao.DaoResponse;
import com.nd.smartcan.frame.smtDao.DaoUtils;
import com.nd.smartcan.frame.smtDao.NewDaoConstants;
import com.nd.smartcan.frame.smtDao.cache.CacheConstants;
import com.nd.smartcan.frame.smtDao.cache.IDataRetrieveListener;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * 带本地缓存的详情数据获取（GET 请求）：子类给出地址 getUrl()（可含 ${key}，由 url 参数替换），结果转成 T。
 * 缓存表以 serviceType、apiVersion 区分
 */
public abstract class SMTCacheDao<T> {

    private static final String TAG = "SMTCacheDao";
    private static final String DEFAULT_MEMBER_ID = "0";

    private final Context mContext;
    private final String mServiceType;
    private final String mApiVersion;
    private Class<T> mEntityClass;

    public SMTCacheDao(Context context, String apiVersion) {
        this(context, null, apiVersion);
    }

    public SMTCacheDao(Context context, String serviceType, String apiVersion) {
        mContext = context == null ? null : context.getApplicationContext();
        mServiceType = serviceType == null ? getClass().getSimpleName() : serviceType;
        mApiVersion = apiVersion;
    }

    /**
     * 请求地址
     */
    protected abstract String getUrl();

    /**
     * 缓存有效期（秒）
     */
    public int getDefaultExpireSecond() {
        return 24 * 60 * 60;
    }

    /**
     * 本 Dao 的基础请求：地址、缓存设置与缺省扩展信息
     */
    public DaoRequest getDaoRequest() {
        DaoHeader extendInfo = new DaoHeader.Builder()
                .add(CacheConstants.MEMBER_ID, DEFAULT_MEMBER_ID)
                .build();
        return new DaoRequest.Builder()
                .url(getUrl())
                .method(NewDaoConstants.GET)
                .ns(mServiceType)
                .name(mApiVersion)
                .cacheMode(CacheConstants.DETAIL_MODE)
                .expireSecond(getDefaultExpireSecond())
                .context(mContext)
                .extendInfo(extendInfo)
                .build();
    }

    /**
     * 同步获取
     *
     * @param params     url 中 ${key} 的替换值
     * @param extendInfo 扩展信息，为 null 时用缺省值
     * @param forceNet   true 时不读缓存
     */
    public T get(DaoClient client, DaoHeader params, DaoHeader extendInfo, boolean forceNet) throws DaoException {
        DaoResponse response;
        try {
            response = client.execute(buildRequest(params, extendInfo, forceNet));
        } catch (ResourceException e) {
            throw new DaoException(e);
        }
        if (response == null) {
            return null;
        }
        if (response.getCacheListResult() == null && !response.isSuccess()) {
            throw new DaoException(response.code(), response.source());
        }
        return toEntity(response);
    }

    /**
     * 异步获取：未强制网络且有缓存时先回调缓存数据；缓存过期或没有缓存时再请求网络；最后回调 done
     */
    public void get(final IDataRetrieveListener<T> listener, final DaoClient client, final DaoHeader params,
                    final DaoHeader extendInfo, final boolean forceNet) {
        Handler handler = listener.getCallBackLooperHandler();
        final Handler callback = handler != null ? handler : new Handler(Looper.getMainLooper());
        client.getSelfExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!forceNet) {
                        DaoResponse cached = client.queryCache(buildRequest(params, extendInfo, false));
                        if (cached != null && cached.getCacheListResult() != null) {
                            final T data = toEntity(cached);
                            final boolean finish = !cached.isCacheExpire();
                            callback.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onCacheDataRetrieve(data, finish);
                                }
                            });
                            if (finish) {
                                postDone(callback, listener);
                                return;
                            }
                        }
                    }
                    final T data = get(client, params, extendInfo, true);
                    callback.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onServerDataRetrieve(data);
                        }
                    });
                } catch (final Exception e) {
                    Logger.w(TAG, "get: " + e.getMessage());
                    callback.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onException(e);
                        }
                    });
                }
                postDone(callback, listener);
            }
        });
    }

    private void postDone(Handler callback, final IDataRetrieveListener<T> listener) {
        callback.post(new Runnable() {
            @Override
            public void run() {
                listener.done();
            }
        });
    }

    private DaoRequest buildRequest(DaoHeader params, DaoHeader extendInfo, boolean forceNet) {
        DaoRequest base = getDaoRequest();
        DaoHeader.Builder info = base.extendInfo().newBuilder();
        if (extendInfo != null) {
            for (String name : extendInfo.names()) {
                info.add(name, extendInfo.get(name));
            }
        }
        String uniqueKey = String.valueOf(base.url());
        if (params != null) {
            uniqueKey = uniqueKey + params.toString();
        }
        if (info.get(CacheConstants.UNIQUE_KEY) == null) {
            info.add(CacheConstants.UNIQUE_KEY, uniqueKey);
        }
        return base.newBuilder()
                .params(params)
                .extendInfo(info.build())
                .network(forceNet)
                .build();
    }

    /**
     * 结果的第一项（或整个对象）转成 T
     */
    private T toEntity(DaoResponse response) {
        List<Map<String, Object>> list = response.getCacheListResult();
        if (list == null) {
            if (response.source() == null) {
                return null;
            }
            list = new DaoResponse.Builder().json(new Json2Std(response.source())).build()
                    .getListResult(false, DaoUtils.getListKeyFromExtendInfo(null));
        }
        if (list == null || list.isEmpty()) {
            return null;
        }
        return PojoConverter.map2pojo(list.get(0), getEntityClass());
    }

    @SuppressWarnings("unchecked")
    private Class<T> getEntityClass() {
        if (mEntityClass == null) {
            Type type = getClass().getGenericSuperclass();
            Class<?> cls = getClass();
            while (!(type instanceof ParameterizedType) && cls != null) {
                cls = cls.getSuperclass();
                type = cls == null ? null : cls.getGenericSuperclass();
            }
            Type arg = type == null ? Object.class : ((ParameterizedType) type).getActualTypeArguments()[0];
            if (arg instanceof ParameterizedType) {
                arg = ((ParameterizedType) arg).getRawType();
            }
            mEntityClass = (Class<T>) (arg instanceof Class ? arg : Object.class);
        }
        return mEntityClass;
    }
}
