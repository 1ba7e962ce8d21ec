/*
 * Builds a per-user key by joining the URI, the anonymous room type and a fixed suffix, then
 * hashing the result with MD5.
 */
package com.nd.android.im.chatroom_ui.common.utils;

import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomType;
import com.nd.smartcan.commons.util.security.MD5;

public class StringUtils {
    private StringUtils(){
    }
    
    public static String getUserKey(String uri){
        return MD5.getMD5(uri + ChatRoomType.ANONYMOUS + "ChatRoom");
    }
}
