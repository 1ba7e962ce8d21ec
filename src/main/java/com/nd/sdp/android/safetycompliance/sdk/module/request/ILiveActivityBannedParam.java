package com.nd.sdp.android.safetycompliance.sdk.module.request;

/**
 * Description: 根据用户id查询用户封禁记录
 *
 */
public interface ILiveActivityBannedParam {

    /**
     * 功能描述: 设置被封禁用户id
     *
     * @param bannedUserId 被封禁用户id
     *
     */
	void setBannedUserId(Long bannedUserId);
	
	/**
	 * 功能描述: 获取被封禁用户id
	 *
	 * @return 返回被封禁用户id
	 *
	 */
	Long getBannedUserId();
}
