/*
 * Static entry points for two live-activity network calls, backed by an IGetHost that must be
 * registered through init first. Each call logs its input, runs the init and thread checks in
 * CommonUtils, and validates the request with RequestHelper. It then resolves the live API base
 * URL from the host's service properties and hands the host and request to the repository from
 * HttpHelper. The repository's result is logged and returned unchanged, and any exception from the
 * checks or the request reaches the caller.
 */
package com.nd.sdp.android.safetycompliance.sdk;

import android.content.Context;

import com.nd.sdp.android.safetycompliance.sdk.http.HttpHelper;
import com.nd.sdp.android.safetycompliance.sdk.module.request.ILiveActivityAuditReportCreateParam;
import com.nd.sdp.android.safetycompliance.sdk.module.request.ILiveActivityBannedParam;
import com.nd.sdp.android.safetycompliance.sdk.module.request.RequestHelper;
import com.nd.sdp.android.safetycompliance.sdk.module.response.ILiveActivityAuditReportVo;
import com.nd.sdp.android.safetycompliance.sdk.module.response.ILiveActivityAuditUserVo;
import com.nd.sdp.android.safetycompliance.sdk.util.CommonUtils;
import com.nd.smartcan.core.restful.LogHandler;

public final class SdkFacade {
    private static final String TAG = "SdkFacade";
    /**
     * Shared by every call for the process lifetime; it stays null until init is given a non-null
     * host.
     */
    private static IGetHost sGetHost;

    public static boolean haveInit() {
        return sGetHost != null;
    }

    /**
     * Passing null clears any earlier host, so haveInit turns false and this returns false.
     */
    public static boolean init(IGetHost host) {
        sGetHost = host;
        return sGetHost != null;
    }

    /**
     * 直播-会议-课后答题活动-发布检测报告
     */
    public static ILiveActivityAuditReportVo liveActivityAuditReport(Context context, ILiveActivityAuditReportCreateParam request) throws Throwable {
        LogHandler.w(TAG, "liveActivityAuditReport, context=" + context + ",request=" + request);
        CommonUtils.checkSdkFacadeInit();
        CommonUtils.checkThread();
        RequestHelper.checkILiveActivityAuditReportCreateParam(request);

        // 获取host
        String host = sGetHost.getServiceProperty("com.nd.sdp.component.ele-online-tutor", "LIVE_API_URL", null);

        LogHandler.w(TAG, "liveActivityAuditReport, host=" + host);
        // Same host lookup as the report call; only the repository method and the result type
        // differ.
        ILiveActivityAuditReportVo result = HttpHelper.getIApiRepository().liveActivityAuditReport(host, request);
        LogHandler.w(TAG, "liveActivityAuditReport, result=" + result);

        return result;
    }

    /**
     * 获取直播-会议-课后答题禁言用户列表
     */
    public static ILiveActivityAuditUserVo liveActivityBannerActionsByUserId(Context context, ILiveActivityBannedParam request) throws Throwable {
        LogHandler.w(TAG, "liveActivityBannerActionsByUserId, context=" + context + ",request=" + request);

        CommonUtils.checkSdkFacadeInit();
        CommonUtils.checkThread();
        RequestHelper.checkILiveActivityBannedParam(request);

        // 获取host
        String host = sGetHost.getServiceProperty("com.nd.sdp.component.ele-online-tutor", "LIVE_API_URL", null);

        LogHandler.w(TAG, "liveActivityBannerActionsByUserId, host=" + host);
        ILiveActivityAuditUserVo result = HttpHelper.getIApiRepository().liveActivityBannerActionsByUserId(host, request);
        LogHandler.w(TAG, "liveActivityBannerActionsByUserId, result=" + result);

        return result;
    }
}
