/*
 * Base for REST resources reached through the HTTP proxy: each method creates a proxy via
 * HttpDaoProxyFactory and forwards the call. Overloads that take a URL pass it through unchanged,
 * while those without one build the path from the subclass's getResourceUri plus the optional
 * object id. The single-argument get and patch decode into the entity type T, which is found by
 * reflection on the subclass's generic superclass.
 */
package com.nd.im.friend.sdk.baseSupplier.dao;

import android.text.TextUtils;

import com.nd.sdp.android.proxylayer.ProxyException;
import com.nd.sdp.android.proxylayer.httpProxy.HttpDaoProxyFactory;
import com.nd.sdp.android.proxylayer.httpProxy.IHttpDaoProxy;

import java.lang.reflect.ParameterizedType;
import java.util.Map;

public abstract class BaseDao<T> implements IHttpDaoProxy {
    protected static final String BACK_SLAH = "/";
    /**
     * Optional id appended as the last path segment; null or empty leaves the resource path bare.
     */
    protected String mObjId;

    /**
     * Supplied by each subclass as the base path that comes before any object id.
     */
    protected abstract String getResourceUri();

    public BaseDao(String objId) {
        mObjId = objId;
    }

    public BaseDao() {
    }

    public String getObjId() {
        return mObjId;
    }

    public void setObjId(String mtObjId) {
        mObjId = mtObjId;
    }

    protected String doGetResourceUri() {
        if (TextUtils.isEmpty(mObjId)) {
            return getResourceUri();
        }
        // Example: resource "/tags" with id "7" yields "/tags/7"; with no id it stays "/tags".
        return getResourceUri() + BACK_SLAH + mObjId;
    }

    public <R> R put(Object body, Map<String, Object> paramsMap, Class<R> clazz) throws ProxyException {
        // A new proxy is requested on every call; this object holds no proxy.
        return HttpDaoProxyFactory.createProxy().put(doGetResourceUri(), body, paramsMap, clazz);
    }

    /**
     * The explicit-URL overloads ignore mObjId and getResourceUri entirely.
     */
    @Override
    public <R> R put(String url, Object body, Map<String, Object> paramsMap, Class<R> clazz) throws ProxyException {
        return HttpDaoProxyFactory.createProxy().put(url, body, paramsMap, clazz);
    }

    @Override
    public <R> R put(String url, Object body, Map<String, Object> paramsMap, Map<String, String> headers, Class<R> clazz) throws ProxyException {
        return HttpDaoProxyFactory.createProxy().put(url, body, paramsMap, headers, clazz);
    }

    @Override
    public <R> R get(String url, Map<String, Object> headParams, Map<String, String> headers, Class<R> clazz) throws ProxyException {
        return HttpDaoProxyFactory.createProxy().get(url, headParams, headers, clazz);
    }

    @Override
    public <R> R post(String url, Object body, Map<String, Object> headParams, Map<String, String> headers, Class<R> clazz) throws ProxyException {
        return HttpDaoProxyFactory.createProxy().post(url, body, headParams, headers, clazz);
    }

    @Override
    public <R> R patch(String url, Object body, Map<String, Object> headParams, Map<String, String> headers, Class<R> clazz) throws ProxyException {
        return HttpDaoProxyFactory.createProxy().patch(url, body, headParams, headers, clazz);
    }

    @Override
    public <R> R delete(String url, Map<String, Object> headParams, Map<String, String> headers, Class<R> clazz) throws ProxyException {
        return HttpDaoProxyFactory.createProxy().delete(url, headParams, headers, clazz);
    }

    /**
     * Like the other URL-less overloads, this targets doGetResourceUri, so set the id first when
     * the call is meant for a single object.
     */
    public <R> R get(Map<String, Object> headParams, Class<R> clazz) throws ProxyException {
        return HttpDaoProxyFactory.createProxy().get(doGetResourceUri(), headParams, clazz);
    }

    @Override
    public <R> R get(String url, Map<String, Object> headParams, Class<R> clazz) throws ProxyException {
        return HttpDaoProxyFactory.createProxy().get(url, headParams, clazz);
    }

    public <R> R post(Object body, Map<String, Object> headParams, Class<R> clazz) throws ProxyException {
        return HttpDaoProxyFactory.createProxy().post(doGetResourceUri(), body, headParams, clazz);
    }

    @Override
    public <R> R post(String url, Object body, Map<String, Object> headParams, Class<R> clazz) throws ProxyException {
        return HttpDaoProxyFactory.createProxy().post(url, body, headParams, clazz);
    }

    public <R> R patch(Object body, Map<String, Object> headParams, Class<R> clazz) throws ProxyException {
        return HttpDaoProxyFactory.createProxy().patch(doGetResourceUri(), body, headParams, clazz);
    }

    @Override
    public <R> R patch(String url, Object body, Map<String, Object> headParams, Class<R> clazz) throws ProxyException {
        return HttpDaoProxyFactory.createProxy().patch(url, body, headParams, clazz);
    }

    public <R> R delete(Map<String, Object> headParams, Class<R> clazz) throws ProxyException {
        return HttpDaoProxyFactory.createProxy().delete(doGetResourceUri(), headParams, clazz);
    }

    @Override
    public <R> R delete(String url, Map<String, Object> headParams, Class<R> clazz) throws ProxyException {
        return HttpDaoProxyFactory.createProxy().delete(url, headParams, clazz);
    }

    public Class<T> getEntityClass() {
        // Works only when the runtime class directly extends BaseDao with a concrete type
        // argument, as in class X extends BaseDao<Tag>; otherwise getGenericSuperclass returns a
        // plain Class and the cast throws ClassCastException.
        return (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    public String delete(Map<String, Object> headParams) throws ProxyException {
        // Returns the raw response decoded as a String, not as T.
        return this.delete(headParams, String.class);
    }

    public T get(Map<String, Object> headParams) throws ProxyException {
        // Uses the doGetResourceUri path and decodes the body into T.
        return this.get(headParams, getEntityClass());
    }

    public T patch(Object body,Map<String, Object> headParams) throws ProxyException {
        // Follows the same path rule as patch(body, params, clazz), with the class fixed to T.
        return HttpDaoProxyFactory.createProxy().patch(doGetResourceUri(), body, headParams, getEntityClass());
    }
}
