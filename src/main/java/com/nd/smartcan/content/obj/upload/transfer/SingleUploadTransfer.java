/*
 * Base for uploads that send a whole file in one request. doUpload chooses between two routes
 * using mByPassUpload. The source route first tries the subclass's quickUpload, then posts a
 * multipart form with the file to mRemoteUrl. The direct route fetches an S3 upload token, sends
 * the file to the URL the token gives, and reports success back. Subclasses supply quickUpload and
 * the two request maps. Progress goes to mListener, and speed statistics and upload-event records
 * are written on the CSExecutor background scheduler. The class also builds the validation URL and
 * reports request errors as a BusinessException.
 */
package com.nd.smartcan.content.obj.upload.transfer;

import android.util.Log;

import com.nd.android.exception.BusinessException;
import com.nd.android.exception.ExcLevel;
import com.nd.android.exception.ExceptionReporter;
import com.nd.android.smartcan.network.exception.PerformException;
import com.nd.android.smartcan.network.mime.TypedMultipart;
import com.nd.android.smartcan.network.mime.TypedString;
import com.nd.smartcan.commons.util.helper.DateUtil;
import com.nd.smartcan.commons.util.helper.Tools;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.system.SystemInfoUtil;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.authorize.INotify;
import com.nd.smartcan.content.base.authorize.TokenInfo;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.base.request.CsRequest;
import com.nd.smartcan.content.base.utils.Utils;
import com.nd.smartcan.content.obj.auth.Authorization;
import com.nd.smartcan.content.obj.bean.ServiceConfig;
import com.nd.smartcan.content.obj.collect.CollectModifier;
import com.nd.smartcan.content.obj.collect.UploadEvent;
import com.nd.smartcan.content.obj.executor.CSExecutor;
import com.nd.smartcan.content.obj.ormlite.CollectOrmDao;
import com.nd.smartcan.content.obj.restricte.RestricteTypeFile;
import com.nd.smartcan.content.obj.restricte.RestricteUploader;
import com.nd.smartcan.content.obj.utils.HostUtils;
import com.nd.smartcan.content.obj.utils.RequestUtil;
import com.nd.smartcan.content.s3.model.S3UpLoadToken;
import com.nd.smartcan.content.s3.upload.IProgressListener;
import com.nd.smartcan.content.s3.upload.IUpLoader;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.datatransfer.listener.IDataProcessListenerForAdapter;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpResponse;

import rx.Observable;

public abstract class SingleUploadTransfer extends AbstractUploadTransfer {

	private static final String TAG = SingleUploadTransfer.class.getSimpleName();
	/**
	 * Created for each instance from the service name and task id, in the constructor.
	 */
	protected IUpLoader mS3UpLoader;

	/**
	 * The result string passed to notifyUploadResult after the direct upload gets HTTP 200.
	 */
	public static final String UPLOAD_RESULR_SUCCESS = "success";

	public SingleUploadTransfer(String serviceName, String taskId, ServiceConfig serviceConfig, String scope,
			String remoteStorePath, File localFile, Authorization authorization, INotify tokenNotify,
			IDataProcessListenerForAdapter listener, String remoteUrl,
			Map<String, Object> requestPropertyHashMap) {
		super(serviceName, taskId, serviceConfig, scope, remoteStorePath, localFile, authorization, tokenNotify, listener, remoteUrl,
				requestPropertyHashMap);
		// Uses mTaskId, which is already set by the superclass constructor called above.
		mS3UpLoader = new RestricteUploader(serviceName, mTaskId);
	}

	@Override
	public String makeValidUrl(S3UpLoadToken uploadToken, int scope) throws Exception {
		String url = null;
		if (mAuthorization.isToken()) {
			// The token is requested for the same query string the URL carries. Only the date is
			// URL-encoded; the path and the other values are joined as they are.
			TokenInfo tokenInfo = mAuthorization.getTokenInfo(IGetToken.TokenType.VALID, uploadToken.mPath, null,
					"serviceName=" + mServiceName + "&inodeId=" + uploadToken.mINodeId + "&path=" + uploadToken.mPath + "&scope=" + scope);
			url = HostUtils.getApiHost(mServiceName, "${ContentBaseUrl}") + "dentries/actions/valid?serviceName=" + mServiceName + "&inodeId="
					+ uploadToken.mINodeId + "&path=" + uploadToken.mPath
					+ "&scope=" + scope + "&token=" + tokenInfo.token + "&policy=" + tokenInfo.policy + "&date="
					+ Utils.urlEncode(tokenInfo.dateTime);
		}
		else if (mAuthorization.isSession()) {
			url = HostUtils.getApiHost(mServiceName, "${ContentBaseUrl}") + "dentries/actions/valid?serviceName=" + mServiceName + "&inodeId="
					+ uploadToken.mINodeId
					+ "&dentryId=" + uploadToken.mDentryId + "&scope=" + scope + "&session=" + mAuthorization.getSession().getSession();
		}
		else {
			throw new RuntimeException("bothn session and token are null");
		}

		return url;
	}

