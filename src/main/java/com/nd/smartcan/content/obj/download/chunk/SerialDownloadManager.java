/*
 * Downloads a file as a single chunk on the calling thread. The constructor passes the file length
 * as the chunk size, so chunk 1 spans the whole file. It also seeds chunk 1's progress with the
 * stored processed length, so the download resumes from that byte. start then runs each pending
 * chunk's task in turn and returns the progress map.
 */
package com.nd.smartcan.content.obj.download.chunk;

import android.util.Log;

import com.nd.smartcan.content.obj.download.IFileDownload;
import com.nd.smartcan.content.obj.parallel.ITransferProgressListener;
import com.nd.smartcan.datatransfer.listener.ITaskOperation;

import java.io.File;
import java.util.Map;

/**
 * 串行下载
 * 按照分块编号依次下载
 */
public class SerialDownloadManager extends BaseDownloadManager {

    private static final String TAG = SerialDownloadManager.class.getSimpleName();
    /**
     * @param serviceName    服务ID
     * @param downloadUrl 下载地址
     * @param fileTotalLength 文件大小
     * @param saveFile 文件
     * @param requestPropertyHashMap 下载请求参数
     * @param processedLength 已下载进度
     * @param iFileDownload 下载工具
     * @param progressListener 下载进度监听
     * @param iTaskOperation 下载任务状态操作接口
     */
    public SerialDownloadManager(String serviceName, String downloadUrl, long fileTotalLength,
            File saveFile, Map<String, Object> requestPropertyHashMap, long processedLength,
            IFileDownload iFileDownload, ITransferProgressListener progressListener, ITaskOperation iTaskOperation) {
        // No initial progress is passed, so chunk 1 is queued as not done; the resume offset comes
        // from the put below instead.
        super(serviceName, downloadUrl, fileTotalLength, saveFile, fileTotalLength, requestPropertyHashMap, null, iFileDownload, progressListener, iTaskOperation);
        
        mChunkProgresses.put(1, processedLength);
    }
    
    /**
     * 逐块下载
     */
    @Override
    public Map<Integer, Long> start() throws Exception {
        try {
            for (;;) {
                int nextChunkNum = takeNextChunkNum();
                
                if (nextChunkNum == -1) {
                    break;
                }
                
                Log.i(TAG, "下一个分块任务：" + nextChunkNum);
                
                // The task runs synchronously, and taskDone reports its completion only if it
                // returned normally.
                generateTask(nextChunkNum).call();
                
                taskDone(nextChunkNum, null);
            }
        } catch (Exception e) {
            Log.e(TAG, "" + e);
            
            stop();
            // Failures are not rethrown: onException lets the caller record them, and the progress
            // map is still returned for resuming.
            onException(e);
        }
        
        return mChunkProgresses;
    }

    /**
     * 串行不需要任务
     * @return 任务
     */
    @Override
    public Object nextTask() throws Exception {
        return null;
    }

    /**
     * 串行不需要停止
     */
    @Override
    public void stop() throws Exception {
        
    }

}
