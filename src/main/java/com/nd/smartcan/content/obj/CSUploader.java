package com.nd.smartcan.content.obj;

import com.nd.smartcan.content.base.CsBaseManager;
import com.nd.smartcan.content.base.authorize.IGetSession;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.authorize.INotify;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.base.utils.GetFileImpl;
import com.nd.smartcan.content.base.utils.IGetFile;
import com.nd.smartcan.content.obj.auth.Authorization;
import com.nd.smartcan.content.obj.bean.UploadRequest;
import com.nd.smartcan.content.obj.listener.IUploadProcessListener;
import com.nd.smartcan.content.obj.listener.UploadDataProcessListener;
import com.nd.smartcan.content.obj.upload.adapter.PlatformAdapter;
import com.nd.smartcan.content.obj.upload.uploader.ByteUploader;
import com.nd.smartcan.content.obj.upload.uploader.DentryUploader;
import com.nd.smartcan.content.obj.upload.uploader.PathUploader;
import com.nd.smartcan.content.obj.upload.uploader.QuickUploader;
import com.nd.smartcan.content.obj.upload.uploader.RequestUploader;
import com.nd.smartcan.content.obj.upload.uploader.TokenUploader;
import com.nd.smartcan.frame.dao.GlobalHttpConfig;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 内部使用
 */
public class CSUploader {

	public static final String TAG = CSUploader.class.getSimpleName();

	/**
	 * Single shared instance. It is volatile because getInstance creates it with double-checked
	 * locking.
	 */
	private static volatile CSUploader instance;

	/**
	 * Creates the instance on the first call only. The upload-length override and
	 * CsBaseManager.initialize run inside the lock, once per process.
	 */
	protected static CSUploader getInstance() {
		if (instance == null) {
			synchronized (CSUploader.class) {
				if (instance == null) {
					instance = new CSUploader();
					// 特定服务器上分块上传的最大长度为5M
					if (GlobalHttpConfig.getArgument("ContentBaseUrl").toString().contains("upload-a.example")
							|| GlobalHttpConfig.getArgument("ContentBaseUrl").toString().contains("upload-b.example")) {
						// DEFAULT_MAX_UPLOAD_LENGTH is a static field, so this 5 * 1024 * 1024 =
						// 5242880-byte value applies process-wide. It is set only when
						// ContentBaseUrl contains one of the two hosts, and it is never reset
						// here.
						PlatformAdapter.DEFAULT_MAX_UPLOAD_LENGTH = 5 * 1024 * 1024;
					}
					// Runs only together with the first creation. Later calls return the existing
					// instance and skip it.
					CsBaseManager.initialize(null);
				}
			}
		}
		return instance;
	}

	private IGetFile iGetFile = new GetFileImpl();

	/** 上传数据进度监听器，以taskId为键 */
    public static final Map<String, UploadDataProcessListener> mDataProcessListenerMap = Collections
            .synchronizedMap(new HashMap<String, UploadDataProcessListener>());

	/**
	 * 通过路径上传文件
	 *
	 * @param serviceName
	 *              上传空间名称
	 * @param localFilePath
	 *              需要上传文件路径
	 * @param remotePath
	 * 			用户指定上传的目录
	 * @param scope
	 * 			    文件权限 {@code Scope} {@link Scope#Private} {@link Scope#Public} {@link Scope#Public_Read}
	 * @param version
	 *              版本控制
	 * @param listener
	 *              进度缓存监听器 {@link IUploadProcessListener}
	 * @param notify
	 *              通知回调
	 * @return 后面查询进度的taskId
	 */
	protected String upload(String serviceName, String localFilePath,
			String remotePath, String scope, int version,
			IUploadProcessListener listener, IGetToken getToken, IGetSession getSession, INotify notify) {
		// Asynchronous. It returns a taskId, and progress goes to listener.
		// addUploadProcessListener and removeUploadProcessListener look listeners up by this
		// taskId.
		return new PathUploader(serviceName, localFilePath, remotePath, scope, version,
				new Authorization(getToken, getSession), listener, notify).upload();
	}

