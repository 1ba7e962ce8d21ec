/*
 * Maps chat room SDK enums to Android string resource ids for display; login failure codes always
 * resolve to some message, while kick reasons may resolve to none.
 */
package com.nd.android.im.chatroom_ui.common.utils;

import com.nd.android.im.chatroom_sdk.sdk.enumConst.KickedReason;
import com.nd.android.im.chatroom_ui.R;
import com.nd.android.im.chatroom_ui.view.LoginChatRoomError;

public class EnumDescriptionParser {

    public static int getErrorContentResBy(LoginChatRoomError errorCode) {
        switch (errorCode) {
            // A missing room and an invalid room share the not-found message.
            case CR_CHATROOM_NOT_FOUND:
            case CR_INVALID_CHATROOM:
                return R.string.chatroom_login_failed_room_not_found;
            case CR_EXCEED_MEMBER_LIMIT:
                return R.string.chatroom_login_failed_exceed_member_limit;
            case CR_LOGIN_FAILED:
                return R.string.chatroom_login_failed_general;
            case DISP_IN_GLOBAL_BLACKLIST:
                return R.string.chatroom_login_failed_in_black_list;
            case DISP_NOT_CONV_MEMBER:
                return R.string.chatroom_login_failed_not_conv_member;
            case TIME_OUT:
                return R.string.chatroom_login_failed_time_out;

            // Any other code falls back to the general failure text that CR_LOGIN_FAILED also
            // uses, so this method always returns a real resource id.
            default:
                return R.string.chatroom_login_failed_general;
        }
    }

    public static int getKickedReasonResBy(KickedReason reason) {
        switch (reason) {
            case KICKED_BY_ADMIN:
                return R.string.chatroom_room_kicked_you;
            case KICKED_BY_SELF:
                return R.string.chatroom_room_kicked_self;
            case KICKED_BY_DESTORY:
                return R.string.chatroom_room_kicked_destory;
            default:
                // Any other reason gives -1, which is not a resource id, so callers must check the
                // result before looking it up.
                return -1;
        }
    }
}
