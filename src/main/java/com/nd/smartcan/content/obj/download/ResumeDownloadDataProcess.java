/*
 * Downloads a remote file into a temporary file so it can resume, using either a parallel chunked
 * transfer or one serial stream. download picks the mode from the service configuration and the
 * file length. Either path first calls checkOrmAndTmpFile, which keeps the stored task record and
 * partial file, or truncates the file and rewrites the record when the stored mode or chunk size
 * no longer matches. Each path then saves the record with status 4 and runs a download manager. It
 * writes the resulting progress back into the returned record without saving it again.
 */
package com.nd.smartcan.content.obj.download;

import android.text.TextUtils;
import android.util.Log;

import com.nd.smartcan.commons.util.system.io.FileUtils;
import com.nd.smartcan.content.base.authorize.IGetSession;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.exception.CsNetworkException;
import com.nd.smartcan.content.obj.TaskType;
import com.nd.smartcan.content.obj.download.chunk.DownloadStatus;
import com.nd.smartcan.content.obj.download.chunk.ParallelDownloadManager;
import com.nd.smartcan.content.obj.download.chunk.SerialDownloadManager;
import com.nd.smartcan.content.obj.ormlite.TaskOrmDao;
import com.nd.smartcan.content.obj.ormlite.TaskRecord;
import com.nd.smartcan.content.obj.parallel.ITransferManager;
import com.nd.smartcan.content.obj.parallel.TransferProgressListenerAdapter;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.datatransfer.listener.IDataProcessListenerForAdapter;

import java.io.File;
import java.io.PrintWriter;
import java.util.Map;

/**
 * 分片断点下载处理
 */
public class ResumeDownloadDataProcess extends DirectDownloadDataProcessor{

    private static final String TAG = ResumeDownloadDataProcess.class.getSimpleName();
    
    public ResumeDownloadDataProcess(String strTaskId, String strSavePath, String strServiceName,
            String strRemoteUri, String strSuccessAddress, IGetSession iGetSession,
            IGetToken iGetToken) {
        super(strTaskId, strSavePath, strServiceName, strRemoteUri, strSuccessAddress,
                iGetSession, iGetToken);

        // Both constructors load serviceConfig here; download reads the chunk size and the
        // parallel flag from it, so it must be set before any download call.
        serviceConfig = getServiceConfig();
    }

    /**
     * 构造函数, 创建一个下载对象。
     * 
     * @param strTaskId 下载任务id
     * @param strSavePath 本地文件路径
     * @param strServiceName 上层业务服务id
     * @param strRemoteUri 远程文件地址
     * @param iGetSession 会话获取接口
     * @param iGetToken TOKEN获取接口
     */
    public ResumeDownloadDataProcess(String strTaskId, String strSavePath, String strServiceName,
            String strRemoteUri, IGetSession iGetSession, IGetToken iGetToken) {
        super(strTaskId, strSavePath, strServiceName, strRemoteUri, iGetSession, iGetToken);

        // Same setup as the other constructor, for callers that pass no success address.
        serviceConfig = getServiceConfig();
    }
    
    @Override
    public TaskRecord download(String taskId, String savePath, long chunkSize, File tmpFile, IDataProcessListenerForAdapter listener) throws Exception {
        // The chunkSize argument carries the total file length here, as the log lines and the
        // managers' fileTotalLength parameter show; the configured chunk size is resolved against
        // it.
        int realChunkSize = serviceConfig.getChunkSize(TaskType.DOWNLOAD, chunkSize);
        boolean parallel = serviceConfig.isParallelTransfer(TaskType.DOWNLOAD);
        // 长度未能计算,按照5M进行分片
        if (realChunkSize <= 0) {
            // Fallback of 5 * 1024 * 1024 = 5,242,880 bytes when the configuration yields no
            // positive chunk size.
            realChunkSize = 5 * 1024 * 1024;
        }
        
        // 判断是否启动分片传输
        if (parallel && chunkSize > realChunkSize) {
            // Parallel transfer is used only when the file spans more than one chunk: a 20 MB file
            // with 5 MB chunks comes here as four chunks, while a 3 MB file, or any file with
            // parallel transfer off, takes the serial branch.
            Log.i(TAG, "并行下载，文件大小=" + chunkSize + "，分块大小=" + realChunkSize);
            return chunkDownload(taskId, savePath, chunkSize, tmpFile, realChunkSize, listener);
        } else {
            Log.i(TAG, "串行下载，文件大小=" + chunkSize + "，分块大小=" + realChunkSize);
            return singleDownload(taskId, savePath, chunkSize, tmpFile, listener);
        }
    }

