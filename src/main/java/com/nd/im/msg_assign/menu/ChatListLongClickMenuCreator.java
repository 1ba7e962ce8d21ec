package com.nd.im.msg_assign.menu;

import android.content.Context;

import com.nd.android.im.extend.interfaces.view.IChatListLongClickMenu;
import com.nd.android.im.extend.interfaces.view.IChatListLongClickMenusCreator;
import com.nd.im.msg_assign.util.ErpHelper;
import com.nd.im.msg_assign.util.MessageUtils;
import com.nd.sdp.android.im.msg_assign.R;

import java.util.Collections;
import java.util.List;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * 消息分派的长按菜单：ERP 组件可用时，可转成任务的消息（文本、富文本、文件、图片、语音、视频，阅后即焚的除外）
 * 长按时多出"分派"一项，点击后带着消息的内容和附件打开 ERP 的新建事务页面
 */
public class ChatListLongClickMenuCreator implements IChatListLongClickMenusCreator {

    @Override
    public List<IChatListLongClickMenu> createMenus(Context context, ISDPMessage msg) {
        if (!ErpHelper.isERPAvaiable() || !ErpHelper.isSupportMsg(msg) || msg.isBurn()
                || MessageUtils.isBurnGroupMessage(msg)) {
            return Collections.emptyList();
        }
        return Collections.<IChatListLongClickMenu>singletonList(new IChatListLongClickMenu() {
            @Override
            public String getLabel(Context context) {
                return context.getString(R.string.im_msg_assign_menu);
            }

            @Override
            public int getIConResId() {
                return R.drawable.chat_popup_longpress_button_assignment_normal;
            }

            @Override
            public void onClick(Context context, ISDPMessage message) {
                ErpHelper.startAssign(context, message);
            }
        });
    }
}
