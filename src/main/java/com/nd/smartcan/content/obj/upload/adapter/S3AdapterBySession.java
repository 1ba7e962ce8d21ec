/*
 * Uploads a local file to object storage using signed parameters issued by a content service, then
 * confirms the result with that service and stores it in the local task record. Each public entry
 * point gets a token, or takes one from the caller; if the token response already describes a
 * finished dentry, the file counts as uploaded and only the task record and the INotify callback
 * are updated. Otherwise the file is sent in one putObject call, or as a multipart upload that
 * copies chunks to temporary files, sends them in order and keeps the upload id, init token, chunk
 * size and per-part etags in SharedPreferences under a hashed key, so a paused or failed task can
 * resume. Once the data is stored, valid() is called with the token's inode and dentry ids and the
 * session UUID, the TaskRecord row is updated through TaskOrmDao, and INotify is called; a false
 * return from it fails the upload.
 */
package com.nd.smartcan.content.obj.upload.adapter;

import android.text.TextUtils;
import android.util.Log;

import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.security.MD5;
import com.nd.smartcan.commons.util.system.SharedPreferencesUtil;
import com.nd.smartcan.content.base.authorize.INotify;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.base.exception.TaskPauseException;
import com.nd.smartcan.content.base.exception.TaskStopException;
import com.nd.smartcan.content.obj.collect.CollectModifier;
import com.nd.smartcan.content.obj.ormlite.TaskOrmDao;
import com.nd.smartcan.content.obj.ormlite.TaskRecord;
import com.nd.smartcan.content.obj.utils.HostUtils;
import com.nd.smartcan.content.s3.model.S3UpLoadToken;
import com.nd.smartcan.content.s3.upload.IProgressListener;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.datatransfer.listener.IDataProcessListenerForAdapter;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Overrides the upload entry points of PlatformAdapterBySession, which it calls back into for the
 * token requests, the valid() check, the uploader (mS3UpLoader), the chunk-file helper (mIGetFile)
 * and DEFAULT_MAX_UPLOAD_LENGTH. The only field it adds is the log tag, so the per-call state
 * lives in local variables, in TaskOrmDao rows and in SharedPreferences.
 */
public class S3AdapterBySession extends PlatformAdapterBySession {

	/**
	 * Log tag taken from the simple class name, so it reads "S3AdapterBySession" in every Log.d
	 * and Log.e call below.
	 */
	private final static String TAG = S3AdapterBySession.class.getSimpleName();

	/**
	 * 构造函数
	 * @param endpoint
	 * @param access_key
     */
	public S3AdapterBySession(String endpoint, String access_key) {
		// Both values go to the parent unchanged; this class keeps no copy of them.
		super(endpoint, access_key);
	}

	/**
	 * 非分块文件上传
	 * @param serviceName 应用id
	 * @param bucketName 分区名称
	 * @param uriPath 会话id
	 * @param fileName 文件名称
	 * @param access_key 当前用户的access_key
	 * @param param 回调参数
	 * @param srcFile 源文件
	 * @param dstName 定制的文件名称
	 * @param taskId 任务Id
	 * @return
	 */
	@Override
	public Dentry upload(String serviceName, String bucketName, UUID uriPath, INotify notify, IDataProcessListenerForAdapter callback,
										  String fileName, String access_key, Map<String, Object> param, File srcFile, String dstName, String taskId) throws Exception{
		// 获取上传的token
		String token = getUploadToken(bucketName, fileName, access_key, dstName, srcFile.length(),param);
		// The token is requested with the file length, and the long overload checks whether the
		// response is already a complete dentry. On a hit that helper has already set the task
		// record to the full length and called INotify, so nothing is sent to storage.
		Dentry d = tryQuickUploadAndNotify(notify, taskId, srcFile.length(), token);
		if (d != null) {
			// Only this entry point marks the task as a quick upload in CollectModifier. The
			// marking runs on a background executor, so the return of the dentry does not wait for
			// it.
			CollectModifier.backgroundExecute(() -> {
				CollectModifier.setUploadQuick(taskId);
			});
			return d;
		}

		S3UpLoadToken uploadToken = null;
		// A ResourceException here is only printed, leaving uploadToken null. convertUploadData
		// then adds nothing to the map, and the later valid URL reads uploadToken fields directly.
		try{
			uploadToken = ClientResourceUtils.stringToObj(token, S3UpLoadToken.class);
		}catch(ResourceException e){
			e.printStackTrace();
		}

		// The request map carries the six header and URL entries from convertUploadData plus
		// taskId and serviceName for the uploader.
		Map<String, Object> uploadMap = new HashMap<>();
		convertUploadData(uploadToken, uploadMap);
		uploadMap.put("taskId", taskId);
		uploadMap.put("serviceName", serviceName);

		// putObject reports its outcome as a string. Only the exact value "success" leads to
		// validation; any other value falls through to the "上传失败" exception at the end.
		String upLoadStatus = mS3UpLoader.putObject(uploadMap, srcFile, new IProgressListener() {
			// lastNotify lives in the anonymous listener, so each upload call has its own
			// throttle. Starting at 0 means the first progress event always passes the check,
			// because the current epoch time is far more than 1000 ms after 0.
			long	lastNotify	= 0;

			@Override
			public void onProgress(byte[] buf, long offset, long segment, long total) {
				if (callback != null) {
					long now = System.currentTimeMillis();
					// 500 * 2 is a 1000 ms gap. Events at t, t+400 and t+1200 ms forward the first
					// and third only, so the final byte count may not be forwarded; the task
					// record is set to the full length after validation instead.
					if (now - lastNotify > (500 * 2)) {
						lastNotify = now;
						callback.onNotifyProgress(offset, total);
					}
				}
			}
		});

		if (upLoadStatus.equals("success")) {
			Dentry result = null;
			boolean isSuccess = true;
			// scope defaults to 1 and is otherwise parsed from the string form of param's "scope"
			// entry. A value that is not an integer makes Integer.parseInt throw
			// NumberFormatException out of the method.
			int scope = 1;
			if(param != null && param.get("scope") != null){
				scope = Integer.parseInt(param.get("scope").toString());
			}
			// Validation is tried up to three times with no delay between tries. An exception from
			// valid() is logged and counts as a failed try, the same as a null result.
			for (int i = 0; i < 3; i++) {
				try{
					// The URL has the form <content API
					// base>dentries/actions/valid?serviceName=…&inodeId=…&dentryId=…&scope=…&session=<uriPath>,
					// with the ids taken from the parsed upload token and the session from the
					// UUID argument.
					result = valid(HostUtils.getApiHost(serviceName, "${ContentBaseUrl}") + "dentries/actions/valid?serviceName=" + serviceName
							+ "&inodeId=" + uploadToken.mINodeId + "&dentryId=" + uploadToken.mDentryId
							+ "&scope=" + scope + "&session=" + uriPath);
				}catch(Exception e){
					Log.e(TAG,Log.getStackTraceString(e));
				}

				if(result != null) {

					//更新数据
					TaskRecord record = TaskOrmDao.queryByTaskId(taskId, 1);
					// If no row matches the task id, the upload still succeeds and only the record
					// update is skipped. Otherwise the row gets the full length as both processed
					// and total, status 2, the dentry id and the dentry as JSON.
					if (record != null) {
						record.setProcessedLength(srcFile.length());
						record.setTotalLength(srcFile.length());
						record.setStatus(2);
						record.setDentryId(result.getDentryId().toString());
						record.setDentryInfo(JsonUtils.obj2json(result));
						TaskOrmDao.updateData(record);
					}

					//通知业务服务器
					isSuccess = true;
					// A null notify counts as success. A false return turns the already stored
					// upload into an exception, after the task record has been written.
					if(notify != null){
						isSuccess = notify.toNotify();
					}
					if(!isSuccess){
						throw new Exception("上传失败：通知业务服务器返回失败");
					}
					return result;
				}
			}
		}

		// Reached when putObject did not return "success" or all three validation tries gave no
		// dentry. The exception is logged before it is thrown.
		Exception e = new Exception("上传失败");
		Log.e(TAG,Log.getStackTraceString(e));
		throw e;
	}

