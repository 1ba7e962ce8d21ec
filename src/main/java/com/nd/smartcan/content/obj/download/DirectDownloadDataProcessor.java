/*
 * Downloads one remote file to a local path while keeping a task record in the local database.
 * processData derives a task id from the file name and path and calls process, which completes the
 * link with the service base URL, asks the downloader for the file length and then runs download.
 * download combines a fresh record, saved as downloading, with the chunk map returned by a serial
 * download manager, and the sum of that map becomes the processed length. process then compares
 * the processed and total lengths and either renames the temporary file to the destination, or
 * handles pause, stop or failure by updating or deleting the record and throwing.
 */
package com.nd.smartcan.content.obj.download;

import com.nd.smartcan.content.base.authorize.IGetSession;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.exception.CsNetworkException;
import com.nd.smartcan.content.base.exception.TaskPauseException;
import com.nd.smartcan.content.base.exception.TaskStopException;
import com.nd.smartcan.content.obj.bean.ServiceConfig;
import com.nd.smartcan.content.obj.download.chunk.DownloadStatus;
import com.nd.smartcan.content.obj.download.chunk.SerialDownloadManager;
import com.nd.smartcan.content.obj.executor.CSExecutor;
import com.nd.smartcan.content.obj.ormlite.CollectOrmDao;
import com.nd.smartcan.content.obj.ormlite.TaskOrmDao;
import com.nd.smartcan.content.obj.ormlite.TaskRecord;
import com.nd.smartcan.content.obj.parallel.TransferProgressListenerAdapter;
import com.nd.smartcan.content.obj.upload.dao.UploadRestDAO;
import com.nd.smartcan.content.obj.utils.UrlUtils;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.datatransfer.assist.keying.DefaultKeyGenerator;
import com.nd.smartcan.datatransfer.assist.keying.IKeyGenerator;
import com.nd.smartcan.datatransfer.download.IFileDownloader;
import com.nd.smartcan.datatransfer.listener.IDataProcessListenerForAdapter;
import com.nd.smartcan.datatransfer.process.IDataProcessor;

import java.io.File;
import java.util.Map;
import java.util.UUID;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * 下载文件的处理器
 * 生成下载任务记录，串行下载到临时文件，下载完成后重命名为目标文件
 */
public class DirectDownloadDataProcessor implements IDataProcessor {


    private static final String TAG = DirectDownloadDataProcessor.class.getSimpleName();

    /**
     * Set by process from the downloader passed in, and used both for the size request and by the
     * serial download manager.
     */
    protected IFileDownload iFileDownload;
    protected Map<String, Object> requestPropertyHashMap;
    protected File destFile;
    protected File tmpFile;
    /**
     * 下载链接
     */
    protected String downloadUrl;
    protected String serviceName;

    protected String tag;

    protected IKeyGenerator keyGenerator;

    /**
     * 临时文件后缀
     */
    protected static final String TEMP_IMAGE_POSTFIX = ".tmp";

    protected ServiceConfig serviceConfig;

    protected String dentryId = "";

    protected String remotePath = "";

    protected long fileLength;

    protected IGetSession iGetSession;

    protected IGetToken iGetToken;

    /**
     * @param serviceName 业务名
     * @param downloadUrl 下载URL
     * @param tag         下载文件的tag
     * @param id          是UUID时作为dentryId，否则作为remotePath
     **/
    public DirectDownloadDataProcessor(final String serviceName,
                                       final String downloadUrl,
                                       final String tag,
                                       final String id,
                                       IGetSession iGetSession,
                                       IGetToken iGetToken) {
        this.keyGenerator = new DefaultKeyGenerator();
        this.serviceName = serviceName;
        this.downloadUrl = downloadUrl;
        this.tag = tag;
        // An id that parses as a UUID is kept as the dentry id, and any other id, caught as a
        // parse failure, is kept as the remote path. The other field keeps its empty default, so a
        // path like /docs/a.pdf leaves dentryId empty.
        try {
            UUID.fromString(id);
            this.dentryId = id;
        } catch (Exception e) {
            this.remotePath = id;
        }
        this.iGetSession = iGetSession;
        this.iGetToken = iGetToken;
    }

