/*
 * Menu entry that records a behaviour event and opens ChatActivityWriting through startWriting
 * with 1 as its third argument. BottomFunction_Scrawl passes 0 there; the other arguments are the
 * same.
 */
package com.nd.module_im.viewInterface.chat.bottomMenu;

import android.app.Activity;
import android.content.Context;

import com.nd.module_im.R;
import com.nd.module_im.common.helper.aop.EventAspect;

import nd.com.handwrite.ChatActivityWriting;

/**
 * 文件发送：手写
 */

public class BottomFunction_Writing extends BottomFunction_Base {

    @Override
    public String getLabel(Context context) {
        return context.getString(R.string.im_chat_attach_writing);
    }

    @Override
    public int getAppResId() {
        return R.drawable.chat_bottom_icon_writing;
    }

    @Override
    public void onClick(Context context) {
        // Both the event and the screen need an Activity context; any other Context makes the
        // click a no-op.
        if (context instanceof Activity) {
            // 行为统计
            EventAspect.triggerEvent("IM_talk_input", "\u624b\u5199");
            ChatActivityWriting.startWriting((Activity) context, null, 1,
                    4098);
        }
    }

    @Override
    public String getServerConfigCode() {
        return "handwriting";
    }
}
