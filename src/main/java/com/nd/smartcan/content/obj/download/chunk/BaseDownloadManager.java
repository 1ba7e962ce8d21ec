/*
 * Shared base for the serial and parallel download managers: it works out at construction which
 * chunks still need fetching and hands out chunk tasks. The constructor splits the chunks into
 * completed and pending lists using the initial per-chunk byte counts, then copies those counts
 * into the live progress map. takeNextChunkNum and generateTask then turn each pending chunk into
 * a ChunkDownloadTask that resumes from its recorded offset.
 */
package com.nd.smartcan.content.obj.download.chunk;

import android.util.Log;

import com.nd.smartcan.content.obj.download.IFileDownload;
import com.nd.smartcan.content.obj.parallel.ITransferManager;
import com.nd.smartcan.content.obj.parallel.ITransferProgressListener;
import com.nd.smartcan.datatransfer.listener.ITaskOperation;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * 文件分块下载管理器
 * 每一个分块使用一个任务执行
 */
public abstract class BaseDownloadManager extends ITransferManager {

    private static final String TAG = BaseDownloadManager.class.getSimpleName();

    /** 服务ID */
    protected final String mServiceName;
    /** 文件保存地址 */
    protected final File mSaveFile;
    /**下载地址 */
    protected final String mDownloadUrl;
    /** 下载工具 **/
    protected final IFileDownload mFileDownloader;

    /** 初始分块信息 */
    private final Map<Integer, Long> mInitProgresses;

    public BaseDownloadManager(String serviceName, String downloadUrl, long fileTotalLength,
            File saveFile, long chunkSize, Map<String, Object> requestPropertyHashMap,
            Map<Integer, Long> initProgresses,
            IFileDownload iFileDownload, ITransferProgressListener progressListener, ITaskOperation iTaskOperation) {
        super(fileTotalLength, chunkSize, requestPropertyHashMap, progressListener, iTaskOperation);
        mServiceName = serviceName;
        mSaveFile = saveFile;
        mDownloadUrl = downloadUrl;
        mFileDownloader = iFileDownload;
        // Null becomes an empty map, so every chunk is treated as not started.
        mInitProgresses = initProgresses != null ? initProgresses : new HashMap<Integer, Long>();
        
        // Both init calls read mInitProgresses, so they must run after the fields above are
        // assigned.
        initTransferChunks();
        initProgress();

        Log.i(TAG, "待下载分块列表：" + mToTransferChunks);
    }
    
    @Override
    protected void initProgress() {
        if (mChunkProgresses != null) {
            mChunkProgresses.putAll(mInitProgresses);
        }
    }

    @Override
    protected void initTransferChunks() {
        for (int i = 0; i < mChunks; i++) {
            int chunkNum = i + 1;
            Long uploaded = mInitProgresses.get(chunkNum);
            
            // A chunk counts as done only when its stored count equals its full real size; a
            // partial count keeps it pending, so its task resumes partway through the chunk.
            if (uploaded != null && uploaded == getRealChunkSize(chunkNum)) { /* 该分块下载完毕 */
                mTransferredChunks.add(chunkNum);
            } else { /* 未下载完 */
                mToTransferChunks.add(chunkNum);
            }
        }
    }

    @Override
    protected synchronized int takeNextChunkNum() {
        // Chunks are queued in ascending order and taken from the front, so each number is handed
        // out once; -1 signals that no work is left.
        return mToTransferChunks.size() > 0 ? mToTransferChunks.remove(0) : -1;
    }

    @Override
    public synchronized Callable generateTask(int chunkNum) {
        long progress = 0;
        if (mChunkProgresses.containsKey(chunkNum)) {
            progress = mChunkProgresses.get(chunkNum);
        }
        
        // The manager itself is passed as both the progress callback and the next-task source for
        // the chunk.
        return new ChunkDownloadTask(mServiceName, mDownloadUrl, mSaveFile, mTotalLength, chunkNum, mChunkSize, progress, mRequestPropertyHashMap, mFileDownloader, this, this);
    }
}
