/*
 * Maps transport operation kinds to fixed integer codes and back. getType scans every constant in
 * turn and returns null for a code with no match. For example, 6 gives SendBurnMessage, 0 gives
 * Unknown, and 7 gives null, so callers must check for null.
 */
package com.nd.sdp.im.transportlayer.core;

public enum  IMTransportOperationType {
    Unknown(0),
    SendNormalMessage(1),         //发送普通IM消息
    SendAckMessage(2),            //发送确认消息
    SendMarkReadConvMessage(3),   //	设置会话已读到指定消息
    SendRecallMessage(4),         //	撤回消息
    SendGetMaxReadConvMessageID(5), //获取指定会话的所有用户的已读最大消息id
    SendBurnMessage(6),           //燃烧消息
    ;


    private int mValue;

    IMTransportOperationType(int nValue)
    {
        this.mValue = nValue;
    }

    public int getValue()
    {
        return mValue;
    }

    /**
     * 从整形值中获取枚举类型成员
     * @param nType
     * @return
     */
    public static IMTransportOperationType getType(int nType)
    {
        IMTransportOperationType[] values = IMTransportOperationType.values();
        for(IMTransportOperationType type : values)
        {
            if(type.mValue == nType)
            {
                return type;
            }
        }
        //未找到时返回null
        return null;
    }
}
