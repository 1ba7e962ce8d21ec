/*
 * Sends the token request for a chunked upload addressed by a remote path. The constructor splits
 * the full path given as the task id into a parent path and a file name. getChunkUploadToken sends
 * these, the caller's properties and the chunk fields as multipart text parts to mRemoteUrl, and
 * returns the response body. Subclasses reuse mPath and mName to send other field layouts.
 */
package com.nd.smartcan.content.obj.upload.transfer;

import android.util.Log;

import com.nd.android.smartcan.network.mime.TypedMultipart;
import com.nd.android.smartcan.network.mime.TypedString;
import com.nd.smartcan.content.base.authorize.INotify;
import com.nd.smartcan.content.base.request.CsRequest;
import com.nd.smartcan.content.obj.auth.Authorization;
import com.nd.smartcan.content.obj.bean.ServiceConfig;
import com.nd.smartcan.content.obj.utils.RequestUtil;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.datatransfer.listener.IDataProcessListenerForAdapter;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpResponse;

public class MultiPathUploadTransfer extends MultiUploadTransfer {
	private static final String TAG = MultiPathUploadTransfer.class.getSimpleName();
	/**
	 * The part of the task id after its last "/".
	 */
	protected String mName;
	/**
	 * The part of the task id before its last "/", with no trailing slash.
	 */
	protected String mPath;

	/**
	 * 分块路径型上传Transfer
	 * @param taskId taskId为fullpath
	 */
	public MultiPathUploadTransfer(String serviceName, String taskId, ServiceConfig serviceConfig, String scope,
			String remoteStorePath, File localFile, Authorization authorization, INotify tokenNotify,
			IDataProcessListenerForAdapter listener, String remoteUrl,
			Map<String, Object> requestPropertyHashMap, int chunkSize) {
		super(serviceName, taskId, serviceConfig, scope, remoteStorePath, localFile, authorization, tokenNotify, listener, remoteUrl,
				requestPropertyHashMap, chunkSize);
		// The task id must contain "/". Otherwise lastIndexOf gives -1 and substring(0, -1)
		// throws. For example, "/docs/a.txt" gives mPath "/docs" and mName "a.txt", and "/a.txt"
		// gives mPath "".
		mPath = taskId.substring(0, taskId.lastIndexOf("/"));
		mName = taskId.substring(taskId.lastIndexOf("/")+1);
	}

	@Override protected String getChunkUploadToken(int chunksSize, String subTokenParams) {
		CsRequest request = new CsRequest(mRemoteUrl);

		Map<String, Object> dataMap = new HashMap<String, Object>();

		// The properties are copied first, so name, path and the chunk fields below replace any
		// keys of the same name.
		dataMap.putAll(mRequestPropertyHashMap);
		dataMap.put("name", mName);
		dataMap.put("path", mPath);

		// The file's md5 and length are sent only when chunksSize is 1.
		if (chunksSize == 1) {
			dataMap.put("md5", md5);
			dataMap.put("size", mLocalFile.length());
		}
		dataMap.put("direct", 1);
		dataMap.put("chunkType", chunksSize);
		dataMap.put("tokenParams", subTokenParams);

		RequestUtil.addSdpInfo(dataMap, request);

		// 构建表单提交数据
		TypedMultipart data = new TypedMultipart();
		for (String key : dataMap.keySet()) {
			data.addPart(key, new TypedString(dataMap.get(key).toString()));
		}

		request.setData(data);
		HttpResponse response = null;
		try{
			// On an exception, response stays null after logging and is still read below.
			response = request.requestForHttpResponse(1);
		}catch(Exception e){
			Log.e(TAG, Log.getStackTraceString(e));
		}
		return ClientResourceUtils.readFromInputStream(response);
	}

}
