/*
 * Decides whether a failed request is retried, returning 1 for retry and 0 otherwise;
 * MafRetryInterceptor acts on exactly that value. The delegate's own shouldRetryCheck decides
 * whether SecurityDelegate.isShouldRetry is consulted at all; when it is skipped, a retry is
 * assumed.
 */
package com.nd.smartcan.core.security;

import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.AbsExtendedRequestDelegate;
import com.nd.smartcan.core.restful.ResourceException;

/**
 * 重试错误处理器，返回 1 表示重试，0 表示不重试
 **/
public class RetryErrorHandler implements ErrorHandler {

    @Override
    public int handle(IRequestDelegate requesDelegate, ResourceException e) {
        boolean enable = true;
        // Delegates of other types, or null, keep the check enabled.
        if ((requesDelegate != null) && requesDelegate instanceof AbsExtendedRequestDelegate) {
            enable = ((AbsExtendedRequestDelegate) requesDelegate).shouldRetryCheck();
        }
        boolean isShouldRetry = true;
        if (enable) {
            isShouldRetry = SecurityDelegate.isShouldRetry(requesDelegate, e);
        }

        if (isShouldRetry) {
            try {
                // The delegate is refreshed before a retry is granted. If this throws
                // ResourceException, the answer becomes 0 and no retry happens.
                SecurityDelegate.getInstance().finalHandleBeforeSend((IExtendedRequestDelegate) requesDelegate);
                return 1;
            } catch (ResourceException ex) {
                Logger.w("RetryErrorHandler", "重试更新头部异常" + ex.getMessage());
                ex.printStackTrace();
                return 0;
            }
        } else {
            return 0;
        }
    }
}
