/*
 * Uploads from an UploadRequest: the constructor unpacks the request into the PathUploader fields,
 * and makeRequestMap addresses the target by remote path or, when that is empty, by the request's
 * dentry id.
 */
package com.nd.smartcan.content.obj.upload.uploader;

import android.text.TextUtils;

import com.nd.smartcan.content.obj.auth.Authorization;
import com.nd.smartcan.content.obj.bean.UploadRequest;
import com.nd.smartcan.content.obj.listener.IUploadProcessListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 使用UploadRequest作为上传参数的上传器
 * @see UploadRequest
 * @see PathUploader
 */
public class RequestUploader extends PathUploader {
	/**
	 * 文件ID
	 */
	protected String mDentryId;
	public RequestUploader(UploadRequest request, IUploadProcessListener listener) {
		super(request.getServiceName(), makeLocalPath(request.getLocalPath(), request.getBytes()),
				request.getRemotePath(), request.getTag(), request.getScope(), new Authorization(request.getiGetToken(),request.getiGetSession()), listener,
				request.getiNotify());
		mDentryId = request.getDentryId();
	}
	
	/**
	 * Prefers the given local path; only when it is null are the raw bytes passed to
	 * ByteUploader.makeFile and its result used instead.
	 */
	protected static String makeLocalPath(String localPath, byte[] bytes){
		if(localPath != null){
			return localPath;
		}
		return ByteUploader.makeFile(bytes);
	}

	@Override
	protected Map<String, Object> makeRequestMap() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("scope", mScope);
		map.put("serviceName", mServiceName);
		
		// With no remote path the target is named by dentryId alone. Otherwise name and folder are
		// split from the path, e.g. "x/y/f.png" gives a name from "f.png" and the path "x/y".
		if(TextUtils.isEmpty(mRemotePath)){
			map.put("dentryId", mDentryId);
		}
		else{
			String remoteDstPathStr = mRemotePath;
			// 上传文件的名称和路径
			String names[] = remoteDstPathStr.split("/");
			String name = strFilter(names[names.length - 1].toString()); 
			// 新建文件的path（不包含文件名称）
			StringBuffer path = new StringBuffer();
			for (int i = 0; i < names.length - 1; i++) {
				path.append(names[i]);
				path.append("/");
			}
			if (path.length() > 0) {
				path.deleteCharAt(path.length() - 1);
			}
			
			map.put("name", name);
			map.put("path", path.toString());
		}
		
		addAppIdIntoJsonInfo(map);
		return map;
	}
}