    /**
     * 分块下载任务
     * @return 下载任务的最新信息
     */
    protected TaskRecord chunkDownload(String taskId, String savePath, long chunkSize, File tmpFile, final int realChunkSize, IDataProcessListenerForAdapter listener)
            throws Exception {
        final TransferProgressListenerAdapter progressListener = new TransferProgressListenerAdapter(listener, taskId);
        
        // Passing the real chunk size means the stored record is kept only if its status info
        // parses and holds this same chunk size.
        final TaskRecord taskRecord = checkOrmAndTmpFile(taskId, savePath, chunkSize, tmpFile, realChunkSize);
        DownloadStatus downloadStatus = getChunkDownloadStatus(taskRecord);
        // Per-chunk byte counts from an earlier run become the manager's starting progress; a
        // chunk whose count equals its full size is not downloaded again.
        Map<Integer, Long> initProgress = downloadStatus != null ? downloadStatus.getChunkProgresses() : null;
        ITransferManager taskManager = new ParallelDownloadManager(serviceName, downloadUrl, chunkSize, tmpFile, realChunkSize,
                requestPropertyHashMap, initProgress,
                iFileDownload, progressListener, listener) {

            @Override
            protected void onException(Exception e) {
                if (e instanceof CsNetworkException) {
                    CsNetworkException cse = (CsNetworkException)e;
                    // Integer division keeps only the 5xx family: a 503 gives 5 and is stored as
                    // error info, while a 404 gives 4 and leaves the record unchanged.
                    if (cse.getCode() / 100 == 5) {
                        taskRecord.setErrorInfo(cse.toJson().toString());
                    }
                }
            }
        };
        
        // 更新本地任务信息
        taskRecord.setStatus(4);
        // The record is saved before the transfer starts, so an interrupted run still finds a
        // record for this task when it resumes.
        TaskOrmDao.updateData(taskRecord);
        
        // 开始分片下载，并获取分片下载信息，进行保存
        Map<Integer, Long> chunkProgress = (Map<Integer, Long>)taskManager.start();
        // start returns the per-chunk map even after a chunk fails, so the processed length and
        // offsets can still be kept for the next resume.
        taskRecord.setProcessedLength(countProgress(chunkProgress));
        if (downloadStatus != null) {
            downloadStatus.setChunkProgresses(chunkProgress);

            // 更新文件偏移信息
            try {
                // Serialising the updated status into statusInfo keeps the chunk offsets for the
                // next run; if this fails, the error is only printed and the previous status info
                // stays in the record.
                taskRecord.setStatusInfo(ClientResourceUtils.turnObjectToJsonParams(downloadStatus));
            } catch (ResourceException e) {
                e.printStackTrace();
            }
        }
        
        return taskRecord;
    }

    /**
     * 单文件下载
     * @return 下载内容
     */
    protected TaskRecord singleDownload(String taskId, String savePath, long chunkSize, File tmpFile, IDataProcessListenerForAdapter listener) throws Exception {
        final TransferProgressListenerAdapter progressListener = new TransferProgressListenerAdapter(listener, taskId);
        
        // A chunk size of -1 selects the serial checks, which reset the record if it still holds
        // status info from a parallel run.
        final TaskRecord taskRecord = checkOrmAndTmpFile(taskId, savePath, chunkSize, tmpFile, -1);
        
        // Resumes from the record's processed length; after a reset this is whatever
        // updateTaskRecord stored.
        ITransferManager taskManager = new SerialDownloadManager(serviceName, downloadUrl, chunkSize, tmpFile,
                requestPropertyHashMap, taskRecord.getProcessedLength(),
                iFileDownload, progressListener, listener) {
            
            @Override
            protected void onException(Exception e) {
                // Unlike the parallel handler, any exception is converted first; when that yields
                // no network exception, nothing is recorded.
                CsNetworkException cse = CsNetworkException.fromException(e);
                
                if (cse == null) {
                    return;
                }
                if (cse.getCode() / 100 == 5) {
                    taskRecord.setErrorInfo(cse.toJson().toString());
                }
            }
        };
        
        /* 更新本地任务信息 */
        taskRecord.setStatus(4);
        TaskOrmDao.updateData(taskRecord);
        
        // 开始分片下载，并获取分片信息，进行保存
        Map<Integer, Long> chunkProgress = (Map<Integer, Long>)taskManager.start();
        // The serial manager keeps its progress under chunk 1, so this is the single stream's byte
        // count.
        taskRecord.setProcessedLength(countProgress(chunkProgress));
        
        return taskRecord;
    }

