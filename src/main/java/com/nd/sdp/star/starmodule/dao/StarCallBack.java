/*
 * Base callback for requests: subclasses supply onSuccess, while onFail by default shows a
 * network-error toast and parseException converts an exception through StarExceptionParser.
 */
package com.nd.sdp.star.starmodule.dao;

import com.nd.sdp.star.starmodule.R;
import com.nd.sdp.star.starmodule.exception.StarCmdException;
import com.nd.sdp.star.starmodule.exception.StarExceptionParser;
import com.nd.sdp.star.starmodule.util.ToastUtil;

/**
 * 请求结果回调
 */
public abstract class StarCallBack<T> {

    public StarCallBack(){
    }

    /**
     * 成功回调
     *
     * @param result
     *            返回结果
     */
    public abstract void onSuccess(T result);

    /**
     * 失败回调
     */
    public void onFail(Exception exception) {
        if (exception instanceof StarCmdException) {
            StarCmdException ne = (StarCmdException) exception;
            // Failures with status 429 or 503 show no toast; any other exception, including a
            // StarCmdException without a status, reaches the toast.
            if (ne.getStatus() != null && (ne.getStatus().getCode() == 429 || ne.getStatus().getCode() == 503)) {
                return;
            }
        }
        ToastUtil.show(exception, R.string.starapp_common_network_error);
    }

    /**
     * 解析异常
     */
    public Exception parseException(Exception exception) {
        return StarExceptionParser.getInstance().parse(exception);
    }
}
