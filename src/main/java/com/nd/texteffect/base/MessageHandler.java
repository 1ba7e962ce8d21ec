package com.nd.texteffect.base;

import android.os.Message;

/**
 * 处理{@link WeakHandler}转来的消息
 */
public interface MessageHandler {
    void handlerMessager(Message msg);
}
