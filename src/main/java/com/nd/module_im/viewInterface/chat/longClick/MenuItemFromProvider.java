/*
 * Long-press menu item defined entirely by an external provider. Label, icon, priority and event
 * name are fixed at construction. A click serializes the message to JSON and triggers that event
 * through AppFactory, with the JSON string under the key msg.
 */
package com.nd.module_im.viewInterface.chat.longClick;

import android.content.Context;

import com.nd.android.im.extend.interfaces.view.IChatListLongClickMenu;
import com.nd.module_im.im.forward.Msg2JsonFactory;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import org.json.JSONObject;

/**
 * 由外部提供的长按菜单，点击时触发指定事件
 */
public class MenuItemFromProvider implements IChatListLongClickMenu {

    private int mLabelResId;
    private String mEvent;
    private int mIConResId;
    private int mPriority;

    public MenuItemFromProvider(int labelResId, String event, int iconResId, int priority){
        mLabelResId = labelResId;
        mEvent = event;
        mIConResId = iconResId;
        mPriority = priority;
    }

    @Override
    public String getLabel(Context context) {
        return context.getString(mLabelResId);
    }

    @Override
    public void onClick(Context context, ISDPMessage message) {
        MapScriptable mapScriptable = new MapScriptable();
        // If Msg2JsonFactory produces no JSON for this message, the click is logged as an error
        // and no event fires.
        JSONObject msgJson = Msg2JsonFactory.getInstance().getJson(message);
        if (null == msgJson) {
            Logger.e("MenuItemFromProvider", "msgJson is empty " + message.toString());
            return;
        }
        mapScriptable.put("msg", msgJson.toString());
        AppFactory.instance().getIApfEvent().triggerEvent(context, mEvent, mapScriptable);
    }

    @Override
    public int getIConResId() {
        return mIConResId;
    }

    /**
     * Returns the constructor's priority unchanged; nothing in this class reads it.
     */
    public int getPriority() {
        return mPriority;
    }
}
