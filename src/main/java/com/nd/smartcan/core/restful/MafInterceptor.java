/*
 * A base OkHttp interceptor that adds headers computed by a ClientResource to each request and
 * then post-processes the response. For every call it creates a ClientResourceSimulate for the URL
 * and applies the subclass's options. It runs handleRequest to produce headers and a trace id,
 * hands the trace id to the subclass, copies the headers onto a rebuilt request and proceeds. The
 * response then goes through SecurityDelegate's retrofit handler and maintenance handler when they
 * are set.
 */
package com.nd.smartcan.core.restful;

import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.http.IMafRetrofitHandler;
import com.nd.smartcan.core.http.IMaintenanceRetrofitHandler;
import com.nd.smartcan.core.security.SecurityDelegate;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.http.Header;

public abstract class MafInterceptor implements Interceptor {

    static final String TAG = MafInterceptor.class.getSimpleName();

    /**
     * Controls only the debug calls made through log; error and handler messages are logged
     * regardless.
     */
    boolean mShowLog = false;

    private void log(String cls, String msg) {
        if (mShowLog) {
            Logger.d(cls, msg);

        }
    }

    @Override
    final public Response intercept(Chain chain) throws IOException {
        log(TAG , "intercept ...");
        Request originRequest = chain.request();
        String method = originRequest.method();

        log(TAG, "origin request =" + originRequest.toString());
        ClientResource clientResource = new ClientResourceSimulate(
                originRequest.url().toString());
        Map<String, Object> options = provideOptions(originRequest.url().toString());

        int requestmethod = SecurityDelegate.methodStringToInt(method);
        if (options != null) {
            clientResource.setOptions(options);
        }

        try {
            // A ResourceException here is only logged, so the request still proceeds with whatever
            // headers were produced.
            clientResource.handleRequest(requestmethod, true);
        } catch (ResourceException e) {
            Logger.e(TAG, "APF" + e.getMessage());
        }
        String traceId = clientResource.getTraceId();
        log(TAG, "traceId=" + traceId);

        // Called on every request, even when handleRequest failed.
        handTrace(new TraceInfo(traceId, originRequest.url().toString()));


        List<Header> headerList = clientResource.getHeader();

        Request.Builder newRequestBuilder = originRequest.newBuilder();
        if (headerList != null) {
            for (Header header : headerList) {
                log(TAG,"header.name="+header.getName()+" header.value="+header.getValue());
                // header replaces any existing value with the same name, so computed headers
                // override the originals, and a name repeated in the list keeps only its last
                // value.
                newRequestBuilder.header(header.getName(), header.getValue());
            }
        }

        Request retryRequest = newRequestBuilder
                .build();
        log(TAG,"new request =" + retryRequest.toString());
        Response response  = chain.proceed(retryRequest);

        IMafRetrofitHandler handler = SecurityDelegate.getInstance()
                .getMafRetrofitHandler();
        if (handler != null) {
            Logger.d(TAG, "由外部处理请求和结果");
            try {
                // If this handler throws, the error is logged and the unprocessed response is
                // kept; exceptions from the maintenance handler below propagate to the caller.
                response = handler.process(retryRequest, response);
            } catch (Exception e) {
                Logger.d(TAG, e.getMessage());
            }
        }

        IMaintenanceRetrofitHandler handler1 = SecurityDelegate.getInstance()
                .getMaintenanceRetrofitHandler();
        if (handler1 != null) {
            response = handler1.process(retryRequest, response);
        }
        return response;
    }

    public void setShowLog(boolean show) {
        mShowLog = show;
    }

    public abstract void handTrace(TraceInfo traceInfo)  ;

    /**
     * A pair of trace id and original URL, set once in the constructor and passed to handTrace.
     */
    public static class TraceInfo{
        private String mTraceInfo;

        public String getTraceInfo() {
            return mTraceInfo;
        }

        public String getOriginUrl() {
            return mOriginUrl;
        }

        private String mOriginUrl;

        public TraceInfo(String traceInfo, String originUrl)
        {
            super();
            mTraceInfo = traceInfo;
            mOriginUrl = originUrl;
        }
    }

    /**
     * Supplies options for the request's URL; returning null leaves the ClientResource options
     * unset.
     */
    public abstract Map<String,Object> provideOptions(String url);
}
