/*
 * Group list entry whose click first runs the group permission check inherited from the quit-user
 * pre-check; only an allowed result logs a navigation event and opens the group list.
 */
package com.nd.module_im.viewInterface.contact.impl;

import android.app.Activity;
import android.widget.TextView;

import com.nd.module_im.R;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.group.activity.GroupsActivityStyle2;

/**
 * 群入口
 */
public class ContactDisplayItem_Group extends ContactDisplayItem_QuitUserPreCheck {
	@Override
	public void showTip(TextView tipView, boolean isNew) {
		tipView.setText(R.string.im_chat_groups);
	}

	@Override
	public int getId() {
		return R.id.chat_id_group;
	}

	@Override
	public void doOnAllowEnter(Activity context) {
		EventAspect.triggerEvent("IM_home_nav", "群组");
		GroupsActivityStyle2.startThisActivity(context);
	}

	@Override
	public int getImage() {
		return R.drawable.chat_4in1_icon_group;
	}

	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		if (o instanceof ContactDisplayItem_Group) {
			return true;
		}
		return false;
	}

	@Override
	public int hashCode() {
		return getClass().getName().hashCode();
	}

	/**
	 * Key "2" and name "group" are this item's factory keys; "2" comes last in the CLOUD order.
	 */
	@Override
	public String getSortKey() {
		return "2";
	}

	@Override
	public String getSortName() {
		return "group";
	}
}
