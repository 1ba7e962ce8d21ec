/*
 * Tracks which chunks of a multipart upload still need sending and builds one ChunkUploadTask per
 * chunk, shared by the serial and parallel managers. The constructor copies any etags already
 * known (for a resumed upload), then sorts chunk numbers into transferred and to-transfer lists,
 * then seeds progress for the transferred ones. Subclasses pull chunk numbers in ascending order
 * with takeNextChunkNum and hand each to generateTask. Each finished chunk's etag lands in
 * mUploadedEtags, which subclasses return from start.
 */
package com.nd.smartcan.content.obj.upload.chunk;

import android.text.TextUtils;
import android.util.Log;

import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.obj.parallel.ITransferManager;
import com.nd.smartcan.content.obj.parallel.ITransferProgressListener;
import com.nd.smartcan.content.obj.upload.helper.IS3MultiUploadHelper;
import com.nd.smartcan.datatransfer.listener.ITaskOperation;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

public abstract class BaseUploadManager extends ITransferManager {

    private static final String TAG = BaseUploadManager.class.getSimpleName();

    /**
     * Keyed by 1-based chunk number; a missing or empty etag means that chunk still has to be
     * uploaded.
     */
    protected final Map<Integer, String> mUploadedEtags = new HashMap<>();

    protected final IGetToken mIGetToken;
    protected final File mLocalFile;
    protected final String mUploadId;
    protected final String mObjectName;
    protected final String mRemoteUrl;
    protected final IS3MultiUploadHelper mMultiUploadHelper;

    protected final String serviceName;
    protected final String taskId;

    public BaseUploadManager(String remoteUrl, File localFile, long chunkSize, Map<Integer, String> etagMap, String uploadId, Map<String, Object> requestPropertyMap, String objectName,
                               ITransferProgressListener transferProgressListener, IGetToken iGetToken, IS3MultiUploadHelper IS3MultiUploadHelper, ITaskOperation iTaskOperation,
                               String serviceName, String taskId) {
        super(localFile.length(), chunkSize, requestPropertyMap, transferProgressListener, iTaskOperation);
        mLocalFile = localFile;
        mRemoteUrl = remoteUrl;
        mObjectName = objectName;
        mUploadId = uploadId;
        mIGetToken = iGetToken;
        mMultiUploadHelper = IS3MultiUploadHelper;

        // A null map means a fresh upload, so every chunk ends up in the to-transfer list.
        if (etagMap != null) {
            mUploadedEtags.putAll(etagMap);
        }

        this.serviceName = serviceName;
        this.taskId = taskId;

        // Order matters: the chunk split reads mUploadedEtags, filled just above, and initProgress
        // reads the transferred list this call builds.
        initTransferChunks();
        initProgress();

        Log.i(TAG, "待上传分块列表：" + mToTransferChunks);
    }

    @Override
    protected void initTransferChunks() {
        int chunkNum = 0;
        while (chunkNum < mChunks) {
            // Incremented before the lookup, so numbering starts at 1. With mChunks = 3 and etags
            // {1:"a", 3:""}, chunk 1 is transferred and chunks 2 and 3 are queued, since an empty
            // etag counts as not uploaded.
            chunkNum++;
            if (!TextUtils.isEmpty(mUploadedEtags.get(chunkNum))) {
                //if already transferred
                mTransferredChunks.add(chunkNum);
            } else {
                //if not
                mToTransferChunks.add(chunkNum);
            }
        }
    }

    @Override
    protected void initProgress() {
        //set progress map by transferredChunks
        for (Integer chunkNum : mTransferredChunks) {
            // Chunks uploaded earlier count as fully sent, so overall progress resumes from where
            // it stopped.
            mChunkProgresses.put(chunkNum, getRealChunkSize(chunkNum));
        }
    }

    @Override
    public void taskDone(int chunkNum, String etag) {
        super.taskDone(chunkNum, etag);
        mUploadedEtags.put(chunkNum, etag);
    }

    @Override
    protected int takeNextChunkNum() {
        // Removing from the head hands out chunks in ascending order; -1 tells callers nothing is
        // left. There is no locking here, so concurrent callers must synchronise around it.
        return mToTransferChunks.size() > 0 ? mToTransferChunks.remove(0) : -1;
    }

    @Override
    public Callable generateTask(int chunkNum) {
        // This manager is passed twice, once as the chunk progress callback and once as the
        // next-task hook.
        return new ChunkUploadTask(serviceName, taskId, mRemoteUrl, mLocalFile, chunkNum, mChunkSize, mUploadId, mRequestPropertyHashMap, mObjectName, this, this, mIGetToken,
                mMultiUploadHelper);
    }

}
