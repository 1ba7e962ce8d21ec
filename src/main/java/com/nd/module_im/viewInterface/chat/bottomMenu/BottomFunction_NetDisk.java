/*
 * Menu entry that opens the net-disk page in single-choice mode so the user can pick a file to
 * send. For P2P conversations the click is refused with a toast while the conversation has no
 * server id. Otherwise the click records a behaviour event and starts the page for a result with
 * request code 26. The unwrapped Activity is the context handed to that request.
 */
package com.nd.module_im.viewInterface.chat.bottomMenu;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.nd.module_im.R;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;

import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.conversation.IConversation_P2P;

/**
 * 文件发送：云盘
 */

public class BottomFunction_NetDisk extends BottomFunction_Base {
    /**
     * The query parameter selects single-choice mode on the net-disk page.
     */
    public static final String URL_CHOOSE_FILE_FROM_NETDISK = "cmp://com.nd.social.netdisk/netdisk_main?netdisk_key_file_list_activity_mode=netdisk_key_single_choice";
    private boolean isClickEnable = true;

    private IConversation mConversation;

    public BottomFunction_NetDisk(IConversation conversation) {
        mConversation = conversation;
    }

    @Override
    public String getLabel(Context context) {
        return context.getString(R.string.im_chat_attach_net_disk);
    }

    @Override
    public int getAppResId() {
        return R.drawable.chat_bottom_icon_cloud;
    }

    @Override
    public void onClick(Context context) {

        // Only P2P conversations are checked here; other conversation types go straight on.
        if (mConversation instanceof IConversation_P2P) {
            if (TextUtils.isEmpty(((IConversation_P2P) mConversation).getServerConversationId())) {
                ToastUtils.display(context, R.string.im_chat_conversation_init_id_fail);
                return;
            }
        }

        if (isClickEnable) {
            isClickEnable = false;
        }
        // 行为统计
        EventAspect.triggerEvent("IM_talk_input", "\u53d1\u9001\u4e91\u76d8\u6587\u4ef6");
        // The Context may be a theme wrapper, so it is unwrapped to its Activity before the page
        // is started.
        selectFileFromNetDisk(StyleUtils.contextThemeWrapperToActivity(context));
    }


    /**
     * pActivity is final so the anonymous listener can return it as the activity context for the
     * result request.
     */
    private void selectFileFromNetDisk(final Activity pActivity) {
        AppFactory.instance().goPageForResult(new PageUri(URL_CHOOSE_FILE_FROM_NETDISK),
                new ICallBackListener() {
                    @Override
                    public Activity getActivityContext() {
                        return pActivity;
                    }

                    @Override
                    public int getRequestCode() {
                        return 26;
                    }
                });
    }

    @Override
    public String getServerConfigCode() {
        return "cloud";
    }
}
