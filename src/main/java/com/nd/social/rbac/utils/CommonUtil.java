/*
 * Decides whether a returned request status counts as a service error; a null status never does.
 */
package com.nd.social.rbac.utils;

import com.nd.smartcan.core.restful.Status;

/**
 * Utils
 *
 */
public class CommonUtil {

    /**
     *
     * @param status 请求返回码
     * @return 是否是服务错误
     */
    public static boolean isServiceError(Status status) {
        if (status == null) {
            return false;
        }
        int statusCode = status.getCode();
        // Any code from 500 to 599, e.g. 503, or 429 returns true; 404 returns false.
        if ((500 <= statusCode && statusCode <= 599) || statusCode == 429) {
            return  true;
        } else {
            return false;
        }

    }
}
