/*
 * Uploads a whole file in one request to a dentry identified by a UUID. The task id is parsed as
 * that UUID. Quick upload is always declined, so the source upload goes straight to the form post.
 * Two maps are supplied to SingleUploadTransfer: the form fields for the server-forwarded upload,
 * and the fields for the S3 token request.
 */
package com.nd.smartcan.content.obj.upload.transfer;

import com.nd.smartcan.content.base.authorize.INotify;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.obj.auth.Authorization;
import com.nd.smartcan.content.obj.bean.ServiceConfig;
import com.nd.smartcan.datatransfer.listener.IDataProcessListenerForAdapter;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class SingleDentryUploadTransfer extends SingleUploadTransfer {


	/**
	 * Parsed from the task id in the constructor, and sent as "dentryId" in both request maps.
	 */
	protected UUID mDentryId;

	public SingleDentryUploadTransfer(String serviceName, String taskId, ServiceConfig serviceConfig, String scope,
	                                  String remoteStorePath, File localFile, Authorization authorization, INotify tokenNotify,
	                                  IDataProcessListenerForAdapter listener, String remoteUrl,
	                                  Map<String, Object> requestPropertyHashMap) {
		super(serviceName, taskId, serviceConfig, scope, remoteStorePath, localFile, authorization, tokenNotify, listener, remoteUrl,
				requestPropertyHashMap);
		// taskId must be a UUID string; otherwise UUID.fromString throws IllegalArgumentException
		// and construction fails.
		mDentryId = UUID.fromString(taskId);
	}

	/**
	 * Returning null makes sourceUpload always skip quick upload and post the file.
	 */
	@Override protected Dentry quickUpload() {
		return null;
	}

	@Override protected Map<String, Object> makeSourceUploadParam() {
		Map<String, Object> dataMap = new HashMap<String, Object>();

		dataMap.put("scope", mScope);
		// In sourceUpload this entry becomes a text part from File.toString, and a "file" part
		// that carries the file content is added after it.
		dataMap.put("file", mLocalFile);
		dataMap.put("dentryId", mDentryId);

		// These fields describe the whole file as one chunk. A 2048-byte file sends chunks 1,
		// chunk 1, pos 0, and chunkSize and size both "2048".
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
		// mRequestPropertyHashMap must be non-null here. Its entries go in first, so the fields
		// below take precedence.
		dataMap.putAll(mRequestPropertyHashMap);
		dataMap.put("dentryId", mDentryId);

		dataMap.put("md5", md5);
		dataMap.put("size", mLocalFile.length());
		dataMap.put("tokenParams", "{}");
		return dataMap;
	}
}
