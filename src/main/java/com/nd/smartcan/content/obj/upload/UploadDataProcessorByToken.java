/*
 * Uploads a local file to the content service under a token scheme and returns the resulting
 * Dentry. processData checks the metadata and whether the file may be uploaded, hashes the file
 * with MD5, derives a task id and creates or resets the stored TaskRecord. It then takes one of
 * three routes: a direct platform upload when the service config has uploadDirect equal to 1, a
 * quick upload that sends only the MD5, or a chunked upload through upload and doUpload. The
 * TaskRecord keyed by the task id is the shared state, and every route writes its status, lengths
 * and dentry details there. doUpload reads the taskId field that processData sets, so processData
 * has to run first.
 */
package com.nd.smartcan.content.obj.upload;

import android.text.TextUtils;
import android.util.Log;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.authorize.INotify;
import com.nd.smartcan.content.base.authorize.TokenInfo;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.base.exception.TaskPauseException;
import com.nd.smartcan.content.base.exception.TaskStopException;
import com.nd.smartcan.content.base.utils.GetFileImpl;
import com.nd.smartcan.content.base.utils.IGetFile;
import com.nd.smartcan.content.base.utils.Md5;
import com.nd.smartcan.content.base.utils.Utils;
import com.nd.smartcan.content.obj.bean.ServiceConfig;
import com.nd.smartcan.content.obj.bean.UploadRequest;
import com.nd.smartcan.content.obj.collect.CollectDecorator;
import com.nd.smartcan.content.obj.collect.CollectModifier;
import com.nd.smartcan.content.obj.collect.UploadEvent;
import com.nd.smartcan.content.obj.executor.CSExecutor;
import com.nd.smartcan.content.obj.ormlite.CollectOrmDao;
import com.nd.smartcan.content.obj.ormlite.TaskOrmDao;
import com.nd.smartcan.content.obj.ormlite.TaskRecord;
import com.nd.smartcan.content.obj.upload.adapter.PlatformAdapter;
import com.nd.smartcan.content.obj.upload.adapter.PlatformAdapterBuilder;
import com.nd.smartcan.content.obj.upload.adapter.S3AdapterByToken;
import com.nd.smartcan.content.obj.upload.dao.UploadRestDAO;
import com.nd.smartcan.content.obj.utils.HostUtils;
import com.nd.smartcan.content.obj.utils.UrlUtils;
import com.nd.smartcan.core.restful.ResourceException;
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

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func2;

/**
 * token 方式，文件上传的处理类，包括整个文件上传的预处理、上传进度管理、MD5计算、上传任务监控、秒传处理、上传完成后删除临时文件等。
 */
public class UploadDataProcessorByToken implements IDataProcessor{
    private static final String TAG = UploadDataProcessorByToken.class
            .getSimpleName();
    /**
     * Set by processData from the key generator. doUpload passes it to NormalUpload, so it holds
     * the task of the most recent processData call on this instance.
     */
    private String taskId;
    /**
     * Supplies the upload filter check, the per-chunk copy of the source file and the clean-up
     * that runs after each chunk.
     */
    private IGetFile iGetFile = new GetFileImpl();
    private IKeyGenerator keyGenerator = new DefaultKeyGenerator();

    //是否先尝试秒传
    private boolean ifNeedQuickUpload = true;
    public  static int DEFAULT_MAX_UPLOAD_LENGTH = 500 * 1024;
    private String tag;
    private  IGetToken iGetToken;
    private INotify iNotify;
    private UploadRequest uploadRequest;

    /**
     * Takes the tag, token source and notifier from the request and keeps the request itself. Both
     * upload routes build URL parameters from that request.
     */
    public UploadDataProcessorByToken(UploadRequest request) {
        this.uploadRequest = request;
        this.tag = uploadRequest.getTag();
        this.iGetToken = uploadRequest.getiGetToken();
        this.iNotify = uploadRequest.getiNotify();
    }

    /**
     *
     * @param tag 业务自定义的标识，用于识别上传任务所属的模块，方便于模块对上传任务的管理，可以为null表示任务不属于任何模块
     * @param iGetToken 业务系统自定义的获取token的接口
     * @param iNotify 业务系统自定义的通知接口，可以为null
     */
    public UploadDataProcessorByToken(String tag, IGetToken iGetToken, INotify iNotify) {
        // This constructor leaves uploadRequest null. The URL-building calls in uploadByPlatForm,
        // upload and doUpload still receive that null value.
        this.tag = tag;
        this.iGetToken = iGetToken;
        this.iNotify = iNotify;
    }

