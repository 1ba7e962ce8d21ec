package com.nd.sdp.im.imcore.callback;

import com.nd.sdp.im.imcore.message.ISendMessage;

/**
 * 消息属性更新回调接口
 */
public interface OnMessageAttrUpdatedListener extends ICommonCallback{
    /**
     * 消息属性更新
     * @param msg   消息
     * @param attr  属性名
     * @param value 属性值
     * @param subkey    扩展内容
     */
    void onMessageAttrUpdated(ISendMessage msg, String attr, String value, String subkey);
}
