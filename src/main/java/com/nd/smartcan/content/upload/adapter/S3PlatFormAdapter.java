/*
 * Uploads a local file through the S3 uploader, either as one put or as a resumable multipart
 * upload, and gets a signed token from the content service before each storage call. Each token
 * request posts a multipart form to the given url. The JSON reply is parsed into S3UpLoadToken,
 * and its upload params become the Date, Authorization, Url and Host entries handed to IUpLoader.
 * The multipart path runs in a fixed order: initiate, upload each part, then complete. Its upload
 * id, init token and collected etags are saved in SharedPreferences under a key derived from the
 * file and destination, so an interrupted upload can resume.
 */
package com.nd.smartcan.content.upload.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.nd.android.smartcan.network.NetworkClientOkImpl;
import com.nd.android.smartcan.network.NetworkRequest;
import com.nd.android.smartcan.network.exception.PerformException;
import com.nd.android.smartcan.network.mime.TypedMultipart;
import com.nd.android.smartcan.network.mime.TypedString;
import com.nd.smartcan.commons.util.security.MD5;
import com.nd.smartcan.commons.util.system.SharedPreferencesUtil;
import com.nd.smartcan.content.model.Dentry;
import com.nd.smartcan.content.s3.model.S3UpLoadToken;
import com.nd.smartcan.content.s3.upload.IUpLoader;
import com.nd.smartcan.content.s3.upload.UpLoaderImpl;
import com.nd.smartcan.content.upload.ExtraUploadParam;
import com.nd.smartcan.content.upload.GetFileImpl;
import com.nd.smartcan.content.utils.LogUtil;
import com.nd.smartcan.content.utils.Md5;
import com.nd.smartcan.content.utils.Utils;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.datatransfer.listener.IDataProcessListenerForAdapter;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.apache.http.HttpResponse;

public class S3PlatFormAdapter extends PlatformAdapter {

	/**
	 * Shared bound for every retry loop here: token fetches, validation PUTs, and consecutive
	 * failures of one chunk.
	 */
	private final static int MAX_RETRY_TIME = 3;
	
	private static final String TAG = S3PlatFormAdapter.class.getSimpleName();
	/**
	 * 最大连接时间
	 */
	private static final int DEFAULT_MAX_CONNECT_TIME = 10*1000;
	/**
	 * 最大读取时间
	 */
	private static final int DEFAULT_MAX_READ_TIME = 60*1000;
	/**
	 * 最大上传大小
	 */
	private static final int DEFAULT_MAX_UPLOAD_LENGTH = 5*1024*1024;
	
	/**
	 * Performs the storage calls (single put, initiate, part upload, complete) using the headers
	 * built from each token.
	 */
	private IUpLoader mS3UpLoader;
	/**
	 * Produces the per-chunk temporary copies and deletes them after use.
	 */
	private GetFileImpl mIGetFile;
	
	public S3PlatFormAdapter(){
		mS3UpLoader = new UpLoaderImpl();
		mIGetFile = new GetFileImpl();
	}
	
