/*
 * Handles a friend-request system message: the agree and refuse buttons are always shown, and each
 * press calls the IM SDK's friend list with the uid taken from the message. The boolean reply
 * becomes one of the base outcome codes, and getInfo maps each code to its friend-request toast
 * text.
 */
package com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.sysMsg;

import android.content.Context;

import com.nd.module_im.R;
import com.nd.module_im.im.util.MessageUtils;
import com.nd.sdp.android.proxylayer.ProxyException;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.exception.IMException;
import nd.sdp.android.im.sdk.im.message.ISystemMessage;

public class FriendRequestedItemPresenter extends BaseSysMsgItemPresenter {

	public FriendRequestedItemPresenter(Context context,
			BaseSysMsgItemPresenter.View view, ISystemMessage message) {
		super(context, view, message);
	}

	@Override
	protected void doSysMsgOperation() {
		this.mView.setOperationVisib(true);
	}

	@Override
	protected int doAgree() throws IMException, ProxyException {
		String uid = MessageUtils.getUid(mSysMsgProcessor);

		// The second argument is passed as 0L. An exception thrown by the SDK goes up to the base
		// class, which reports it with AGREE_FAIL.
		boolean isSuccess = _IMManager.instance.getMyFriends().acceptFriend(uid, 0L);
		return isSuccess ? AGREE_SUCCESS : AGREE_FAIL;
	}

	@Override
	protected int doRefuse() throws IMException, ProxyException {
		String uid = MessageUtils.getUid(mSysMsgProcessor);

		boolean isSuccess = _IMManager.instance.getMyFriends()
				.rejectFriend(uid);

		return isSuccess ? REFUSE_SUCCESS : REFUSE_FAIL;
	}

	@Override
	protected String getInfo(Context context, int operationId) {
		String info = "";

		switch (operationId) {
		case REFUSE_FAIL:
			info = context.getResources().getString(
					R.string.im_chat_refuse_friend_request_failed);
			break;
		case REFUSE_SUCCESS:
			info = context.getResources().getString(
					R.string.im_chat_refuse_friend_request_successfully);
			break;
		case AGREE_FAIL:
			info = context.getResources().getString(
					R.string.im_chat_approve_friend_request_failed);
			break;
		case AGREE_SUCCESS:
			info = context.getResources().getString(
					R.string.im_chat_approve_friend_request_successfully);
			break;
		default:
			break;
		}
		return info;
	}
}
