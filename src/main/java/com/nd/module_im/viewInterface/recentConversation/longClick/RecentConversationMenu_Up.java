/*
 * Long-press entry that pins or unpins a regular conversation through its extra-info records. A
 * conversation counts as pinned when either its own top time or its official-account message top
 * time is positive, and both the label and the click use that rule.
 */
package com.nd.module_im.viewInterface.recentConversation.longClick;

import android.content.Context;
import android.view.View;

import com.nd.module_im.R;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.common.utils.RxUtils;
import com.nd.module_im.im.util.ConversationUtils;
import com.nd.module_im.im.viewmodel.IRecentConversation;

import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.conversation.IConversationExt_EndTime;
import nd.sdp.android.im.sdk.im.conversation.IConversationExt_Up;

import rx.functions.Action0;

public class RecentConversationMenu_Up implements IRecentConversationLongClickMenu {
    private IRecentConversation mConversation;

    public RecentConversationMenu_Up(IRecentConversation conversation) {
        mConversation = conversation;
    }

    @Override
    public String getLabel(Context context) {
        // Both times are read from the conversation's data on every call rather than cached.
        long upTime = ConversationUtils.getTopTime(mConversation.getConversation());
        long pspTopTime = ConversationUtils.getPspMessageTopTime(mConversation.getConversation());
        // For example upTime 0 with pspTopTime 300 still reads as pinned and offers cancelling.
        if (upTime <= 0 && pspTopTime <= 0) {//没有置顶
            return context.getString(R.string.im_chat_recent_conversation_up);
        } else {//置顶
            return context.getString(R.string.im_chat_recent_conversation_up_cancel);
        }
    }

    @Override
    public void onClick(View v) {
        RxUtils.startAction(new Action0() {
            @Override
            public void call() {
                doClick();
            }
        });
    }

    private void doClick() {
        IConversation conversation = mConversation.getConversation();
        long pspTopTime = ConversationUtils.getPspMessageTopTime(conversation);
        if (pspTopTime > 0 || ConversationUtils.getTopTime(conversation) > 0) {//要取消置顶
            //埋点
            EventAspect.triggerEvent("IM_home_news", "取消置顶");

            //先把内部置顶取消掉
            IConversationExt_EndTime endTime = conversation.getExtraInfo(IConversationExt_EndTime.class);
            // Unpinning deletes the end-time extra if present and saves an up time of 0 if an up
            // extra exists.
            if (endTime != null) {
                conversation.deleteExtraInfo(endTime);
            }
            IConversationExt_Up up = conversation.getExtraInfo(IConversationExt_Up.class);
            if (up != null) {
                up.setUpTime(0);
                conversation.saveOrUpdateExtraInfo(up);
            }
        } else {//要置顶
            //埋点
            EventAspect.triggerEvent("IM_home_news", "置顶");

            IConversationExt_Up up = conversation.getExtraInfo(IConversationExt_Up.class);
            // Pinning stamps the current time, but only when an up extra already exists; without
            // one nothing is written.
            if (up != null) {
                up.setUpTime(System.currentTimeMillis());
                conversation.saveOrUpdateExtraInfo(up);
            }
        }
    }
}
