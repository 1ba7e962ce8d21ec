/*
 * Long-press menu item that creates a to-do from a message via Message2TodoManager.INSTANCE.
 * Picture messages use a dedicated picture path. Audio and file messages must first resolve to a
 * non-empty attachment string from the manager, otherwise a "download first" toast is shown and
 * nothing is created; remaining types are converted directly.
 */
package com.nd.module_im.viewInterface.chat.longClick;

import android.content.Context;
import android.text.TextUtils;

import com.nd.module_im.R;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.im.util.Message2TodoManager;

import nd.sdp.android.im.sdk.im.message.IAudioMessage;
import nd.sdp.android.im.sdk.im.message.IFileMessage;
import nd.sdp.android.im.sdk.im.message.IPictureMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * to do创建
 *
 */
public class MenuItem2Todo extends MenuItemQuitUserCheck {

    @Override
    public int getIConResId() {
        return R.drawable.chat_popup_longpress_button_todo;
    }

    @Override
    public String getLabel(Context context) {
        return context.getString(R.string.im_chat_msg2todo);
    }

    @Override
    public void doOnAllowClick(Context context, ISDPMessage msg) {
        if (msg instanceof IPictureMessage) {
            Message2TodoManager.INSTANCE.picMessage2Todo(context, (IPictureMessage)msg);
        } else {
            boolean needCheck = false;
            // Holds whatever string the manager returns for the attachment; only its emptiness is
            // tested here.
            String attachment = null;
            if (msg instanceof IAudioMessage) {
                needCheck = true;
                attachment = Message2TodoManager.INSTANCE.getFromAudioMsg(context, (IAudioMessage) msg);
            } else if (msg instanceof IFileMessage) {
                needCheck = true;
                attachment = Message2TodoManager.INSTANCE.getFromFileMsg(context, (IFileMessage) msg);
            }

            // Null and an empty string both count as missing, so either stops the flow before
            // message2Todo.
            if (needCheck && TextUtils.isEmpty(attachment)) {
                ToastUtils.display(context, R.string.im_chat_download_file_first);
                return;
            }

            Message2TodoManager.INSTANCE.message2Todo(context, msg);
        }
    }

}
