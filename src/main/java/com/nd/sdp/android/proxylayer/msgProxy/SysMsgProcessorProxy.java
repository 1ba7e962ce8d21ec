package com.nd.sdp.android.proxylayer.msgProxy;

import android.text.TextUtils;

import com.nd.sdp.android.proxylayer.ServiceLoaderUtils;

import java.util.List;

/**
 * 系统消息处理代理：按命令找处理者
 */
public class SysMsgProcessorProxy {

    /**
     * A new processor for the command (the highest-priority one), or null when none handles it.
     */
    public static ISysMsgProcessProxy getProxy(String command) {
        if (TextUtils.isEmpty(command)) {
            return null;
        }
        List<ISysMsgProcessProxy> list = ServiceLoaderUtils.getFromServiceLoaderAndSort(ISysMsgProcessProxy.class);
        for (ISysMsgProcessProxy processor : list) {
            if (command.equals(processor.getCommand())) {
                return processor;
            }
        }
        return null;
    }
}