    /**
     * Requires metaData to have non-empty serviceName, name and path entries. scope defaults to 0
     * and infoJson to null. Stop and pause exceptions are passed on unchanged, so the status 6 or
     * 5 written by upload stays in the record. Any other failure writes status 3 and the message
     * to the record, then is rethrown.
     */
    @Override
    public final Object processData(String remotePath, String localPath, IDataProcessListenerForAdapter listener, Object arg2, Map<String, Object> metaData, Object arg4)
            throws Exception {
        //云端路径path 文件名name,   网盘scope 和其它参数值
        String path = null,   name = null,  serviceName = null,  infoJson =null;
        int scope =0;
        if (metaData != null) {
            // The value is converted with toString before the check, so this check looks at the
            // converted text.
            serviceName = metaData.get("serviceName").toString();
            if (serviceName == null || serviceName.equals("")) {
                throw new Exception("serviceName must not be null");
            }
            name = metaData.get("name").toString();
            if (name == null || name.equals("")) {
                throw new Exception("name must not be null");
            }
            path = metaData.get("path").toString();
            if (path == null || path.equals("")) {
                throw new Exception("path must not be null");
            }

            if(metaData.get("scope") != null){
                // scope is stored as text or a number in the map and is parsed with
                // Integer.parseInt. A value that is not an integer throws NumberFormatException
                // out of processData.
                scope = Integer.parseInt(metaData.get("scope").toString());
            }

            infoJson = (String) metaData.get("infoJson");
        }
        boolean isOkToUpload = true;
        //判断上传文件是否需要过滤
        File uploadFile = new File(localPath);
        // The filter runs before any hashing or database work, so a rejected file leaves no task
        // record behind.
        isOkToUpload = iGetFile.isShouldUpLoad(AppContextUtils.getContext(),
                uploadFile);
        if (!isOkToUpload) {
            throw new Exception("file is not allow to upload");
        }
        //计算文件的MD5值
        String md5 = null;
        // The MD5 does two jobs here: it is the sign stored in the task record, and it is the key
        // for the quick upload.
        md5 = Md5.getFileMD5(uploadFile);
        //生成taskID
        String taskId = this.taskId = keyGenerator.generate(remotePath, localPath, false);
        // The second argument 1 is the same value that createOrUpdateTaskRecord stores as the task
        // type.
        TaskRecord taskRecord = TaskOrmDao.queryByTaskId(taskId, 1);
        if (taskRecord != null) {
            // A stored record for the same task id whose MD5 or scope differs from the current one
            // is deleted, so no state from a different file version or drive is carried over.
            if (!taskRecord.getSign().equals(md5) || taskRecord.getScope() != scope) {
                TaskOrmDao.delete(taskId);
            }
        }
        //创建或更新上传记录
        createOrUpdateTaskRecord(taskId, serviceName, scope, remotePath, localPath, md5);

        // Fetched for every call. A null config, a missing "direct" strategy or an uploadDirect
        // other than 1 all fall through to the quick and chunked routes.
        ServiceConfig serviceConfig = new UploadRestDAO().getServiceConfig(serviceName);
        if (serviceConfig != null) {
            Map<String, HashMap<String,Object>> strategies =  serviceConfig.getStrategies();
            if(strategies!= null && strategies.containsKey("direct")){
                Map<String,Object> directParam = strategies.get("direct");
                if(directParam!= null){
                    // Parsed with Integer.parseInt on the entry's text. A missing uploadDirect
                    // entry makes toString throw before the comparison.
                    if(Integer.parseInt(directParam.get("uploadDirect").toString()) == 1){
                        //直接上传
                        try{
                            // The direct route returns here, whether it succeeds or fails. The
                            // quick and chunked routes below are not tried when the service is set
                            // to direct.
                            return uploadByPlatForm(uploadFile, serviceName, name, path, listener, taskId, md5 , serviceConfig, metaData);
                        }catch(TaskStopException e){
                            throw e;
                        }catch (TaskPauseException e) {
                            throw e;
                        }catch(Exception e){
                            // Mirrors the failure handling of the chunked route. The record gets
                            // status 3 and the exception message, and the exception is rethrown.
                            TaskRecord taskRecordForError = TaskOrmDao.queryByTaskId(taskId, 1);
                            if (taskRecordForError != null) {
                                taskRecordForError.setStatus(3);
                                if (e.getMessage() != null) {
                                    taskRecordForError.setErrorInfo(e.getMessage());
                                }
                                TaskOrmDao.updateData(taskRecordForError);
                            }
                            throw e;
                        }
                    }
                }
            }
        }
        //秒传
        Object dentry = null;
        //只有文件有md5值才进行秒传
        if (!TextUtils.isEmpty(md5) && ifNeedQuickUpload) {
            try {
                Log.d(TAG, "开始秒传尝试");
                //调用秒传接口 获取dentry，如果dentry不为空，则秒传成功
                Map<String, Object> formData = new HashMap<String, Object>();
                formData.put("path", path);
                formData.put("name", name);
                formData.put("md5", md5);
                formData.put("scope", scope);
                formData.put("infoJson", infoJson);
                // A failure here is only logged. dentry stays null, and control goes on to the
                // chunked upload.
                dentry = new UploadRestDAO().tryQuickUpload(serviceName,
                        formData, this.iGetToken);
            }catch (Exception e) {
                Log.e(TAG, "秒传失败，异常信息：" + e.getMessage());
            }

            // The DAO returns Object, so only a Dentry instance counts as a quick-upload hit. Any
            // other return value falls through to the chunked upload.
            if (dentry != null && dentry instanceof Dentry) {
                //更新record状态为已完成，同时更新信息
                TaskRecord taskRecordQuick = TaskOrmDao.queryByTaskId(taskId, 1);
                if (taskRecordQuick != null) {
                    // Status 2 is the value every successful route writes. Total and processed
                    // lengths are both set to the file length because no bytes were sent.
                    taskRecordQuick.setStatus(2);
                    taskRecordQuick.setTotalLength(uploadFile.length());
                    taskRecordQuick.setProcessedLength(uploadFile.length());
                    taskRecordQuick.setDentryId(((Dentry) dentry).getDentryId().toString());
                    taskRecordQuick.setDentryInfo(JsonUtils.obj2json((Dentry)dentry));
                    TaskOrmDao.updateData(taskRecordQuick);
                }

                //采集上传速度
                CollectModifier.backgroundExecute(new Runnable() {
                    @Override
                    public void run() {
                        CollectModifier.setUploadQuick(taskId);
                    }
                });
                //通知业务服务器更新数据库表
                boolean isOK = true;
                if (iNotify != null) {
                    // A notifier that returns false turns a completed quick upload into an
                    // exception. The catch-all handling happens only around the later upload call,
                    // so this exception leaves the record at status 2.
                    isOK = iNotify.toNotify();
                }
                if (isOK) {
                    return dentry;
                } else {
                    throw new Exception("上传失败：通知业务服务器返回失败");
                }
            }
        }
        try{
            // Reached when quick upload was skipped, failed or returned no Dentry.
            dentry = upload(serviceName, uploadFile, name, path, listener, taskId, md5, scope, infoJson);
            return dentry;
        }catch(TaskStopException e){
            throw e;
        }catch (TaskPauseException e) {
            throw e;
        }catch(Exception e){
            // Stop and pause may arrive wrapped by a lower layer. Unwrapping them keeps the status
            // 6 or 5 in the record instead of overwriting it with 3.
            if(e.getCause() instanceof TaskStopException){
                throw (TaskStopException)e.getCause();
            }else if(e.getCause() instanceof TaskPauseException){
                throw (TaskPauseException)e.getCause();
            }else{
                TaskRecord taskRecordForError = TaskOrmDao.queryByTaskId(taskId, 1);
                if (taskRecordForError != null) {
                    taskRecordForError.setStatus(3);
                    if (e.getMessage() != null) {
                        taskRecordForError.setErrorInfo(e.getMessage());
                    }
                    TaskOrmDao.updateData(taskRecordForError);
                }
                throw e;
            }
        }
    }

