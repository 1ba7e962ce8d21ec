/*
 * Gives one static entry point for content-service operations and passes each call to a singleton.
 * Uploads go to CSUploader.getInstance(). Downloads and decryption go to
 * CSDownLoader.getInstance(). Metadata lookups, listing, copy, delete and download-URL lookups go
 * to CSObjectManager.getInstance(). Stop, pause and task queries go to TasksManager. Shorter
 * overloads fill in defaults (a null internal notifier, decrypt false, a null version or group,
 * retrieve_metadata false) and delegate to a fuller overload. getDownloadURLByTempURL is the only
 * method that computes its result here; every other method returns the delegate's value unchanged.
 */
package com.nd.smartcan.content.obj;

import android.text.TextUtils;

import com.nd.smartcan.content.base.authorize.IGetSession;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.authorize.INotify;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.base.utils.Utils;
import com.nd.smartcan.content.obj.bean.TaskInfo;
import com.nd.smartcan.content.obj.bean.UploadRequest;
import com.nd.smartcan.content.obj.decrypt.DecryptorFactory;
import com.nd.smartcan.content.obj.listener.IBytesDownLoadProcessListener;
import com.nd.smartcan.content.obj.listener.IDecryptListener;
import com.nd.smartcan.content.obj.listener.IDownLoadProcessListener;
import com.nd.smartcan.content.obj.listener.IUploadProcessListener;
import com.nd.smartcan.content.obj.utils.HostUtils;
import com.nd.smartcan.frame.dao.GlobalHttpConfig;

import java.io.File;
import java.util.List;
import java.util.UUID;

/**
 * Has no fields, and every method is static, so calls share only whatever state the delegated
 * singletons keep.
 */
public class CSClient {


	/**
	 * 上传文件
	 */
	public static String upload(String serviceName, String localPath, String remotePath, String tag, int scope, IUploadProcessListener listener, IGetToken getToken, IGetSession getSession) {
		// Passes null for the INotify argument, so no internal notifier is attached to this
		// upload.
		return upload(serviceName, localPath, remotePath, tag, scope, listener, getToken, getSession,null);
	}
	/**
	 * listenerInternal is handed to CSUploader unchanged; the shorter local-path overload supplies
	 * null here.
	 */
	public static String upload(String serviceName, String localPath, String remotePath, String tag, int scope, IUploadProcessListener listener, IGetToken getToken, IGetSession getSession,INotify listenerInternal) {
		return CSUploader.getInstance().upload(serviceName, localPath, remotePath, tag, scope, listener, getToken, getSession,listenerInternal);
	}

	/**
	 * 上传文件
	 */
	public static String upload(String serviceName, byte[] data, String remotePath, String tag, int scope, IUploadProcessListener listener, IGetToken getToken, IGetSession getSession) {
		// Sends in-memory data straight to CSUploader with a null notifier; no byte[] overload
		// here accepts an INotify.
		return CSUploader.getInstance().upload(serviceName,data,remotePath,tag,scope,listener,getToken,getSession,null);
	}

	/**
	 * 上传文件（同步）
	 */
	public static Dentry uploadSync(String serviceName, String localPath, String remotePath, String tag, int scope, IGetToken getToken, IGetSession getSession) throws Exception {
		// Returns the Dentry from CSUploader and declares throws Exception instead of taking a
		// progress listener. It supplies a null notifier to the overload below.
		return uploadSync(serviceName,localPath,remotePath,tag,scope,getToken,getSession,null);
	}
	public static Dentry uploadSync(String serviceName, String localPath, String remotePath, String tag, int scope, IGetToken getToken, IGetSession getSession,INotify listenerInternal) throws Exception {
		return CSUploader.getInstance().uploadSync(serviceName, localPath, remotePath, tag, scope, getToken, getSession,listenerInternal);
	}
	/**
	 * 上传文件（同步）
	 */
	public static Dentry uploadSync(String serviceName, byte[] data, String remotePath, String tag, int scope, IGetToken getToken, IGetSession getSession) throws Exception {
		// The byte[] counterpart of the synchronous upload, with a null notifier passed directly.
		return CSUploader.getInstance().uploadSync(serviceName,data,remotePath,tag,scope,getToken,getSession,null);
	}