	@Override
	public Dentry multipartUpload(String serviceName, String bucketName, UUID uriPath, INotify notify, IDataProcessListenerForAdapter callback,
											   String fileName, String access_key, Map<String, Object> param, File srcFile, String dstName, String taskId) throws Exception {

		S3UpLoadToken uploadToken = null;
		// Preset as the error for three failed tries. It is replaced only when opening or closing
		// the source file fails, and it is thrown only when the part loop stops on its retry
		// limit.
		Exception lastException = new Exception("尝试次数超过三次，返回失败");
		// 该文件长度
		long fileLength = srcFile.length();
		// lastUpFilePos is the byte offset where the next chunk starts and partNo is the 1-based
		// number of the chunk being handled. chunkSize starts at the default and may later be
		// replaced by the server value or by the stored one.
		long lastUpFilePos = 0;// 记录上次上传完之后最后一块在文件中的位置
		int partNo = 0;// 记录当前记录的文件块号
		int chunkSize = DEFAULT_MAX_UPLOAD_LENGTH;// 上传的分块大小

		long totalLength = srcFile.length();
		// The part count uses the default chunk size, because the key below must be computed
		// before any token is fetched. Example: with a chunk size of 4,194,304 bytes, a
		// 10,000,000-byte file gives ceil(2.38) = 3 parts.
		int partCount = (int) Math.ceil(totalLength * 1.0f / chunkSize);

		// 目标名称 + 分块数 + access_key + 文件名称 + 分块大小的Md5值作为断点续传记录的key
		String key = dstName + "";
		// The key combines destination name, part count, access key, file name and chunk size. The
		// same file sent to the same target with the same account therefore maps to the same
		// resume record; a null dstName simply becomes the text "null".
		key += partCount;
		key += access_key;
		key += fileName;
		key += chunkSize;
		// The digest is followed by "_" and the plain file name.
		key = MD5.getMD5(key) + "_" + fileName;

		// 读取本地文件中的分块上传状态信息
		SharedPreferencesUtil util = new SharedPreferencesUtil(AppContextUtils.getContext());
		// Resume records are cleared by writing an empty string, so both null and "" are treated
		// below as having nothing to resume.
		String storeStatus = util.getString(key);

		S3UploadStatus uploadStatus = null;

		if (storeStatus != null && !storeStatus.equals("")) {
			uploadStatus = ClientResourceUtils.stringToObj(storeStatus, S3UploadStatus.class);
			// 如果为空
		} else {
			uploadStatus = new S3UploadStatus();
		}

		String uploadId = null;

		// No stored init token means a new multipart upload. Each of up to three passes requests a
		// fresh init token and checks it for a quick-upload dentry before parsing it.
		if (uploadStatus.getInit_token() == null) {
			Map<String, Object> params = new HashMap<String, Object>();
			for (int i = 0; i < 3; i++) {
				String token = getInitiateMultipartUploadToken(bucketName, fileName, access_key, dstName, srcFile.length(),param);
				// The 473 overload updates the task record and calls INotify on a hit, so
				// returning here ends the task the same way a full upload would.
				Dentry d = tryQuickUpload(notify, taskId, fileLength, token);
				if (d != null) {
					return d;
				}

				try {
					uploadToken = ClientResourceUtils.stringToObj(token, S3UpLoadToken.class);

					convertUploadData(uploadToken, params);
					// A positive chunk size from the server replaces the default for this upload.
					// It is stored with the resume record, because resumed runs must cut chunks at
					// the same offsets.
					if (uploadToken.mUpLoadParams != null && uploadToken.mUpLoadParams.getChunkSize() > 0) {
						chunkSize = uploadToken.mUpLoadParams.getChunkSize();
					}
					//当初始化的token获取完成，分包上传就可以开始了
					break;
				} catch (ResourceException e) {
					Log.e(TAG,Log.getStackTraceString(e));
				}
			}

			// All three init tokens failed to parse; no multipart upload has been started yet.
			if (uploadToken == null) {
				throw new Exception("初始化分块上传的Token信息获取");
			}

			// The upload id identifies the multipart session for the part and complete calls. It
			// is persisted together with the init token and chunk size only when it is non-empty.
			uploadId = mS3UpLoader.initiateMultipartUpload(params);
			Log.d(TAG,"从接口取初始化分块上传结果：uploadId="+uploadId);

			// 状态检查，如果成功则存储到本地

			if (uploadId != null && !TextUtils.isEmpty(uploadId)) {
				uploadStatus.setUpload_id(uploadId);
				uploadStatus.setInit_token(uploadToken);
				uploadStatus.setChunkSize(chunkSize);
				util.putString(key, ClientResourceUtils.turnObjectToJsonParams(uploadStatus));
			} else {
				throw new Exception("初始化分块上传失败");
			}
		} else {
			// Resuming reuses the stored init token, upload id and chunk size, with no new token
			// request. A stored record can therefore skip the quick-upload check entirely.
			uploadToken = uploadStatus.getInit_token();
			uploadId = uploadStatus.getUpload_id();
			chunkSize = uploadStatus.getChunkSize();
			Log.d(TAG,"从缓存取初始化的分块上传结果：uploadId="+uploadId);
		}

		// Only the resumed path can reach this check with an empty id. The stored record is wiped
		// so the next run starts a new upload instead of failing again.
		if (TextUtils.isEmpty(uploadId)) {
			// 清除断点续传记录
			util.putString(key, "");
			throw new Exception("初始化分块上传失败");
		}

		// 已上传分块的etag
		Map<Integer, String> etags = null;

		// etags maps part number to the value returned for each sent part. A new empty map is
		// saved at once, so the stored record always has the map the loop will fill.
		if (uploadStatus.getEtags() == null) {
			etags = new HashMap<Integer, String>();
			uploadStatus.setEtags(etags);
			util.putString(key, ClientResourceUtils.turnObjectToJsonParams(uploadStatus));
		} else {
			etags = uploadStatus.getEtags();
		}
		// 尝试次数（尝试3次）
		int parm = 0;

		// 分块上传
		while (lastUpFilePos < fileLength && parm < 3) {

			// 计算该分块的结束位置
			long endPos = lastUpFilePos + chunkSize;
			// Each pass covers [lastUpFilePos, endPos), clamped at the file end. Example: file
			// length 10,000,000 and chunk size 4,194,304 give ends 4,194,304, then 8,388,608, then
			// 10,000,000. The loop also ends after three consecutive failures, tracked by parm.
			if (endPos > fileLength) {
				endPos = fileLength;
			}

			Log.d(TAG,"读取要上传的分块位置 lastUpFilePos="+lastUpFilePos+" endPos="+endPos);
			File tempFile = null;
			// The source file is opened fresh for every chunk and closed right after the chunk is
			// copied, so no handle stays open during the network calls.
			RandomAccessFile fileIo = null;
			try {
				// If the file cannot be opened, the error is kept as lastException and thrown at
				// once.
				fileIo = new RandomAccessFile(srcFile.getPath(), "r");
			}catch (FileNotFoundException e) {
				Log.e(TAG,Log.getStackTraceString(e));
				lastException = e;
				throw e;
			}

			// 获取要上传的文件块
			tempFile = mIGetFile.getCopyFileWithName(AppContextUtils.getContext(), fileName, fileIo, lastUpFilePos, endPos);

			// A failed close is logged and kept in lastException but does not stop the upload.
			try {
				fileIo.close();
			} catch (IOException e) {
				Log.e(TAG,Log.getStackTraceString(e));
				lastException = e;
			}

			Log.d(TAG,"拷贝获取上传的文件");
			// A null chunk file is reported as a split failure due to low local storage. The
			// resume record is left in place for a later run.
			if (tempFile == null) {
				throw new Exception("分包失败，本地存储空间不足");
			} else {
				// 任务已停止
				if (callback != null && callback.isStop()) {
					// 更新数据
					TaskRecord record = TaskOrmDao.queryByTaskId(taskId, 1);
					// The stop and pause checks run after the chunk has been copied and before any
					// network call, so a request takes effect at the next chunk boundary. Stop
					// writes status 6 to the task row and discards the chunk file.
					if (record != null) {
						record.setStatus(6);
						TaskOrmDao.updateData(record);
					}

					// 删除临时文件
					mIGetFile.dealWithAfterUpLoad(tempFile);
					Log.d(TAG,"停止上传,删除临时文件 ");
					// The resume record in SharedPreferences is not cleared on stop or pause, so a
					// later call with the same key continues from the saved etags.
					throw new TaskStopException("upload task is stop");
				}

				// 任务已暂停
				if (callback != null && callback.isPause()) {
					// 更新数据
					TaskRecord record = TaskOrmDao.queryByTaskId(taskId, 1);
					if (record != null) {
						// Pause writes status 5 and then throws TaskPauseException, so the caller
						// can tell it apart from a stop.
						record.setStatus(5);
						TaskOrmDao.updateData(record);
					}

					// 删除临时文件
					mIGetFile.dealWithAfterUpLoad(tempFile);
					throw new TaskPauseException("upload task is pause");
				}

				//如果不是跳过的分块，那么就分块上传
				if (++partNo > etags.size()) {

					// This branch is reached when the incremented part number exceeds the count of
					// saved etags, that is, the part has not been sent yet. A new map per part
					// means each part's request uses only its own token headers.
					Map<String, Object> uploadMap = new HashMap<String, Object>();

					// The part request body is JSON with uploadId, objectName and chunkNum.
					// JSONObject.quote supplies the quotes and escapes the object name, so a name
					// containing a quote or backslash still gives valid JSON.
					String partNumber = "{\"uploadId\":\"" + uploadId + "\",\"objectName\":" + JSONObject.quote(uploadToken.mUpLoadParams.getmObjectName()) + ",\"chunkNum\":" + partNo + "}";
					S3UpLoadToken multipartUploadPartToken = null;
					// Up to three part-token requests. Any exception, from the request or from
					// parsing, is logged and retried; a break happens only after the token has
					// been parsed and copied into uploadMap.
					for (int i = 0; i < 3; i++) {
						String token = null;
						try {
							token = getMultipartUploadPartToken(bucketName, uploadStatus.getInit_token().mName, access_key, partNumber,param);
							multipartUploadPartToken = ClientResourceUtils.stringToObj(token, S3UpLoadToken.class);

							convertUploadData(multipartUploadPartToken, uploadMap);
							break;
						} catch (Exception e) {
							Log.e(TAG,Log.getStackTraceString(e));
						}
					}

					if (multipartUploadPartToken == null) {
						throw new Exception("第N个分块上传的Token信息获取失败：" + partNumber);
					}

					//返回分包上传的结果
					String result = mS3UpLoader.multipartUploadPartByFile(uploadMap, uploadId, tempFile, null);
					Log.d(TAG,"第{"+String.valueOf(partNo)+"}分块上传结果："+result);

					if (!TextUtils.isEmpty(result)) {
						//更新当前上传到的位置
						lastUpFilePos = endPos;

						// 更新数据
						TaskRecord record = TaskOrmDao.queryByTaskId(taskId, 1);
						if (record != null) {
							record.setProcessedLength(endPos);
							record.setTotalLength(fileLength);
							TaskOrmDao.updateData(record);
						}

						if (callback != null) {
							callback.onNotifyProgress(endPos, fileLength);
						}
						// The etag is added before the record is saved, so the stored map already
						// counts this part and a later run skips it. Only after saving is the
						// chunk file discarded.
						etags.put(partNo, result);

						util.putString(key, ClientResourceUtils.turnObjectToJsonParams(uploadStatus));
						// 成功后删除已经上传的分块
						mIGetFile.dealWithAfterUpLoad(tempFile);
						Log.d(TAG,"第{"+String.valueOf(partNo)+"}分块上传成功，并删除第{"+String.valueOf(partNo)+"}分块的临时文件");
						// parm counts consecutive failures only; any success resets it, so three
						// failures spread over different parts never stop the loop.
						parm = 0;
					} else {
						mIGetFile.dealWithAfterUpLoad(tempFile);
						Log.d(TAG,"第{"+String.valueOf(partNo)+"}分块上传失败，尝试重新上传...同时删除第{"+String.valueOf(partNo)+"}分块的临时文件");

						//重新上传
						parm++;
						// Undoing the increment makes the next pass compute the same partNo from
						// the unchanged lastUpFilePos. Example: if part 3 fails, partNo goes back
						// to 2, the chunk is copied again and part 3 is retried, up to three times
						// in a row.
						partNo--;
						continue;
					}

				} else {
					// Skipped parts rely on parts being saved strictly in order. With 2 stored
					// etags, parts 1 and 2 are copied only to advance lastUpFilePos by one chunk
					// each, and part 3 is the first sent.
					mIGetFile.dealWithAfterUpLoad(tempFile);
					Log.d(TAG,"第{"+String.valueOf(partNo)+"}分块已经上传服务端，无需再次上传");
					lastUpFilePos = endPos;
					parm = 0;
				}
			}
		}

		// lastException is the generic "more than three tries" exception, unless closing the
		// file failed in some pass.
		if (parm >= 3) {
			// Three consecutive part failures leave the resume record in place, so a later run can
			// continue from the last saved part.
			throw lastException;
		} else {
			// 完成分块上传
			Map<String, Object> completeMap = new HashMap<String, Object>();
			S3UpLoadToken completeToken = null;
			// The complete request body has the same shape as the part body without chunkNum.
			String completeJson = "{\"uploadId\":\"" + uploadId + "\",\"objectName\":" + JSONObject.quote(uploadToken.mUpLoadParams.getmObjectName()) + "}";

			// Up to three complete-token requests. Here the token request sits outside the try, so
			// only a parse failure is retried, and an exception from the request itself leaves the
			// method.
			for (int i = 0; i < 3; i++) {
				String token = getCompleteMultipartUploadToken(bucketName, uploadStatus.getInit_token().mName, access_key, completeJson,param);
				try {
					completeToken = ClientResourceUtils.stringToObj(token, S3UpLoadToken.class);

					convertUploadData(completeToken, completeMap);
					break;
				} catch (Exception e) {
					Log.e(TAG,Log.getStackTraceString(e));
				}
			}

			// From this point on the resume record is cleared on every outcome: token failure,
			// complete failure or success. A retry after these starts a new multipart upload.
			if (completeToken == null) {
				// 如果获取token失败，清空本地存储记录
				util.putString(key, "");
				throw new Exception("完成分块上传的Token信息获取失败：" + completeJson);
			} else {

				try {
					// The complete call receives all etags keyed by part number. If it throws, the
					// record is wiped and the same exception is rethrown.
					mS3UpLoader.completeMultipartUpload(completeMap, uploadId, etags);

				} catch (Exception e) {
					// 失败后，清除该次任务的内存键值对
					util.putString(key, "");
					throw e;
				}
				// 成功后，清除该次任务的内存键值对
				util.putString(key, "");
			}
		}

		Dentry result = null;
		boolean isSuccess = true;
		int scope = 1;
		if(param != null && param.get("scope") != null){
			scope = Integer.parseInt(param.get("scope").toString());
		}

		// Same three-try validation as in upload(), using the ids from the init token, whether
		// fetched or restored from the resume record.
		for (int i = 0; i < 3; i++) {

			try{
				result = valid(HostUtils.getApiHost(serviceName, "${ContentBaseUrl}") + "dentries/actions/valid?serviceName=" + serviceName
						+ "&inodeId=" + uploadToken.mINodeId + "&dentryId=" + uploadToken.mDentryId
						+ "&scope=" + scope + "&session=" + uriPath);
			}catch(Exception e){
				Log.e(TAG,Log.getStackTraceString(e));
			}

			if(result != null) {

				//更新上传任务的状态
				TaskRecord record = TaskOrmDao.queryByTaskId(taskId, 1);
				if (record != null) {
					record.setProcessedLength(fileLength);
					record.setTotalLength(fileLength);
					record.setStatus(2);
					record.setDentryId(result.getDentryId().toString());
					record.setDentryInfo(JsonUtils.obj2json(result));
					TaskOrmDao.updateData(record);
				}

				isSuccess = true;
				if(notify != null){
					isSuccess = notify.toNotify();
				}

				if(!isSuccess){
					throw new Exception("上传失败：通知业务服务器返回失败");
				}

				return result;
			}
		}
		// Unlike the single-request methods, three failed validations end here with a null return
		// rather than an exception.
		return result;
	}

