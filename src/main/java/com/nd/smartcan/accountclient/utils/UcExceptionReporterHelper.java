package com.nd.smartcan.accountclient.utils;

import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.uc.account.internal.util.NdUcExceptionReporterUtil;

/**
 * 用户中心异常上报（与 UC SDK 使用同一上报通道）
 */
public final class UcExceptionReporterHelper {

    private UcExceptionReporterHelper() {
    }

    public static boolean reportException(String traceId, DaoException e) {
        return NdUcExceptionReporterUtil.reportException(traceId, e, null);
    }

    public static boolean reportException(String traceId, ResourceException e) {
        return NdUcExceptionReporterUtil.reportException(traceId, e, null);
    }

    public static boolean reportException(String traceId, AccountException e) {
        return NdUcExceptionReporterUtil.reportException(traceId, e, null);
    }

    public static boolean reportWarnException(String traceId, String businessCode, Throwable e) {
        return NdUcExceptionReporterUtil.reportWarnException(traceId, businessCode, e, null);
    }

    public static boolean reportErrorException(String traceId, String businessCode, Throwable e) {
        return NdUcExceptionReporterUtil.reportErrorException(traceId, businessCode, e, null);
    }
}
