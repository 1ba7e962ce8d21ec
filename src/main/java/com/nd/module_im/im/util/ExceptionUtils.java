package com.nd.module_im.im.util;

import android.content.Context;

/**
 * IM界面的异常信息工具：服务端错误信息的读取交给IM公共库的ExceptionUtils
 */
public final class ExceptionUtils {

    private ExceptionUtils() {
    }

    /**
     * 给用户看的错误信息：服务端信息优先，其次是断网提示，最后是异常自身的信息
     */
    public static String getDisplayMessage(Context context, Throwable throwable) {
        return com.nd.sdp.im.common.utils.exception.ExceptionUtils.getDisplayMessage(context, throwable);
    }

    /**
     * 服务端返回的错误码（如 IMG/REQUEST_POLICY_NOT_FOUND），没有时为null
     */
    public static String getExtraErrorCode(Throwable throwable) {
        return com.nd.sdp.im.common.utils.exception.ExceptionUtils.getErrorCode(throwable);
    }
}
