/*
 * Downloads one remote file to a local path for a file service and keeps its progress in
 * TaskRecord rows through TaskOrmDao. Before any transfer, both entry points look for the newest
 * earlier record for the same dentry id or remote path. They reuse its local file when that file's
 * MD5 equals both the stored sign and the server's inode MD5. Otherwise they write into a ".tmp"
 * file next to the target, resuming with an HTTP Range header when part of it exists, then rename
 * it onto the target and store its MD5 as the sign. processData is driven by a listener that can
 * pause or stop it and runs a timer that writes progress. syncProcessData is a blocking variant
 * without either. createOrUpdateTaskRecord must run before streaming, because every later status
 * update finds the row by task id.
 */
package com.nd.smartcan.content.obj.download;

import android.text.TextUtils;
import android.util.Log;

import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.content.base.authorize.IGetSession;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.base.exception.TaskPauseException;
import com.nd.smartcan.content.base.exception.TaskStopException;
import com.nd.smartcan.content.base.utils.Md5;
import com.nd.smartcan.content.obj.CSDownLoader;
import com.nd.smartcan.content.obj.download.dao.DownloadRestDAO;
import com.nd.smartcan.content.obj.ormlite.TaskOrmDao;
import com.nd.smartcan.content.obj.ormlite.TaskRecord;
import com.nd.smartcan.content.obj.utils.UrlUtils;
import com.nd.smartcan.datatransfer.assist.ContentLengthInputStream;
import com.nd.smartcan.datatransfer.assist.keying.DefaultKeyGenerator;
import com.nd.smartcan.datatransfer.assist.keying.IKeyGenerator;
import com.nd.smartcan.datatransfer.download.IFileDownloader;
import com.nd.smartcan.datatransfer.listener.IDataProcessListenerForAdapter;
import com.nd.smartcan.datatransfer.process.IDataProcessor;
import com.nd.smartcan.datatransfer.utils.FileUtils;
import com.nd.smartcan.datatransfer.utils.IoUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 下载数据处理器
 * 
 */
public class DownloadDataProcessor implements IDataProcessor {
    /**
     * Tag for both Logger and android.util.Log output.
     */
    private static final String TAG = DownloadDataProcessor.class.getSimpleName();
    /**
     * Appended to the target's absolute path to name the partial file, so "/a/b.pdf" is downloaded
     * as "/a/b.pdf.tmp".
     */
    private static final String TEMP_IMAGE_POSTFIX = ".tmp";
    private static final int DEFAULT_SOCKET_BUFFER_SIZE = 32 * 1024;
    /**
     * Buffer size handed to FileUtils.openOutput; the read loops themselves move at most 1024
     * bytes per pass through mFileIOBuffer.
     */
    private static final int CHUNK_SIZE = DEFAULT_SOCKET_BUFFER_SIZE;

    /**
     * Single read buffer reused by both download loops and by every call on this instance.
     */
    private byte[] mFileIOBuffer = new byte[1024];
    /**
     * Compared with the uri in processData to pick a lookup by dentry id; in syncProcessData a
     * non-empty value wins over remotePath.
     */
    private String dentryId = "";
    /**
     * Used for the record lookup only when the uri is not the dentry id (processData) or dentryId
     * is empty (syncProcessData).
     */
    private String remotePath = "";
    private String tag;
    /**
     * Turns uri and localPath into the task id, so the same pair always addresses the same
     * TaskRecord row.
     */
    private IKeyGenerator keyGenerator = new DefaultKeyGenerator();

    private IGetSession iGetSession;
    private IGetToken iGetToken;
    private String serviceName;
    /**
     * Overwritten in place with the service prefix on the first download unless it already starts
     * with "download", so later calls on this instance see the prefixed value.
     */
    private String downloadUrl;
    /**
     * Created per processData call and cancelled in its finally block; the task writes progress to
     * the record from the timer thread.
     */
    private Timer mTimer = null;
    private TimerTask mTimerTask = null;
    /**
     * Written by the read loop and read by the timer thread; the timer does nothing until both
     * this and _mTotalSize are above zero.
     */
    private long _haveTran = 0;
    private long _mTotalSize = 0;
    /**
     * Turns true after the first chunk is written; until then the timer never notifies the
     * listeners registered in CSDownLoader.
     */
    private boolean ifNotifySpeed = false;

