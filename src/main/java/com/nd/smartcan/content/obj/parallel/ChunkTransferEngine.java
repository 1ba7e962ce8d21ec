package com.nd.smartcan.content.obj.parallel;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 分块并行传输的线程池，所有并行上传下载共用
 */
public final class ChunkTransferEngine {

    /**
     * 同时传输的分块数
     */
    public static final int CORE_POOL_SIZE = 3;

    private static final ChunkTransferEngine sInstance = new ChunkTransferEngine();

    private final ThreadPoolExecutor mExecutor;

    private ChunkTransferEngine() {
        mExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE, CORE_POOL_SIZE, 10, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), Executors.defaultThreadFactory());
        mExecutor.allowCoreThreadTimeOut(true);
    }

    public static ChunkTransferEngine getInstance() {
        return sInstance;
    }

    /**
     * @param key  分块任务的标识（日志用）
     * @param task 分块任务
     * @return 任务的Future
     */
    public Future submit(String key, Callable task) {
        return mExecutor.submit(task);
    }
}
