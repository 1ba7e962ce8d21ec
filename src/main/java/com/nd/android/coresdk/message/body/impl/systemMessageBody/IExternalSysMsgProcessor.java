package com.nd.android.coresdk.message.body.impl.systemMessageBody;

import com.nd.android.coresdk.message.impl.IMMessage;

/**
 * Implementations are found through ServiceLoader. A single false vetoes storing the system
 * message.
 */
public interface IExternalSysMsgProcessor {
    /**
     * 是否需要入库
     * @param message 消息
     * @param sysMsgBody cmd 内容
     * @return 是否需要入库，只要有一个为false，就不会入库
     */
    boolean needStore(IMMessage message, SystemMessageBody sysMsgBody);
}