	/**
	 * Single-request upload: fetches a token, puts the whole file, then asks the content service
	 * to validate the new dentry and returns the first non-null Dentry it sends back. Any other
	 * outcome ends in a thrown Exception.
	 */
	@Override
	public Dentry upload(UUID sessionId,Dentry dentry,final String url,Map<String,Object> extParams, File file) throws Exception{
		// The file's MD5 is sent in the token request as its md5 field.
		String date = Md5.getFileMD5(file);
		String tokenJson = getUploadToken(url,dentry.getName(), dentry.getPath(), date, file.length(),extParams,sessionId);
		
		S3UpLoadToken token = null;
		
		try {
			//	转成对象
			token = ClientResourceUtils.stringToObj(tokenJson,
					S3UpLoadToken.class);
		} catch (ResourceException e) {
			// A parse failure is only logged; the put below still runs, with an empty parameter
			// map.
			Log.e(TAG, Log.getStackTraceString(e));
		}

		Map<String,Object> uploadParams = new HashMap<String, Object>();
		// The four token fields become the signed-request parameters IUpLoader expects.
		if(token != null && token.mUpLoadParams != null){
			uploadParams.put("Date", token.mUpLoadParams.getmUploadDate());
			uploadParams.put("Authorization", token.mUpLoadParams.getmUploadToken());
			uploadParams.put("Url", token.mUpLoadParams.getmUploadUrl());
			uploadParams.put("Host", token.mUpLoadParams.getmUploadHost());
		}
		
		// Only the literal result "success" leads to validation; anything else falls through to
		// the thrown Exception.
		String result = mS3UpLoader.putObject(uploadParams, file,null);
		if(result.equals("success")){
			// Makes up to MAX_RETRY_TIME validation PUTs; a ResourceException or a null body moves
			// on to the next attempt.
			for(int i=0;i<MAX_RETRY_TIME;i++){
				String path = "";
				// path is URL-encoded and dentryid is taken from the token; both stay empty
				// strings when the token lacks them.
				if(token != null && token.mPath != null && !token.mPath.equals("")){
					path = Utils.urlEncode(token.mPath);
				}
				
				String dentryId = "";
				if(token != null && token.mDentryId != null && !token.mDentryId.equals(""))
					dentryId = token.mDentryId;
				
				// The valid call carries the session id and those two values as query parameters.
				String valiUrl = "${ContentBaseUrl}dentries/actions/valid?session="+sessionId+"&path="+path+"&dentryid="+dentryId;
				ClientResource resource = new ClientResource(valiUrl);
				
				resource.setConnectionTimeout(DEFAULT_MAX_CONNECT_TIME);
				resource.setReadTimeout(DEFAULT_MAX_READ_TIME);
				try {
					Dentry dentryf = resource.put(Dentry.class);
					if(dentryf != null)
						return dentryf;
				} catch (ResourceException e) {
					Log.e(TAG, Log.getStackTraceString(e));
					// The failed call is also reported with the resource's trace id and headers.
					LogUtil.sendErrorLog(resource.getTraceId(), valiUrl, null, 
							resource.getHeader(), null, 0, "failure", Log.getStackTraceString(e), sessionId);
				}
			}
 		}
		
		// Reached when the put did not report success or when every validation attempt failed.
		Exception e = new Exception("上传失败");
		Log.e(TAG, Log.getStackTraceString(e));
		throw e;
		
	}
	