	@Override public Dentry doUpload() throws Exception {
		Log.d(TAG, "start upload");
		// mByPassUpload, set outside this class, chooses the direct S3 route over the
		// server-forwarded form.
		if (mByPassUpload) {
			return byPassUpload();
		}		else {
			return sourceUpload();
		}
	}

	/**
	 * 先尝试秒传，否则经服务器转发上传
	 */
	protected Dentry sourceUpload() throws Exception {
		// A non-null quick-upload result ends the upload at once. The task is marked as a quick
		// upload in the background, and no file bytes are sent.
		Dentry quickUploadResult = quickUpload();
		if (quickUploadResult != null) {
			CollectModifier.backgroundExecute(() -> CollectModifier.setUploadQuick(mTaskId));
			return quickUploadResult;
		}

		CsRequest request = new CsRequest(mRemoteUrl);
		Map<String, Object> dataMap = makeSourceUploadParam();
		TypedMultipart data = new TypedMultipart();
		// The subclass map may be null. In that case only the file part is sent.
		if (dataMap != null) {
			for (String key : dataMap.keySet()) {
				data.addPart(key, new TypedString(dataMap.get(key).toString()));
			}
		}
		// The file is streamed as its own part. For each write, the listener reports progress and
		// queues a statistics update.
		data.addPart("file", new RestricteTypeFile(mServiceName, mTaskId, mLocalFile, new IProgressListener() {
			// Each listener keeps the previous position and time, so insertProgress gets deltas.
			// Positions 1000 then 3000, 200 ms apart, give insertProgress(2000, 200). Both values
			// are updated inside the background task.
			long lastNotify = System.currentTimeMillis();
			long lastProgress = 0L;
			@Override
			public void onProgress(byte[] carray, long currentPos, long writeSize, long maxSize) {
				// Progress goes to mListener at once on the writing thread, while the speed record
				// is deferred to the background scheduler.
				mListener.onNotifyProgress(currentPos, maxSize);
				Observable.create(subscriber -> {
					long now = System.currentTimeMillis();
					insertProgress(currentPos - lastProgress, now - lastNotify);
					lastProgress = currentPos;
					lastNotify = now;
					subscriber.onCompleted();
				}).subscribeOn(CSExecutor.getBackendScheduler()).subscribe();
			}
		}));
		request.setData(data);
		// The response JSON is mapped to a Dentry. A null response gives null rather than an
		// exception.
		String jsonString = request.request(1);
		if (jsonString != null) {
			return JsonUtils.json2pojo(jsonString, Dentry.class);
		}

		return null;
	}

	/**
	 * s3直传方式
	 */
	protected Dentry byPassUpload() throws Exception {
		// The token response is read twice: first as a possible finished Dentry, then as an
		// S3UpLoadToken.
		String tokenString = getUploadToken();
		Dentry dentry = getDentry(tokenString);
		// If getDentry yields a dentry, the file is not sent. The dentry is passed to notify, and
		// the task is marked as a quick upload.
		if (dentry != null) {
			notify(dentry);
			CollectModifier.backgroundExecute(() -> CollectModifier.setUploadQuick(mTaskId));
			return dentry;
		}

		S3UpLoadToken s3UpLoadToken = null;
		try {
			// A parse failure is printed and then rethrown to the caller.
			s3UpLoadToken = ClientResourceUtils.stringToObj(tokenString, S3UpLoadToken.class);
		}
		catch (ResourceException e) {
			e.printStackTrace();
			throw e;
		}

		Map<String, Object> param = new HashMap<String, Object>();
		// convertUploadData fills param. The "Url" entry read below is expected from it, since
		// toString is called on that value.
		convertUploadData(s3UpLoadToken, param);
		param.put("taskId", mTaskId);
		param.put("serviceName", mServiceName);

		String url = param.get("Url").toString();
		String uploadHost = s3UpLoadToken.mUpLoadParams.getmUploadHost();
		String uploadBucket = s3UpLoadToken.mUpLoadParams.getmUploadBucket();
		// When the token names an upload host, the stored upload event for this task is updated
		// with the host and bucket in the background. This does not delay the upload.
		Observable.create(subscriber -> {
			if (uploadHost != null && !uploadHost.isEmpty()) {
				UploadEvent uploadEvent = CollectOrmDao.queryUploadEvent(mTaskId);
				uploadEvent.setBucketName(uploadBucket);
				uploadEvent.setUploadHost(uploadHost);
				CollectOrmDao.updateUploadEvent(mTaskId, uploadEvent);
			}
			subscriber.onCompleted();
		}).subscribeOn(CSExecutor.getBackendScheduler()).subscribe();

		// Here progress is only forwarded to mListener. Unlike sourceUpload, no speed statistics
		// are recorded.
		HttpResponse httpResponse = byPassUploadRequest(url, param, mLocalFile, (carray, currentPos, writeSize, maxSize) -> mListener.onNotifyProgress(currentPos, maxSize));
		// Only status 200 counts as success and leads to the result report. Any other status, or a
		// null response, throws PerformException.
		if (httpResponse != null && httpResponse.getStatusLine().getStatusCode() == 200) {
			return notifyUploadResult(UPLOAD_RESULR_SUCCESS, mScope, s3UpLoadToken);
		}
		throw new PerformException(httpResponse);
	}

