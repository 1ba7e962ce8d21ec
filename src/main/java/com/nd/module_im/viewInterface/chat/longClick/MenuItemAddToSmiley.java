/*
 * Menu item that fires the "emotionmall_collect_event_async" app event through AppFactory,
 * carrying the smiley code of a picture message under the key "code".
 */
package com.nd.module_im.viewInterface.chat.longClick;

import android.content.Context;

import com.nd.android.im.extend.interfaces.view.IChatListLongClickMenu;
import com.nd.module_im.R;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import nd.sdp.android.im.sdk.im.message.IPictureMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public class MenuItemAddToSmiley implements IChatListLongClickMenu {
    @Override
    public void onClick(Context context, ISDPMessage msg) {
        final String code = ((IPictureMessage) msg).getOriPicture().getUrl().replace("smiley://", "");
        MapScriptable mapScriptable = new MapScriptable();
        mapScriptable.put("code", code);
        AppFactory.instance().triggerEvent(context, "emotionmall_collect_event_async", mapScriptable);
    }

    @Override
    public int getIConResId() {
        return R.drawable.chat_popup_longpress_button_addtosmiley;
    }

    @Override
    public String getLabel(Context context) {
        return context.getString(R.string.im_chat_add_to_smiley);
    }
}
