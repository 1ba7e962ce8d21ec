/*
 * Bridges JavaScript calls under the module name sdp.cs_transition to CSClient cloud-storage
 * uploads, downloads, download-URL lookups and task control, reading each call's parameters from a
 * JSONObject and answering through INativeContext callbacks. Transfers report back in stages:
 * notify with type 3 carries the new task id, notify with type 2 carries throttled progress, and
 * success or fail ends the task. When no session is given, a token is fetched by a round trip:
 * JSGetToken sends a type 1 notify with a key, JS calls transmitTokenInfo with that key, and the
 * waiting thread takes the TokenInfo out of the shared static mTokenInfoMap. Download listeners
 * are kept per task id as weak references so later add or remove calls can find them. Failures are
 * JSON objects built by getErrorMessage with module, code, time and message fields.
 */
package com.nd.sdp.cs.js;

import android.text.TextUtils;

import com.nd.sdp.cs.utils.ImageUtils;
import com.nd.smartcan.commons.util.helper.JsTempFileManager;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.security.MD5;
import com.nd.smartcan.content.base.authorize.IGetSession;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.authorize.TokenInfo;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.base.exception.TaskPauseException;
import com.nd.smartcan.content.base.exception.TaskStopException;
import com.nd.smartcan.content.obj.CSClient;
import com.nd.smartcan.content.obj.bean.TaskInfo;
import com.nd.smartcan.content.obj.listener.IDownLoadProcessListener;
import com.nd.smartcan.content.obj.listener.IUploadProcessListener;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 云存储服务层中转接口。
 * 各API参考{@link com.nd.smartcan.content.obj.CSClient}
 */
public class CsTransitionJsInterface implements IJsModule {
	/**
	 * Lower bound in milliseconds for the progress throttle of both listeners, and also the sleep
	 * between polls while JSGetToken waits for a token.
	 */
	private static final long DEFAULT_PROCESS_INTERVAL = 100; // 毫秒

	/**
	 * Name returned by getEntryName and used as the module field of every error payload.
	 */
	private static final String MODULE_NAME = "sdp.cs_transition";
	
	/**
	 * Empty hook; calling it does nothing beyond triggering class initialization.
	 */
	public static void init() {
	}
	
	@Override
	public String getEntryName() {
		return MODULE_NAME;
	}

	private static final String TAG = "CsTransitionJsInterface";

	/**
	 * Token handoff table shared by all instances because it is static: transmitTokenInfo stores a
	 * TokenInfo under the key that JSGetToken sent out, and JSGetToken.getToken polls for it,
	 * copies it and removes it. It is a synchronized map because the writer and the polling reader
	 * may run on different threads.
	 */
	public static final Map<String, TokenInfo> mTokenInfoMap = Collections.synchronizedMap(new HashMap<String, TokenInfo>());

	// 错误码
	private final static String ERROR_CODE = "PARAM_ERROR";
	/**
	 * PARAM_ERROR is the general code. USER_CANCEL and USER_PAUSE are used only by
	 * DownloadProcessListener.onNotifyFail, and LISTENER_NOT_FOUND only by
	 * removeDownloadProcessListen.
	 */
	private final static String ERROR_CODE_USER_CANCEL = "USER_CANCEL"; // 用户主动取消任务
	private final static String ERROR_CODE_USER_PAUSE = "USER_PAUSE"; // 用户主动暂停任务
	private final static String ERROR_CODE_LISTENER_NOT_FOUND = "LISTENER_NOT_FOUND"; // 监听器没找到

