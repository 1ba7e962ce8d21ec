/*
 * Runs a list of interceptors in order, and each one decides through its callback whether the
 * chain goes on. execute processes the interceptor at index, and its onContinue starts the next
 * one with the param it receives, so an interceptor may pass on a changed param. The first
 * interrupt goes straight to the caller's callback and skips the rest. When the index passes the
 * end, or the list is null or empty, the caller's onContinue receives the param.
 */
package com.nd.sdp.uc.nduc.interceptor;

import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.List;

/**
 * 拦截器服务实现
 */
public class InterceptorServiceImpl implements InterceptorService {

    private static final String TAG = InterceptorServiceImpl.class.getSimpleName();
    private List<Interceptor> interceptors;
    public InterceptorServiceImpl(List<Interceptor> interceptors) {
        this.interceptors = interceptors;
    }

    @Override
    public void doInterceptions(InterceptorParam itpParam, InterceptorCallback callback) {
        if (CollectionUtils.isEmpty(interceptors)) {
            callback.onContinue(itpParam);
            return;
        }

        try {
            // Exceptions thrown while this call is still on the stack, including those from later
            // interceptors that continue synchronously, are turned into onInterrupt.
            execute(0, itpParam, interceptors, callback);
        } catch (Exception e) {
            callback.onInterrupt(e);
        }
    }

    /**
     * 执行拦截器
     * @param index
     * @param itpParam
     * @param interceptors
     * @param callback
     */
    private void execute(final int index, InterceptorParam itpParam, final List<Interceptor> interceptors, final InterceptorCallback callback) {
        if (index < interceptors.size()) {
            final Interceptor iInterceptor = interceptors.get(index);
            final String interceptorName = iInterceptor.getClass().getName();
            Logger.i(TAG, "执行拦截器：" + interceptorName);
            iInterceptor.process(itpParam, new InterceptorCallback() {

                @Override
                public void onContinue(InterceptorParam itpParam) {
                    Logger.i(TAG, "拦截器：" + interceptorName + "返回继续" );
                    execute(index + 1, itpParam, interceptors, callback);
                }

                @Override
                public void onInterrupt(Throwable e) {
                    Logger.i(TAG, "拦截器：" + interceptorName + "返回拦截，e=" + (e == null ? "null" : e.getMessage()));
                    callback.onInterrupt(e);
                }
            });
        } else {
            callback.onContinue(itpParam);
        }
    }
}
