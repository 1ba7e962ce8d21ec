package com.nd.sdp.android.safetycompliance.sdk.module.response;

import com.nd.sdp.android.safetycompliance.sdk.util.JsonUtils;

/**
 * Public entry point for parsing. It returns the package-private implementations typed as their
 * interfaces.
 */
public final class ResponseHelper {

    private static final String TAG = "ResponseHelper";

    /**
     * json to ILiveActivityAuditReportVo
     * @param json json string
     * @return ILiveActivityAuditReportVo
     * @throws Throwable when parsing fails
     */
    public static ILiveActivityAuditReportVo jsonToILiveActivityAuditReportVo(String json) throws Throwable {
        // Nothing is caught here, so any failure from JsonUtils reaches the caller unchanged as a
        // Throwable.
        return JsonUtils.jsonToObject(json, ILiveActivityAuditReportVoImpl.class);
    }

    /**
     * json to ILiveActivityAuditUserVo
     * @param json json string
     * @return ILiveActivityAuditUserVo
     * @throws Throwable when parsing fails
     */
    public static ILiveActivityAuditUserVo jsonToILiveActivityAuditUserVo(String json) throws Throwable {
        return JsonUtils.jsonToObject(json, ILiveActivityAuditUserVoImpl.class);
    }
}