	/**
	 * Download listeners by task id, filled by downloadById, downloadByPath and
	 * addDownloadProcessListen and read by removeDownloadProcessListen. A later put for the same
	 * task id replaces the earlier entry. The weak references mean this map alone does not keep a
	 * listener alive, so get() on an entry may return null.
	 */
	private Map<String, WeakReference<IDownLoadProcessListener>> mDownLoadProcessListenerMap = Collections.synchronizedMap(new HashMap<String, WeakReference<IDownLoadProcessListener>>());
	/**
	 * 上传文件到存储服务。<br>
	 * 
	 * @param serviceName 云存储服务名称
	 * @param uuid 本地临时文件的UUID
	 * @param remoteDstPath 存储服务的目标路径
	 * @param tag 标识
	 * @param scope true公共空间；false个人空间
	 * @param session 授权码
	 * @param processInterval 回调时间间隔
	 */
	@JsMethod(sync = false)
	public void upload(final INativeContext iNativeContext, final JSONObject jsonData) {
		// Parameters are checked in order, and the first missing one ends the call with a
		// PARAM_ERROR fail. optString returns an empty string for absent keys, which
		// TextUtils.isEmpty catches.
		if (null == jsonData) {
			iNativeContext.fail(getErrorMessage(MODULE_NAME, ERROR_CODE, new Date().toString(), "param is null"));
			return;
		}
		final String serviceName = jsonData.optString("serviceName");
		if (TextUtils.isEmpty(serviceName)) {
			iNativeContext.fail(getErrorMessage(MODULE_NAME, ERROR_CODE, new Date().toString(), "serviceName is null"));
			return;
		}
		final String infoUUid = jsonData.optString("uuid");
		if (TextUtils.isEmpty(infoUUid)) {
			iNativeContext.fail(getErrorMessage(MODULE_NAME, ERROR_CODE, new Date().toString(), "uuid is null"));
			return;
		}
		// The uuid names a temp file known to JsTempFileManager, and the upload reads the path it
		// maps to; an empty path is refused here.
		final String localPath = JsTempFileManager.instance().getFilePathByUUid(infoUUid);
		if (TextUtils.isEmpty(localPath)) {
			iNativeContext.fail(getErrorMessage(MODULE_NAME, ERROR_CODE, new Date().toString(), "localPath is null"));
			return;
		}
		final String remoteDstPath = jsonData.optString("remoteDstPath");
		if (TextUtils.isEmpty(remoteDstPath)) {
			iNativeContext.fail(getErrorMessage(MODULE_NAME, ERROR_CODE, new Date().toString(), "remoteDstPath is null"));
			return;
		}
		final String tag = jsonData.optString("tag");
		// scope is passed to CSClient unchanged; optInt gives 0 when the key is absent.
		final int scope = jsonData.optInt("scope");
		JSONObject compressJSONObject = null;
		int compressSizeX = 0;
		int compressSizeY = 0;
		// compressSize is an optional JSON string such as {"x":800,"y":600}, and a missing x or y
		// becomes 0. Text that is not valid JSON fails the whole call instead of uploading
		// uncompressed.
		try {
			String compressSize = jsonData.optString("compressSize");
			if (!TextUtils.isEmpty(compressSize)) {
				compressJSONObject = new JSONObject(compressSize);
			}
			if (compressJSONObject != null) {
				compressSizeX = compressJSONObject.optInt("x");
				compressSizeY = compressJSONObject.optInt("y");
			}
		} catch (JSONException e1) {
			iNativeContext.fail(getErrorMessage(MODULE_NAME, ERROR_CODE, new Date().toString(), "Get compress size exception " + e1.getMessage()));
			return;
		}
		String compressPath = null;
		if (compressJSONObject != null) {
			// Runs only when compressSize parsed. A null result from compressPicture makes the
			// upload fall back to the original file.
			compressPath = ImageUtils.compressPicture(iNativeContext.getContext(), localPath, compressSizeX, compressSizeY);
		}
		String localUploadPath = (null == compressPath) ? localPath : compressPath;
		final String session = jsonData.optString("session");
		// A value at or below 100 ms, including the 0 that optLong gives for an absent key, is
		// raised to 100 by the listener.
		final long processInterval = jsonData.optLong("process_interval");
		UploadProcessListener uploadProcessListener = new UploadProcessListener(iNativeContext, processInterval);
		String taskId = "";
		// Without a session, a JSGetToken lets CSClient obtain a token through JS; with one,
		// JSGetSession supplies it as a UUID. Exactly one of the two auth arguments is non-null.
		if (TextUtils.isEmpty(session)) {
			taskId = CSClient.upload(serviceName, localUploadPath, remoteDstPath, tag, scope, uploadProcessListener, new JSGetToken(iNativeContext), null);
		} else {
			taskId = CSClient.upload(serviceName, localUploadPath, remoteDstPath, tag, scope, uploadProcessListener, null, new JSGetSession(session));
		}
		// The task id goes back through notify type 3, and the listener later sends progress,
		// success or fail on the same context. The upload listener is not recorded in
		// mDownLoadProcessListenerMap.
		returnTaskId(iNativeContext, taskId);
	}
	
