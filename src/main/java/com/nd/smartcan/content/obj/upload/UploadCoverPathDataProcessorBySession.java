/*
 * Uploads a local file to a content service under a session, using either a direct platform upload
 * or a chunked upload that can resume. processData checks the parameters, builds a task id from
 * the source and destination, and writes a fresh TaskRecord. It then reads the service config to
 * choose uploadByPlatForm or upload. The chunked path asks the server which chunks it already
 * holds, copies each remaining byte range to a temp file, sends it through doUpload, and keeps the
 * TaskRecord's progress and status up to date; a response carrying dentry_id ends it. The taskId
 * field is set in processData before any upload helper reads it, so those helpers rely on that
 * call order.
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

/**
 * Implements IDataProcessor; onPreExecute returns null and onPostExecute passes the processData
 * result through unchanged.
 */
public class UploadCoverPathDataProcessorBySession implements IDataProcessor {
	
	private static final String TAG = UploadCoverPathDataProcessorBySession.class.getSimpleName();
	private IGetFile iGetFile;

	private String tag;
	private IGetSession iGetSession;
	private INotify iNotify;
	private UploadRequest uploadRequest;
	/**
	 * Produces the task id that keys the TaskRecord, the collect rows and the NormalUpload
	 * request.
	 */
	private IKeyGenerator keyGenerator = new DefaultKeyGenerator();


	/**
	 * Set by processData before either upload path starts; doUpload reads this field instead of
	 * taking the id as a parameter.
	 */
	private String taskId;

	public UploadCoverPathDataProcessorBySession(UploadRequest uploadRequest) {
		iGetFile = new GetFileImpl();
		this.uploadRequest = uploadRequest;
		this.tag = uploadRequest.getTag();
		this.iGetSession = uploadRequest.getiGetSession();
		this.iNotify = uploadRequest.getiNotify();
	}

	/**
	 * Leaves uploadRequest null, yet both URL builders below still pass that field to
	 * UrlUtils.getUrlParam.
	 */
	public UploadCoverPathDataProcessorBySession(String tag, IGetSession iGetSession, INotify iNotify) {
		iGetFile = new GetFileImpl();
		this.tag = tag;
		this.iGetSession = iGetSession;
		this.iNotify = iNotify;
	}


	@Override
	public final Object onPreExecute() {
		return null;
	}