	/**
	 * 上传文件到指定目录
	 */
	public static String uploadCover(String serviceName, String localPath, UUID dentryId, String tag, int scope, IUploadProcessListener listener, IGetToken getToken, IGetSession getSession) {
		// Names the destination entry by its UUID rather than by a remote path. It passes null as
		// the notifier to the overload below, which calls CSUploader.uploadCoverById.
		return uploadCover(serviceName,localPath,dentryId,tag,scope,listener,getToken,getSession,null);
	}

	public static String uploadCover(String serviceName, String localPath, UUID dentryId, String tag, int scope, IUploadProcessListener listener, IGetToken getToken, IGetSession getSession,INotify listenerInternal) {
		return CSUploader.getInstance().uploadCoverById(serviceName, localPath, dentryId, tag, scope, listener, getToken, getSession,listenerInternal);
	}

	/**
	 * Same as uploadCover, but the destination is identified by remotePath and the call goes to
	 * CSUploader.uploadCoverByPath.
	 */
	public static String uploadCoverByPath(String serviceName, String localPath, String remotePath, String tag, int scope, IUploadProcessListener listener, IGetToken getToken, IGetSession getSession) {
		return uploadCoverByPath(serviceName,localPath,remotePath,tag,scope,listener,getToken,getSession,null);
	}
	public static String uploadCoverByPath(String serviceName, String localPath, String remotePath, String tag, int scope, IUploadProcessListener listener, IGetToken getToken, IGetSession getSession,INotify listenerInternal) {
		return CSUploader.getInstance().uploadCoverByPath(serviceName, localPath, remotePath, tag, scope, listener, getToken, getSession,listenerInternal);
	}


	/**
	 * Synchronous version of the UUID-addressed cover upload. It fills in a null notifier and
	 * returns the Dentry from uploadCoverByIdSync.
	 */
	public static Dentry uploadCoverSync(String serviceName, String localPath, UUID dentryId, String tag, int scope, IGetToken getToken, IGetSession getSession) throws Exception {
		return uploadCoverSync(serviceName,localPath,dentryId,tag,scope,getToken,getSession,null);
	}
	public static Dentry uploadCoverSync(String serviceName, String localPath, UUID dentryId, String tag, int scope, IGetToken getToken, IGetSession getSession,INotify listenerInternal) throws Exception {
		return CSUploader.getInstance().uploadCoverByIdSync(serviceName, localPath, dentryId, tag, scope, getToken, getSession,listenerInternal);
	}


	/**
	 * Synchronous version of the path-addressed cover upload, with a null notifier filled in.
	 */
	public static Dentry uploadCoverByPathSync(String serviceName, String localPath, String remotePath, String tag, int scope, IGetToken getToken, IGetSession getSession) throws Exception {
		return uploadCoverByPathSync(serviceName,localPath,remotePath,tag,scope,getToken,getSession,null);
	}
	public static Dentry uploadCoverByPathSync(String serviceName, String localPath, String remotePath, String tag, int scope, IGetToken getToken, IGetSession getSession,INotify listenerInternal) throws Exception {
		return CSUploader.getInstance().uploadCoverByPathSync(serviceName, localPath, remotePath, tag, scope, getToken, getSession,listenerInternal);
	}

	/**
	 * The UploadRequest overloads carry their options in one object instead of positional
	 * arguments; the listener is passed separately.
	 */
	public static String upload(UploadRequest uploadRequest, IUploadProcessListener listener) {
		return CSUploader.getInstance().upload(uploadRequest, listener);
	}

	public static Dentry uploadSync(UploadRequest uploadRequest) throws Exception {
		return CSUploader.getInstance().uploadSync(uploadRequest);
	}


