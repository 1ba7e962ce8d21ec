/*
 * Hall pager variant whose two tabs are anonymous-style tab fragments. The base adapter calls
 * these factories lazily from getItem: position 0 gets the HOT category and position 1 gets the
 * NEW category.
 */
package com.nd.android.im.chatroom_ui.view.adapter.hall;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomCategory;
import com.nd.android.im.chatroom_ui.view.activity.hall.interfaces.IChatroomHallActivityCallback;
import com.nd.android.im.chatroom_ui.view.fragment.hall.ChatroomHallTabBaseFragment;
import com.nd.android.im.chatroom_ui.view.fragment.hall.ChatroomHallTabFragment_Anonymous;

public class ChatroomHallPageAdapter_Anonymous extends ChatroomHallPageBaseAdapter {

    public ChatroomHallPageAdapter_Anonymous(Context context, FragmentManager manager, IChatroomHallActivityCallback activityCallback) {
        super(context, manager, activityCallback);
    }

    @Override
    protected ChatroomHallTabBaseFragment createHottestFragment() {
        // Called only on the first getItem(0); the base class caches the result and attaches the
        // activity callback.
        return ChatroomHallTabFragment_Anonymous.newInstance(ChatRoomCategory.HOT);
    }

    @Override
    protected ChatroomHallTabBaseFragment createNewestFragment() {
        // Called only on the first getItem(1), with the NEW category so this tab lists the newest
        // rooms.
        return ChatroomHallTabFragment_Anonymous.newInstance(ChatRoomCategory.NEW);
    }
}