	/**
	 * 根据条目ID下载文件到指定目录。<br>
	 * 
	 * @param serviceName 云存储服务名称
	 * @param dentryId 条目ID，不能为{@code null}
	 * @param localPath 输出文件路径
	 * @param tag 标识
	 * @param scope true公共空间；false个人空间
	 * @param session 授权码
	 * @param processInterval 回调时间间隔
	 */
	@JsMethod(sync = false)
	public void downloadById(final INativeContext iNativeContext, final JSONObject jsonData) {
		// Download validation order is serviceName, dentryId, UUID form, then localPath, and the
		// first failure ends the call.
		if (null == jsonData) {
			iNativeContext.fail(getErrorMessage(MODULE_NAME, ERROR_CODE, new Date().toString(), "param is null"));
			return;
		}
		final String serviceName = jsonData.optString("serviceName");
		if (TextUtils.isEmpty(serviceName)) {
			iNativeContext.fail(getErrorMessage(MODULE_NAME, ERROR_CODE, new Date().toString(), "serviceName is null"));
			return;
		}
		final String dentryId = jsonData.optString("dentryId");
		// The literal text "null" is refused as well as an empty value.
		if (TextUtils.isEmpty(dentryId) || dentryId.equals("null")) {
			iNativeContext.fail(getErrorMessage(MODULE_NAME, ERROR_CODE, new Date().toString(), "dentryId is null"));
			return;
		}
		UUID dentryUUID = null;
		// dentryId must parse as a UUID; the parse error's message becomes the fail message.
		try {
			dentryUUID = UUID.fromString(dentryId);
		} catch (Exception e1) {
			iNativeContext.fail(getErrorMessage(MODULE_NAME, ERROR_CODE, new Date().toString(), e1.getMessage()));
			return;
		}
		final String localPath = jsonData.optString("localPath");
		if (TextUtils.isEmpty(localPath)) {
			iNativeContext.fail(getErrorMessage(MODULE_NAME, ERROR_CODE, new Date().toString(), "localPath is null"));
			return;
		}
		// localPath is resolved against the context's data_path value and must stay inside it
		// after canonicalization. A value like ../x that climbs out of the data directory is
		// refused.
		String dataPath = (String)(iNativeContext.getValue("data_path"));
		File localFile = new File(dataPath, localPath);
		if (!isInsideDataPath(dataPath, localFile)) {
			iNativeContext.fail(getErrorMessage(MODULE_NAME, ERROR_CODE, new Date().toString(), "localPath is invalid"));
			return;
		}
		final String localdownloadPath = localFile.getAbsolutePath();
		// size is passed to CSClient unchanged; optInt gives 0 when absent.
		final int size = jsonData.optInt("size");
		final String tag = jsonData.optString("tag");
		final int scope = jsonData.optInt("scope");
		final String session = jsonData.optString("session");
		final long processInterval = jsonData.optLong("process_interval");
		DownloadProcessListener downloadProcessListener = new DownloadProcessListener(iNativeContext, processInterval);
		String taskId = "";
		// scope 0 without a session uses JS token auth, scope 0 with a session uses that session,
		// and scope 1 passes no auth. Any other scope matches no branch and leaves taskId empty,
		// so returnTaskId sends nothing.
		if (scope == 0 && TextUtils.isEmpty(session)) {
			taskId = CSClient.downloadById(serviceName, dentryUUID, localdownloadPath, tag, size, downloadProcessListener, new JSGetToken(iNativeContext), null);
		}
		if (scope == 0 && !TextUtils.isEmpty(session)) {
			taskId = CSClient.downloadById(serviceName, dentryUUID, localdownloadPath, tag, size, downloadProcessListener, null, new JSGetSession(session));
		}
		if (scope == 1) {
			taskId = CSClient.downloadById(serviceName, dentryUUID, localdownloadPath, tag, size, downloadProcessListener, null, null);
		}
		// Recorded so that removeDownloadProcessListen can later detach this same listener by task
		// id.
		mDownLoadProcessListenerMap.put(taskId, new WeakReference<IDownLoadProcessListener>(downloadProcessListener));
		returnTaskId(iNativeContext, taskId);
	}
	
	/**
	 * 根据文件的实际存储路径和名称下载文件到指定目录。<br>
	 * 
	 * @param serviceName 云存储服务名称
	 * @param path 实际存储路径和名称
	 * @param localPath 输出文件路径（包含文件名称），储存到应用数据下的路径
	 * @param tag 标识
	 * @param scope true公共空间；false个人空间
	 * @param session 授权码
	 * @param processInterval 回调时间间隔
	 */
	@JsMethod(sync = false)
	public void downloadByPath(final INativeContext iNativeContext, final JSONObject jsonData) {
		if (null == jsonData) {
			iNativeContext.fail(getErrorMessage(MODULE_NAME, ERROR_CODE, new Date().toString(), "param is null"));
			return;
		}
		final String serviceName = jsonData.optString("serviceName");
		if (TextUtils.isEmpty(serviceName)) {
			iNativeContext.fail(getErrorMessage(MODULE_NAME, ERROR_CODE, new Date().toString(), "serviceName is null"));
			return;
		}
		final String path = jsonData.optString("path");
		if (TextUtils.isEmpty(path)) {
			iNativeContext.fail(getErrorMessage(MODULE_NAME, ERROR_CODE, new Date().toString(), "path is null"));
			return;
		}
		final String localPath = jsonData.optString("localPath");
		if (TextUtils.isEmpty(localPath)) {
			iNativeContext.fail(getErrorMessage(MODULE_NAME, ERROR_CODE, new Date().toString(), "localPath is null"));
			return;
		}
		// Same containment rule as downloadById: the canonical target must equal the data
		// directory or lie below it.
		String dataPath = (String)(iNativeContext.getValue("data_path"));
		File localFile = new File(dataPath, localPath);
		if (!isInsideDataPath(dataPath, localFile)) {
			iNativeContext.fail(getErrorMessage(MODULE_NAME, ERROR_CODE, new Date().toString(), "localPath is invalid"));
			return;
		}
		final String localdownloadPath = localFile.getAbsolutePath();
		final int size = jsonData.optInt("size");
		final String tag = jsonData.optString("tag");
		final int scope = jsonData.optInt("scope");
		final String session = jsonData.optString("session");
		final long processInterval = jsonData.optLong("process_interval");
		DownloadProcessListener downloadProcessListener = new DownloadProcessListener(iNativeContext, processInterval);
		String taskId = "";
		// Same three-way auth choice by scope and session as downloadById.
		if (scope == 0 && TextUtils.isEmpty(session)) {
			taskId = CSClient.downloadByPath(serviceName, path, localdownloadPath, tag, size, downloadProcessListener, new JSGetToken(iNativeContext), null);
		}
		if (scope == 0 && !TextUtils.isEmpty(session)) {
			taskId = CSClient.downloadByPath(serviceName, path, localdownloadPath, tag, size, downloadProcessListener, null, new JSGetSession(session));
		}
		if (scope == 1) {
			taskId = CSClient.downloadByPath(serviceName, path, localdownloadPath, tag, size, downloadProcessListener, null, null);
		}
		mDownLoadProcessListenerMap.put(taskId, new WeakReference<IDownLoadProcessListener>(downloadProcessListener));
		returnTaskId(iNativeContext, taskId);
	}
	
