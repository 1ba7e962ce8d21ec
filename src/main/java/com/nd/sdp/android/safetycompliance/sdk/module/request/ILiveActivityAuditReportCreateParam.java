package com.nd.sdp.android.safetycompliance.sdk.module.request;

import java.util.List;

/**
 * Description: 上报话题
 *
 */
public interface ILiveActivityAuditReportCreateParam {

	/**
	 * 功能描述: 设置直播活动
	 *
	 * @param liveActivityId 直播活动
	 *
	 */
	void setLiveActivityId(String liveActivityId);

	/**
	 * 功能描述: 获取直播活动
	 *
	 * @return 返回直播活动
	 *
	 */
	String getLiveActivityId();
	
	/**
	 * 功能描述: 设置上报原因
	 *
	 * @param reportReason 上报原因
	 *
	 */
	void setReportReason(String reportReason);
	
	/**
	 * 功能描述: 获取上报原因
	 *
	 * @return 返回上报原因
	 *
	 */
	String getReportReason();
	
	/**
	 * 功能描述: 设置图片url列表
	 *
	 * @param picUrls 图片url列表
	 *
	 */
	void setPicUrls(List<String> picUrls);
	
	/**
	 * 功能描述: 获取图片url列表
	 *
	 * @return 返回图片url列表
	 *
	 */
	List<String> getPicUrls();
}
