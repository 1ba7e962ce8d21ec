/*
 * Debug menu item that passes the whole message to FlexBoxViewDebugActivity, reusing the share
 * icon and a fixed label. It keeps its own static debug flag, separate from MenuItemDebugBox's,
 * exposed through a static setter and getter that onClick does not consult.
 */
package com.nd.module_im.viewInterface.chat.longClick;

import android.content.Context;

import com.nd.android.im.extend.interfaces.view.IChatListLongClickMenu;
import com.nd.module_im.R;
import com.nd.module_im.im.activity.debug.FlexBoxViewDebugActivity;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public class MenuItemDebugFlexBox implements IChatListLongClickMenu {
    /**
     * Process-wide and initially false; setting it does not change MenuItemDebugBox's flag.
     */
    private static boolean mBoxDebugable = false;

    @Override
    public void onClick(Context context, ISDPMessage msg) {
        FlexBoxViewDebugActivity.start(context, msg);
    }

    @Override
    public int getIConResId() {
        return R.drawable.chat_popup_longpress_button_share;
    }

    public static void setBoxDebugable(boolean boxDebugable) {
        MenuItemDebugFlexBox.mBoxDebugable = boxDebugable;
    }

    public static boolean getBoxDebugable() {
        return MenuItemDebugFlexBox.mBoxDebugable;
    }

    @Override
    public String getLabel(Context context) {
        return "调试FlexBox";
    }
}