	/**
	 * 通过路径同步上传文件
	 *
	 * @param serviceName
	 *              上传空间名称
	 * @param localFilePath
	 *              需要上传文件路径
	 * @param remotePath
	 * 			用户指定上传的目录
	 * @param scope
	 * 			    文件权限 {@code Scope} {@link Scope#Private} {@link Scope#Public} {@link Scope#Public_Read}
	 * @param version
	 *              版本控制
	 * @param notify
	 *              通知回调
	 * @throws Exception 
	 * @return 上传后的文件信息
	 */
	protected Dentry uploadSync(String serviceName, String localFilePath,
			String remotePath, String scope, int version,
			IGetToken getToken, IGetSession getSession, INotify notify) throws Exception {
		// Synchronous variant of the path upload. The listener is passed as null, and the result
		// is the Dentry rather than a taskId.
		return new PathUploader(serviceName, localFilePath, remotePath, scope, version,
				new Authorization(getToken, getSession), null, notify).uploadSync();
	}
	
	/**
	 * 上传字节数据
	 *
	 * @param serviceName
	 *              上传空间名称
	 * @param fileData
	 *              需要上传的数据
	 * @param fileName
	 *              文件名
	 * @param scope
	 * 			    文件权限 {@code Scope} {@link Scope#Private} {@link Scope#Public} {@link Scope#Public_Read}
	 * @param version
	 *              版本控制
	 * @param listener
	 *              进度缓存监听器 {@link IUploadProcessListener}
	 * @param notify
	 *              通知回调
	 * @return 后面查询进度的taskId
	 */
	protected String upload(String serviceName, byte[] fileData, String fileName,
			String scope, int version, IUploadProcessListener listener,
			IGetToken getToken, IGetSession getSession, INotify notify) {
		// Same as the path upload, but the content comes from fileData in memory and fileName
		// names the remote file.
		return new ByteUploader(serviceName, fileData, fileName, scope, version,
				listener, new Authorization(getToken, getSession), notify).upload();
	}

	/**
	 * 同步上传字节数据
	 *
	 * @param serviceName
	 *              上传空间名称
	 * @param fileData
	 *              需要上传的数据
	 * @param fileName
	 *              文件名
	 * @param scope
	 * 			    文件权限 {@code Scope} {@link Scope#Private} {@link Scope#Public} {@link Scope#Public_Read}
	 * @param version
	 *              版本控制
	 * @param notify
	 *              通知回调
	 * @return 上传后的文件信息
	 * @throws Exception 
	 */
	protected Dentry uploadSync(String serviceName, byte[] fileData, String fileName,
			String scope, int version,IGetToken getToken, IGetSession getSession, INotify notify) throws Exception {
		// Byte variant with a null listener. The result is the Dentry.
		return new ByteUploader(serviceName, fileData, fileName, scope, version,
				null, new Authorization(getToken, getSession), notify).uploadSync();
	}
	
	/**
	 * 通过dentryId覆盖已存在的文件
	 *
	 * @param serviceName
	 *              上传空间名称
	 * @param remotePath
	 * 			    用户指定上传的目录
	 * @param dentryId
	 *              文件的id
	 * @param scope
	 * 			    文件权限 {@code Scope} {@link Scope#Private} {@link Scope#Public} {@link Scope#Public_Read}
	 * @param version
	 *              版本控制
	 * @param listener
	 *              进度缓存监听器 {@link IUploadProcessListener}
	 * @param notify
	 *              通知回调
	 * @return 后面查询进度的taskId
	 */
	protected String uploadCoverById(String serviceName, String remotePath, UUID dentryId,
			String scope, int version, IUploadProcessListener listener,
			IGetToken getToken, IGetSession getSession, INotify notify) {
		// The final true selects overwriting the existing dentry given by dentryId.
		return new DentryUploader(serviceName, remotePath, dentryId, scope, version, listener,
				new Authorization(getToken, getSession), notify, true).upload();
	}

	/**
	 * 通过路径上传覆盖已存在的文件
	 *
	 * @param serviceName
	 *              上传空间名称
	 * @param localFilePath
	 *              需要上传的文件路径
	 * @param remotePath
	 * 			    用户指定上传的目录
	 * @param scope
	 * 			    文件权限 {@code Scope} {@link Scope#Private} {@link Scope#Public} {@link Scope#Public_Read}
	 * @param version
	 *              版本控制
	 * @param listener
	 *              进度缓存监听器 {@link IUploadProcessListener}
	 * @param notify
	 *              通知回调
	 * @return 后面查询进度的taskId
	 */
	protected String uploadCoverByPath(String serviceName, String localFilePath,
			String remotePath, String scope, int version,
			IUploadProcessListener listener, IGetToken getToken,
			IGetSession getSession, INotify notify) {
		// Takes the same arguments as upload by path except the final true, which selects
		// overwriting an existing remote file.
		return new PathUploader(serviceName, localFilePath, remotePath, scope, version,
				new Authorization(getToken, getSession), listener, notify, true).upload();
	}
	
