/*
 * Message list adapter that reports one row more than the messages it holds, including when the
 * list is null.
 */
package com.nd.android.im.chatroom_ui.view.adapter;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.module_im.im.adapter.SDPMessageAdapter;

import java.util.List;

import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public class RoomMessageAdapter extends SDPMessageAdapter {

    public RoomMessageAdapter(Activity activity, RecyclerView recyclerView, List<ISDPMessage> sdpMessages, IConversation conversation) {
        super(activity, recyclerView, sdpMessages, conversation);
        // Stores the given list in the inherited field that getItemCount reads.
        mSdpMessages = sdpMessages;
    }

    @Override
    public int getItemCount() {
        // For example, 5 messages give 6 rows, and a null list gives 1 row.
        return mSdpMessages != null ? mSdpMessages.size() + 1 : 1;
    }
}
