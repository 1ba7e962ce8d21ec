/*
 * Uploads chunks concurrently on the shared ChunkTransferEngine. start() submits up to
 * CORE_POOL_SIZE chunks, and each finished ChunkUploadTask calls nextTask to submit the next one,
 * so no more chunks run at once than start submitted. taskDone removes a chunk's future from
 * mUploadingTasks. start() keeps waiting on snapshots of that map until it is empty, and any
 * failure cancels every running chunk through stop(). One lock makes the take-submit-register
 * step, the removal in taskDone and the cancellation in stop() run one at a time.
 */
package com.nd.smartcan.content.obj.upload.chunk;

import android.util.Log;

import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.obj.parallel.ChunkTransferEngine;
import com.nd.smartcan.content.obj.parallel.ITransferProgressListener;
import com.nd.smartcan.content.obj.upload.helper.IS3MultiUploadHelper;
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
 * className: ParallelUploadManager <BR>
 * Description: 多并发的多，分包上传（挂起、恢复、取消）任务管理<BR>
 */
public class ParallelUploadManager extends BaseUploadManager {

    private static final String TAG = ParallelUploadManager.class.getSimpleName();

    private final int MAX_CONCURRENT_NUM = ChunkTransferEngine.CORE_POOL_SIZE;
    private final ChunkTransferEngine mEngine = ChunkTransferEngine.getInstance();

    /**
     * Concurrent map, because worker threads add and remove entries while start() copies it.
     */
    private Map<Integer, Future> mUploadingTasks = new ConcurrentHashMap<>();
    private final Lock mLock = new ReentrantLock();


    public ParallelUploadManager(String remoteUrl, File localFile, long chunkSize, Map<Integer, String> etagMap, String uploadId, Map<String, Object> requestPropertyMap, String objectName,
                                 ITransferProgressListener transferProgressListener, IGetToken iGetToken, IS3MultiUploadHelper IS3MultiUploadHelper, ITaskOperation iTaskOperation,
                                 String serviceName, String taskId) {
        super(remoteUrl, localFile, chunkSize, etagMap, uploadId, requestPropertyMap, objectName, transferProgressListener, iGetToken, IS3MultiUploadHelper, iTaskOperation, serviceName, taskId);
    }

    @Override
    public Map<Integer, String> start() throws Exception {
        //第一次执行前，只允许运行MAX_CONCURRENT_NUM个任务
        int forCycle = MAX_CONCURRENT_NUM;
        // With fewer chunks than the cap, e.g. 2 chunks and a cap of 4, only 2 tasks are seeded.
        if (mToTransferChunks.size() < MAX_CONCURRENT_NUM) {
            forCycle = mToTransferChunks.size();
        }
        for (int i = 0; i < forCycle; i++) {
            nextTask();
        }

        // A snapshot gives start() a fixed set to wait on while workers change the live map; the
        // outer loop repeats because new futures may be registered during the wait.
        Map<Integer, Future> taskMap = new HashMap<>();
        try {
            while (mUploadingTasks.size() > 0) {
                if (taskMap.size() > 0) {
                    taskMap.clear();
                }

                Log.i(TAG, "任务轮询，当前分块任务数=" + mUploadingTasks.size());

                taskMap.putAll(mUploadingTasks);
                for (Future task : taskMap.values()) {
                    // Blocks until this chunk ends; a failed task throws ExecutionException and a
                    // cancelled one throws CancellationException, and either leads to stop().
                    task.get();
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "任务停止");
            // The exception is not rethrown, so start() returns whatever etags were recorded
            // before the failure.
            stop();
        }

        return mUploadedEtags;
    }

    @Override
    public void stop() throws Exception {
        mLock.lock();
        try {
            for (Future future : mUploadingTasks.values()) {
                // Passing true interrupts chunks already running; clearing the map lets start()'s
                // loop end.
                future.cancel(true);
            }
            mUploadingTasks.clear();
        } finally {
            mLock.unlock();
        }
    }

    @Override
    public void taskDone(int chunkNum, String etag) {
        mLock.lock();
        try {
            Log.i(TAG, "分块任务完成：" + chunkNum + ", etag=" + etag);
            super.taskDone(chunkNum, etag);
            // The etag is recorded and the future removed as one locked step, so start() never
            // sees a finished chunk without its etag.
            mUploadingTasks.remove(chunkNum);
        } finally {
            mLock.unlock();
        }
    }

    @Override
    public Future nextTask() throws Exception {
        // Checked before taking a chunk, so a pause or stop leaves the remaining chunks queued.
        if (isPauseOrStop()) {
            return null;
        }

        Future nextTask = null;
        mLock.lock();
        try {
            // The lock is held through the put below, so a taskDone for this chunk, which takes
            // the same lock, cannot remove it before its future is registered.
            int nextChunk = takeNextChunkNum();
            if (nextChunk != -1) {
                Log.i(TAG, "下一个分块任务：" + nextChunk);
                Callable task = generateTask(nextChunk);
                nextTask = mEngine.submit(generateTaskKey(nextChunk), task);
                mUploadingTasks.put(nextChunk, nextTask);
            }
        } finally {
            mLock.unlock();
        }
        return nextTask;
    }

    private String generateTaskKey(int chunkNum) {
        // For uploadId "u1" and chunk 3 this gives "UPLOAD_u1_CHUNK_3".
        return "UPLOAD_" + mUploadId + "_CHUNK_" + chunkNum;
    }

}//end of class
