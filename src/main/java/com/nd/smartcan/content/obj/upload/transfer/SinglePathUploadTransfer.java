/*
 * Single-request upload addressed by a full remote path, given as the task id. The constructor
 * splits the path into a parent path and a name. quickUpload first asks the server to match the
 * file by md5 at the path built from the "path" and "name" request properties. If that returns no
 * dentry, SingleUploadTransfer posts the form built by makeSourceUploadParam, or sends the
 * makeUploadTokenParams fields for the S3 token. Those two maps take "path" from the request
 * properties and "name" from the split task id.
 */
package com.nd.smartcan.content.obj.upload.transfer;

import com.nd.smartcan.content.base.authorize.INotify;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.obj.auth.Authorization;
import com.nd.smartcan.content.obj.bean.ServiceConfig;
import com.nd.smartcan.content.obj.upload.uploader.QuickUploader;
import com.nd.smartcan.datatransfer.listener.IDataProcessListenerForAdapter;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class SinglePathUploadTransfer extends SingleUploadTransfer {
	/**
	 * The part of the task id after its last "/".
	 */
	protected String mName;
	/**
	 * The part of the task id before its last "/". It is set here, but the request maps take their
	 * path from the "path" property instead.
	 */
	protected String mParentPath;

	/**
	 * 路径型上传
	 * @param taskId taskId为fullpath
	 */
	public SinglePathUploadTransfer(String serviceName, String taskId, ServiceConfig serviceConfig, String scope,
	                                String remoteStorePath, File localFile, Authorization authorization, INotify tokenNotify,
	                                IDataProcessListenerForAdapter listener, String remoteUrl,
	                                Map<String, Object> requestPropertyHashMap) {
		super(serviceName, taskId, serviceConfig, scope, remoteStorePath, localFile, authorization, tokenNotify, listener, remoteUrl,
				requestPropertyHashMap);
		// The task id must contain "/", or substring(0, -1) throws. For example, "/docs/a.txt"
		// gives mParentPath "/docs" and mName "a.txt".
		mParentPath = taskId.substring(0, taskId.lastIndexOf("/"));
		mName = taskId.substring(taskId.lastIndexOf("/") + 1);
	}

	/**
	 * Quick upload is tried only when both the "path" and "name" properties are non-empty. Both
	 * must be Strings, or the casts throw ClassCastException. For example, path "/docs" and name
	 * "a.txt" ask QuickUploader for "/docs/a.txt".
	 */
	@Override protected Dentry quickUpload() {
		if (mRequestPropertyHashMap != null) {
			String remotePath = (String) mRequestPropertyHashMap.get("path");
			String name = (String) mRequestPropertyHashMap.get("name");
			if (remotePath != null && name != null && !remotePath.isEmpty() && !name.isEmpty()) {
				String fullPath = remotePath + "/" + name;
				QuickUploader quickUploader = new QuickUploader(mServiceName, md5, fullPath, mScope, mAuthorization);
				// A non-null Dentry here makes sourceUpload return it without posting the file.
				return quickUploader.uploadSync();
			}
		}
		return null;
	}

	@Override protected Map<String, Object> makeSourceUploadParam() {
		Map<String, Object> dataMap = new HashMap<String, Object>();

		dataMap.put("scope", mScope);
		dataMap.put("file", mLocalFile);
		dataMap.put("name", mName);
		// "path" is copied from the properties only when they exist. A null "path" property would
		// later fail the toString call in sourceUpload.
		if (null != mRequestPropertyHashMap) {
			dataMap.put("path", mRequestPropertyHashMap.get("path"));
		}
		dataMap.put("md5", md5);

		// The file is described as one chunk: chunks 1, chunk 1, pos 0, with chunkSize and size
		// both equal to its length.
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
		// Unlike the dentry and cover variants, a null property map is allowed here. Only the
		// fixed fields are sent in that case.
		if (null != mRequestPropertyHashMap) {
			dataMap.putAll(mRequestPropertyHashMap);
		}
		// These are put after the copied properties, so md5, name, size and tokenParams replace
		// any property with the same key.
		dataMap.put("md5", md5);
		dataMap.put("name", mName);
		if (null != mRequestPropertyHashMap) {
			dataMap.put("path", mRequestPropertyHashMap.get("path"));
		}
		dataMap.put("size", mLocalFile.length());
		dataMap.put("tokenParams", "{}");
		return dataMap;
	}
}