    /**
     * Takes both identifiers as given, without the UUID check.
     */
    public DirectDownloadDataProcessor(final String serviceName,
                                       final String downloadUrl,
                                       final String tag,
                                       final String dentryId,
                                       final String remotePath,
                                       IGetSession iGetSession,
                                       IGetToken iGetToken) {
        this.keyGenerator = new DefaultKeyGenerator();
        this.serviceName = serviceName;
        this.downloadUrl = downloadUrl;
        this.tag = tag;
        this.dentryId = dentryId;
        this.remotePath = remotePath;
        this.iGetSession = iGetSession;
        this.iGetToken = iGetToken;
    }


    @Override
    public Object onPreExecute() {
        return null;
    }

    @Override
    public Object processData(String fileName,
                              String localPath,
                              IDataProcessListenerForAdapter dataProcessListener,
                              Object taskStatus,
                              Map<String, Object> requestPropertyHashMap, Object extra) throws Exception {
        // The task id comes from the key generator over the file name and local path. The
        // listener's decode file is passed as the downloader and must implement IFileDownload,
        // because process casts it.
        String taskId = keyGenerator.generate(fileName, localPath, true);
        return process(taskId,
                localPath,
                requestPropertyHashMap,
                dataProcessListener.getDecodeFile(),
                dataProcessListener);
    }

    @Override
    public Object onPostExecute(Object result) {
        return result;
    }