	/**
	 * 通过dentryId同步覆盖已存在的文件
	 *
	 * @param serviceName
	 *              上传空间名称
	 * @param remotePath
	 *              远程路径
	 * @param dentryId
	 *              文件的Id
	 * @param scope
	 * 			    文件权限 {@code Scope} {@link Scope#Private} {@link Scope#Public} {@link Scope#Public_Read}
	 * @param version
	 *              版本控制
	 * @param notify
	 *              通知回调
	 * @throws Exception 
	 * @return 上传后的文件信息
	 */
	protected Dentry uploadCoverByIdSync(String serviceName, String remotePath, UUID dentryId,
			String scope, int version, IGetToken getToken, IGetSession getSession, INotify notify) throws Exception {
		// Overwrite by dentryId with no listener. The result is the Dentry.
		return new DentryUploader(serviceName, remotePath, dentryId, scope, version, null,
				new Authorization(getToken, getSession), notify, true).uploadSync();
	}
	
	/**
	 * 通过路径同步覆盖已存在的文件
	 *
	 * @param serviceName
	 *              上传空间名称
	 * @param localFilePath
	 *              需要上传的文件路径
	 * @param remotePath
	 *              远程路径
	 * @param scope
	 * 			    文件权限 {@code Scope} {@link Scope#Private} {@link Scope#Public} {@link Scope#Public_Read}
	 * @param version
	 *              版本控制
	 * @param notify
	 *              通知回调
	 * @throws Exception 
	 * @return 上传后的文件信息
	 */
	protected Dentry uploadCoverByPathSync(String serviceName, String localFilePath,
			String remotePath, String scope, int version, IGetToken getToken,
			IGetSession getSession, INotify notify) throws Exception {
		// Overwrite by path with no listener. The result is the Dentry.
		return new PathUploader(serviceName, localFilePath, remotePath, scope, version,
				new Authorization(getToken, getSession), null, notify, true).uploadSync();
	}

	/**
	 * 通过UploadRequest上传文件
	 *
	 * @param uploadRequest {@link UploadRequest}
	 * @param listener
	 *              进度缓存监听器 {@link IUploadProcessListener}
	 * @return 后面查询进度的taskId
	 */
	protected String upload(UploadRequest uploadRequest,
            IUploadProcessListener listener) {
		// Every setting, including authorization, comes from uploadRequest. No Authorization is
		// built here.
		return new RequestUploader(uploadRequest, listener).upload();
	}

	/**
	 * 通过UploadRequest同步上传文件
	 *
	 * @param uploadRequest {@link UploadRequest}
	 * @return 上传后的文件信息
	 */
	public Dentry uploadSync(UploadRequest uploadRequest) throws Exception {
		// Same request-based upload with a null listener. The caller gets the Dentry or an
		// exception.
		return new RequestUploader(uploadRequest, null).uploadSync();
	}
	
	/**
	 * 尝试使用秒传功能上传文件
	 * @throws Exception 
	 */
	protected Dentry tryQuickUploadByMd5(String serviceName, String md5,
			String name, int size, IGetToken getToken, IGetSession getSession) throws Exception {
		// No local data is passed: only md5, name and size describe the content. size is an int,
		// so it cannot exceed 2147483647 bytes (about 2 GiB).
		return new QuickUploader(serviceName, md5, name, size, new Authorization(getToken, getSession)).uploadSync();
	}

	/**
	 * 添加监听器
	 *
	 * @param taskId
	 *              taskId
	 * @param listener
	 *              IUploadProcessListener的实现
	 * @Exception listener为空的时候抛异常
	 * @return 如果taskId没有对应的记录则返回false
	 */
	protected boolean addUploadProcessListener(String taskId, IUploadProcessListener listener) throws Exception {
		// The null check comes first, so a null listener throws even when taskId is unknown.
		if (listener == null) {
			throw new Exception("listener must not be null");
		}
        // An unknown taskId returns false instead of throwing. The listener is only attached when
        // the task is present in mDataProcessListenerMap.
        if (mDataProcessListenerMap.containsKey(taskId)) {
            UploadDataProcessListener uploadDataProcessListener = mDataProcessListenerMap.get(taskId);
            uploadDataProcessListener.addProcessListener(listener);
            return true;
        }
		return false;
	}