	/**
	 * 快传检测
	 */
	public static Dentry tryQuickUploadByMd5(String serviceName, String parentPath, String sourcePath, int retryCount, IGetToken getToken, IGetSession getSession) throws Exception {
		// Forwards the parent path, source path and retryCount unchanged and returns whatever
		// Dentry CSUploader gives back for the MD5 check.
		return CSUploader.getInstance().tryQuickUploadByMd5(serviceName, parentPath, sourcePath, retryCount, getToken, getSession);
	}

	/**
	 * Attaches a progress listener to the upload identified by entryId; the boolean result is
	 * CSUploader's and is returned as is.
	 */
	public static boolean addUploadProcessListener(String entryId, IUploadProcessListener listener) throws Exception {
		return CSUploader.getInstance().addUploadProcessListener(entryId, listener);
	}

	public static boolean removeUploadProcessListener(String entryId, IUploadProcessListener listener) throws Exception {
		return CSUploader.getInstance().removeUploadProcessListener(entryId, listener);
	}


	/**
	 * Fixes decrypt to false; use the overload below to request decryption of the downloaded file.
	 */
	public static String downloadByPath(String serviceName, String path, String targetName, String localPath, int retryCount, IDownLoadProcessListener listener, IGetToken getToken, IGetSession getSession) {
		return CSDownLoader.getInstance().downloadByPath(serviceName, path, targetName, localPath, retryCount, listener, getToken, getSession,false);
	}
	public static String downloadByPath(String serviceName, String path, String targetName, String localPath, int retryCount, IDownLoadProcessListener listener, IGetToken getToken, IGetSession getSession,boolean decrypt) {
		return CSDownLoader.getInstance().downloadByPath(serviceName, path, targetName, localPath, retryCount, listener, getToken, getSession,decrypt);
	}

	/**
	 * Synchronous path download with decrypt false; the File comes from
	 * CSDownLoader.downloadByPathSync.
	 */
	public static File downloadByPathSync(String serviceName, String path, String targetName, String localPath, int retryCount, IGetToken getToken, IGetSession getSession) throws Exception{
		return CSDownLoader.getInstance().downloadByPathSync(serviceName, path, targetName, localPath, retryCount,  getToken, getSession,false);
	}
	public static File downloadByPathSync(String serviceName, String path, String targetName, String localPath, int retryCount, IGetToken getToken, IGetSession getSession,boolean decrypt) throws Exception{
		return CSDownLoader.getInstance().downloadByPathSync(serviceName, path, targetName, localPath, retryCount,  getToken, getSession,decrypt);
	}

	/**
	 * Downloads by UUID with decrypt false; the overload below lets the caller choose.
	 */
	public static String downloadById(String serviceName, UUID dentryId, String targetName, String localPath, int retryCount, IDownLoadProcessListener listener, IGetToken getToken, IGetSession getSession) {
		return CSDownLoader.getInstance().downloadById(serviceName, dentryId, targetName, localPath, retryCount, listener, getToken, getSession,false);
	}
	public static String downloadById(String serviceName, UUID dentryId, String targetName, String localPath, int retryCount, IDownLoadProcessListener listener, IGetToken getToken, IGetSession getSession,boolean decrypt) {
		return CSDownLoader.getInstance().downloadById(serviceName, dentryId, targetName, localPath, retryCount, listener, getToken, getSession,decrypt);
	}

	/**
	 * Synchronous UUID download with decrypt false.
	 */
	public static File downloadByIdSync(String serviceName, UUID dentryId, String targetName, String localPath, int retryCount, IGetToken getToken, IGetSession getSession) throws Exception{
		return CSDownLoader.getInstance().downloadByIdSync(serviceName, dentryId, targetName, localPath, retryCount,  getToken, getSession,false);
	}
	public static File downloadByIdSync(String serviceName, UUID dentryId, String targetName, String localPath, int retryCount, IGetToken getToken, IGetSession getSession,boolean decrypt) throws Exception{
		return CSDownLoader.getInstance().downloadByIdSync(serviceName, dentryId, targetName, localPath, retryCount, getToken, getSession,decrypt);
	}

