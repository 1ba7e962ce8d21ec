/*
 * Serves the group detail page and exposes group switches read from the config of PAGE_CHAT_ID.
 * doOnAllowGoPage parses groupId and hands it to GroupSettingJumpHelper. Most static getters read
 * one property with a default on every call. The two bulk-notification switches are read once and
 * cached in static fields. getGroupSpaceUrl appends the gid to a configured or default URL, and
 * getGroupInvitationAllowContent reads the invitation page's config instead.
 */
package com.nd.module_im.appFactoryComponent.comppage.impl;

import android.content.Context;
import android.text.TextUtils;

import com.nd.module_im.appFactoryComponent.IMComConfig;
import com.nd.module_im.group.GroupAddMemberStrategy;
import com.nd.module_im.group.setting.activity.GroupSettingJumpHelper;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Component Page<br>
 *     群组详情页面及群相关配置。
 *     <p>PAGE_GROUP_INVITATION的config_data参数说明:</p>
 *     <ul>
 *         <li>group_invitation_letter_items-可支持的邀请函</li>
 *     </ul>
 */
public class CompPage_GroupDetail extends CompPage_QuitUserPreCheck {
	/** 群组详情页面和相关功能 */
	private static final String PAGE_GROUP_DETAIL = "group_detail";

	/** 群邀请函 */
	private static final String PAGE_INVITATION = "group_invitation_letter";

	/** 可支持的邀请函 */
	private static final String PAGE_INVITATION_ITEMS = "group_invitation_letter_items";

	/** 群ID参数 */
	private static final String KEY_GROUP_ID = "groupId";

	/** PAGE_CHAT_ID 群详情的ID */
	public static final String PAGE_CHAT_ID = "cmp://com.nd.social.im/group_detail";

	/** PAGE_GROUP_INVITATION 群邀请函的ID */
	public static final String PAGE_GROUP_INVITATION = "cmp://com.nd.social.im/group_invitation_letter";

	/**
	 * Stays null until the first isSupportMemDelAllNotify call. After that the cached value is
	 * returned, so later config changes are not seen.
	 */
	private static AtomicBoolean isSupportMemDelAllNotify;

	/**
	 * Same one-time cache as isSupportMemDelAllNotify, but for the member-exit notification
	 * switch.
	 */
	private static AtomicBoolean isSupportMemExitAllNotify;
	
	@Override
	public String getPageName() {
		return PAGE_GROUP_DETAIL;
	}

