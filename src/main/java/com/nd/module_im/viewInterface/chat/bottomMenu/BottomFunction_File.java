/*
 * The bottom-menu entry that sends a local file. A tap logs an input event, then opens the local
 * file explorer in selection mode from the Activity behind the context. The builder adds it only
 * when the conversation passes the group share check. All instances compare equal.
 */
package com.nd.module_im.viewInterface.chat.bottomMenu;

import android.app.Activity;
import android.content.Context;

import com.nd.android.sdp.module_file_explorer.LocalFileExplorerActivity;
import com.nd.module_im.R;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.sdp.android.common.res.StyleUtils;

public class BottomFunction_File extends BottomFunction_Base {
    @Override
    public String getLabel(Context context) {
        return context.getString(R.string.im_chat_attach_file);
    }

    @Override
    public int getAppResId() {
        return R.drawable.chat_bottom_icon_folder;
    }

    @Override
    public void onClick(Context context) {
        // The event is recorded before the null check, so a tap with a null context is still
        // logged.
        EventAspect.triggerEvent("IM_talk_input", "发送文件");
        if (context == null) {
            return;
        }
        selectFileFromLocal(context);
    }

    // 选择文件
    private void selectFileFromLocal(Context context) {
        Activity activity = StyleUtils.contextThemeWrapperToActivity(context);
        // The explorer is started from the unwrapped Activity, with 4100 passed as the selection
        // code.
        LocalFileExplorerActivity.startSelect(activity, 4100);
    }

    /**
     * Any two file entries are equal; other objects fall back to identity.
     */
    @Override
    public boolean equals(Object diffObj) {
        if (diffObj != null && diffObj instanceof BottomFunction_File) {
            return true;
        }
        return super.equals(diffObj);
    }

    @Override
    public int hashCode() {
        // Hashing on the class name gives every instance the same hash, as equals requires.
        return getClass().getName().hashCode();
    }

    @Override
    public String getServerConfigCode() {
        return "file";
    }
}