	/**
	 * 删除监听器
	 *
	 * @param taskId
	 *              taskId
	 * @param listener
	 *              IUploadProcessListener的实现
	 * @Exception listener为空的时候抛异常
	 * @return 如果taskId没有对应的记录则返回false
	 */
	protected boolean removeUploadProcessListener(String taskId, IUploadProcessListener listener) throws Exception {
		// The null check comes first, as in addUploadProcessListener.
		if (listener == null) {
			throw new Exception("listener must not be null");
		}
        // An unknown taskId returns false, and nothing is removed.
        if (mDataProcessListenerMap.containsKey(taskId)) {
            UploadDataProcessListener uploadDataProcessListener = mDataProcessListenerMap.get(taskId);
            uploadDataProcessListener.removeProcessListener(listener);
            return true;
        }
		return false;
	}

	/**
	 * 创建一个uploadToken
	 *
	 * @param serviceName 服务名
	 * @param pathButPrivate 合法的path路径
	 * @param version 版本
	 * @param getToken 获取token的回调
	 * @param getSession 获取session的回调
	 * @return uploadToken
	 * @throws Exception
	 */
	public String createUploadTokenSync(String serviceName, String pathButPrivate, String scope, int version, IGetToken getToken, IGetSession getSession) throws Exception {
		Authorization authorization = new Authorization(getToken, getSession);
		// The uploader is built only to call createToken. No upload starts, and no listener or
		// notify is attached.
		PathUploader uploader = new PathUploader(serviceName, pathButPrivate, scope, "", version, authorization, null, null);
		return uploader.createToken();
	}

	/**
	 * 通过uploadToken上传文件
	 *
	 * @param serviceName
	 *              上传空间名称
	 * @param localFilePath
	 *              需要上传文件路径
	 * @param remotePath
	 * 			用户指定上传的目录
	 * @param scope
	 * 			    文件权限 {@code Scope} {@link Scope#Private} {@link Scope#Public} {@link Scope#Public_Read}
	 * @param uploadToken
	 *              上传凭证
	 * @param version
	 *              版本控制
	 * @param listener
	 *              进度缓存监听器 {@link IUploadProcessListener}
	 * @param notify
	 *              通知回调
	 * @return 后面查询进度的taskId
	 */
	protected String uploadByUploadToken(String serviceName, String localFilePath,
			String remotePath, String scope, String uploadToken, int version,
			IUploadProcessListener listener, IGetToken getToken, IGetSession getSession, INotify notify) {
		// Like the path upload, but it uses the caller-supplied uploadToken. getToken and
		// getSession are still wrapped in an Authorization.
		return new TokenUploader(serviceName, localFilePath, remotePath, scope, uploadToken, version,
				listener, new Authorization(getToken, getSession), notify).upload();
	}

	/**
	 * 将文件名中的非法字符替换为"-"
	 */
	protected static String strFilter(String str) {
		// Null and "" are returned unchanged.
		if (str != null && !("".equals(str))) {
			try {
				// Matches any of \ / : * ? " < > | and replaces each one with "-", then trims
				// surrounding whitespace. For example, " a:b?.txt " becomes "a-b-.txt".
				final String regEx = "[\\\\/:*?\"<>|]";
				Pattern pattern = Pattern.compile(regEx);
				Matcher matcher = pattern.matcher(str);
				return matcher.replaceAll("-").trim();
			} catch (Exception ex) {
				// On any failure the original string is returned unfiltered.
				return str;
			}
		} else {
			return str;
		}
	}

	/**
	 * Replaces any existing Const.KEY_INFO_JSON entry in arguments with a JSON string holding the
	 * app id under "sensitive_word_lib".
	 */
	protected static void addAppIdIntoJsonInfo(Map<String, Object> arguments) {
		JSONObject temp = new JSONObject();
		try {
			temp.put("sensitive_word_lib", CSObjectManager.getSdpAppId());
		} catch (JSONException e) {
			// If put fails, temp stays empty and "{}" is stored under the key.
			e.printStackTrace();
		}
		arguments.put(Const.KEY_INFO_JSON, temp.toString());
	}

}