	/**
	 * Traced through the chain: this call adds version null; the next adds group null and
	 * retrieve_metadata false, keeping the caller's token and session providers; the
	 * eight-argument overload then calls CSObjectManager.
	 */
	public static String getDownloadUrlByDentryId(String serviceName, String id, int retryCount,  IGetToken getToken, IGetSession getSession) throws Exception{
		return getDownloadUrlByDentryId(serviceName,id,retryCount,null,getToken,getSession);
	}


	/**
	 * Fills in group null and retrieve_metadata false.
	 */
	public static String getDownloadUrlByDentryId(String serviceName, String id, int retryCount, String version, IGetToken getToken, IGetSession getSession) throws Exception{
		return getDownloadUrlByDentryId(serviceName,id,retryCount,version,null,false,getToken,getSession);
	}


	/**
	 * Path counterpart of the version overload above, likewise with group null and
	 * retrieve_metadata false.
	 */
	public static String getDownloadUrlByPath(String serviceName, String path, int retryCount, String version, IGetToken getToken, IGetSession getSession) throws Exception{
		return getDownloadUrlByPath(serviceName,path,retryCount,version,null,false,getToken,getSession);
	}

	/**
	 * The fullest overload; every other getDownloadUrlByDentryId variant ends here.
	 */
	public static String getDownloadUrlByDentryId(String serviceName, String id, int retryCount, String version, String group, boolean retrieve_metadata, IGetToken getToken, IGetSession getSession) throws Exception{
		return CSObjectManager.getInstance().getDownloadUrlByDentryId(serviceName,id,retryCount,version,group,retrieve_metadata,getToken,getSession);
	}

	public static String getDownloadUrlByPath(String serviceName, String path, int retryCount, String version, String group, boolean retrieve_metadata, IGetToken getToken, IGetSession getSession) throws Exception{
		return CSObjectManager.getInstance().getDownloadUrlByPath(serviceName,path,retryCount,version,group,retrieve_metadata,getToken,getSession);
	}


	/**
	 * Calls the six-argument overload with null for both getToken and getSession, so the lookup
	 * proceeds with no token or session provider. The group and retrieve_metadata defaults are
	 * then added further down the chain.
	 */
	public static String getDownloadUrlByDentryId(String serviceName, String id, int retryCount, String version) throws Exception{
		return getDownloadUrlByDentryId(serviceName,id,retryCount,version,null,null);
	}


	/**
	 * Goes straight to the eight-argument path overload with group null, retrieve_metadata false,
	 * and null token and session providers.
	 */
	public static String getDownloadUrlByPath(String serviceName, String path, int retryCount, String version) throws Exception {
		return getDownloadUrlByPath(serviceName,path,retryCount,version,null,false,null,null);
	}


	/**
	 * Registers a download progress listener for entryId and returns CSDownLoader's boolean
	 * result.
	 */
	public static boolean addDownLoadProcessListener(String entryId, IDownLoadProcessListener listener) throws Exception {
		return CSDownLoader.getInstance().addDownloadProcessListener(entryId, listener);
	}

	public static boolean removeDownLoadProcessListener(String entryId, IDownLoadProcessListener listener) throws Exception {
		return CSDownLoader.getInstance().removeDownloadProcessListener(entryId, listener);
	}

	/**
	 * Looks up a local file by MD5 through CSDownLoader and returns its result or exception as is.
	 */
	public static File tryQuickDownload(String MD5) throws Exception {
		return CSDownLoader.getInstance().tryQuickDownload(MD5);
	}

	/**
	 * stop and pause call static TasksManager methods, while the task queries below go through
	 * TasksManager.getInstance().
	 */
	public static boolean stop(String entryId){
		return TasksManager.stop(entryId);
	}

	public static boolean pause(String entryId){
		return TasksManager.pause(entryId);
	}

