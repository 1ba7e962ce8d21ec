/*
 * Opens a chat room from a scanned QR code URL by removing the known prefix and reading the room
 * parameters from their positions.
 */
package com.nd.android.im.chatroom_ui.impl;

import android.content.Context;
import android.text.TextUtils;

import com.nd.android.im.chatroom_ui.common.constant.ChatroomUiConstant;
import com.nd.android.im.chatroom_ui.view.activity.room.ChatRoomActivitySwitcher;
import com.nd.module_im.qrcode.action.IQrCodeAction;

public class RoomQrCodeAction implements IQrCodeAction {

    @Override
    public void action(Context context, String url) {
        // After the prefix is removed, the rest must list roomId, convId and roomType in that
        // order, separated by &.
        String roomParams = url.replace(ChatroomUiConstant.QRCODE_CHAT_ROOM_URL_PREFIX, "");

        String[] urlParams = roomParams.split("&");

        // Fewer than three parts means the code is ignored; any parts after the third are not
        // read.
        if(urlParams.length > 2){
            String roomId = urlParams[0];
            String convId = urlParams[1];
            String roomType = urlParams[2];

            if(!TextUtils.isEmpty(roomId) && !TextUtils.isEmpty(convId) && !TextUtils.isEmpty(roomType)){
                // Each key= prefix is removed by text replacement, so
                // roomId=12&convId=34&roomType=1 yields 12, 34 and 1.
                roomId = roomId.replace("roomId=", "");
                convId = convId.replace("convId=", "");
                roomType = roomType.replace("roomType=", "");

                int roomTypeValue = 0;

                try {
                    // A non-numeric roomType is printed and left as 0, and the room is still
                    // opened.
                    roomTypeValue = Integer.parseInt(roomType);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                ChatRoomActivitySwitcher.start(context, convId, roomId, roomTypeValue);
            }
        }
    }
}
