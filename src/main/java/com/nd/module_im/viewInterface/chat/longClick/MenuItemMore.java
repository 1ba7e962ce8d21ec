/*
 * Long-press menu item that switches the chat list into multi-select mode through a
 * ChatMultiCheckCallback, once the message-permission check inherited from MenuItemQuitUserCheck
 * allows it.
 */
package com.nd.module_im.viewInterface.chat.longClick;

import android.app.Activity;
import android.content.Context;

import com.nd.module_im.R;
import com.nd.module_im.viewInterface.chat.chatListItem.ChatMultiCheckCallback;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * 打开多选选项
 */
public class MenuItemMore extends MenuItemQuitUserCheck {

    private ChatMultiCheckCallback mCallback;

    @Override
    public String getLabel(Context context) {
        return context.getString(R.string.im_chat_item_menu_more);
    }

    public void setMultiCallback(ChatMultiCheckCallback callback){
        this.mCallback = callback;
    }

    @Override
    public void doOnAllowClick(Context context, ISDPMessage message) {
        // Only an Activity context proceeds, and without a callback set through setMultiCallback
        // the click does nothing.
        if (!(context instanceof Activity)) {
            return;
        }
        if (mCallback != null) {
            mCallback.openMultiCheck();
        }
    }

    @Override
    public int getIConResId() {
        return R.drawable.chat_popup_longpress_button_multiple;
    }

    @Override
    public boolean equals(Object obj) {
        // All MenuItemMore instances are equal to each other and share the class-name hash, so a
        // collection keeps at most one of them.
        if (obj == null || !(obj instanceof MenuItemMore)) {
            return super.equals(obj);
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.getClass().getName().hashCode();
    }
}
