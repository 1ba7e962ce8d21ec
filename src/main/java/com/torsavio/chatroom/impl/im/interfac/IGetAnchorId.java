package com.torsavio.chatroom.impl.im.interfac;

/**
 * 取当前直播的主播id，聊天消息里主播发的消息要加主播标识。
 */
public interface IGetAnchorId {

    String getAnchorId();
}
