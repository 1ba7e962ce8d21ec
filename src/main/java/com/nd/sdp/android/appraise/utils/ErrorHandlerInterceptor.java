package com.nd.sdp.android.appraise.utils;

import com.nd.sdp.android.appraise.service.BizException;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 把服务端的错误响应（非 2xx）转成 BizException，消息取响应体的 message
 */
public class ErrorHandlerInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        if (response.isSuccessful()) {
            return response;
        }
        String message = null;
        ResponseBody body = response.body();
        if (body != null) {
            String text = body.string();
            try {
                message = new JSONObject(text).optString("message", null);
            } catch (Exception e) {
                // 响应体不是 json
            }
        }
        throw new BizException(response.code(), message);
    }
}
