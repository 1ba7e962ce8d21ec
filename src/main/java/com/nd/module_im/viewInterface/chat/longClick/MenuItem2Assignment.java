/*
 * Long-press menu item that turns a chat message into an assignment through
 * Message2AssignmentUtils. Picture messages go to a picture-specific conversion. Audio messages
 * first need a local audio file, taken from the message's local path or from the download location
 * of its conversation file URL, and the user is told to download first when neither exists. Other
 * message types are converted directly.
 */
package com.nd.module_im.viewInterface.chat.longClick;

import android.content.Context;
import android.text.TextUtils;

import com.nd.module_im.R;
import com.nd.module_im.common.utils.CommonUtils;
import com.nd.module_im.common.utils.IMStringUtils;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.im.util.Message2AssignmentUtils;

import java.io.File;

import nd.sdp.android.im.sdk.im.message.IAudioMessage;
import nd.sdp.android.im.sdk.im.message.IPictureMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * 消息转任务菜单
 */
public class MenuItem2Assignment extends MenuItemQuitUserCheck {

    @Override
    public int getIConResId() {
        return R.drawable.chat_popup_longpress_button_assignment_normal;
    }

    @Override
    public String getLabel(Context context) {
        return context.getString(R.string.im_chat_msg2assignment);
    }

    /**
     * Returns the local audio file when its path is non-empty. Otherwise it returns the file
     * CommonUtils gives for the conversation download URL, which may not exist yet, or null when
     * that lookup throws; callers must check exists() themselves.
     */
    private File getFromAudioMsg(Context context, IAudioMessage msg) {
        File file = null;
        String localPath = msg.getAudioFile().getLocalPath();
        if (!TextUtils.isEmpty(localPath)) {
            file = new File(localPath);
        }

        // Also reached when the local path is empty, since file stays null; for example, a path
        // pointing at a deleted file falls through to the download location.
        if (file == null || !file.exists()) {
            try {
                file = CommonUtils.getDownloadFile(
                        context,
                        IMStringUtils.getConversationFileDownloadUrl(
                                msg.getConversationId(),
                                msg.getAudioFile().getFileType(),
                                msg.getAudioFile().getUrl()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    @Override
    public void doOnAllowClick(Context context, ISDPMessage msg) {
        // Pictures skip the attachment check entirely.
        if (msg instanceof IPictureMessage) {
            Message2AssignmentUtils.picMessage2Assignment(context, (IPictureMessage)msg);
        } else {
            boolean needCheck = false;
            File attachment = null;
            if (msg instanceof IAudioMessage) {
                needCheck = true;
                attachment = getFromAudioMsg(context, (IAudioMessage) msg);
            }

            // Only audio sets needCheck, so a text message passes here with a null attachment.
            if (needCheck && (attachment == null || !attachment.exists())) {
                ToastUtils.display(context, R.string.im_chat_download_file_first);
                return;
            }

            Message2AssignmentUtils.message2Assignment(context, msg);
        }

    }
}
