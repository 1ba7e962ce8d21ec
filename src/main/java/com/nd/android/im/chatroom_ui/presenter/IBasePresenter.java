/*
 * Base for presenter contracts: an empty View marker type plus an onDestroy teardown hook.
 */
package com.nd.android.im.chatroom_ui.presenter;

public interface IBasePresenter {
	
	public interface View {

	}
	
	void onDestroy();
}