    /**
     * Both branches write the same values. The record is reset to status 1 with zero lengths and
     * empty dentry and error fields, whether it is new or reused. A resumed upload therefore
     * learns which chunks are already done from the server's upload status, not from this record.
     */
    private void createOrUpdateTaskRecord(String taskId, String serviceName, int scope, String remotePath, String localPath, String md5) {
        TaskRecord taskRecord = TaskOrmDao.queryByTaskId(taskId, 1);
        if (taskRecord == null) {
            taskRecord = new TaskRecord();
            taskRecord.setTaskId(taskId);
            taskRecord.setTaskType(1);
            taskRecord.setServiceName(serviceName);
            taskRecord.setDentryId("");
            taskRecord.setScope(scope);
            taskRecord.setRemotePath(remotePath);
            taskRecord.setLocalFilePath(localPath);
            taskRecord.setLocalTmpFilePath("");
            taskRecord.setSignType("md5");
            taskRecord.setSign(md5);
            taskRecord.setTotalLength(0);
            taskRecord.setProcessedLength(0);
            taskRecord.setThumbSize(0);
            taskRecord.setTag(tag);
            taskRecord.setStatus(1);
            taskRecord.setAuthType(2);
            taskRecord.setErrorInfo("");
            taskRecord.setLastModify(System.currentTimeMillis());
            TaskOrmDao.create(taskRecord);
        }else{
            taskRecord.setTaskId(taskId);
            taskRecord.setTaskType(1);
            taskRecord.setServiceName(serviceName);
            taskRecord.setDentryId("");
            taskRecord.setScope(scope);
            taskRecord.setRemotePath(remotePath);
            taskRecord.setLocalFilePath(localPath);
            taskRecord.setLocalTmpFilePath("");
            taskRecord.setSignType("md5");
            taskRecord.setSign(md5);
            taskRecord.setTotalLength(0);
            taskRecord.setProcessedLength(0);
            taskRecord.setThumbSize(0);
            taskRecord.setTag(tag);
            taskRecord.setStatus(1);
            taskRecord.setAuthType(2);
            taskRecord.setErrorInfo("");
            taskRecord.setLastModify(System.currentTimeMillis());
            TaskOrmDao.updateData(taskRecord);
        }
    }

