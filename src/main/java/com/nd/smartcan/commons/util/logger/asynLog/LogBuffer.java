package com.nd.smartcan.commons.util.logger.asynLog;

import com.nd.smartcan.commons.util.looperThread.IPendingPost;

/**
 * 日志缓冲区, 每条日志占一行, size 为字符数
 */
public class LogBuffer implements IPendingPost<String> {

    private final StringBuilder mBuilder = new StringBuilder();

    @Override
    public void put(String data) {
        mBuilder.append(data).append('\n');
    }

    @Override
    public int size() {
        return mBuilder.length();
    }

    @Override
    public String content() {
        return mBuilder.toString();
    }

    @Override
    public void clear() {
        mBuilder.setLength(0);
    }
}
