/*
 * Organization entry that the factory registers only when the org tree page is visible; a click
 * logs a navigation event and opens the org tree through the org adapter manager.
 */
package com.nd.module_im.viewInterface.contact.impl;

import android.app.Activity;
import android.widget.TextView;

import com.nd.android.im.orgtree_adapter.OrgTreeAdapterManager;
import com.nd.module_im.R;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.viewInterface.contact.IContactDisplayItem;

/**
 * 组织结构入口
 */
public class ContactDisplayItem_Org implements IContactDisplayItem {
	public static final int REQUEST_CODE_SELECT_FROM_ORG = 1001;

	@Override
	public void showTip(TextView tipView, boolean isNew) {
		tipView.setText(R.string.im_chat_org);
	}

	@Override
	public int getId() {
		return R.id.chat_id_org;
	}

	@Override
	public void onClick(Activity context) {
		EventAspect.triggerEvent("IM_home_nav", "组织");
		// Passes 0L as the starting argument of the org tree.
		OrgTreeAdapterManager.getInstances().getUcOrgAdapter().startOrgTree(context, 0L);
	}

	@Override
	public int getImage() {
		// Uses the same icon as the cloud office item.
		return R.drawable.chat_4in1_icon_organization;
	}

	/**
	 * Any two instances are equal; the class-name hash keeps hashCode consistent with that.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		if (o instanceof ContactDisplayItem_Org) {
			return true;
		}
		return false;
	}

	@Override
	public int hashCode() {
		return getClass().getName().hashCode();
	}

	@Override
	public String getSortKey() {
		return "3";
	}

	@Override
	public String getSortName() {
		return "org";
	}
}
