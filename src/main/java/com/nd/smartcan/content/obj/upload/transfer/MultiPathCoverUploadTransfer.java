/*
 * Sends the chunk-upload token request for a path-based upload, like its parent class. The
 * difference is that the target is sent as one "filePath" field rather than as separate "name" and
 * "path" fields. The parent constructor has already split the task id into mPath and mName. The
 * form is built from the caller's properties and the chunk fields, posted to mRemoteUrl, and the
 * response body is returned as a string.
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

public class MultiPathCoverUploadTransfer extends MultiPathUploadTransfer {
	private static final String TAG = MultiPathCoverUploadTransfer.class.getSimpleName();

	public MultiPathCoverUploadTransfer(String serviceName, String taskId, ServiceConfig serviceConfig, String scope,
			String remoteStorePath, File localFile, Authorization authorization, INotify tokenNotify,
			IDataProcessListenerForAdapter listener, String remoteUrl,
			Map<String, Object> requestPropertyHashMap, int chunkSize) {
		super(serviceName, taskId, serviceConfig, scope, remoteStorePath, localFile, authorization, tokenNotify, listener, remoteUrl,
				requestPropertyHashMap, chunkSize);
	}

	@Override protected String getChunkUploadToken(int chunksSize, String subTokenParams) {
		CsRequest request = new CsRequest(mRemoteUrl);

		Map<String, Object> dataMap = new HashMap<String, Object>();

		dataMap.putAll(mRequestPropertyHashMap);
		// This joins the parent's split back into the full path: task id "docs/a/b.txt" gives
		// mPath "docs/a" and mName "b.txt", which become "docs/a/b.txt" again.
		dataMap.put("filePath", mPath + "/" + mName);

		// md5 and size are sent only for a single-chunk upload (chunksSize 1).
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
			// Each value has toString called on it, so none may be null.
			data.addPart(key, new TypedString(dataMap.get(key).toString()));
		}

		request.setData(data);
		HttpResponse response = null;
		try{
			// A request exception is logged and swallowed, and a null response then goes on to
			// readFromInputStream.
			response = request.requestForHttpResponse(1);
		}catch(Exception e){
			Log.e(TAG, Log.getStackTraceString(e));
		}
		return ClientResourceUtils.readFromInputStream(response);
	}
}
