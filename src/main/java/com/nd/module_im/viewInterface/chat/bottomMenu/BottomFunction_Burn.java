/*
 * The bottom-menu entry that toggles burn mode. Its label is "exit" or "enter" depending on the
 * state captured at construction, and a tap runs the supplied toggle action.
 */
package com.nd.module_im.viewInterface.chat.bottomMenu;

import android.content.Context;

import com.nd.module_im.R;

import rx.functions.Action0;

public class BottomFunction_Burn extends BottomFunction_Base {
    private Action0 mAction0;
    private boolean mIsBurnNow;

    public BottomFunction_Burn(Action0 action0, boolean isBurnNow) {
        mAction0 = action0;
        mIsBurnNow = isBurnNow;
    }

    @Override
    public String getLabel(Context context) {
        // The flag is fixed at construction, so the label only changes when the menu is rebuilt.
        if (mIsBurnNow) {
            return context.getString(R.string.im_chat_attach_burn_exit);
        } else {
            return context.getString(R.string.im_chat_attach_burn);
        }
    }

    @Override
    public int getAppResId() {
        return R.drawable.chat_bottom_icon_burn;
    }

    /**
     * Throws if the entry was built with a null action.
     */
    @Override
    public void onClick(Context context) {
        mAction0.call();
    }

    @Override
    public String getServerConfigCode() {
        return "ephemerality";
    }
}
