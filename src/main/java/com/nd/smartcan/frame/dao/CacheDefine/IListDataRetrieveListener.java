package com.nd.smartcan.frame.dao.CacheDefine;

import android.os.Handler;

import java.util.List;
import java.util.Map;

/**
 * 列表数据的异步获取回调：可能先回调缓存数据，再回调网络数据，最后总会回调 done
 */
public interface IListDataRetrieveListener<T> {
    /**
     * @param data     缓存中的数据
     * @param headers  返回中除记录外的其他字段
     * @param isFinish 缓存未过期，不再请求网络
     */
    void onCacheDataRetrieve(List<T> data, Map<String, Object> headers, boolean isFinish);

    void onServerDataRetrieve(List<T> data, Map<String, Object> headers);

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
