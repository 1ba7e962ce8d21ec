/*
 * Recognises a permission failure: a DaoException carrying code 1000. Any other throwable,
 * including null, yields false.
 */
package com.nd.android.im.chatroom_ui.common.utils;

import com.nd.smartcan.frame.exception.DaoException;

public class ErrorUtils {

    public static final class ErrorCode {
        public static final int ERROR_CODE_NO_PERMISSION = 1000;
    }

    /**
     * 是否没有权限
     */
    public static boolean isNoPermission(Throwable error) {
        return error instanceof DaoException
                && ((DaoException) error).getCode() == ErrorCode.ERROR_CODE_NO_PERMISSION;
    }
}