	/**
	 * 跳转到群详情
	 * @param context
	 * @param pageUri
     */
	@Override
	public void doOnAllowGoPage(Context context, PageUri pageUri) {
		// A missing or non-numeric groupId makes Long.parseLong throw NumberFormatException. That
		// is caught and only logged, so nothing opens.
		try {
			Map<String, String> params = pageUri.getParam();
			if (params == null) {
				Logger.w("imComponent", "params is null");
				return;
			}
			long gid = Long.parseLong(params.get(KEY_GROUP_ID));
			GroupSettingJumpHelper.startForGoPage(context, gid);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Adds the gid with "?" or "&" depending on whether the base already has a query. For example,
	 * a configured ".../home" gives ".../home?gid=42", and ".../home?a=1" gives
	 * ".../home?a=1&gid=42". With nothing configured, the default URL, which already ends in
	 * "gid=", is used.
	 */
	public static String getGroupSpaceUrl(String gid) {
		String defaultUrl = "online://com.nd.sdp.component.group-space-biz/home?_maf_menu_ids=none&gid=" + gid;
		String url = null;
		IConfigBean imConfigBean = AppFactory.instance().getConfigManager().getPageConfigBean(PAGE_CHAT_ID);
		if (imConfigBean != null) {
			// The configured PageUri's string form becomes the base, and the gid is appended to it
			// as given.
			PageUri imGroupVoteUri = imConfigBean.getPropertyPageUri("im_group_space_url", null);
			if (imGroupVoteUri != null) {
				url = imGroupVoteUri.toString();
			}
		}
		if (!TextUtils.isEmpty(url)) {
			if (url.contains("?")) {
				url += "&";
			} else {
				url += "?";
			}
			url += "gid=" + gid;
		} else {
			url = defaultUrl;
		}
		return url;
	}

	/**
	 * 判断是否渲染支持阅后即焚群组属性
	 */
	public static boolean isSupportBurnMsgGroup() {
		// Off unless the group detail config sets im_support_burn_message_group to true.
		return IMComConfig.getBoolProperty(PAGE_CHAT_ID, "im_support_burn_message_group", false);
	}

	/**
	 * 判断是否渲染群推荐按钮
	 */
	public static boolean isSupportRecommendGroup() {
		// On unless the config sets im_support_group_recommend to false. The getters below use the
		// same true default, except where false is passed.
		return IMComConfig.getBoolProperty(PAGE_CHAT_ID, "im_support_group_recommend", true);
	}

	/**
	 * 获取群是否支持查看角色权限信息
     */
	public static boolean isSupportGroupRoleSetting() {
		return IMComConfig.getBoolProperty(PAGE_CHAT_ID, "im_support_group_look_and_modifies_role_permissions", true);
	}

	/**
	 * 获取群成员列表是否可点击
	 */
	public static boolean getGroupMemberClickable () {
		return IMComConfig.getBoolProperty(PAGE_CHAT_ID,"im_group_member_list_cell_click_enable",true);
	}
	/**
	 * 获取付费入群能力
	 */
	public static boolean isSupportGroupPayJoinEnable() {
		return IMComConfig.getBoolProperty(PAGE_CHAT_ID, "im_entry_group_pay_enable", false);
	}

	/**
	 * 获取创建群组能力
	 */
	public static boolean isSupportCreateGroup() {
		return IMComConfig.getBoolProperty(PAGE_CHAT_ID, "im_support_create_group", true);
	}

	/**
	 * 获取加入群组能力
	 */
	public static boolean isSupportJoinGroup() {
		// Join capability is controlled by the im_support_search_group key.
		return IMComConfig.getBoolProperty(PAGE_CHAT_ID, "im_support_search_group", true);
	}

	/**
	 * 获取群成员邀请能力
	 */
	public static boolean isSupportGroupInvite() {
		return IMComConfig.getBoolProperty(PAGE_CHAT_ID, "im_support_group_invitation_letter", true);
	}

	/**
	 * 获取推荐兴趣群能力
	 */
	public static boolean isSupportInterestGroup() {
		return IMComConfig.getBoolProperty(PAGE_CHAT_ID, "im_support_recommended_interest_group", true);
	}

	/**
	 * 获取群员批量删除通知能力
	 */
	public static boolean isSupportMemDelAllNotify() {
		// The first call reads the config and stores the result. Every later call returns that
		// stored value.
		if (null == isSupportMemDelAllNotify) {
			boolean isSupport = IMComConfig.getBoolProperty(PAGE_CHAT_ID,
					"im_support_memdel_all_notify", false);
			isSupportMemDelAllNotify = new AtomicBoolean(isSupport);
		}
		return isSupportMemDelAllNotify.get();
	}

	/**
	 * 获取群员批量退群通知能力
	 */
	public static boolean isSupportMemExitAllNotify() {
		if (null == isSupportMemExitAllNotify) {
			boolean isSupport = IMComConfig.getBoolProperty(PAGE_CHAT_ID,
					"im_support_memexit_all_notify", false);
			isSupportMemExitAllNotify = new AtomicBoolean(isSupport);
		}
		return isSupportMemExitAllNotify.get();
	}

	/**
	 * 是否支持群加入验证
	 */
	public static boolean isUseAdvancedGroupVerification() {
		return IMComConfig.getBoolProperty(PAGE_CHAT_ID, "use_advanced_group_verification", false);
	}

	/**
	 * 获取群成员加群的验证的类型，默认为1。
	 */
	public static GroupAddMemberStrategy getJoinGroupStrategy() {
		IConfigBean configBean = IMComConfig.getPageConfigBean(PAGE_CHAT_ID);
		// The strategy code defaults to "1" when there is no config bean or no property. A value
		// that is not an integer makes Integer.parseInt throw.
		String groupValue = configBean == null ? "1" : configBean.getProperty("im_group_join_type", "1");
		return GroupAddMemberStrategy.fromValue(Integer.parseInt(groupValue));
	}
	/**
	 * get join group invitation template
	 */
	public static String getJoinGroupInvitationTemplate() {
		IConfigBean configBean = IMComConfig.getPageConfigBean(PAGE_CHAT_ID);
		// Returns "" when the group detail page has no config bean.
		return configBean == null ? "" : configBean.getProperty("im_group_invitation_template", "");

	}
	/**
	 * 当前可发送的邀请函
	 * @return 未配置时返回 ""
	 */
	public static String getGroupInvitationAllowContent() {

		IConfigBean pageConfigBean = IMComConfig.getPageConfigBean(PAGE_INVITATION);
		if (pageConfigBean == null) {
			return "";
		}

		// Read from the group_invitation_letter page's config, not from the group detail page.
		return pageConfigBean.getProperty(PAGE_INVITATION_ITEMS, "");
	}

	/**
	 * 群详情头像是否支持可点击
	 */
	public static boolean isSupportAvatarClick() {
		// Avatar clicks stay enabled unless im_support_group_avatar_jump is set to false.
		return IMComConfig.getBoolProperty(PAGE_CHAT_ID, "im_support_group_avatar_jump", true);
	}
}
