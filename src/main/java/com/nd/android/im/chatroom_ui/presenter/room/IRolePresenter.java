/*
 * Contract for sending notice or intro notifications for a room, each addressed by Context and the
 * room's XMPP JID.
 */
package com.nd.android.im.chatroom_ui.presenter.room;

import android.content.Context;

public interface IRolePresenter {

	void notifyNotice(Context context,String xmppRoomJid);
	void notifyIntro(Context context,String xmppRoomJid);
	
}