    /**
     * 下载DataProcessor构造函数
     * 
     * @param serviceName 文件服务名称
     * @param downloadUrl 下载地址
     * @param tag 标签
     * @param dentryId 文件id，可以为空
     * @param path 文件路径，可以为空
     * @param iGetSession 获取session的接口
     * @param iGetToken 获取token的接口
     */
    public DownloadDataProcessor(String serviceName, String downloadUrl, String tag, String dentryId, String path,
            IGetSession iGetSession, IGetToken iGetToken) {
        super();
        this.serviceName = serviceName;
        this.downloadUrl = downloadUrl;
        this.tag = tag;
        this.dentryId = dentryId;
        remotePath = path;
        this.iGetSession = iGetSession;
        this.iGetToken = iGetToken;
    }

    /**
     * 处理数据
     * 
     * @param uri 当前资源的uri
     * @param localPath 真实存储数据的本地文件路径
     * @param listener 事件接口
     * @param option 用户自定义查找参数
     * @param extra 用户自定义查找参数
     * @param permissionPattern 附加参数
     * @return 本地文件
     * @throws Exception 异常
     */
    @Override
    public Object processData(String uri, String localPath, IDataProcessListenerForAdapter listener,
            Object option, Map<String, Object> extra, Object permissionPattern) throws Exception {
        // The key depends on uri and localPath, so asking for the same file at a different local
        // path gives a different task id.
        String taskId = keyGenerator.generate(uri, localPath, true);
        List<TaskRecord> taskLists = new ArrayList<TaskRecord>();
        // The uri decides which lookup runs; if it equals neither dentryId nor remotePath,
        // taskLists stays empty and reuse is skipped.
        if (uri.equals(dentryId)) {
            List<TaskRecord> tasks = TaskOrmDao.queryDownloadTaskByDentryId(dentryId);
            if (tasks != null && tasks.size() > 0) {
                taskLists.addAll(tasks);
            }
        } else if (uri.equals(remotePath)) {
            List<TaskRecord> tasks = TaskOrmDao.queryDownloadTaskByRemotePath(remotePath);
            if (tasks != null && tasks.size() > 0) {
                taskLists.addAll(tasks);
            }
        }
        if (taskLists.size() > 0) {
            // Sorts newest first by lastModify; for records stamped 100, 300 and 200 the order
            // becomes 300, 200, 100, and only the first is checked.
            Collections.sort(taskLists, new Comparator<TaskRecord>() {

                @Override
                public int compare(TaskRecord t1, TaskRecord t2) {
                    Long last2 = new Long("" + t2.getLastModify());
                    Long last1 = new Long("" + t1.getLastModify());
                    return last2.compareTo(last1);
                }
            });

            TaskRecord oldTaskRecord = taskLists.get(0);
            // A record with no local path cannot be reused, so the code goes straight to a fresh
            // download.
            if (!oldTaskRecord.getLocalFilePath().equals("")) {
                File oldLocalFile = new File(oldTaskRecord.getLocalFilePath());
                if (oldLocalFile.exists()) {
                    // createOrUpdateTaskRecord resets the sign to "" and only a finished download
                    // stores an MD5, so an unfinished record cannot match here.
                    String md = Md5.getFileMD5(oldLocalFile);
                    if (!TextUtils.isEmpty(md) && TextUtils.equals(md, oldTaskRecord.getSign())) {
                        Object dentryObject = null;
                        if (uri.equals(dentryId)) {
                            try {
                                // Any failure of the server lookup is turned into null, which
                                // skips reuse and falls through to a normal download.
                                dentryObject = new DownloadRestDAO().getByDentryId(serviceName, dentryId, iGetSession,
                                        iGetToken);
                            } catch (Exception e) {
                                dentryObject = null;
                            }
                        } else if (uri.equals(remotePath)) {
                            try {
                                dentryObject = new DownloadRestDAO().getByPath(serviceName, remotePath, iGetSession,
                                        iGetToken);
                            } catch (Exception e) {
                                dentryObject = null;
                            }
                        }
                        if (dentryObject != null && dentryObject instanceof Dentry) {
                            Dentry dentry = (Dentry) dentryObject;
                            // The server's current inode MD5 must equal the stored sign, so a file
                            // changed on the server is downloaded again instead of reused.
                            if (dentry.getINode() != null && dentry.getINode().getMd5().equals(oldTaskRecord.getSign())) {
                                // Copies the cached file when the caller asked for another path;
                                // copyFile swallows its own errors, so success is judged later by
                                // whether localPath exists.
                                if (!localPath.equals(oldTaskRecord.getLocalFilePath())) {
                                    copyFile(oldTaskRecord.getLocalFilePath(), localPath);
                                }

                                // A different task id means this uri and localPath pair has its
                                // own row, which is created or refreshed as finished with the old
                                // sign and lengths.
                                if (!taskId.equals(oldTaskRecord.getTaskId())) {

                                    // The second argument 2 matches the task type this class
                                    // writes on every record it creates.
                                    TaskRecord taskRecord = TaskOrmDao.queryByTaskId(taskId, 2);
                                    if (taskRecord == null) {
                                        taskRecord = new TaskRecord();
                                        taskRecord.setTaskId(taskId);
                                        taskRecord.setTaskType(2);
                                        taskRecord.setServiceName(serviceName); // 服务名
                                        if (dentryId.equals(uri)) {
                                            taskRecord.setDentryId(dentryId); // Dentry
                                        }

                                        if (remotePath.equals(uri)) {
                                            taskRecord.setRemotePath(remotePath); // 远程文件路径
                                        }

                                        taskRecord.setLocalFilePath(localPath); // 本地文件（完整的路径）
                                        taskRecord.setLocalTmpFilePath(oldTaskRecord.localTmpFilePath); // 本地临时文件路径
                                        taskRecord.setSignType("md5");
                                        taskRecord.setSign(oldTaskRecord.getSign());
                                        taskRecord.setTotalLength(oldTaskRecord.getTotalLength()); // 要传输的总长度
                                        taskRecord.setProcessedLength(oldTaskRecord.getProcessedLength()); // 已传输的总长度
                                        taskRecord.setThumbSize(0); // 缩略图限定的最大边的尺寸
                                        taskRecord.setTag(tag); // 标签
                                        taskRecord.setStatus(2); // 传输状态
                                        taskRecord.setAuthType(0); // 授权类型
                                        taskRecord.setErrorInfo(""); // 错误信息
                                        taskRecord.setLastModify(System.currentTimeMillis());// 最后修改
                                        TaskOrmDao.create(taskRecord);
                                    } else {
                                        taskRecord.setServiceName(serviceName); // 服务名
                                        if (dentryId.equals(uri)) {
                                            taskRecord.setDentryId(dentryId); // Dentry
                                        }
                                        if (remotePath.equals(uri)) {
                                            taskRecord.setRemotePath(remotePath); // 远程文件路径
                                        }

                                        taskRecord.setLocalFilePath(localPath); // 本地文件（完整的路径）
                                        taskRecord.setLocalTmpFilePath(oldTaskRecord.localTmpFilePath); // 本地临时文件路径
                                        taskRecord.setSignType("md5");
                                        taskRecord.setSign(oldTaskRecord.getSign());
                                        taskRecord.setTotalLength(oldTaskRecord.getTotalLength()); // 要传输的总长度
                                        taskRecord.setProcessedLength(oldTaskRecord.getProcessedLength()); // 已传输的总长度
                                        taskRecord.setTag(tag); // 标签
                                        taskRecord.setStatus(2); // 传输状态
                                        taskRecord.setLastModify(System.currentTimeMillis());// 最后修改
                                        TaskOrmDao.updateData(taskRecord);
                                    }
                                }

                                // Returns the reused file only if it really exists; a failed copy
                                // falls through to a full download below.
                                File result = new File(localPath);
                                if (result.exists()) {
                                    return result;
                                }
                            }
                        }
                    }
                }
            }
        }

        File localFile = new File(localPath);
        File tmpFile = new File(localFile.getAbsolutePath() + TEMP_IMAGE_POSTFIX);

        // Must come before any streaming: it makes sure a row exists for taskId, with sign
        // cleared, total length 0 and processed length equal to the current temp file size.
        createOrUpdateTaskRecord(taskId, localPath, tmpFile);

        // Set once a temp file existed and passed to FileUtils.openOutput; it stays true even when
        // that temp file is deleted below for being too long.
        boolean range = false;
        ContentLengthInputStream is = null;
        OutputStream os = null;
        try {
            // Stop before the transfer starts: writes status 6 and deletes the temp file, so a
            // later run starts from zero.
            if ((listener != null) && listener.isStop()) {
                // 如果任务被终止
                Logger.w(TAG, "还没有开始下载检查发现任务被终止---------------");
                TaskRecord taskRecord = TaskOrmDao.queryByTaskId(taskId, 2);
                if (taskRecord != null) {
                    taskRecord.setStatus(6);
                    taskRecord.setLastModify(System.currentTimeMillis());
                    TaskOrmDao.updateData(taskRecord);
                }
                // 删除临时文件
                if (tmpFile.exists() && tmpFile.isFile()) {
                    tmpFile.delete();
                }
                // 抛出异常
                throw new TaskStopException("download task is stop");
            }

            // Pause before the transfer starts: writes status 5 but keeps the temp file, so the
            // next run can resume from its length.
            if ((listener != null) && listener.isPause()) {
                // 如果任务被暂停
                Logger.w(TAG, "还没有开始下载检查发现任务被暂停---------------");
                TaskRecord taskRecord = TaskOrmDao.queryByTaskId(taskId, 2);
                if (taskRecord != null) {
                    taskRecord.setStatus(5);
                    taskRecord.setLastModify(System.currentTimeMillis());
                    TaskOrmDao.updateData(taskRecord);
                }
                // 抛出异常
                throw new TaskPauseException("download task is pause");
            }

            // Paths not starting with "download" get the service's base URL from UrlUtils in front
            // of them.
            if (!downloadUrl.startsWith("download")) {
                downloadUrl = UrlUtils.getUrl(serviceName) + downloadUrl;
            }
            is = listener.getDecodeFile().getStream(downloadUrl, option, extra);
            // A missing stream gives a total of 0, which also makes any existing temp file count
            // as complete in the resume check below.
            final long totalLen = is != null ? is.availableLong() : 0;
            // The record's total length is written only when the stream reports a positive size.
            if (totalLen > 0) {
                TaskRecord taskRecord = TaskOrmDao.queryByTaskId(taskId, 2);
                if (taskRecord != null) {
                    taskRecord.setTotalLength(totalLen);
                    taskRecord.setLastModify(System.currentTimeMillis());
                    TaskOrmDao.updateData(taskRecord);
                }
            }

            long afterLen = 0;
            // Resume decision: with a 4096-byte temp file and totalLen 10000, afterLen is 4096; a
            // temp file of 10000 bytes or more is deleted and afterLen drops to 0.
            if (tmpFile.exists() && tmpFile.isFile()) {
                range = true;
                afterLen = tmpFile.length();
                if (afterLen >= totalLen) {
                    tmpFile.delete();
                    afterLen = 0;
                }
            }

            if (afterLen > 0) {
                Logger.i(TAG, "断点续传从{" + afterLen + "}下载" + downloadUrl);
                // For afterLen 4096 the header value is "bytes=4096-", asking for everything from
                // byte 4096 to the end.
                String range_key = "bytes=" + afterLen + "-";
                Logger.i(TAG, "requesting byte range " + range_key);
                // A map is created when the caller passed none; a map the caller did pass gets the
                // Range entry added to it.
                if (extra == null) {
                    extra = new HashMap<String, Object>();
                }
                extra.put("Range", range_key);
                // The first stream was opened only to learn the total length, so it is closed and
                // reopened with the Range entry.
                is.close();
                is = listener.getDecodeFile().getStream(downloadUrl, option, extra);
            }

            os = FileUtils.openOutput(tmpFile, range, CHUNK_SIZE);

            if ((os != null) && (is != null)) {
                // The timer starts after two seconds and fires every second for the whole read
                // loop.
                mTimer = new Timer();
                mTimerTask = new TimerTask() {
                    // Value of _haveTran at the previous tick; when it has not grown, the transfer
                    // is treated as stalled.
                    private long tmpHaveTran = 0;
                    private boolean stopped = false;

                    // Holds the same lock as run's record update, so once cancel returns, a tick
                    // in progress cannot write the record any more.
                    @Override
                    public boolean cancel() {
                        synchronized (this) {
                            stopped = true;
                            return super.cancel();
                        }
                    }

                    public void run() {
                        try {
                            Logger.e(TAG, "mTimerTask run ------------------");
                            if (_haveTran > 0 && _mTotalSize > 0) {
                                // Listeners get a repeat notice only when nothing arrived since
                                // the last tick: tick one sees 5000 against 0 and stays quiet,
                                // tick two sees 5000 again and notifies.
                                if (_haveTran <= tmpHaveTran) {
                                    if (ifNotifySpeed
                                            && CSDownLoader.mDataProcessListenerMap != null
                                            && CSDownLoader.mDataProcessListenerMap
                                                    .containsKey(taskId)
                                            && CSDownLoader.mDataProcessListenerMap
                                                    .get(taskId).listenerList != null) {
                                        // Re-reads the listener list from CSDownLoader's map by
                                        // task id on each pass and passes 0 as the last argument.
                                        for (int i = 0; i < CSDownLoader.mDataProcessListenerMap
                                                .get(taskId).listenerList.size(); i++) {
                                            CSDownLoader.mDataProcessListenerMap
                                                    .get(taskId).listenerList.get(i)
                                                    .onNotifyProgress(taskId, _haveTran,
                                                            _mTotalSize, 0);
                                        }
                                    }
                                }
                                tmpHaveTran = _haveTran;
                                synchronized (this) {
                                    if (stopped) {
                                        return;
                                    }
                                    TaskRecord taskRecord = TaskOrmDao
                                            .queryByTaskId(taskId, 2);
                                    // Writes status 4 and the byte count unless the row already
                                    // shows status 2, the value the finished path writes.
                                    if (taskRecord != null
                                            && taskRecord.getStatus() != 2) {
                                        taskRecord.setStatus(4);
                                        taskRecord.setProcessedLength(_haveTran);
                                        taskRecord.setLastModify(System.currentTimeMillis());
                                        TaskOrmDao.updateData(taskRecord);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            Logger.e(TAG, "TimerTask:" + e.getMessage());
                        }
                    }
                };

                // 延迟两秒，每隔1秒更新一下进度
                mTimer.schedule(mTimerTask, 2000, 1000);

                // 续传时从已下载的长度开始计算进度
                long haveTran = afterLen;
                // haveTran starts at afterLen so progress on a resumed download counts the bytes
                // already on disk.
                int readLen = 0;
                // Stop and pause are checked before every read, so a request takes effect within
                // one 1024-byte chunk; a read of 0 or -1 ends the loop.
                while ((!listener.isStop()) && (!listener.isPause())) {
                    readLen = is.read(mFileIOBuffer);
                    if (readLen <= 0) {
                        break;
                    }
                    os.write(mFileIOBuffer, 0, readLen);
                    haveTran += readLen;
                    // Publishes the count for the timer thread; the listener itself is told
                    // directly after every chunk.
                    _haveTran = haveTran;
                    _mTotalSize = totalLen;
                    ifNotifySpeed = true;
                    listener.onNotifyProgress(haveTran, totalLen);
                }
                // Cancelling here, before the record is finalised, keeps a late tick from
                // overwriting the final status.
                mTimerTask.cancel();
            }
            // The old target is deleted before the pause and stop checks, so it is gone on those
            // paths as well as on success.
            if (localFile.exists() && localFile.isFile()) {
                localFile.delete();
            }
            os.flush();
            // Pause after the loop: writes status 5 and throws, leaving the partial temp file for
            // a Range resume.
            if ((listener != null) && listener.isPause()) {
                // 如果任务被暂停
                Logger.w(TAG, "下载检查发现，任务被暂停，不会删除临时文件---------------");
                TaskRecord taskRecord = TaskOrmDao.queryByTaskId(taskId, 2);
                if (taskRecord != null) {
                    taskRecord.setStatus(5);
                    taskRecord.setLastModify(System.currentTimeMillis());
                    TaskOrmDao.updateData(taskRecord);
                }
                // 抛出异常
                throw new TaskPauseException("download task is pause");
            }
            // Stop after the loop: writes status 6, deletes the temp file and throws.
            if ((listener != null) && listener.isStop()) {
                // 如果任务被终止
                Logger.w(TAG, "下载检查发现任务被终止---------------");
                TaskRecord taskRecord = TaskOrmDao.queryByTaskId(taskId, 2);
                if (taskRecord != null) {
                    taskRecord.setStatus(6);
                    taskRecord.setLastModify(System.currentTimeMillis());
                    TaskOrmDao.updateData(taskRecord);
                }
                // 删除临时文件
                if (tmpFile.exists() && tmpFile.isFile()) {
                    tmpFile.delete();
                }
                // 抛出异常
                throw new TaskStopException("download task is stop");
            }
            // 修改临时文件为同名的正式文件
            tmpFile.renameTo(localFile);
            // The MD5 stored as sign here is what the reuse check at the top compares against on
            // later calls.
            TaskRecord taskRecord = TaskOrmDao.queryByTaskId(taskId, 2);
            if (taskRecord != null) {
                taskRecord.setStatus(2);
                taskRecord.setSign(Md5.getFileMD5(localFile));
                taskRecord.setLastModify(System.currentTimeMillis());
                TaskOrmDao.updateData(taskRecord);
            }

        } catch (IOException e) {
            Logger.e(TAG, "processData:" + e.getMessage());
            TaskRecord taskRecord = TaskOrmDao.queryByTaskId(taskId, 2);
            if (taskRecord != null) {
                taskRecord.setStatus(3);
                taskRecord.setLastModify(System.currentTimeMillis());
                TaskOrmDao.updateData(taskRecord);
            }
            throw e;
        } finally {
            // Runs on every exit; cancelling the Timer ends its background thread so no further
            // ticks run.
            IoUtils.closeSilently(os);
            IoUtils.closeSilently(is);
            if (mTimer != null) {
                mTimer.cancel();
            }
            if (mTimerTask != null) {
                mTimerTask.cancel();
            }
        }
        // Returns the target file after the temp file was renamed onto it.
        return localFile;
    }

    /**
     * 同步处理数据
     * 
     * @param taskId 任务Id
     * @param localPath 真实存储数据的本地文件路径
     * @param downloader 下载工具
     * @param option 用户自定义查找参数
     * @param extra 用户自定义查找参数
     * @return 本地文件
     * @throws Exception 异常
     */
    public File syncProcessData(String taskId, String localPath, IFileDownloader downloader,
            Object option, Map<String, Object> extra) throws Exception {
        // The caller supplies the task id here, and the lookup uses whichever of dentryId or
        // remotePath is non-empty, dentryId first.
        List<TaskRecord> taskLists = new ArrayList<TaskRecord>();
        if (!dentryId.equals("")) {
            List<TaskRecord> tasks = TaskOrmDao.queryDownloadTaskByDentryId(dentryId);
            if (tasks != null && tasks.size() > 0) {
                taskLists.addAll(tasks);
            }
        } else if (!remotePath.equals("")) {
            List<TaskRecord> tasks = TaskOrmDao.queryDownloadTaskByRemotePath(remotePath);
            if (tasks != null && tasks.size() > 0) {
                taskLists.addAll(tasks);
            }
        }
        if (taskLists.size() > 0) {
            // Same newest-first order as in processData; only the most recent record is checked
            // for reuse.
            Collections.sort(taskLists, new Comparator<TaskRecord>() {

                @Override
                public int compare(TaskRecord t1, TaskRecord t2) {
                    Long last2 = new Long("" + t2.getLastModify());
                    Long last1 = new Long("" + t1.getLastModify());
                    return last2.compareTo(last1);
                }
            });
            TaskRecord oldTaskRecord = taskLists.get(0);
            if (!oldTaskRecord.getLocalFilePath().equals("")) {
                File oldLocalFile = new File(oldTaskRecord.getLocalFilePath());
                if (oldLocalFile.exists()) {
                    String md = Md5.getFileMD5(oldLocalFile);
                    // Same reuse rule as processData: the local file's MD5 must equal the stored
                    // sign, and further down the server's inode MD5 must as well.
                    if (!TextUtils.isEmpty(md) && md.equals(oldTaskRecord.getSign())) {
                        Object dentryObject = null;
                        if (!dentryId.equals("")) {
                            try {
                                dentryObject = new DownloadRestDAO().getByDentryId(serviceName, dentryId, iGetSession,
                                        iGetToken);
                            } catch (Exception e) {
                                dentryObject = null;
                            }
                        } else if (!remotePath.equals("")) {
                            try {
                                dentryObject = new DownloadRestDAO().getByPath(serviceName, remotePath, iGetSession,
                                        iGetToken);
                            } catch (Exception e) {
                                dentryObject = null;
                            }
                        }
                        if (dentryObject != null && dentryObject instanceof Dentry) {
                            Dentry dentry = (Dentry) dentryObject;
                            if (dentry.getINode() != null && dentry.getINode().getMd5().equals(oldTaskRecord.getSign())) {
                                if (!localPath.equals(oldTaskRecord.getLocalFilePath())) {
                                    copyFile(oldTaskRecord.getLocalFilePath(), localPath);
                                }

                                if (!taskId.equals(oldTaskRecord.getTaskId())) {

                                    TaskRecord taskRecord = TaskOrmDao.queryByTaskId(taskId, 2);
                                    if (taskRecord == null) {
                                        taskRecord = new TaskRecord();
                                        taskRecord.setTaskId(taskId);
                                        taskRecord.setTaskType(2);
                                        taskRecord.setServiceName(serviceName); // 服务名
                                        // Both ids are stored when both are non-empty, unlike
                                        // processData, which stores only the one equal to the uri.
                                        if (!dentryId.equals("")) {
                                            taskRecord.setDentryId(dentryId); // Dentry
                                        }
                                        if (!remotePath.equals("")) {
                                            taskRecord.setRemotePath(remotePath); // 远程文件路径
                                        }
                                        taskRecord.setLocalFilePath(localPath); // 本地文件（完整的路径）
                                        taskRecord.setLocalTmpFilePath(oldTaskRecord.localTmpFilePath); // 本地临时文件路径
                                        taskRecord.setSignType("md5");
                                        taskRecord.setSign(oldTaskRecord.getSign());
                                        taskRecord.setTotalLength(oldTaskRecord.getTotalLength()); // 要传输的总长度
                                        taskRecord.setProcessedLength(oldTaskRecord.getProcessedLength()); // 已传输的总长度
                                        taskRecord.setThumbSize(0); // 缩略图限定的最大边的尺寸
                                        taskRecord.setTag(tag); // 标签
                                        taskRecord.setStatus(2); // 传输状态
                                        taskRecord.setAuthType(0); // 授权类型
                                        taskRecord.setErrorInfo(""); // 错误信息
                                        taskRecord.setLastModify(System.currentTimeMillis());// 最后修改
                                        TaskOrmDao.create(taskRecord);
                                    } else {
                                        taskRecord.setServiceName(serviceName); // 服务名
                                        if (!dentryId.equals("")) {
                                            taskRecord.setDentryId(dentryId); // Dentry
                                        }
                                        if (!remotePath.equals("")) {
                                            taskRecord.setRemotePath(remotePath); // 远程文件路径
                                        }
                                        taskRecord.setLocalFilePath(localPath); // 本地文件（完整的路径）
                                        taskRecord.setLocalTmpFilePath(oldTaskRecord.localTmpFilePath); // 本地临时文件路径
                                        taskRecord.setSignType("md5");
                                        taskRecord.setSign(oldTaskRecord.getSign());
                                        taskRecord.setTotalLength(oldTaskRecord.getTotalLength()); // 要传输的总长度
                                        taskRecord.setProcessedLength(oldTaskRecord.getProcessedLength()); // 已传输的总长度
                                        taskRecord.setTag(tag); // 标签
                                        taskRecord.setStatus(2); // 传输状态
                                        taskRecord.setLastModify(System.currentTimeMillis());// 最后修改
                                        TaskOrmDao.updateData(taskRecord);
                                    }
                                }

                                // If the copy left no file at localPath, execution goes on to a
                                // full download.
                                File result = new File(localPath);
                                if (result.exists()) {
                                    return result;
                                }
                            }
                        }
                    }
                }
            }
        }

        File localFile = new File(localPath);
        File tmpFile = new File(localFile.getAbsolutePath() + TEMP_IMAGE_POSTFIX);

        // Must run before streaming so the completion update below finds the row.
        createOrUpdateTaskRecord(taskId, localPath, tmpFile);

        ContentLengthInputStream is = null;
        OutputStream os = null;
        try {
            boolean range = false;
            if (!downloadUrl.startsWith("download")) {
                downloadUrl = UrlUtils.getUrl(serviceName) + downloadUrl;
            }
            is = downloader.getStream(downloadUrl, option, extra);
            // Stays 0 when the downloader returns no stream, which makes any temp file be deleted
            // below.
            long totalLen = 0;
            if (is != null) {
                totalLen = is.availableLong();
            }
            long afterLen = 0;
            // Same resume rule as processData: a temp file shorter than the total is continued
            // from its length, otherwise deleted.
            if (tmpFile.exists() && tmpFile.isFile()) {
                range = true;
                afterLen = tmpFile.length();
                if (afterLen >= totalLen) {
                    tmpFile.delete();
                    afterLen = 0;
                }
            }
            if (afterLen > 0) {
                Log.i(TAG, "断点续传从{" + afterLen + "}下载" + downloadUrl);
                String range_key = "bytes=" + afterLen + "-";
                Log.i(TAG, "requesting byte range " + range_key);
                if (extra == null) {
                    extra = new HashMap<String, Object>();
                }
                extra.put("Range", range_key);
                // The first stream only supplied the total length; it is replaced by one opened
                // with the Range entry.
                is.close();
                is = downloader.getStream(downloadUrl, option, extra);
            }
            os = FileUtils.openOutput(tmpFile, range, CHUNK_SIZE);
            if ((os != null) && (is != null)) {
                int readLen = 0;
                // No pause or stop checks and no progress reports; the loop runs until the stream
                // returns 0 or -1.
                while ((readLen = is.read(mFileIOBuffer)) > 0) {
                    os.write(mFileIOBuffer, 0, readLen);
                }
            }
            os.flush();
        } catch (IOException e) {
            // Logs at warning level and rethrows without changing the record's status.
            Logger.w(TAG, "processData:" + e.getMessage());
            throw e;
        } finally {
            IoUtils.closeSilently(os);
            IoUtils.closeSilently(is);
        }
        // Runs only after the streams are closed, so the whole temp file is renamed.
        if (localFile.exists() && localFile.isFile()) {
            localFile.delete();
        }
        tmpFile.renameTo(localFile);
        TaskRecord taskRecord = TaskOrmDao.queryByTaskId(taskId, 2);
        if (taskRecord != null) {
            taskRecord.setStatus(2);
            // Stores the finished file's MD5 as sign so a later call can reuse it.
            taskRecord.setSign(Md5.getFileMD5(localFile));
            taskRecord.setLastModify(System.currentTimeMillis());
            TaskOrmDao.updateData(taskRecord);
        }
        return localFile;
    }

    @Override
    public Object onPreExecute() {
        // No setup work; null is returned.
        return null;
    }

    /**
     * 创建或更新表
     * 
     * @param taskId 任务Id
     * @param localPath 本地文件路径
     * @param tmpFile 临时文件
     */
    private void createOrUpdateTaskRecord(String taskId, String localPath, File tmpFile) {
        // Both branches write the same values, so a new and a reused row end up identical apart
        // from their database identity.
        TaskRecord taskRecord = TaskOrmDao.queryByTaskId(taskId, 2);
        if (taskRecord == null) {
            taskRecord = new TaskRecord();
            taskRecord.setTaskId(taskId);
            taskRecord.setTaskType(2);
            taskRecord.setServiceName(serviceName); // 服务名
            taskRecord.setDentryId(dentryId); // Dentry
            taskRecord.setRemotePath(remotePath); // 远程文件路径
            taskRecord.setLocalFilePath(localPath); // 本地文件（完整的路径）
            taskRecord.setLocalTmpFilePath(tmpFile.getAbsolutePath()); // 本地临时文件路径
            taskRecord.setSignType("md5");
            // An empty sign marks the row as unfinished, which stops the reuse check from
            // accepting it until a download completes.
            taskRecord.setSign("");
            taskRecord.setTotalLength(0); // 要传输的总长度
            // Progress starts at the temp file's size, so a row for an existing 4096-byte temp
            // file begins with processed length 4096.
            if (tmpFile.exists() && tmpFile.isFile()) {
                taskRecord.setProcessedLength(tmpFile.length()); // 已传输的总长度
            } else {
                taskRecord.setProcessedLength(0); // 已传输的总长度
            }
            taskRecord.setThumbSize(0); // 缩略图限定的最大边的尺寸
            taskRecord.setTag(tag); // 标签
            // Status 1 is the value both download paths write just before streaming starts.
            taskRecord.setStatus(1); // 传输状态
            taskRecord.setAuthType(0); // 授权类型
            taskRecord.setErrorInfo(""); // 错误信息
            taskRecord.setLastModify(System.currentTimeMillis());// 最后修改
            TaskOrmDao.create(taskRecord);
        } else {
            taskRecord.setTaskId(taskId);
            taskRecord.setTaskType(2);
            taskRecord.setServiceName(serviceName); // 服务名
            taskRecord.setDentryId(dentryId); // Dentry
            taskRecord.setRemotePath(remotePath); // 远程文件路径
            taskRecord.setLocalFilePath(localPath); // 本地文件（完整的路径）
            taskRecord.setLocalTmpFilePath(tmpFile.getAbsolutePath()); // 本地临时文件路径
            taskRecord.setSignType("md5");
            taskRecord.setSign("");
            taskRecord.setTotalLength(0); // 要传输的总长度
            if (tmpFile.exists() && tmpFile.isFile()) {
                taskRecord.setProcessedLength(tmpFile.length()); // 已传输的总长度
            } else {
                taskRecord.setProcessedLength(0); // 已传输的总长度
            }
            taskRecord.setThumbSize(0); // 缩略图限定的最大边的尺寸
            taskRecord.setTag(tag); // 标签
            taskRecord.setStatus(1); // 传输状态
            taskRecord.setAuthType(0); // 授权类型
            taskRecord.setErrorInfo(""); // 错误信息
            taskRecord.setLastModify(System.currentTimeMillis());// 最后修改
            TaskOrmDao.updateData(taskRecord);
        }
    }

    /**
     * 复制文件
     * 
     * @param oldPath 源文件路径
     * @param newPath 目标文件路径
     */
    private void copyFile(String oldPath, String newPath) {
        File newFile = new File(newPath);
        // Creates missing parent folders, then deletes any existing target so the copy starts from
        // an empty file.
        if (!newFile.getParentFile().exists()) {
            newFile.getParentFile().mkdirs();
        }
        if (newFile.exists() && newFile.isFile()) {
            newFile.delete();
        }
        File oldFile = new File(oldPath);
        // A missing source leaves the target deleted and nothing copied; the caller sees this
        // because localPath no longer exists.
        if (oldFile.exists()) {
            InputStream inStream = null;
            FileOutputStream fs = null;
            try {
                inStream = new FileInputStream(oldFile);
                fs = new FileOutputStream(newPath);
                byte[] buffer = new byte[1024];
                int length;
                // Copies 1024 bytes at a time until read returns -1.
                while ((length = inStream.read(buffer)) != -1) {
                    fs.write(buffer, 0, length);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
                // An IOException mid-copy removes the partial target so the caller's existence
                // check fails and a fresh download follows.
                newFile.delete();
            } finally {
                // Both streams are closed here whatever happened above; an error while closing is
                // only printed.
                try {
                    if (inStream != null) {
                        inStream.close();
                    }
                    if (fs != null) {
                        fs.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public Object onPostExecute(Object obj) {
        // Returns the processed result unchanged.
        return obj;
    }
}
