/*
 * Names the friend_list page and reads two friend settings with a fallback. Each setting is looked
 * up first in the config of the friend component's friend_list page, then in this module's own
 * friend_list page.
 */
package com.nd.module_im.appFactoryComponent.comppage.impl;

import com.nd.module_im.appFactoryComponent.IMComConfig;
import com.nd.smartcan.appfactory.vm.PageUri;

/**
 * Component Page<br>
 *     好友列表相关配置
 */
public class CompPage_FriendList extends CompPage_Base {

	public static final String FRIEND_LIST_PAGE = "cmp://com.nd.sdp.friend/friend_list";

	public static final String PAGE_CHAT_ID = "cmp://com.nd.social.im/friend_list";

	/** 好友列表页面和相关功能 */
	private static final String PAGE_FRIEND_LIST = "friend_list";

	/**
	 * 是否支持亲密朋友
	 */
	public static boolean isCloseFriend() {
		// The result is true if either page sets im_close_friend to true. Each lookup defaults to
		// false.
		boolean isOpen = IMComConfig.getBoolProperty( FRIEND_LIST_PAGE, "im_close_friend", false);
		if (isOpen) {
			return true;
		}
		
		isOpen = IMComConfig.getBoolProperty( PAGE_CHAT_ID, "im_close_friend", false);
		if (isOpen) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * 获取增加好友Page
	 * @return PageUri
     */
	public static PageUri getAddFriendPage() {
		// A null result means the friend component does not configure the page, so the lookup
		// falls back to this module's page. The method can still return null.
		PageUri pageUri = IMComConfig.getPageProperty( FRIEND_LIST_PAGE, "im_add_friend_page");
		if(pageUri == null){
			pageUri = IMComConfig.getPageProperty( PAGE_CHAT_ID, "im_add_friend_page");
		}
		return pageUri;
	}
	
	@Override
	public String getPageName() {
		return PAGE_FRIEND_LIST;
	}

}
