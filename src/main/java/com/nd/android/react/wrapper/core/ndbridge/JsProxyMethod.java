/*
 * Wraps one reflected method of a target object and runs it either on the calling thread or on a
 * shared background pool, depending on the sync flag. Both paths go through invokeInner, which
 * first tries the method with (NativeContext, param), falls back to (NativeContext) alone, and
 * wraps the outcome in a ResultWrapper. Failures are reported to the NativeContext inside
 * invokeInner. Sync results return to the caller as strings, while async results are reported
 * through NativeContext.success once the task finishes.
 */
package com.nd.android.react.wrapper.core.ndbridge;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.nd.android.react.wrapper.NativeContext;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * <p>Title:JsProxyMethod</p>
 * <p>Description:JsMethod代理类，
 * sync属性决定了同步异步，
 * promise属性暂未使用，默认为true </p>
 */

class JsProxyMethod {

    private boolean mIsSync = true;
    private boolean mPromise = true;
    private Object mInstance;
    private Method mMethod;
    /**
     * Shared by every proxy: at most three async methods run at once, and further calls wait in
     * the pool's queue.
     */
    private static final Executor ASYNC_METHOD_EXECUTOR = Executors.newFixedThreadPool(3);

    static final String JSONOBJECT_NULL = "{}";
    static final String JSONOBJECT_METHOD_ERROR = "{'message':'method_error'}";

    JsProxyMethod(Object instance, Method method, boolean isSync, boolean promise) {
        mInstance = instance;
        mMethod = method;
        mIsSync = isSync;
        mPromise = promise;
    }

    boolean isPromise() {
        return mPromise;
    }

    boolean isSync() {
        return mIsSync;
    }


    String invoke(NativeContext nativeContext, Object... params) {
        // Async calls return null at once; the caller gets their result only through the
        // NativeContext.
        if (mIsSync) {
            return syncInvoke(nativeContext, params);
        } else {
            asyncInvoke(nativeContext, params);
            return null;
        }
    }


    private String syncInvoke(NativeContext nativeContext, Object... params) {
        ResultWrapper resultWrapper = invokeInner(nativeContext, params);
        // There are three outcomes. A non-empty result is returned. A failure returns null,
        // because fail was already sent. A void, null or empty result reports success here with
        // that empty value. Example: a method returning "{}" makes this return "{}", while one
        // returning nothing triggers success(null).
        if (!TextUtils.isEmpty(resultWrapper.resultString)) {
            return resultWrapper.resultString;//向上传递，让上层处理
        } else if(!TextUtils.isEmpty(resultWrapper.exception)){
            return null;
        } else { // 默认promise，且失败情况在内部已经处理需要向上补一刀
            nativeContext.success(resultWrapper.resultString);
            return null;
        }
    }

    private void asyncInvoke(final NativeContext nativeContext, Object... params) {
        AsyncTask<Object, Void, ResultWrapper>
                asyncTask = new AsyncTask<Object, Void, ResultWrapper>() {
            @Override
            protected ResultWrapper doInBackground(Object... params) {
                return invokeInner(nativeContext, params);
            }


            @Override
            protected void onPostExecute(ResultWrapper resultWrapper) {
                // Only a non-empty result is reported. Void methods send nothing from here, and
                // failures were already sent by invokeInner.
                if (resultWrapper != null && !TextUtils.isEmpty(resultWrapper.resultString)) {
                    nativeContext.success(resultWrapper.resultString);
                }
            }
        };

        asyncTask.executeOnExecutor(ASYNC_METHOD_EXECUTOR, params);
    }

    private ResultWrapper invokeInner(NativeContext nativeContext, Object... params) {
        try { // 可能有两个参数的情况
            // JsInterfaceWrapper.invoke and JsMethodInvoker.invoke each pass a single JSONObject,
            // possibly null, which arrives as params[0]. If the target's signature does not accept
            // two arguments, an IllegalArgumentException leads to the retry below. An exception
            // thrown inside the target itself arrives wrapped in InvocationTargetException and is
            // not retried.
            Object result = mMethod.invoke(mInstance, nativeContext, params[0]);
            if (result != null) {
                return new ResultWrapper(result.toString());
            } else { // 只有Void的情况，返回空结果
                return new ResultWrapper();
            }
        } catch (IllegalArgumentException e2) {
            try { // 可能有没有参数的情况
                Object result = mMethod.invoke(mInstance, nativeContext);
                if (result != null) {
                    return new ResultWrapper(result.toString());
                } else { // 只有Void的情况，返回空结果
                    return new ResultWrapper();
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } catch (InvocationTargetException e1) {
            e1.printStackTrace();
        } catch (IllegalAccessException e1) {
            e1.printStackTrace();
        }
        // Reached only after a failed call; the error goes to the context here so the callers do
        // not report it again.
        nativeContext.fail(JSONOBJECT_METHOD_ERROR);
        return new ResultWrapper(null, JSONOBJECT_METHOD_ERROR);
    }

    @Override
    public String toString() {
        return mInstance.getClass().toString();
    }

    /**
     * resultString carries the method's toString value and exception the error text; both null
     * means the method returned nothing.
     */
    class ResultWrapper{

        String resultString;
        String exception;

        ResultWrapper(String resultString) {
            this.resultString = resultString;
        }

        ResultWrapper(String resultString, String exception){
            this(resultString);
            this.exception = exception;
        }

        ResultWrapper() {
        }
    }
}
