/*
 * Forwards getDao and execute to a replaceable base request, so subclasses override only what they
 * change. With no base set, both return null instead of throwing.
 */
package com.nd.sdp.star.starmodule.dao;

public class StarRequestWrapper<T> extends StarRequest<T> {
    protected StarRequest<T> mBase;

    public StarRequest<T> getBase() {
        return mBase;
    }

    public void setBase(StarRequest<T> base) {
        mBase = base;
    }

    public StarRequestWrapper(StarRequest<T> base) {
        mBase = base;
    }

    @Override
    public StarHttpDao getDao() {
        return mBase == null ? null : mBase.getDao();
    }

    @Override
    public T execute() throws Exception {
        return mBase == null ? null : mBase.execute();
    }
}
