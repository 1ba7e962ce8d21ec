package com.nd.smartcan.core.restful;

import java.util.Map;

/**
 * 不带额外选项、不记录调用链的 MafInterceptor, 给普通 okhttp 请求加上 maf 的请求头
 */
public class MafNoobInterceptor extends MafInterceptor {

    private static final MafNoobInterceptor sInstance = new MafNoobInterceptor();

    public static MafNoobInterceptor defaultInstance() {
        return sInstance;
    }

    @Override
    public void handTrace(TraceInfo traceInfo) {
        // 不记录调用链
    }

    @Override
    public Map<String, Object> provideOptions(String url) {
        return null;
    }
}