	protected abstract Dentry quickUpload();

	/**
	 * 获取上传token
	 */
	protected String getUploadToken() throws Exception {
		// The fields come from the subclass, and RequestUtil.addSdpInfo adds to them before the
		// form is built.
		Map<String, Object> dataMap = makeUploadTokenParams();

		CsRequest request = new CsRequest(mRemoteUrl);

		RequestUtil.addSdpInfo(dataMap, request);

		// 构建表单提交数据
		TypedMultipart data = new TypedMultipart();
		if (dataMap != null) {
			for (String key : dataMap.keySet()) {
				data.addPart(key, new TypedString(dataMap.get(key).toString()));
			}
		}

		request.setData(data);
		HttpResponse response;
		try{
			// Unlike the chunk-token requests in the multi-part transfers, a failure here is
			// rethrown after logging, so doUpload fails with it.
			response = request.requestForHttpResponse(1);
		}catch(Exception e){
			Log.e(TAG, Log.getStackTraceString(e));
			throw e;
		}

		return ClientResourceUtils.readFromInputStream(response);
	}

	/**
	 * 准备上传时提交的数据
	 */
	protected abstract Map<String, Object> makeSourceUploadParam();

	/**
	 * 获取上传token时提交的数据
	 */
	protected abstract Map<String, Object> makeUploadTokenParams();

	/**
	 * Builds an error record with the time, device, app and network details, the retry count and
	 * status, the request URL, headers and body, and the response if present. It then reports the
	 * record with extras as the description. uid, elapsed_time and session are always sent as
	 * empty strings.
	 */
	@Override protected void sendErrorLog(String url, Object request, List<Header> headerList, Map<String, String> response, int retryCount,
			String status, String extras) {
		Map<String, Object> errorMap = new HashMap<String, Object>();
		errorMap.put("time", DateUtil.getDateString(LOG_SDF));
		errorMap.put("ip", Tools.getHostIp());
		errorMap.put("uid", "");
		errorMap.put("platform", SystemInfoUtil.getModel());
		errorMap.put("app_name", SystemInfoUtil.getAppName(AppContextUtils.getContext()));
		errorMap.put("app_version", SystemInfoUtil.getVersionCode(AppContextUtils.getContext()));
		errorMap.put("elapsed_time", "");
		errorMap.put("deviceId", Tools.getPhoneIMEIorESN(AppContextUtils.getContext()));
		errorMap.put("network", SystemInfoUtil.getNetworkTypeName(AppContextUtils.getContext()));
		errorMap.put("session", "");
		errorMap.put("status", status);
		errorMap.put("retry_times", retryCount);

		// 请求信息
		Map<String, Object> requestMap = new HashMap<String, Object>();
		requestMap.put("url", url);
		requestMap.put("header", headerList);
		if (request != null) {
			// A non-null request body is logged in its String.valueOf form, and a null one as "".
			requestMap.put("body", String.valueOf(request));
		}
		else {
			requestMap.put("body", "");
		}
		errorMap.put("request", requestMap);

		if(response != null){
			errorMap.put("response", response);
		}

		errorMap.put("error", extras);

		doExceptionReporter(errorMap,extras);
	}

	/**
	 * Wraps the map in an ERROR-level BusinessException under a fixed module name and code, and
	 * returns whether ExceptionReporter accepted it. sendErrorLog ignores that result.
	 */
	private static boolean doExceptionReporter(Map<String, Object> args,String description) {
		BusinessException businessException = new BusinessException("cs-object-sdk", "100001",
				description);


		businessException.setLevel(ExcLevel.ERROR);
		businessException.setExtras(args);

		return ExceptionReporter.reportException(businessException);
	}
}
