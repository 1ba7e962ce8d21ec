package com.nd.module_im.im.widget;

import android.view.View;

import com.nd.module_im.common.singleton.AvatarManger;
import com.nd.module_im.im.widget.chat_listitem.item_presenter.BaseChatItemViewHelper;

import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * 消息项头像的默认点击处理
 */
public class ChatHeadClickListener implements BaseChatItemViewHelper.HeadClickListener {
    @Override
    public void onClick(View view, ISDPMessage message) {
        if (message == null) {
            return;
        }
        // 点击发送者头像，按发送者的类型处理（个人、公众号、智能助手等）
        MessageEntity entity = MessageEntity.getType(message.getSender());
        AvatarManger.instance.clickAvatar(entity == null ? MessageEntity.PERSON : entity, message.getSender(), view.getContext());
    }
}
