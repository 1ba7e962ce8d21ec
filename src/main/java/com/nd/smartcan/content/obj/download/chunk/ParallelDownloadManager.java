/*
 * Runs the pending chunks of a download at the same time on the shared ChunkTransferEngine and
 * waits for all of them. start submits one task per pending chunk through nextTask, and each task
 * is recorded in mDownloadingTasks under its chunk number. taskDone removes finished chunks, and
 * start keeps polling until that map is empty. mLock serialises submission, completion and
 * cancellation, so a chunk is never added to the map while stop is clearing it.
 */
package com.nd.smartcan.content.obj.download.chunk;

import android.util.Log;

import com.nd.smartcan.content.obj.download.IFileDownload;
import com.nd.smartcan.content.obj.parallel.ChunkTransferEngine;
import com.nd.smartcan.content.obj.parallel.ITransferProgressListener;
import com.nd.smartcan.datatransfer.listener.ITaskOperation;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 文件分块并行下载管理器
 * 使用多任务同时下载,既使用JDK并发框架下载
 */
public class ParallelDownloadManager extends BaseDownloadManager {

    private static final String TAG = ParallelDownloadManager.class.getSimpleName();
    /* 最大并行任务数，与带线程池参数一致 */
    private final int MAX_CONCURRENT_NUM = ChunkTransferEngine.CORE_POOL_SIZE;
    /* 并行下载引擎 */
    private final ChunkTransferEngine mEngine = ChunkTransferEngine.getInstance();
    /* 正在下载的分块列表 */
    private Map<Integer, Future> mDownloadingTasks = new ConcurrentHashMap<Integer, Future>();
    /* 锁，保证线程安全 */
    private final Lock mLock = new ReentrantLock();
    
    /**
     * 并行分块下载管理器
     * @param serviceName    服务ID
     * @param downloadUrl 下载地址
     * @param fileTotalLength 文件大小
     * @param saveFile 保存文件
     * @param chunkSize 分块大小
     * @param requestPropertyHashMap 下载请求参数
     * @param initProgresses 已下载分块信息
     * @param iFileDownload 下载工具
     * @param progressListener 下载进度监听
     * @param iTaskOperation 下载任务状态操作接口
     */
    public ParallelDownloadManager(String serviceName, String downloadUrl, long fileTotalLength,
            File saveFile, long chunkSize, Map<String, Object> requestPropertyHashMap,
            Map<Integer, Long> initProgresses,
            IFileDownload iFileDownload, ITransferProgressListener progressListener, ITaskOperation iTaskOperation) {
        super(serviceName, downloadUrl, fileTotalLength, saveFile, chunkSize, requestPropertyHashMap, 
                initProgresses, iFileDownload, progressListener, iTaskOperation);
    }

    /**
     * 开始分块下载
     */
    @Override
    public Map<Integer, Long> start() throws Exception {
        // 为了能够达到最大并行任务数，一次性提交所有任务
        for (int i = 0, len = mToTransferChunks.size(); i < len; i++) {
            // The count is fixed before the loop, so at most one task is submitted per chunk that
            // was pending; each nextTask call takes one chunk.
            nextTask();
        }
        
        Map<Integer, Future> tasks = new HashMap<Integer, Future>();
        
        try {
            // 轮询任务，等待全部完成
            while (mDownloadingTasks.size() > 0) {
                if (tasks.size() > 0) {
                    tasks.clear();
                }
                
                Log.i(TAG, "任务轮询，当前分块任务数=" + mDownloadingTasks.size());
                
                // Waiting on a snapshot lets taskDone remove entries in the meantime; the outer
                // loop repeats until the live map is empty, which also picks up any task submitted
                // during the wait.
                tasks.putAll(mDownloadingTasks);
                
                for (Future future : tasks.values()) {
                    // get rethrows a chunk failure wrapped in ExecutionException, or a
                    // cancellation, and this ends the wait.
                    future.get();
                }
            }
        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
            
            // Any failure cancels all remaining chunks; the progress map is still returned so
            // completed and partial counts can be saved.
            stop();
        }
        
        return mChunkProgresses;
    }
    
    /**
     * 停止下载
     * 逐一取消正在进行的所有分块下载任务
     */
    @Override
    public void stop() {
        final Lock lock = mLock;
        
        lock.lock();
        
        try {
            for (Future future : mDownloadingTasks.values()) {
                // cancel(true) also interrupts chunk downloads that are already running, not only
                // queued ones.
                future.cancel(true);
            }
            
            mDownloadingTasks.clear();
        } finally {
            lock.unlock();
        }
        
    }

    /**
     * 分块下载完毕通知
     * 
     * @param chunkNum 分块编号
     * @param result 服务器返回结果
     */
    @Override
    public void taskDone(int chunkNum, String result) {
        final Lock lock = mLock;
        
        lock.lock();
        
        try {
            Log.i(TAG, "分块任务完成：" + chunkNum);
            
            super.taskDone(chunkNum, result);

            // Removing the chunk from the map is what lets the polling loop in start finish.
            mDownloadingTasks.remove(chunkNum);
        } finally {
            lock.unlock();
        }
    }

    /**
     * 提交下一个要下载的分块任务
     * @return 已提交任务的Future，暂停、停止或无剩余分块时为null
     */
    @Override
    public Future nextTask() {
        // A paused or stopped manager submits nothing and returns null; this check runs before the
        // lock is taken.
        if (isPauseOrStop()) {
            return null;
        }
        
        final Lock lock = mLock;
        
        lock.lock();
        Future task = null;
        
        try {
            int nextChunkNum = takeNextChunkNum();
            
            Log.i(TAG, "下一个分块任务：" + nextChunkNum);
            
            if (nextChunkNum != -1) {
                Callable command = generateTask(nextChunkNum);

                // The key combines the URL and the chunk number, so tasks for different files and
                // chunks get distinct keys.
                task = mEngine.submit(generateTaskKey(nextChunkNum), command);
                
                mDownloadingTasks.put(nextChunkNum, task);
            }
        } finally {
            lock.unlock();
        }
        
        return task;
    }
    
    /**
     * 生成分块执行任务Key
     * @param chunkNum 分块编号
     * @return 任务Key
     */
    private String generateTaskKey(int chunkNum) {
        return "DOWNLOAD" + "_" + mDownloadUrl + "_CHUNK_" + chunkNum;
    }
}