	/**
	 * Resumable chunked upload. Returns the dentry with ids from the init token on completion, or
	 * null when the listener reports stop or pause. Throws when a token, the initiate call, a
	 * chunk copy, three consecutive attempts at one chunk, or completion fails.
	 */
	@Override
	@SuppressWarnings("deprecation")
	public Dentry multipartUpload(Context context,IDataProcessListenerForAdapter listener,UUID sessionId,Dentry dentry,final String url,Object object,Map<String,Object> extParams ,File file) throws Exception{
		
		/* 获取临时文件名  */
		String filename = "";
		// Temp copies are named after the source file, or after a non-empty "name" in extParams,
		// which takes precedence.
		if(file.exists())
			filename=file.getName();
	
		if(extParams !=null && !TextUtils.isEmpty((String)extParams.get("name"))){
			filename=(String)extParams.get("name");
		}
		
		/* 获取分块大小  */
		int chunkSize = DEFAULT_MAX_UPLOAD_LENGTH;
		// A positive maxUploadLength in ExtraUploadParam overrides the default 5 MiB (5,242,880
		// byte) chunk size.
		if(object != null && object instanceof ExtraUploadParam ){
		 ExtraUploadParam eup = (ExtraUploadParam)object;
		 if(eup.maxUploadLength > 0){
			 chunkSize = eup.maxUploadLength;
		 }
		}
		
		// Default error thrown when one chunk fails MAX_RETRY_TIME times in a row; a later file
		// open or close error replaces it.
		Exception exception = new DaoException(1000,"尝试次数超过三次，返回失败");
	
	
		long fileSize = file.length();
		// Example: a 12 MiB file with 5 MiB chunks gives ceil(2.4) = 3 chunks, covering 0–5, 5–10
		// and 10–12 MiB. The count is used only in the key below.
		int chunkTotalCount= (int)Math.ceil(fileSize*1.0f/chunkSize); // 表示一共有几块
		String md5 = Md5.getFileMD5(file);
		// The key hashes the file MD5, chunk count, destination path, name and chunk size, so
		// resuming happens only when all of them match. The plain name is appended after an
		// underscore.
		String key = md5+chunkTotalCount+dentry.getPath()+dentry.getName()+chunkSize;
		key = MD5.getMD5(key);
		key = key+"_"+dentry.getName();
		
	
		SharedPreferencesUtil spu = new SharedPreferencesUtil(context);
		// A missing or empty entry means no saved state; any other value is parsed back into the
		// saved status.
		String initDatasJson = spu.getString(key);
		
		S3PlatformUploadStatus datas = null;
		if(initDatasJson==null || initDatasJson.equals("")){
			datas = new S3PlatformUploadStatus();
		}else{
			datas = ClientResourceUtils.stringToObj(initDatasJson,S3PlatformUploadStatus.class);
		}
		
		String uploadId = null;
		S3UpLoadToken initToken = null;
		// A saved init token means an upload id already exists, so initiation is skipped and the
		// stored id is reused.
		if(datas.getInit_token() !=null){
			initToken = datas.getInit_token();
			uploadId = datas.getUpload_id();
			Log.d(TAG, "从缓存取初始化的分块上传结果：uploadId="+uploadId);
			
		}else{
			Map<String,Object> headParams = new HashMap<String, Object>();
			
			// Makes up to three attempts to get and parse the initiate token; the first that
			// parses fills headParams and ends the loop.
			for(int i=0;i<MAX_RETRY_TIME;i++){
				String tokenJson = getInitiateMultipartUploadToken(url,dentry.getName(), dentry.getPath(), md5, file.length(), extParams, sessionId);
				
				try {
					//	转成对象
					initToken = ClientResourceUtils.stringToObj(tokenJson,S3UpLoadToken.class);
					headParams.put("Date", initToken.mUpLoadParams.getmUploadDate());
					headParams.put("Authorization", initToken.mUpLoadParams.getmUploadToken());
					headParams.put("Url", initToken.mUpLoadParams.getmUploadUrl());
					headParams.put("Host", initToken.mUpLoadParams.getmUploadHost());
					break;
				} catch (ResourceException e) {
					Log.e(TAG, Log.getStackTraceString(e));
				}
			}
			// initToken is still null here only if no attempt parsed.
			if(initToken == null){
				Exception e = new Exception("初始化分块上传的Token信息获取");
				Log.e(TAG, Log.getStackTraceString(e));
				throw e;
			}
			
			// The returned upload id identifies every part and the completion call.
			uploadId = mS3UpLoader.initiateMultipartUpload(headParams);
			Log.d(TAG, "从接口取初始化分块上传结果：uploadId="+uploadId);
			if(uploadId == null || TextUtils.isEmpty(uploadId)){
				Exception e = new Exception("初始化分块上传失败");
				Log.e(TAG, Log.getStackTraceString(e));
				throw e;
			}
			// The id and init token are saved at once, so a later run can resume without
			// initiating again.
			datas.setUpload_id(uploadId);
			datas.setInit_token(initToken);
			spu.putString(key, ClientResourceUtils.turnObjectToJsonParams(datas));
		}
		
		
		// Also guards the cached path: a saved status with an empty upload id is wiped, so the
		// next call starts over.
		if(TextUtils.isEmpty(uploadId)){
			spu.putString(key, "");
			Exception e = new Exception("初始化分块上传失败");
			Log.e(TAG, Log.getStackTraceString(e));
			throw e;
		}
		
		
		ArrayList<String> eTags = null;
		// Entry i of eTags holds the etag of chunk i+1, so its size is the number of leading
		// chunks already accepted.
		if(datas.getEtags() == null){
			eTags = new ArrayList<String>();
			datas.setEtags(eTags);
			spu.putString(key, ClientResourceUtils.turnObjectToJsonParams(datas));
		}else{
			eTags = datas.getEtags(); 
		}
		
		// lastUpFilePos is the start of the next chunk. tryTotalCount counts consecutive failures
		// of the current chunk and resets after each success or skip.
		long lastUpFilePos = 0;
		long endPos = 0;
		int tryTotalCount = 0;
		int chunkCount = 0; //当前上传到第几块的编号
		
		// Stops once the whole file is covered or once one chunk has failed MAX_RETRY_TIME times
		// in a row.
		while(lastUpFilePos< fileSize && tryTotalCount < MAX_RETRY_TIME){
			endPos = lastUpFilePos+chunkSize;
			// The last chunk is cut at fileSize, so it may be shorter than chunkSize.
			if(endPos > fileSize) endPos = fileSize;
			Log.d(TAG, "读取要上传的分块位置 lastUpFilePos="+lastUpFilePos+" endPos="+endPos);
			RandomAccessFile raf = null;
			
			try {
				// The file is reopened for each chunk and closed right after its copy is made.
				raf = new RandomAccessFile(file.getPath(), "r");
			} catch (FileNotFoundException e) {
				exception = e;
				Log.e(TAG, Log.getStackTraceString(e));
			}
			// Receives the open file and the current byte range; a null result is treated as lack
			// of local storage.
			File tempFile = mIGetFile.getCopyFileWithName(context,filename, raf, lastUpFilePos, endPos);
			if(raf != null){
				try {
					raf.close();
				} catch (IOException e) {
					Log.e(TAG, Log.getStackTraceString(e));
					exception = e;
				}
			}
			Log.d(TAG, "拷贝获取上传的文件");
		
			/*  拷贝失败 */
			if(tempFile == null){
				Exception e = new Exception("分包失败，本地存储空间不足");
				Log.e(TAG, Log.getStackTraceString(e));
				throw e;
			}
			
			// Stop deletes this chunk's copy and returns null; pause also returns null. Neither
			// clears the saved status, so a later call with the same file can resume.
			if(listener.isStop()){
				mIGetFile.dealWithAfterUpLoad(tempFile);
				Log.d(TAG, "停止上传,删除临时文件 ");
				return null;
			}else if(listener.isPause()){
				return null;
			}
			
			/*  第i块已经上传在服务器上，不必上传  */
			chunkCount = chunkCount+1;
			// Chunks numbered up to eTags.size() were confirmed in an earlier run. For example,
			// with 2 saved etags, chunks 1 and 2 are skipped and their copies deleted, and
			// uploading resumes at chunk 3.
			if(chunkCount <= eTags.size()){
				mIGetFile.dealWithAfterUpLoad(tempFile);
				Log.d(TAG, "第{"+String.valueOf(chunkCount)+"}分块已经上传服务端，无需再次上传");
				lastUpFilePos = endPos;
				tryTotalCount = 0;
				continue;
			}
			
			S3UpLoadToken uploadPartToken = null;
			
			
			Map<String,Object> headParams = new HashMap<String, Object>();
			int tryCount = 0;
			// The part token request names the upload id, the object name from the init token and
			// the 1-based chunk number.
			String part=  "{\"uploadId\":\""+uploadId+"\",\"objectName\":\""+initToken.mUpLoadParams.getmObjectName()+"\",\"chunkNum\":"+chunkCount+"}";
			// These token retries are separate from tryTotalCount; running out of them throws
			// instead of retrying the chunk.
			while(tryCount < MAX_RETRY_TIME){
				String tokenJson = getMultipartUploadPartToken(url, dentry.getName(), dentry.getPath(), part, extParams, sessionId);
				try {
					//	转成对象
					uploadPartToken = ClientResourceUtils.stringToObj(tokenJson,S3UpLoadToken.class);
					headParams.put("Date", uploadPartToken.mUpLoadParams.getmUploadDate());
					headParams.put("Authorization", uploadPartToken.mUpLoadParams.getmUploadToken());
					headParams.put("Url", uploadPartToken.mUpLoadParams.getmUploadUrl());
					headParams.put("Host", uploadPartToken.mUpLoadParams.getmUploadHost());
					break;
				} catch (ResourceException e) {
					Log.e(TAG, Log.getStackTraceString(e));
				}
				tryCount++;
			}
			if(uploadPartToken == null){
				Exception e = new Exception("第N个分块上传的Token信息获取失败："+part);
				Log.e(TAG, Log.getStackTraceString(e));
				throw e;
			}
			
			// A non-empty result is taken as the part's etag; an empty one means the part failed.
			String result=  mS3UpLoader.multipartUploadPartByFile(headParams, uploadId, tempFile, null);
			Log.d(TAG, "第{"+String.valueOf(chunkCount)+"}分块上传结果："+result);
			if(!TextUtils.isEmpty(result)){
				// Progress is reported as endPos bytes of fileSize, and only for parts uploaded in
				// this run.
				listener.onNotifyProgress(endPos, fileSize);
				eTags.add(result);
				lastUpFilePos= endPos;
				// Saving after every etag lets a later call skip all parts confirmed so far.
				spu.putString(key, ClientResourceUtils.turnObjectToJsonParams(datas));
				mIGetFile.dealWithAfterUpLoad(tempFile);
				tryTotalCount = 0;
				Log.d(TAG, "第{"+String.valueOf(chunkCount)+"}分块上传成功，并删除第{"+String.valueOf(chunkCount)+"}分块的临时文件");
			}else{
				// The chunk number is stepped back and lastUpFilePos is left unchanged, so the
				// next pass rebuilds and resends the same range.
				mIGetFile.dealWithAfterUpLoad(tempFile);
				Log.d(TAG, "第{"+String.valueOf(chunkCount)+"}分块上传失败，尝试重新上传...同时删除第{"+String.valueOf(chunkCount)+"}分块的临时文件");
				// 重试同一块
				chunkCount--;
				tryTotalCount++;
				continue;
			}
		}
		
		// Three consecutive failures of one chunk end here with the default DaoException or the
		// last file error; the saved status is kept.
		if(tryTotalCount>= MAX_RETRY_TIME){
			throw exception;
		}
		
	 
		
		
		Map<String,Object> headParams = new HashMap<String, Object>();
		
		S3UpLoadToken finishPartToken = null;
		// The completion token request names only the upload id and the object name.
		String finish =  "{\"uploadId\":\""+uploadId+"\",\"objectName\":\""+initToken.mUpLoadParams.getmObjectName()+"\"}";
		for(int tryCount2=0;tryCount2<MAX_RETRY_TIME;tryCount2++){
			String tokenJson = getCompleteMultipartUploadToken(url, dentry.getName(), dentry.getPath(), finish, extParams, sessionId);
			try {
				//	转成对象
				finishPartToken = ClientResourceUtils.stringToObj(tokenJson,S3UpLoadToken.class);
				headParams.put("Date", finishPartToken.mUpLoadParams.getmUploadDate());
				headParams.put("Authorization", finishPartToken.mUpLoadParams.getmUploadToken());
				headParams.put("Url", finishPartToken.mUpLoadParams.getmUploadUrl());
				headParams.put("Host", finishPartToken.mUpLoadParams.getmUploadHost());
				break;
			} catch (ResourceException e) {
				Log.e(TAG, Log.getStackTraceString(e));
			}
		}
		// Without a completion token the saved status is wiped, so a later call starts a new
		// multipart upload.
		if(finishPartToken == null){
			spu.putString(key, "");
			Exception e = new Exception("完成分块上传的Token信息获取失败："+finish);
			Log.e(TAG, Log.getStackTraceString(e));
			throw e;
		}
		
		// Part numbers are 1-based to match the chunkNum sent for each part: eTags[0] becomes part
		// 1.
		Map<Integer,String> completeUploadMetetadata = new HashMap<Integer, String>();
		for(int i=0;i<eTags.size();i++){
			completeUploadMetetadata.put(i+1, eTags.get(i));
		}
		try{
			// Called with each part number mapped to its etag. On failure, state is cleared before rethrowing.
			mS3UpLoader.completeMultipartUpload(headParams, uploadId, completeUploadMetetadata);
		}catch(Exception e){
			spu.putString(key, "");
			Log.e(TAG, Log.getStackTraceString(e));
			throw e;
		}
		
		// With the entry emptied after success, the same file is uploaded from scratch next time.
		spu.putString(key,"");
		// The returned dentry is the caller's object, updated with ids converted from the init
		// token.
		dentry.setDentryId(Utils.generateUUID(initToken.mDentryId));
		dentry.setParentId(Utils.generateUUID(initToken.mParentId));
		return dentry;
	}
	
