/*
 * Downloads a remote source to a local destination through a ".tmp" file, resuming with an HTTP
 * Range header when a usable partial file exists, and optionally decrypts each buffered chunk with
 * a cipher chosen from DecryptorFactory. Before downloading, processData may reuse the newest
 * earlier download of the same remote path if its MD5 still matches both the stored sign and the
 * server's inode. Every stage writes status and lengths into a TaskOrmDao record keyed by taskId.
 * A Timer thread reads the progress fields that the read loop writes, to persist progress and
 * re-send stalled notifications. Speed samples go to CollectOrmDao on a background scheduler.
 */
package com.nd.smartcan.content.obj.download;

import android.text.TextUtils;

import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.base.exception.TaskPauseException;
import com.nd.smartcan.content.base.exception.TaskStopException;
import com.nd.smartcan.content.base.utils.Md5;
import com.nd.smartcan.content.obj.CSDownLoader;
import com.nd.smartcan.content.obj.decrypt.DecryptorFactory;
import com.nd.smartcan.content.obj.decrypt.Secretkey;
import com.nd.smartcan.content.obj.download.dao.DownloadRestDAO;
import com.nd.smartcan.content.obj.executor.CSExecutor;
import com.nd.smartcan.content.obj.listener.IBytesDownLoadProcessListener;
import com.nd.smartcan.content.obj.listener.IDecryptListener;
import com.nd.smartcan.content.obj.ormlite.CollectOrmDao;
import com.nd.smartcan.content.obj.ormlite.TaskOrmDao;
import com.nd.smartcan.content.obj.ormlite.TaskRecord;
import com.nd.smartcan.content.obj.restricte.UploadRestrictor;
import com.nd.smartcan.datatransfer.assist.ContentLengthInputStream;
import com.nd.smartcan.datatransfer.assist.keying.DefaultKeyGenerator;
import com.nd.smartcan.datatransfer.assist.keying.IKeyGenerator;
import com.nd.smartcan.datatransfer.listener.IDataProcessListenerForAdapter;
import com.nd.smartcan.datatransfer.process.IDataProcessor;
import com.nd.smartcan.datatransfer.utils.FileUtils;
import com.nd.smartcan.datatransfer.utils.IoUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicLong;

import rx.Observable;
import rx.Subscriber;

/**
 * ClassName:DownloadDataProcessorByProtect <br/>
 * Description: 下载过程中加密device/temp接口下载处理 <br/>
 */
public class DownloadDataProcessorByProtect implements IDataProcessor
{
    private static final String TAG = DownloadDataProcessorByProtect.class
            .getSimpleName();
    /**
     * Written as the tag of every task record this class creates or updates.
     */
    private static String tag = "protection";
	/**
	 * Reassigned at the start of each processData call and read by the timer task and the
	 * background inserts, so it belongs to the most recent call on this instance.
	 */
	private String taskId;
	
    private static final String TEMP_IMAGE_POSTFIX = ".tmp";

    private String serviceName;
    
    // 策略
    private UploadRestrictor mRestrictor;

    /**
     * Chunk size of 100 × 1024 = 102,400 bytes, a multiple of the 16-byte AES block, so every full
     * chunk handed to ECB NoPadding decryption ends on a block boundary; it is also the smallest
     * temp file size that is resumed.
     */
    int bytesReadMax = 100 * 1024;
    private byte[] mFileIOBuffer = new byte[bytesReadMax];
    private boolean hasBinded;
    /**
     * Buffer size passed to FileUtils.openOutput for the temp file stream.
     */
    private static final int DEFAULT_SOCKET_BUFFER_SIZE = 32 * 1024;
    private static final int CHUNK_SIZE = 32 * 1024;
    private IKeyGenerator keyGenerator = new DefaultKeyGenerator();

    private String encryption; // 加密方式
    private String secretKey; // 秘钥
    private IDecryptListener decryptListener; // 解密数据回调接口
    private IBytesDownLoadProcessListener downloadListener;//下载完毕回调数据