	/**
	 * The single-argument form lists tasks for appId; the paged form also passes pageNo and
	 * pageSize through unchanged.
	 */
	public static List<TaskInfo> getTasks(String appId){
		return TasksManager.getInstance().getTasks(appId);
	}
	public static List<TaskInfo> getTasks(String appId, int pageNo, int pageSize){
		return TasksManager.getInstance().getTasks(appId, pageNo, pageSize);
	}

	public static TaskInfo getTaskInfo(String entryId, int serialNo) {
		// A null entryId returns null at once, without reaching TasksManager.
		if (entryId == null) return null;
		return TasksManager.getInstance().getTaskInfo(entryId, serialNo);
	}

	public static TaskInfo getTaskInfo(String entryId) {
		if (entryId == null) return null;
		// Same null guard as the serialNo overload.
		return TasksManager.getInstance().getTaskInfo(entryId);
	}

	/**
	 * 拷贝文件
	 */
	public static Dentry copy(String serviceName, String sourceId, int retryCount, IGetToken getToken, IGetSession getSession, String targetPath) throws Exception{
		// Forwards to copyByUrl; targetPath is the last parameter both here and in the delegate.
		return CSObjectManager.getInstance().copyByUrl(serviceName, sourceId, retryCount, getToken, getSession, targetPath);
	}

	public static Dentry getById(String  serviceName, String entryId, IGetToken getToken, IGetSession getSession) throws Exception {
		return CSObjectManager.getInstance().getById(serviceName, entryId, getToken, getSession);
	}

	public static Dentry getByPath(String serviceName, String path, IGetToken getToken, IGetSession getSession) throws Exception{
		return CSObjectManager.getInstance().getByPath(serviceName, path, getToken, getSession);
	}

	public static void deleteById(String serviceName, String id,  IGetToken getToken, IGetSession getSession) throws Exception{
		CSObjectManager.getInstance().deleteById(serviceName,id,getToken,getSession);
	}

	public static void deleteByPath(String serviceName, String path,  IGetToken getToken, IGetSession getSession) throws Exception {
		CSObjectManager.getInstance().deleteByPath(serviceName,path,getToken,getSession);
	}

    /**
     * Adds the name to a service-name set held by Utils; nothing here reads it back.
     */
    public static void addGlobalServiceName(String serviceName) {
        Utils.addServiceNameSet(serviceName);
    }

    public static String getDownloadURLByTempURL(String serviceName, String tempUrl) throws Exception{
	    // Whitespace-only input fails too, because the trimmed value is checked after the raw one.
	    if (TextUtils.isEmpty(serviceName) || TextUtils.isEmpty(serviceName.trim())) {
            throw new Exception("serviceName must not be null");
        }
	    if (TextUtils.isEmpty(tempUrl) || TextUtils.isEmpty(tempUrl.trim())) {
            throw new Exception("tempUrl must not be null");
        }
		// ""+ turns a missing ContentBaseUrl argument into the text null. replace removes every
		// "/v0.1/", slashes included, and tempUrl is appended with no separator. For example, host
		// h/v0.1/ with tempUrl /t yields h/t, so tempUrl must supply its own leading slash.
		return (HostUtils.getProtectionDownloadHost(serviceName,""+ GlobalHttpConfig.getArgument("ContentBaseUrl")).replace("/v0.1/","")) +tempUrl;
    }


	/**
	 * Takes the parent as parentPath or parentId and passes order_by and the boxed limit, which
	 * may be null, through unchanged.
	 */
	public static List<Dentry> list(String serviceName, String parentPath, String parentId, String order_by, Integer limit, IGetToken getToken, IGetSession getSession) throws Exception {
		return CSObjectManager.getInstance().list(serviceName, parentPath, parentId, order_by, limit, getToken, getSession);
	}

	/**
	 * Returns the encryption description string held by DecryptorFactory.
	 */
	public static String getEncryptions(){
		return DecryptorFactory.getInstance().getEncryptions();
	}

