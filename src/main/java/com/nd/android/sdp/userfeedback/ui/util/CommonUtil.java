package com.nd.android.sdp.userfeedback.ui.util;

import android.text.TextUtils;

import com.nd.smartcan.frame.exception.DaoException;

/**
 * 意见反馈的公共工具
 */
public final class CommonUtil {

    private CommonUtil() {
    }

    /**
     * @return 给用户看的出错信息：服务端返回的错误信息优先，否则为异常信息
     */
    public static String getErrorMsg(Throwable throwable) {
        if (throwable == null) {
            return "";
        }
        if (throwable instanceof DaoException) {
            DaoException daoException = (DaoException) throwable;
            if (daoException.getExtraErrorInfo() != null
                    && !TextUtils.isEmpty(daoException.getExtraErrorInfo().getMessage())) {
                return daoException.getExtraErrorInfo().getMessage();
            }
        }
        String message = throwable.getMessage();
        return message == null ? "" : message;
    }
}
