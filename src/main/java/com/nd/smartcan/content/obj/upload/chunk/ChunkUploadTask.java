/*
 * Uploads one chunk of a multipart upload. call() first copies the chunk's byte range from the
 * local file into a separate file. It then sets itself as executor on the helper's Failover and
 * takes the result of execute() as the chunk's etag. failOver(Object) fetches a part-upload token
 * for a CDN choice, and execute(token) uploads the copied chunk file with RestricteUploader,
 * reporting bytes through onProgress. Because execute reads mChunkFile, the copy in call() must
 * finish before the Failover runs.
 */
package com.nd.smartcan.content.obj.upload.chunk;

import android.util.Log;

import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.utils.GetFileImpl;
import com.nd.smartcan.content.base.utils.Utils;
import com.nd.smartcan.content.obj.failover.Failover;
import com.nd.smartcan.content.obj.failover.IExecutor;
import com.nd.smartcan.content.obj.parallel.IChunkProgressChange;
import com.nd.smartcan.content.obj.parallel.IChunkTask;
import com.nd.smartcan.content.obj.restricte.RestricteUploader;
import com.nd.smartcan.content.obj.upload.helper.IS3MultiUploadHelper;
import com.nd.smartcan.content.s3.model.S3UpLoadToken;
import com.nd.smartcan.content.s3.upload.IProgressListener;
import com.nd.smartcan.content.s3.upload.IUpLoader;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

public class ChunkUploadTask implements Callable<String>, IProgressListener, IExecutor<S3UpLoadToken, String> {
    private static final String TAG = ChunkUploadTask.class.getSimpleName();

    private final File mLocalFile;
    private final int mChunkNum;
    private final long mChunkSize;
    private final IChunkProgressChange mIProgressChange;

    private final String mRemoteUrl;
    private final String mObjectName;
    private final String mUploadId;
    private final IUpLoader mS3UpLoader;
    private final Map mRequestPropertyHashMap;
    private final IChunkTask mNextTask;
    private final IGetToken mIGetToken;
    private final IS3MultiUploadHelper mMultiUploadHelper;
    private final GetFileImpl mIGetFile = new GetFileImpl();
    /**
     * Set by call() and later read by execute(); it stays null until call() has copied the chunk.
     */
    private File mChunkFile;

    public ChunkUploadTask(String serviceName, String taskId, String remoteUrl, File localFile, int chunkNum, long chunkSize, String uploadId, Map<String, Object> requestPropertyMap,
                           String objectName, IChunkProgressChange chunkProgressChange, IChunkTask nextTask, IGetToken iGetToken, IS3MultiUploadHelper multiUploadHelper) {
        mLocalFile = localFile;
        mChunkNum = chunkNum;
        mChunkSize = chunkSize;
        mIProgressChange = chunkProgressChange;
        mRemoteUrl = remoteUrl;
        mObjectName = objectName;
        mUploadId = uploadId;
        mRequestPropertyHashMap = requestPropertyMap;
        mNextTask = nextTask;
        mIGetToken = iGetToken;
        mMultiUploadHelper = multiUploadHelper;
        mS3UpLoader = new RestricteUploader(serviceName, taskId);
    }

    private File copyChunkFile() throws Exception {
        RandomAccessFile randomAccessFile = null;
        try {
            randomAccessFile = new RandomAccessFile(mLocalFile.getPath(), "r");
        } catch (FileNotFoundException e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }

        long localFileLength = mLocalFile.length();
        long start;
        long end;

        // The chunk number is 1-based. mChunkSize is a long, so the product is computed in long
        // and large files don't overflow int.
        start = (mChunkNum - 1) * mChunkSize;

        // This gives the half-open range [start, end). With a 250-byte file and 100-byte chunks,
        // chunk 2 gives start 100 and end 200; chunk 3 gives start 200, and since only 50 bytes
        // remain, end is 250. When exactly one chunk size remains, both branches give the same
        // end.
        if ((localFileLength - start) > mChunkSize) {
            end = start + mChunkSize;
        } else {
            end = localFileLength;
        }

        File copyFile = mIGetFile.getCopyFileWithName(AppContextUtils.getContext(), mMultiUploadHelper.getCopyFileName(), randomAccessFile, start, end);

        // Closed before the null check, so the source file handle is released even when copying
        // failed.
        try {
            randomAccessFile.close();
        } catch (IOException e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }
        // A null copy is reported as a local storage shortage, and the chunk fails before any
        // network request.
        if (null == copyFile) {
            throw new Exception("分包失败，本地存储空间不足");
        }
        return copyFile;
    }

