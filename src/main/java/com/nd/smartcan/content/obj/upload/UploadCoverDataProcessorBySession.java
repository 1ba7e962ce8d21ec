/*
 * Uploads one local file to the content service with session-based login, either through a
 * platform adapter when the service configuration enables direct upload or in fixed-size chunks to
 * the service's own upload host. processData validates the parameters, checks that the file may be
 * uploaded, hashes it, derives a task id and writes a task record, then picks the upload path.
 * Both paths keep that task record up to date, found by task id with type 1, as progress, pause,
 * stop, success or failure happen. The chunked path first asks the server which chunks it already
 * holds, skips those, and retries a failing chunk until three failures in a row end the upload.
 * When the server answers with a dentry, it is parsed, stored in the record, and the business
 * server is notified before the dentry is returned.
 */
package com.nd.smartcan.content.obj.upload;

import android.text.TextUtils;
import android.util.Log;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.content.base.authorize.IGetSession;
import com.nd.smartcan.content.base.authorize.INotify;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.base.exception.TaskPauseException;
import com.nd.smartcan.content.base.exception.TaskStopException;
import com.nd.smartcan.content.base.utils.GetFileImpl;
import com.nd.smartcan.content.base.utils.IGetFile;
import com.nd.smartcan.content.base.utils.Md5;
import com.nd.smartcan.content.obj.bean.ServiceConfig;
import com.nd.smartcan.content.obj.bean.UploadRequest;
import com.nd.smartcan.content.obj.collect.UploadEvent;
import com.nd.smartcan.content.obj.executor.CSExecutor;
import com.nd.smartcan.content.obj.ormlite.CollectOrmDao;
import com.nd.smartcan.content.obj.ormlite.TaskOrmDao;
import com.nd.smartcan.content.obj.ormlite.TaskRecord;
import com.nd.smartcan.content.obj.upload.adapter.PlatformAdapter;
import com.nd.smartcan.content.obj.upload.adapter.PlatformAdapterBuilder;
import com.nd.smartcan.content.obj.upload.adapter.S3AdapterBySession;
import com.nd.smartcan.content.obj.upload.dao.UploadRestDAO;
import com.nd.smartcan.content.obj.utils.HostUtils;
import com.nd.smartcan.content.obj.utils.UrlUtils;
import com.nd.smartcan.datatransfer.assist.keying.DefaultKeyGenerator;
import com.nd.smartcan.datatransfer.assist.keying.IKeyGenerator;
import com.nd.smartcan.datatransfer.listener.IDataProcessListenerForAdapter;
import com.nd.smartcan.datatransfer.process.IDataProcessor;
import com.nd.smartcan.frame.dao.GlobalHttpConfig;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

/**
 * 重载直接上传覆盖方法，使用session进行服务登录认证
 */
public class UploadCoverDataProcessorBySession implements IDataProcessor {
    /**
     * Log tag used by every Log call in this class.
     */
    private static final String TAG = UploadCoverDataProcessorBySession.class.getSimpleName();

    /**
     * Decides whether a file may be uploaded, cuts chunk copies out of the source file and
     * disposes of each copy after use.
     */
    private IGetFile iGetFile = new GetFileImpl();

    /**
     * Set by processData before any upload starts; doUpload reads it to build each NormalUpload,
     * so it must not be read before processData has run.
     */
    private String taskId;

    /**
     * 任务标识
     */
    private String tag;
    /**
     * session获取接口
     */
    private IGetSession iGetSession;

    /**
     * uploadRequest
     */
    private UploadRequest uploadRequest;
    /**
     * 通知业务服务器的接口
     */
    private INotify iNotify;

    /**
     * 任务标识生成器
     */
    private IKeyGenerator keyGenerator=new DefaultKeyGenerator();