	/**
	 * Posts the token request for a single upload. extParams go in first, then name, path, md5,
	 * size and the uploader's token params for mode 0, so these fixed fields override same-named
	 * extParams keys. Every value must be non-null, since each is sent through toString.
	 */
	private String getUploadToken(String url,String name,String path,String date,long size,Map<String,Object> extParams,UUID sessionId) throws Exception{
		NetworkClientOkImpl client = new NetworkClientOkImpl();
		NetworkRequest request = new NetworkRequest();
		request.timeoutMs(DEFAULT_MAX_CONNECT_TIME);
		request.readTimeoutMs(DEFAULT_MAX_READ_TIME);
		// Network-layer retries are off; retries happen only in the callers' loops.
		request.getRetryPolicy().setMaxNumRetries(0);
		request.resetUrl(url);
		
		request.method(1);
		
		Map<String,Object> params = null;
		params = new HashMap<String, Object>();
		// putAll needs a non-null extParams.
		params.putAll(extParams);
		params.put("name", name);
		params.put("path", path);
		params.put("md5", date);
		params.put("size", size);
		params.put("tokenParams", mS3UpLoader.getTokenParams(0));

		TypedMultipart multipart = new TypedMultipart();
		/********************添加键值对**************************/
		Set<String> keys = params.keySet();
		for (String key : keys) 
		{	
			multipart.addPart(key, new TypedString(params.get(key).toString()));
		}
		request.output(multipart);
		
		HttpResponse response = null;
		try {
			response = client.performRequest(request);
		} catch (PerformException e) {
			Log.e(TAG, Log.getStackTraceString(e));
			// Unlike the three multipart token requests, this one rethrows after reporting, so
			// upload fails at once.
			LogUtil.sendErrorLog("", url, null,
					request.getHeaders(), null, 0, "failure",
					Log.getStackTraceString(e), sessionId);
			//	重新抛出
			throw e;
		}
		return ClientResourceUtils.readFromInputStream(response);
	}
	
