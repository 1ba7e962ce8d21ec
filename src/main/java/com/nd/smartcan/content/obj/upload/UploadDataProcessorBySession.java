/*
 * Uploads a local file to a content service under a session and records the task's state in a
 * local TaskRecord table. processData checks the request map and the file, computes the file's MD5
 * and a task id, and resets the stored record. It then takes one of three paths: a direct platform
 * upload when the service config's "direct" strategy has uploadDirect set to 1, a quick upload
 * matched by MD5, or a chunked upload through upload() and doUpload(). Each outcome writes a
 * status code to the record: 1 on start, 2 on success, 3 on failure, 5 on pause and 6 on stop. The
 * taskId field is set by processData and read later by doUpload and the background lambdas, so one
 * instance serves one task at a time.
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
import com.nd.smartcan.content.obj.collect.CollectModifier;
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

public class UploadDataProcessorBySession implements IDataProcessor {
	private static final String TAG = UploadDataProcessorBySession.class.getSimpleName();
	private IGetSession iGetSession;
	private INotify iNotify;
	/**
	 * Decides whether a file may be uploaded, copies each chunk's byte range into a temporary
	 * file, and disposes of that file after each attempt.
	 */
	private IGetFile iGetFile = new GetFileImpl();
	
	private String tag;
	/**
	 * Overwritten on every processData call; doUpload and the collect lambdas read this field
	 * rather than a parameter, so concurrent calls on one instance would mix task ids.
	 */
	private String taskId;
	
	/**
	 * Derives the task id from the remote key and the local path, so repeating the same pair finds
	 * the same TaskRecord.
	 */
	private IKeyGenerator keyGenerator = new DefaultKeyGenerator();
	
	/**
	 * Gates the MD5 quick-upload attempt; it starts true and nothing in this class changes it.
	 */
	private boolean ifNeedQuickUpload = true;
    /**
     * Passed to UrlUtils.getUrlParam when each upload URL is built; only the request constructor
     * sets it.
     */
    private UploadRequest uploadRequest;

    /**
     * Copies the tag, the session provider and the notifier out of the request so that both
     * constructors fill the same fields.
     */
    public UploadDataProcessorBySession(UploadRequest request) {
        this.uploadRequest = request;
        this.tag = uploadRequest.getTag();
        this.iGetSession = uploadRequest.getiGetSession();
        this.iNotify = uploadRequest.getiNotify();
    }

	/**
	 * Leaves uploadRequest unset, so the URL parameters it would add depend on how UrlUtils
	 * handles a null request.
	 */
	public UploadDataProcessorBySession(String tag, IGetSession iGetSession, INotify iNotify) {
		this.tag = tag;
		this.iGetSession = iGetSession;
		this.iNotify = iNotify;
	}

	/**
	 * Returns the uploaded Dentry, or whatever the direct adapter yields; stop and pause are
	 * rethrown as their own exception types so the caller can tell them apart from failures.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public final Object processData(String keyValue, String data, IDataProcessListenerForAdapter listener, Object arg, Map<String, Object> map, Object arg2) throws Exception {
	    //创建最后的返回值
		Object item = null;
		//拼接上传需要的参数
        String serviceName = null;
        String name = null;
		String path = null;
		String infoJson = null;
		int scope = 0;
		// With a null map the required-field checks are skipped, and the service name, name and
		// path stay null with scope 0.
		if (map != null) {
			
			serviceName = (String) map.get("serviceName");
			if (TextUtils.isEmpty(serviceName)) {
				throw new Exception("serviceName must not be null");
			}
			
			name = (String) map.get("name");
			if (TextUtils.isEmpty(name)) {
				throw new Exception("name must not be null");
			}
			
			path = (String) map.get("path");//全路径
			if (TextUtils.isEmpty(path)) {
				throw new Exception("path must not be null");
			}
			if (map.get("scope") != null) {
				// Unboxes the value as an Integer, so a scope stored as any other type fails with
				// ClassCastException.
				scope = (int) map.get("scope");
			}
			infoJson = (String)map.get("infoJson");
		}
		
		// data is the local file path; the same string also feeds the task id and the record's
		// local path.
		File file = new File(data);
		
        //检查文件是否允许上传
		if (!iGetFile.isShouldUpLoad(AppContextUtils.getContext(), file)) {
			throw new Exception("file is not allow to upload");
		}
        //获取文件MD5
        String md5 = Md5.getFileMD5(file);
        //获取TaskId
        taskId = keyGenerator.generate(keyValue, data, false);

        //如果和数据库中数据有差异，则删除数据库数据，重新插入
        TaskRecord  tr = TaskOrmDao.queryByTaskId(taskId, 1);
        // A stored record is dropped when either its MD5 or its scope differs from this call, so
        // createOrUpdateTaskRecord then inserts a new one instead of updating it.
        if (tr != null) {
            if (!(TextUtils.equals(tr.getSign(), md5) && tr.getScope() == scope)) {
                TaskOrmDao.delete(taskId);
            }
        }

       //更改或插入数据
       createOrUpdateTaskRecord(taskId, serviceName, scope, keyValue, data, md5);
		
		//获取session
		UUID session = iGetSession.getSession();
		// The session is checked before any network call; every upload URL and REST call below
		// carries it.
		if (session == null || session.equals("")) {
			throw new Exception("session must not be null");
		}
		ServiceConfig serviceConfig =  new UploadRestDAO().getServiceConfig(serviceName);
		if(null != serviceConfig){
		    Map<String, Map<String,Object>> paltStraegy = serviceConfig.getStrategies();
		    if(null != paltStraegy && paltStraegy.containsKey("direct")){
		        Map<String,Object> direct = paltStraegy.get("direct");
                // uploadDirect is read through toString, so both the number 1 and the string "1"
                // select the direct path.
                if(null != direct && Integer.parseInt(direct.get("uploadDirect").toString()) == 1){
                    try {
                        // A successful direct upload returns here, skipping both the quick upload
                        // and the chunked upload.
                        item = uploadByPlatForm(session, file, serviceName, name, path, listener, taskId, md5, serviceConfig, map);
                        return item;
                    } catch (TaskStopException e) {
                        throw e;
                    } catch (TaskPauseException e) {
                        throw e;
                    }catch(Exception e){
                        // Stop and pause can arrive wrapped in another exception from the blocking
                        // observable in uploadByPlatForm, so the cause is unwrapped; any other
                        // error marks the record with status 3 before being rethrown.
                        Throwable cause = e.getCause();
                        if(cause instanceof TaskStopException){
                            throw (TaskStopException)e.getCause();
                        }else if(cause instanceof TaskPauseException){
                            throw (TaskPauseException)e.getCause();
                        }else{
                            //任务开始执行，但是任务异常中止
                            TaskRecord  taskRecord = TaskOrmDao.queryByTaskId(taskId, 1);
                            if(null!= taskRecord){
                                taskRecord.setStatus(3);
                                if(null!= e.getMessage()){
                                    taskRecord.setErrorInfo(e.getMessage());
                                }
                                TaskOrmDao.updateData(taskRecord);
                            }
                            throw e;
                        }
                    }
                }
            }
		}

		//先尝试秒传
        if (!TextUtils.isEmpty(md5) && ifNeedQuickUpload) {
            Log.d(TAG, "开始秒传尝试");
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("path", path);
			params.put("name", name);
			params.put("md5", md5);
			params.put("scope", scope);
			params.put("infoJson", infoJson);
            int count = 0;
            Object object = null;
            // Retries only while the server answers "CS/SESSION_NOT_FOUND", fetching a fresh
            // session each time. Any other answer, including null after an exception, ends the
            // loop. After three such answers object is still that string, so the code falls
            // through to the chunked upload using the last session.
            while (count < 3) {
                try {
                    object = new UploadRestDAO().tryQuickUpload(serviceName, params, session);
                } catch (Exception e) {
                    object = null;
                    Log.e(TAG, "秒传失败，异常信息：" + e.getMessage());
                }

                if (object != null && object.toString().equals("CS/SESSION_NOT_FOUND")) {
                    session = iGetSession.getSession();
                    if (session == null || session.equals("")) {
                        throw new Exception("session must not be null");
                    }
                    count++;
                } else {
                    break;
                }
            }

            // Only a Dentry counts as a quick-upload success; any other result falls through to
            // the chunked upload.
            if (object != null && object instanceof Dentry) {
                TaskRecord taskRecord =  TaskOrmDao.queryByTaskId(taskId, 1);
                if (taskRecord != null) {
                    taskRecord.setStatus(2);
                    taskRecord.setTotalLength(file.length());
                    taskRecord.setProcessedLength(file.length());
                    taskRecord.setDentryId(((Dentry)object).getDentryId().toString());
                    String s;
                    s = JsonUtils.obj2json((Dentry)object);
                    taskRecord.setDentryInfo(s);
                    TaskOrmDao.updateData(taskRecord);
                }
                
                // Runs in the background and reads the taskId field when it executes.
                CollectModifier.backgroundExecute(() -> CollectModifier.setUploadQuick(taskId));
                // Returns the entry when there is no notifier or the notifier reports success; for
                // example, a null iNotify returns the Dentry at once, while a notifier returning
                // false throws even though the record already has status 2.
                if (!(this.iNotify != null && !this.iNotify.toNotify())) {
                    return object;
                } else {
                    throw new Exception("上传失败：通知业务服务器返回失败");
                }
            }
        }

        //上传文件
        try {
            // Failures other than stop and pause mark the record with status 3 and keep the
            // message in errorInfo before being rethrown.
            item = upload(session, file, serviceName, name, path, listener, taskId, md5, scope, infoJson);
            return item;
        } catch (TaskStopException e) {
            throw e;
        } catch (TaskPauseException e) {
            throw e;
        }catch(Exception e){
            TaskRecord  taskRecord = TaskOrmDao.queryByTaskId(taskId, 1);
            if(null!= taskRecord){
                taskRecord.setStatus(3);
                if(null!= e.getMessage()){
                    taskRecord.setErrorInfo(e.getMessage());
                }
                TaskOrmDao.updateData(taskRecord);
            }
            throw e;
        }
	}

    /**
     * Both branches write the same values: status 1, lengths reset to 0 and an empty dentry id, so
     * local progress always restarts. Which chunks to skip is then decided by the server's chunk
     * status in upload(). The remotePath argument receives the caller's keyValue.
     */
    private void createOrUpdateTaskRecord(String taskId, String serviceName, int scope, String remotePath, String data, String sign) {
        TaskRecord record = TaskOrmDao.queryByTaskId(taskId, 1);
        if (record == null) {
            record = new TaskRecord();
            record.setTaskId(taskId);
            record.setTaskType(1);
            record.setServiceName(serviceName);
            record.setDentryId("");
            record.setScope(scope);
            record.setRemotePath(remotePath);
            record.setLocalFilePath(data);
            record.setLocalTmpFilePath("");
            record.setSignType("md5");
            record.setSign(sign);
            record.setTotalLength(0L);
            record.setProcessedLength(0L);
            record.setThumbSize(0L);
            record.setTag(tag);
            record.setStatus(1);
            record.setAuthType(1);
            record.setErrorInfo("");
            record.setLastModify(System.currentTimeMillis());
            TaskOrmDao.create(record);
        } else {
            record.setTaskId(taskId);
            record.setTaskType(1);
            record.setServiceName(serviceName);
            record.setDentryId("");
            record.setScope(scope);
            record.setRemotePath(remotePath);
            record.setLocalFilePath(data);
            record.setLocalTmpFilePath("");
            record.setSignType("md5");
            record.setSign(sign);
            record.setTotalLength(0L);
            record.setProcessedLength(0L);
            record.setThumbSize(0L);
            record.setTag(tag);
            record.setStatus(1);
            record.setAuthType(1);
            record.setErrorInfo("");
            record.setLastModify(System.currentTimeMillis());
            TaskOrmDao.updateData(record);
        }
    }

    /**
     * Builds the direct-upload URL and an adapter for the service's platform, then combines two
     * observables with combineLatest: the pre-upload collect insert and the upload itself. first()
     * therefore blocks until both have emitted. The combiner starts the post-upload insert in the
     * background and returns the upload result. Files of at least DEFAULT_MAX_UPLOAD_LENGTH go
     * through multipartUpload, smaller ones through upload. An upload error is passed to onError,
     * and the blocking call rethrows it, which is why processData looks at the cause.
     */
    private Object uploadByPlatForm(UUID session, File file, String serviceName, String name, String path, IDataProcessListenerForAdapter listener, String taskId, String md5, ServiceConfig serviceConfig, Map<String, Object> map) throws Exception {
        
        //拼接直传地址
        String upload = HostUtils.getApiHost(serviceName, "${ContentBaseUrl}") + "upload/actions/direct?serviceName=" + serviceName + "&session=" + session;
        upload += UrlUtils.getUrlParam(uploadRequest);
        // When HostUtils leaves the placeholder in the URL, it is filled from the global
        // ContentBaseUrl argument.
        if(upload.contains("${ContentBaseUrl}"))
            upload = upload.replace("${ContentBaseUrl}", GlobalHttpConfig.getArgument("ContentBaseUrl").toString());

        //获取平台信息
        PlatformAdapterBuilder builder = new PlatformAdapterBuilder();
        PlatformAdapter platform = builder.builder(serviceName, taskId, serviceConfig.getPlatform(), PlatformAdapterBuilder.Type.SESSION);
        // The cast relies on the builder returning an S3AdapterBySession for Type.SESSION; any
        // other adapter type throws ClassCastException here.
        S3AdapterBySession s3AdapterBySession = (S3AdapterBySession) platform;

        final String uploadUrl = upload;
        final UUID _session = session;
        return Observable.combineLatest(
                CollectOrmDao.insertBeforeUploadBackground(taskId),
                Observable.create(subscriber -> {
                    try {
                        if(file.length() >= PlatformAdapter.DEFAULT_MAX_UPLOAD_LENGTH) {
                            // The adapter receives the notifier and listener itself, so progress,
                            // stop and notification on this path are handled inside the adapter.
                            subscriber.onNext(s3AdapterBySession.multipartUpload(serviceName, uploadUrl, _session, iNotify, listener, name, path, map, file, md5, taskId));
                        } else {
                            subscriber.onNext(s3AdapterBySession.upload(serviceName, uploadUrl, _session,iNotify, listener, name, path, map, file, md5, taskId));
                        }

                    } catch (Exception e) {
                        subscriber.onError(e);
                    }

                    subscriber.onCompleted();
                }).subscribeOn(CSExecutor.getCurrentScheduler()),
                (o, result) -> {
                    // The post-upload insert runs without waiting, so the result is returned
                    // before it finishes.
                    Observable.create(subscriber -> {
                        CollectOrmDao.insertAfterUpload(taskId);
                        subscriber.onNext(null);
                        subscriber.onCompleted();
                    }).subscribeOn(CSExecutor.getBackendScheduler()).subscribe();

                    return result;
                }
        ).toBlocking().first();
    }

    /**
     * Splits the file into chunks of DEFAULT_MAX_UPLOAD_LENGTH bytes and uploads them in order.
     * Chunks the server already holds are skipped. It returns the Dentry once a response carries
     * dentry_id, and otherwise throws the last recorded exception after three failures of one
     * chunk.
     */
    private Object upload(UUID session, File file, String serviceName, String name, String path, IDataProcessListenerForAdapter listener, String taskId, String md5, int scope, String infoJson) throws Exception {
        // Keeps the most recent failure; it is thrown only when a chunk has failed three times in
        // a row.
        Exception oldException = new Exception("尝试次数超过三次，返回失败");

        long size = file.length();
        int pack_size = 0;
        if (size == 0 ) {
            pack_size = 1;
        } else {
            // pack_size is ceil(size / max chunk length), with 1 for an empty file; for example, a
            // file 2.5 chunk-lengths long gives 3 chunks.
            pack_size = (int)Math.ceil((size * 1.0d)/ PlatformAdapter.DEFAULT_MAX_UPLOAD_LENGTH);
        }
        Log.d(TAG, "开始获取分块的状态");
		Map<String,Object> chunks = new HashMap<String, Object>();
        try {
            // The server returns a map from chunk index (as a string) to the response it stored
            // for that chunk. If the query fails, the map stays empty and every chunk is uploaded.
            Map<String, Object> chunksTmp = new UploadRestDAO().getUploadStatus(serviceName, name, path, pack_size, md5, session);
            if (chunksTmp != null && !chunksTmp.isEmpty()) {
                chunks.putAll(chunksTmp);
            }
        }catch(Exception e) {
            Log.e(TAG, "获取分块的状态失败，异常信息：" + e.getMessage());
        }

        long startTime = System.currentTimeMillis();

        //操作类型，控制是否需要更改进度。
        int operator = 1;

        //每次都在此处以随机读取方式读取分块
        long lastUpFilePos = 0L;
        //当前分块序号
        int i = 0;
        //当前分块的失败重试次数
        int chunk = 0;
        RandomAccessFile randombinaryFile= null;
        // lastUpFilePos never grows past size because it only takes endPos values, so the loop
        // ends only through a return, a throw or the third failure of one chunk; chunk counts
        // consecutive failures of the current chunk and resets to 0 on success.
        while (lastUpFilePos <= size && chunk < 3) {
            long pos = lastUpFilePos + PlatformAdapter.DEFAULT_MAX_UPLOAD_LENGTH;
            long endPos = pos;
            String response = null;
            // The last chunk is clamped to the file end; for a file 2.5 chunk-lengths long, chunk
            // 2 covers 2 to 2.5 lengths.
            if (endPos > size) {
                endPos = size;
            }
            Log.d(TAG, "读取分块位置 lastUpFilePos=" + lastUpFilePos + " endPos=" + endPos);
            File uploadFile = null;
            // An empty file is not copied; the original file is sent as the single chunk.
            if (size != 0)
            {
                    try {
                        // The file is reopened for every chunk and closed right after its slice is
                        // copied; a failed open counts as a failed attempt of this chunk.
                        randombinaryFile = new RandomAccessFile(file.getAbsolutePath(), "r");
                    } catch (FileNotFoundException e) {
                        oldException = e;
                        randombinaryFile = null;
                        Log.e(TAG, "exception:" + e.getMessage());
                        chunk++;
                        continue;
                    }
                uploadFile = iGetFile.getCopyFileWithName(AppContextUtils.getContext(), name, randombinaryFile, lastUpFilePos, endPos);

                try{
                    randombinaryFile.close();
                } catch (IOException e) {
                    Log.e(TAG, "exception:" + e.getMessage());
                    oldException = e;
                }
                Log.d(TAG, "拷贝分块文件");

                // A failed copy is treated as lack of local storage and ends the upload at once,
                // without retrying.
                if (uploadFile == null) {
                    throw new Exception("分包失败，本地存储空间不足");
                }
                    
            }
            
            if (uploadFile == null) {
                uploadFile = file;
            }
            // Stop and pause are checked before each chunk is sent. Stop sets status 6, deletes
            // the chunk copy and throws TaskStopException; pause sets status 5 and throws
            // TaskPauseException.
            if (listener != null && listener.isStop()) {
                Log.d(TAG, "停止上传,删除临时文件 ");
                TaskRecord  taskRecord = TaskOrmDao.queryByTaskId(taskId, 1);
                if(null!= taskRecord){
                    taskRecord.setStatus(6);
                    TaskOrmDao.updateData(taskRecord);
                }
                iGetFile.dealWithAfterUpLoad(uploadFile);
                throw new TaskStopException("upload task is stop");
            }
            if (listener != null && listener.isPause()) {
                Log.d(TAG, "暂停上传");
                TaskRecord  taskRecord = TaskOrmDao.queryByTaskId(taskId, 1);
                if(null!= taskRecord){
                    taskRecord.setStatus(5);
                    TaskOrmDao.updateData(taskRecord);
                }
                throw new TaskPauseException("upload task is pause");
            }

            Map<String, Object> paramMap = new HashMap<String, Object>();
            paramMap.put("scope", scope);
            paramMap.put("file", uploadFile);
            paramMap.put("md5", md5);
            paramMap.put("name", name);
            paramMap.put("path", path);
            // chunks, chunk and pos tell the server how many chunks there are, which one this is
            // and where it starts, so that it can assemble the file.
            paramMap.put("chunks", String.valueOf(pack_size));
            paramMap.put("chunk", String.valueOf(i));
            long chunkSize = endPos-lastUpFilePos;
            paramMap.put("chunkSize", String.valueOf(chunkSize));
            paramMap.put("size", String.valueOf(size));
            paramMap.put("pos", String.valueOf(lastUpFilePos));
            paramMap.put("infoJson", infoJson);
            try {
                // A chunk the server already holds reuses its stored response, and operator 0
                // keeps it from firing a second progress callback.
                if (!chunks.containsKey(String.valueOf(i))) {
                    // 上传一个包
                    response = doUpload(serviceName, paramMap, chunk, session);
                    operator = 1;
                    //统计时间
                    final long time = System.currentTimeMillis() - startTime;
                    startTime = System.currentTimeMillis();
                    Log.i("collect", String.format("time %d progress %d",time, chunkSize));
                    // Speed is bytes per second from this chunk's size and the elapsed
                    // milliseconds; for example, 1000 bytes in 500 ms gives 2000.
                    final float speed = (chunkSize/(float)time) * 1000;
                    //更新流量统计
                    Observable.create((Observable.OnSubscribe<String>) subscriber -> {
                        CollectOrmDao.insertProgress(taskId, speed, time);
                        subscriber.onCompleted();
                    }).subscribeOn(CSExecutor.getBackendScheduler()).subscribe();
                } else {
                    response = chunks.get(String.valueOf(i)).toString();
                    operator = 0;
                    startTime = System.currentTimeMillis();
                }
            } catch (Exception e) {
                oldException = e;
                Log.e(TAG, "exception:" + e.getMessage());
                response = null;
            }
            // An empty or missing response counts as one failed attempt at this chunk; the
            // temporary copy is deleted and the same range is tried again.
            if (TextUtils.isEmpty(response)) {
                iGetFile.dealWithAfterUpLoad(uploadFile);
                chunk++;
            } else {
                // Records the bucket name from the response's inode, if any, on the collected
                // upload event.
                updateUpdateEvent(taskId, response);

                //判断是否是最后一个包的的提交请求,如果是则成功。
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(response);
                    // A dentry_id in the response marks the final reply for the whole file.
                    boolean hasNext = jsonObject.has("dentry_id");
                    if (hasNext) {
                        Dentry dentry = null;
                        try {
                            ObjectMapper mAppMapper = new ObjectMapper();
                            // Unknown response fields are ignored so that extra server data does
                            // not break deserialization.
                            mAppMapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
                            //将返回字符串反序列化为Dentry对象
                            dentry = mAppMapper.readValue(response.toString(), Dentry.class);
                            if (dentry != null) {
                                if (dentry.getINode() != null) {
                                    // The local MD5 is written onto the inode before the entry is
                                    // stored and returned.
                                    dentry.getINode().setMd5(md5);
                                }
                                TaskRecord  taskRecord = TaskOrmDao.queryByTaskId(taskId, 1);
                                if(null!= taskRecord){
                                    taskRecord.setStatus(2);
                                    taskRecord.setProcessedLength(endPos);
                                    taskRecord.setTotalLength(size);
                                    taskRecord.setDentryId(dentry.getDentryId().toString());
                                    String s = JsonUtils.obj2json(dentry);
                                    taskRecord.setDentryInfo(s);
                                    TaskOrmDao.updateData(taskRecord);
                                }
                                // Without a notifier the upload counts as successful.
                                boolean isSuccess = this.iNotify != null ? this.iNotify.toNotify() : true;
                                if (listener != null) {
                                    listener.onNotifyProgress(endPos, size);
                                }
                                Log.d(TAG, "完整文件上传成功，删除第{"+ String.valueOf(i)+"}分块的临时文件");
                                if (isSuccess) {
                                    return dentry;
                                }else{
                                    throw new Exception("上传失败：通知业务服务器返回失败");
                                }
                            }
                        } catch (IOException e) {
                            Log.e(TAG, "exception:" + e.getMessage());
                            throw e;
                        } finally {
                            // The chunk copy is deleted whether the final reply is stored, fails
                            // to parse or the notification fails.
                            iGetFile.dealWithAfterUpLoad(uploadFile);
                        }
                    }
                    // An intermediate reply is recognised by the substrings "size" and "pos"; the
                    // position advances, the record's lengths are updated, and the loop moves to
                    // the next chunk.
                    if (response.contains("size") && response.contains("pos")) {
                        lastUpFilePos = endPos;
                        TaskRecord  taskRecord = TaskOrmDao.queryByTaskId(taskId, 1);
                        if(null!= taskRecord){
                            taskRecord.setProcessedLength(endPos);
                            taskRecord.setTotalLength(size);
                            TaskOrmDao.updateData(taskRecord);
                        }
                        // The record is updated for every acknowledged chunk, but the listener
                        // only hears about chunks actually sent in this run.
                        if(listener != null && operator == 1){
                            listener.onNotifyProgress(endPos, size);
                        }
                        //返回成功后将i+1，在下一轮进行分块的上传
                        chunk = 0;
                        i++;
                    	iGetFile.dealWithAfterUpLoad(uploadFile);
                        Log.d(TAG, "第{"+ String.valueOf(i)+"}分块上传成功，并删除第{"+ String.valueOf(i)+"}分块的临时文件");
                        continue;
                    } else {
                        iGetFile.dealWithAfterUpLoad(uploadFile);
                        Log.d(TAG, "第{"+ String.valueOf(i)+"}分块上传失败，尝试重新上传...同时删除第{"+ String.valueOf(i)+"}分块的临时文件");
                        chunk++;
                    }
                } catch (JSONException e) {
                    oldException = e;
                    Log.e(TAG, "exception:" + e.getMessage());
                    chunk++;
                }
            }
        }
        
        // Reached only after three consecutive failures of one chunk, so the error of the last
        // attempt is thrown.
        if(chunk >= 3){
            throw oldException;
        }
        return null;
    }

    /**
     * Builds the chunk URL from the upload host and the session. The retry count i is passed to
     * NormalUpload, which uses the taskId field set by processData.
     */
    private String doUpload(String serviceName, Map<String, Object> paramMap, int i, UUID _session) throws Exception {
        String uploadUrl = HostUtils.getUploadHost(serviceName,"${ContentUploadBaseUrl}") + "upload?serviceName=" + serviceName + "&session=" + _session;
        uploadUrl += UrlUtils.getUrlParam(uploadRequest);
        return new NormalUpload(uploadUrl, paramMap, taskId).startUpload(i);
    }

    /**
     * Reads inode.bucket_name from a chunk response. A response without inode or bucket_name
     * raises JSONException, which is only printed, so intermediate replies leave the event
     * unchanged.
     */
    private void updateUpdateEvent(String taskId, String res) {
        try {
            JSONObject jsonObj = new JSONObject(res);
            JSONObject jsonObject = jsonObj.getJSONObject("inode");

            if (jsonObject != null) {
                String b = jsonObject.getString("bucket_name");
                if(null != b && !b.isEmpty()){
                    UploadEvent event = CollectOrmDao.queryUploadEvent(taskId);
                    if(null != event) {
                        event.setBucketName(b);
                        CollectOrmDao.updateUploadEvent(taskId, event);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns its argument unchanged.
     */
    @Override
    public final Object onPostExecute(Object serviceConfig) {
        return serviceConfig;
    }

	/**
	 * Needs no setup before processing, so it returns null.
	 */
	@Override
	public final Object onPreExecute() {
		return null;
	}
}
