/*
 * Performs the two remote calls of IApiRepository. Each method rejects an empty host or a null
 * request, appends a fixed path to host, and sends through a new MyRestDao. It then logs the raw
 * response text and hands it to ResponseHelper to build the result object. The report call posts
 * the request as a field of a ClientResource, while the banned-records lookup issues a GET with a
 * parameter map. Exceptions are not caught, so network and parsing failures reach the caller as
 * Throwable.
 */
package com.nd.sdp.android.safetycompliance.sdk.http;

import android.text.TextUtils;

import com.nd.sdp.android.safetycompliance.sdk.module.request.ILiveActivityAuditReportCreateParam;
import com.nd.sdp.android.safetycompliance.sdk.module.request.ILiveActivityBannedParam;
import com.nd.sdp.android.safetycompliance.sdk.module.request.RequestHelper;
import com.nd.sdp.android.safetycompliance.sdk.module.response.ILiveActivityAuditReportVo;
import com.nd.sdp.android.safetycompliance.sdk.module.response.ILiveActivityAuditUserVo;
import com.nd.sdp.android.safetycompliance.sdk.module.response.ResponseHelper;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.LogHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * Description: 执行封装
 *
 */
class IApiRepositoryImpl implements IApiRepository {

	private static final String TAG = "IApiRepositoryImpl";

	private static final String API_LIVE_ACTIVITY_AUDIT_REPORT = "/v1/live_activity_audit_report";

	/**
	 * The URI keeps the ${banned_user_id} placeholder unreplaced; the key put into the params map
	 * below uses the same name.
	 */
	private static final String API_LIVE_ACTIVITY_BANNED_ACTIONS_BY_USER_ID = "/v1/live_activity_banned/actions/by_user_id?banned_user_id=${banned_user_id}";

	@Override
	public ILiveActivityAuditReportVo liveActivityAuditReport(String host, ILiveActivityAuditReportCreateParam request) throws Throwable {
		LogHandler.w(TAG, "liveActivityAuditReport, host=" + host + ",request=" + request);

        // Only host and the request reference are checked here; field-level checks live in
        // RequestHelper and are not called.
        if (TextUtils.isEmpty(host)
			|| null == request) {
			throw new IllegalArgumentException("host is empty or request is null");
        }

		// The path begins with a slash, so a host ending in one would give a double slash.
		String resourceUri = host + API_LIVE_ACTIVITY_AUDIT_REPORT;
		MyRestDao myRestDao = new MyRestDao(resourceUri);
		ClientResource clientResource = myRestDao.getClientResource();
		// The request is first turned into ILiveActivityAuditReportCreateParamImpl, the class
		// whose JsonProperty names label its fields.
		clientResource.addField(RequestHelper.iLiveActivityAuditReportCreateParamToILiveActivityAuditReportCreateParamImpl(request));

		String response = clientResource.post();
		LogHandler.w(TAG, "liveActivityAuditReport, response=" + response);

		return ResponseHelper.jsonToILiveActivityAuditReportVo(response);
	}

	@Override
	public ILiveActivityAuditUserVo liveActivityBannerActionsByUserId(String host, ILiveActivityBannedParam request) throws Throwable {
		LogHandler.w(TAG, "liveActivityBannerActionsByUserId, host=" + host + ",request=" + request);

		if (TextUtils.isEmpty(host)
				|| null == request) {
			throw new IllegalArgumentException("host is empty or request is null");
        }

		String resourceUri = host + API_LIVE_ACTIVITY_BANNED_ACTIONS_BY_USER_ID;
		Map<String, Object> params = new HashMap<String, Object>();
		// A null bannedUserId passes through here; RequestHelper.checkILiveActivityBannedParam is
		// the check for that.
		params.put("banned_user_id", request.getBannedUserId());
		MyRestDao myRestDao = new MyRestDao(resourceUri);
		String response = myRestDao.get(params);
		LogHandler.w(TAG, "liveActivityBannerActionsByUserId, response=" + response);

		return ResponseHelper.jsonToILiveActivityAuditUserVo(response);
	}
}