    /**
     * Builds the direct-upload endpoint and runs the S3 adapter upload on the current scheduler.
     * It then blocks until both the pre-upload event insert and the upload have emitted, and
     * returns the dentry.
     */
    private Object uploadByPlatForm(File uploadFile, String serviceName,
            String name, String path, IDataProcessListenerForAdapter listener,
            String taskId, String md5, ServiceConfig serviceConfig, Map<String, Object> metaData) throws Exception{
        // The "${ContentBaseUrl}" placeholder may be returned as-is by the host lookup. In that
        // case it is replaced below with the ContentBaseUrl argument from GlobalHttpConfig.
        String endPoint = HostUtils.getApiHost(serviceName, "${ContentBaseUrl}") + 
                "upload/actions/direct?serviceName=" + serviceName;
        endPoint = endPoint + UrlUtils.getUrlParam(this.uploadRequest);
        if (endPoint.contains("${ContentBaseUrl}")) {
            endPoint = endPoint.replace("${ContentBaseUrl}", GlobalHttpConfig
                    .getArgument("ContentBaseUrl").toString());
        }

        final String url = endPoint;
        final String finalTaskID = taskId;
        // The cast assumes the TOKEN builder type yields an S3AdapterByToken. Any other adapter
        // type would fail here with ClassCastException.
        final S3AdapterByToken platformAdapter = (S3AdapterByToken) PlatformAdapterBuilder.builder(serviceName, finalTaskID, serviceConfig.getPlatform(), PlatformAdapterBuilder.Type.TOKEN);

        String prePath = path;
        //保存上传开始事件
        Observable<Void> preEvent = CollectOrmDao.insertBeforeUploadBackground(finalTaskID);
        //保存上传事件，成功后走下一个链路
        Observable<Dentry> uploadEvent =Observable.create(new Observable.OnSubscribe<Dentry>() {
            @Override
            public void call(Subscriber<? super Dentry> subscriber) {
                try {
                    // An adapter exception is sent to onError. It reaches the caller through the
                    // blocking call below, and processData's catch handles it.
                    Dentry dentry = platformAdapter.upload(serviceName, url, iGetToken, iNotify, listener, name, prePath, metaData, uploadFile, md5, finalTaskID, serviceConfig);
                    subscriber.onNext(dentry);
                } catch (Exception e) {
                    subscriber.onError(e);
                }
                subscriber.onCompleted();
            }
        }).subscribeOn(CSExecutor.getCurrentScheduler());
        //保存上传完成事件，不影响主链路
        Observable<Dentry> finalEvent = Observable.combineLatest(preEvent, uploadEvent, new Func2<Void, Dentry, Dentry>() {
            @Override
            public Dentry call(Void o, Dentry dentry) {
                Observable.create(new Observable.OnSubscribe<Dentry>() {
                    @Override
                    public void call(Subscriber<? super Dentry> subscriber) {
                        // Scheduled on the backend scheduler and subscribed without waiting, so
                        // the dentry is returned without waiting for this write.
                        CollectOrmDao.insertAfterUpload(finalTaskID);
                        subscriber.onCompleted();
                    }
                }).subscribeOn(CSExecutor.getBackendScheduler()).subscribe();
                return dentry;
            }
        });
        // Blocks the calling thread. It returns the first combined value, or rethrows the first
        // error from either source.
        return finalEvent.toBlocking().first();
    }

