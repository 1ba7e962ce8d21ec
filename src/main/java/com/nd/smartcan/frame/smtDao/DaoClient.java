package com.nd.smartcan.frame.smtDao;

import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.smtDao.cache.DaoCacheInterceptor;
import com.nd.smartcan.frame.smtDao.cache.QueryCacheInterceptor;
import com.nd.smartcan.frame.smtDao.network.DaoNetWorkInterceptor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * SMTDao 的请求客户端：依次经过业务拦截器、缓存查询、缓存保存、网络拦截器与网络发送
 */
public final class DaoClient {

    private static final ExecutorService DEFAULT_EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "SMTDao");
            thread.setDaemon(true);
            return thread;
        }
    });

    private final List<IDaoInterceptor> interceptors;
    private final List<IDaoInterceptor> networkInterceptors;
    private final int connectTimeoutMillis;
    private final int readTimeoutMillis;
    private final int writeTimeoutMillis;
    private final boolean retryOnConnectionFailure;
    private final int maxRetryTime;
    private final boolean asyncSaveCache;
    private final boolean useCache;
    private final ExecutorService selfExecutor;

    DaoClient(Builder builder) {
        interceptors = Collections.unmodifiableList(new ArrayList<IDaoInterceptor>(builder.interceptors));
        networkInterceptors = Collections.unmodifiableList(new ArrayList<IDaoInterceptor>(builder.networkInterceptors));
        connectTimeoutMillis = builder.connectTimeoutMillis;
        readTimeoutMillis = builder.readTimeoutMillis;
        writeTimeoutMillis = builder.writeTimeoutMillis;
        retryOnConnectionFailure = builder.retryOnConnectionFailure;
        maxRetryTime = builder.maxRetryTime;
        asyncSaveCache = builder.asyncSaveCache;
        useCache = builder.useCache;
        selfExecutor = builder.selfExecutor != null ? builder.selfExecutor : DEFAULT_EXECUTOR;
    }

    public boolean isAsyncSaveCache() {
        return asyncSaveCache;
    }

    /** 异步任务（异步获取、异步写缓存）的线程池 */
    public ExecutorService getSelfExecutor() {
        return selfExecutor;
    }

    public int connectTimeoutMillis() {
        return connectTimeoutMillis;
    }

    public int readTimeoutMillis() {
        return readTimeoutMillis;
    }

    public int writeTimeoutMillis() {
        return writeTimeoutMillis;
    }

    public Builder newBuilder() {
        return new Builder(this);
    }

    /**
     * 执行请求：同步经过整条拦截器链
     */
    public DaoResponse execute(DaoRequest request) throws ResourceException {
        List<IDaoInterceptor> chain = new ArrayList<IDaoInterceptor>(interceptors);
        if (useCache) {
            chain.add(new QueryCacheInterceptor());
            chain.add(new DaoCacheInterceptor());
        }
        chain.addAll(networkInterceptors);
        chain.add(new DaoNetWorkInterceptor());
        return new RealChain(chain, 0, request).process(request);
    }

    /**
     * 只查本地缓存，不发网络请求；没有缓存时为 null
     */
    public DaoResponse queryCache(DaoRequest request) throws ResourceException {
        List<IDaoInterceptor> chain = new ArrayList<IDaoInterceptor>();
        chain.add(new QueryCacheInterceptor());
        chain.add(new IDaoInterceptor() {
            @Override
            public DaoResponse intercept(IDaoChain chain) {
                return null;
            }
        });
        return new RealChain(chain, 0, request).process(request);
    }

    private final class RealChain implements IDaoInterceptor.IDaoChain {
        private final List<IDaoInterceptor> mInterceptors;
        private final int mIndex;
        private final DaoRequest mRequest;

        RealChain(List<IDaoInterceptor> interceptors, int index, DaoRequest request) {
            mInterceptors = interceptors;
            mIndex = index;
            mRequest = request;
        }

        @Override
        public DaoRequest request() {
            return mRequest;
        }

        @Override
        public DaoResponse process(DaoRequest request) throws ResourceException {
            if (mIndex >= mInterceptors.size()) {
                throw new IllegalStateException("no interceptor sends the request");
            }
            RealChain next = new RealChain(mInterceptors, mIndex + 1, request);
            return mInterceptors.get(mIndex).intercept(next);
        }

        @Override
        public DaoClient call() {
            return DaoClient.this;
        }

        @Override
        public int connectTimeoutMillis() {
            return connectTimeoutMillis;
        }

        @Override
        public int readTimeoutMillis() {
            return readTimeoutMillis;
        }

        @Override
        public int writeTimeoutMillis() {
            return writeTimeoutMillis;
        }

        @Override
        public boolean retryOnConnectionFailure() {
            return retryOnConnectionFailure;
        }

        @Override
        public int maxRetryTime() {
            return maxRetryTime;
        }
    }

    public static final class Builder {
        final List<IDaoInterceptor> interceptors = new ArrayList<IDaoInterceptor>();
        final List<IDaoInterceptor> networkInterceptors = new ArrayList<IDaoInterceptor>();
        int connectTimeoutMillis = 10 * 1000;
        int readTimeoutMillis = 30 * 1000;
        int writeTimeoutMillis = 30 * 1000;
        boolean retryOnConnectionFailure = true;
        int maxRetryTime = 2;
        boolean asyncSaveCache = false;
        boolean useCache = true;
        ExecutorService selfExecutor;

        public Builder() {
        }

        Builder(DaoClient client) {
            interceptors.addAll(client.interceptors);
            networkInterceptors.addAll(client.networkInterceptors);
            connectTimeoutMillis = client.connectTimeoutMillis;
            readTimeoutMillis = client.readTimeoutMillis;
            writeTimeoutMillis = client.writeTimeoutMillis;
            retryOnConnectionFailure = client.retryOnConnectionFailure;
            maxRetryTime = client.maxRetryTime;
            asyncSaveCache = client.asyncSaveCache;
            useCache = client.useCache;
            selfExecutor = client.selfExecutor;
        }

        /** 业务拦截器，在缓存之前 */
        public Builder addInterceptor(IDaoInterceptor interceptor) {
            interceptors.add(interceptor);
            return this;
        }

        /** 网络拦截器，在缓存之后、发送之前 */
        public Builder addNetworkInterceptor(IDaoInterceptor interceptor) {
            networkInterceptors.add(interceptor);
            return this;
        }

        public Builder connectTimeoutMillis(int millis) {
            connectTimeoutMillis = millis;
            return this;
        }

        public Builder readTimeoutMillis(int millis) {
            readTimeoutMillis = millis;
            return this;
        }

        public Builder writeTimeoutMillis(int millis) {
            writeTimeoutMillis = millis;
            return this;
        }

        public Builder retryOnConnectionFailure(boolean retry) {
            retryOnConnectionFailure = retry;
            return this;
        }

        public Builder maxRetryTime(int times) {
            maxRetryTime = times;
            return this;
        }

        public Builder asyncSaveCache(boolean async) {
            asyncSaveCache = async;
            return this;
        }

        /** 是否读写本地缓存 */
        public Builder useCache(boolean useCache) {
            this.useCache = useCache;
            return this;
        }

        public Builder selfExecutor(ExecutorService executor) {
            selfExecutor = executor;
            return this;
        }

        public DaoClient build() {
            return new DaoClient(this);
        }
    }
}
