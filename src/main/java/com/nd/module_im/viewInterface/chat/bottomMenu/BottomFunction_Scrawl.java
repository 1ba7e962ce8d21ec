/*
 * Menu entry that opens ChatActivityWriting through startWriting with 0 as its third argument.
 * BottomFunction_Writing makes the same call with 1.
 */
package com.nd.module_im.viewInterface.chat.bottomMenu;

import android.app.Activity;
import android.content.Context;

import com.nd.module_im.R;

import nd.com.handwrite.ChatActivityWriting;

/**
 * 文件发送：涂鸦
 */

public class BottomFunction_Scrawl extends BottomFunction_Base {


    @Override
    public String getLabel(Context context) {
        return context.getString(R.string.im_chat_attach_scrawl);
    }

    @Override
    public int getAppResId() {
        return R.drawable.chat_bottom_icon_scrawl;
    }

    @Override
    public void onClick(Context context) {
        // Only an Activity starts the screen. A theme wrapper or any other Context makes the click
        // a no-op, because it is not unwrapped through StyleUtils.
        if (context instanceof Activity) {
            ChatActivityWriting.startWriting((Activity) context, null, 0,
                    4098);
        }
    }

    @Override
    public String getServerConfigCode() {
        return "scrawl";
    }
}
