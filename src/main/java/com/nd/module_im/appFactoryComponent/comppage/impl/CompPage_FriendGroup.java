/*
 * Registers the friend_group_manager page; getPage answers every request with a PageWrapper
 * holding the class name of FriendGroupManagerActivity_OtherModule, ignoring the URI and its
 * parameters.
 */
package com.nd.module_im.appFactoryComponent.comppage.impl;

import android.content.Context;

import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * Component Page<br>
 *     好友分组管理
 */
public class CompPage_FriendGroup extends CompPage_Base {
	/** 朋友分组管理 */
	private static final String PAGE_FRIEND_GROUP = "friend_group_manager";
	
	@Override
	public String getPageName() {
		return PAGE_FRIEND_GROUP;
	}

	@Override
	public PageWrapper getPage(Context context, PageUri pageUri) {
		return new PageWrapper("com.nd.module_im.activity.FriendGroupManagerActivity_OtherModule");
	}

}
