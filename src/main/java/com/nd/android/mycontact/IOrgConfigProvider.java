package com.nd.android.mycontact;

import java.util.Map;

/**
 * 组织树配置项的提供者，由宿主通过 OrgConfig.setProvider 设置
 */
public interface IOrgConfigProvider {
	/**
	 * 是否显示组织code
	 */
	boolean isOrgCodeVisible();

	/**
	 * 是否显示顶级组织的用户
	 */
	boolean isRootUserVisible();

	/**
	 * 虚拟组织与组织是否合并显示
	 */
	boolean isVOrgOrgMergeShow();

	/**
	 * 是否支持虚拟组织
	 */
	boolean isSupportVOrg();

	/**
	 * 组织人员名称是否需要显示真实姓名
	 */
	boolean isOrgUserNameNeedRealName();

	/**
	 * 组织人员条目是否支持点击配置
	 */
	boolean isOrgUserCellClickSupportConfig();

	/**
	 * 用户信息配置参数
	 */
	Map<String, String> getUserInfoConfigParam();

	/**
	 * 是否支持组织架构联系人增量更新
	 */
	boolean isSupportIncrement();
}
