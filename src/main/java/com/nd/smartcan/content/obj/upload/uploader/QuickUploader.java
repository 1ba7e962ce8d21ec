/*
 * Sends one synchronous quick-upload request that names the content by an MD5 value and a remote
 * destination instead of sending file bytes. uploadSync runs validArguments, then makeRequestMap,
 * then passes the map to UploadRestDAO.tryQuickUpload with either the token or the session string
 * from the shared authorization. It returns the resulting Dentry, or null on any failure. The
 * asynchronous path is closed off: upload throws, there is no data processor and the task id is
 * empty.
 */
package com.nd.smartcan.content.obj.upload.uploader;

import android.text.TextUtils;

import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.obj.auth.Authorization;
import com.nd.smartcan.content.obj.upload.dao.UploadRestDAO;
import com.nd.smartcan.content.obj.utils.CensorWordUtil;
import com.nd.smartcan.datatransfer.process.IDataProcessor;

import java.util.HashMap;
import java.util.Map;

/**
 * 秒传功能通过MD5的上传器
 * @see AbstractUploader
 */
public class QuickUploader extends AbstractUploader {
	protected String md5;
	
	public QuickUploader(String serviceName, String md5,String remotePath,
			int scope, Authorization authorization) {
		// Passes an empty local path and tag plus a null listener and notify, because no local
		// file is read.
		super(serviceName, "", remotePath, "", scope, authorization, null, null);
		this.md5 = md5;
	}

	@Override
	protected void validArguments() throws IllegalArgumentException {
		if (TextUtils.isEmpty(mServiceName)) {
			throw new IllegalArgumentException("serviceName must not be null");
		}
		if (TextUtils.isEmpty(md5)) {
			throw new IllegalArgumentException("md5 must not be null");
		}
		if(mIAuth.getAuthorization() == null){
			throw new IllegalArgumentException("iGetToken、iGetSession must not all null");
		}
		if (TextUtils.isEmpty(mRemotePath)) {
			throw new IllegalArgumentException("remoteDstPath must not be null");
		}
		if (CensorWordUtil.isPathContainSensitive(mRemotePath)) {
			throw new IllegalArgumentException(
					"remoteDstPath contains sensitive words");
		}

	}

	@Override
	protected String generateTaskId() {
		//秒传功能不需要得到TaskId
		return "";
	}

	@Override
	protected Map<String, Object> makeRequestMap() {
		String remoteDstPathStr = mRemotePath;
		// 上传文件的名称和路径
		String names[] = remoteDstPathStr.split("/");
		// String.split drops trailing empty strings, so "a/b/" yields the name "b". The last
		// segment is the name and the rest is rejoined as the folder. Example: "/a/c.jpg" splits
		// to ["", "a", "c.jpg"], giving "/a/" trimmed to "/a"; "c.jpg" alone gives an empty path
		// and skips the trim.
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
		
		// After validArguments md5 is non-empty, so the null return is reached only when this runs
		// without validation first.
		if (!TextUtils.isEmpty(md5)) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("path", path);
			map.put("name", name);
			map.put("md5", md5);
			map.put("scope", mScope);
			addAppIdIntoJsonInfo(map);
			return map;
		}
		return null;
	}

	@Override
	protected IDataProcessor getDataProcessor() {
		return null;
	}

	/**
	 * 秒传不支持异步上传，请使用 uploadSync()
	 */
	@Override
	public String upload() {
		throw new RuntimeException("quick upload can't use upload(),use uploadSync() instead");

	}

	@Override
	public Dentry uploadSync() {
		Map<String, Object> map = null;
		try {
			validArguments();
			map = makeRequestMap();
			UploadRestDAO uR = new UploadRestDAO();
			if(mIAuth.isToken()){
				return (Dentry) uR.tryQuickUpload(mServiceName, map,
					mIAuth.getToken());
			}else{
				return (Dentry) uR.tryQuickUpload(mServiceName, map,
						mIAuth.getSession().getSession());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