	/**
	 * 根据文件ID获取文件下载链接。<br>
	 * 在新线程中获取，结果通过success回调返回。
	 * 
	 * @param serviceName 云存储服务名称
	 * @param dentryId 文件ID
	 * @param size 文件大小
	 * @param scope true公共空间；false个人空间
	 * @param session 授权码
	 */
	@JsMethod(sync = false)
	public void getDownloadUrlById(final INativeContext iNativeContext, final JSONObject jsonData) {
		// serviceName and dentryId reject both empty values and the text "null". Unlike in
		// downloadById, dentryId is passed on as a string without a UUID check.
		final String serviceName = jsonData.optString("serviceName");
		if (TextUtils.isEmpty(serviceName) || serviceName.equals("null")) {
			iNativeContext.fail(getErrorMessage(MODULE_NAME, ERROR_CODE, new Date().toString(), "serviceName is null"));
			return;
		}
		final String dentryId = jsonData.optString("dentryId");
		if (TextUtils.isEmpty(dentryId) || dentryId.equals("null")) {
			iNativeContext.fail(getErrorMessage(MODULE_NAME, ERROR_CODE, new Date().toString(), "dentryId is null"));
			return;
		}
		final int size = jsonData.optInt("size");
		final int scope = jsonData.optInt("scope");
		final String session = jsonData.optString("session");
		// The lookup runs on a new thread, and the result returns through success as
		// {"result":true,"returnMessage":{"downloadurl":...}}. A token request made through
		// JSGetToken blocks this thread rather than the caller while it waits for JS.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String url = null;
					if (scope == 0 && TextUtils.isEmpty(session)) {
						url = CSClient.getDownloadUrlByDentryId(serviceName, dentryId, size, new JSGetToken(iNativeContext), null);
					}
					if (scope == 0 && !TextUtils.isEmpty(session)) {
						url = CSClient.getDownloadUrlByDentryId(serviceName, dentryId, size, null, new JSGetSession(session));
					}
					if (scope == 1) {
						url = CSClient.getDownloadUrlByDentryId(serviceName, dentryId, size, null, null);
					}					
					try {
						JSONObject jsonObjectReturn = new JSONObject();
						jsonObjectReturn.put("downloadurl", url);
						JSONObject returnMessage = getSuccessMessage(jsonObjectReturn);
						iNativeContext.success(returnMessage);
					} catch (JSONException e1) {
						JSONObject parameterError = getErrorMessage(MODULE_NAME, ERROR_CODE, new Date().toString(), e1.getMessage());
						iNativeContext.fail(parameterError);		
					}
				} catch (Exception e) {
					// Any exception from the lookup ends in fail with PARAM_ERROR and the
					// exception's message.
					JSONObject parameterError = getErrorMessage(MODULE_NAME, ERROR_CODE, new Date().toString(), e.getMessage());
					iNativeContext.fail(parameterError);			
				}
			}
		}).start();
	}
	
	/**
	 * 向tokenReqUrl提交参数请求Token信息
	 * @param iNativeContext
	 * @param jsonObject
	 * @return 请求返回的内容，请求失败时为空字符串
	 */
	@JsMethod(sync = true)
	public String getTokenInfo(INativeContext iNativeContext, final JSONObject jsonObject) {
		// Synchronous, so the HTTP POST runs on the calling thread and its body is returned as the
		// JS call's value. token_type, path, dentry_id and params are sent as form fields to
		// tokenReqUrl.
		String taken_type = jsonObject.optString("token_type");
		String path = jsonObject.optString("path");
		String dentry_id = jsonObject.optString("dentry_id");
		String params = jsonObject.optString("params");
		String tokenReqUrl =jsonObject.optString("tokenReqUrl");
		final ClientResource clientResource=new ClientResource(tokenReqUrl);
		Map<String,String> filedList=new HashMap<String,String>();
		if (path != null) {
			filedList.put("path", path);
		}
		if (dentry_id != null) {
			filedList.put("dentry_id", dentry_id);
		}
		filedList.put("token_type", taken_type.toString());
		filedList.put("params", params);
		clientResource.addField(filedList);
		String resp = "";
		try {
			// A ResourceException is printed, and the call then returns the empty string.
			resp = clientResource.post();
		} catch (ResourceException e1) {
			e1.printStackTrace();
		}
		return resp;
	}

	/**
	 * 用于通知传递Token的结果信息
	 * @param iNativeContext
	 * @param jsonObject
	 */
	@JsMethod(sync = true)
	public boolean transmitTokenInfo(INativeContext iNativeContext, final JSONObject jsonObject) {
		// key must be the one JSGetToken sent in its type 1 notify, because getToken waits for
		// exactly that key. detailParam is a JSON string with token, policy, date_time and
		// expire_at; missing fields become empty strings.
		String key = jsonObject.optString("key");
		String detailParam = jsonObject.optString("detailParam");
		try {
			JSONObject detailParamJson = new JSONObject(detailParam);
			String token = detailParamJson.optString("token");
			String policy = detailParamJson.optString("policy");
			String date = detailParamJson.optString("date_time");
			String expire = detailParamJson.optString("expire_at");
			TokenInfo tokenInfo = new TokenInfo();
			tokenInfo.token = token;
			tokenInfo.policy = policy;
			tokenInfo.dateTime = date;
			tokenInfo.expireAt = expire;
			// A later call with the same key replaces the earlier TokenInfo. The method returns
			// false only when detailParam is not valid JSON.
			mTokenInfoMap.put(key, tokenInfo);
			return true;
		} catch (JSONException e) {
			return false;
		}
	}

	/**
	 * 获取任务信息。<br>
	 * 
	 * <p>
	 * 当{@code jsonObject}中含有正确"taskId"时，{@code success}返回的任务信息包含字段：
	 * taskId、totalLength、processedLength、taskType、dentryId、tag、taskStatus
	 * </p>
	 * 
	 * @param iNativeContext
	 * @param jsonObject
	 */
	@JsMethod(sync = false)
	public void getTaskInfo(INativeContext iNativeContext, final JSONObject jsonObject) {
		// Looks the task up in CSClient and copies seven TaskInfo fields into the success result.
		// An unknown id fails with "task is not found!".
		String taskId = getTaskIdFromJSONObject(jsonObject);
		if (TextUtils.isEmpty(taskId)) {
			iNativeContext.fail(getErrorMessage(MODULE_NAME, ERROR_CODE, new Date().toString(), "taskId is empty!"));
			return;
		}
		TaskInfo taskInfo = CSClient.getTaskInfo(taskId);
		if (taskInfo == null) {
			iNativeContext.fail(getErrorMessage(MODULE_NAME, ERROR_CODE, new Date().toString(), "task is not found!"));
			return;
		}
		JSONObject result = new JSONObject();
		try {
			result.put("dentryId", taskInfo.getDentryId());
			result.put("processedLength", taskInfo.getProcessedLength());
			result.put("tag", taskInfo.getTag());
			result.put("taskId", taskInfo.getTaskId());
			result.put("taskStatus", taskInfo.getStatus());
			result.put("taskType", taskInfo.getTaskType());
			result.put("totalLength", taskInfo.getTotalLength());
			JSONObject returnMessage = getSuccessMessage(result);
			iNativeContext.success(returnMessage);
		} catch (JSONException e) {
			iNativeContext.fail(getErrorMessage(MODULE_NAME, ERROR_CODE, new Date().toString(), e.getMessage()));
			return;
		}
	}

	/**
	 * 停止任务。<br>
	 * 
	 * @param iNativeContext
	 * @param jsonObject 含任务ID"taskId"
	 */
	@JsMethod(sync = false)
	public void stopTask(INativeContext iNativeContext, final JSONObject jsonObject) {
		String taskId = getTaskIdFromJSONObject(jsonObject);
		if (TextUtils.isEmpty(taskId)) {
			iNativeContext.fail(getErrorMessage(MODULE_NAME, ERROR_CODE, new Date().toString(), "taskId is empty!"));
			return;
		}
		// getSuccessMessage(null) leaves out returnMessage, so success carries just
		// {"result":true}. A false result from CSClient.stop becomes a PARAM_ERROR fail.
		boolean result = CSClient.stop(taskId);
		if (result) {
			JSONObject returnMessage = getSuccessMessage(null);
			iNativeContext.success(returnMessage);
		} else {
			iNativeContext.fail(getErrorMessage(MODULE_NAME, ERROR_CODE, new Date().toString(), "stop task fail!"));
			return;
		}
	}

	/**
	 * 暂停任务。<br>
	 * 
	 * @param iNativeContext
	 * @param jsonObject 含任务ID"taskId"
	 */
	@JsMethod(sync = false)
	public void pauseTask(INativeContext iNativeContext, final JSONObject jsonObject) {
		String taskId = getTaskIdFromJSONObject(jsonObject);
		if (TextUtils.isEmpty(taskId)) {
			iNativeContext.fail(getErrorMessage(MODULE_NAME, ERROR_CODE, new Date().toString(), "taskId is empty!"));
			return;
		}
		// Same reply shape as stopTask: success with only result true, or a PARAM_ERROR fail when
		// CSClient.pause returns false.
		boolean result = CSClient.pause(taskId);
		if (result) {
			JSONObject returnMessage = getSuccessMessage(null);
			iNativeContext.success(returnMessage);
		} else {
			iNativeContext.fail(getErrorMessage(MODULE_NAME, ERROR_CODE, new Date().toString(), "pause task fail!"));
			return;
		}
	}

	/**
	 * 添加下载进度监听。<br>
	 * 
	 * <p>
	 * 添加成功时通过{@code notify}返回&#123;"taskId":"taskId"&#125;，type为3，
	 * 参考{@link com.nd.sdp.cs.js.CsTransitionJsInterface#returnTaskId(INativeContext, String)}
	 * </p>
	 * 
	 * <p>
	 * 之后进度通过{@code notify}返回(&#123;"taskId":"111","progress":50,"total":100,"speed":25&#125;)，
	 * 下载完成通过{@code success}返回(&#123;"taskId":"taskId","localPath":"..."&#125;)。
	 * </p>
	 * 
	 * @param iNativeContext
	 * @param jsonObject
	 */
	@JsMethod(sync = false)
	public void addDownloadProcessListen(final INativeContext iNativeContext, final JSONObject jsonObject) {
		String taskId = getTaskIdFromJSONObject(jsonObject);
		if (TextUtils.isEmpty(taskId)) {
			iNativeContext.fail(getErrorMessage(MODULE_NAME, ERROR_CODE, new Date().toString(), "taskId is empty!"));
			return;
		}
		// The interval follows the same 100 ms floor as the transfer calls. The new listener
		// replaces any map entry for this task id before CSClient registration is tried, and it
		// stays there even if registration then fails.
		long processInterval = jsonObject.optLong("process_interval");
		DownloadProcessListener processListener = new DownloadProcessListener(iNativeContext, processInterval);
		mDownLoadProcessListenerMap.put(taskId, new WeakReference<IDownLoadProcessListener>(processListener));
		try {
			boolean result = CSClient.addDownLoadProcessListener(taskId, processListener);
			if (result) {
				JSONObject jsonObjectReturn = new JSONObject();
				jsonObjectReturn.put("taskId", taskId);
				JSONObject returnMessage = getSuccessMessage(jsonObjectReturn);
				// Acknowledged through notify rather than success, because success on this context
				// is left for the download's completion.
				returnMessage.put("type", 3);// 3成功结果相关信息传递
				iNativeContext.notify(returnMessage);
			} else {
				iNativeContext.fail(getErrorMessage(MODULE_NAME, ERROR_CODE, new Date().toString(), "add download process listener fail!"));
			}
		} catch (Exception e) {
			iNativeContext.fail(getErrorMessage(MODULE_NAME, ERROR_CODE, new Date().toString(), e.getMessage()));
		}
	}

	/**
	 * 根据前端传入的taskId移除监听
	 * 传递给应用的代理的回调中的成功传递代理{IResultListener}的{@code success}中的<code>resultJson</code>字段返回的格式为：
	    <li>返回操作结果(&#123;"result":true,"returnMessage":&#123;&#125;&#125;):</li>
	 * @param iNativeContext
	 * @param jsonObject
	 */
	@JsMethod(sync = false)
	public void removeDownloadProcessListen(INativeContext iNativeContext, final JSONObject jsonObject) {
		String taskId = getTaskIdFromJSONObject(jsonObject);
		if (TextUtils.isEmpty(taskId)) {
			iNativeContext.fail(getErrorMessage(MODULE_NAME, ERROR_CODE, new Date().toString(), "taskId is empty!"));
			return;
		}
		// Without a map entry there is no listener to hand to CSClient, so the call fails with
		// LISTENER_NOT_FOUND.
		if (!mDownLoadProcessListenerMap.containsKey(taskId)) {
			iNativeContext.fail(getErrorMessage(MODULE_NAME, ERROR_CODE_LISTENER_NOT_FOUND, new Date().toString(), "listener not found"));
			return;
		}
		try {
			// The weak referent may already be gone, in which case null is passed to CSClient. The
			// map entry is dropped whether or not CSClient reports a removal.
			boolean result = CSClient.removeDownLoadProcessListener(taskId, mDownLoadProcessListenerMap.get(taskId).get());
			mDownLoadProcessListenerMap.remove(taskId);
			if (result) {
				JSONObject returnMessage = getSuccessMessage(new JSONObject());
				iNativeContext.success(returnMessage);
			} else {
				iNativeContext.fail(getErrorMessage(MODULE_NAME, ERROR_CODE, new Date().toString(), "remove download process listener fail!"));
			}
		} catch (Exception e) {
			iNativeContext.fail(getErrorMessage(MODULE_NAME, ERROR_CODE, new Date().toString(), e.getMessage()));
		}
	}
	
	/**
	 * 从JSONObject中获取taskId
	 * @param jsonObject
	 * @return
	 */
	private String getTaskIdFromJSONObject(final JSONObject jsonObject){
		// optString gives an empty string for a missing taskId, and every caller treats that as an
		// error.
		return jsonObject.optString("taskId");
	}

	/**
	 * 判断文件是否位于应用数据目录之内
	 * @param dataPath 应用数据目录
	 * @param file 目标文件
	 * @return 位于目录之内时为true
	 */
	private static boolean isInsideDataPath(String dataPath, File file) {
		try {
			// Both sides are canonicalized, so . and .. segments and symbolic links are resolved
			// before comparing. The separator is appended to the prefix so a sibling such as
			// /data/app2/f does not count as inside /data/app. For example, base /data/app with
			// target /data/app/a/b.txt gives true, and target /data/x gives false.
			String base = new File(dataPath, ".").getCanonicalPath();
			String target = file.getCanonicalPath();
			String prefix = base.endsWith(File.separator) ? base : base + File.separator;
			return target.equals(base) || target.startsWith(prefix);
		} catch (IOException e) {
			// An I/O error while resolving counts as outside.
			return false;
		}
	}
	
	/**
	 * 返回任务ID
	 * 
	 * @param iNativeContext 返回句柄
	 * @param taskId 任务ID
	 */
	private void returnTaskId(INativeContext iNativeContext, String taskId) {
		// An empty task id sends nothing at all, neither notify nor fail. Otherwise notify carries
		// {"result":true,"returnMessage":{"taskId":...},"type":3}.
		if (TextUtils.isEmpty(taskId)) {
			return;
		}
		try {
			JSONObject jsonObjectReturn = new JSONObject();
			jsonObjectReturn.put("taskId", taskId);
			JSONObject returnMessage = getSuccessMessage(jsonObjectReturn);
			returnMessage.put("type", 3);// 3成功结果相关信息传递
			iNativeContext.notify(returnMessage);
		} catch (JSONException e1) {
			iNativeContext.fail(getErrorMessage(MODULE_NAME, ERROR_CODE, new Date().toString(), e1.getMessage()));
		}
	}
	
	/**
	 * Forwards CSClient upload events to one JS context. Progress goes out as a throttled notify
	 * with type 2, completion goes out as success with the uploaded Dentry turned into JSON, and
	 * any failure goes out as a PARAM_ERROR fail.
	 */
	private class UploadProcessListener implements IUploadProcessListener {
		private INativeContext mNativeContext;
		/**
		 * Time of the last progress notify sent. It starts at 0, which lets the first progress
		 * event through.
		 */
		private long mProcessTime;
		private long mProcessInterval;

		public UploadProcessListener(INativeContext iNativeContext, long processInterval) {
			mNativeContext = iNativeContext;
			// Clamps the interval to at least 100 ms. For example, 50 or 0 becomes 100, and 250
			// stays 250.
			mProcessInterval = (processInterval <= DEFAULT_PROCESS_INTERVAL) ? DEFAULT_PROCESS_INTERVAL : processInterval;
		}

		@Override
		public void onNotifyProgress(String taskId, long processed, long total, float speed) {
			long currentTime = System.currentTimeMillis();
			// Events that arrive within the interval are dropped, not queued. With a 100 ms
			// interval and a send at time t, an event at t+40 is skipped and one at t+120 is sent.
			if (currentTime - mProcessTime >= mProcessInterval) {
				try {
					JSONObject jsonObjectExtra = new JSONObject();
					jsonObjectExtra.put("taskId", taskId);
					jsonObjectExtra.put("progress", processed);
					jsonObjectExtra.put("total", total);
					jsonObjectExtra.put("speed", speed);
					JSONObject returnMessage = getSuccessMessage(jsonObjectExtra);
					returnMessage.put("type", 2); // 2进度
					mNativeContext.notify(returnMessage);
				} catch (JSONException e1) {
					JSONObject parameterError = getErrorMessage(MODULE_NAME, ERROR_CODE, new Date().toString(), e1.getMessage());
					mNativeContext.fail(parameterError);				
				}
				// Updated even when building the message failed, so a failure also starts a new
				// interval.
				mProcessTime = currentTime;
			}
		}

		@Override
		public void onNotifySuccess(String taskId, Dentry dentry) {
			try {
				// The Dentry goes to JSON text through JsonUtils and is parsed back into a
				// JSONObject so it can be the success payload; an error in either step ends in
				// fail.
				String dentryStr = JsonUtils.obj2json(dentry);
				JSONObject resultObj = new JSONObject(dentryStr);
				JSONObject returnMessage = getSuccessMessage(resultObj);
				mNativeContext.success(returnMessage);
			} catch (IOException e) {
				JSONObject parameterError = getErrorMessage(MODULE_NAME, ERROR_CODE, new Date().toString(), e.getMessage());
				mNativeContext.fail(parameterError);			
			} catch (JSONException e) {
				JSONObject parameterError = getErrorMessage(MODULE_NAME, ERROR_CODE, new Date().toString(), e.getMessage());
				mNativeContext.fail(parameterError);		
			}		
		}

		@Override
		public void onNotifyFail(String taskId, Exception e) {			
			JSONObject parameterError = getErrorMessage(MODULE_NAME, ERROR_CODE, new Date().toString(), e.getMessage());
			mNativeContext.fail(parameterError);		
		}
	}

	/**
	 * Sends the same throttled progress notify as the upload listener. Completion returns the task
	 * id and the absolute local path through success, and failures map stop and pause exceptions
	 * to their own codes.
	 */
	private class DownloadProcessListener implements IDownLoadProcessListener {
		private INativeContext mNativeContext;
		private long mProcessTime;
		private long mProcessInterval;

		public DownloadProcessListener(INativeContext iNativeContext, long processInterval) {
			mNativeContext = iNativeContext;
			// Same 100 ms floor as UploadProcessListener.
			mProcessInterval = (processInterval <= DEFAULT_PROCESS_INTERVAL) ? DEFAULT_PROCESS_INTERVAL : processInterval;
		}

		@Override
		public void onNotifyProgress(String taskId, long processed, long total, float speed) {
			long currentTime = System.currentTimeMillis();
			if (currentTime - mProcessTime >= mProcessInterval) {
				try {
					JSONObject jsonObjectExtra = new JSONObject();
					jsonObjectExtra.put("taskId", taskId);
					jsonObjectExtra.put("progress", processed);
					jsonObjectExtra.put("total", total);
					jsonObjectExtra.put("speed", speed);
					JSONObject returnMessage = getSuccessMessage(jsonObjectExtra);
					returnMessage.put("type", 2); // 2进度
					mNativeContext.notify(returnMessage);
				} catch (JSONException e1) {
					JSONObject parameterError = getErrorMessage(MODULE_NAME, ERROR_CODE, new Date().toString(), e1.getMessage());
					mNativeContext.fail(parameterError);				
				}
				mProcessTime = currentTime;
			}
		}

		@Override
		public void onNotifySuccess(String taskId, File localFile) {
			try {
				JSONObject jsonObjectReturn = new JSONObject();
				jsonObjectReturn.put("taskId", taskId);
				jsonObjectReturn.put("localPath", localFile.getAbsolutePath());
				JSONObject returnMessage = getSuccessMessage(jsonObjectReturn);
				mNativeContext.success(returnMessage);
			} catch (JSONException e) {
				JSONObject parameterError = getErrorMessage(MODULE_NAME, ERROR_CODE, new Date().toString(), e.getMessage());
				mNativeContext.fail(parameterError);				
			}
		}

		@Override
		public void onNotifyFail(String taskId, Exception e) {
			String errorCode = ERROR_CODE;
			// TaskStopException becomes USER_CANCEL and TaskPauseException becomes USER_PAUSE, so
			// JS can tell a stop or pause apart from other errors, which keep PARAM_ERROR.
			if (e instanceof TaskStopException) {
				errorCode = ERROR_CODE_USER_CANCEL;
			} else if (e instanceof TaskPauseException) {
				errorCode = ERROR_CODE_USER_PAUSE;
			}
			JSONObject parameterError = getErrorMessage(MODULE_NAME, errorCode, new Date().toString(), e.getMessage());
			mNativeContext.fail(parameterError);				
		}
	}
	
	/**
	 * Blocking token source for CSClient: it asks JS for a token and waits for the answer to
	 * arrive through transmitTokenInfo.
	 */
	private class JSGetToken implements IGetToken {
		private INativeContext mNativeContext;
		
		public JSGetToken(INativeContext iNativeContext){
			mNativeContext = iNativeContext;
		}
		
		@Override
		public TokenInfo getToken(TokenType tokenType, String path, String dentryId, String params) {
			// The key mixes the request fields with the current time, so two identical requests
			// get different keys and cannot take each other's token.
			String key = MD5.getMD5(tokenType.toString() + path + dentryId + params + System.currentTimeMillis() + "");
			try {
				JSONObject jsonObject1 = new JSONObject();
				jsonObject1.put("token_type", tokenType.toString());
				jsonObject1.put("path", path);
				jsonObject1.put("dentryId", dentryId);
				jsonObject1.put("params", params);
				JSONObject jsonObjectReturn = getSuccessMessage(jsonObject1);
				jsonObjectReturn.put("type", 1);// 1提交的相关信息
				jsonObjectReturn.put("key", key);
				// Type 1 tells JS that a token is wanted. The payload carries token_type, path,
				// dentryId and params, plus the key JS must echo back.
				mNativeContext.notify(jsonObjectReturn);
			} catch (JSONException e1) {
				JSONObject parameterError = getErrorMessage(MODULE_NAME, ERROR_CODE, new Date().toString(), e1.getMessage());
				mNativeContext.fail(parameterError);			
			}
			TokenInfo tokenInfo = null;
			// Polls every 100 ms for up to 20 seconds. If the key never shows up, or the thread is
			// interrupted, null is returned, and the interrupt flag is restored before leaving.
			long now = System.currentTimeMillis();
			// 等待JS通过transmitTokenInfo回传Token，最多20秒
			while (System.currentTimeMillis() - now <= 20 * 1000) {
				if (mTokenInfoMap != null && mTokenInfoMap.containsKey(key)) {
					// The fields are copied into a new TokenInfo and the entry is removed, so each
					// token answer is used once.
					tokenInfo = new TokenInfo();
					tokenInfo.token = mTokenInfoMap.get(key).token;
					tokenInfo.dateTime = mTokenInfoMap.get(key).dateTime;
					tokenInfo.policy = mTokenInfoMap.get(key).policy;
					tokenInfo.expireAt = mTokenInfoMap.get(key).expireAt;
					mTokenInfoMap.remove(key);
					break;
				} else {
					try {
						Thread.sleep(DEFAULT_PROCESS_INTERVAL);
					} catch (InterruptedException e) {
						e.printStackTrace();
						Thread.currentThread().interrupt();
						break;
					}
				}
			}
			return tokenInfo;
		}
	}
	
	/**
	 * Session source that hands the session string from JS to CSClient as a UUID.
	 */
	private class JSGetSession implements IGetSession {
		private String session;
		
		public JSGetSession(String session){
			this.session = session;
		}

		@Override
		public UUID getSession() {
			// UUID.fromString throws IllegalArgumentException when the string is not in UUID form,
			// and this happens on whatever thread CSClient calls it from.
			return UUID.fromString(session);
		}
	}

	/**
	 * Builds the fail payload with the keys module, code, mProcessTime and message. Every caller
	 * passes new Date().toString() as the time.
	 */
	private JSONObject getErrorMessage(String module, String code, String processTime, String message) {
		JSONObject resultObj = new JSONObject();
		try {
			resultObj.put("module", module);
			resultObj.put("code", code);
			resultObj.put("mProcessTime", processTime);
			resultObj.put("message", message);
		} catch (JSONException e) {			
			e.printStackTrace();
		}
		return resultObj;
	}
	
	/**
	 * Wraps a payload as {"result":true,"returnMessage":...}. putOpt skips a null payload, which
	 * leaves just {"result":true}.
	 */
	private JSONObject getSuccessMessage(Object returnMessage){
		JSONObject resultObj = new JSONObject();
		try {
			resultObj.put("result", true);
			resultObj.putOpt("returnMessage", returnMessage);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return resultObj;
	}
}