    /**
     * No preparation is needed, so this returns null.
     */
    @Override
    public final Object onPreExecute() {
        return null;
    }

    /**
     * 正常大文件上传方式
     * 上传过程
     * 1.根据文件大小和分包大小，获取文件包数量，并获取已上传分块的状态
     * 2.逐个上传分包，已上传过的分块不再上传
     * 3.如果返回结果包含dentry信息，表示整个文件上传完成，更新任务记录，通知业务服务器并删除临时文件
     * 4.分块上传失败时重试，连续失败三次则返回失败
     * @param serviceName  业务在上传系统申请的service名称
     * @param uploadFile  本地要上传的文件
     * @param name  文件名称
     * @param path  文件上传的路径（不含文件名），如/appdata/${serviceName}/myfolder 表示要把文件上传到/appdata/${serviceName}/myfolder下
     * @param listener   进度监听接口
     * @param taskId 任务id
     * @param md5  文件的md5值
     * @param scope 文件所属的网盘类型值
     * @param infoJson 文件的业务自定义信息
     **/
    private Object upload(String serviceName, File uploadFile, String name, String path, IDataProcessListenerForAdapter listener, String taskId, String md5, int scope, String infoJson) throws Exception {
        //最多尝试三次
        Exception errorExp = new Exception("尝试次数超过三次，返回失败");
        // Example of the chunk count: a file 2.5 times DEFAULT_MAX_UPLOAD_LENGTH gives ceil(2.5) =
        // 3 chunks. An empty file keeps the default of one chunk instead of the 0 that the formula
        // would give.
        long totalFileLength = uploadFile.length();//文件长度
        int chunks = 1; //分包数量，默认只有一个分包
        if (totalFileLength != 0) {
            chunks = (int) Math.ceil(totalFileLength * 1d / PlatformAdapter.DEFAULT_MAX_UPLOAD_LENGTH);
        }
        Log.d(TAG, "开始获取分块的状态");
        Map<String, Object> uploadMap = new HashMap<String, Object>();
        try {
            // The server answer maps chunk indexes, as strings, to their earlier upload responses.
            // If the call fails, the map stays empty and every chunk is uploaded again.
            Map<String, Object> chunksInfo = new UploadRestDAO().getUploadStatus(serviceName, name, path, chunks, this.iGetToken);
            if (chunksInfo != null && !chunksInfo.isEmpty()) {
                uploadMap.putAll(chunksInfo);
            }
        } catch (Exception e) {
            Log.e(TAG, "获取分块的状态失败，异常信息：" + e.getMessage());
        }

        long lastUpFilePos = 0;//每次像云端上传文件的位置
        long endPos = lastUpFilePos + 0;//每次上传文件分块时的 文件上传的结束位置
        int tryNum = 0;//上传尝试的次数
        int index = 0;//文件包块下标
        String jsonStr = null; //上传的返回结果
        // One token is fetched before the loop and reused for every chunk. It is fetched again
        // only when the server reports an invalid signature or an expired token.
        TokenInfo tokenInfo = iGetToken.getToken(IGetToken.TokenType.UPLOAD_NORMAL, path + "/" + name, null, "serviceName=" + serviceName + UrlUtils.getUrlParam(uploadRequest));

        //下面对传递过来的tokenInfo进行校验
        if (tokenInfo==null) {
            throw new Exception("tokenInfo must not be null");
        }
        if (tokenInfo.token == null || tokenInfo.token.equals("")) {
            throw new Exception("token must not be null");
        }
        if (tokenInfo.policy == null || tokenInfo.policy.equals("")) {
            throw new Exception("policy must not be null");
        }
        if (tokenInfo.dateTime == null || tokenInfo.dateTime.equals("")) {
            throw new Exception("date must not be null");
        }

        // Start time for the speed measurement of the next uploaded chunk. It is reset when a
        // chunk is skipped, so skipped chunks do not count toward the measured time.
        long startTime = System.currentTimeMillis();

        // lastUpFilePos advances only after a chunk response with size and pos. A dentry response
        // returns from inside the loop. tryNum counts consecutive failed attempts on the same
        // chunk.
        while (lastUpFilePos <= totalFileLength) {
            //尝试次数超过3次，退出循环，查找错误
            if (tryNum >= 3) {
                // errorExp holds the most recent exception from the attempts, or the generic "more
                // than three tries" exception if none was stored.
                throw errorExp;
            }
            // Example: with pos 0 and a file 1.5 times the chunk length, the first chunk ends at
            // one chunk length. The next chunk would end at two, so it is cut back to the file
            // length.
            endPos = lastUpFilePos + PlatformAdapter.DEFAULT_MAX_UPLOAD_LENGTH;
            if (endPos > totalFileLength) {//最后一次文件写入
                endPos = totalFileLength;
            }
            Log.d(TAG, "读取分块位置 lastUpFilePos=" + lastUpFilePos + " endPos="+endPos);
            File copyFile = uploadFile;
            RandomAccessFile in = null;

            // An empty file gets no copy, and the original file is sent as the single chunk.
            if (totalFileLength != 0) {
                try {
                    //本地原始文件
                    in = new RandomAccessFile(uploadFile.getAbsolutePath(), "r");
                } catch (FileNotFoundException e) {
                    errorExp = e;
                    Log.e(TAG, "exception:" + e.getMessage());
                    throw e;
                }

                //拷贝本地原始文件，根据索引生成新的文件
                copyFile = iGetFile
                        .getCopyFileWithName(AppContextUtils.getContext(), name, in,
                                lastUpFilePos, endPos);
                try {
                    //关闭本地上传源文件
                    in.close();
                } catch (IOException e) {
                    errorExp = e;
                    Log.e(TAG, "exception:" + e.getMessage());
                }
                Log.d(TAG, "拷贝分块文件");
                if (null == copyFile) {
                    throw new Exception("分包失败，本地存储空间不足");
                }
            }

            //上传时检查上传状态，如果是暂停和停止，则退出本次上传
            if(listener != null && listener.isStop()) {
                Log.d(TAG, "停止上传,删除临时文件 ");
                TaskRecord taskRecordStop = TaskOrmDao.queryByTaskId(taskId, 1);
                if (taskRecordStop != null) {
                    taskRecordStop.setStatus(6);
                    TaskOrmDao.updateData(taskRecordStop);
                }
                iGetFile.dealWithAfterUpLoad(copyFile);
                throw new TaskStopException("upload task is stop");
            }
            if(listener != null && listener.isPause()) {
                Log.d(TAG, "暂停上传");
                TaskRecord taskRecordPause = TaskOrmDao.queryByTaskId(taskId, 1);
                if(taskRecordPause!=null){
                    taskRecordPause.setStatus(5);
                    TaskOrmDao.updateData(taskRecordPause);
                }
                iGetFile.dealWithAfterUpLoad(copyFile);
                throw new TaskPauseException("upload task is pause");
            }

            //组装上传参数
            Map<String, Object> formData = new HashMap<String, Object>();
            // Chunk fields are sent as strings. chunk is the zero-based index, and chunkSize is
            // endPos minus lastUpFilePos, so the last chunk may be shorter than the others.
            formData.put("scope",scope);
            formData.put("file", copyFile);//需要上传文件的包
            formData.put("md5", md5);//文件的MD5值
            formData.put("name", name);//文件的名字
            formData.put("path", path);
            formData.put("chunks", String.valueOf(chunks));//当前文件包的数量
            formData.put("chunk", String.valueOf(index));//文件包块下标
            formData.put("chunkSize",
                    String.valueOf(endPos - lastUpFilePos));//文件包块大小
            formData.put("size", String.valueOf(totalFileLength));//文件的大小
            formData.put("pos", String.valueOf(lastUpFilePos));//文件的位置
            formData.put("infoJson", infoJson);
 
            boolean isNeedUpload = true;
            try {
                //断点续传：已上传的分块直接使用记录的结果
                if (uploadMap.containsKey(String.valueOf(index))) {
                    isNeedUpload = false;//分块已经上传完成的，无需再次上传
                    jsonStr = uploadMap.get(String.valueOf(index)).toString();
                    startTime = System.currentTimeMillis();//避免分块跳过后的耗时，影响速度计算
                }

                if (isNeedUpload) {
                    //上传失败，需要捕获异常进行重试，重试3次，如果文件上传进度大于等于文件大小，则表示返回节点，上传完成，
                    jsonStr = doUpload(serviceName, formData, tryNum, tokenInfo);

                    //采集上传速度
                    long timeCost = (System.currentTimeMillis() - startTime);
                    long bytes = (endPos - lastUpFilePos);
                    Log.i("collect", String.format("time %d progress %d", timeCost, bytes));
                    // Bytes per second. For example, 512000 bytes in 2000 ms gives 512000 / 2000 *
                    // 1000 = 256000.
                    final float speed = bytes * 1f / timeCost * 1000;
                    final long cost = timeCost;

                    //保存上传进度事件，不影响主链路
                    Observable.create(new Observable.OnSubscribe<Boolean>() {
                        @Override
                        public void call(Subscriber<? super Boolean> subscriber) {
                            CollectOrmDao.insertProgress(taskId, speed, cost);
                            subscriber.onCompleted();
                        }
                    }).subscribeOn(CSExecutor.getBackendScheduler()).subscribe();
                }
            } catch (Exception e) {
                Log.e(TAG, "exception:" + e.getMessage());
                if (e instanceof ResourceException) {
                    ResourceException resourceException = (ResourceException)e;
                    // Only these two error codes trigger a new token. A new token is fetched only
                    // while tryNum is below 2, so the last allowed attempt keeps the old token. A
                    // new token that fails the checks ends the upload at once.
                    if (resourceException.getExtraErrorInfo() != null && (resourceException.getExtraErrorInfo().getCode().equals("CS/SIGNATURE_INVALID")
                            || resourceException.getExtraErrorInfo().getCode().equals("CS/TOKEN_EXPIRED"))) {
                        if (tryNum < 2) {
                            Log.d(TAG, "第{" + String.valueOf(index)
                                    + "}分块上传失败，重新获取token，原因:" + resourceException.getExtraErrorInfo().getCode());

                            tokenInfo = iGetToken.getToken(IGetToken.TokenType.UPLOAD_NORMAL, path + "/" + name, null, "serviceName=" + serviceName + UrlUtils.getUrlParam(uploadRequest));
                            //下面对传递过来的tokenInfo进行校验
                            if (tokenInfo==null) {
                                throw new Exception("tokenInfo must not be null");
                            }
                            if (tokenInfo.token == null || tokenInfo.token.equals("")) {
                                throw new Exception("token must not be null");
                            }
                            if (tokenInfo.policy == null || tokenInfo.policy.equals("")) {
                                throw new Exception("policy must not be null");
                            }
                            if (tokenInfo.dateTime == null || tokenInfo.dateTime.equals("")) {
                                throw new Exception("date must not be null");
                            }
                        }
                    }
                }
                // Every failed attempt clears jsonStr, so control reaches the clean-up branch and
                // the tryNum increment at the end of the loop.
                errorExp = e;
                jsonStr = null;
            }

            if (!TextUtils.isEmpty(jsonStr)) {
                try {
                    //更新bucket 名称
                    updateUpdateEvent(taskId, jsonStr);
                    //是否包含dentry信息，如果包含则更新taskinfo信息，返回dentry
                    if (new JSONObject(jsonStr).has("dentry_id")) {
                        try {
                            ObjectMapper mapper = new ObjectMapper();
                            mapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
                            Dentry dentry = mapper.readValue(jsonStr, Dentry.class);
                            if (dentry != null) {
                                //重新设置md5
                                if (dentry.getINode() != null) {
                                    // The server's inode gets the locally computed MD5, and the
                                    // value stored in dentryInfo is this overwritten one.
                                    dentry.getINode().setMd5(md5);
                                }
                                TaskRecord taskRecord = TaskOrmDao.queryByTaskId(taskId, 1);
                                if (taskRecord != null) {
                                    taskRecord.setStatus(2);
                                    taskRecord.setProcessedLength(endPos);
                                    taskRecord.setTotalLength(totalFileLength);
                                    taskRecord.setDentryId(dentry.getDentryId().toString());
                                    taskRecord.setDentryInfo(JsonUtils.obj2json(dentry));
                                    TaskOrmDao.updateData(taskRecord);
                                }

                                //通知业务服务器更新数据库表
                                boolean isOK = true;
                                if (iNotify != null) {
                                    isOK = iNotify.toNotify();
                                }
                                if (listener != null) {
                                    // Sent even when the final chunk was skipped, so the listener
                                    // always ends at the full length on success.
                                    listener.onNotifyProgress(endPos, totalFileLength);
                                }
                                Log.d(TAG, "完整文件上传成功，删除第{" + String.valueOf(index)
                                        + "}分块的临时文件");
                                if(isOK){
                                    return dentry;
                                }
                                // The finally block still deletes the chunk copy before this
                                // exception leaves the method.
                                throw new Exception("上传失败：通知业务服务器返回失败");
                            }
                        } catch (IOException e) {
                            Log.e(TAG, "exception:" + e.getMessage());
                            // A response that cannot be mapped to Dentry ends the upload with
                            // this error. The finally block still deletes the chunk copy.
                            throw e;
                        } finally {
                            //删除上传分包文件
                            iGetFile.dealWithAfterUpLoad(copyFile);
                        }
                        // Reached only when the mapper returns null. The same chunk is then tried
                        // again with tryNum unchanged.
                        continue;
                    } else {
                        //返回的json信息中如果包含成功文件大小总和与每次上传文件的始终位置，则分块上传成功
                        if (jsonStr.contains("size") && jsonStr.contains("pos")) {
                            TaskRecord taskRecord = TaskOrmDao.queryByTaskId(taskId, 1);
                            if (taskRecord != null) {
                                taskRecord.setProcessedLength(endPos);
                                taskRecord.setTotalLength(totalFileLength);
                                TaskOrmDao.updateData(taskRecord);
                            }
                            // Skipped chunks update the stored lengths but do not send progress to
                            // the listener. Only chunks actually sent in this call are reported.
                            if (listener != null && isNeedUpload) {
                                listener.onNotifyProgress(endPos, totalFileLength);
                            }
                            //开始上传新的文件包，分块索引+1
                            index++;
                            // 记录最后一次文件分块的位置
                            lastUpFilePos = endPos;
                            //上传成功，则尝试次数置0
                            tryNum = 0;

                            Log.d(TAG, "第{" + String.valueOf(index)
                                    + "}分块上传成功，并删除第{" + String.valueOf(index)
                                    + "}分块的临时文件");

                            //上传成功，删除上传分包文件
                            iGetFile.dealWithAfterUpLoad(copyFile);
                            continue;
                        }
                    }

                    //删除本次上传的临时文件
                    iGetFile.dealWithAfterUpLoad(copyFile);
                    Log.d(TAG, "第{" + String.valueOf(index)
                            + "}分块上传失败，尝试重新上传...同时"
                            + "删除第{" + String.valueOf(index)
                            + "}分块的临时文件");
                } catch (JSONException e) {
                    Log.e(TAG, "exception:" + e.getMessage());
                    errorExp = e;
                    iGetFile.dealWithAfterUpLoad(copyFile);
                    // The continue skips the increment at the end of the loop, so a parse failure
                    // counts as one attempt.
                    tryNum++;
                    continue;
                }
            } else {
                iGetFile.dealWithAfterUpLoad(copyFile);
            }
            // Shared by every attempt that did not advance the chunk or return. The check at the
            // top of the loop turns the third such attempt into an exception.
            tryNum++;
        }
        return null;
    }

