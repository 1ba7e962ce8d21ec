package com.torsavio.chatroom;

import android.content.Context;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * 聊天室引擎：直播/推流组件启动时传入控制台的聊天室开关、消息条数上限和最大输入字数，聊天界面从这里读取。
 */
public class SmartLiveChatRoomEngine {
    //点击聊天昵称的事件，由直播组件之外的组件监听
    public static final String EVENT_CLICK_PERSON_NAME = "vlc_click_person_nickname";

    private static boolean sChatRoomEnable = true;
    private static int sChatRoomMessageLimit = 800;
    private static int sMaxChatInput = 20;

    public static void init(boolean chatRoomEnable, int messageLimit, int maxChatInput) {
        sChatRoomEnable = chatRoomEnable;
        sChatRoomMessageLimit = messageLimit;
        sMaxChatInput = maxChatInput;
    }

    public static boolean isChatRoomEnable() {
        return sChatRoomEnable;
    }

    public static int getChatRoomMessageLimit() {
        return sChatRoomMessageLimit;
    }

    public static int getMaxChatInput() {
        return sMaxChatInput;
    }

    /**
     * 点击了聊天中的用户名字
     *
     * @param context 上下文
     * @param uid     用户id，十进制数字
     */
    public static void notifyClickPersonName(Context context, String uid) {
        MapScriptable data = new MapScriptable();
        data.put("uid", Long.parseLong(uid));
        AppFactory.instance().getIApfEvent().triggerEvent(context, EVENT_CLICK_PERSON_NAME, data);
    }
}
