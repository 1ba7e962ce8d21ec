/*
 * Central switches for the organization tree screens. Each boolean or map getter asks the provider
 * registered through setProvider, and while none is registered it falls back to a fixed default,
 * so callers can query before or after registration. The user-count switch instead reads the page
 * configuration for PAGE_CHAT_ID from the app factory's config manager and ignores the provider.
 */
package com.nd.android.mycontact;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 组织架构模块配置类
 */
public final class OrgConfig {

	/**
	 * 组织树页面配置 page ID
	 */
	public static final String PAGE_CHAT_ID = "cmp://com.nd.social.im/org_tree";
	/**
	 * Shared by all provider-backed getters; while it is null the defaults are used, and
	 * setProvider(null) returns to them.
	 */
	private static IOrgConfigProvider sProvider;

	/**
	 * 组织树配置项名称
	 */
	public static String getOrgTreeConfigName ()
	{
		return "A02";
	}

	/**
	 * 组织树搜索配置项名称
	 */
	public static String getOrgTreeConfigSearchName ()
	{
		return "A03";
	}

	
	/**
	 * 是否显示组织code
	 */
	public static boolean isOrgCodeVisible() {
		if (sProvider != null) {
			return sProvider.isOrgCodeVisible();
		}
		return true;
	}
	
	/**
	 * 是否显示顶级组织的用户
	 */
	public static boolean isRootUserVisible() {
		if (sProvider != null) {
			return sProvider.isRootUserVisible();
		}
		return true;
	}
	/**
	 * 是否开启虚拟组织新老合并接口
	 */
	public static boolean isVOrgOrgMergeShow(){
		if (sProvider != null) {
			return sProvider.isVOrgOrgMergeShow();
		}
		// Unlike most switches here, this one defaults to off when no provider is set.
		return false;
	}
	/**
	 * 是否显示虚拟组织
	 */
	public static boolean isSupportVOrg(){
		if (sProvider != null) {
			return sProvider.isSupportVOrg();
		}
		return true;
	}
	/**
	 * 是否根据接口类型选择显示的字段
	 */
	public static boolean isOrgUserNameNeedRealName(){
		if (sProvider != null) {
			return sProvider.isOrgUserNameNeedRealName();
		}
		return true;
	}
	
	/**
	 * 是否要根据UserInfo显示点击效果
	 */
	public static boolean isOrgUserCellClickSupportConfig(){
		if (sProvider!=null) {
			return sProvider.isOrgUserCellClickSupportConfig();
		}
		// Also off by default without a provider.
		return false;
	}
	
	/**
	 * 用户信息配置参数
	 */
	public static Map<String,String> getUserInfoConfigParam(){
		if (sProvider!=null) {
			return sProvider.getUserInfoConfigParam();
		}
		// Without a provider each call returns a new empty map, so this branch never yields null.
		return new HashMap<>();
	}
	
	/**
	 * 是否支持组织架构联系人增量更新
	 */
	public static boolean isSupportIncrement(){
		if (sProvider!=null) {
			return sProvider.isSupportIncrement();
		}
		return true;
	}
	
	/**
	 * 是否显示通讯录组织人数
	 */
	public static boolean isShowUserCount() {
		IConfigBean configBean = AppFactory.instance()
				.getConfigManager()
				.getPageConfigBean(PAGE_CHAT_ID);
		// No page configuration is found for the org tree page, so counts are shown.
		if (configBean == null) {
			return true;
		}
		return configBean.getPropertyBool("im_org_node_show_count_config", true);

	}
	
	public static void setProvider(IOrgConfigProvider provider) {
		sProvider = provider;
		
	}
	
}
