/*
 * Turns a DaoException into a user-facing message, preferring text decoded from the server's extra
 * error info and falling back to a network-unavailable string for connector status codes.
 */
package com.nd.android.im.common.im_appfactoryimpl.exception;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.android.proxylayer.errorProxy.IErrorDisplayProxy;
import com.nd.smartcan.appfactory.utils.ExceptionUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.exception.DaoException;

public class DaoExceptionDisplayProxy implements IErrorDisplayProxy {

    /**
     * Other throwable types get a diagnostic string naming both classes instead of a message.
     */
    @Override
    public String getDisplayMessage(Context context, Throwable throwable) {
        if (throwable instanceof DaoException) {
            return getDisplayMessage(context, (DaoException) throwable);
        }
        return throwable.getClass() + " is not support in " + getClass();
    }

    /**
     * May return null when neither source yields text. The status is read even if a message was
     * already decoded; if that read throws, the decoded message is still returned.
     */
    private String getDisplayMessage(Context context, DaoException exception) {
        String errorDisplayInfo = ErrorDisplayUtils.decodeErrorInfo(context, exception.getExtraErrorInfo());
        try {
            int statusCode = exception.getStatus().getCode();
            if (TextUtils.isEmpty(errorDisplayInfo)) {
                errorDisplayInfo = ErrorDisplayUtils.getMafError(context, statusCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(ExceptionUtils.class, "get error fail");
        }
        return errorDisplayInfo;
    }

    @Override
    public Class getSupportExceptionClass() {
        return DaoException.class;
    }
}