	@Override
	public final Object processData(String sourceUrl, String destUri, IDataProcessListenerForAdapter listener, Object obtainAdapter, Map<String, Object> paramsMap, Object obj) throws Exception {
		String serviceName = null;
		String name = null;
		String filePath = null;
        String infoJson = null;
		int scope = 0;
		// Without paramsMap, serviceName, name and path stay null and scope stays 0. With it, the
		// first three must be non-empty, and scope is parsed from its string form, so "2" gives 2.
		if(paramsMap != null) {
			serviceName = paramsMap.get("serviceName").toString();
			if(serviceName == null || serviceName.equals("")){
				throw new Exception("serviceName must not be null");
			}
			name = paramsMap.get("name").toString();
			if(name == null || name.equals("")){
				throw new Exception("name must not be null");
			}
			filePath = paramsMap.get("path").toString();
			if(filePath == null || filePath.equals("")){
				throw new Exception("path must not be null");
			}
			if(paramsMap.get("scope") != null){
				scope = Integer.parseInt(paramsMap.get("scope").toString());
			}
            infoJson = (String) paramsMap.get("infoJson");
		}
		// The uploaded file comes from destUri, while sourceUrl is stored as the record's remote
		// path; both strings feed the task key.
		File file = new File(destUri);
		
		if(!iGetFile.isShouldUpLoad(AppContextUtils.getContext(),
				file)){
			throw new Exception("file is not allow to upload");
		}

		// The whole-file MD5 is stored as the record's sign and passed to getUploadStatus and to
		// both upload paths.
		String md5 = Md5.getFileMD5(file);
		taskId = keyGenerator.generate(sourceUrl, destUri, false);
		UUID sessionId = iGetSession.getSession();
		if(sessionId == null || sessionId.equals("")){
			throw new Exception("session must not be null");
		}

		//创建或更新任务状态
		createOrUpdateTaskRecord(taskId, serviceName, scope, sourceUrl, destUri, md5);

		// Direct upload is used only when the config has a strategies "direct" map whose
		// uploadDirect parses to 1. Any other case, including a null config, falls through to the
		// chunked upload below.
		UploadRestDAO uploadRestDAO = new UploadRestDAO();
		ServiceConfig serviceConfig = uploadRestDAO.getServiceConfig(serviceName);
		if(serviceConfig != null){
			Map strategies = serviceConfig.getStrategies();
			if(strategies != null && strategies.containsKey("direct")){
				Map stringMap = (Map) strategies.get("direct");
				if(stringMap != null){
					int uploadDirect = Integer.parseInt(stringMap.get("uploadDirect").toString());
					if(uploadDirect == 1){
						try {
							return uploadByPlatForm(sessionId, file, serviceName, name, filePath, listener,taskId, md5, serviceConfig,paramsMap);
						} catch (TaskStopException e) {
							throw e;
						} catch (TaskPauseException e) {
							throw e;
						} catch (Exception e) {
							// Stop and pause exceptions that arrive wrapped as a cause are
							// unwrapped, so callers see the same types as on the chunked path. Any
							// other error writes status 3 and its message into the record before
							// being rethrown.
							Throwable cause = e.getCause();
							if (cause instanceof TaskStopException) {
								throw (TaskStopException) e.getCause();
							} else if (cause instanceof TaskPauseException) {
								throw (TaskPauseException) e.getCause();
							}
							TaskRecord taskRecord = TaskOrmDao.queryByTaskId(taskId, 1);
							if (taskRecord != null) {
								taskRecord.setStatus(3);
								if (e.getMessage() != null) {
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
		
		try {
			return upload(sessionId, file, serviceName, name, filePath, listener,taskId, md5, scope, infoJson);
		} catch (TaskStopException e) {
			throw e;
		} catch (TaskPauseException e) {
			throw e;
		} catch (Exception e) {
			// Any other failure rewrites the record to status 3 with its message. This includes
			// the notify refusal that upload throws after a successful last chunk, so the status 2
			// upload already saved is overwritten.
			TaskRecord taskRecord = TaskOrmDao.queryByTaskId(taskId, 1);
			if (taskRecord != null) {
				taskRecord.setStatus(3);
				if (e.getMessage() != null) {
					taskRecord.setErrorInfo(e.getMessage());
				}
				TaskOrmDao.updateData(taskRecord);
			}
			throw e;
		}
	}
	
	@Override
	public final Object onPostExecute(Object obj) {
		return obj;
	}
	
	/*
	 * 如果task_id存在，则更新，不存在则创建
	 */
	private void createOrUpdateTaskRecord(String taskId, String serviceName, int scope, String remotePath, String localFilePath, String sign){
		// Both branches write identical values. Rerunning an existing task therefore resets its
		// lengths to 0, its status to 1, and its dentry id and error info to empty before any
		// upload starts.
		TaskRecord taskRecord = TaskOrmDao.queryByTaskId(taskId, 1);
	    if (taskRecord == null) {
	        // create
	    	taskRecord = new TaskRecord();
	    	taskRecord.setTaskId(taskId);
	    	taskRecord.setTaskType(1);	    	
	    	taskRecord.setServiceName(serviceName);
	    	taskRecord.setDentryId("");
	    	taskRecord.setScope(scope);
	        taskRecord.setRemotePath(remotePath);
	        taskRecord.setLocalFilePath(localFilePath);
	        taskRecord.setLocalTmpFilePath("");
			taskRecord.setSignType("md5");
	        taskRecord.setSign(sign);
	        taskRecord.setTotalLength(0);
	        taskRecord.setProcessedLength(0);
	        taskRecord.setThumbSize(0);	        
	        taskRecord.setTag(tag);
			taskRecord.setStatus(1);
	        taskRecord.setAuthType(1);
	        taskRecord.setErrorInfo("");
	        taskRecord.setLastModify(System.currentTimeMillis());
	        TaskOrmDao.create(taskRecord);
	    } else {
	        // update
	    	taskRecord.setTaskId(taskId);
	    	taskRecord.setTaskType(1);
	    	taskRecord.setServiceName(serviceName);
	    	taskRecord.setDentryId("");
	    	taskRecord.setScope(scope);
	        taskRecord.setRemotePath(remotePath);
	        taskRecord.setLocalFilePath(localFilePath);
	        taskRecord.setLocalTmpFilePath("");
			taskRecord.setSignType("md5");
	        taskRecord.setSign(sign);
	        taskRecord.setTotalLength(0);
	        taskRecord.setProcessedLength(0);
	        taskRecord.setThumbSize(0);	        
	        taskRecord.setTag(tag);
			taskRecord.setStatus(1);
	        taskRecord.setAuthType(1);
	        taskRecord.setErrorInfo("");
	        taskRecord.setLastModify(System.currentTimeMillis());
	        TaskOrmDao.updateData(taskRecord);
	    }
		
	}
	
	private Object uploadByPlatForm(UUID sessionId, File file,
			String serviceName, String name, String filePath,
			IDataProcessListenerForAdapter listener, String taskId, String md5, ServiceConfig serviceConfig, Map<String,Object> paramsMap) throws Exception{

		// host may still hold the ${ContentBaseUrl} placeholder. It is swapped for the
		// GlobalHttpConfig argument after the query string and the UrlUtils parameters are
		// appended.
		String host = HostUtils.getApiHost(serviceName, "${ContentBaseUrl}");		
		String uploadParam = "upload/actions/direct?serviceName="+serviceName+"&session=" + sessionId;
		
		String urlParam = UrlUtils.getUrlParam(uploadRequest);
		String uploadPath = host + uploadParam + urlParam;
		
		//替换掉【${ContentBaseUrl}】占位符
		if(uploadPath.contains("${ContentBaseUrl}")){
			String contentBaseUrl = GlobalHttpConfig.getArgument("ContentBaseUrl").toString();
			uploadPath = uploadPath.replace("${ContentBaseUrl}", contentBaseUrl);
		}
		
		PlatformAdapterBuilder platformAdapterBuilder = new PlatformAdapterBuilder();
		// The cast needs the SESSION builder to return an S3AdapterBySession; any other adapter
		// type throws ClassCastException here.
		S3AdapterBySession adapter = (S3AdapterBySession) platformAdapterBuilder.builder(serviceName, taskId, serviceConfig.getPlatform() ,PlatformAdapterBuilder.Type.SESSION);
		
		// Files at or above DEFAULT_MAX_UPLOAD_LENGTH go through the adapter's multipart call and
		// smaller ones through a single request; both calls get the same arguments.
		if(file.length() >= PlatformAdapter.DEFAULT_MAX_UPLOAD_LENGTH){
			//分片上传
			return adapter.multipartUploadCoverByPath(serviceName, uploadPath, sessionId, iNotify, listener, 
					name, filePath, paramsMap, file, md5,taskId);
		} else {
			//普通上传			
			return adapter.uploadCoverByPath(serviceName, uploadPath, sessionId, iNotify, listener, 
					name, filePath, paramsMap, file, md5,taskId);
		}		
		
	}

	private Object upload(UUID sessionId, File file,
			String serviceName, String name, String filePath,
			IDataProcessListenerForAdapter listener, String taskId, String md5, int scope, String infoJson
			) throws Exception {
		Object result = null;
		// Replaced by each caught failure. When retries run out, the last recorded failure is
		// thrown, or this default if the failed attempts only lacked size and pos in the response.
		Exception exception = new Exception("尝试次数超过三次，返回失败");
		boolean isEmptyFile = file.length() == 0;

		// An empty file counts as one chunk; otherwise the count is ceil(length / limit). With a
		// limit of 100 bytes, a 250-byte file gives 3 chunks covering 0-100, 100-200 and 200-250.
		int fileSize = isEmptyFile ? 1 : (int) Math.ceil(file.length() * 1.0d / PlatformAdapter.DEFAULT_MAX_UPLOAD_LENGTH);
		
		Log.d(TAG, "开始获取分块的状态");
		Map<String,Object> hasUploadInfo = new HashMap<String,Object>();
		
		// Server chunk status is optional: a failure here is only logged, and then every chunk is
		// uploaded. Keys are chunk indexes as strings, and each value is used as that chunk's
		// response JSON.
		try {
			Map<String,Object> chunkRsp = new UploadRestDAO().getUploadStatus(serviceName, name, filePath, fileSize, md5, sessionId);		
			if(chunkRsp != null && !chunkRsp.isEmpty()){
				hasUploadInfo.putAll(chunkRsp);
			}			
		} catch (Exception e) {
			Log.e(TAG, "获取分块的状态失败，异常信息："+e.getMessage());
		}
		
		long startTime = System.currentTimeMillis();
		
		long finishPieceLen = 0;
		int pieceNum = 0;
		int maxReTryTimes = 3;
		int needReTryTimes = 0;
		File pieceFile = null;
		// finishPieceLen only takes capped end offsets, so it never exceeds the file length. The
		// loop therefore ends by returning the dentry, by throwing, or after three failures in a
		// row; each accepted chunk resets the counter.
		while (finishPieceLen <= file.length() && needReTryTimes < maxReTryTimes) 
		{
 			// End offset of this chunk, capped at the file length. In the 250-byte example, the
 			// third pass reads 200 to 250.
 			long readFilePieceNum = finishPieceLen + PlatformAdapter.DEFAULT_MAX_UPLOAD_LENGTH;
			readFilePieceNum = readFilePieceNum > file.length() ? file.length() : readFilePieceNum;
			Log.d(TAG, "读取分块位置 lastUpFilePos=" + finishPieceLen + " endPos=" + readFilePieceNum);
			if(!isEmptyFile){
				RandomAccessFile ReadFiles = null;
				try {
					ReadFiles = new RandomAccessFile(file.getAbsolutePath(), "r");
				} catch (FileNotFoundException e) {
					Log.e(TAG, "exception:" + e.getMessage());
					exception = e;
					throw e;
				} 
				// Copies only the current byte range to a temp file. Most later branches hand that
				// file to dealWithAfterUpLoad; the pause branch leaves it in place.
				pieceFile = iGetFile.getCopyFileWithName(AppContextUtils.getContext(), name, ReadFiles, 
						finishPieceLen, readFilePieceNum);
				try {
					ReadFiles.close();
				} catch (IOException e) {
					exception = e;
					Log.e(TAG, "exception:" + e.getMessage());
				}	
				Log.d(TAG, "拷贝分块文件");
				if (pieceFile == null) {
					throw new Exception("分包失败，本地存储空间不足");
				}
			}
			File tempUploadFile = pieceFile;
			if (tempUploadFile == null) {
				//空文件不分块，直接上传原文件
				tempUploadFile = file;
			}			
			
			// Stop and pause are checked once per chunk, after the copy and before sending. Stop
			// writes status 6 and removes the temp file; pause writes status 5 and keeps it.
			if ((listener != null) && (listener.isStop() == true)) {
				Log.d(TAG,"停止上传,删除临时文件 ");
				//通知控制管理模块，任务被停止运行
				TaskRecord taskRecord = TaskOrmDao.queryByTaskId(taskId, 1);
				if (taskRecord != null) {
					taskRecord.setStatus(6);
					TaskOrmDao.updateData(taskRecord);
				}
				iGetFile.dealWithAfterUpLoad(tempUploadFile);
				throw new TaskStopException("upload task is stop");
			}			
			
			if ((listener != null) && (listener.isPause() == true)) {
				//通知控制管理模块，任务被暂停运行
				Log.d(TAG,"暂停上传");
				TaskRecord taskRecord = TaskOrmDao.queryByTaskId(taskId, 1);
				if (taskRecord != null) {
					taskRecord.setStatus(5);
					TaskOrmDao.updateData(taskRecord);
				}
				throw new TaskPauseException("upload task is pause");
			}			

			// 记录当断点续传设置的参数			
			String resultJson = null;
			
			int emitProgress = 0;
			Map<String, Object> paramsMap = new HashMap<String, Object>();

			// Form fields for NormalUpload: chunk is the zero-based index, pos is the start
			// offset, chunkSize is this range's length and size is the whole file length.
			paramsMap.put("scope", scope);
			paramsMap.put("file", tempUploadFile);
			paramsMap.put("filePath", filePath + "/" + name);	
			paramsMap.put("chunks", String.valueOf(fileSize));
			paramsMap.put("chunk", String.valueOf(pieceNum));
			long chunkSize = readFilePieceNum - finishPieceLen;
			paramsMap.put("chunkSize", String.valueOf(chunkSize));
			paramsMap.put("size", String.valueOf(file.length()));
			paramsMap.put("pos", String.valueOf(finishPieceLen));
            paramsMap.put("infoJson", infoJson);
			
			try {
				// A chunk the server already reported is not sent again. Its stored response is
				// reused, no speed sample is stored and no progress callback fires for it.
				if(!hasUploadInfo.containsKey(String.valueOf(pieceNum))){
					startTime = System.currentTimeMillis();
					resultJson = doUpload(serviceName, paramsMap, needReTryTimes, sessionId);
					emitProgress = 1;
					long cost = System.currentTimeMillis() - startTime;
					Log.i("collect", String.format("time %d progress %d", cost, chunkSize));
					// Speed in bytes per second: 1000 bytes in 250 ms gives 4000. The sample is
					// written on the backend scheduler, so the loop does not wait for it.
					double speedTemp = (float)chunkSize/cost * 1000;
					float speed = (float)speedTemp;
					rx.Observable.create(subscriber -> {
						CollectOrmDao.insertProgress(taskId, speed, cost);
						subscriber.onCompleted();
					}).subscribeOn(CSExecutor.getBackendScheduler()).subscribe();
				} else {
					//该分块已上传过，不发送进度通知
					emitProgress = 0;
					resultJson = hasUploadInfo.get(String.valueOf(pieceNum)).toString();
					startTime = System.currentTimeMillis();
				}
			} catch (Exception e) {
				// A thrown upload leaves resultJson null, so the empty-result branch below counts
				// it as one failed attempt.
				emitProgress = 1;
				resultJson = null;
				exception = e;
				Log.e(TAG, "exception:" + e.getMessage());
			}
			// 如果结果为空则本次上传失败，重新尝试
			if (TextUtils.isEmpty(resultJson)) {
				iGetFile.dealWithAfterUpLoad(tempUploadFile);
				needReTryTimes++;
				continue;
			}
			boolean isLastPiece;
			try {
				// The bucket name is recorded from every response that parses as JSON, before the
				// code decides whether it is the last piece.
				updateUpdateEvent(taskId, resultJson);
				JSONObject resultObj = new JSONObject(resultJson);
				// 当为最后一个包，则返回dentry的json；否则返回上次的content的json串
				isLastPiece = resultObj.has("dentry_id");
			} catch (JSONException e) {
				exception = e;
				Log.e(TAG, "exception:" + e.getMessage());
				needReTryTimes++;
				continue;
			}
			if(isLastPiece){
				try {
					// Unknown fields are ignored, so the server's dentry JSON may carry more than
					// Dentry maps.
					ObjectMapper mapper = new ObjectMapper();
					mapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
					@SuppressWarnings("UnnecessaryLocalVariable")
					Dentry dentry = mapper.readValue(resultJson.toString(), Dentry.class);
					if (dentry != null) {
						// 最后一片上传成功,修改本条完全命令的记录状态，及上传大小		
						if (dentry.getINode() != null) {
							// The local MD5 overwrites the inode's value before the dentry is
							// saved and returned.
							dentry.getINode().setMd5(md5);
						}
						TaskRecord taskRecord = TaskOrmDao.queryByTaskId(taskId, 1);
						if ( taskRecord != null) {
							taskRecord.setStatus(2);
							taskRecord.setProcessedLength(readFilePieceNum);
							taskRecord.setTotalLength(file.length());
							taskRecord.setDentryId(dentry.getDentryId().toString());
							taskRecord.setDentryInfo(JsonUtils.obj2json(dentry));
							TaskOrmDao.updateData(taskRecord);	
						}
						boolean shouldPass = true;
						// Without an INotify the upload passes. If toNotify returns false, the
						// listener still gets full progress, and the exception that follows is
						// passed on by the Throwable catch after it removes the temp file.
						if (iNotify != null){
							shouldPass = iNotify.toNotify();	
						} 
						if (listener != null) {
							// 若有监听则回调!
							listener.onNotifyProgress(readFilePieceNum,	file.length());
						}
						Log.d(TAG, "完整文件上传成功，删除第{" + String.valueOf(pieceNum) + "}分块的临时文件");
						if(!shouldPass){
							throw new Exception("上传失败：通知业务服务器返回失败");
						}
						// 成功后删除分块临时文件
						iGetFile.dealWithAfterUpLoad(tempUploadFile);
						return dentry;
					}
				} catch (IOException e) {
					// A Jackson read failure ends the upload with this error instead of retrying.
					Log.e(TAG, "exception:" + e.getMessage());
					iGetFile.dealWithAfterUpLoad(tempUploadFile);
					throw e;
				} catch (Throwable e) {
					iGetFile.dealWithAfterUpLoad(tempUploadFile);
					throw e;
				}
				// 未解析出dentry时删除临时文件，并按普通分块结果处理
				iGetFile.dealWithAfterUpLoad(tempUploadFile);
			}
			// A response containing both the size and pos substrings counts as an accepted chunk:
			// the offset advances, retries reset and the next index is used. Otherwise the same
			// range is copied and sent again.
			if(resultJson.contains("size") && resultJson.contains("pos")){
				finishPieceLen = readFilePieceNum;
				needReTryTimes = 0;
				// 读取成功，并删除该分块临时文件
				iGetFile.dealWithAfterUpLoad(tempUploadFile);						
				pieceNum = pieceNum + 1;
				Log.d(TAG, "第{" + String.valueOf(pieceNum) + "}分块上传成功，并删除第{" + String.valueOf(pieceNum) + "}分块的临时文件");
				TaskRecord taskRecord = TaskOrmDao.queryByTaskId(taskId, 1);
				if ( taskRecord != null) {
					taskRecord.setProcessedLength(finishPieceLen);
					taskRecord.setTotalLength(file.length());
					TaskOrmDao.updateData(taskRecord);	
				}
				// Progress reaches the listener only for chunks sent in this run, not for ones the
				// server already had.
				if(listener != null && emitProgress == 1){
					listener.onNotifyProgress(finishPieceLen, file.length());
				}								
				continue;																
			} else {
				// 分块上传失败，进行重新上传
				iGetFile.dealWithAfterUpLoad(tempUploadFile);	
				Log.d(TAG, "第{" + String.valueOf(pieceNum) + "}分块上传失败，尝试重新上传...同时删除第{" + String.valueOf(pieceNum) + "}分块的临时文件");
				needReTryTimes++;
				continue;
			}
		}
		//重试次数达到上限
		if (needReTryTimes >= maxReTryTimes) {
			throw exception;
		}

		return result;
	}

	/**
	 * Builds the chunk upload URL from the upload host, service name, session and UrlUtils
	 * parameters. It passes the current retry count to NormalUpload.startUpload, whose returned
	 * string becomes the chunk's resultJson.
	 */
	private String doUpload(String serviceName, Map<String, Object> paramsMap, int needReTryTimes, UUID sessionId) throws Exception {
		// 开始上传
		
		String uploadParam = HostUtils.getUploadHost(serviceName, "${ContentUploadBaseUrl}") + "upload?serviceName="+serviceName+"&session="+sessionId;

		String urlParam = UrlUtils.getUrlParam(uploadRequest);

		String uploadPath = uploadParam + urlParam;


		NormalUpload uploadTask = new NormalUpload(uploadPath,
				paramsMap, taskId);

		return uploadTask.startUpload(needReTryTimes);
	}

	/**
	 * Reads inode.bucket_name from the response. A response without that object throws
	 * JSONException, which is printed and ignored, so the upload event stays unchanged.
	 */
	private void updateUpdateEvent(String taskId, String resultJson) {
		try {
			String bucketName = new JSONObject(resultJson).getJSONObject("inode")
					.getString("bucket_name");
			if (bucketName == null || bucketName.isEmpty()) {
				return;
			}
			// The upload event stored for taskId is read, given the bucket name and written back.
			UploadEvent uploadEvent = CollectOrmDao.queryUploadEvent(taskId);
			uploadEvent.setBucketName(bucketName);
			CollectOrmDao.updateUploadEvent(taskId, uploadEvent);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
