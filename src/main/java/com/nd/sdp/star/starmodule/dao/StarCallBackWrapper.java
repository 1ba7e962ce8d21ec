/*
 * Forwards success, failure and exception parsing to a replaceable base callback, the common
 * parent of the HTTP and command wrappers. With no base, results and failures are dropped and
 * parseException returns the exception unchanged.
 */
package com.nd.sdp.star.starmodule.dao;

public class StarCallBackWrapper<T> extends StarCallBack<T> {
    protected StarCallBack<T> mBase;

    public StarCallBack<T> getBase() {
        return mBase;
    }

    public void setBase(StarCallBack<T> base) {
        this.mBase = base;
    }

    public StarCallBackWrapper(StarCallBack<T> base) {
        super();
        setBase(base);
    }

    @Override
    public void onSuccess(T result) {
        StarCallBack<T> base = getBase();
        if (base != null) {
            base.onSuccess(result);
        }
    }

    @Override
    public void onFail(Exception exception) {
        StarCallBack<T> base = getBase();
        if (base != null) {
            base.onFail(exception);
        }
    }

    @Override
    public Exception parseException(Exception exception) {
        StarCallBack<T> base = getBase();
        if (base != null) {
            return base.parseException(exception);
        }
        return exception;
    }
}
