package com.nd.smartcan.frame.dao;

import android.os.Handler;

/**
 * 供 js 调用的缓存数据的异步获取回调：数据为 JSON 文本。可能先回调缓存数据，再回调网络数据，最后总会回调 done
 */
public interface IJSDataRetrieveListener {

    /**
     * @param listData    列表数据（JSON 数组）或详情数据（JSON 对象）
     * @param globalField 列表之外的全局字段（JSON 对象）
     * @param expire      缓存是否已过期
     */
    void onCacheDataRetrieve(String listData, String globalField, boolean expire);

    void onServerDataRetrieve(String listData, String globalField);

    void done();

    void onException(Exception e);

    /**
     * @return 回调所在线程的 Handler，为 null 时在主线程回调
     */
    Handler getCallBackLooperHandler();
}
