/*
 * Official account entry: the label depends on isNew, and a click logs a navigation event and
 * starts the official account list activity.
 */
package com.nd.module_im.viewInterface.contact.impl;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.nd.module_im.R;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.psp.ui.activity.PspListActivity;
import com.nd.module_im.viewInterface.contact.IContactDisplayItem;

/**
 * 公众号入口
 */
public class ContactDisplayItem_Psp implements IContactDisplayItem {
	@Override
	public void showTip(TextView tipView, boolean isNew) {
		// True picks the short name, false the full name.
		if (isNew)
			tipView.setText(R.string.im_psp_psp_name_short);
		else
			tipView.setText(R.string.im_psp_psp_name);
	}

	@Override
	public int getId() {
		return R.id.chat_id_psp;
	}

	@Override
	public void onClick(Activity context) {
		EventAspect.triggerEvent("IM_home_nav", "公众号");
		context.startActivity(new Intent(context, PspListActivity.class));
	}

	@Override
	public int getImage() {
		return R.drawable.chat_4in1_icon_public;
	}

	/**
	 * All instances compare equal, which matches the class-name hashCode.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		if (o instanceof ContactDisplayItem_Psp) {
			return true;
		}
		return false;
	}

	@Override
	public int hashCode() {
		return getClass().getName().hashCode();
	}

	/**
	 * Key "4" and name "official" are this item's factory keys; the CLOUD order "5,1,2" does not
	 * list "4", so this item is left out of the cloud list.
	 */
	@Override
	public String getSortKey() {
		return "4";
	}

	@Override
	public String getSortName() {
		return "official";
	}
}
