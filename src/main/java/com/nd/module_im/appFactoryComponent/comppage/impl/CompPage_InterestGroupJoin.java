/*
 * Sends a join request for an interest group from the interestGroupJoin route. When the server
 * answers with code 409, it offers a dialog leading to group search. goPage parses gid and stores
 * the id and a display name in fields. It then posts an InterestGroupJoinRequest directly, with no
 * scheduler. showDialog reads mGroupName, so goPage must set that field before the dialog is
 * built.
 */
package com.nd.module_im.appFactoryComponent.comppage.impl;

import android.content.Context;
import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.module_im.R;
import com.nd.module_im.group.activity.SearchGroupsActivity;
import com.nd.smartcan.appfactory.vm.PageUri;

import java.util.Map;

import nd.sdp.android.im.contact.group.dao.InterestGroupJoinDao;
import nd.sdp.android.im.contact.group.model.InterestGroupJoinRequest;
import nd.sdp.android.im.group.GroupException;
import nd.sdp.android.im.sdk._IMManager;

/**
 * 组件协议跳转页面
 *  cmp://com.nd.social.im/interestGroupJoin?gid=xxx
 */
public class CompPage_InterestGroupJoin extends CompPage_Base {

	private static final String PAGE_NAME = "interestGroupJoin";
	/**
	 * Instance state written on each goPage call; it holds the values from the most recent
	 * request.
	 */
	private long mGroupId;
	private String mGroupName;

	@Override
	public void goPage(final Context context, final PageUri pageUri) {
		Map<String, String> params = pageUri.getParam();
		String groupId = params.get("gid");
		if (groupId != null && !groupId.isEmpty()) {
			try {
				mGroupId = Long.valueOf(groupId);
				// When the group is not stored locally, the raw gid string becomes the name, so
				// the dialog text always has something to show.
				mGroupName = _IMManager.instance.getMyGroups().getLocalGroupByGid(mGroupId) == null ? groupId
						: _IMManager.instance.getMyGroups().getLocalGroupByGid(mGroupId).getGroupName();
				new InterestGroupJoinDao(groupId).post(new InterestGroupJoinRequest());
			} catch (GroupException e) {
				e.printStackTrace();
				// 409：群成员已满
				if (e.getCode() == 409) {
					// Other GroupException codes are only printed, so the user sees nothing for
					// them.
					showDialog(context);
				}
			}
		}
	}

	/**
	 * The positive button opens group search and the negative button only closes the dialog.
	 */
	private void showDialog(final Context context) {
		new MaterialDialog.Builder(context)
				.content(context.getString(R.string.im_chat_interest_member_full_text, mGroupName))
				.positiveText(R.string.im_chat_interest_dialog_pos)
				.negativeText(R.string.im_chat_interest_dialog_neg)
				.onPositive(new MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
						materialDialog.dismiss();
						Context context1 = context;
						Intent intent = new Intent(context1, SearchGroupsActivity.class);
						// An application context has no task to start into, so the activity needs
						// FLAG_ACTIVITY_NEW_TASK in that case.
						if (context1 == context1.getApplicationContext()) {
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						}
						// Extra read by SearchGroupsActivity; here it carries the value interest.
						intent.putExtra("page", "interest");
						context.startActivity(intent);
					}
				})
				.onNegative(new MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
						materialDialog.dismiss();
					}
				}).build()
				.show();
	}

	@Override
	public String getPageName() {
		return PAGE_NAME;
	}
}
