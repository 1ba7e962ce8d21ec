package com.nd.android.coresdk.common;

import com.nd.android.coresdk.message.interfaces.IMessage;

/**
 * IMessage 属性更改通知接口
 */
public interface IAttrCommonObserver extends ICommonObserver {

    /**
     * IMessage 属性更改
     *
     * @param message  message
     * @param attrName 属性名
     * @param oldValue 旧值
     * @param newValue 新值
     */
    void onMessageAttrChanged(IMessage message, String attrName, String oldValue, String newValue);
}
