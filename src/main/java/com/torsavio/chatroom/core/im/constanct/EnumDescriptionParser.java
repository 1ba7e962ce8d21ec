/*
 * Maps chat-room login errors and kick reasons to Android string resource ids, so callers can show
 * a localized message for each outcome.
 */
package com.torsavio.chatroom.core.im.constanct;

import com.torsavio.chatroom.R;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.KickedReason;

/**
 * <p><b>Description:</b> 枚举描述转换器</p>
 */
public class EnumDescriptionParser {

    /**
     * Room-not-found and invalid-room share one message, and CR_LOGIN_FAILED plus any constant not
     * listed fall to the default general failure text. A null type throws NullPointerException,
     * because a switch on an enum dereferences it.
     */
    public static int getErrorContentResBy(LoginChatRoomError type) {
        int result;
        switch (type) {
            case CR_CHATROOM_NOT_FOUND:
            case CR_INVALID_CHATROOM:
                result = R.string.smart_chat_room_login_failed_room_not_found;
                break;
            case CR_EXCEED_MEMBER_LIMIT:
                result = R.string.smart_chat_room_login_failed_exceed_member_limit;
                break;
            case DISP_IN_GLOBAL_BLACKLIST:
                result = R.string.smart_chat_room_login_failed_in_black_list;
                break;
            case CR_LOGIN_FAILED:
            default:
                result = R.string.smart_chat_room_login_failed_general;
                break;
            case DISP_NOT_CONV_MEMBER:
                result = R.string.smart_chat_room_login_failed_not_conv_member;
                break;
            case TIME_OUT:
                result = R.string.smart_chat_room_login_failed_time_out;
                break;
        }
        return result;
    }

    /**
     * Only the three listed kick reasons have a text. Any other reason returns -1, which is not a
     * valid resource id, so callers must check for it before using the result.
     */
    public static int getKickedReasonResBy(KickedReason type) {
        int result;
        switch (type) {
            case KICKED_BY_ADMIN:
                result = R.string.smart_chat_room_kicked_you;
                break;
            case KICKED_BY_SELF:
                result = R.string.smart_chat_room_kicked_self;
                break;
            case KICKED_BY_DESTORY:
                result = R.string.smart_chat_room_kicked_destory;
                break;
            default:
                result = -1;
                break;
        }
        return result;
    }
}
