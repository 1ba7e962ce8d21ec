/*
 * Registers a fixed set of chat-room control body creator classes with the service loader.
 * provide() builds a new array of 29 creator classes on each call and returns it wrapped by
 * Arrays.asList. The list order is the array order below, and no class appears twice. To support a
 * new control message type, import its creator here and add it to the array; otherwise the service
 * loader never hands it out.
 */
package com.nd.android.coresdk.message.body.interfaces;

import com.torsavio.chatroom.core.im.msgtype.LiveApplyConnectBodyCreator;
import com.torsavio.chatroom.core.im.msgtype.LiveBeginSigningBodyCreator;
import com.torsavio.chatroom.core.im.msgtype.LiveBeginStreamingBodyCreator;
import com.torsavio.chatroom.core.im.msgtype.LiveCancelApplyBodyCreator;
import com.torsavio.chatroom.core.im.msgtype.LiveCancelNdMeetLinkerBodyCreator;
import com.torsavio.chatroom.core.im.msgtype.LiveChooseLinkerBodyCreator;
import com.torsavio.chatroom.core.im.msgtype.LiveCloseNdMeetLinkerBodyCreator;
import com.torsavio.chatroom.core.im.msgtype.LiveConnectAgreeBodyCreator;
import com.torsavio.chatroom.core.im.msgtype.LiveConnectBodyCreator;
import com.torsavio.chatroom.core.im.msgtype.LiveConnectDisagreeBodyCreator;
import com.torsavio.chatroom.core.im.msgtype.LiveConnectEndBodyCreator;
import com.torsavio.chatroom.core.im.msgtype.LiveConnectResultBodyCreator;
import com.torsavio.chatroom.core.im.msgtype.LiveEndStreamingBodyCreator;
import com.torsavio.chatroom.core.im.msgtype.LiveExamsMessagesBodyCreator;
import com.torsavio.chatroom.core.im.msgtype.LiveForbidConnectBodyCreator;
import com.torsavio.chatroom.core.im.msgtype.LiveForbidWordMessagesBodyCreator;
import com.torsavio.chatroom.core.im.msgtype.LiveNdMeetLinkerBodyCreator;
import com.torsavio.chatroom.core.im.msgtype.LiveNetworkStatusBodyCreator;
import com.torsavio.chatroom.core.im.msgtype.LiveNewRewardBodyCreator;
import com.torsavio.chatroom.core.im.msgtype.LiveOpenNdMeetLinkerBodyCreator;
import com.torsavio.chatroom.core.im.msgtype.LiveResetChatRoomCreator;
import com.torsavio.chatroom.core.im.msgtype.LiveRewardControlBodyCreator;
import com.torsavio.chatroom.core.im.msgtype.LiveTakeOverByOtherPlatBodyCreator;
import com.torsavio.chatroom.core.im.msgtype.LiveTimeCloseBodyCreator;
import com.torsavio.chatroom.core.im.msgtype.LiveTimeLimitBodyCreator;
import com.torsavio.chatroom.core.im.msgtype.LiveTopMessagesBodyCreator;
import com.torsavio.chatroom.core.im.msgtype.LiveUserEnterBodyCreator;
import com.torsavio.chatroom.core.im.msgtype.LiveVipBarrageBodyCreator;
import com.torsavio.chatroom.core.im.msgtype.RoomLiveTakeOverByOtherPlatBodyCreator;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;

import java.util.Arrays;
import java.util.Collection;

/**
 * Has no state, so any number of instances give the same result.
 */
public final class Provider_IControlBodyCreator implements IServiceProvider {

    @Override
    public Collection<Class> provide() {
        // Arrays.asList returns a fixed-size view backed by the new array: callers can replace
        // elements, but adding or removing throws UnsupportedOperationException. Because the array
        // is built fresh each time, one caller's changes never reach another caller.
        return Arrays.asList(new Class[]{
                LiveApplyConnectBodyCreator.class,
                LiveExamsMessagesBodyCreator.class,
                LiveOpenNdMeetLinkerBodyCreator.class,
                RoomLiveTakeOverByOtherPlatBodyCreator.class,

                LiveTopMessagesBodyCreator.class,
                LiveTakeOverByOtherPlatBodyCreator.class,
                LiveBeginSigningBodyCreator.class,
                LiveConnectAgreeBodyCreator.class,
                LiveCloseNdMeetLinkerBodyCreator.class,
                LiveForbidWordMessagesBodyCreator.class,
                LiveNetworkStatusBodyCreator.class,
                LiveEndStreamingBodyCreator.class,
                LiveBeginStreamingBodyCreator.class,
                LiveVipBarrageBodyCreator.class,
                LiveForbidConnectBodyCreator.class,
                LiveConnectBodyCreator.class,
                LiveTimeLimitBodyCreator.class,
                LiveChooseLinkerBodyCreator.class,
                LiveConnectResultBodyCreator.class,
                LiveResetChatRoomCreator.class,
                LiveRewardControlBodyCreator.class,
                LiveTimeCloseBodyCreator.class,
                LiveUserEnterBodyCreator.class,

                LiveNdMeetLinkerBodyCreator.class,
                LiveConnectEndBodyCreator.class,
                LiveCancelNdMeetLinkerBodyCreator.class,
                LiveCancelApplyBodyCreator.class,
                LiveNewRewardBodyCreator.class,
                LiveConnectDisagreeBodyCreator.class
        });
    }
}
