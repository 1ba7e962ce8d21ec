/*
 * Menu entry that records a behaviour event and hands the unwrapped Activity to
 * PermissionUtils.ensurePhotoAndStart. Any two instances compare equal and share a class-name
 * hash, so collections treat them as one entry.
 */
package com.nd.module_im.viewInterface.chat.bottomMenu;

import android.content.Context;

import com.nd.module_im.R;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.common.utils.PermissionUtils;
import com.nd.sdp.android.common.res.StyleUtils;

/**
 * 发送照片
 */

public class BottomFunction_Photo extends BottomFunction_Base {
    @Override
    public String getLabel(Context context) {
        return context.getString(R.string.im_chat_attach_picture);
    }

    @Override
    public int getAppResId() {
        return R.drawable.chat_bottom_icon_picture;
    }

    @Override
    public void onClick(Context context) {
        // 行为统计
        EventAspect.triggerEvent("IM_talk_input", "\u53d1\u9001\u7167\u7247");
        // The event above is recorded even for a null context; only the start step is skipped.
        if (context == null) {
            return;
        }
        PermissionUtils.ensurePhotoAndStart(StyleUtils.contextThemeWrapperToActivity(context));
    }


    @Override
    public boolean equals(Object o) {
        if (o != null && o instanceof BottomFunction_Photo) {
            return true;
        }
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        return this.getClass().getName().hashCode();
    }

    @Override
    public String getServerConfigCode() {
        return "photo";
    }
}
