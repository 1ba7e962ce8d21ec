package com.nd.module_im.im.widget.chat_listitem.imgExtView.model;

/**
 * 大图界面中来自聊天消息的数据
 */
public interface IChatGalleryData {
    String getLocalMsgId();
}
