package com.nd.smartcan.frame.smtDao.cache;

import android.os.Handler;

/**
 * SMTDao 数据的异步获取回调：可能先回调缓存数据，再回调网络数据，最后总会回调 done
 */
public interface IDataRetrieveListener<T> {
    /**
     * @param data     缓存中的数据
     * @param isFinish 缓存未过期，不再请求网络
     */
    void onCacheDataRetrieve(T data, boolean isFinish);

    void onServerDataRetrieve(T data);

    /**
     * 本次获取结束(成功或失败)
     */
    void done();

    void onException(Exception e);

    /**
     * @return 回调所在线程的 Handler，为 null 时在主线程回调
     */
    Handler getCallBackLooperHandler();
}
