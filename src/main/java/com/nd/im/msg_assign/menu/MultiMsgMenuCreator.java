package com.nd.im.msg_assign.menu;

import android.content.Context;
import android.text.TextUtils;

import com.nd.android.im.extend.interfaces.view.multi_msg_menu.IMultiMsgMenu;
import com.nd.android.im.extend.interfaces.view.multi_msg_menu.IMultiMsgMenuCreator;
import com.nd.android.im.extend.interfaces.view.multi_msg_menu.IMultiMsgOperator;
import com.nd.im.msg_assign.util.ErpHelper;
import com.nd.im.msg_assign.util.MessageUtils;
import com.nd.sdp.android.im.msg_assign.R;
import com.nd.sdp.android.proxylayer.ucProxy.UCProxy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.message.IRichMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.ITextMessage;

/**
 * 多选消息的"分派"按钮：ERP 组件可用时出现，把选中消息的文字（逐条换行）和附件合成一个任务，
 * 执行人与单条分派相同（群里是自己，单聊是对方），打开 ERP 的新建事务页面后退出多选
 */
public class MultiMsgMenuCreator implements IMultiMsgMenuCreator {

    @Override
    public List<IMultiMsgMenu> create() {
        if (!ErpHelper.isERPAvaiable()) {
            return Collections.emptyList();
        }
        return Collections.<IMultiMsgMenu>singletonList(new IMultiMsgMenu() {
            @Override
            public int getIconResId() {
                return R.drawable.chat_popup_longpress_button_assignment_normal;
            }

            @Override
            public int getTitleResId() {
                return R.string.im_msg_assign_menu;
            }

            @Override
            public void click(Context context, List<ISDPMessage> messages, IMultiMsgOperator operator) {
                if (messages == null || messages.isEmpty()) {
                    return;
                }
                List<String> texts = new ArrayList<>();
                List<ErpHelper.Attachment> attachments = new ArrayList<>();
                for (ISDPMessage msg : messages) {
                    if (msg instanceof IRichMessage) {
                        attachments.addAll(ErpHelper.getAttachmentFromRich(context, (IRichMessage) msg));
                        texts.add(MessageUtils.rich2Text(msg));
                    } else if (msg instanceof ITextMessage) {
                        texts.add(MessageUtils.rich2Text(msg));
                    } else if (ErpHelper.isSupportMsg(msg)) {
                        ErpHelper.Attachment attachment = ErpHelper.getFromMsg(msg);
                        if (attachment != null) {
                            attachments.add(attachment);
                        }
                    }
                }
                ISDPMessage first = messages.get(0);
                List<String> executorIds = new ArrayList<>();
                executorIds.add(MessageUtils.isGroupMessage(first) ? UCProxy.getCurrentUserId() + ""
                        : _IMManager.instance.getConversation(first.getConversationId()).getChatterURI());
                String desc = texts.isEmpty() ? null : TextUtils.join("\n", texts);
                if (ErpHelper.startAssign(context, desc, desc, executorIds, attachments)) {
                    operator.cancelMultiMsg();
                }
            }

            @Override
            public int getPriority() {
                return 0;
            }
        });
    }
}