    /**
     * Quick-upload check used by the multipart paths. It returns null when the token is not JSON,
     * has no "dentry_id", cannot be mapped to a Dentry, has a type other than 2, or has valid
     * equal to -1. Otherwise it writes the finished task record, calls INotify and returns the
     * dentry.
     */
    private Dentry tryQuickUpload(INotify notify, String taskId, long totalLength, String token) throws Exception {
            JSONObject tokenJo;
            try {
                tokenJo = new JSONObject(token);
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
            // A token response carrying "dentry_id" is a dentry rather than upload parameters, so
            // the whole token string is mapped to Dentry.
            if (tokenJo.has("dentry_id")) { // 成功
                Dentry result = null;
                try {
                    result = JsonUtils.json2pojo(token, Dentry.class);
                } catch (IOException e) {
                }
                // A dentry is accepted only with type 2 and a valid value other than -1; anything
                // else falls back to a normal upload with the same token string.
                if (result == null || result.getType() != 2 || result.getValid() == -1) {
					return null;
				}

                boolean isSuccess = true;

                // 更新上传任务的状态
                TaskRecord record = TaskOrmDao.queryByTaskId(taskId, 1);
                // The record is marked with status 2 and the caller-supplied length as both
                // processed and total, the same values a finished full upload writes.
                if (record != null) {
                    record.setStatus(2);
                    record.setProcessedLength(totalLength);
                    record.setTotalLength(totalLength);
                    record.setDentryId(result.getDentryId().toString());
                    record.setDentryInfo(JsonUtils.obj2json(result));
                    TaskOrmDao.updateData(record);
                }

                // INotify runs after the record update, so a false return throws with the task row
                // already marked finished.
                if (notify != null) {
                    isSuccess = notify.toNotify();
                }
                if (!isSuccess) {
                    throw new Exception("上传失败：通知业务服务器返回失败");
                }

                return result;
            }
            return null;
        }

	/**
	 * 覆盖文件上传，不做分块上传
	 * @param serviceName 应用id
	 * @param bucketName 指定分区
	 * @param uriPath 会话id
	 * @param fileName 文件id
	 * @param dstName 文件目标名称
	 * @param callback 监听回调
	 * @param taskId 任务id值
	 * @return
	 * @throws Exception
	 */
	@Override
	public Dentry uploadCoverById(String serviceName, String bucketName, UUID uriPath, INotify notify, IDataProcessListenerForAdapter callback,
			String fileName, Map<String, Object> param, File srcFile, String dstName, String taskId) throws Exception {

		// 获取上传的token
		String token = getUploadTokenById(bucketName, UUID.fromString(fileName), dstName, srcFile.length(),param);

		// This File-based overload measures the length itself and does not mark the task in
		// CollectModifier. The token was requested by file id, and UUID.fromString throws
		// IllegalArgumentException if fileName is not in UUID form.
		Dentry d = tryQuickUploadAndNotify(token, taskId, srcFile, notify);
		if (d != null) {
			return d;
		}

		// Parse failure is only printed, the same as in upload().
		S3UpLoadToken uploadToken = null;
		try{
			uploadToken = ClientResourceUtils.stringToObj(token, S3UpLoadToken.class);
		}catch(ResourceException e){
			e.printStackTrace();
		}
		Map<String, Object> uploadMap =  new HashMap<String, Object>();
		convertUploadData(uploadToken, uploadMap);
		uploadMap.put("taskId", taskId);
		uploadMap.put("serviceName", serviceName);
		// Same throttled progress listener as in upload(), one second between forwarded events.
		String upLoadStatus = mS3UpLoader.putObject(uploadMap, srcFile, new IProgressListener() {
			long	lastNotify	= 0;

			@Override
			public void onProgress(byte[] buf, long offset, long segment, long total) {
				if (callback != null) {
					long now = System.currentTimeMillis();
					if (now - lastNotify > (500 * 2)) {
						lastNotify = now;
						callback.onNotifyProgress(offset, total);
					}
				}
			}
		});

		// The steps from here match upload(): up to three validation tries, then the record
		// update, then INotify.
		if (upLoadStatus.equals("success")) {
			Dentry result = null;
			boolean isSuccess = true;
			int scope = 1;
			if(param != null && param.get("scope") != null){
				scope = Integer.parseInt(param.get("scope").toString());
			}

			// Each failed try is logged and retried at once; the first non-null dentry ends the
			// loop.
			for (int i = 0; i < 3; i++) {

				try{
					result = valid(HostUtils.getApiHost(serviceName, "${ContentBaseUrl}") + "dentries/actions/valid?serviceName=" + serviceName
							+ "&inodeId=" + uploadToken.mINodeId + "&dentryId=" + uploadToken.mDentryId
							+ "&scope=" + scope + "&session=" + uriPath);
				}catch(Exception e){
					Log.e(TAG,Log.getStackTraceString(e));
				}
				if(result != null) {

					//更新数据
					TaskRecord record = TaskOrmDao.queryByTaskId(taskId, 1);
					if (record != null) {
						record.setProcessedLength(srcFile.length());
						record.setTotalLength(srcFile.length());
						record.setStatus(2);
						record.setDentryId(result.getDentryId().toString());
						record.setDentryInfo(JsonUtils.obj2json(result));
						TaskOrmDao.updateData(record);
					}

					//通知业务服务器
					isSuccess = true;
					if(notify != null){
						isSuccess = notify.toNotify();
					}
					if(!isSuccess){
						throw new Exception("上传失败：通知业务服务器返回失败");
					}
					return result;
				}
			}
		}
		// This version throws without logging the exception first.
		throw new Exception("上传失败");
	}

	/**
	 * Wraps the single-argument quick-upload check and adds the record update with srcFile's
	 * current length, followed by toNotify. It returns null when the token is not an acceptable
	 * dentry.
	 */
	private Dentry tryQuickUploadAndNotify(String token, String taskId, File srcFile, INotify notify) throws Exception {
		Dentry d = tryQuickUpload(token);
		if (d != null) {
			//更新上传任务的状态
			TaskRecord record = TaskOrmDao.queryByTaskId(taskId, 1);
			if (record != null) {
				record.setStatus(2);
				record.setProcessedLength(srcFile.length());
				record.setTotalLength(srcFile.length());
				record.setDentryId(d.getDentryId().toString());
				record.setDentryInfo(JsonUtils.obj2json(d));
				TaskOrmDao.updateData(record);
			}
			toNotify(notify);
			return d;
		}
		return null;
	}

    /**
     * A null notify counts as success; only an explicit false from toNotify throws.
     */
    private void toNotify(INotify notify) throws Exception {
        boolean isSuccess = true;
        if (notify != null) {
            isSuccess = notify.toNotify();
        }
        if (!isSuccess) {
            throw new Exception("上传失败：通知业务服务器返回失败");
        }
    }

    /**
     * Pure check with no side effects: null for non-JSON, for no "dentry_id", for a mapping
     * failure, for a type other than 2 or for valid equal to -1; otherwise the dentry.
     */
    private Dentry tryQuickUpload(String token) {
        JSONObject jo;
        try {
            jo = new JSONObject(token);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        if (jo.has("dentry_id")) { // 成功
            Dentry result = null;
            try {
                result = JsonUtils.json2pojo(token, Dentry.class);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (result == null || result.getType() != 2 || result.getValid() == -1) {
				return null;
			}
            return result;
        }
        return null;
    }
	
	/**
	 * 覆盖文件上传，分块覆盖，返回结果
	 * @param serviceName 应用id
	 * @param bucketName 指定分区
	 * @param uriPath 会话id
	 * @param fileName 文件id
	 * @param dstName 目标文件名称
	 * @param callback 事件回调
	 * @param taskId 任务id
	 * @return
	 * @throws Exception
	 */
	@Override
	public Dentry multipartUploadCoverById(String serviceName, String bucketName, UUID uriPath, INotify notify, IDataProcessListenerForAdapter callback, String fileName, Map<String, Object> param,
			File srcFile, String dstName, String taskId) throws Exception {

		S3UpLoadToken uploadToken = null;
		Exception lastException = new Exception("尝试次数超过三次，返回失败");
		// 该文件长度
		long fileLength = srcFile.length();
		long lastUpFilePos = 0;// 记录上次上传完之后最后一块在文件中的位置
		int partNo = 0;// 记录当前记录的文件块号
		int chunkSize = DEFAULT_MAX_UPLOAD_LENGTH;// 上传的分块大小

		long totalLength = srcFile.length();

		// 计算出文件的分块
		int partCount = (int) Math.ceil(totalLength * 1.0f / chunkSize);

		// 目标名称 + 分块数 + 文件id + 分块大小的Md5值作为断点续传记录的key
		String key = dstName + "";
		key += partCount;
		key += fileName;
		key += chunkSize;
		// The key for the file-id variant leaves out the access key: destination name, part count,
		// file id and chunk size, hashed and followed by "_" and the file id.
		key = MD5.getMD5(key) + "_" + fileName;

		// 读取本地文件中的分块上传状态信息
		SharedPreferencesUtil util = new SharedPreferencesUtil(AppContextUtils.getContext());
		String storeStatus = util.getString(key);
		S3UploadStatus uploadStatus = null;

		if (storeStatus != null && !storeStatus.equals("")) {
			uploadStatus = ClientResourceUtils.stringToObj(storeStatus, S3UploadStatus.class);
		} else {
			uploadStatus = new S3UploadStatus();
		}

		String uploadId = null;
		if (uploadStatus.getInit_token() == null) {
			Map<String, Object> params = new HashMap<String, Object>();
			for (int i = 0; i < 3; i++) {

				// Tokens here are requested by file id, so fileName must parse as a UUID;
				// otherwise UUID.fromString throws before any request is made.
				String token = getInitiateMultipartUploadTokenById(bucketName, UUID.fromString(fileName), dstName,
						srcFile.length(), param);
				// A hit returns at once with the task already marked finished and INotify already
				// called.
				Dentry d = tryQuickUploadAndNotify(notify, taskId, fileLength, token);
				if (d != null) {
					return d;
				}

				try {
					uploadToken = ClientResourceUtils.stringToObj(token, S3UpLoadToken.class);
					convertUploadData(uploadToken, params);
					// Without a positive server chunk size, chunkSize keeps the default it was set
					// to above.
					if (uploadToken.mUpLoadParams != null && uploadToken.mUpLoadParams.getChunkSize() > 0) {
						chunkSize = uploadToken.mUpLoadParams.getChunkSize();
					}
					//当初始化的token获取完成，分包上传就可以开始了
					break;
				} catch (ResourceException e) {
					Log.e(TAG, Log.getStackTraceString(e));
				}
			}

			if (uploadToken == null) {
				throw new Exception("初始化分块上传的Token信息获取");
			}

			// Same persistence rule as in multipartUpload: the id, token and chunk size are stored
			// only when the id is non-empty.
			uploadId = mS3UpLoader.initiateMultipartUpload(params);
			Log.d(TAG,"从接口取初始化分块上传结果：uploadId="+uploadId);

			// 状态检查，如果成功则存储到本地
			if (uploadId != null && !TextUtils.isEmpty(uploadId)) {
				uploadStatus.setUpload_id(uploadId);
				uploadStatus.setInit_token(uploadToken);
				uploadStatus.setChunkSize(chunkSize);
				util.putString(key, ClientResourceUtils.turnObjectToJsonParams(uploadStatus));
			} else {
				throw new Exception("初始化分块上传失败");
			}
		} else {
			// Resumed state replaces the token and chunk size, so boundaries match the run that
			// saved the etags.
			uploadToken = uploadStatus.getInit_token();
			uploadId = uploadStatus.getUpload_id();
			chunkSize = uploadStatus.getChunkSize();
			Log.d(TAG,"从缓存取初始化的分块上传结果：uploadId="+uploadId);
		}

		// An empty upload id from a stored record wipes it and aborts.
		if (TextUtils.isEmpty(uploadId)) {
			// 清除断点续传记录
			util.putString(key, "");
			throw new Exception("初始化分块上传失败");
		}

		// 已上传分块的etag
		Map<Integer, String> etags = null;

		// The empty etag map is persisted before the loop, as in multipartUpload.
		if (uploadStatus.getEtags() == null) {
			etags = new HashMap<Integer, String>();
			uploadStatus.setEtags(etags);
			util.putString(key, ClientResourceUtils.turnObjectToJsonParams(uploadStatus));
		} else {
			etags = uploadStatus.getEtags();
		}
		// 尝试次数（尝试3次）
		int parm = 0;

		// 分块上传
		while (lastUpFilePos < fileLength && parm < 3) {

			// 计算该分块的结束位置
			long endPos = lastUpFilePos + chunkSize;
			// Same chunk arithmetic: the end offset is clamped to the file length and the loop
			// stops after three consecutive failures.
			if (endPos > fileLength) {
				endPos = fileLength;
			}

			Log.d(TAG,"读取要上传的分块位置 lastUpFilePos="+lastUpFilePos+" endPos="+endPos);
			RandomAccessFile fileIo = null;
			try {
				// An unreadable source file ends the upload at once with the
				// FileNotFoundException.
				fileIo = new RandomAccessFile(srcFile.getPath(), "r");
			} catch (FileNotFoundException e) {
				lastException = e;
				Log.e(TAG, Log.getStackTraceString(e));
				throw e;
			}
			// 获取要上传的文件块
			File tempFile = mIGetFile.getCopyFileWithName(AppContextUtils.getContext(), fileName, fileIo, lastUpFilePos, endPos);

			// A close failure is only logged and kept in lastException.
			try {
				fileIo.close();
			} catch (IOException e) {
				Log.e(TAG, Log.getStackTraceString(e));
				lastException = e;
			}

			Log.d(TAG,"拷贝获取上传的文件");
			// A missing chunk file aborts the upload and keeps the resume record.
			if (tempFile == null) {
				throw new Exception("分包失败，本地存储空间不足");
			} else {

				// 任务已停止
				if (callback != null && callback.isStop()) {

					// 更新数据
					TaskRecord record = TaskOrmDao.queryByTaskId(taskId, 1);
					// Stop writes status 6 to the task row, discards the chunk file and throws
					// TaskStopException.
					if (record != null) {
						record.setStatus(6);
						TaskOrmDao.updateData(record);
					}

					// 删除临时文件
					mIGetFile.dealWithAfterUpLoad(tempFile);
					Log.d(TAG,"停止上传,删除临时文件 ");
					throw new TaskStopException("upload task is stop");
				}

				// 任务已暂停
				if (callback != null && callback.isPause()) {
					// 更新数据
					TaskRecord record = TaskOrmDao.queryByTaskId(taskId, 1);
					// Pause writes status 5 and throws TaskPauseException; the resume record
					// stays.
					if (record != null) {
						record.setStatus(5);
						TaskOrmDao.updateData(record);
					}

					// 删除临时文件
					mIGetFile.dealWithAfterUpLoad(tempFile);
					throw new TaskPauseException("upload task is pause");
				}

				// Parts numbered up to the saved etag count are skipped, because those were
				// confirmed in an earlier run.
				if (++partNo > etags.size()) {

					Map<String, Object> uploadMap = new HashMap<String, Object>();
					// The body names the upload, the escaped object name and the 1-based chunk
					// number.
					String partNumber = "{\"uploadId\":\"" + uploadId + "\",\"objectName\":" + JSONObject.quote(uploadToken.mUpLoadParams.getmObjectName()) + ",\"chunkNum\":" + partNo + "}";
					S3UpLoadToken multipartUploadPartToken = null;
					for (int i = 0; i < 3; i++) {
						// In this variant the part-token request sits outside the try, so only
						// parse failures are retried three times; an exception from the request
						// leaves the method.
						String token = getMultipartUploadPartTokenById(bucketName, UUID.fromString(fileName), partNumber,param);

						try {

							multipartUploadPartToken = ClientResourceUtils.stringToObj(token, S3UpLoadToken.class);
							convertUploadData(multipartUploadPartToken, uploadMap);
							break;
						} catch (Exception e) {
							Log.e(TAG, Log.getStackTraceString(e));
						}
					}

					if (multipartUploadPartToken == null) {
						throw new Exception("第N个分块上传的Token信息获取失败：" + partNumber);
					}

					// A non-empty return is the etag; an empty or null one counts as a failed try
					// for this part.
					String result = mS3UpLoader.multipartUploadPartByFile(uploadMap, uploadId, tempFile, null);
					Log.d(TAG,"第{"+String.valueOf(partNo)+"}分块上传结果："+result);
					if (!TextUtils.isEmpty(result)) {
						// parm is reset before the record update here; the effect is the same as
						// in multipartUpload.
						lastUpFilePos = endPos;
						parm = 0;

						// 更新数据
						TaskRecord record = TaskOrmDao.queryByTaskId(taskId, 1);
						if (record != null) {
							record.setProcessedLength(endPos);
							record.setTotalLength(fileLength);
							TaskOrmDao.updateData(record);
						}

						if (callback != null) {
							callback.onNotifyProgress(endPos, fileLength);
						}
						etags.put(partNo, result);

						util.putString(key, ClientResourceUtils.turnObjectToJsonParams(uploadStatus));
						// 成功后删除已经上传的分块
						mIGetFile.dealWithAfterUpLoad(tempFile);
						Log.d(TAG,"第{"+String.valueOf(partNo)+"}分块上传成功，并删除第{"+String.valueOf(partNo)+"}分块的临时文件");
					} else {
						mIGetFile.dealWithAfterUpLoad(tempFile);
						Log.d(TAG,"第{"+String.valueOf(partNo)+"}分块上传失败，尝试重新上传...同时删除第{"+String.valueOf(partNo)+"}分块的临时文件");
						// The part number is undone so the next pass recomputes the same chunk and
						// part number.
						parm++;
						partNo--;
						continue;
					}

				} else {
					// Skipped chunk: the copied file is discarded and the offset advances one
					// chunk without any network call.
					mIGetFile.dealWithAfterUpLoad(tempFile);
					Log.d(TAG,"第{"+String.valueOf(partNo)+"}分块已经上传服务端，无需再次上传");
					lastUpFilePos = endPos;
					parm = 0;
				}
			}
		}

		// Three consecutive failures throw, leaving the resume record for a later run.
		if (parm >= 3) {
			throw lastException;
		} else {
			// 完成分块上传
			Map<String, Object> completeMap = new HashMap<String, Object>();
			S3UpLoadToken completeToken = null;
			String completeJson = "{\"uploadId\":\"" + uploadId + "\",\"objectName\":" + JSONObject.quote(uploadToken.mUpLoadParams.getmObjectName()) + "}";

			for (int i = 0; i < 3; i++) {

				// The complete token is requested by file id with the same JSON body shape as the
				// part requests, minus chunkNum.
				String token = getCompleteMultipartUploadTokenById(bucketName, UUID.fromString(fileName), completeJson,param);

				try {

					completeToken = ClientResourceUtils.stringToObj(token, S3UpLoadToken.class);
					convertUploadData(completeToken, completeMap);
					break;
				} catch (Exception e) {
					Log.e(TAG, Log.getStackTraceString(e));
				}
			}

			// Every outcome past the part loop clears the resume record, so the next run starts
			// fresh.
			if (completeToken == null) {
				// 如果获取token失败，清空本地存储记录
				util.putString(key, "");
				throw new Exception("完成分块上传的Token信息获取失败：" + completeJson);
			} else {

				try {
					// A failure in the complete call is rethrown after the record has been wiped.
					mS3UpLoader.completeMultipartUpload(completeMap, uploadId, etags);
				} catch (Exception e) {
					// 失败后，清除该次任务的内存键值对
					util.putString(key, "");
					throw e;

				}

				// 成功后，清除该次任务的内存键值对
				util.putString(key, "");
			}
		}

		Dentry result = null;
		boolean isSuccess = true;
		int scope = 1;
		if (param != null && param.get("scope") != null) {
			scope = Integer.parseInt(param.get("scope").toString());
		}

		// Validation is retried up to three times; only a non-null dentry updates the record and
		// calls INotify.
		for (int i = 0; i < 3; i++) {

			try {
				result = valid(HostUtils.getApiHost(serviceName, "${ContentBaseUrl}") + "dentries/actions/valid?serviceName=" + serviceName
						+ "&inodeId=" + uploadToken.mINodeId + "&dentryId=" + uploadToken.mDentryId
						+ "&scope=" + scope + "&session=" + uriPath);
			} catch (Exception e) {
				Log.e(TAG, Log.getStackTraceString(e));
			}
			if (result != null) {

				// 更新数据
				TaskRecord record = TaskOrmDao.queryByTaskId(taskId, 1);
				if (record != null) {
					record.setProcessedLength(fileLength);
					record.setTotalLength(fileLength);
					record.setStatus(2);
					record.setDentryId(result.getDentryId().toString());
					record.setDentryInfo(JsonUtils.obj2json(result));
					TaskOrmDao.updateData(record);
				}

				isSuccess = true;
				if (notify != null) {
					isSuccess = notify.toNotify();
				}
				if (!isSuccess) {
					throw new Exception("上传失败：通知业务服务器返回失败");
				}

				return result;
			}
		}

		// Null is returned when all three validations fail.
		return result;
	}

    /**
     * Same checks and side effects as the 473 overload, except that a mapping failure is printed.
     * It is used by upload(), multipartUploadCoverById, multipartUploadCoverByPath and
     * uploadByUploadToken.
     */
    private Dentry tryQuickUploadAndNotify(INotify notify, String taskId, long totalLength, String token) throws Exception {
        JSONObject jo;
        try {
            jo = new JSONObject(token);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        if (jo.has("dentry_id")) { // 成功
            Dentry result = null;
            try {
                result = JsonUtils.json2pojo(token, Dentry.class);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (result == null || result.getType() != 2 || result.getValid() == -1) { return null; }
            boolean isSuccess = true;
            // 更新上传任务的状态
            TaskRecord record = TaskOrmDao.queryByTaskId(taskId, 1);
            if (record != null) {
                record.setStatus(2);
                record.setProcessedLength(totalLength);
                record.setTotalLength(totalLength);
                record.setDentryId(result.getDentryId().toString());
                record.setDentryInfo(JsonUtils.obj2json(result));
                TaskOrmDao.updateData(record);
            }

            if (notify != null) {
                isSuccess = notify.toNotify();
            }

            if (!isSuccess) {
                throw new Exception("上传失败：通知业务服务器返回失败");
            }
            return result;
        }
        return null;
    }
	
	/**
	 * 覆盖文件上传，不做分块上传
	 * @param serviceName 应用id
	 * @param bucketName 指定分区
	 * @param uriPath 会话id
	 * @param fileName 文件名称
	 * @param access_key 上传上去的用户access_key值
	 * @param dstName 文件目标名称
	 * @param callback 监听回调
	 * @param taskId 任务id值
	 * @return
	 * @throws Exception
	 */
	@Override
	public Dentry uploadCoverByPath(String serviceName, String bucketName, UUID uriPath, INotify notify, IDataProcessListenerForAdapter callback,
			String fileName, String access_key, Map<String, Object> param, File srcFile, String dstName, String taskId) throws Exception {
		// 获取上传的token
		String token = getUploadTokenByPath(bucketName, fileName, access_key, dstName, srcFile.length(),param);

		// The token was requested by path with the access key; quick upload uses the File
		// overload, so the record takes srcFile's current length.
		Dentry d = tryQuickUploadAndNotify(token, taskId, srcFile, notify);
		if (d != null) {
			return d;
		}

		// A parse failure is printed and leaves uploadToken null for the steps below.
		S3UpLoadToken uploadToken = null;
		try{
			uploadToken = ClientResourceUtils.stringToObj(token, S3UpLoadToken.class);
		}catch(ResourceException e){
			e.printStackTrace();
		}
		Map<String, Object> uploadMap =  new HashMap<String, Object>();
		convertUploadData(uploadToken, uploadMap);
		uploadMap.put("taskId", taskId);
		uploadMap.put("serviceName", serviceName);
		// One putObject call for the whole file, with progress forwarded at most once per second.
		String upLoadStatus = mS3UpLoader.putObject(uploadMap, srcFile, new IProgressListener() {
			long	lastNotify	= 0;

			@Override
			public void onProgress(byte[] buf, long offset, long segment, long total) {
				if (callback != null) {
					long now = System.currentTimeMillis();
					if (now - lastNotify > (500 * 2)) {
						lastNotify = now;
						callback.onNotifyProgress(offset, total);
					}
				}
			}
		});

		// Only "success" leads to validation; anything else ends in the exception below.
		if (upLoadStatus.equals("success")) {
			Dentry result = null;
			boolean isSuccess = true;
			int scope = 1;
			if(param != null && param.get("scope") != null){
				scope = Integer.parseInt(param.get("scope").toString());
			}

			// Three validation tries; the first non-null dentry updates the record, calls INotify
			// and is returned.
			for (int i = 0; i < 3; i++) {
				try{
					result = valid(HostUtils.getApiHost(serviceName, "${ContentBaseUrl}") + "dentries/actions/valid?serviceName=" + serviceName
							+ "&inodeId=" + uploadToken.mINodeId + "&dentryId=" + uploadToken.mDentryId
							+ "&scope=" + scope + "&session=" + uriPath);
				}catch(Exception e){
					Log.e(TAG,Log.getStackTraceString(e));
				}
				if(result != null) {

					TaskRecord record = TaskOrmDao.queryByTaskId(taskId, 1);
					if (record != null) {
						record.setProcessedLength(srcFile.length());
						record.setTotalLength(srcFile.length());
						record.setStatus(2);
						record.setDentryId(result.getDentryId().toString());
						record.setDentryInfo(JsonUtils.obj2json(result));
						TaskOrmDao.updateData(record);
					}

					isSuccess = true;
					if(notify != null){
						isSuccess = notify.toNotify();
					}
					if(!isSuccess){
						throw new Exception("上传失败：通知业务服务器返回失败");
					}
					return result;
				}
			}
		}
		// Reached when upload or validation failed, and thrown without logging.
		throw new Exception("上传失败");
	}

	/**
	 * 分块上传，覆盖，返回结果
	 * @param serviceName 应用id
	 * @param bucketName 指定分区
	 * @param uriPath 会话id
	 * @param fileName 源文件名称
	 * @param access_key 上传上去的用户access_key值
	 * @param dstName 目标文件名称
	 * @param callback 事件回调
	 * @param taskId 任务id
	 * @return
	 * @throws Exception
	 */
	@Override
	public Dentry multipartUploadCoverByPath(String serviceName, String bucketName, UUID uriPath, INotify notify, IDataProcessListenerForAdapter callback, String fileName, String access_key, Map<String, Object> param,
			File srcFile, String dstName, String taskId) throws Exception {
		S3UpLoadToken uploadToken = null;
		Exception lastException = new Exception("尝试次数超过三次，返回失败");
		// 该文件长度
		long fileLength = srcFile.length();
		long lastUpFilePos = 0;// 记录上次上传完之后最后一块在文件中的位置
		int partNo = 0;// 记录当前记录的文件块号
		int chunkSize = DEFAULT_MAX_UPLOAD_LENGTH;// 上传的分块大小

		long totalLength = srcFile.length();

		// 计算出文件的分块
		int partCount = (int) Math.ceil(totalLength * 1.0f / chunkSize);
		// 目标名称 + 分块数 + access_key + 分块大小的Md5值作为断点续传记录的key
		String key = dstName + "";
		key += partCount;
		key += access_key;
		key += chunkSize;
		// The key for the by-path variant is built from destination name, part count, access key
		// and chunk size, with the access key as the readable suffix. The source file name is not
		// part of it.
		key = MD5.getMD5(key) + "_" + access_key;

		// 读取本地文件中的分块上传状态信息
		SharedPreferencesUtil util = new SharedPreferencesUtil(AppContextUtils.getContext());
		String storeStatus = util.getString(key);
		S3UploadStatus uploadStatus = null;

		if (storeStatus != null && !storeStatus.equals("")) {
			uploadStatus = ClientResourceUtils.stringToObj(storeStatus, S3UploadStatus.class);
		} else {
			uploadStatus = new S3UploadStatus();
		}

		String uploadId = null;
		if (uploadStatus.getInit_token() == null) {
			Map<String, Object> params = new HashMap<String, Object>();
			for (int i = 0; i < 3; i++) {
				// Each init attempt asks by path and checks the response for a quick-upload dentry
				// first.
				String token = getInitiateMultipartUploadTokenByPath(bucketName, fileName, access_key, dstName, srcFile.length(), param);
				Dentry d = tryQuickUploadAndNotify(notify, taskId, fileLength, token);
				if (d != null) {
					return d;
				}

				try {
					uploadToken = ClientResourceUtils.stringToObj(token, S3UpLoadToken.class);
					convertUploadData(uploadToken, params);
					if (uploadToken.mUpLoadParams != null && uploadToken.mUpLoadParams.getChunkSize() > 0) {
						chunkSize = uploadToken.mUpLoadParams.getChunkSize();
					}else{
						// The explicit reset keeps the default when the server gives no positive
						// size; chunkSize already held that value.
						chunkSize = DEFAULT_MAX_UPLOAD_LENGTH;
					}
					//当初始化的token获取完成，分包上传就可以开始了
					break;
				} catch (ResourceException e) {
					Log.e(TAG, Log.getStackTraceString(e));
				}
			}

			if (uploadToken == null) {
				throw new Exception("初始化分块上传的Token信息获取");
			}

			// The upload id is required; an empty one throws before any part is sent.
			uploadId = mS3UpLoader.initiateMultipartUpload(params);
			Log.d(TAG,"从接口取初始化分块上传结果：uploadId="+uploadId);

			// 状态检查，如果成功则存储到本地

			if (uploadId != null && !TextUtils.isEmpty(uploadId)) {
				uploadStatus.setUpload_id(uploadId);
				uploadStatus.setInit_token(uploadToken);
				uploadStatus.setChunkSize(chunkSize);
				util.putString(key, ClientResourceUtils.turnObjectToJsonParams(uploadStatus));
			} else {
				throw new Exception("初始化分块上传失败");
			}
		} else {
			// A resumed run takes the token, id and chunk size from the stored record.
			uploadToken = uploadStatus.getInit_token();
			uploadId = uploadStatus.getUpload_id();
			chunkSize = uploadStatus.getChunkSize();
			Log.d(TAG,"从缓存取初始化的分块上传结果：uploadId="+uploadId);
		}

		// An empty id in a stored record clears it and aborts.
		if (TextUtils.isEmpty(uploadId)) {
			// 清除断点续传记录
			util.putString(key, "");
			throw new Exception("初始化分块上传失败");
		}

		// 已上传分块的etag
		Map<Integer, String> etags = null;

		// The etag map is created and saved, or taken from the resumed record.
		if (uploadStatus.getEtags() == null) {
			etags = new HashMap<Integer, String>();
			uploadStatus.setEtags(etags);
			util.putString(key, ClientResourceUtils.turnObjectToJsonParams(uploadStatus));
		} else {
			etags = uploadStatus.getEtags();
		}
		// 尝试次数（尝试3次）
		int parm = 0;

		// 分块上传
		while (lastUpFilePos < fileLength && parm < 3) {

			// 计算该分块的结束位置
			long endPos = lastUpFilePos + chunkSize;
			// End offset for this chunk, clamped so the last chunk may be shorter.
			if (endPos > fileLength) {
				endPos = fileLength;
			}

			Log.d(TAG,"读取要上传的分块位置 lastUpFilePos="+lastUpFilePos+" endPos="+endPos);
			RandomAccessFile fileIo = null;
			try {
				// The source is reopened for each chunk; failure to open aborts immediately.
				fileIo = new RandomAccessFile(srcFile.getPath(), "r");
			}catch (FileNotFoundException e) {
				lastException = e;
				Log.e(TAG,Log.getStackTraceString(e));
				throw e;
			}
			// 获取要上传的文件块
			File tempFile = mIGetFile.getCopyFileWithName(AppContextUtils.getContext(), fileName, fileIo, lastUpFilePos, endPos);

			// Closing right after the copy; a close error is logged and kept, not thrown.
			try {
				fileIo.close();
			} catch (IOException e) {
				Log.e(TAG,Log.getStackTraceString(e));
				lastException = e;
			}

			Log.d(TAG,"拷贝获取上传的文件");
			// A null chunk file aborts and leaves the resume record.
			if (tempFile == null) {
				throw new Exception("分包失败，本地存储空间不足");
			} else {

				// 任务已停止
				if (callback != null && callback.isStop()) {

					// 更新数据
					TaskRecord record = TaskOrmDao.queryByTaskId(taskId, 1);
					// Stop: status 6, chunk file discarded, TaskStopException.
					if (record != null) {
						record.setStatus(6);
						TaskOrmDao.updateData(record);
					}

					// 删除临时文件
					mIGetFile.dealWithAfterUpLoad(tempFile);
					Log.d(TAG,"停止上传,删除临时文件 ");
					throw new TaskStopException("upload task is stop");
				}

				// 任务已暂停
				if (callback != null && callback.isPause()) {
					// 更新数据
					TaskRecord record = TaskOrmDao.queryByTaskId(taskId, 1);
					// Pause: status 5, chunk file discarded, TaskPauseException.
					if (record != null) {
						record.setStatus(5);
						TaskOrmDao.updateData(record);
					}

					// 删除临时文件
					mIGetFile.dealWithAfterUpLoad(tempFile);
					throw new TaskPauseException("upload task is pause");
				}

				// Skips parts already covered by saved etags, advancing one chunk per skipped
				// part.
				if (++partNo > etags.size()) {

					Map<String, Object> uploadMap = new HashMap<String, Object>();
					// Part request body: upload id, escaped object name and chunk number.
					String partNumber = "{\"uploadId\":\"" + uploadId + "\",\"objectName\":" + JSONObject.quote(uploadToken.mUpLoadParams.getmObjectName()) + ",\"chunkNum\":" + partNo + "}";
					S3UpLoadToken multipartUploadPartToken = null;
					// Only a ResourceException is retried here; any other exception from the
					// request or parse leaves the method.
					for (int i = 0; i < 3; i++) {
						String token = getMultipartUploadPartTokenByPath(bucketName, fileName, access_key, partNumber,param);

						try {

							multipartUploadPartToken = ClientResourceUtils.stringToObj(token, S3UpLoadToken.class);
							convertUploadData(multipartUploadPartToken, uploadMap);
							break;
						} catch (ResourceException e) {
							Log.e(TAG, Log.getStackTraceString(e));
						}
					}

					if (multipartUploadPartToken == null) {
						throw new Exception("第N个分块上传的Token信息获取失败：" + partNumber);
					}

					// The returned string is the part's etag; empty means this try failed.
					String result = mS3UpLoader.multipartUploadPartByFile(uploadMap, uploadId, tempFile, null);
					Log.d(TAG,"第{"+String.valueOf(partNo)+"}分块上传结果："+result);

					// On success the offset advances, parm resets and the task row gets the new
					// processed length.
					if (!TextUtils.isEmpty(result)) {
						lastUpFilePos = endPos;
						parm = 0;

						// 更新数据
						TaskRecord record = TaskOrmDao.queryByTaskId(taskId, 1);
						if (record != null) {
							record.setProcessedLength(endPos);
							record.setTotalLength(fileLength);
							TaskOrmDao.updateData(record);
						}

						if (callback != null) {
							callback.onNotifyProgress(endPos, fileLength);
						}
						// The etag is recorded and then the whole status is saved, so resume skips
						// this part.
						etags.put(partNo, result);

						util.putString(key, ClientResourceUtils.turnObjectToJsonParams(uploadStatus));
						// 成功后删除已经上传的分块
						mIGetFile.dealWithAfterUpLoad(tempFile);
						Log.d(TAG,"第{"+String.valueOf(partNo)+"}分块上传成功，并删除第{"+String.valueOf(partNo)+"}分块的临时文件");
					} else {
						mIGetFile.dealWithAfterUpLoad(tempFile);
						Log.d(TAG,"第{"+String.valueOf(partNo)+"}分块上传失败，尝试重新上传...同时删除第{"+String.valueOf(partNo)+"}分块的临时文件");
						// The failure count rises and the part number is undone, so the same chunk
						// is retried.
						parm++;
						partNo--;
						continue;
					}

				} else {
					// Skipped part: no network call, only the offset advance.
					mIGetFile.dealWithAfterUpLoad(tempFile);
					Log.d(TAG,"第{"+String.valueOf(partNo)+"}分块已经上传服务端，无需再次上传");
					lastUpFilePos = endPos;
					parm = 0;
				}
			}
		}

		// Three consecutive failures throw, keeping the resume record.
		if (parm >= 3) {
			throw lastException;
		} else {
			// 完成分块上传
			Map<String, Object> completeMap = new HashMap<String, Object>();
			S3UpLoadToken completeToken = null;
			// Complete request body with the upload id and escaped object name.
			String completeJson = "{\"uploadId\":\"" + uploadId + "\",\"objectName\":" + JSONObject.quote(uploadToken.mUpLoadParams.getmObjectName()) + "}";

			for (int i = 0; i < 3; i++) {
				// Only ResourceException from the request or parse is retried, up to three times.
				String token = getCompleteMultipartUploadTokenByPath(bucketName, fileName, access_key, completeJson,param);

				try {

					completeToken = ClientResourceUtils.stringToObj(token, S3UpLoadToken.class);
					convertUploadData(completeToken, completeMap);
					break;
				} catch (ResourceException e) {
					Log.e(TAG, Log.getStackTraceString(e));
				}
			}

			// A missing complete token clears the resume record and throws.
			if (completeToken == null) {
				// 如果获取token失败，清空本地存储记录
				util.putString(key, "");
				throw new Exception("完成分块上传的Token信息获取失败：" + completeJson);
			} else {
				try {
					// Completion failure clears the record and rethrows; success clears it too.
					mS3UpLoader.completeMultipartUpload(completeMap, uploadId, etags);
				} catch (Exception e) {
					// 失败后，清除该次任务的内存键值对
					util.putString(key, "");
					throw e;
				}
				// 成功后，清除该次任务的内存键值对
				util.putString(key, "");
			}
		}

		// scope comes from param, defaulting to 1.
		Dentry result = null;
		boolean isSuccess = true;
		int scope = 1;
		if (param != null && param.get("scope") != null) {
			scope = Integer.parseInt(param.get("scope").toString());
		}

		// Up to three validation tries using the init token's inode and dentry ids.
		for (int i = 0; i < 3; i++) {
			try {
				result = valid(HostUtils.getApiHost(serviceName, "${ContentBaseUrl}") + "dentries/actions/valid?serviceName=" + serviceName
						+ "&inodeId=" + uploadToken.mINodeId + "&dentryId=" + uploadToken.mDentryId
						+ "&scope=" + scope + "&session=" + uriPath);

			} catch (Exception e) {
				Log.e(TAG, Log.getStackTraceString(e));
			}
			if (result != null) {

				// 更新数据
				TaskRecord record = TaskOrmDao.queryByTaskId(taskId, 1);
				if (record != null) {
					record.setProcessedLength(fileLength);
					record.setTotalLength(fileLength);
					record.setStatus(2);
					record.setDentryId(result.getDentryId().toString());
					record.setDentryInfo(JsonUtils.obj2json(result));
					TaskOrmDao.updateData(record);
				}

				isSuccess = true;
				if (notify != null) {
					isSuccess = notify.toNotify();
				}
				if (!isSuccess) {
					throw new Exception("上传失败：通知业务服务器返回失败");
				}

				return result;
			}
		}

		// Null when validation never returned a dentry.
		return result;
	}

	/**
	 * 使用已有上传token的文件上传
	 * @param serviceName 应用id
	 * @param appId 应用标识
	 * @param uriPath 会话id
	 * @param uploadParams 回调参数
	 * @param file 源文件
	 * @param objectName 对象名称
	 * @param taskId 任务Id
	 * @param uploadToken 上传token
	 * @return
	 */
	@Override
	public Dentry uploadByUploadToken(String serviceName,String appId, UUID uriPath, INotify notify, IDataProcessListenerForAdapter callback,
									Map<String, Object> uploadParams, File file, String objectName, String taskId, String uploadToken) throws Exception {

		// The caller-supplied token is checked for a quick-upload dentry first; no token is
		// requested in this method.
		Dentry d = tryQuickUploadAndNotify(notify, taskId, file.length(), uploadToken);
		if (d != null) {
			return d;
		}

		S3UpLoadToken s3UploadToken = null;
		try{
			// Unlike the other single-request methods, a parse failure here is rethrown, so the
			// upload never runs without parameters.
			s3UploadToken = ClientResourceUtils.stringToObj(uploadToken, S3UpLoadToken.class);
		}catch(ResourceException e){
			e.printStackTrace();
			throw e;
		}

		Map<String, Object> uploadMap = new HashMap<>();
		// The caller's token supplies the headers, and taskId and serviceName are added for the
		// uploader.
		convertUploadData(s3UploadToken, uploadMap);
		uploadMap.put("taskId", taskId);
		uploadMap.put("serviceName", serviceName);

		// One putObject call with the same one-second progress throttle as the other
		// single-request paths.
		String upLoadStatus = mS3UpLoader.putObject(uploadMap, file, new IProgressListener() {
			long	lastNotify	= 0;

			@Override
			public void onProgress(byte[] buf, long offset, long segment, long total) {
				if (callback != null) {
					long now = System.currentTimeMillis();
					if (now - lastNotify > (500 * 2)) {
						lastNotify = now;
						callback.onNotifyProgress(offset, total);
					}
				}
			}
		});

		// Only "success" leads to validation.
		if (upLoadStatus.equals("success")) {

			boolean isSuccess = true;
			int scope = 1;
			// scope is read from uploadParams, the caller's parameter map, with 1 as the default.
			if (uploadParams != null && uploadParams.get("scope") != null) {
				scope = Integer.parseInt(uploadParams.get("scope").toString());
			}

			// result is declared inside the loop, so each try starts fresh.
			for(int i = 0;i < 3;i++){
				Dentry result;
				try{
					result = valid(HostUtils.getApiHost(serviceName, "${ContentBaseUrl}") + "dentries/actions/valid?serviceName=" + serviceName
							+ "&inodeId=" + s3UploadToken.mINodeId + "&dentryId=" + s3UploadToken.mDentryId
							+ "&scope=" + scope + "&session=" + uriPath);
				}catch(ResourceException e){
					// Only a ResourceException is caught and retried; any other exception from
					// valid() leaves the method.
					result = null;
					Log.e(TAG,Log.getStackTraceString(e));
				}
				if(result != null){
					//更新数据
					TaskRecord record = TaskOrmDao.queryByTaskId(taskId, 1);
					if (record != null) {
						record.setProcessedLength(file.length());
						record.setTotalLength(file.length());
						record.setStatus(2);
						record.setDentryId(result.getDentryId().toString());
						record.setDentryInfo(JsonUtils.obj2json(result));
						TaskOrmDao.updateData(record);
					}

					//通知业务服务器
					isSuccess = true;
					if(notify != null){
						isSuccess = notify.toNotify();
					}
					if(!isSuccess){
						throw new Exception("上传失败：通知业务服务器返回失败");
					}
					//返回
					return result;
				}
			}
		}

		// Reached when upload or all validations failed; the exception is logged and thrown.
		Exception e = new Exception("上传失败");
		Log.e(TAG,Log.getStackTraceString(e));
		throw e;
	}

	/**
	 * 使用已有上传token的分块上传
	 * @param serviceName 应用id
	 * @param appId 应用标识
	 * @param uriPath 会话id
	 * @param objectName 对象名称
	 * @param bucketName 分区名称
	 * @param uploadParams 回调参数
	 * @param file 源文件
	 * @param fileHash 文件hash
	 * @param taskId 任务Id
	 * @param uploadToken 上传token
	 * @return
	 */
	@Override
	public Dentry multipartUploadByUploadToken(String serviceName,String appId, UUID uriPath, INotify notify, IDataProcessListenerForAdapter adapter,
											   String objectName, String bucketName, Map<String, Object> uploadParams, File file, String fileHash, String taskId, String uploadToken)
			throws Exception {
		S3UpLoadToken uploadTokenObj = null;
		Exception lastException = new Exception("尝试次数超过三次，返回失败");
		// 该文件长度
		long fileLength = file.length();
		long lastUpFilePos = 0;// 记录上次上传完之后最后一块在文件中的位置
		int partNo = 0;// 记录当前记录的文件块号
		int chunkSize = DEFAULT_MAX_UPLOAD_LENGTH;// 上传的分块大小

		long totalLength = file.length();

		// 计算出文件的分块
		int partCount = (int) Math.ceil(totalLength * 1.0f / chunkSize);

		// 文件hash + 分块数 + 分区名称 + 对象名称 + 分块大小的Md5值作为断点续传记录的key
		String key = fileHash + "";
		key += partCount;
		key += bucketName;
		key += objectName;
		key += chunkSize;
		// This key uses the caller's file hash, part count, bucket name, object name and chunk
		// size, hashed and followed by "_" and the object name.
		key = MD5.getMD5(key) + "_" + objectName;

		// 读取本地文件中的分块上传状态信息
		SharedPreferencesUtil util = new SharedPreferencesUtil(AppContextUtils.getContext());
		String storeStatus = util.getString(key);

		S3UploadStatus uploadStatus = null;

		if (storeStatus != null && !storeStatus.equals("")) {
			uploadStatus = ClientResourceUtils.stringToObj(storeStatus, S3UploadStatus.class);
			// 如果为空
		} else {
			uploadStatus = new S3UploadStatus();
		}

		String uploadId = null;

		if (uploadStatus.getInit_token() == null) {
			Map<String, Object> params = new HashMap<String, Object>();
			for (int i = 0; i < 3; i++) {
				// The same caller token is examined on every pass, so a quick-upload hit is found
				// on the first pass or not at all.
				Dentry d = tryQuickUpload(notify, taskId, fileLength, uploadToken);
				if (d != null) {
					return d;
				}

				try {
					// The caller's token supplies the initiate headers; a positive chunk size from
					// it overrides the default.
					uploadTokenObj = ClientResourceUtils.stringToObj(uploadToken, S3UpLoadToken.class);

					convertUploadData(uploadTokenObj, params);
					if (uploadTokenObj.mUpLoadParams != null && uploadTokenObj.mUpLoadParams.getChunkSize() > 0) {
						chunkSize = uploadTokenObj.mUpLoadParams.getChunkSize();
					}else{
						chunkSize = DEFAULT_MAX_UPLOAD_LENGTH;
					}
					//当初始化的token获取完成，分包上传就可以开始了
					break;
				} catch (ResourceException e) {
					Log.e(TAG,Log.getStackTraceString(e));
				}
			}

			if (uploadTokenObj == null) {
				throw new Exception("初始化分块上传的Token信息获取");
			}

			// The initiate call uses the parameters from the caller's token; a non-empty id is
			// stored with the token and chunk size.
			uploadId = mS3UpLoader.initiateMultipartUpload(params);
			Log.d(TAG,"从接口取初始化分块上传结果：uploadId="+uploadId);

			// 状态检查，如果成功则存储到本地

			if (uploadId != null && !TextUtils.isEmpty(uploadId)) {
				uploadStatus.setUpload_id(uploadId);
				uploadStatus.setInit_token(uploadTokenObj);
				uploadStatus.setChunkSize(chunkSize);
				util.putString(key, ClientResourceUtils.turnObjectToJsonParams(uploadStatus));
			} else {
				throw new Exception("初始化分块上传失败");
			}
		} else {
			// Resuming restores the token object, upload id and chunk size from SharedPreferences.
			uploadTokenObj = uploadStatus.getInit_token();
			uploadId = uploadStatus.getUpload_id();
			chunkSize = uploadStatus.getChunkSize();
			Log.d(TAG,"从缓存取初始化的分块上传结果：uploadId="+uploadId);
		}

		if (TextUtils.isEmpty(uploadId)) {
			// 清除断点续传记录
			util.putString(key, "");
			throw new Exception("初始化分块上传失败");
		}

		// 已上传分块的etag
		Map<Integer, String> etags = null;

		// A new etag map is saved at once; a resumed map holds the parts already sent.
		if (uploadStatus.getEtags() == null) {
			etags = new HashMap<Integer, String>();
			uploadStatus.setEtags(etags);
			util.putString(key, ClientResourceUtils.turnObjectToJsonParams(uploadStatus));
		} else {
			etags = uploadStatus.getEtags();
		}
		// 尝试次数（尝试3次）
		int parm = 0;

		// 分块上传
		while (lastUpFilePos < fileLength && parm < 3) {

			// 计算该分块的结束位置
			long endPos = lastUpFilePos + chunkSize;
			// Chunk end clamped to the file length; the loop stops at the end of the file or after
			// three consecutive failures.
			if (endPos > fileLength) {
				endPos = fileLength;
			}

			Log.d(TAG,"读取要上传的分块位置 lastUpFilePos="+lastUpFilePos+" endPos="+endPos);
			File tempFile = null;
			RandomAccessFile fileIo = null;
			try {
				fileIo = new RandomAccessFile(file.getPath(), "r");
			}catch (FileNotFoundException e) {
				lastException = e;
				Log.e(TAG,Log.getStackTraceString(e));
				throw e;
			}

			// 获取要上传的文件块
			tempFile = mIGetFile.getCopyFileWithName(AppContextUtils.getContext(), objectName, fileIo, lastUpFilePos, endPos);

			// Close errors are logged and kept in lastException only.
			try {
				fileIo.close();
			} catch (IOException e) {
				Log.e(TAG,Log.getStackTraceString(e));
				lastException = e;
			}

			Log.d(TAG,"拷贝获取上传的文件");
			// A null chunk file aborts with the low-storage message.
			if (tempFile == null) {
				throw new Exception("分包失败，本地存储空间不足");
			} else {
				// 任务已停止
				if (adapter != null && adapter.isStop()) {
					// 更新数据
					TaskRecord record = TaskOrmDao.queryByTaskId(taskId, 1);
					// The stop flag comes from the adapter argument: status 6, chunk file
					// discarded, TaskStopException.
					if (record != null) {
						record.setStatus(6);
						TaskOrmDao.updateData(record);
					}

					// 删除临时文件
					mIGetFile.dealWithAfterUpLoad(tempFile);
					Log.d(TAG,"停止上传,删除临时文件 ");
					throw new TaskStopException("upload task is stop");
				}

				// 任务已暂停
				if (adapter != null && adapter.isPause()) {
					// 更新数据
					TaskRecord record = TaskOrmDao.queryByTaskId(taskId, 1);
					// Pause: status 5, chunk file discarded, TaskPauseException; saved etags
					// remain for resume.
					if (record != null) {
						record.setStatus(5);
						TaskOrmDao.updateData(record);
					}
					// 删除临时文件
					mIGetFile.dealWithAfterUpLoad(tempFile);
					throw new TaskPauseException("upload task is pause");
				}

				//如果不是跳过的分块，那么就分块上传
				if (++partNo > etags.size()) {

					// A fresh map per part holds that part's token headers only.
					Map<String, Object> uploadMap = new HashMap<String, Object>();

					// Body with upload id, escaped object name and 1-based chunk number.
					String partNumber = "{\"uploadId\":\"" + uploadId + "\",\"objectName\":" + JSONObject.quote(uploadTokenObj.mUpLoadParams.getmObjectName()) + ",\"chunkNum\":" + partNo + "}";
					S3UpLoadToken multipartUploadPartToken = null;
					for (int i = 0; i < 3; i++) {
						String token = null;
						try {
							// The part token request uses appId, the stored token's mName and
							// bucketName; any exception is logged and retried, up to three times.
							token = getMultipartUploadPartToken(appId, uploadStatus.getInit_token().mName, bucketName, partNumber,uploadParams);
							multipartUploadPartToken = ClientResourceUtils.stringToObj(token, S3UpLoadToken.class);

							convertUploadData(multipartUploadPartToken, uploadMap);
							break;
						} catch (Exception e) {
							Log.e(TAG,Log.getStackTraceString(e));
						}
					}

					if (multipartUploadPartToken == null) {
						throw new Exception("第N个分块上传的Token信息获取失败：" + partNumber);
					}

					//返回分包上传的结果
					String result = mS3UpLoader.multipartUploadPartByFile(uploadMap, uploadId, tempFile, null);
					Log.d(TAG,"第{"+String.valueOf(partNo)+"}分块上传结果："+result);

					// A non-empty result is the part etag; the offset advances and the failure
					// count resets.
					if (!TextUtils.isEmpty(result)) {
						//更新当前上传到的位置
						lastUpFilePos = endPos;
						parm = 0;

						// 更新数据
						TaskRecord record = TaskOrmDao.queryByTaskId(taskId, 1);
						if (record != null) {
							record.setProcessedLength(endPos);
							record.setTotalLength(fileLength);
							TaskOrmDao.updateData(record);
						}

						if (adapter != null) {
							adapter.onNotifyProgress(endPos, fileLength);
						}
						// The etag is stored and then the status is saved, so an interrupted later
						// run skips this part.
						etags.put(partNo, result);

						util.putString(key, ClientResourceUtils.turnObjectToJsonParams(uploadStatus));
						// 成功后删除已经上传的分块
						mIGetFile.dealWithAfterUpLoad(tempFile);
						Log.d(TAG,"第{"+String.valueOf(partNo)+"}分块上传成功，并删除第{"+String.valueOf(partNo)+"}分块的临时文件");
					} else {
						mIGetFile.dealWithAfterUpLoad(tempFile);
						Log.d(TAG,"第{"+String.valueOf(partNo)+"}分块上传失败，尝试重新上传...同时删除第{"+String.valueOf(partNo)+"}分块的临时文件");
						// Failure: the counter rises and the part number is undone so the same
						// chunk is retried.
						parm++;
						partNo--;
						continue;
					}
				} else {
					// Already-sent part: discard the copy and advance the offset.
					mIGetFile.dealWithAfterUpLoad(tempFile);
					Log.d(TAG,"第{"+String.valueOf(partNo)+"}分块已经上传服务端，无需再次上传");
					lastUpFilePos = endPos;
					parm = 0;
				}
			}
		}

		// Three consecutive failures throw lastException and keep the resume record.
		if (parm >= 3) {
			throw lastException;
		} else {

			// 完成分块上传
			Map<String, Object> completeMap = new HashMap<String, Object>();
			S3UpLoadToken completeToken = null;
			// Complete request body without chunkNum.
			String completeJson = "{\"uploadId\":\"" + uploadId + "\",\"objectName\":" + JSONObject.quote(uploadTokenObj.mUpLoadParams.getmObjectName()) + "}";

			for (int i = 0; i < 3; i++) {
				// The token request sits outside the try, so only parse failures are retried.
				String token = getCompleteMultipartUploadToken(appId, uploadStatus.getInit_token().mName, bucketName, completeJson,uploadParams);

				try {
					completeToken = ClientResourceUtils.stringToObj(token, S3UpLoadToken.class);

					convertUploadData(completeToken, completeMap);
					break;
				} catch (Exception e) {
					Log.e(TAG,Log.getStackTraceString(e));
				}
			}

			// Missing complete token: clear the record and throw.
			if (completeToken == null) {
				// 如果获取token失败，清空本地存储记录
				util.putString(key, "");
				throw new Exception("完成分块上传的Token信息获取失败：" + completeJson);
			} else {

				try {
					// Success or failure of the complete call both clear the resume record;
					// failure rethrows.
					mS3UpLoader.completeMultipartUpload(completeMap, uploadId, etags);
				} catch (Exception e) {
					// 失败后，清除该次任务的内存键值对
					util.putString(key, "");
					throw e;
				}
				// 成功后，清除该次任务的内存键值对
				util.putString(key, "");
			}
		}

		// scope from uploadParams, default 1.
		Dentry result = null;
		boolean isSuccess = true;
		int scope = 1;
		if(uploadParams != null && uploadParams.get("scope") != null){
			scope = Integer.parseInt(uploadParams.get("scope").toString());
		}

		// Up to three validation tries; only ResourceException from valid() is caught.
		for (int i = 0; i < 3; i++) {

			try{
				result = valid(HostUtils.getApiHost(serviceName, "${ContentBaseUrl}") + "dentries/actions/valid?serviceName=" + serviceName
						+ "&inodeId=" + uploadTokenObj.mINodeId + "&dentryId=" + uploadTokenObj.mDentryId
						+ "&scope=" + scope + "&session=" + uriPath);
			}catch(ResourceException e){
				// The error is logged and the next try starts; result stays null.
				Log.e(TAG,Log.getStackTraceString(e));
			}

			if(result != null) {

				//更新上传任务的状态
				TaskRecord record = TaskOrmDao.queryByTaskId(taskId, 1);
				if (record != null) {
					record.setProcessedLength(fileLength);
					record.setTotalLength(fileLength);
					record.setStatus(2);
					record.setDentryId(result.getDentryId().toString());
					record.setDentryInfo(JsonUtils.obj2json(result));
					TaskOrmDao.updateData(record);
				}

				isSuccess = true;
				if(notify != null){
					isSuccess = notify.toNotify();
				}

				if(!isSuccess){
					throw new Exception("上传失败：通知业务服务器返回失败");
				}

				return result;
			}
		}
		// Null when no validation try returned a dentry.
		return result;
	}

	/**
	 * 把上传token中的参数转换到请求参数中
	 * @param data
	 * @param map
	 */
	private void convertUploadData(S3UpLoadToken data, Map<String, Object> map) {
		// Copies six fields of the token's upload parameters into the request map under Date,
		// Authorization, Url, Host, upload_headers and upload_method. It does nothing when the
		// token, its parameters or the map is null, so callers' maps may stay empty.
		if (data != null && data.mUpLoadParams != null && map != null) {
			map.put("Date", data.mUpLoadParams.getmUploadDate());
			map.put("Authorization", data.mUpLoadParams.getmUploadToken());
			map.put("Url", data.mUpLoadParams.getmUploadUrl());
			map.put("Host", data.mUpLoadParams.getmUploadHost());
			map.put("upload_headers",data.mUpLoadParams.getUpLoadHeaders());
			map.put("upload_method",data.mUpLoadParams.getUpLoadMethod());
		}
	}


}
