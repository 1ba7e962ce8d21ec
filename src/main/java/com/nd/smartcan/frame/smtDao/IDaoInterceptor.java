package com.nd.smartcan.frame.smtDao;

import com.nd.smartcan.core.restful.ResourceException;

/**
 * SMTDao 请求链上的拦截器
 */
public interface IDaoInterceptor {

    DaoResponse intercept(IDaoChain chain) throws ResourceException;

    /**
     * 拦截器链：取当前请求，交给下一个拦截器处理
     */
    interface IDaoChain {

        DaoRequest request();

        DaoResponse process(DaoRequest request) throws ResourceException;

        /** 发起请求的客户端 */
        DaoClient call();

        int connectTimeoutMillis();

        int readTimeoutMillis();

        int writeTimeoutMillis();

        boolean retryOnConnectionFailure();

        int maxRetryTime();
    }
}
