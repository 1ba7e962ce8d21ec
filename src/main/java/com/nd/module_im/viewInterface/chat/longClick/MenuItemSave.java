/*
 * Save menu item that does no saving itself: a click with a non-null context and message is passed
 * to the OnClickListener set by the owner, and does nothing when no listener is set.
 */
package com.nd.module_im.viewInterface.chat.longClick;

import android.content.Context;

import com.nd.android.im.extend.interfaces.view.IChatListLongClickMenu;
import com.nd.module_im.R;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * 菜单项，保存菜单项
 */
public class MenuItemSave implements IChatListLongClickMenu {

    /**
     * Callback the owner supplies to perform the actual save for the clicked message.
     */
    public interface OnClickListener{
        void onClick(Context context, ISDPMessage message);
    }

    private OnClickListener clickListener;

    /**
     * 设置点击时回调的监听
     */
    public void setClickListener(OnClickListener listener){
        this.clickListener = listener;
    }


    @Override
    public String getLabel(Context context) {
        return context.getString(R.string.im_chat_save);
    }

    @Override
    public void onClick(Context context, ISDPMessage message) {
        if (context == null || message == null) {
            return;
        }
        if (this.clickListener != null) {
            this.clickListener.onClick(context, message);
        }
    }

    @Override
    public int getIConResId() {
        return R.drawable.chat_popup_longpress_button_save;
    }

    @Override
    public boolean equals(Object obj) {
        // Any two MenuItemSave instances compare equal and share one hash, so set or list checks
        // treat them as the same item.
        if (obj == null || !(obj instanceof MenuItemSave)) {
            return super.equals(obj);
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.getClass().getName().hashCode();
    }

}