	/**
	 * The caller's decrypt flag picks whether CSDownLoader decrypts the file written under
	 * localPath.
	 */
	public static String downloadByTempUrl(String serviceName,String tempUrl,String localPath,boolean decrypt,IBytesDownLoadProcessListener listener){
		return CSDownLoader.getInstance().downloadByTempUrl(serviceName, tempUrl, localPath, decrypt,  listener);
	}
	/**
	 * Always passes decrypt true with the given type and key, and reports decryption through the
	 * second listener.
	 */
	public static String downloadByTempUrl(String serviceName,String tempUrl,String localPath,String type,String key,IBytesDownLoadProcessListener listener,IDecryptListener listener2){
		return CSDownLoader.getInstance().downloadByTempUrl(serviceName, tempUrl, localPath, true, type, key, listener, listener2);
	}

	/**
	 * Passes decrypt false while still handing over a decrypt listener.
	 */
	public static String downloadByTempUrl(String serviceName, String tempUrl, String localPath, IBytesDownLoadProcessListener listener, IDecryptListener listener2) {
		return CSDownLoader.getInstance().downloadByTempUrl(serviceName, tempUrl, localPath, false, listener, listener2);
	}

	/**
	 * Requests only the byte range start to end and takes no local path; results arrive through
	 * the bytes listener.
	 */
	public static String downloadByTempUrl(String serviceName, String tempUrl, long start, long end, IBytesDownLoadProcessListener listener){
		return CSDownLoader.getInstance().downloadByTempUrl(serviceName, tempUrl,start, end, listener);
	}
	/**
	 * Range download with a decryption type, reporting decryption through the second listener.
	 */
	public static String downloadByTempUrl(String serviceName, String tempUrl, String localPath,String type, long start,long end, IBytesDownLoadProcessListener listener,IDecryptListener listener2){
		return CSDownLoader.getInstance().downloadByTempUrl(serviceName, tempUrl, localPath,type, start, end, listener, listener2);
	}

	/**
	 * Decrypts sourcePath into targetPath with the named type; the overload below passes only the
	 * source.
	 */
	public static void decryptFile(String sourcePath,String targetPath,String type,IDecryptListener listener) throws Exception {
		CSDownLoader.getInstance().decryptFile(sourcePath,targetPath,type,listener);
	}

	public static void decryptFile(String sourcePath,IDecryptListener listener) throws Exception {
		CSDownLoader.getInstance().decryptFile(sourcePath,listener);
	}

	/**
	 * Limits decryption to the range startPos to endPos; the next overload does the same without a
	 * target path or type.
	 */
	public static void decryptFile(String sourcePath,String targetPath,String type,long startPos,long endPos,IDecryptListener listener) throws Exception {
		CSDownLoader.getInstance().decryptFile(sourcePath,targetPath,type,startPos,endPos,listener);
	}
	public static void decryptFile(String sourcePath,long startPos,long endPos,IDecryptListener listener) throws Exception {
		CSDownLoader.getInstance().decryptFile(sourcePath,startPos,endPos,listener);
	}
	/**
	 * Returns CSUploader's token string for the given parent id and target name; retryCount passes
	 * through unchanged.
	 */
	public static String createUploadTokenSync(String serviceName, String parentId, String targetName, int retryCount, IGetToken getToken, IGetSession getSession) throws Exception {
		return CSUploader.getInstance().createUploadTokenSync(serviceName,parentId,targetName,retryCount,getToken,getSession);
	}
	/**
	 * Takes an uploadToken along with the usual upload arguments and forwards all of them,
	 * including listenerInternal, to CSUploader.
	 */
	public static String uploadByUploadToken(String serviceName, String uploadToken,  String localPath, String remotePath, String tag,  int scope, IUploadProcessListener listener, IGetToken getToken, IGetSession getSession,INotify listenerInternal) {
		return CSUploader.getInstance().uploadByUploadToken(serviceName,uploadToken,localPath,remotePath,tag,scope,listener,getToken,getSession,listenerInternal);
	}
}