	/**
	 * Initiate token request: sends direct 1, chunkType 1 and the uploader's token params for mode
	 * 1, plus the md5 and size of the whole file.
	 */
	private String getInitiateMultipartUploadToken(String url,String name,String path,String date,long size,Map<String,Object> extParams,UUID sessionId){
		NetworkClientOkImpl client = new NetworkClientOkImpl();
		NetworkRequest request = new NetworkRequest();
		request.timeoutMs(DEFAULT_MAX_CONNECT_TIME);
		request.readTimeoutMs(DEFAULT_MAX_READ_TIME);
		request.getRetryPolicy().setMaxNumRetries(0);
		request.resetUrl(url);
		
		request.method(1);
		
		Map<String,Object> params = null;
		params = new HashMap<String, Object>();
		params.putAll(extParams);
		params.put("name", name);
		params.put("path", path);
		params.put("md5", date);
		params.put("size", size);
		params.put("direct", 1);
		params.put("chunkType", 1);
		params.put("tokenParams", mS3UpLoader.getTokenParams(1));

		TypedMultipart multipart = new TypedMultipart();
		/********************添加键值对**************************/
		Set<String> keys = params.keySet();
		for (String key : keys) 
		{	
			multipart.addPart(key, new TypedString(params.get(key).toString()));
		}
		request.output(multipart);
		
		HttpResponse response = null;
		try {
			response = client.performRequest(request);
		} catch (PerformException e) {
			// A PerformException is logged and reported but not rethrown, and reading the response
			// then proceeds.
			Log.e(TAG, Log.getStackTraceString(e));
			LogUtil.sendErrorLog("", url, null,
					request.getHeaders(), null, 0, "failure",
					Log.getStackTraceString(e), sessionId);
		}
		return ClientResourceUtils.readFromInputStream(response);
	}
	
