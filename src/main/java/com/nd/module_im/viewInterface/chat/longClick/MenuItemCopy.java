/*
 * Copy menu item that records a copy event and puts the message's plain-text form, produced by
 * MessageUtils.rich2Text, on the system clipboard under the label "chat".
 */
package com.nd.module_im.viewInterface.chat.longClick;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.nd.android.skin.log.Logger;
import com.nd.module_im.R;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.im.util.MessageUtils;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public class MenuItemCopy extends MenuItemQuitUserCheck {

    @Override
    public int getIConResId() {
        return R.drawable.chat_popup_longpress_button_copy;
    }

    @Override
    public String getLabel(Context context) {
        return context.getString(R.string.im_chat_copy);
    }

    @Override
    public void doOnAllowClick(Context context, ISDPMessage msg) {
        EventAspect.triggerEvent("IM_talk_news", "复制");
        // The clipboard service is reached through the application context rather than the passed
        // context.
        Context c = context.getApplicationContext();
        try {
            ClipboardManager cmb = (ClipboardManager) c.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText("chat", MessageUtils.rich2Text(msg)));
        } catch (Exception e) {
            // Any failure, such as a null clipboard service, is only logged as a warning; the user
            // sees no error.
            e.printStackTrace();
            Logger.w("MenuItemCopy", "doOnAllowClick fail error=" + e.getMessage());
        }
    }

    /**
     * All MenuItemCopy instances are equal and share the class-name hash, so duplicates collapse
     * in hashed collections.
     */
    @Override
    public boolean equals(Object o) {
        if (o != null && o instanceof MenuItemCopy) {
            return true;
        }
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        return this.getClass().getName().hashCode();
    }
}
