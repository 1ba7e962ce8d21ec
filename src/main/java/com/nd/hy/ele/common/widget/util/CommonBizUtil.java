/*
 * Maps a server error code, HTTP status and raw message to the text shown to the user, reading
 * string resources through the app context.
 */
package com.nd.hy.ele.common.widget.util;

import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.ele.common.widget.R;

import java.net.HttpURLConnection;

public class CommonBizUtil {

    /**
     * Order of checks: the literal "CODE_UNKNOWN", then codes ErrorHandlerUtil knows, then status
     * 401, then other 4xx statuses, then everything else, which gets the unknown-error text.
     */
    public static String getDisplayMessage(String code, int httpCode, String msg) {
        String result;

        if ("CODE_UNKNOWN".equals(code)) {
            result = getUnknownMessage();
        } else {
            if (ErrorHandlerUtil.isKnownCode(code)) {
                // 已知的参数
                int id = getUnknownStrId();
                // These are substring tests in this order and the first match wins; a known code
                // containing none of them keeps the unknown-error text.
                if (code.contains("INVALID_ARGUMENT")) {
                    id = R.string.esv_fail_argument_error;
                } else if (code.contains("UNAUTHORIZED")) {
                    id = R.string.esv_fail_not_login;
                } else if (code.contains("ACCESS_DENIED")) {
                    id = R.string.esv_fail_access_denied;
                } else if (code.contains("NOT_FOUND")) {
                    id = R.string.esv_fail_not_found;
                } else if (code.contains("INTERNAL_SERVER_ERROR")) {
                    id = R.string.esv_fail_internal_error;
                }

                // The chosen id is resolved to text here, so result is never the raw server
                // message on this branch.
                result = AppContextUtil.getContext().getString(id);
            } else if (HttpURLConnection.HTTP_UNAUTHORIZED == httpCode) {
                // 未登录，Service转换为“未知”参数，UI层并不处理
                result = "";
            } else if (httpCode >= HttpURLConnection.HTTP_BAD_REQUEST
                    && httpCode < HttpURLConnection.HTTP_INTERNAL_ERROR) {
                // 走业务远程环境的错误类型，但是code不匹配，直接显示错误消息
                result = msg;
            } else {
                // 其余的为code="CODE_UNKNOWN"，友好的提示未知错误，不显示RPC的原始错误ts
                result = getUnknownMessage();
            }
        }

        return result;
    }

    /**
     * Used as the default message by CommonRetrofitErrorHandler and by the fallback branches
     * above.
     */
    public static String getUnknownMessage() {
        return AppContextUtil.getContext().getString(getUnknownStrId());
    }

    public static int getUnknownStrId() {
        return R.string.esv_fail_unknown_error;
    }
}
