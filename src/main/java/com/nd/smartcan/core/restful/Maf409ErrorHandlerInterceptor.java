/*
 * An OkHttp interceptor that passes every response on but inspects those with status 409. For a
 * 409 with a plain, unencoded text body, it buffers the whole body and parses it as
 * ExtraErrorInfo. When the code is MAF/CLIENT_NOT_MATCH, it reports a
 * CLIENT_ERROR_CLIENT_NOT_MATCH ResourceException to SecurityDelegate. Each early exit after
 * proceeding returns the original response. The body is read from a clone of the buffer, so
 * downstream code can still consume it.
 */
package com.nd.smartcan.core.restful;

import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.security.SecurityDelegate;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;

import okio.Buffer;
import okio.BufferedSource;

public class Maf409ErrorHandlerInterceptor implements Interceptor {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final String TAG = Maf409ErrorHandlerInterceptor.class.getName();

    /**
     * Returns null rather than throwing when there is no chain or no response.
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        if (chain == null) {
            Logger.e(TAG, "chain is null");
            return null;
        }

        Response originalResponse = chain.proceed(chain.request());
        if (originalResponse == null) {
            Logger.e(TAG, "response is null");
            return null;
        }

        if(409 != originalResponse.code()){
            return originalResponse;
        }

        // Skips responses that, going by status and headers, cannot have a body.
        if (!HttpHeaders.hasBody(originalResponse)) {
            return originalResponse;
        }

        // Compressed bodies cannot be read as text here, so they pass through unchanged.
        if (bodyEncoded(originalResponse.headers())) {
            return originalResponse;
        }

        ResponseBody responseBody = originalResponse.body();
        if (responseBody == null) {
            Logger.e(TAG, "responseBody is null");
            return originalResponse;
        }

        Charset charset = UTF8;
        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            try {
                // Uses the charset from Content-Type and falls back to UTF-8 when none is given;
                // an unsupported charset name ends the check.
                charset = contentType.charset(UTF8);
            } catch (UnsupportedCharsetException e) {
                Logger.e(TAG, "APF" + e.getMessage());
                return originalResponse;
            }
        }

        BufferedSource source = responseBody.source();
        if(source == null){
            Logger.e(TAG, "responseBody.source() is null");
            return originalResponse;
        }
        // Loads the full body into the source's buffer, where the bytes stay for later readers of
        // the response.
        source.request(Long.MAX_VALUE); // Buffer the entire body.
        Buffer buffer = source.buffer();
        if(buffer == null){
            Logger.e(TAG, "responseBody.source().buffer() is null");
            return originalResponse;
        }

        if (!isPlaintext(buffer)) {
            return originalResponse;
        }

        //报错，进行统一处理
        if (responseBody.contentLength() != 0) {
            // A content length of -1, meaning unknown, passes the check above; only a declared
            // length of zero skips it. The clone leaves the buffered bytes in place.
            String resultBody =  buffer.clone().readString(charset);


            ResourceException resException = new ResourceException(Status.CLIENT_ERROR_CLIENT_NOT_MATCH);
            resException.setExtraErrorInfo(ExtraErrorInfo.toObject(resultBody));
            ExtraErrorInfo extraErrorInfo =resException.getExtraErrorInfo();
            if(extraErrorInfo != null && ExtraErrorInfo.ERROR_CLIENT_NOT_MATCH.equals(extraErrorInfo.getCode()))
            {
                // The result of handleError is ignored, so the response is still returned
                // normally.
                SecurityDelegate.getInstance().handleError(null,resException,false);
            }
        }

        return originalResponse;
    }

    /**
     * 判断缓冲内容开头是否为纯文本
     */
    private static boolean isPlaintext(Buffer buffer) throws EOFException {
        try {
            Buffer prefix = new Buffer();
            // Copies at most the first 64 bytes and decodes up to 16 code points; for example, a
            // 10-byte body is copied whole and checked until it runs out.
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                // Control characters other than whitespace, such as NUL, mark the body as not
                // plain text, while tabs and newlines are allowed.
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            Logger.e(TAG, "APF" + e.getMessage());
            return false; // Truncated UTF-8 sequence.
        }
    }

    private boolean bodyEncoded(Headers headers) {
        String contentEncoding = headers.get("Content-Encoding");
        // A missing header or the value identity means unencoded; any other value, compared
        // without regard to case, counts as encoded.
        return contentEncoding != null && !contentEncoding.equalsIgnoreCase("identity");
    }

}
