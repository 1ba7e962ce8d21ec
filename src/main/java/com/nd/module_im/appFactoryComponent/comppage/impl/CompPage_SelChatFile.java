/*
 * Opens a picker of files from one chat conversation. goPage needs a non-null Activity context and
 * a conversationId parameter, looks the conversation up through the IM manager, and launches the
 * group or the personal file selector depending on the conversation type. Each failed precondition
 * logs and returns without opening anything. An unknown conversation also shows a no-permission
 * toast.
 */
package com.nd.module_im.appFactoryComponent.comppage.impl;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.nd.module_im.R;
import com.nd.module_im.chatfilelist.activity.ChatFileListActivity_SelGroupFile;
import com.nd.module_im.chatfilelist.activity.ChatFileListActivity_SelPsnFile;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.im.util.ConversationUtils;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.Map;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;

/**
 * 接口描述    ：框架组件 - 聊天文件列表
 */
public class CompPage_SelChatFile extends CompPage_Base {
    private static final String PAGE_SEL_CHAT_FILE = "selChatFile";
    /**
     * 会话Id的参数key
     */
    private static final String PARAM_KEY_CONV_ID = "conversationId";

    @Override
    public void goPage(Context context, PageUri pageUri) {
        if (context == null || pageUri == null) {
            Logger.e("CompPage_SelChatFile", "context or pageUri is null");
            return;
        }

        // Only Activity contexts pass, because the parent lookup below works on an Activity.
        if ((context instanceof Activity) == false) {
            Logger.e("CompPage_SelChatFile", "context is not a activity");
            return;
        }

        Map<String, String> params  = pageUri.getParam();
        String              convId  = null;

        // A missing map, a missing key and an empty value all end up failing the empty check
        // below.
        if (params != null && params.containsKey(PARAM_KEY_CONV_ID)) {
            convId = params.get(PARAM_KEY_CONV_ID);
        }

        if (TextUtils.isEmpty(convId)) {
            Logger.e("CompPage_SelChatFile", "conversationId is empty");
            return;
        }

        Activity activity = StyleUtils.contextThemeWrapperToActivity(context);
        // An embedded child activity is replaced by its parent, so the selector is launched from
        // the top-level activity.
        if (activity.getParent() != null) {
            activity = activity.getParent();
        }

        IConversation conversation = _IMManager.instance.getConversation(convId);
        // The user sees a missing conversation as a no-permission message, not just a log line.
        if (conversation == null) {
            ToastUtils.display(context, getString(R.string.im_chat_no_permission));
            Logger.e("CompPage_SelChatFile", "conversation is empty");
            return;
        }

        boolean isGroup        = ConversationUtils.isGroupConversation(conversation);
        // The chatter URI is parsed as a long, and that number, not convId, goes to the selector.
        // For example, a chatter URI of "12345" gives 12345.
        long    conversationId = Long.valueOf(conversation.getChatterURI());

        // cmp://com.nd.social.im/selChatFile?conversationId=conversationId
        if (isGroup) {
            ChatFileListActivity_SelGroupFile.startSelGroupChatFileListActivity(activity, conversationId);
        } else {
            ChatFileListActivity_SelPsnFile.startSelPersonChatFileListActivity(activity, conversationId);
        }
    }

    @Override
    public String getPageName() {
        return PAGE_SEL_CHAT_FILE;
    }
}
