/*
 * Factory, validation and conversion helpers for the two request types. The create methods build
 * the Impl classes through their setters. The check methods throw IllegalArgumentException on
 * missing required values and return normally otherwise. The conversion method turns any
 * ILiveActivityAuditReportCreateParam into the concrete Impl that IApiRepositoryImpl hands to the
 * HTTP client. Creation does not validate, so a request built from null or empty arguments is
 * rejected only when a check method is called.
 */
package com.nd.sdp.android.safetycompliance.sdk.module.request;

import android.text.TextUtils;

/**
 * Description: 获取request及检验request合法辅助类
 *
 */
public final class RequestHelper {

    private static final String TAG = "RequestHelper";

    /**
     * 功能描述: 返回ILiveActivityAuditReportCreateParam
     *
     * @param liveActivityId 直播活动id
     * @param reportReason 上报理由
     *
     * @return 返回ILiveActivityAuditReportCreateParam
     *
     */
    public static ILiveActivityAuditReportCreateParam createILiveActivityAuditReportCreateParam(String liveActivityId, String reportReason) {
        // picUrls is not set and stays null; callers add images afterwards through setPicUrls.
        ILiveActivityAuditReportCreateParam request = new ILiveActivityAuditReportCreateParamImpl();
        request.setLiveActivityId(liveActivityId);
        request.setReportReason(reportReason);
        return request;
    }

    /**
     * 功能描述: 校验ILiveActivityAuditReportCreateParam
     *
     * @param request ILiveActivityAuditReportCreateParam
     *
     */
    public static void checkILiveActivityAuditReportCreateParam(ILiveActivityAuditReportCreateParam request) {
        // TextUtils.isEmpty treats null and the empty string alike, so both fail here; picUrls is
        // optional and is not checked.
        if (request == null
                || TextUtils.isEmpty(request.getLiveActivityId())
                || TextUtils.isEmpty(request.getReportReason())) {
            throw new IllegalArgumentException("ILiveActivityAuditReportCreateParam is null or ILiveActivityAuditReportCreateParam.getLiveActivityId() "
                    + "is empty or ILiveActivityAuditReportCreateParam.getReportReason() is empty");
        }
    }

    /**
     * 功能描述: 返回ILiveActivityBannedParam
     *
     * @param bannedUserId 被封禁用户id
     *
     * @return 返回ILiveActivityBannedParam
     *
     */
    public static ILiveActivityBannedParam createILiveActivityBannedParam(Long bannedUserId) {
        ILiveActivityBannedParam request = new ILiveActivityBannedParamImpl();
        request.setBannedUserId(bannedUserId);
        return request;
    }

    /**
     * 功能描述: 校验ILiveActivityBannedParam
     *
     * @param request ILiveActivityBannedParam
     *
     */
    public static void checkILiveActivityBannedParam(ILiveActivityBannedParam request) {
        // Only null is rejected; any Long value, including zero or a negative number, passes.
        if (request == null || request.getBannedUserId() == null) {
            throw new IllegalArgumentException("ILiveActivityBannedParam is null or ILiveActivityBannedParam.getBannedUserId() is null");
        }
    }

    /**
     * 功能描述: ILiveActivityAuditReportCreateParam -> ILiveActivityAuditReportCreateParamImpl
     *
     * @param request ILiveActivityAuditReportCreateParam
     *
     * @return 返回ILiveActivityAuditReportCreateParamImpl
     *
     */
    public static ILiveActivityAuditReportCreateParamImpl iLiveActivityAuditReportCreateParamToILiveActivityAuditReportCreateParamImpl(ILiveActivityAuditReportCreateParam request) {
        ILiveActivityAuditReportCreateParamImpl requestImpl = null;
        if (request == null) {
            requestImpl = null;
        } else if (request instanceof ILiveActivityAuditReportCreateParamImpl) {
            requestImpl = (ILiveActivityAuditReportCreateParamImpl) request;
        } else {
            // Any other implementation is copied field by field through its getters, but the
            // picUrls list reference is shared, not copied.
            requestImpl = new ILiveActivityAuditReportCreateParamImpl();
            requestImpl.setLiveActivityId(request.getLiveActivityId());
            requestImpl.setReportReason(request.getReportReason());
            requestImpl.setPicUrls(request.getPicUrls());
        }
        return requestImpl;
    }

}
