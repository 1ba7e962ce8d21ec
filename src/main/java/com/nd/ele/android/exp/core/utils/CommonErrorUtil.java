/*
 * Shows the shared default error toast by passing null to the common error handler.
 */
package com.nd.ele.android.exp.core.utils;

import com.nd.hy.ele.common.widget.util.ErrorHandlerUtil;

public class CommonErrorUtil {

    /**
     * 显示默认错误提示
     */
    public static void showDefaultErrorToast() {
        ErrorHandlerUtil.showErrorToast(null);
    }
}