    /**
     * Takes the tag, session provider and notifier from the request and keeps the request itself,
     * whose values UrlUtils.getUrlParam adds to both upload URLs.
     */
    public UploadCoverDataProcessorBySession(UploadRequest request){
        this.uploadRequest = request;
        this.tag = uploadRequest.getTag();
        this.iGetSession = uploadRequest.getiGetSession();
        this.iNotify = uploadRequest.getiNotify();
    }
    /**
     * 自定义构造函数
     * @param tag      任务标识
     * @param getSession 获取session接口
     * @param notify    通知接口
     */
    public UploadCoverDataProcessorBySession(String tag,
                                      IGetSession getSession,
                                      INotify notify){
        // Sets only the tag, session provider and notifier.
        this.tag = tag;
        this.iGetSession = getSession;
        this.iNotify = notify;
    }

    /**
     * No preparation is done before processing, so the processor returns null.
     */
    @Override
    public final Object onPreExecute() {
        return null;
    }

    /**
     * Passes the processing result through unchanged.
     */
    @Override
    public final Object onPostExecute(Object obj) {

        return obj;
    }

    /**
     * @param workDirectory
     *            作业目录
     * @param dataSource
     *            数据源：本地文件路径
     * @param inListener
     *            数据处理进度监听器
     * @param inPolicy
     *            数据处理策略
     * @param arrParams
     *            其他参数
     * @param arrOutParams
     *            输出结果
     */
    @Override
    public final Object processData(String workDirectory,
                                    String dataSource, IDataProcessListenerForAdapter inListener,
                                    Object inPolicy, Map<String, Object> arrParams,
                                    Object arrOutParams) throws Exception {
        // Without arrParams these keep their defaults: scope stays 0 and the other three stay
        // null.
        String serviceName = null;
        String dentryId = null;
        int scope = 0;
        String infoJson = null;
        if (arrParams != null) {
            serviceName = arrParams.get("serviceName").toString();
            if (serviceName == null || serviceName.equals("")) {
                throw new Exception("serviceName must not be null");
            }
            dentryId = arrParams.get("dentryId").toString();
            if (dentryId == null || dentryId.equals("")) {
                throw new Exception("dentryId must not be null");
            }
            // scope is optional and must be an integer string when present, or parseInt throws
            // NumberFormatException.
            if (arrParams.get("scope") != null) {
                scope = Integer.parseInt(arrParams.get("scope").toString());
            }
            // infoJson must be a String if present, because of the direct cast; it is sent with
            // every chunk.
            infoJson = (String) arrParams.get("infoJson");
        }
        //过滤文件，判断是否允许上传
        File currFile = new File(dataSource);
        // The filter runs before hashing, so a refused file fails fast without being read.
        if (!iGetFile.isShouldUpLoad(AppContextUtils.getContext(), currFile)) {
            throw new Exception("file is not allow to upload");
        }

        // 获取 md5 值
        String localFileMD5 = Md5.getFileMD5(currFile);
        //获取taskId
        taskId = keyGenerator.generate(workDirectory,dataSource,false);
        //获取session
        UUID session = iGetSession.getSession();
        // A null session ends processing here, before any task record is written.
        if (session == null || session.equals("")) {
            throw new Exception("session must not be null");
        }

        // The record is written before any network call, so later status updates for this task id
        // always find a row.
        createOrUpdateTaskRecord(taskId,serviceName,dentryId,scope,dataSource,localFileMD5);

        //根据策略判断使用何种方式处理
        UploadRestDAO uploadRestDAO = new UploadRestDAO();
        // The platform path is taken only when the config has strategies.direct.uploadDirect equal
        // to 1; any other value, a missing config or missing strategies falls through to the
        // chunked upload below.
        ServiceConfig serviceConfig = uploadRestDAO.getServiceConfig(serviceName);
        if (serviceConfig != null) {
            Map<String, Object> strategyObj = serviceConfig.getStrategies();
            if (strategyObj != null) {
                if (strategyObj.containsKey("direct")) {
                    Map<String, Object> directObj = (Map<String, Object>) strategyObj.get("direct");
                    if (directObj != null) {
                        // uploadDirect must hold an integer string, or parseInt throws before any
                        // upload starts.
                        int uploadDirect = Integer.parseInt(directObj.get("uploadDirect").toString());
                        if (uploadDirect == 1) {
                            try {
                                return uploadByPlatForm(session, currFile, serviceName, dentryId, inListener, taskId, localFileMD5, serviceConfig, arrParams);
                            } catch (TaskStopException ex) {
                                // Stop and pause pass through untouched so that the task record is
                                // not marked with status 3.
                                throw ex;
                            } catch (TaskPauseException ex) {
                                throw ex;
                            } catch (Exception ex) {
                                // Any other platform failure sets status 3 and the message on the
                                // record, then rethrows.
                                TaskRecord record = TaskOrmDao.queryByTaskId(taskId, 1);
                                if (record != null) {
                                    record.setStatus(3);
                                    if(ex.getMessage() != null){
                                        record.setErrorInfo(ex.getMessage());
                                    }
                                    TaskOrmDao.updateData(record);
                                }
                                throw ex;
                            }

                        }
                    }
                }
            }
        }
        // The chunked path handles exceptions in the same way, but it also unwraps them.
        try {
            return upload(session, currFile, serviceName, dentryId, inListener, taskId, localFileMD5, scope, infoJson);
        } catch (TaskStopException ex) {
            throw ex;
        } catch (TaskPauseException ex) {
            throw ex;
        }catch (Exception ex) {
            // A stop or pause wrapped as the cause of another exception is rethrown as itself, so
            // callers can still tell it apart from a real failure.
            Throwable innerException = ex.getCause();
            if(innerException instanceof TaskStopException){
                throw (TaskStopException)ex.getCause();
            }else if(innerException instanceof TaskPauseException){
                throw (TaskPauseException)ex.getCause();
            }else{
                TaskRecord record = TaskOrmDao.queryByTaskId(taskId, 1);
                if (record != null) {
                    record.setStatus(3);
                    if(ex.getMessage() != null){
                        record.setErrorInfo(ex.getMessage());
                    }
                    TaskOrmDao.updateData(record);
                }
                throw ex;
            }
        }

    }
    /*************************************数据库操作**************************************************/
    /**
     * 创建或更新上传任务信息
     */
    private void createOrUpdateTaskRecord(String taskId, String serviceName, String dentryId,
                                          int scope, String localFilePath, String localFileMD5){
        // Both branches write the same values, so running the same task id again resets the
        // record: status 1, lengths 0, and the new signature and path.
        TaskRecord record = TaskOrmDao.queryByTaskId(taskId,1);
        if(record == null){
            record = new TaskRecord();
            record.setTaskId(taskId);
            record.setTaskType(1);
            record.setServiceName(serviceName);
            record.setDentryId(dentryId);
            record.setScope(scope);
            record.setRemotePath("");
            record.setLocalFilePath(localFilePath);
            record.setLocalTmpFilePath("");
            record.setSignType("md5");
            record.setSign(localFileMD5);
            record.setTotalLength(0l);
            record.setProcessedLength(0l);
            record.setThumbSize(0l);
            record.setTag(this.tag);
            record.setStatus(1);
            record.setAuthType(1);
            record.setErrorInfo("");
            record.setLastModify(System.currentTimeMillis());
            TaskOrmDao.create(record);
        }else{
            // Progress is zeroed here even if earlier chunks were sent; the chunk status query in
            // upload decides what is really skipped.
            record.setTaskId(taskId);
            record.setTaskType(1);
            record.setServiceName(serviceName);
            record.setDentryId(dentryId);
            record.setScope(scope);
            record.setRemotePath("");
            record.setLocalFilePath(localFilePath);
            record.setLocalTmpFilePath("");
            record.setSignType("md5");
            record.setSign(localFileMD5);
            record.setTotalLength(0l);
            record.setProcessedLength(0l);
            record.setThumbSize(0l);
            record.setTag(this.tag);
            record.setStatus(1);
            record.setAuthType(1);
            record.setErrorInfo("");
            record.setLastModify(System.currentTimeMillis());
            TaskOrmDao.updateData(record);
        }
    }
    /*************************************直接上传************************************************************/
    /**
     * 以参数形式直接上传到S3
     */
    private Object uploadByPlatForm(UUID session, File currFile, String serviceName,
                                    String dentryId, IDataProcessListenerForAdapter inListener,
                                    String taskId, String localFileMD5,
                                    ServiceConfig serviceConfig, Map<String, Object> paramMap) throws Exception {
        //1.获取url
        String initUrl = HostUtils.getApiHost(serviceName, "${ContentBaseUrl}") + "upload/actions/direct?serviceName=" + serviceName + "&session=" + session;

        // Request-specific query parameters are appended after serviceName and session.
        String url = initUrl + UrlUtils.getUrlParam(uploadRequest);
        // If the host lookup left the placeholder in the URL, it is filled from the global
        // argument ContentBaseUrl.
        if (url.contains("${ContentBaseUrl}")) {
            url = url.replace("${ContentBaseUrl}", GlobalHttpConfig.getArgument("ContentBaseUrl").toString());
        }

        //2.根据策略获取适配器
        PlatformAdapterBuilder builder = new PlatformAdapterBuilder();
        // The adapter is built for session authentication and then used as an S3AdapterBySession.
        PlatformAdapter platformAdapter = builder.builder(
                serviceName, taskId, serviceConfig.getPlatform(),PlatformAdapterBuilder.Type.SESSION);
        //3.判断本地文件是否进行分片
        if (currFile.length() >= PlatformAdapter.DEFAULT_MAX_UPLOAD_LENGTH) {
            //多分片直传 或者续传
            return ((S3AdapterBySession)platformAdapter).multipartUploadCoverById(serviceName, url, session, iNotify, inListener, dentryId,
                    paramMap, currFile, localFileMD5, taskId);
        } else {
            // Files shorter than DEFAULT_MAX_UPLOAD_LENGTH go up in one request; files of that
            // length or longer use the multipart call, which also covers resuming.
            return ((S3AdapterBySession)platformAdapter).uploadCoverById(serviceName, url, session, iNotify, inListener, dentryId, paramMap,
                    currFile, localFileMD5, taskId);
        }
    }


