package com.nd.module_im.appFactoryComponent.receiveevent.impl;

import android.content.Context;

import com.nd.im.friend.sdk.MyFriendsImpl;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import nd.sdp.android.im.core.utils.StringUtils;

/**
 * 修改新朋友验证消息的未读数目（默认清零）
 */
public class ReceiveEvent_ResetUnReadCount extends ReceiveEvent_Base {
    private static final String EVENT_RESET_UNREAD_COUNT = "im_event_reset_friend_request_unread_count";
    private static final String DISPOSE_RESET_UNREAD_COUNT = "resetUnReadCount";
    private static final String KEY_COUNT = "count";

    public ReceiveEvent_ResetUnReadCount() {
        super(EVENT_RESET_UNREAD_COUNT, DISPOSE_RESET_UNREAD_COUNT, true);
    }

    @Override
    public MapScriptable onRecieveEvent(Context context, MapScriptable params) {
        int count = 0;
        if (params != null && params.get(KEY_COUNT) != null) {
            count = StringUtils.getInt(params.get(KEY_COUNT).toString());
        }
        MyFriendsImpl.getInstance().notifyUnreadFriendRequestChange(count);
        return null;
    }
}
