/*
 * Handles a request to join a group: the message's gid must be positive and the group must be
 * found locally before the agree and refuse buttons appear. When the group is not found, a
 * background thread asks the contact layer to check and update it, while the item shows a
 * group-not-found notice. Agree and refuse both call approveMember on the group with true or false
 * and turn any failure into an IMException. getInfo maps the resulting code to group-join toast
 * text.
 */
package com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.sysMsg;

import android.content.Context;

import com.nd.module_im.R;
import com.nd.module_im.common.utils.ContactSdkUtil;
import com.nd.module_im.im.util.MessageUtils;
import com.nd.sdp.android.proxylayer.ProxyException;

import nd.sdp.android.im.contact.group.ContactGroupOperator;
import nd.sdp.android.im.sdk.exception.IMException;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.im.message.ISystemMessage;

public class NtfGroupRequestItemPresenter extends BaseSysMsgItemPresenter {

	public NtfGroupRequestItemPresenter(Context context,
			BaseSysMsgItemPresenter.View view, ISystemMessage message) {
		super(context, view, message);
	}

	@Override
	protected void doSysMsgOperation() {
		final long gid = this.mSysMsgProcessor.getGid();
		// A gid of zero or below is treated as malformed: the raw message is toasted, and no
		// buttons or notice are set.
		if (gid <= 0) {
			this.mView.toast("message has wrong gid:" + mSysMsgProcessor.getRawMessage());
			return;
		}

		if (ContactSdkUtil.getGroupByGid(gid) != null) {
			this.mView.setOperationVisib(true);
		} else {
			// The check runs on its own thread and its result is not awaited here, so the notice
			// below is shown right away.
			new Thread(new Runnable() {
				@Override
				public void run() {
					ContactGroupOperator.checkGroupExistAndUpdate(gid);
				}
			}).start();
			
			this.mView.setNoticeText(mContext.getString(R.string.im_chat_group_not_exist, gid + ""));
			this.mView.setNoticeVisib(true);
		}

	}

	@Override
	protected int doAgree() throws IMException, ProxyException {
		String uid = MessageUtils.getUid(mSysMsgProcessor);
		long gid = this.mSysMsgProcessor.getGid();
		
		int operationId = AGREE_FAIL;
		boolean isSuccess = true;
		
		// The group is looked up again when the button is pressed. A null group becomes an
		// IMException, which the base class reports with AGREE_FAIL and this text.
		Group group = ContactSdkUtil.getGroupByGid(gid);
		if (group == null) {
			throw new IMException(0, "agree group fail:can't get group " + gid);
		}
			
		// A failed group call is thrown on as an IMException, so the base class gets the server's
		// text for its toast and its already-handled check.
		try {
			isSuccess = group.approveMember(uid, true);
		} catch (Exception e) {
			e.printStackTrace();
			throw new IMException(0, e.getMessage());
		}

		operationId = isSuccess ? AGREE_SUCCESS : AGREE_FAIL;
		return operationId;
	}

	@Override
	protected int doRefuse() throws IMException, ProxyException {
		String uid = MessageUtils.getUid(mSysMsgProcessor);
		long gid = this.mSysMsgProcessor.getGid();
		
		boolean isSuccess = true;
		int operationId = AGREE_FAIL;

		Group group = ContactSdkUtil.getGroupByGid(gid);
		if (group == null) {
			throw new IMException(0, "refuse group fail:can't get group " + gid);
		}
			
		try{
			// This is the same call as in doAgree but with false; only the outcome codes differ.
			isSuccess = group.approveMember(uid, false);
		}catch(Exception e){
			e.printStackTrace();
			throw new IMException(0, e.getMessage());
		}
		
		operationId = isSuccess ? REFUSE_SUCCESS : REFUSE_FAIL;
		return operationId;
	}

	@Override
	protected String getInfo(Context context, int operationId) {
		String info = "";

		switch (operationId) {
		case REFUSE_FAIL:
			info = context.getResources().getString(
					R.string.im_chat_refuse_group_member_join_failed);
			break;
		case REFUSE_SUCCESS:
			info = context.getResources().getString(
					R.string.im_chat_refuse_group_member_join_successfully);
			break;
		case AGREE_FAIL:
			info = context.getResources().getString(
					R.string.im_chat_approve_group_member_join_failed);
			break;
		case AGREE_SUCCESS:
			info = context.getResources().getString(
					R.string.im_chat_approve_group_member_join_successfully);
			break;
		default:
			break;
		}
		return info;
	}

}