	/**
	 * If hasBinded is false and encryption is empty, processData fetches the encryption type and
	 * key from the server before downloading.
	 */
	public DownloadDataProcessorByProtect(String serviceName, boolean hasBinded, String encryption,
										  String secretKey, IBytesDownLoadProcessListener processListener,
										  IDecryptListener iDecryptListener){
		this.serviceName=serviceName;
		this.hasBinded=hasBinded;
		this.encryption=encryption;
		this.secretKey=secretKey;
		this.downloadListener=processListener;
		this.decryptListener=iDecryptListener;

	}
    /*
     * (non-Javadoc)
     * 
     * @see com.nd.smartcan.datatransfer.process.IDataProcessor#
     * onPreExecute()
     */
    @Override
    public Object onPreExecute() {
        // No preparation is needed; all work happens in processData.
        return null;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.nd.smartcan.datatransfer.process.IDataProcessor#
     * processData(java.lang.String, java.lang.String,
     * com.nd.smartcan.datatransfer.listener.IDataProcessListenerForAdapter,
     * java.lang.Object, java.util.Map, java.lang.Object)
     */
    @Override
    public Object processData(String source, String dest,
            IDataProcessListenerForAdapter processListener, Object decodeFile,
            Map<String, Object> headers, Object obj) throws Exception {
		// taskId keys every TaskOrmDao lookup in this call (always with task type 2) and the
		// CSDownLoader listener map read by the timer.
		taskId = keyGenerator.generate(source, dest,true);


		// Registered just before the read loop, throttled once per written chunk, and unregistered
		// in the finally block.
		mRestrictor = new UploadRestrictor(serviceName, taskId);

		// 查找同一远程路径最近一次的下载记录，本地文件仍与服务端一致时直接复用
		List<TaskRecord> records = new ArrayList<>();
		List<TaskRecord> downloadRecords = TaskOrmDao.queryDownloadTaskByRemotePath(source);
		if (downloadRecords != null && downloadRecords.size() > 0) {
			records.addAll(downloadRecords);
		}
		if (records.size() > 0) {
			// 按最后修改时间倒序
			Collections.sort(records, new Comparator<TaskRecord>() {
				@Override
				public int compare(TaskRecord lhs, TaskRecord rhs) {
					// Sorts by lastModify in descending order, so index 0 is the newest record.
					return new Long("" + rhs.getLastModify()).compareTo(new Long("" + lhs.getLastModify()));
				}
			});
			TaskRecord latest = records.get(0);
			if (!latest.getLocalFilePath().equals("")) {
				File localFile = new File(latest.getLocalFilePath());
				// Reuse is considered only when the recorded local file still exists and its MD5
				// equals the sign saved after its download.
				if (localFile.exists() && Md5.getFileMD5(localFile).equals(latest.getSign())) {
					Object remote = null;
					try {
						// Any lookup failure leaves remote null, so the code falls through to a
						// normal download.
						remote = new DownloadRestDAO().getByPath(serviceName, source, null, null);
					} catch (Exception e) {
						// 查询失败时重新下载
					}
					if (remote != null && remote instanceof Dentry) {
						Dentry dentry = (Dentry) remote;
						// The server's current MD5 must also equal the stored sign, so a changed
						// remote file is downloaded again.
						if (dentry.getINode() != null && dentry.getINode().getMd5().equals(latest.getSign())) {
							if (!dest.equals(latest.getLocalFilePath())) {
								copyFile(latest.getLocalFilePath(), dest);
							}
							// When this call's taskId differs from the reused record's, a record
							// for this taskId is created or updated with status 2, the same status
							// the normal success path writes.
							if (!taskId.equals(latest.getTaskId())) {
								TaskRecord hc = TaskOrmDao.queryByTaskId(taskId, 2);
								if (hc == null) {
									hc = new TaskRecord();
									hc.setTaskId(taskId);
									hc.setTaskType(2);
									hc.setServiceName(serviceName);
									hc.setRemotePath(source);
									hc.setLocalFilePath(dest);
									hc.setLocalTmpFilePath(latest.localTmpFilePath);
									hc.setSignType("md5");
									hc.setSign(latest.getSign());
									hc.setTotalLength(latest.getTotalLength());
									hc.setProcessedLength(latest.getProcessedLength());
									hc.setThumbSize(0);
									hc.setTag(tag);
									hc.setStatus(2);
									hc.setAuthType(0);
									hc.setErrorInfo("");
									hc.setLastModify(System.currentTimeMillis());
									TaskOrmDao.create(hc);
								} else {
									hc.setServiceName(serviceName);
									hc.setRemotePath(source);
									hc.setLocalFilePath(dest);
									hc.setLocalTmpFilePath(latest.localTmpFilePath);
									hc.setSignType("md5");
									hc.setSign(latest.getSign());
									hc.setTotalLength(latest.getTotalLength());
									hc.setProcessedLength(latest.getProcessedLength());
									hc.setTag(tag);
									hc.setStatus(2);
									hc.setLastModify(System.currentTimeMillis());
									TaskOrmDao.updateData(hc);
								}
							}
							// If the copy failed, dest does not exist and execution continues into
							// the full download.
							File destFile = new File(dest);
							if (destFile.exists()) {
								return destFile;
							}
						}
					}
				}
			}
		}

		ContentLengthInputStream is = null;
		OutputStream os = null;
		File file = new File(dest);
		// Data is written here first and renamed to dest only after the size check passes.
		File temFile = new File(file.getAbsolutePath() + ".tmp");// 下载中的临时文件
		// Resets the record to status 1 with total length 0 and processed length equal to any
		// existing temp file's size.
		createOrUpdateTaskRecord(taskId, source, dest, temFile);// 创建或修改任务记录
		// 若没有绑定，则需要进行绑定，即从后端得到秘钥相关信息
		if(!hasBinded&&TextUtils.isEmpty(encryption)){
			Secretkey secretkey = new DownloadRestDAO().bindEncryption(serviceName, source);
			if(secretkey!=null){
				this.encryption = secretkey.getEncryption();
				this.secretKey = secretkey.getSecretKey();
			}
			if(TextUtils.isEmpty(encryption)){
				throw new Exception("encryption isEmpty");
			}
		}

		// 数据合法性校验
		if (decryptListener != null) {
			if (TextUtils.isEmpty(encryption)) {
				throw new Exception("encryption isEmpty");
			}
			if (!DecryptorFactory.getInstance().getEncryptions().contains(encryption)) {
				throw new Exception(
						"encryption has to be one of '" + DecryptorFactory.getInstance().getEncryptions() + "'");
			}
			if (!encryption.equals("none") && TextUtils.isEmpty(secretKey)) {
				throw new Exception("encryption and secretKey mismatching");
			}
		}

		try {
			// 在正式的下载流程开始之前检测一下download的状态
			if (processListener != null && processListener.isStop()) {
				Logger.w(TAG, "还没有开始下载检查发现任务被终止---------------");
				TaskRecord httpRecord = TaskOrmDao.queryByTaskId(taskId, 2);
				if (null != httpRecord) {
					httpRecord.setStatus(6);
					httpRecord.setLastModify(System.currentTimeMillis());
					TaskOrmDao.updateData(httpRecord);
				}
				// 删除临时的缓存文件
				if (temFile.exists() && temFile.isFile()) {
					temFile.delete();
				}
				throw new TaskStopException("download task is stop");
			}
			// 在正式的下载流程开始之前检测一下download的状态
			if (processListener != null && processListener.isPause()) {
				Logger.w(TAG, "还没有开始下载检查发现任务被暂停---------------");
				TaskRecord httpRecord = TaskOrmDao.queryByTaskId(taskId, 2);
				if (null != httpRecord) {
					httpRecord.setStatus(5);
					httpRecord.setLastModify(System.currentTimeMillis());
					TaskOrmDao.updateData(httpRecord);
				}
				throw new TaskPauseException("download task is pause");
			}
			is = processListener.getDecodeFile().getStream(source, decodeFile, headers);
			// 获取文件大小
			long fileSize = is != null ? is.availableLong() : 0;
			// 获取到文件大小之后存入到数据库
			if (fileSize > 0) {
				TaskRecord hc = TaskOrmDao.queryByTaskId(taskId, 2);
				if (hc != null) {
					hc.setTotalLength(fileSize);
					hc.setLastModify(System.currentTimeMillis());
					TaskOrmDao.updateData(hc);
				}
			}
			Logger.v(TAG, "文件总大小：" + fileSize);
			Logger.v(TAG, "缓冲区大小：" + mFileIOBuffer.length);

			boolean append = false;
			long bytesToSkip = 0;
			if (temFile.exists() && temFile.isFile()) {
				bytesToSkip = temFile.length();
				Logger.v(TAG, "已下载的临时文件大小：" + bytesToSkip);
				// Resume only when the partial file is smaller than the full size and at least one
				// chunk long; for example, 204,800 of 1,000,000 bytes resumes, but 50,000 bytes,
				// or any file when fileSize is 0, is deleted and the download restarts at 0.
				if (bytesToSkip < fileSize && bytesToSkip >= mFileIOBuffer.length) {
					append = true;
				} else {
					Logger.v(TAG, "删除临时文件，bytesToSkip设置为0");
					temFile.delete();
					append = true;
					bytesToSkip = 0;
				}
			}
			// 如果支持断点续传，则使用Range组装request header，以便从bytesToSkip开始下载
			if (bytesToSkip > 0) {
				Logger.i(TAG, "断点续传从{" + bytesToSkip + "}下载");
				// For example, a 204,800-byte temp file produces "bytes=204800-", and the stream
				// is reopened so it starts at that offset.
				String range = "bytes=" + bytesToSkip + "-";
				if (headers == null) {
					headers = new HashMap<>();
				}
				headers.put("Range", range);
				is.close();
				is = processListener.getDecodeFile().getStream(source, decodeFile, headers);
			}

			// Paired with insertAfterDownload, which runs after the loop on the background
			// scheduler.
			CollectOrmDao.insertBeforeDownloadBackEnd(taskId);
			mRestrictor.register();
			os = FileUtils.openOutput(temFile, append, DEFAULT_SOCKET_BUFFER_SIZE);
			if (os != null && is != null) {
				mTimer = new Timer();
				// Runs on the Timer thread and reads _haveTran, _mTotalSize and ifNotifySpeed,
				// which the read loop writes; tmpHaveTran keeps the value seen on the previous
				// tick.
				mTimerTask = new TimerTask() {
					long tmpHaveTran = 0;

					@Override
					public void run() {
						try {
							Logger.v(TAG, "mTimerTask run ------------------");
							if (_haveTran > 0 && _mTotalSize > 0) {
								// When no bytes arrived since the last tick, every listener
								// registered for this task in CSDownLoader gets the unchanged
								// progress again, with 0 as the last argument.
								if (_haveTran <=tmpHaveTran
										&& ifNotifySpeed
										&& CSDownLoader.mDataProcessListenerMap != null
										&& CSDownLoader.mDataProcessListenerMap.containsKey(taskId)
										&& CSDownLoader.mDataProcessListenerMap.get(taskId).listenerList != null) {
									for (int i = 0; i < CSDownLoader.mDataProcessListenerMap.get(taskId).listenerList.size(); i++) {
										CSDownLoader.mDataProcessListenerMap.get(taskId).listenerList.get(i).onNotifyProgress(taskId,
												_haveTran, _mTotalSize,0);
									}
								}
								tmpHaveTran = _haveTran;
								// 更新记录数据库进度
								TaskRecord hc = TaskOrmDao.queryByTaskId(taskId, 2);
								// Writes status 4 and the processed length, but never overwrites a
								// record that has already reached status 2.
								if (hc != null && hc.getStatus() != 2) {
									hc.setStatus(4);
									hc.setProcessedLength(_haveTran);
									hc.setLastModify(System.currentTimeMillis());
									TaskOrmDao.updateData(hc);
								}
							}
						} catch (Exception e) {
							Logger.e(TAG, "TimerTask:" + e.getMessage());
						}
					}
				};
				// The first tick runs after 2 seconds, then once per second until finally cancels
				// the timer.
				mTimer.schedule(mTimerTask, 2000, 1000);

				lastNotifyTime.set(System.currentTimeMillis());
				// 缓冲区中已读取的字节数
				int counts = 0;
				// 已经写入临时文件的字节数
				long bytesReadtotal = bytesToSkip;
				// Each pass fills mFileIOBuffer from offset counts until the buffer is full, the
				// expected size is reached, or the stream ends; only then is the whole chunk
				// written, throttled, reported and optionally decrypted.
				while (!processListener.isStop() && !processListener.isPause()) {
					int bytesRead = is.read(mFileIOBuffer, counts, bytesReadMax - counts);
					// An end of stream with no buffered bytes ends the loop; with a partial
					// buffer, bytesRead becomes 0 so the remainder is flushed once, and the next
					// read then breaks out.
					if (bytesRead <= 0) {
						if (counts == 0) {
							break;
						}
						bytesRead = 0;
					}
					Logger.v(TAG, "本次读取:" + bytesRead);
					counts += bytesRead;
					Logger.v(TAG, "累计读取:" + counts);
					long haveRead = bytesReadtotal + counts;
					long splitDis = fileSize - haveRead;
					Logger.v(TAG, "剩余未读取:" + splitDis);
					// 缓冲区未满且文件未读完时继续读取
					if (bytesRead > 0 && counts != bytesReadMax && splitDis != 0) {
						continue;
					}
					os.write(mFileIOBuffer, 0, counts);
					mRestrictor.restricte(counts);
					Logger.v(TAG, "总共读取:" + haveRead);
					// 实时更新_haveTran变量并通知外层进度条
					_haveTran = haveRead;
					_mTotalSize = fileSize;
					ifNotifySpeed = true;
					processListener.onNotifyProgress(haveRead, fileSize);

					long currentTime = System.currentTimeMillis();
					final long time = currentTime - lastNotifyTime.get();
					// About once per second the byte delta since the last sample is queued for
					// insertProgress, which turns it into a rate.
					if (time > 1000) {
						final long progressLength = haveRead - lastNotifySize.get();
						lastNotifySize.set(haveRead);
						lastNotifyTime.set(currentTime);
						//插入分段下载进度
						Observable.create(new Observable.OnSubscribe() {
							@Override
							public void call(Object o) {
								insertProgress(taskId, progressLength, time);
								((Subscriber<Object>) o).onCompleted();
							}
						}).subscribeOn(CSExecutor.getBackendScheduler()).subscribe();
					}

					// A copy is made because mFileIOBuffer is overwritten by the next read; the
					// last argument is the file offset where this chunk starts.
					final byte[] tmpByte = Arrays.copyOf(mFileIOBuffer, counts);
					if (downloadListener!=null){
						downloadListener.onNotifyBytes(taskId,tmpByte,tmpByte.length,bytesReadtotal);
					}
					if (decryptListener != null) {
						String transformation="AES/ECB/NoPadding";
						// Intermediate chunks are decrypted without padding; only the chunk that
						// reaches fileSize (splitDis == 0) is unpadded with PKCS5.
						if(splitDis == 0){
							transformation = "AES/ECB/PKCS5Padding";
						}
						Logger.v(TAG, "解密开始tmpByte.length："+tmpByte.length);
						Logger.v(TAG, "解密开始encryption："+encryption);
						Logger.v(TAG, "解密开始secretKey："+(TextUtils.isEmpty(secretKey) ? "" : "******"));
						Logger.v(TAG, "解密开始transformation："+transformation);
						final byte[] decryBytes = DecryptorFactory.getInstance().getDecryptor(encryption)
								.decrypt(secretKey, tmpByte, transformation);
						Logger.v(TAG, "解密结束decryBytes.length："+decryBytes.length);
						decryptListener.onNotifyBytes(decryBytes,decryBytes.length,bytesReadtotal);
					}
					// The next chunk's offset starts where this one ended, and the buffer refills
					// from position 0.
					bytesReadtotal = haveRead;
					counts = 0;
				}
			}

			// Records the bytes since the last sample as a final speed entry, whether the loop
			// ended normally or by pause or stop.
			final long time = System.currentTimeMillis() - lastNotifyTime.get();
			Observable.create(new Observable.OnSubscribe() {
				@Override
				public void call(Object o) {
					insertProgress(taskId, _haveTran - lastNotifySize.get(), time);
					CollectOrmDao.insertAfterDownload(taskId);
					((Subscriber<Object>) o).onCompleted();
				}
			}).subscribeOn(CSExecutor.getBackendScheduler()).subscribe();

			// An existing destination file is removed before the temp file is renamed onto its
			// path.
			if (file.exists() && file.isFile()) {
				file.delete();
			}
			os.flush();
			// A pause during the loop writes status 5 and keeps the temp file, so the next call
			// can resume through the Range header.
			if (processListener != null && processListener.isPause()) {
				Logger.w(TAG, "下载检查发现，任务被暂停，不会删除临时文件---------------");
				TaskRecord httpRecord = TaskOrmDao.queryByTaskId(taskId, 2);
				if (null != httpRecord) {
					httpRecord.setStatus(5);
					httpRecord.setLastModify(System.currentTimeMillis());
					TaskOrmDao.updateData(httpRecord);
				}
				throw new TaskPauseException("download task is pause");
			}
			if (processListener != null && processListener.isStop()) {
				Logger.w(TAG, "下载检查发现，任务被终止---------------");
				TaskRecord hc = TaskOrmDao.queryByTaskId(taskId, 2);
				if (null != hc) {
					hc.setStatus(6);
					hc.setLastModify(System.currentTimeMillis());
					TaskOrmDao.updateData(hc);
				}
				// 删除临时的缓存文件
				if (temFile.exists() && temFile.isFile()) {
					temFile.delete();
				}
				throw new TaskStopException("download task is stop");
			}

			// When the size is known, a short or oversized temp file fails the download and is
			// left in place; with fileSize 0 this check is skipped.
			if (fileSize > 0 && temFile.length() != fileSize) {
				throw new IOException("downloaded size mismatch");
			}
			if (!temFile.renameTo(file)) {
				throw new IOException("rename temp file failed");
			}

			// Success writes status 2 and the file's MD5 as sign, the value the reuse check
			// compares later, and stores the encryption type and key as JSON.
			TaskRecord hc = TaskOrmDao.queryByTaskId(taskId, 2);
			if (hc != null) {
				hc.setStatus(2);
				hc.setSign(Md5.getFileMD5(file));
				hc.setLastModify(System.currentTimeMillis());
				// 将解密信息保存到数据库
				Secretkey secretkey = new Secretkey();
				secretkey.setEncryption(this.encryption);
				secretkey.setSecretKey(this.secretKey);
				hc.setSecretkey(JsonUtils.obj2json(secretkey));
				TaskOrmDao.updateData(hc);
			}

			if (decryptListener != null) {
				decryptListener.onNotifySuccess(taskId);
			}
			// 下载成功，返回
			return file;
		} catch (IOException e) {
			// An IOException, including the size or rename failures above, writes status 3,
			// notifies the decrypt listener and is rethrown.
			TaskRecord hc = TaskOrmDao.queryByTaskId(taskId, 2);
			if (hc != null) {
				hc.setStatus(3);
				hc.setLastModify(System.currentTimeMillis());
				TaskOrmDao.updateData(hc);
			}

			if (decryptListener != null) {
				decryptListener.onNotifyFail(taskId, e);
			}
			throw e;
		} catch (SecurityException e) {
			TaskRecord hc = TaskOrmDao.queryByTaskId(taskId, 2);
			if (hc != null) {
				hc.setStatus(3);
				hc.setLastModify(System.currentTimeMillis());
				TaskOrmDao.updateData(hc);
			}

			if (decryptListener != null) {
				decryptListener.onNotifyFail(taskId, e);
			}
			throw e;
		} finally {
			// Runs on every exit: releases the restrictor, closes both streams and stops the timer
			// so it no longer touches the record.
			if (mRestrictor != null) {
				mRestrictor.unregister();
			}
			//关闭IO流
			IoUtils.closeSilently(os);
			IoUtils.closeSilently(is);

			if (mTimer != null) {
				mTimer.cancel();
			}
			if (mTimerTask != null) {
				mTimerTask.cancel();
			}
		}
    }

	/**
	 * Stores bytes per second as length × 1000 / time, for example 512,000 bytes over 2,000 ms
	 * gives 256,000; a non-positive time inserts nothing, and lastNotifyTime is reset either way.
	 */
	private void insertProgress(String taskId, long length, long time){
		long currenttime=System.currentTimeMillis();
		if(time>0){
			CollectOrmDao.insertProgress(taskId, length * 1000 / time, time);
		}
		lastNotifyTime.set(currenttime);
	}

	/**
	 * Both branches write the same values: the source goes into tempUrl while remotePath and
	 * dentryId are cleared, status is 1, and processed length reflects any temp file already on
	 * disk.
	 */
	private void createOrUpdateTaskRecord(String taskId, String source, String dest, File temfile) {
		TaskRecord hc = TaskOrmDao.queryByTaskId(taskId, 2);
		if (hc == null) {
			hc = new TaskRecord();
			hc.setTaskId(taskId);
			hc.setTaskType(2);
			hc.setServiceName(serviceName);
			hc.setDentryId("");
			hc.setRemotePath("");
			hc.setTempUrl(source);
			hc.setLocalFilePath(dest);
			hc.setLocalTmpFilePath(temfile.getAbsolutePath());
			hc.setSignType("md5");
			hc.setSign("");
			hc.setTotalLength(0);
			if (temfile.exists() && temfile.isFile()) {
				hc.setProcessedLength(temfile.length());
			} else {
				hc.setProcessedLength(0L);
			}
			hc.setThumbSize(0);
			hc.setTag(tag);
			hc.setStatus(1);
			hc.setAuthType(0);
			hc.setErrorInfo("");
			hc.setLastModify(System.currentTimeMillis());
			TaskOrmDao.create(hc);
		} else {
			hc.setTaskId(taskId);
			hc.setTaskType(2);
			hc.setServiceName(serviceName);
			hc.setDentryId("");
			hc.setRemotePath("");
			hc.setTempUrl(source);
			hc.setLocalFilePath(dest);
			hc.setLocalTmpFilePath(temfile.getAbsolutePath());
			hc.setSignType("md5");
			hc.setSign("");
			hc.setTotalLength(0);
			if (temfile.exists() && temfile.isFile()) {
				hc.setProcessedLength(temfile.length());
			} else {
				hc.setProcessedLength(0L);
			}
			hc.setThumbSize(0);
			hc.setTag(tag);
			hc.setStatus(1);
			hc.setAuthType(0);
			hc.setErrorInfo("");
			hc.setLastModify(System.currentTimeMillis());
			TaskOrmDao.updateData(hc);
		}
	}

	/**
	 * Creates missing parent directories and deletes an existing dest first; errors are printed
	 * rather than thrown, any partial dest is deleted, and a missing source makes this do nothing,
	 * which the caller detects by checking whether dest exists.
	 */
	private void copyFile(String source, String dest) {
		if (!new File(dest).getParentFile().exists()) {
			new File(dest).getParentFile().mkdirs();
		}
		if(new File(dest).exists()&&new File(dest).isFile()){
			new File(dest).delete();
		}
		File file = new File(source);
		if (file.exists()) {
			InputStream fi = null;
			OutputStream fo = null;
			boolean copied = false;
			try {
				fi = new FileInputStream(file);
				fo = new FileOutputStream(dest);
				byte[] buffer = new byte[1024];
				int read;
				while ((read = fi.read(buffer)) != -1) {
					fo.write(buffer,0,read);
				}
				copied = true;
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}finally {
				try {
					if (fi != null) {
						fi.close();
					}
					if (fo != null) {
						fo.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
				if (!copied) {
					new File(dest).delete();
				}
			}
		}
	}

    /*
     * (non-Javadoc)
     * 
     * @see com.nd.smartcan.datatransfer.process.IDataProcessor#
     * onPostExecute(java.lang.Object)
     */
    @Override
    public Object onPostExecute(Object obj) {

        // Returns the processData result unchanged.
        return obj;
    }

	private Timer mTimer = null;
	private TimerTask mTimerTask = null;

	/**
	 * Latest written byte count and total size; they are read by the timer task and stay set after
	 * a call ends.
	 */
	private long _haveTran = 0;
	private long _mTotalSize = 0;
	/**
	 * Set true once the first chunk is written, so the timer does not re-send progress before any
	 * data arrives.
	 */
	private boolean ifNotifySpeed = false;
	/**
	 * Time and byte count of the last speed sample, shared between the read loop and the
	 * background inserts.
	 */
	private AtomicLong lastNotifyTime = new AtomicLong(0);
	private AtomicLong lastNotifySize = new AtomicLong(0);
}
