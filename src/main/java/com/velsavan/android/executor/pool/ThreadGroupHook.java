package com.velsavan.android.executor.pool;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 描述: 将所有调用转发给 mTarget 的代理.
 */
public class ThreadGroupHook implements InvocationHandler {

    private Object mTarget;

    public ThreadGroupHook(Object mTarget) {
        this.mTarget = mTarget;
    }

    /**
     * Every call, including equals, hashCode and toString, goes to mTarget. Exceptions from the
     * target are rethrown as the target threw them.
     */
    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable{
        try {
            return method.invoke(mTarget, args);
        } catch (InvocationTargetException e) {
            throw e.getCause() != null ? e.getCause() : e;
        }
    }
}
