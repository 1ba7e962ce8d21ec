package com.nd.smartcan.content.obj.parallel;

import com.nd.smartcan.datatransfer.listener.ITaskOperation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 分块传输管理器：把文件按chunkSize分成从1开始编号的分块，逐块（串行）或同时（并行）传输，
 * 汇总各分块的进度作为文件的进度
 */
public abstract class ITransferManager implements IChunkProgressChange, IChunkTask {

    /** 文件大小 */
    protected final long mTotalLength;
    /** 分块大小 */
    protected final long mChunkSize;
    /** 分块数 */
    protected final int mChunks;
    /** 传输请求参数 */
    protected final Map<String, Object> mRequestPropertyHashMap;
    /** 待传输的分块，按编号升序 */
    protected final List<Integer> mToTransferChunks = Collections.synchronizedList(new ArrayList<Integer>());
    /** 已传输完的分块 */
    protected final List<Integer> mTransferredChunks = Collections.synchronizedList(new ArrayList<Integer>());
    /** 分块编号 -> 该分块已传输的字节数 */
    protected final Map<Integer, Long> mChunkProgresses = new ConcurrentHashMap<>();

    private final ITransferProgressListener mProgressListener;
    private final ITaskOperation mTaskOperation;

    /**
     * A chunk size of 0 or less makes the whole file one chunk.
     */
    public ITransferManager(long totalLength, long chunkSize, Map<String, Object> requestPropertyHashMap,
                            ITransferProgressListener progressListener, ITaskOperation taskOperation) {
        mTotalLength = totalLength;
        mChunkSize = chunkSize > 0 ? chunkSize : totalLength;
        mChunks = mChunkSize > 0 ? (int) ((totalLength + mChunkSize - 1) / mChunkSize) : 1;
        mRequestPropertyHashMap = requestPropertyHashMap;
        mProgressListener = progressListener;
        mTaskOperation = taskOperation;
    }

    /**
     * 开始传输，串行时在调用线程上传输完才返回
     *
     * @return 传输结果（上传为分块etag，下载为分块进度）
     */
    public abstract Object start() throws Exception;

    /**
     * 停止正在传输的分块
     */
    public abstract void stop() throws Exception;

    /** 根据已传输的记录决定待传输的分块 */
    protected abstract void initTransferChunks();

    /** 根据已传输的记录初始化分块进度 */
    protected abstract void initProgress();

    /**
     * @return 下一个要传输的分块编号，没有时为-1
     */
    protected abstract int takeNextChunkNum();

    /**
     * @return 传输该分块的任务
     */
    public abstract Callable generateTask(int chunkNum);

    /**
     * 分块传输完成
     */
    public void taskDone(int chunkNum, String etag) {
        if (!mTransferredChunks.contains(chunkNum)) {
            mTransferredChunks.add(chunkNum);
        }
        mChunkProgresses.put(chunkNum, getRealChunkSize(chunkNum));
    }

    /**
     * @return 分块的实际大小，最后一块可能小于分块大小
     */
    protected long getRealChunkSize(int chunkNum) {
        if (chunkNum < mChunks) {
            return mChunkSize;
        }
        return mTotalLength - mChunkSize * (mChunks - 1);
    }

    /**
     * @return 任务是否已被暂停或停止
     */
    protected boolean isPauseOrStop() {
        return mTaskOperation != null && (mTaskOperation.isPause() || mTaskOperation.isStop());
    }

    /**
     * Called by a manager when a chunk fails; does nothing unless overridden.
     */
    protected void onException(Exception e) {
    }

    @Override
    public void onChunkStart(int chunkNum) {
    }

    @Override
    public void onChunkComplete(int chunkNum, String etag) {
        taskDone(chunkNum, etag);
    }

    /**
     * Records the chunk's progress and reports the file's progress: the bytes of all chunks before
     * this data.
     */
    @Override
    public void onChunkProgressChange(int chunkNum, byte[] data, long chunkDone, long chunkBefore, long chunkTotal) {
        mChunkProgresses.put(chunkNum, chunkDone);
        if (mProgressListener == null) {
            return;
        }
        long transferred = 0;
        for (Long progress : mChunkProgresses.values()) {
            transferred += progress;
        }
        long offset = transferred - (data == null ? 0 : data.length);
        mProgressListener.onProgressChange(data, 0, mTotalLength, offset, null);
    }
}
