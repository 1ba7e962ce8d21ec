package com.nd.smartcan.commons.util.dataRelay;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 业务上下文管理: 创建上下文并按 id 查找。默认存在内存中, setStorage 可换成持久化存储
 */
public final class BizContextManager {

    private static volatile BizContextManager sInstance;

    private volatile IBizContextStorage mStorage = new MemoryBizContextStorage();

    /**
     * 本进程创建的上下文, 还没有写入数据时也能按 id 找到
     */
    private final Map<String, IBizContext> mCreated = new ConcurrentHashMap<String, IBizContext>();

    private BizContextManager() {
    }

    public static BizContextManager getInstance() {
        if (sInstance == null) {
            synchronized (BizContextManager.class) {
                if (sInstance == null) {
                    sInstance = new BizContextManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 之后创建的上下文使用该存储
     */
    public void setStorage(IBizContextStorage storage) {
        if (storage != null) {
            mStorage = storage;
        }
    }

    /**
     * 以新的 id 创建上下文
     */
    public IBizContext createBizContext() {
        String id = UUID.randomUUID().toString();
        IBizContext context = new BizContext(mStorage, id);
        mCreated.put(id, context);
        return context;
    }

    /**
     * 按 id 查找上下文, 找不到时返回 null
     */
    public IBizContext getBizContext(String id) {
        if (id == null) {
            return null;
        }
        IBizContext context = mCreated.get(id);
        return context != null ? context : mStorage.getBizContext(id);
    }

    /**
     * 释放全部上下文和存储
     */
    public void clear() {
        mCreated.clear();
        mStorage.close();
    }
}
