/*
 * Uploads a non-null throwable through ErrorUtils under a fixed tag and code, then writes a
 * one-line warning with its class name, cause and message.
 */
package nd.sdp.android.im.core.utils;

import com.nd.android.coresdk.common.tools.ErrorUtils;
import com.nd.smartcan.commons.util.logger.Logger;

/**
 * 自定义错误上报类
 */
public class CustomerLogReportUtils {

    public static void reportException(Throwable e) {
        if(e == null) {
            return;
        }
        ErrorUtils.uploadError("im-component", 1000, "CustomerLogReport", e);
        Logger.w("im-component", "exception:" + e.getClass().getSimpleName() + ",cause=" + e.getCause() + ",msg=" + e.getMessage());
    }


}
