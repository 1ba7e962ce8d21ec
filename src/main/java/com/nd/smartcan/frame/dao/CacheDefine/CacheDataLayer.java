package com.nd.smartcan.frame.dao.CacheDefine;

import android.os.Handler;
import android.os.Looper;

import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.datalayer.cache.Api;
import com.nd.smartcan.datalayer.interfaces.IDataLayer;
import com.nd.smartcan.datalayer.network.HttpWrapper;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 列表和详情数据层共用的部分：绑定参数和请求选项、发请求、生成缓存用的请求标识、把数据转成实体，
 * 以及异步执行和回调线程
 */
abstract class CacheDataLayer<T> implements IDataLayer {
    /**
     * 选项中的请求方法，默认 get
     */
    static final String OPTION_HTTP_METHOD = "http_method";
    private static final String HEADER_ACCEPT_LANG = "AcceptLang";
    private static final String STRING_TYPE = "java.lang.String";

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "CacheDataLayer");
            thread.setDaemon(true);
            return thread;
        }
    });
    private static Handler sMainHandler;

    final Api mApi;
    final DataSourceDefine mDefine;
    final Class<T> mEntityClass;
    final Map<String, Object> mParams = new HashMap<>();
    Map<String, Object> mOptions = new HashMap<>();

    CacheDataLayer(Api api, DataSourceDefine define, Class<T> entityClass) {
        mApi = api;
        mDefine = define;
        mEntityClass = entityClass;
    }

    public IDataLayer getDataLayer() {
        return this;
    }

    public DataSourceDefine getDataSourceDefine() {
        return mDefine;
    }

    @Override
    public void bindParam(String key, Object value) {
        mParams.put(key, value);
    }

    /**
     * 绑定一组参数，null 被忽略
     */
    public void applyParam(Map<String, Object> params) {
        if (params != null) {
            mParams.putAll(params);
        }
    }

    /**
     * 设置请求选项(请求头 _maf_header、http_method 等)，替换之前的选项
     */
    public void setOptions(Map<String, Object> options) {
        mOptions = options == null ? new HashMap<String, Object>() : new HashMap<>(options);
    }

    /**
     * 清除绑定的参数
     */
    public void reset() {
        mParams.clear();
    }

    /**
     * 缓存用的请求标识：绑定参数后的地址，接口与语言有关时加上当前语言
     */
    String requestId(Map<String, Object> params) {
        ClientResource resource = new ClientResource(mDefine.getApi());
        resource.bindArgument(params);
        Map<String, String> headers = null;
        if (mApi.languageSensitive) {
            headers = new HashMap<>();
            headers.put(HEADER_ACCEPT_LANG, ClientResourceUtils.getAppMafAcceptLanguage());
        }
        return new HttpWrapper(resource.getURIBindMap()).uniqueIdentifier(null, headers);
    }

    /**
     * 按参数和选项请求网络
     *
     * @return 返回内容
     */
    String request(Map<String, Object> params, Map<String, Object> options) throws DaoException {
        ClientResource resource = new ClientResource(mDefine.getApi());
        resource.bindArgument(params);
        resource.setOptions(options);
        Object method = options.get(OPTION_HTTP_METHOD);
        try {
            if (method != null && "post".equalsIgnoreCase(method.toString())) {
                return resource.post();
            }
            return resource.get();
        } catch (ResourceException e) {
            throw new DaoException(e);
        }
    }

    /**
     * 把一条记录(Map)转为实体，实体是 String 时转为 json
     */
    T toEntity(Map<String, Object> data) {
        if (data == null) {
            return null;
        }
        if (mEntityClass == null || STRING_TYPE.equals(mEntityClass.getName())) {
            return (T) toJson(data);
        }
        return DataRetrieveUtils.toEntity(data, mEntityClass);
    }

    static String toJson(Object data) {
        return DataRetrieveUtils.toJson(data);
    }

    static void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }

    /**
     * 在回调线程执行：handler 为 null 时在主线程
     */
    static void callback(Handler handler, Runnable runnable) {
        if (handler == null) {
            synchronized (CacheDataLayer.class) {
                if (sMainHandler == null) {
                    sMainHandler = new Handler(Looper.getMainLooper());
                }
                handler = sMainHandler;
            }
        }
        handler.post(runnable);
    }
}
