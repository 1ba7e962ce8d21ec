/*
 * Holds a fixed set of HTTP arguments and, when executed, passes them unchanged to the DAO
 * returned by getDao, returning whatever doRequest produces.
 */
package com.nd.sdp.star.starmodule.dao;

import java.util.Map;

public class StarRequestSimple<T> extends StarRequest<T> {

    private StarHttpDao.RequestType type;
    private String uri;
    private Object data;
    private Map<String, Object> param;
    private Class<? extends T> cls;

    public StarRequestSimple(StarHttpDao.RequestType type, String uri, Object data, Map<String, Object> param, Class<? extends T> cls) {
        this.type = type;
        this.uri = uri;
        this.data = data;
        this.param = param;
        this.cls = cls;
    }

    @Override
    public T execute() throws Exception {
        return getDao().doRequest(type, uri, data, param, cls);
    }
}