	/**
	 * Part token request: sends chunkType 2 with the part JSON as tokenParams; no md5 or size is
	 * sent.
	 */
	private String getMultipartUploadPartToken(String url,String name,String path,String part,Map<String,Object> extParams,UUID sessionId){
		NetworkClientOkImpl client = new NetworkClientOkImpl();
		NetworkRequest request = new NetworkRequest();
		request.timeoutMs(DEFAULT_MAX_CONNECT_TIME);
		request.readTimeoutMs(DEFAULT_MAX_READ_TIME);
		request.getRetryPolicy().setMaxNumRetries(0);
		request.resetUrl(url);
		
		request.method(1);
		
		Map<String,Object> params = null;
		params = new HashMap<String, Object>();
		params.putAll(extParams);
		params.put("name", name);
		params.put("path", path);
		params.put("direct", 1);
		params.put("chunkType", 2);
		params.put("tokenParams", part);

		TypedMultipart multipart = new TypedMultipart();
		/********************添加键值对**************************/
		Set<String> keys = params.keySet();
		for (String key : keys) 
		{	
			multipart.addPart(key, new TypedString(params.get(key).toString()));
		}
		request.output(multipart);
		
		HttpResponse response = null;
		try {
			response = client.performRequest(request);
		} catch (PerformException e) {
			Log.e(TAG, Log.getStackTraceString(e));
			LogUtil.sendErrorLog("", url, null,
					request.getHeaders(), null, 0, "failure",
					Log.getStackTraceString(e), sessionId);
		}
		return ClientResourceUtils.readFromInputStream(response);
	}
	