    /**
     * 检查数据库信息和临时文件
     * 本地文件和数据库记录均存在且传输配置未变更时，以数据库记录为基础进行断点续传
     * 任意一项不满足，断点数据均不可用，需重新开始进行下载
     * 
     * @param taskId 任务ID
     * @param savePath 保存路径
     * @param chunkSize 文件大小
     * @param tmpFile 临时文件
     * @param realChunkSize 真实分块大小，主要用于并行传输与串行传输区分，小于等于0时，传输方式为串行 
     * @return 可继续使用的数据库断点记录，无法使用时将清理临时文件，并返回重新记录的数据库记录
     */
    protected TaskRecord checkOrmAndTmpFile(String taskId, String savePath, long chunkSize, File tmpFile, int realChunkSize) throws Exception {
        boolean reset = false;      /* 是否重新开始 */
        boolean chunked = realChunkSize > 0; /* 是否进行分片传输 */
        
        // 本地文件和数据记录均存在，才能进行断点续传
        TaskRecord taskRecord = TaskOrmDao.queryByTaskId(taskId, 2);
        // Resuming needs both the partial file and the stored record; if either is missing, the
        // download restarts.
        if (!tmpFile.exists() || (taskRecord == null)) {
            reset = true;
        } else {
            if (chunked) { /* 进行分片传输，检查传输方式是否变更 */
                // Empty status info means the earlier run was serial, so its single offset can't
                // be mapped onto chunks.
                if (TextUtils.isEmpty(taskRecord.getStatusInfo())) {
                    reset = true;
                    Log.i(TAG, "本地记录重置，原因：传输配置变更 串行->并行");
                } else {
                    DownloadStatus downloadStatus = ClientResourceUtils.stringToObj(taskRecord.getStatusInfo(), DownloadStatus.class);
                    
                    // An unparsable status or a different chunk size makes every offset invalid:
                    // with 4 MB chunks stored and 5 MB configured, chunk 2's byte count would
                    // point at the wrong region of the file.
                    if (downloadStatus == null || downloadStatus.getChunkSize() != realChunkSize) { /* 分块大小有变化，分块信息不可用，需要重新传输 */
                        Log.i(TAG, "本地记录重置，原因：分块配置变更 new=" + realChunkSize + ", old=" + (downloadStatus != null ? downloadStatus.getChunkSize() : "未设置"));
                        reset = true;
                    }
                }
            } else { /* 非分片传输，检查传输方式是否变更 */
                // Non-empty status info means the earlier run was chunked, and per-chunk counts
                // don't give the one contiguous offset a serial resume needs.
                if (!TextUtils.isEmpty(taskRecord.getStatusInfo())) {
                    reset = true;
                    Log.i(TAG, "本地记录重置，原因：传输配置变更 并行->串行");
                }
            }
        }
        
        // 重置本地信息
        if (reset) {
            if (tmpFile.exists()) {
                // Opening a PrintWriter on the file truncates it to zero length, so stale bytes
                // from the abandoned run are dropped while the file itself remains.
                new PrintWriter(tmpFile).close();
            } else {
                FileUtils.createOrExistsFile(tmpFile);
            }
            
            // An existing record is rewritten in place and updated; otherwise a new record is
            // built and inserted.
            if (taskRecord != null) {
                updateTaskRecord(taskRecord, taskId, savePath, tmpFile, chunkSize, realChunkSize);
                
                TaskOrmDao.updateData(taskRecord);
            } else {
                taskRecord = new TaskRecord();
                updateTaskRecord(taskRecord, taskId, savePath, tmpFile, chunkSize, realChunkSize);
                
                TaskOrmDao.create(taskRecord);
            }
        }
        
        // Returns the stored record unchanged when resuming is possible, otherwise the rewritten
        // one.
        return taskRecord;
    }
}
