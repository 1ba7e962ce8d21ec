/*
 * Shared helpers for the display proxies that map error details to localized strings from the
 * app's resources.
 */
package com.nd.android.im.common.im_appfactoryimpl.exception;

import android.content.Context;
import android.text.TextUtils;

import com.nd.android.im.common.im_appfactoryimpl.R;
import com.nd.smartcan.core.restful.ExtraErrorInfo;
import com.nd.smartcan.core.restful.Status;

class ErrorDisplayUtils {

    /**
     * Prefers a string resource named after the error code, then the server's message; returns
     * null if extraErrorInfo is null or both are empty.
     */
    static String decodeErrorInfo(Context context, ExtraErrorInfo extraErrorInfo) {
        String msg = null;
        if (extraErrorInfo != null) {
            if (!TextUtils.isEmpty(extraErrorInfo.getCode())) {
                msg = decodeMessageByCode(context, extraErrorInfo.getCode());
                if (TextUtils.isEmpty(msg)) {
                    msg = extraErrorInfo.getMessage();
                }
            } else if (!TextUtils.isEmpty(extraErrorInfo.getMessage())) {
                msg = extraErrorInfo.getMessage();
            }
        }
        return msg;
    }

    private static String decodeMessageByCode(Context context, String code) {
        // Android resource names cannot contain slashes, so a code like "IM/NOT_FOUND" is looked
        // up as the string resource IM_NOT_FOUND.
        String strName = code.replace("/", "_");
        int nId = getStrIdByName(context, strName);
        if (nId > 0)
            return context.getString(nId);
        else
            return null;
    }

    private static int getStrIdByName(Context context, String name) {
        if (context == null || TextUtils.isEmpty(name))
            return 0;
        // getIdentifier returns 0 when no such resource exists in the app package, which the
        // caller treats as no message.
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }

    /**
     * Only the four connector failure statuses map to the network-unavailable text; any other code
     * returns null.
     */
    static String getMafError(Context context, int statusCode) {
        String msg = null;
        if (statusCode == Status.CONNECTOR_ERROR_UNKNOWN.getCode()
                || statusCode == Status.CONNECTOR_ERROR_NETWORK_CONNECTION_FAILED.getCode()
                || statusCode == Status.CONNECTOR_ERROR_NETWORK_CONNECTION_TIMEOUT.getCode()
                || statusCode == Status.CUSTOMIZE_CANCLE_BY_INTERCEPTOR.getCode()) {
            msg = context.getString(R.string.im_proxy_chat_network_unavailable);
        }
        return msg;
    }
}