    /**
     * 进行下载的处理流程
     *
     * @param taskId                 任务Id
     * @param localPath              文件保存的最终地址
     * @param requestPropertyHashMap 下载参数
     * @param downloader             下载行为执行器
     * @param listener               下载进度、状态监听器
     * @return 下载完成后的文件
     */
    public File process(final String taskId,
                        final String localPath,
                        final Map<String, Object> requestPropertyHashMap,
                        final IFileDownloader downloader,
                        final IDataProcessListenerForAdapter listener) throws Exception {
        //如果downloadUrl不是以download开头，则附带上业务url
        if (!downloadUrl.startsWith("download")) {
            // For a link such as files/a.txt, the field becomes the service base URL followed by
            // files/a.txt. The field itself is changed, and getFileLength and the download manager
            // read it afterwards.
            String baseUrl = UrlUtils.getUrl(serviceName);
            downloadUrl = baseUrl + downloadUrl;
        }
        this.requestPropertyHashMap = requestPropertyHashMap;
        // The cast requires the downloader to implement IFileDownload, and both fields must be set
        // before getFileLength, which reads them.
        this.iFileDownload = (IFileDownload) downloader;

        // Throws when the size request fails; the length becomes the record's total length.
        long fileLength = getFileLength();
        destFile = new File(localPath);
        // The temporary file is the destination's absolute path plus .tmp, as in /data/a.jpg.tmp,
        // and it is moved to the destination only on completion.
        tmpFile = new File(getTmpFilePath(destFile.getAbsolutePath()));
        // Collection rows bracket the download: one is written before it starts, and one is
        // written on the backend scheduler after download returns.
        CollectOrmDao.insertBeforeDownloadBackEnd(taskId);
        TaskRecord taskRecord = download(taskId, localPath, fileLength, tmpFile, listener);
        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                CollectOrmDao.insertAfterDownload(taskId);
            }
        }).subscribeOn(CSExecutor.getBackendScheduler()).subscribe();

        taskRecord.setLastModify(System.currentTimeMillis());
        // Completion is judged only by equal lengths. With a total of 5000 from Content-Range and
        // a chunk map summing to 5000, the file is moved into place; any shortfall falls through
        // to the pause, stop and failure checks in that order.
        if (taskRecord.getProcessedLength() == taskRecord.getTotalLength()) {
            // An existing file at the destination is deleted first, so the temporary file can be
            // renamed onto that path.
            if (destFile.exists() && destFile.isFile()) {

                destFile.delete();
            }
            tmpFile.renameTo(destFile);
            //完成
            taskRecord.setStatus(2);
            TaskOrmDao.updateData(taskRecord);
            return destFile;
        }

        //如果是暂停
        if (null != listener && listener.isPause()) {
            // A pause keeps the record, marked 5, and the temporary file, and reports the pause as
            // TaskPauseException.
            if (taskRecord != null) {
                taskRecord.setStatus(5);
                TaskOrmDao.updateData(taskRecord);
            }
            throw new TaskPauseException("下载任务暂停");
        }

        //如果是停止
        if (null != listener && listener.isStop()) {
            // A stop removes both the record and the temporary file before throwing
            // TaskStopException.
            TaskOrmDao.delete(taskId);
            if (tmpFile.exists() && tmpFile.isFile()) {
                tmpFile.delete();
            }

            throw new TaskStopException("下载任务停止");
        }

        //异常失败
        taskRecord.setStatus(3);
        // Anything else is a failure and the record is saved as 3. The error JSON that download
        // stored for a 5xx response is rebuilt as the thrown CsNetworkException, and when it
        // yields none a generic exception is thrown.
        TaskOrmDao.updateData(taskRecord);
        CsNetworkException exception = CsNetworkException.fromString(taskRecord.getErrorInfo());
        if (exception != null) {
            throw exception;
        } else {
            throw new Exception("下载失败!");
        }

    }

    protected String getTmpFilePath(String file) {
        return file + TEMP_IMAGE_POSTFIX;
    }

    /**
     * 真正进行下载
     *
     * @return 下载任务记录
     * @throws Exception
     */
    public TaskRecord download(final String taskId,
                               final String localPath,
                               final long totalLength,
                               final File tmpFile,
                               final IDataProcessListenerForAdapter listener)
            throws Exception {

        // Builds a new record without chunk status, since splitCount is -1, and saves it as
        // downloading with status 4, overriding the 1 set by updateTaskRecord; a ResourceException
        // is passed on as an error.
        Observable<TaskRecord> createTaskObservable = Observable.create(new Observable.OnSubscribe<TaskRecord>() {
            @Override
            public void call(Subscriber<? super TaskRecord> subscriber) {
                try {
                    TaskRecord taskRecord = new TaskRecord();
                    updateTaskRecord(taskRecord, taskId, localPath, tmpFile, totalLength, -1);
                    //下载中
                    taskRecord.setStatus(4);
                    TaskOrmDao.updateData(taskRecord);
                    subscriber.onNext(taskRecord);
                    subscriber.onCompleted();
                } catch (ResourceException e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(CSExecutor.getBackendScheduler());

        Observable<Object> downloadObservable = Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(final Subscriber<? super Object> subscriber) {
                try {
                    TransferProgressListenerAdapter listenerAdapter = new TransferProgressListenerAdapter(listener, taskId);
                    // The manager receives the temporary file and the downloader, and start
                    // returns a map whose values countProgress sums into the processed length.
                    SerialDownloadManager downloadManager = new SerialDownloadManager(serviceName,
                            downloadUrl,
                            totalLength,
                            tmpFile,
                            requestPropertyHashMap,
                            0l,
                            iFileDownload,
                            listenerAdapter,
                            listener) {
                        @Override
                        protected void onException(Exception e) {
                            // Only server errors are forwarded. A code of 503 gives 503 / 100 = 5
                            // and is emitted as an item, while 404 gives 4 and is not emitted
                            // here.
                            CsNetworkException networkException = CsNetworkException.fromException(e);
                            //5xx服务端错误时，把异常传给合并流程
                            if (networkException != null && networkException.getCode() / 100 == 5) {
                                subscriber.onNext(networkException);
                            }
                        }
                    };

                    // The map from start is emitted as the last item. Any exception thrown here
                    // ends the stream with an error, which the blocking first call rethrows.
                    Map map = (Map) downloadManager.start();
                    subscriber.onNext(map);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });


        // combineLatest pairs every download item with the latest record. An error item writes its
        // JSON into the record's error info and yields null, which the filter drops, so the first
        // value to pass is the record with its processed length set. That record still holds any
        // error info written before, and the caller's thread blocks until it arrives.
        return Observable.combineLatest(createTaskObservable, downloadObservable, new Func2<TaskRecord, Object, TaskRecord>() {
            @Override
            public TaskRecord call(TaskRecord taskRecord, Object o) {
                if (o instanceof CsNetworkException) {
                    CsNetworkException networkException = (CsNetworkException) o;
                    taskRecord.setErrorInfo(networkException.toJson().toString());
                    return null;
                }
                taskRecord.setProcessedLength(countProgress((Map<Integer, Long>) o));
                return taskRecord;
            }
        }).filter(new Func1<TaskRecord, Boolean>() {
            @Override
            public Boolean call(TaskRecord taskRecord) {
                return taskRecord != null;
            }
        }).toBlocking().first();
    }


    protected ServiceConfig getServiceConfig() {
        //业务配置
        if (serviceConfig == null) {
            // The service configuration is fetched once through UploadRestDAO and cached in the
            // field for later calls on this instance.
            UploadRestDAO uploadRestDAO = new UploadRestDAO();
            serviceConfig = uploadRestDAO.getServiceConfig(serviceName);
        }
        return serviceConfig;
    }

    /**
     * 获取文件大小
     *
     * @return
     */
    protected long getFileLength() {
        // Any failure is thrown as an unchecked exception.
        try {
            // Reads the downloadUrl and requestPropertyHashMap fields, so it must run after
            // process has set them.
            return iFileDownload.getDownloadFileLength(downloadUrl, requestPropertyHashMap);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    /**
     * 更新下载TaskRecord
     *
     * @param record
     * @param taskId
     * @param localPath
     * @param tmpFile
     * @param totalLength
     * @param splitCount
     * @return
     * @throws ResourceException
     */
    protected TaskRecord updateTaskRecord(TaskRecord record,
                                          String taskId,
                                          String localPath,
                                          File tmpFile,
                                          long totalLength,
                                          final int splitCount)
            throws ResourceException {

        // Resets every field of the given record to new-task values (type 2, status 1, empty sign
        // and error, zero processed length) and returns the same object; callers may override the
        // status afterwards, as download does.
        long dateTime = System.currentTimeMillis();
        record.setTaskId(taskId);

        //下载任务
        record.setTaskType(2);

        //业务名
        record.setServiceName(serviceName);

        //远程DentryId
        record.setDentryId(dentryId);
        record.setRemotePath(remotePath);
        //需要传入localPath
        record.setLocalFilePath(localPath);

        record.setLocalTmpFilePath(tmpFile.getAbsolutePath());

        //签名类型为md5
        record.setSignType("md5");

        record.setSign("");

        record.setTotalLength(totalLength);

        //缩略图的长度
        record.setThumbSize(0);

        record.setTag(tag);

        //设置状态为新建
        record.setStatus(1);

        //设置权限
        record.setAuthType(0);

        //设置错误信息
        record.setErrorInfo("");

        record.setLastModify(dateTime);

        //已下载长度
        record.setProcessedLength(0);

        // Chunk status is stored as JSON only for a positive split count; download passes -1, so
        // its records carry none.
        if (splitCount > 0) {
            DownloadStatus downloadStatus = new DownloadStatus(splitCount);
            record.setStatusInfo(ClientResourceUtils.turnObjectToJsonParams(downloadStatus));
        }

        return record;
    }

    /**
     * 从TaskRecord中获取下载过的数据
     *
     * @param record
     * @return
     * @throws ResourceException
     */
    protected DownloadStatus getChunkDownloadStatus(TaskRecord record) throws ResourceException {
        // Parses the JSON that updateTaskRecord stores back into a DownloadStatus; a null record
        // or missing status info gives null.
        if (record != null) {
            String result = record.getStatusInfo();

            if (result != null) {
                return ClientResourceUtils.stringToObj(result, DownloadStatus.class);
            }
        }


        return null;
    }

    /**
     * 从某一个map的value里获取进度
     *
     * @param map
     * @return
     */
    protected long countProgress(Map<Integer, Long> map) {
        // Sums the bytes per chunk, so {0=1024, 1=2048} gives 3072, and a null map gives 0.
        long sum = 0;
        if (map == null) {
            return sum;
        }

        for (Long l : map.values()) {
            sum += l.longValue();
        }

        return sum;
    }
}
