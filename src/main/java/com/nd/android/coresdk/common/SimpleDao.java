package com.nd.android.coresdk.common;

import com.nd.android.coresdk.common.tools.PubFunction;
import com.nd.sdp.android.proxylayer.ProxyException;
import com.nd.sdp.android.proxylayer.httpProxy.HttpDaoProxyFactory;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * One REST resource of the IM services, requested through the HTTP proxy with the SDK's common
 * headers. T is the response type, read from the subclass's generic superclass, so subclasses
 * extend SimpleDao with a concrete class.
 */
public abstract class SimpleDao<T> {

    protected abstract String getResourceUri();

    @SuppressWarnings("unchecked")
    protected Class<T> getTargetClass() {
        Class<?> clazz = getClass();
        Type genType = clazz.getGenericSuperclass();
        while (genType instanceof Class && clazz != Object.class) {
            clazz = clazz.getSuperclass();
            genType = clazz.getGenericSuperclass();
        }
        Type type = ((ParameterizedType) genType).getActualTypeArguments()[0];
        if (type instanceof ParameterizedType) {
            type = ((ParameterizedType) type).getRawType();
        }
        return (Class<T>) type;
    }

    public T get() throws ProxyException {
        return HttpDaoProxyFactory.createProxy().get(getResourceUri(), null, PubFunction.getCommonHeader(), getTargetClass());
    }

    public T post(Object model) throws ProxyException {
        return HttpDaoProxyFactory.createProxy().post(getResourceUri(), model, null, PubFunction.getCommonHeader(), getTargetClass());
    }

    public T put(Object model) throws ProxyException {
        return HttpDaoProxyFactory.createProxy().put(getResourceUri(), model, null, PubFunction.getCommonHeader(), getTargetClass());
    }

    public T patch(Object model) throws ProxyException {
        return HttpDaoProxyFactory.createProxy().patch(getResourceUri(), model, null, PubFunction.getCommonHeader(), getTargetClass());
    }

    public T delete() throws ProxyException {
        return HttpDaoProxyFactory.createProxy().delete(getResourceUri(), null, PubFunction.getCommonHeader(), getTargetClass());
    }
}
