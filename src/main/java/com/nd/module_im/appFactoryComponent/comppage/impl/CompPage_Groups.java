/*
 * Maps the groups route straight to GroupsActivityStyle2.
 */
package com.nd.module_im.appFactoryComponent.comppage.impl;

import android.content.Context;

import com.nd.module_im.group.activity.GroupsActivityStyle2;
import com.nd.smartcan.appfactory.vm.PageUri;

/**
 * 统一组件协议跳转页面
 * cmp://com.nd.social.im/groups
 */
public class CompPage_Groups extends CompPage_Base {

	private static final String PAGE_SETTING = "groups";

	public CompPage_Groups() {
		super();
	}

	@Override
	public void goPage(Context context, PageUri pageUri) {
		// The pageUri is ignored; only the context is passed on to start the activity.
		GroupsActivityStyle2.startThisActivity(context);
	}

	@Override
	public String getPageName() {
		return PAGE_SETTING;
	}

}
