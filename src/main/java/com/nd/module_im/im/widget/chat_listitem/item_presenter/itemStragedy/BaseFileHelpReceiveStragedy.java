/*
 * Failed-icon strategy for received files: a click calls the file manager's download with true,
 * and setMessage ignores the message it is given.
 */
package com.nd.module_im.im.widget.chat_listitem.item_presenter.itemStragedy;

import com.nd.module_im.im.widget.chat_listitem.item_presenter.impl.BaseItemFileManager;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public class BaseFileHelpReceiveStragedy implements IBaseFileHelperStragedy{
	
	private BaseItemFileManager mPresenter;
	
	public BaseFileHelpReceiveStragedy(BaseItemFileManager presenter){
		mPresenter = presenter;
	}

	@Override
	public void failedIconClick() {
		mPresenter.download(true);

	}
	
	@Override
	public void setMessage(ISDPMessage isdpMessage) {
		
	}
}
