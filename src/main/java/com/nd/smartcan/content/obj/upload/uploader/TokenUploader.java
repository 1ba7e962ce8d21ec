/*
 * Uploads a local file using an upload token obtained beforehand, together with session or token
 * authorization. The constructor stores the token and resolves the local path, and validArguments
 * checks every input. generateTaskId keys the task by remote and local path, and makeRequestMap
 * describes the target. getDataProcessor picks the processor that matches the authorization kind.
 */
package com.nd.smartcan.content.obj.upload.uploader;

import android.text.TextUtils;

import com.nd.smartcan.content.base.authorize.INotify;
import com.nd.smartcan.content.obj.auth.Authorization;
import com.nd.smartcan.content.obj.listener.IUploadProcessListener;
import com.nd.smartcan.content.obj.upload.UploadDataProcessorWithUploadTokenBySession;
import com.nd.smartcan.content.obj.upload.UploadDataProcessorWithUploadTokenByToken;
import com.nd.smartcan.content.obj.utils.CensorWordUtil;
import com.nd.smartcan.datatransfer.assist.keying.DefaultKeyGenerator;
import com.nd.smartcan.datatransfer.process.IDataProcessor;

import java.util.HashMap;
import java.util.Map;

/**
 * 使用UploadToken(服务端获取) 作为上传参数的上传器
 * @see AbstractUploader
 *
 */
public class TokenUploader extends AbstractUploader {
	protected String mUplaodToken;

	public TokenUploader(String serviceName, String uploadToken, String localPath,
			String remoteDstPath, String tag, int scope,
			IUploadProcessListener listener,
			Authorization authorization, INotify notify) {
		super(serviceName, localPath, remoteDstPath, tag, scope, authorization, listener, notify);
		mUplaodToken = uploadToken;
		// Replaces the local path stored by the superclass with the result of getFilePath, so
		// validation and the task id both use the resolved path.
		mLocalPath = getFilePath(localPath);
	}
	
	@Override
	protected void validArguments() throws IllegalArgumentException {
		// Checks run in a fixed order and the first failing one throws. The sensitive-word check
		// only looks at the last segment of the remote path.
		if(TextUtils.isEmpty(mServiceName))
		{
			throw new IllegalArgumentException("serviceName must not be null");
		}
		if(TextUtils.isEmpty(mLocalPath))
		{
			throw new IllegalArgumentException("localPath must not be null");
		}
		if(mIAuth.getAuthorization() == null){
			throw new IllegalArgumentException("iGetToken、iGetSession must not all null");
		}
		if(TextUtils.isEmpty(mRemotePath))
		{
			throw new IllegalArgumentException("remoteDstPath must not be null");
		}
		if(CensorWordUtil.isPathContainSensitive(mRemotePath))
		{
			throw new IllegalArgumentException("remoteDstPath contains sensitive words");
		}
		if(TextUtils.isEmpty(mUplaodToken)){
			throw new IllegalArgumentException("uploadTokenStr must not be null");
		}
	}

	@Override
	protected String generateTaskId() {
		// Unlike the quick uploader, this produces a real task id, built from both paths.
		return new DefaultKeyGenerator().generate(mRemotePath, mLocalPath, false);
	}

	@Override
	protected Map<String, Object> makeRequestMap() {
		String remoteDstPathStr = mRemotePath;
		//上传文件的名称和路径
		String names[] = remoteDstPathStr.split("/");
		String name = strFilter(names[names.length - 1].toString()); 
		
		//新建文件的path（不包含文件名称）
		StringBuffer path = new StringBuffer();
		for(int i = 0; i < names.length - 1; ++i)
		{
			path.append(names[i]);
			path.append("/");
		}
		if(path.length() > 0)
		{
			path.deleteCharAt(path.length() - 1);
		}
		
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("scope", mScope);
		map.put("name", name);
		map.put("path", path.toString());
		map.put("serviceName", mServiceName);
		map.put("uploadTokenStr", mUplaodToken);
		return map;
	}

	@Override
	protected IDataProcessor getDataProcessor() {
		// Token mode passes the token string. Otherwise the whole session object is passed, along
		// with tag and notify.
		if(mIAuth.isToken()){
			return new UploadDataProcessorWithUploadTokenByToken(mTag, mIAuth.getToken(), mNotify);
		}else{
			return new UploadDataProcessorWithUploadTokenBySession(mTag, mIAuth.getSession(), mNotify);
		}
		
	}
}
