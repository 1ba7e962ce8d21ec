/*
 * Turns a chat file download failure into a message for the user, picking a localized string from
 * the given context by the error code the exception carries; code 1001 gets a fixed English text
 * instead.
 */
package com.nd.module_im.chatfilelist.utils;

import android.content.Context;

import com.nd.module_im.R;
import com.nd.module_im.chatfilelist.exception.ChatFileException;

public class ChatFileExceptionUtils {

    public static String errorCode2String(Context context, ChatFileException chatFileException) {
        String message;

        // With no context no string resource can be loaded, so a fixed English text is returned
        // before the exception is even read.
        if(context == null) {
            return "download faild!";
        }

        // Code 1002 and any unlisted code give the same generic download-failure string.
        switch (chatFileException.getErrorCode()) {
            default:
                message = context.getString(R.string.im_chat_file_down_fail);
                break;
            case 1003:
                message = context.getString(R.string.im_chat_connect_failuer_toast);
                break;
            case 1001:
                message = "Session is null!";
                break;
            case 1002:
                message = context.getString(R.string.im_chat_file_down_fail);
                break;
            case 403:
                message = context.getString(R.string.im_chat_session_expired);
                break;
            case 404:
                message = context.getString(R.string.im_chat_file_not_exist);
                break;
        }
        return message;
    }
}
