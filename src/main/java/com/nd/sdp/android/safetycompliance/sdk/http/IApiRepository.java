package com.nd.sdp.android.safetycompliance.sdk.http;

import com.nd.sdp.android.safetycompliance.sdk.module.request.ILiveActivityAuditReportCreateParam;
import com.nd.sdp.android.safetycompliance.sdk.module.request.ILiveActivityBannedParam;
import com.nd.sdp.android.safetycompliance.sdk.module.response.ILiveActivityAuditReportVo;
import com.nd.sdp.android.safetycompliance.sdk.module.response.ILiveActivityAuditUserVo;

/**
 * Description: 接口封装
 *
 */
public interface IApiRepository {

	/**
	 * 功能描述: 上报话题
	 *
	 * @param host 地址
	 * @param request 上报话题请求
	 *
	 * @return 上报话题响应
	 *
	 */
	ILiveActivityAuditReportVo liveActivityAuditReport(String host, ILiveActivityAuditReportCreateParam request) throws Throwable;
	
	/**
	 * 功能描述: 根据用户id查询用户封禁记录接口
	 *
	 * @param host 地址
	 * @param request 根据用户id查询用户封禁记录请求
	 *
	 * @return 根据用户id查询用户封禁记录响应
	 *
	 */
	ILiveActivityAuditUserVo liveActivityBannerActionsByUserId(String host, ILiveActivityBannedParam request) throws Throwable;
	
}
