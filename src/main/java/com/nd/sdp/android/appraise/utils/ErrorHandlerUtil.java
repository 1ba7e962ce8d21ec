package com.nd.sdp.android.appraise.utils;

import android.text.TextUtils;

import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.sdp.android.appraise.R;
import com.nd.sdp.android.appraise.service.BizException;

import java.io.IOException;

/**
 * 错误提示文字：业务错误用服务端的消息，网络错误和其他错误用通用提示
 */
public class ErrorHandlerUtil {

    private ErrorHandlerUtil() {
    }

    public static String errorHandle(Throwable throwable) {
        if (throwable instanceof BizException && !TextUtils.isEmpty(throwable.getMessage())) {
            return throwable.getMessage();
        }
        if (throwable instanceof IOException) {
            return AppContextUtil.getString(R.string.apc_network_error);
        }
        return AppContextUtil.getString(R.string.apc_load_fail_text);
    }
}
