/*
 * Sorts a failure by its business error code.
 */
package com.nd.sdp.android.coursev5.sdk.util;

import com.nd.hy.ele.common.widget.model.CommonBizException;

public class BizErrorUtil {

    public static final String ERROR_URL_IS_BLACK = "ACTIVITY_FRAME_WEB/COMP_ACTIVATE_URL_IS_BLANK";

    /**
     * Returns true only for a CommonBizException whose code matches ERROR_URL_IS_BLACK, ignoring
     * case. Any other throwable, including null, gives false.
     */
    public static boolean isUrlIsBlack(Throwable e) {
        if (e instanceof CommonBizException) {
            return ERROR_URL_IS_BLACK.equalsIgnoreCase(((CommonBizException) e).getCode());
        }
        return false;
    }

}
