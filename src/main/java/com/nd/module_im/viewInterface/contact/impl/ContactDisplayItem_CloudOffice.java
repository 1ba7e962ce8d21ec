/*
 * Entry item that shows the cloud office label and, when clicked, opens the cloud office page
 * through the app factory's page router.
 */
package com.nd.module_im.viewInterface.contact.impl;

import android.app.Activity;
import android.widget.TextView;

import com.nd.module_im.R;
import com.nd.module_im.viewInterface.contact.IContactDisplayItem;
import com.nd.smartcan.appfactory.AppFactory;

/**
 * 云之家入口
 */
public class ContactDisplayItem_CloudOffice implements IContactDisplayItem {
	@Override
	public void showTip(TextView tipView, boolean isNew) {
		tipView.setText(R.string.im_chat_cloud_office);
	}

	@Override
	public void onClick(Activity context) {
		AppFactory.instance().goPage(context, "cmp://com.nd.cloudoffice.org/entrance");
	}

	@Override
	public int getImage() {
		return R.drawable.chat_4in1_icon_organization;
	}

	@Override
	public int getId() {
		return R.id.chat_id_cloudoffice;
	}

	/**
	 * Every instance equals every other, and hashCode uses the class name so that equal items
	 * share a hash.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		if (o instanceof ContactDisplayItem_CloudOffice) {
			return true;
		}
		return false;
	}

	@Override
	public int hashCode() {
		return getClass().getName().hashCode();
	}

	
	/**
	 * Key "5" puts this item first in the CLOUD order.
	 */
	@Override
	public String getSortKey() {
		return "5";
	}

	@Override
	public String getSortName() {
		return "cloudoffice";
	}
}
