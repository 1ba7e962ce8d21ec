/*
 * Settings entry for group ads whose click depends on the member's role. Members allowed to delete
 * ads go straight to the group ad page for this gid. Members only allowed to operate ads first see
 * a dialog that can send them to the app box list. Everyone else gets no response.
 */
package com.nd.module_im.group.setting.item.impl;

import android.app.Activity;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.module_im.R;
import com.nd.module_im.group.setting.item.GroupSettingSimpleItem;
import com.nd.smartcan.appfactory.AppFactory;

/**
 * 群广告
 */
public class GroupSettingGroupAdItem extends GroupSettingSimpleItem {


	public GroupSettingGroupAdItem(Activity context) {
		super(context);
	}

	@Override
	protected void initData() {
		mTvLabel.setText(R.string.im_chat_group_ad);
	}

	@Override
	public void onClick(View v) {
		// Delete permission is checked first, so a role holding both permissions goes directly to
		// the ad page.
		if (mRoleInfo.isAllowDeleteGroupAD()) {
			jumpToGroupAd();
		} else if (mRoleInfo.isAllowOperateGroupAD()) {
			gotoGroupAd();
		}
	}
	
	/**
	 * 跳转到群广告首页
	 */
	private void jumpToGroupAd() {
		// The group id is appended as the gid query parameter of the component page URI.
		String url = "cmp://com.nd.social.group-advertise/groupad_main_page?gid="+mGroupId;
		AppFactory.instance().goPage(mContext, url);
	}
	
	private void gotoGroupAd() {
		new MaterialDialog.Builder(mContext).title(R.string.im_chat_enter_group_ad_remind)
				.content(R.string.im_chat_enter_group_ad)
				.positiveText(R.string.im_chat_enter)
				.negativeText(R.string.im_chat_button_cancel)
				.callback(new MaterialDialog.ButtonCallback() {
					@Override
					public void onPositive(MaterialDialog dialog) {
						// Confirming opens the app box list page rather than the group ad page,
						// then closes the dialog.
						AppFactory.instance().goPage(mContext, "cmp://com.nd.social.appbox/appboxList");
						dialog.dismiss();
					}

					@Override
					public void onNegative(MaterialDialog dialog) {
						dialog.dismiss();
					}
				})
				.show();


	}

	@Override
	protected String getAction() {
		return "AD";
	}

	@Override
	protected boolean hasArrow() {
		return true;
	}
}
