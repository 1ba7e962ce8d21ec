/*
 * Single-request path upload that sends one "filePath" field in place of the parent's separate
 * name, path and md5 fields. It keeps the parent's constructor and quickUpload, and replaces only
 * the two maps that SingleUploadTransfer posts: one for the server-forwarded upload and one for
 * the S3 token request.
 */
package com.nd.smartcan.content.obj.upload.transfer;

import com.nd.smartcan.content.base.authorize.INotify;
import com.nd.smartcan.content.obj.auth.Authorization;
import com.nd.smartcan.content.obj.bean.ServiceConfig;
import com.nd.smartcan.datatransfer.listener.IDataProcessListenerForAdapter;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class SinglePathCoverUploadTransfer extends SinglePathUploadTransfer {

	public SinglePathCoverUploadTransfer(String serviceName, String taskId, ServiceConfig serviceConfig, String scope,
	                                     String remoteStorePath, File localFile, Authorization authorization, INotify tokenNotify,
	                                     IDataProcessListenerForAdapter listener, String remoteUrl,
	                                     Map<String, Object> requestPropertyHashMap) {
		super(serviceName, taskId, serviceConfig, scope, remoteStorePath, localFile, authorization, tokenNotify, listener, remoteUrl,
				requestPropertyHashMap);
	}

	/**
	 * Unlike the parent, this map has no "name", "path" or "md5" entries. The target is given only
	 * by filePath.
	 */
	@Override protected Map<String, Object> makeSourceUploadParam() {
		Map<String, Object> dataMap = new HashMap<String, Object>();

		dataMap.put("scope", mScope);
		dataMap.put("file", mLocalFile);
		dataMap.put("filePath", mPath);

		// The whole file is sent as chunk 1 of 1 at position 0, with chunkSize equal to the file
		// length.
		dataMap.put("chunks", String.valueOf(1));
		dataMap.put("chunk", String.valueOf(1));
		dataMap.put("chunkSize", String.valueOf(mLocalFile.length()));
		dataMap.put("size", String.valueOf(mLocalFile.length()));
		dataMap.put("pos", String.valueOf(0));
		dataMap.put("infoJson", "{}");
		return dataMap;
	}

	@Override protected Map<String, Object> makeUploadTokenParams() {
		Map<String, Object> dataMap = new HashMap<String, Object>();
		// mRequestPropertyHashMap must be non-null here. The fields put after it replace any
		// properties with the same keys.
		dataMap.putAll(mRequestPropertyHashMap);
		// The token request takes its filePath from mTarget, while the source upload above uses
		// mPath.
		dataMap.put("filePath", mTarget);

		dataMap.put("md5", md5);
		dataMap.put("size", mLocalFile.length());
		dataMap.put("tokenParams", "{}");
		return dataMap;
	}
}
