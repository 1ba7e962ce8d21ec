/*
 * Base for typed requests. A subclass supplies a method code and a URL, and may override hooks
 * that add headers, parameters and a body to a new CsRequest. request() then sends it and converts
 * the response text to the subclass's type argument R.
 */
package com.nd.smartcan.content.base.request;

import com.nd.smartcan.content.base.CsBaseManager;
import com.nd.smartcan.frame.dao.GlobalHttpConfig;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class BaseRequest<R> {

    public abstract int getMethod();

    public abstract String getUrl();

    protected void addParams(CsRequest r) {
    }

    protected void addBody(CsRequest r) {
    }

    protected void addHeaders(CsRequest r) {
    }

    public R request() throws Exception {
        // Each call builds a new CsRequest, so nothing carries over between calls.
        CsRequest r = new CsRequest(getUrl());
        addHeaders(r);
        addParams(r);
        addBody(r);
        // Reads the first type argument of the runtime class's direct generic superclass. For
        // DetectRequest this is Detect. It gives null when that superclass has no type arguments.
        Class<?> clazz = getActualTypeArgument(getClass());
        return (R)r.request(getMethod(), clazz);
    }

    private static Class<?> getActualTypeArgument(Class<?> clazz) {
        Type type = clazz.getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            ParameterizedType pType = (ParameterizedType)type;
            Type[] types = pType.getActualTypeArguments();
            if (types != null && types.length > 0) {
                return (Class<?>)types[0];
            }
        }
        return null;
    }

    protected String getHost() {
        // The base URL comes from the global config key ContentDownBaseUrl and is passed through
        // CsBaseManager.toPreHost. Subclasses append their own path to it.
        String host = GlobalHttpConfig.getArgument("ContentDownBaseUrl").toString();
        host = CsBaseManager.toPreHost(host);
        return host;
    }
}
