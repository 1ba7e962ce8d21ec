/*
 * Requests the upload token for one chunked upload of a file that is identified by a dentry id, by
 * overriding getChunkUploadToken. The request fields are the caller's properties plus the dentry
 * id and the chunk fields. Each value is sent as a text part of a multipart form to mRemoteUrl,
 * and the response body is returned as a string. mRemoteUrl, mRequestPropertyHashMap, md5 and
 * mLocalFile come from the superclass.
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
import java.util.UUID;

import org.apache.http.HttpResponse;

public class MultiDentryUploadTransfer extends MultiUploadTransfer {
	private static final String TAG = MultiDentryUploadTransfer.class.getSimpleName();
	/**
	 * The same id, in string form, is the task id that the superclass receives, and it is sent as
	 * the "dentryId" field.
	 */
	protected UUID mDentryId;

	public MultiDentryUploadTransfer(String serviceName, UUID dentryId, ServiceConfig serviceConfig, String scope,
	                                 String remoteStorePath, File localFile, Authorization authorization, INotify tokenNotify,
	                                 IDataProcessListenerForAdapter listener, String remoteUrl,
	                                 Map<String, Object> requestPropertyHashMap, int chunkSize) {
		// dentryId must not be null, because toString is called on it before the field is
		// assigned.
		super(serviceName, dentryId.toString(), serviceConfig, scope, remoteStorePath, localFile, authorization, tokenNotify, listener, remoteUrl,
				requestPropertyHashMap, chunkSize);
		mDentryId = dentryId;
	}

	@Override protected String getChunkUploadToken(int chunksSize, String subTokenParams) {
		CsRequest request = new CsRequest(mRemoteUrl);

		Map<String, Object> dataMap = new HashMap<String, Object>();

		// The caller's properties go in first, so the fixed keys put below replace any property
		// with the same name.
		dataMap.putAll(mRequestPropertyHashMap);
		dataMap.put("dentryId", mDentryId);

		// md5 and size are added only when chunksSize is 1, and the same number is sent as
		// "chunkType".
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
			// Every value must be non-null, since toString is called on each one to build its text
			// part.
			data.addPart(key, new TypedString(dataMap.get(key).toString()));
		}

		request.setData(data);
		HttpResponse response = null;
		try{
			// A failed request is only logged, so response stays null and is still passed to
			// readFromInputStream.
			response = request.requestForHttpResponse(1);
		}catch(Exception e){
			Log.e(TAG, Log.getStackTraceString(e));
		}
		return ClientResourceUtils.readFromInputStream(response);
	}
}
