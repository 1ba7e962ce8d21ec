package com.nd.sdp.android.ele.timer.core;

/**
 * 获取服务端时间（毫秒），由 ServerTimeUtils 在同步时间时调用（在后台线程）
 */
public interface GetTimeable {

    long queryTime() throws Exception;
}
