/*
 * Builds the setting block that holds the group join-policy item. It returns that one item only
 * when the role stored in extra under "group_member_role_info" allows setting the request policy
 * and the business check passes; otherwise it returns an empty list.
 */
package com.nd.module_im.group.setting.item.impl;

import android.app.Activity;

import com.nd.android.im.extend.interfaces.view.settingitem.IGroupSettingBlockItemsCreator;
import com.nd.android.im.extend.interfaces.view.settingitem.IGroupSettingItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nd.sdp.android.im.GroupCore;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;

/**
 * 群入群会话设置
 */
public class JoinPolicyItemCreator implements IGroupSettingBlockItemsCreator{
	@Override
	public List<IGroupSettingItem> createItems(Activity activity, Map<String, Object> extra) {
		List<IGroupSettingItem> items = new ArrayList<>();

        RoleInfo roleInfo = (RoleInfo) extra.get("group_member_role_info");
        if (roleInfo != null && roleInfo.isAllowSetRequestPolicy()) {
        	
        	Object business = extra.get("tag");
            // The business check runs only when "tag" holds an Integer; a missing or non-Integer
            // tag skips it and the item is still added.
            if (business instanceof Integer && !GroupCore.isBusinessValid((Integer) business, "ENABLE_GROUP_REQUEST_POLICY")) {
                return items;
            }

            GroupSettingJoinPolicyItem item = new GroupSettingJoinPolicyItem(activity);
            // The item is initialised from the same extra map the creator received.
            item.initItem(extra);
            items.add(item);
        }

		return items;
	}

	@Override
	public int getIndex() {
		return 5;
	}
}
