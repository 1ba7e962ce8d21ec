package com.nd.smartcan.frame.dao;

import android.text.TextUtils;

import com.fasterxml.jackson.core.type.TypeReference;
import com.nd.smartcan.commons.util.language.Json2Std;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.datalayer.cache.Api;
import com.nd.smartcan.frame.exception.DaoException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

/**
 * REST 接口的 DAO 基类，T 为资源的实体类型。
 * <p>
 * 资源地址由 {@link #getResourceUri()} 给出，地址模板中的 ${name} 由绑定的参数填充；
 * 每个 DAO 实例有自己的链路跟踪 id，随每个请求的请求头(Pinpoint-TraceID / Pinpoint-SpanID)发出。
 * 请求失败时抛出 {@link DaoException}。
 */
public abstract class RestDao<T> {
    private static final String HEADER_TRACE_ID = "Pinpoint-TraceID";
    private static final String HEADER_SPAN_ID = "Pinpoint-SpanID";
    private static final String DEFAULT_API_NS = "RestDao";

    private String mResourceUri;
    private String mObjId;
    private Api mApi;
    private Class<T> mEntityClass;
    private String mTraceId;
    private String mSpanId;
    private List<Header> mTraceInfo;

    public RestDao() {
    }

    /**
     * @param resourceUri 资源地址(模板)
     */
    public RestDao(String resourceUri) {
        mResourceUri = resourceUri;
    }

    /**
     * @return 资源地址(模板)，子类可以覆盖
     */
    protected String getResourceUri() {
        return mResourceUri;
    }

    /**
     * @return 单个资源的 id，用于详情、删除等请求的地址 资源地址/id
     */
    public String getObjId() {
        return mObjId;
    }

    public void setObjId(String objId) {
        mObjId = objId;
    }

    /**
     * @return 接口标识，缓存按它分开存放。默认以 DAO 的类名为名称
     */
    public Api getApi() {
        if (mApi == null) {
            mApi = new Api(DEFAULT_API_NS, getClass().getName(), isLanguageSensitive());
            mApi.extendInfo = getApiExtendInfo();
        }
        return mApi;
    }

    public void setApi(Api api) {
        mApi = api;
    }

    /**
     * @return 接口返回是否和语言有关，有关时缓存按语言区分
     */
    protected boolean isLanguageSensitive() {
        return false;
    }

    /**
     * @return 接口的扩展信息(如缓存库名 dbName)，默认没有
     */
    Map<String, Object> getApiExtendInfo() {
        return null;
    }

    /**
     * @return 实体类型 T 的类，由子类声明的泛型参数得到，得不到时为 Object
     */
    public Class<T> getEntityClass() {
        if (mEntityClass == null) {
            mEntityClass = (Class<T>) resolveEntityClass(getClass());
        }
        return mEntityClass;
    }

    /**
     * @return 本 DAO 的链路跟踪 id
     */
    public String getTraceId() {
        if (mTraceId == null) {
            mTraceId = UUID.randomUUID().toString().replace("-", "");
        }
        return mTraceId;
    }

    public String getSpanId() {
        if (mSpanId == null) {
            mSpanId = String.valueOf(Math.abs(new Random().nextLong()));
        }
        return mSpanId;
    }

    /**
     * @return https 证书(PEM)，默认没有，使用系统证书
     */
    protected String getCAString() {
        return null;
    }

    /**
     * @return 请求协议，默认没有，由地址决定
     */
    protected String getProtocol() {
        return null;
    }

    /**
     * @return 随请求发出的跟踪请求头，子类可以往里添加请求头
     */
    protected List<Header> getTraceInfo() {
        if (mTraceInfo == null) {
            mTraceInfo = new ArrayList<>();
            mTraceInfo.add(new BasicHeader(HEADER_TRACE_ID, getTraceId()));
            mTraceInfo.add(new BasicHeader(HEADER_SPAN_ID, getSpanId()));
        }
        return mTraceInfo;
    }

    /**
     * 获取单个资源：地址为 资源地址/objId(objId 为空时为资源地址)
     *
     * @param params 绑定到地址的参数
     */
    public T get(Map<String, Object> params) throws DaoException {
        return get(getObjUri(), params, getEntityClass());
    }

    /**
     * @param options 请求选项，如 _maf_header(请求头)
     */
    public T get(Map<String, Object> params, Map<String, ?> options) throws DaoException {
        return get(getObjUri(), params, getEntityClass(), options);
    }

    protected <R> R get(String uri, Map<String, Object> args, Class<R> clazz) throws DaoException {
        return get(uri, args, clazz, null);
    }

    /**
     * @param options 请求选项，如 _maf_header(请求头)、_maf_no_authorization
     */
    protected <R> R get(String uri, Map<String, Object> args, Class<R> clazz, Map<String, ?> options) throws DaoException {
        try {
            return newResource(uri, args, options).get(clazz);
        } catch (ResourceException e) {
            throw new DaoException(e);
        }
    }

    protected <R> R get(String uri, Map<String, Object> args, TypeReference<R> typeReference) throws DaoException {
        String json;
        try {
            json = newResource(uri, args, null).get();
        } catch (ResourceException e) {
            throw new DaoException(e);
        }
        try {
            return Json2Std.getObectMapper().readValue(json, typeReference);
        } catch (Exception e) {
            throw new DaoException(0, e.getMessage());
        }
    }

    /**
     * 向资源地址提交实体，返回创建的资源
     */
    protected T post(T entity, Map<String, Object> args) throws DaoException {
        return post(getResourceUri(), entity, args, getEntityClass(), null);
    }

