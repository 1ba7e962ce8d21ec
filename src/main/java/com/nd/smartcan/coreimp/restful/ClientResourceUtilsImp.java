package com.nd.smartcan.coreimp.restful;

import android.text.TextUtils;

import com.nd.android.smartcan.network.exception.PerformException;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ExtraErrorInfo;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.core.restful.Status;

import java.io.IOException;
import java.io.InterruptedIOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.entity.ContentType;
import org.apache.http.util.EntityUtils;

/**
 * 按 Content-Type 的字符集读出应答体; 网络层异常转成带状态码和服务端错误信息的 ResourceException
 */
public class ClientResourceUtilsImp implements IClientResourceUtils {

    private static final String TAG = "ClientResourceUtilsImp";

    @Override
    public String readFromInputStream(HttpResponse response, String charset) {
        if (response == null || response.getEntity() == null) {
            return "";
        }
        HttpEntity entity = response.getEntity();
        try {
            if (TextUtils.isEmpty(charset)) {
                ContentType contentType = ContentType.get(entity);
                charset = contentType != null && contentType.getCharset() != null
                        ? contentType.getCharset().name() : "UTF-8";
            }
            return EntityUtils.toString(entity, charset);
        } catch (Exception e) {
            Logger.w(TAG, "readFromInputStream: " + e.getMessage());
            return null;
        }
    }

    /**
     * 有应答时带上状态码、应答和服务端错误信息, 否则按原因转成超时、连接失败或未知错误
     */
    @Override
    public ResourceException toResourceException(PerformException e) {
        HttpResponse response = e.getResponse();
        if (response != null) {
            int code = response.getStatusLine().getStatusCode();
            ResourceException exception = new ResourceException(new Status(code, response.getStatusLine().getReasonPhrase()));
            exception.setHttpResponse(response);
            String body = readFromInputStream(response, null);
            if (body != null && body.trim().length() > 0) {
                exception.setExtraErrorInfo(ExtraErrorInfo.toObject(body));
            }
            exception.initCause(e);
            return exception;
        }
        Throwable cause = e.getCause();
        Status status;
        if (cause instanceof InterruptedIOException) {
            status = Status.CONNECTOR_ERROR_NETWORK_CONNECTION_TIMEOUT;
        } else if (cause instanceof IOException) {
            status = Status.CONNECTOR_ERROR_NETWORK_CONNECTION_FAILED;
        } else {
            status = Status.CONNECTOR_ERROR_UNKNOWN;
        }
        ResourceException exception = new ResourceException(status);
        exception.initCause(e);
        return exception;
    }
}