    /**
     * 分片上传
     * 
     */
    private String doUpload(String serviceName, Map<String, Object> formData,
            int retry, TokenInfo tokenInfo) throws Exception {
        // The token, policy and URL-encoded date go in the query string. The token and policy are
        // appended as they are.
        StringBuilder url = new StringBuilder(HostUtils.getUploadHost(serviceName, "${ContentUploadBaseUrl}"))
        .append("upload?serviceName=").append(serviceName).append("&token=").append(tokenInfo.token).append("&policy=").append(tokenInfo.policy).append("&date=").append(Utils.urlEncode(tokenInfo.dateTime));

        String urlStr = url.toString();
        urlStr = urlStr + UrlUtils.getUrlParam(this.uploadRequest);
        CollectDecorator.getHost(urlStr);
        // Uses the taskId field, not a parameter, so processData must have set it first on this
        // instance.
        NormalUpload normalUpload = new NormalUpload(urlStr, formData, taskId);
        return normalUpload.startUpload(retry);
    }

    /**
     * Copies inode.bucket_name from a chunk response into the stored upload event for this task. A
     * missing inode or bucket_name throws JSONException, which is caught, and the event is left
     * unchanged.
     */
    private void updateUpdateEvent(String taskId, String jsonStr)  {
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            JSONObject jsonObjectInode = jsonObject.getJSONObject("inode");
            String bucketName = jsonObjectInode.getString("bucket_name");
            if(bucketName!=null && !bucketName.isEmpty()){
                UploadEvent uploadEvent = CollectOrmDao.queryUploadEvent(taskId);
                uploadEvent.setBucketName(bucketName);
                CollectOrmDao.updateUploadEvent(taskId, uploadEvent);
            }
        } catch(JSONException e) {

        }
    }

    /**
     * No post-processing is done. The result from processData is passed through unchanged.
     */
    @Override
    public final Object onPostExecute(Object arg3) {
        return arg3;
    }
}