    /**
     * 向资源地址提交实体
     */
    protected <R> R post(T entity, Map<String, Object> args, Class<R> clazz) throws DaoException {
        return post(getResourceUri(), entity, args, clazz, null);
    }

    public <R> R post(T entity, Map<String, Object> args, Class<R> clazz, Map<String, Object> options) throws DaoException {
        return post(getResourceUri(), entity, args, clazz, options);
    }

    protected <R> R post(String uri, Object body, Map<String, Object> args, Class<R> clazz) throws DaoException {
        return post(uri, body, args, clazz, null);
    }

    protected <R> R post(String uri, Object body, Map<String, Object> args, Class<R> clazz, Map<String, ?> options) throws DaoException {
        try {
            ClientResource resource = newResource(uri, args, options);
            addBody(resource, body);
            return resource.post(clazz);
        } catch (ResourceException e) {
            throw new DaoException(e);
        }
    }

    /**
     * 用实体更新资源 资源地址/objId
     */
    protected <R> R put(T entity, Map<String, Object> args, Class<R> clazz) throws DaoException {
        return put(getObjUri(), entity, args, clazz, null);
    }

    protected <R> R put(T entity, Map<String, Object> args, Class<R> clazz, Map<String, Object> options) throws DaoException {
        return put(getObjUri(), entity, args, clazz, options);
    }

    protected <R> R put(String uri, Object body, Map<String, Object> args, Class<R> clazz) throws DaoException {
        return put(uri, body, args, clazz, null);
    }

    protected <R> R put(String uri, Object body, Map<String, Object> args, Class<R> clazz, Map<String, ?> options) throws DaoException {
        try {
            ClientResource resource = newResource(uri, args, options);
            addBody(resource, body);
            return resource.put(clazz);
        } catch (ResourceException e) {
            throw new DaoException(e);
        }
    }

    /**
     * 用实体部分更新资源 资源地址/objId
     */
    protected <R> R patch(T entity, Map<String, Object> args, Class<R> clazz) throws DaoException {
        return patch(getObjUri(), entity, args, clazz, null);
    }

    protected <R> R patch(T entity, Map<String, Object> args, Class<R> clazz, Map<String, Object> options) throws DaoException {
        return patch(getObjUri(), entity, args, clazz, options);
    }

    protected <R> R patch(String uri, Object body, Map<String, Object> args, Class<R> clazz) throws DaoException {
        return patch(uri, body, args, clazz, null);
    }

    protected <R> R patch(String uri, Object body, Map<String, Object> args, Class<R> clazz, Map<String, ?> options) throws DaoException {
        try {
            ClientResource resource = newResource(uri, args, options);
            addBody(resource, body);
            return resource.patch(clazz);
        } catch (ResourceException e) {
            throw new DaoException(e);
        }
    }

    /**
     * 删除资源 资源地址/objId
     */
    protected <R> R delete(Map<String, Object> args, Class<R> clazz) throws DaoException {
        return delete(getObjUri(), args, clazz, null);
    }

    protected <R> R delete(Map<String, Object> args, Class<R> clazz, Map<String, Object> options) throws DaoException {
        return delete(getObjUri(), args, clazz, options);
    }

    protected <R> R delete(String uri, Map<String, Object> args, Class<R> clazz) throws DaoException {
        return delete(uri, args, clazz, null);
    }

    protected <R> R delete(String uri, Map<String, Object> args, Class<R> clazz, Map<String, ?> options) throws DaoException {
        try {
            return newResource(uri, args, options).delete(clazz);
        } catch (ResourceException e) {
            throw new DaoException(e);
        }
    }

    /**
     * @return 响应实体的类，默认同 getEntityClass()，子类可按自己的泛型参数给出
     */
    protected Class<T> getTargetClass() {
        return getEntityClass();
    }

    /**
     * @return 资源地址/objId，objId 为空时为资源地址
     */
    private String getObjUri() {
        String uri = getResourceUri();
        return TextUtils.isEmpty(getObjId()) ? uri : uri + "/" + getObjId();
    }

    private ClientResource newResource(String uri, Map<String, Object> args, Map<String, ?> options) {
        ClientResource resource = new ClientResource(uri, getCAString(), getProtocol(), getTraceInfo());
        if (args != null) {
            resource.bindArgument(args);
        }
        if (options != null) {
            resource.setOptions(new HashMap<String, Object>(options));
        }
        return resource;
    }

    private static void addBody(ClientResource resource, Object body) {
        if (body != null) {
            resource.addField(body);
        }
    }

    /**
     * 从子类沿继承链解析 RestDao 的类型参数 T
     */
    private static Class<?> resolveEntityClass(Class<?> cls) {
        Map<TypeVariable<?>, Type> resolved = new HashMap<>();
        Class<?> current = cls;
        while (current != null && current != RestDao.class) {
            Type superType = current.getGenericSuperclass();
            Class<?> superClass = current.getSuperclass();
            if (superType instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) superType).getActualTypeArguments();
                TypeVariable<?>[] vars = superClass.getTypeParameters();
                for (int i = 0; i < args.length && i < vars.length; i++) {
                    Type arg = args[i];
                    while (arg instanceof TypeVariable && resolved.containsKey(arg)) {
                        arg = resolved.get(arg);
                    }
                    resolved.put(vars[i], arg);
                }
            }
            current = superClass;
        }
        Type entity = resolved.get(RestDao.class.getTypeParameters()[0]);
        if (entity instanceof ParameterizedType) {
            entity = ((ParameterizedType) entity).getRawType();
        }
        return entity instanceof Class ? (Class<?>) entity : Object.class;
    }
}
