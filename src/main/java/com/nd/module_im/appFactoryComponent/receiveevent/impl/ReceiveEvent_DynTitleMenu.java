/*
 * Adds a button to the chat home title menu at another module's request. It reads icon, menu_name
 * and uri, and logs an error and returns when a key is missing. It then rejects an empty name, an
 * empty uri or a non-positive icon id. Valid values are wrapped in TitleMenu_DynAdd and registered
 * with DynTitleMenuFactory. The result is always null.
 */
package com.nd.module_im.appFactoryComponent.receiveevent.impl;

import android.content.Context;
import android.text.TextUtils;

import com.nd.module_im.viewInterface.recentConversation.titlemenu.DynTitleMenuFactory;
import com.nd.module_im.viewInterface.recentConversation.titlemenu.impl.TitleMenu_DynAdd;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;

/**
 * 聊天首页动态增加按钮的事件
 */

public class ReceiveEvent_DynTitleMenu extends ReceiveEvent_Base
{
    private static final String EVENT_ADD_IM_RECTCONTACT_TITLE_MENU = "im_event_add_recentcontact_title_menu";
    private static final String ADD_IM_RECTCONTACT_TITLE_MENU = "addImRectContactTitleMenu";
    private static final String PARAM_ICON_ID ="icon";
    private static final String PARAM_MENU_NAME ="menu_name";
    private static final String PARAM_URI ="uri";

    public ReceiveEvent_DynTitleMenu(){
        super(EVENT_ADD_IM_RECTCONTACT_TITLE_MENU, ADD_IM_RECTCONTACT_TITLE_MENU, false);
    }

    private MapScriptable addImRectContactTitleMenu(final Context context, MapScriptable params) {
        int resId;
        String title, uri;
        // params must be non-null, as it is dereferenced here without a check.
        if (!params.containsKey(PARAM_ICON_ID)) {
            Logger.e("ReceiveEvent_DynTitleMenu", "icon id is null");
            return null;
        }
        else {
            // A non-Integer icon value throws ClassCastException, and a null value throws on
            // unboxing.
            resId = (Integer)params.get(PARAM_ICON_ID);
        }

        //表现名称
        if (!params.containsKey(PARAM_MENU_NAME)) {
            Logger.e("ReceiveEvent_DynTitleMenu", "name is null");
            return null;
        }
        else {
            title = (String)params.get(PARAM_MENU_NAME);
        }

        //Uri
        if (!params.containsKey(PARAM_URI)) {
            Logger.e("ReceiveEvent_DynTitleMenu", "uri is null");
            return null;
        }
        else {
            uri = (String)params.get(PARAM_URI);
        }

        // Values are checked only after all three keys are found. For example, icon 0 with a valid
        // name and uri is logged and dropped.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(uri) || resId <= 0){
            Logger.e("ReceiveEvent_DynTitleMenu", "name "  + title + ", uri " + uri + ", resId" + resId);
            return null;
        }

        TitleMenu_DynAdd titleMenu = new TitleMenu_DynAdd(resId, title, uri);
        // Each valid call builds a new TitleMenu_DynAdd and hands it to the shared factory
        // instance.
        DynTitleMenuFactory.getInstance().addTitleMenu(titleMenu);

        return null;
    }

    @Override
    public MapScriptable onRecieveEvent(Context context, MapScriptable params) {
        return addImRectContactTitleMenu(context, params);
    }
}
