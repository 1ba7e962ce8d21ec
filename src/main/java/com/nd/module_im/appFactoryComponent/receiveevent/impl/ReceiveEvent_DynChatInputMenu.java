/*
 * Lets another module add a menu item to the chat input bar. Parameters are checked in order:
 * type, icon, menu name, then uri. The first missing or invalid one is logged as a warning and
 * ends the call. Only a complete set reaches DynamicBottomMenuManager.addDynamicMenu, and the
 * result is always null.
 */
package com.nd.module_im.appFactoryComponent.receiveevent.impl;

import android.content.Context;
import android.text.TextUtils;

import com.nd.module_im.viewInterface.chat.bottom.DynamicBottomMenuManager;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;

/**
 * des:动态增加聊天输入框添加的扩展菜单
 */

public class ReceiveEvent_DynChatInputMenu extends ReceiveEvent_Base {

    private static final String EVENT_ADD_CHAT_INPUT_MENU = "im_event_add_chat_input_menu";
    private static final String ADD_CHAT_BOTTOM_MENU = "addChatInputMenu";

    private static final String PARAM_TYPE ="type";//Integer 1:菜单栏菜单 2加号菜单
    private static final String PARAM_ICON ="icon";//图标
    private static final String PARAM_MENU_NAME ="menu_name";//菜单名称
    private static final String PARAM_URI ="uri";

    public ReceiveEvent_DynChatInputMenu() {
        super(EVENT_ADD_CHAT_INPUT_MENU, ADD_CHAT_BOTTOM_MENU, false);
    }

    private MapScriptable addChatInputMenu(final Context context, MapScriptable params) {

        if (params == null) {
            return null;
        }


        //类别
        if (!params.containsKey(PARAM_TYPE)) {
            Logger.w("ReceiveEvent_DynChatInputMenu", "type is null");
            return null;
        }
        // The value must be an Integer. Another type throws ClassCastException and a null value
        // throws on unboxing; neither is caught here.
        int type = (Integer) params.get(PARAM_TYPE);
        // 只可以注入菜单栏菜单 和  加号菜单 不可以注入表情页菜单（也就是表情页菜单页只能由IM单方维护)
        if (type != 1
                && type != 2) {
            // For example, type 3 is logged and dropped here.
            Logger.w("ReceiveEvent_DynChatInputMenu", "type error " + type);
            return null;
        }

        //图标
        if (!params.containsKey(PARAM_ICON)) {
            Logger.w("ReceiveEvent_DynChatInputMenu", "icon is null");
            return null;
        }
        // The icon is only checked for presence; any int, including 0, is accepted.
        int icon = (Integer) params.get(PARAM_ICON);

        //菜单名称
        if (!params.containsKey(PARAM_MENU_NAME)) {
            Logger.w("ReceiveEvent_DynChatInputMenu", "menu name is null");
            return null;
        }
        String menu_name = (String) params.get(PARAM_MENU_NAME);
        if(TextUtils.isEmpty(menu_name)){
            Logger.w("ReceiveEvent_DynChatInputMenu", "menu name is empty");
            return null;
        }

        //Uri
        if (!params.containsKey(PARAM_URI)) {
            Logger.w("ReceiveEvent_DynChatInputMenu", "uri is null");
            return null;
        }
        String uri = (String) params.get(PARAM_URI);
        if(TextUtils.isEmpty(uri)){
            Logger.w("ReceiveEvent_DynChatInputMenu", "uri is empty");
            return null;
        }

        // Reached only when all four values passed the checks above.
        DynamicBottomMenuManager.INSTANCE.addDynamicMenu(type, icon, menu_name, uri);

        return null;
    }

    @Override
    public MapScriptable onRecieveEvent(Context context, MapScriptable params) {
        return addChatInputMenu(context, params);
    }
}
