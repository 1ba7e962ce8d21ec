/*
 * Debug menu item that opens BoxViewDebugActivity with the long-pressed message's raw content,
 * reusing the share icon and a fixed label. A static flag with a setter and getter records whether
 * box debugging is on; onClick itself does not read it.
 */
package com.nd.module_im.viewInterface.chat.longClick;

import android.content.Context;

import com.nd.android.im.extend.interfaces.view.IChatListLongClickMenu;
import com.nd.module_im.R;
import com.nd.module_im.im.activity.debug.BoxViewDebugActivity;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public class MenuItemDebugBox implements IChatListLongClickMenu {
    /**
     * Shared by all instances for the whole process and starts false.
     */
    private static boolean mBoxDebugable = false;

    @Override
    public void onClick(Context context, ISDPMessage msg) {
        BoxViewDebugActivity.start(context, msg.getRawMessage());
    }

    @Override
    public int getIConResId() {
        return R.drawable.chat_popup_longpress_button_share;
    }

    public static void setBoxDebugable(boolean boxDebugable) {
        MenuItemDebugBox.mBoxDebugable = boxDebugable;
    }

    public static boolean getBoxDebugable() {
        return MenuItemDebugBox.mBoxDebugable;
    }

    @Override
    public String getLabel(Context context) {
        return "调试Box";
    }
}
