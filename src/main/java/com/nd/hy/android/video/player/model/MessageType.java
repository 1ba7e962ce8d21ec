package com.nd.hy.android.video.player.model;

import java.io.Serializable;

/**
 * 消息类型
 */

public enum MessageType implements Serializable{
    /** CMP 消息  */
    CMP,
    /** 事件消息 */
    EVENT;
}
