/*
 * Failed-icon strategy for sent files: a click resends the stored message through its
 * conversation.
 */
package com.nd.module_im.im.widget.chat_listitem.item_presenter.itemStragedy;

import android.content.Context;

import com.nd.module_im.R;
import com.nd.module_im.common.utils.ToastUtils;

import nd.sdp.android.im.core.utils.NetWorkUtils;
import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public class BaseFileHelpSendStragedy implements IBaseFileHelperStragedy{
	
	private ISDPMessage mMessage;
	private Context mContext;
	
	public BaseFileHelpSendStragedy(Context context){
		mContext = context;
	}

	/**
	 * setMessage must be called first, because mMessage is read here. Without a network only a
	 * toast is shown, and an unknown conversation id ends the click silently.
	 */
	@Override
	public void failedIconClick() {
		//未联网
		if(!NetWorkUtils.isNetworkAvaiable(mContext)){
			ToastUtils.display(mContext, R.string.im_chat_connect_failuer_toast);
			return;
		}

		IConversation iConversation = _IMManager.instance
				.getConversation(mMessage.getConversationId());
		if (null == iConversation) {
			return;
		}
		
		iConversation.sendMessage(mMessage);
	}
	
	@Override
	public void setMessage(ISDPMessage isdpMessage) {
		mMessage = isdpMessage;
	}

}