    /**
     * Sends one chunk to the upload host and returns the server's response text; upLoadCount is
     * the chunk index passed to NormalUpload.
     */
    private String doUpload(String serviceName,Map<String, Object> paramMap,int upLoadCount,UUID session) throws Exception {
        // The session UUID goes into the query string through its string form.
        String initUrl = HostUtils.getUploadHost(serviceName,"${ContentUploadBaseUrl}") + "upload?serviceName=" + serviceName + "&session=" + session;

        String url = initUrl + UrlUtils.getUrlParam(uploadRequest);
        // Uses the taskId field, not a parameter, so processData must have set it.
        NormalUpload normalUpload = new NormalUpload(url, paramMap,taskId);
        return normalUpload.startUpload(upLoadCount);
    }

    /**
     * 正常上传文件到自己的服务器
     */
    private Object upload(UUID session, File currFile, String serviceName, String dentryId,
                          IDataProcessListenerForAdapter inListener, String taskId,
                          String localFileMD5, int scope, String infoJson) throws Exception {
            //如果多次请求失败也需要返回失败
        int count=0;
        // Holds the most recent error, which is thrown once three attempts in a row have failed;
        // the message is a placeholder used only if no real error was captured.
        Exception tryCountException = new Exception("尝试次数超过三次，返回失败");

        // Each chunk covers at most this many bytes of the source file.
        int everyLenth = PlatformAdapter.DEFAULT_MAX_UPLOAD_LENGTH;//分片的大小
        long totalLength = currFile.length();
        // Chunk count: an empty file still counts as one chunk; otherwise it is the length divided
        // by the chunk size, rounded up, so a file 2.5 chunks long gives 3.
        int zeroCount = totalLength == 0 ? 1 : (int) Math.ceil(totalLength * 1.0d / everyLenth);

        long lastUpFilePos = 0; //读取pos
        Map<String, Object> paramMap;
        File copyFile = null;
        //分片上传的编号
        int upLoadCount = 0;

        //首先获取分片的状态，已有结果的分片不再上传
        Log.d(TAG, "开始获取分片的状态");
        // Keys are chunk indexes as strings and values are the server's earlier responses; a chunk
        // found here is not sent again.
        Map<String, Object> uploadStatus = new HashMap<>();
        try {
            UploadRestDAO uploadRestDAO = new UploadRestDAO();
            // A failed status query is only logged, which leaves the map empty, so every chunk is
            // uploaded.
            Map<String, Object> statusMap = uploadRestDAO.getUploadStatusById(serviceName, dentryId,zeroCount,session);
            if (statusMap != null && !statusMap.isEmpty()) {
               uploadStatus.putAll(statusMap);
            }
        } catch (Exception e) {
            Log.e(TAG, "获取分片的状态失败，异常信息：" + e.getMessage());
        }
        // Start of the timing window for the first chunk's speed sample.
        long startTime = System.currentTimeMillis();
        // count is the number of consecutive failures on the current chunk; it returns to 0
        // whenever a chunk is accepted.
        while (lastUpFilePos <= totalLength && count<3) {
            long lastPos = lastUpFilePos;
            //一个片段的结束位置
            long endPos = lastUpFilePos + everyLenth;
            // The last chunk is clipped: with a file 2.5 chunks long, chunk 2 covers from 2 to 2.5
            // chunk lengths.
            if (endPos > totalLength) {
                endPos = totalLength;
            }
            Log.d(TAG, "读取分块位置 lastUpFilePos=" + (lastUpFilePos) + " endPos=" + endPos);

            // An empty file is sent as it is, with no copy, since copyFile stays null.
            if (totalLength != 0) {
                //复制一个文件进行上传

                RandomAccessFile rf = null;
                try {
                    String filePath = currFile.getAbsolutePath();
                    // A missing source file ends the upload at once rather than counting as a
                    // retry.
                    rf = new RandomAccessFile(filePath, "r");
                } catch (FileNotFoundException e) {
                    Log.e(TAG, "exception:" + e.getMessage());
                    tryCountException = e;
                    throw e;
                }
                // Copies the byte range from lastUpFilePos up to endPos into a temporary file
                // named after the dentry id.
                copyFile = iGetFile.getCopyFileWithName(AppContextUtils.getContext(),dentryId,rf, lastUpFilePos, endPos);

                try {
                    // A failed close is only logged and recorded; the copy has already been made.
                    rf.close();
                } catch (IOException e) {
                    Log.e(TAG, "exception:" + e.getMessage());
                    tryCountException = e;
                }
                Log.d(TAG, "拷贝分块文件");
                // A null copy is treated as a lack of local storage and ends the upload.
                if (copyFile == null) {
                    throw new Exception("分包失败，本地存储空间不足");
                }
            }
            File uploadFile = (copyFile == null) ? currFile : copyFile;
            // Stop and pause are checked once per chunk, after the copy and before sending.
            if (inListener != null && inListener.isStop()) {
                Log.d(TAG, "停止上传,删除临时文件 ");
                TaskRecord record = TaskOrmDao.queryByTaskId(taskId,1);
                if(record != null){
                    record.setStatus(6);
                    TaskOrmDao.updateData(record);
                }
                iGetFile.dealWithAfterUpLoad( uploadFile);
                throw new TaskStopException("upload task is stop");
            } else if (inListener != null && inListener.isPause()) {
                Log.d(TAG, "暂停上传");
                // On pause the record gets status 5, and the chunk copy is not disposed of here.
                TaskRecord record = TaskOrmDao.queryByTaskId(taskId,1);
                if(record != null){
                    record.setStatus(5);
                    TaskOrmDao.updateData(record);
                }
                throw new TaskPauseException("upload task is pause");
            }

            // A fresh map is built for each chunk, carrying its index, size and offset along with
            // the totals.
            paramMap = new HashMap<>();
                    /*
                     * dentry_id;读取pos，末端位置endpos;chunks,chunk,chunkSize,size;
                     */
            paramMap.put("scope", scope);
            paramMap.put("file", uploadFile);
            paramMap.put("dentryId", dentryId);//dentryId
            paramMap.put("chunks", String.valueOf(zeroCount));//总的分片的个数
            paramMap.put("chunk", String.valueOf(upLoadCount));//读取当前分片的编号
            paramMap.put("chunkSize", String.valueOf((endPos - lastUpFilePos)));//读取的分片的大小
            paramMap.put("size", String.valueOf(totalLength));//文件总大小
            paramMap.put("pos", String.valueOf(lastUpFilePos));//读取的文件的pos
            paramMap.put("infoJson", infoJson);//附加信息
            // chunkResult stays null if the send throws, which the next block counts as a failed
            // attempt.
            String chunkResult = null;
            boolean isCache = false;
            try {
                // Only chunks missing from the server status are sent; cached ones reuse the
                // stored response.
                if (!uploadStatus.containsKey(String.valueOf(upLoadCount))) {
                    chunkResult = doUpload(serviceName,paramMap, upLoadCount,session);
                    //记录插入sqlite
                    long uploadTime = System.currentTimeMillis() - startTime;
                    startTime = System.currentTimeMillis();
                    Log.i("collect", String.format("time %d progress %d", uploadTime,
                            (endPos - lastUpFilePos)));

                    // Speed in bytes per second: a chunk of 1,048,576 bytes taking 500 ms gives
                    // 2,097,152.
                    final float speed = (float) (endPos - lastPos) / uploadTime * 1000;
                    final long cost = uploadTime;
                    // The speed sample is written on the backend scheduler so the database insert
                    // does not hold up the next chunk.
                    Observable.create((Subscriber<? super String> subscriber) -> {
                        CollectOrmDao.insertProgress(taskId,speed, cost);
                        subscriber.onCompleted();
                    }).subscribeOn(CSExecutor.getBackendScheduler())
                            .subscribe();
                } else {
                    // A cached chunk only moves the timer forward, so the next real chunk is not
                    // timed with the skipped one's time.
                    chunkResult = uploadStatus.get(String.valueOf(upLoadCount)).toString();
                    isCache = true;
                    startTime = System.currentTimeMillis();
                }
            } catch (Exception e) {
                Log.e(TAG, "exception:" + e.getMessage());
                tryCountException = e;
            }

            try {
                if (!TextUtils.isEmpty(chunkResult)) {
                    // Records the bucket name from the response, if it has one, on this task's
                    // upload event.
                    updateUpdateEvent(taskId, chunkResult);

                    //分享资源上传成功需要返回一个dentry
                    JSONObject obj = new JSONObject(chunkResult);
                    // A dentry_id in the response marks the whole file as done; any other response
                    // is treated as a single chunk's answer.
                    if (obj.has("dentry_id")) {
                        //处理返回结果
                        Dentry dentry = null;
                        try {
                            ObjectMapper objectMapper = new ObjectMapper();
                            // Unknown JSON fields are ignored so that extra server fields do not
                            // break parsing.
                            objectMapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
                            dentry = objectMapper.readValue(chunkResult.toString(), Dentry.class);
                            //动态加入md5的值
                            if (dentry != null) {
                                if (dentry.getINode() != null) {
                                    // The server result is given the locally computed MD5.
                                    dentry.getINode().setMd5(localFileMD5);
                                }
                                // Status 2 and the full length are saved together with the dentry
                                // before the business server is notified.
                                TaskRecord record = TaskOrmDao.queryByTaskId(taskId,1);
                                if (record != null) {
                                    record.setStatus(2);
                                    record.setProcessedLength(endPos);
                                    record.setTotalLength(totalLength);
                                    record.setDentryId(dentry.getDentryId().toString());
                                    record.setDentryInfo(JsonUtils.obj2json(dentry));
                                    TaskOrmDao.updateData(record);
                                }
                                // With no notifier the result counts as success.
                                boolean notifyResult = true;
                                if (iNotify != null) {
                                    notifyResult = iNotify.toNotify();
                                }
                               if (inListener != null) {
                                    inListener.onNotifyProgress(endPos, totalLength);
                                }
                                Log.d(TAG, "完整文件上传成功，删除第{" + String.valueOf(upLoadCount) + "}分块的临时文件");
                                // A refused notification fails the upload after the record was
                                // already saved; processData then sets status 3.
                                if (!notifyResult) {
                                    throw new Exception("上传失败：通知业务服务器返回失败");
                                }
                                return dentry;
                            }
                        } catch (IOException e) {
                            Log.e(TAG, "exception:" + e.getMessage());
                            // An unreadable dentry result ends the upload with this error. The
                            // finally block still removes the temporary chunk.
                            throw e;
                        } finally {
                            // The chunk copy is disposed of whether the dentry is returned or
                            // parsing throws.
                            iGetFile.dealWithAfterUpLoad(uploadFile);
                        }
                    }
                    // A response counts as an accepted chunk only if its text contains both "size"
                    // and "pos"; this is a substring test, not a JSON check.
                    if (chunkResult.contains("size") && chunkResult.contains("pos")) {
                        TaskRecord record = TaskOrmDao.queryByTaskId(taskId,1);
                        if (record != null) {
                            record.setProcessedLength(endPos);
                            record.setTotalLength(totalLength);
                            TaskOrmDao.updateData(record);
                        }
                        // Cached chunks update the record but do not report progress a second
                        // time.
                        if (inListener != null && !isCache) {
                            inListener.onNotifyProgress(endPos, totalLength);
                        }
                        //分块上传成功
                        lastUpFilePos = endPos;//下次循环开始的初始位置
                        // Moving to the next chunk and resetting the failure count go together:
                        // three failures must come in a row on one chunk.
                        upLoadCount++;//文件编号+1
                        count=0;
                        iGetFile.dealWithAfterUpLoad(uploadFile);
                        Log.d(TAG, "第{" + String.valueOf(upLoadCount) + "}分块上传成功，并删除第{" + String.valueOf(upLoadCount) + "}分块的临时文件");
                    } else {
                        // The copy is disposed of before retrying; the next pass cuts the same
                        // range again.
                        iGetFile.dealWithAfterUpLoad(uploadFile);
                        Log.d(TAG, "第{" + String.valueOf(upLoadCount) + "}分块上传失败，尝试重新上传...同时删除第{" + String.valueOf(upLoadCount) + "}分块的临时文件");
                        count++;
                    }

                } else {
                    // An empty or null response counts as a failed attempt.
                    iGetFile.dealWithAfterUpLoad(uploadFile);
                    count++;
                }
            } catch (JSONException e) {
                // A response that is not valid JSON also counts as a retry, not as a fatal error.
                Log.e(TAG, "exception:" + e.getMessage());
                tryCountException = e;
                iGetFile.dealWithAfterUpLoad(uploadFile);
                count++;
            }
        }

        // The loop ends only on a return, a thrown error or a third failure in a row, so reaching
        // here with count of 3 throws the last captured error.
        if(count>=3){
            throw tryCountException;
        }
        return null;
    }

    /**
     * Reads inode.bucket_name from a chunk response and stores it on the task's collected upload
     * event.
     */
    private void updateUpdateEvent(String taskId, String chunkResult) {
        try {
            JSONObject o = new JSONObject(chunkResult);
            // A response with no inode object throws JSONException here, which is caught below, so
            // nothing is recorded.
            JSONObject o2 = o.getJSONObject("inode");
            String bucket = o2.getString("bucket_name");
            UploadEvent event = CollectOrmDao.queryUploadEvent(taskId);
            // An empty bucket name leaves the stored event unchanged.
            if (!(bucket == null || bucket.isEmpty())) {
                event.setBucketName(bucket);
                CollectOrmDao.updateUploadEvent(taskId, event);
            }
        } catch (JSONException e) {
            // Parse errors are printed and not passed on, so the upload goes on without the bucket
            // name.
            e.printStackTrace();
        }

    }

}
