/*
 * Hall content view whose pages come from the anonymous page adapter. It gives that adapter the
 * hosting activity's support fragment manager and the base class's activity callback.
 */
package com.nd.android.im.chatroom_ui.view.widget.hall;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomType;
import com.nd.android.im.chatroom_ui.view.activity.hall.interfaces.IChatroomHallActivityCallback;
import com.nd.android.im.chatroom_ui.view.adapter.hall.ChatroomHallPageAdapter_Anonymous;
import com.nd.android.im.chatroom_ui.view.adapter.hall.ChatroomHallPageBaseAdapter;
import com.nd.sdp.android.common.res.StyleUtils;

public class ChatroomHallContentView_Anonymous extends ChatroomHallContentBaseView
{
    public ChatroomHallContentView_Anonymous(Context context, ChatRoomType chatRoomType, IChatroomHallActivityCallback callback)
    {
        super(context, chatRoomType, callback);
    }

    @Override
    protected ChatroomHallPageBaseAdapter createPageAdapter()
    {
        // The view's context must unwrap to a FragmentActivity, because the pager's fragments are
        // managed by that activity's support fragment manager.
        FragmentActivity _activity = (FragmentActivity)StyleUtils.contextThemeWrapperToActivity(getContext());
        // mActivityCallback can be used here because the base constructor stores it before calling
        // initData.
        return new ChatroomHallPageAdapter_Anonymous(getContext(), _activity.getSupportFragmentManager(),
                mActivityCallback);
    }
}
