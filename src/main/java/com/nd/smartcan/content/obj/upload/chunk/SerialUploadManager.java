/*
 * Uploads the remaining chunks one at a time on the caller's thread. Each chunk's ChunkUploadTask
 * runs directly through call(), and its etag is recorded with taskDone. nextTask returns null, so
 * the task's next-task hook adds nothing. stop() is empty because nothing runs in the background.
 */
package com.nd.smartcan.content.obj.upload.chunk;

import android.util.Log;

import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.obj.parallel.ITransferProgressListener;
import com.nd.smartcan.content.obj.upload.helper.IS3MultiUploadHelper;
import com.nd.smartcan.datatransfer.listener.ITaskOperation;

import java.io.File;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * className: SerialUploadManager <BR>
 * Description: 串行分包上传 <BR>
 */
public class SerialUploadManager extends BaseUploadManager {

    private static final String TAG = SerialUploadManager.class.getSimpleName();

    public SerialUploadManager(String remoteUrl, File localFile, long chunkSize, Map<Integer, String> etagMap, String uploadId, Map<String, Object> requestPropertyMap, String objectName,
                                 ITransferProgressListener transferProgressListener, IGetToken iGetToken, IS3MultiUploadHelper IS3MultiUploadHelper, ITaskOperation iTaskOperation,
                                 String serviceName, String taskId) {
        super(remoteUrl, localFile, chunkSize, etagMap, uploadId, requestPropertyMap, objectName, transferProgressListener, iGetToken, IS3MultiUploadHelper, iTaskOperation, serviceName, taskId);
    }

    @Override
    public Map<Integer, String> start() throws Exception {
        try {
            while (true) {
                int nextChunk = takeNextChunkNum();
                if (nextChunk == -1) {
                    break;
                }

                Log.i(TAG, "下一个分块任务：" + nextChunk);
                Callable task = generateTask(nextChunk);
                // Blocks for the whole chunk. If it throws, the chunk has already left the
                // to-transfer list but gets no etag.
                String etag = (String) task.call();
                taskDone(nextChunk, etag);

                // Checked only after a chunk finishes, so a pause or stop takes effect between
                // chunks.
                if (isPauseOrStop()) {
                    break;
                }
            }
        } catch (Exception e) {
            // The failure is logged and swallowed, and the etags recorded so far are returned.
            Log.e(TAG, "" + e);
            stop();
        }

        return mUploadedEtags;
    }

    @Override
    public Object nextTask() throws Exception {
        // Scheduling is done by the loop in start(), so this hook adds no work.
        return null;
    }

    @Override
    public void stop() throws Exception {

    }

}//end of class