    @Override
    public String call() throws Exception {
        if (mIProgressChange != null) {
            mIProgressChange.onChunkStart(mChunkNum);
        }

        // Done outside the try, so a failed copy skips both the completion callbacks and the
        // cleanup in finally.
        mChunkFile = copyChunkFile();
        String etag;
        try {
            Failover failover = mMultiUploadHelper.getFailover();
            failover.setExecutor(this);
            etag = (String) failover.execute();
            if (mIProgressChange != null) {
                mIProgressChange.onChunkComplete(mChunkNum, etag);
            }

            // Lets the manager schedule more work: the parallel manager submits another chunk
            // here, while the serial one ignores it.
            if (mNextTask != null) {
                mNextTask.nextTask();
            }
        } catch (final Exception e) {
            Log.w(TAG, "分块" + mChunkNum + "停止");
            // Rethrown so the Future or the serial loop sees the failure and stops the whole
            // upload.
            throw e;
        }finally {
            // Runs on success and failure alike once a chunk file exists, so each attempt disposes
            // of its own copy.
            mIGetFile.dealWithAfterUpLoad(mChunkFile);
        }

        return etag;
    }

    protected String getMultipartUploadPartToken(String url, String requestBody, Map<String, Object> headers) throws Exception {
        return mMultiUploadHelper.getUploadPartToken(url, requestBody, headers, mIGetToken);
    }

    //convert: S3UpLoadToken to Map
    private void convertUploadData(S3UpLoadToken upLoadToken, Map<String, Object> uploadDataMap) {
        // If the token, its params or the map is missing, the map is left unchanged, and execute()
        // then uploads with no request data.
        if (null == upLoadToken || upLoadToken.mUpLoadParams == null || null == uploadDataMap) {
            return;
        }
        // The keys Date, Authorization, Url, Host, upload_headers and upload_method are what the
        // uploader reads from this map.
        uploadDataMap.put("Date", upLoadToken.mUpLoadParams.getmUploadDate());
        uploadDataMap.put("Authorization", upLoadToken.mUpLoadParams.getmUploadToken());
        uploadDataMap.put("Url", upLoadToken.mUpLoadParams.getmUploadUrl());

        uploadDataMap.put("Host", upLoadToken.mUpLoadParams.getmUploadHost());
        uploadDataMap.put("upload_headers", upLoadToken.mUpLoadParams.getUpLoadHeaders());
        uploadDataMap.put("upload_method", upLoadToken.mUpLoadParams.getUpLoadMethod());
    }

    @Override
    public void onProgress(byte[] buffer, long bufferSize, long send, long total) {
        if (mIProgressChange != null) {
            mIProgressChange.onChunkProgressChange(mChunkNum, buffer, bufferSize, send, total);
        }
    }

    private S3UpLoadToken getUploadToken(int UploadCdnChoice) throws Exception {
        Map map = new HashMap();
        // The CDN choice travels as the uploadChoiceCDN query parameter in string form, e.g. 1
        // becomes "1".
        map.put("uploadChoiceCDN", UploadCdnChoice + "");
        String url = Utils.buildUrl(mRemoteUrl, map);

        // Built by concatenation. For uploadId "u1", objectName "a.mp4" and chunk 3 it yields
        // {"uploadId":"u1","objectName":"a.mp4","chunkNum":3}, with chunkNum left unquoted as a
        // number.
        String body = "{\"uploadId\":\"" + mUploadId + "\",\"objectName\":\"" + mObjectName + "\",\"chunkNum\":" + mChunkNum + "}";
        String responseStr = getMultipartUploadPartToken(url, body, mRequestPropertyHashMap);

        S3UpLoadToken upLoadToken = null;
        try {
            // A parse failure is only logged, so the token stays null and the check below turns it
            // into an exception that carries the request body.
            upLoadToken = ClientResourceUtils.stringToObj(responseStr, S3UpLoadToken.class);
        } catch (ResourceException e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }
        if (null == upLoadToken) {
            throw new Exception("第N个分块上传的Token信息获取失败：" + body);
        }


        return upLoadToken;
    }


    // for IExecutor 获取token的failOver实现
    @Override
    public S3UpLoadToken failOver(Object o) throws Exception {
        // The argument must be an Integer; the cast unboxes it, and any other type throws
        // ClassCastException.
        return getUploadToken((int) o);
    }

    // for IExecutor 根据获取的token执行分包上传的实现
    @Override
    public String execute(S3UpLoadToken upLoadToken) throws Exception {
        Map<String, Object> uploadDataMap = new HashMap<>();
        convertUploadData(upLoadToken, uploadDataMap);
        // The uploader's return value is this chunk's etag, and this task is passed in to receive
        // byte progress.
        return mS3UpLoader.multipartUploadPartByFile(uploadDataMap, mUploadId, mChunkFile, this);
    }
}//end of class
