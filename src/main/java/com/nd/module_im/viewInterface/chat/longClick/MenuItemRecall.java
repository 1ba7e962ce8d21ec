/*
 * Long-press menu item that recalls a message by handing it to MessageRecallProcessor after an
 * analytics event and a network check.
 */
package com.nd.module_im.viewInterface.chat.longClick;

import android.content.Context;

import com.nd.android.im.extend.interfaces.view.IChatListLongClickMenu;
import com.nd.module_im.R;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.common.utils.ToastUtils;

import nd.sdp.android.im.core.utils.NetWorkUtils;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * 消息撤回
 *
 * @see MessageRecallProcessor
 */
public class MenuItemRecall implements IChatListLongClickMenu {


    @Override
    public String getLabel(Context context) {
        return context.getString(R.string.im_chat_recall);
    }

    @Override
    public void onClick(Context context, ISDPMessage message) {
        if (message == null) {
            return;
        }
        // The event is recorded before the network check, so offline attempts are counted too.
        EventAspect.triggerEvent("IM_talk_news", "撤回");
        // Without a network connection only the not-working toast is shown and the processor is
        // never called.
        if (!NetWorkUtils.isNetworkAvaiable(context)) {
            ToastUtils.display(context, R.string.im_chat_net_not_work);
            return;
        }
        MessageRecallProcessor.INSTANCE.recallMessage(context, message);
    }

    @Override
    public int getIConResId() {
        return R.drawable.chat_popup_longpress_button_withdraw;
    }
}
