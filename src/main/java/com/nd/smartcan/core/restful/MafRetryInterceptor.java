/*
 * Sends the request down the OkHttp chain and, while the response is not 2xx, asks
 * SecurityDelegate.handleError whether to send it again. Each failed response is wrapped in an
 * ExtendedResourceException that carries the status code, the response and error info read from
 * the body. The handler gets a fresh MafOkhttpRequestDelegateImpl built from the current request.
 * If the handler returns 1, the request that delegate then yields replaces the current one, the
 * old response is closed and the request is resent. The number of resends is capped by the count
 * given to Builder.
 */
package com.nd.smartcan.core.restful;

import android.text.TextUtils;

import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.security.SecurityDelegate;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

/**
 * 重试拦截器
 **/
public class MafRetryInterceptor implements Interceptor {

    private static final String TAG = "MafRetryInterceptor";

    private static final Charset UTF8 = Charset.forName("UTF-8");

    private int mMaxRetryCount;

    private MafRetryInterceptor(int maxRetryCount) {
        mMaxRetryCount = maxRetryCount;
    }


    @Override
    public Response intercept(Interceptor.Chain chain) {
        Logger.d(TAG, "MafRetryInterceptor intercept ");
        Request request = chain.request();
        Response response = doRequest(chain, request);

        // A null here means the request was null or proceed threw IOException, so null goes back
        // to the caller.
        if (response == null) {
            Logger.i(TAG, "intercept first response is null");
            return response;
        }

        // Trace with mMaxRetryCount 1: the first failure has requestCount 1, which is not above 1,
        // so one resend happens and the count becomes 2. A second failure breaks because 2 > 1.
        // With a count of 0, no resend happens. A null from a resend also ends the loop and is
        // returned.
        boolean errorHandleResult = true;
        int requestCount = 1;
        // 不是2**就会重试
        while (response != null && !response.isSuccessful()) {
            // 没有重试的机会或者错误处理函数通知不再处理
            if (!errorHandleResult || requestCount > mMaxRetryCount) {
                break;
            }
            Logger.i(TAG, "intercept: perform request ...");
            // 取得最新的request
            MafOkhttpRequestDelegateImpl requestDelegate = new MafOkhttpRequestDelegateImpl(request);
            Logger.d(TAG, "intercept 需要重试...");
            ExtendedResourceException exception = new ExtendedResourceException(new Status(response.code()));
            // The body is read from a cloned buffer. This leaves the failed response readable for
            // whoever receives it through the exception or as the final result.
            String errorJson = getExtraErrorInfo(response);
            Logger.d(TAG, "intercept info :" + errorJson);
            exception.setResponse(response);
            if (!TextUtils.isEmpty(errorJson)) {
                exception.setExtraErrorInfo(ExtraErrorInfo.toObject(errorJson));
            } else {
                Logger.w(TAG, "response 异常");
            }

            // 错误处理结果不是 1（重试）时，不再重试
            if (SecurityDelegate.getInstance().handleError(requestDelegate, exception) != 1) {
                Logger.d(TAG, "MafRetryInterceptor errorHandler code = 0");
                errorHandleResult = false;
                break;
            }

            Logger.i(TAG, "MafRetryInterceptor retryTime " + requestCount);

            Logger.d(TAG, "MafRetryInterceptor demo request head before = " + request.header("zhp"));
            // 取得最新的重试任务信息
            Request newRequest = requestDelegate.getRequest(true);
            if (newRequest != null) {
                Logger.d(TAG, "intercept 重试使用新的request");
                request = newRequest;
            }
            requestCount++;

            Logger.d(TAG, "MafRetryInterceptor demo request head after = " + request.header("zhp"));
            // Closed before resending so the failed response's body and connection are released.
            // It is not closed on the paths that return it.
            response.close();
            response = doRequest(chain, request);
        }
        return response;
    }

    /**
     * 执行请求
     *
     * @param chain
     * @param request
     * @return 执行请求返回的response，如果请求对象为空或者抛出异常，则返回Null
     */
    private Response doRequest(Chain chain, Request request) {
        if (request == null) {
            Logger.w(TAG, "request 对象为空，请检查配置是否正确");
            return null;
        }
        try {
            return chain.proceed(request);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 取发生错误时的额外错误信息(返回错误信息先到先得)
     *
     * @param response Response
     * @return 错误信息json串
     */
    private String getExtraErrorInfo(Response response) {
        if (null == response) {
            Logger.w(TAG, "MafRetryInterceptor getExtraErrorInfo  response is null");
            return "";
        }
        // The fallback JSON carries only the status. For example, code 401 gives {"code":"401"}.
        String defaultDetailJson = getDefaultExtraJson(response.code());
        Logger.d(TAG, "MafRetryInterceptor getExtraErrorInfo 默认字符串：" + defaultDetailJson);
        ResponseBody responseBody = response.body();
        if (null == responseBody) {
            Logger.w(TAG, "MafRetryInterceptor getExtraErrorInfo  responseBody is null");
            return defaultDetailJson;
        }

        Charset charset = UTF8;
        MediaType contentType = responseBody.contentType();
        if (null != contentType) {
            try {
                // Uses the Content-Type charset, or UTF-8 when none is declared. An unsupported
                // charset gives the fallback JSON.
                charset = contentType.charset(UTF8);
            } catch (UnsupportedCharsetException e) {
                Logger.e(TAG, "APF" + e.getMessage());
                return defaultDetailJson;
            }
        }

        BufferedSource source = responseBody.source();
        if (null == source) {
            Logger.w(TAG, "MafRetryInterceptor getExtraErrorInfo  source is null");
            return defaultDetailJson;
        }

        try {
            // Asks the source to buffer the whole body. An IOException is only printed, and
            // whatever was buffered is still used.
            source.request(Long.MAX_VALUE);
        } catch (IOException e) {
            e.printStackTrace();
        }

        Buffer buffer = source.buffer();

        if (null == buffer) {
            Logger.w(TAG, "MafRetryInterceptor getExtraErrorInfo  buffer is null");
            return defaultDetailJson;
        }

        long contentLength = responseBody.contentLength();
        // A length of 0 gives the fallback. An unknown length (-1) still reads the buffer. Reading
        // a clone leaves the original buffer unconsumed.
        return contentLength != 0 ? buffer.clone().readString(charset) : defaultDetailJson;
    }

    private String getDefaultExtraJson(int code) {
        return "{" + "\"code" + "\":" + "\"" + code + "\"" + "}";
    }

    public static class Builder {
        /**
         * With the default of 1, a failed request is sent at most twice.
         */
        private int mRetryCount = 1;// 默认重试 1 次

        public Builder setRetryCount(int retryCount) {
            mRetryCount = retryCount;
            return this;
        }

        public MafRetryInterceptor build() {
            return new MafRetryInterceptor(mRetryCount);
        }
    }

}