	/**
	 * Completion token request: sends chunkType 3 with the finish JSON as tokenParams, and no
	 * direct flag.
	 */
	private String getCompleteMultipartUploadToken(String url,String name,String path,String finish,Map<String,Object> extParams,UUID sessionId){
		NetworkClientOkImpl client = new NetworkClientOkImpl();
		NetworkRequest request = new NetworkRequest();
		request.timeoutMs(DEFAULT_MAX_CONNECT_TIME);
		request.readTimeoutMs(DEFAULT_MAX_READ_TIME);
		request.getRetryPolicy().setMaxNumRetries(0);
		request.resetUrl(url);

		request.method(1);

		Map<String,Object> params = null;
		params = new HashMap<String, Object>();
		params.putAll(extParams);
		params.put("name", name);
		params.put("path", path);
		params.put("chunkType", 3);
		params.put("tokenParams", finish);

		TypedMultipart multipart = new TypedMultipart();
		/********************添加键值对**************************/
		Set<String> keys = params.keySet();
		for (String key : keys) 
		{	
			multipart.addPart(key, new TypedString(params.get(key).toString()));
		}
		request.output(multipart);
		
		HttpResponse response = null;
		try {
			response = client.performRequest(request);
		} catch (PerformException e) {
			Log.e(TAG, Log.getStackTraceString(e));
			LogUtil.sendErrorLog("", url, null,
					request.getHeaders(), null, 0, "failure",
					Log.getStackTraceString(e), sessionId);
		}
		return ClientResourceUtils.readFromInputStream(response);
	}
	

	
	
}
