/*
 * Uploads a file, or a file known only by its MD5, to a content service as a Dentry, and reports
 * progress, success and failure through caller-supplied listeners. The doUpload overloads each
 * start a thread that calls uploadFile. uploadFile checks the session, builds the Dentry with
 * name, scope, path and an optional inode MD5, and hands it to Dentry.upload together with a new
 * DataProcessListener. That listener turns the upload callbacks into onProgressed, onSuccess,
 * onFail or onException calls. On a 403 session error it clears the session and reruns uploadFile
 * on a fresh thread. New sessions come from the transmit listener's onRefreshSession, and
 * mRetryCount, shared by every upload on one instance, caps how many refreshes are tried.
 */
package com.nd.contentService;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.content.model.Dentry;
import com.nd.smartcan.content.model.ExtendUploadData;
import com.nd.smartcan.content.model.INode;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.datalayer.manager.SdkManager;
import com.nd.smartcan.datatransfer.listener.IDataProcessListener;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

/**
 * One instance keeps a single mRetryCount, so every upload started through that instance draws on
 * the same refresh budget.
 */
public class ContentService_Upload {
	private static final String TAG = "ContentService_Upload";

	/**
	 * With a limit of 2, the counted refresh in checkSessionValid runs at most twice, at counts 0
	 * and 1. After that an empty session makes it throw.
	 */
	private static final int MAX_RETRY_COUNT = 2;
	/**
	 * Only checkSessionValid increments this, just before each counted refresh. The retry checks
	 * in uploadFile and onNotifyPostFail read it.
	 */
	private int mRetryCount = 0;

	public static final int EXPIREDAYS = 0;
	/**
	 * These defaults apply in uploadFile's tuned branch whenever the matching argument is zero or
	 * negative: 1048576 bytes per upload length, 20000 ms to connect and 60000 ms to read.
	 */
	public static final int DEFAULT_MAX_UPLOAD_LENGTH = 1024 * 1024;
	public static final int DEFAULT_MAX_CONNECT_TIME = 20 * 1000;
	public static final int DEFAULT_MAX_READ_TIME = 60 * 1000;

	/**
	 * Runs uploadFile with session refresh enabled and no exception listener. Every failure goes
	 * to listener.onFail with code 0 and the file's absolute path, so uploadEntity.file must be
	 * set. The message comes from the exception, from its extra error info, or from the localized
	 * failure text.
	 */
	@Deprecated
	public void doUpload(final Context context, final ContentServiceUploadEntity uploadEntity,
			final ContentServiceTransmitListener listener) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// Passing -1 for all three limits sends uploadFile down the plain upload
					// branch without custom length or timeouts.
					uploadFile(context, uploadEntity, -1, -1, -1, listener, null, true);
				} catch (ContentServiceException e) {
					e.printStackTrace();
					if (listener != null) {
						listener.onFail(uploadEntity.file.getAbsolutePath(), e.getMessage(), 0); // @上传失败：0
						Log.e(TAG, "notify upload fail");
					}
				} catch (ResourceException rre) {
					if (rre.getExtraErrorInfo() != null) {
						listener.onFail(uploadEntity.file.getAbsolutePath(), rre.getExtraErrorInfo().getMessage(), 0); // @上传失败：0
					} else {
						listener.onFail(uploadEntity.file.getAbsolutePath(), getFailMsg(context), 0); // @上传失败：0
					}
				} catch (DaoException dae) {
					if (dae.getExtraErrorInfo() != null) {
						listener.onFail(uploadEntity.file.getAbsolutePath(), dae.getExtraErrorInfo().getMessage(), 0); // @上传失败：0
					} else {
						listener.onFail(uploadEntity.file.getAbsolutePath(), getFailMsg(context), 0); // @上传失败：0
					}
				} catch (Exception e) {
					String errmsg = e.getMessage();
					if (TextUtils.isEmpty(errmsg)) {
						Logger.e(TAG, "doUpload Runnable error : message is null");
						listener.onFail(uploadEntity.file.getAbsolutePath(),
								"doUpload Runnable error : message is null", 0); // @上传失败：0
					} else {
						Logger.e(TAG, "doUpload Runnable error : " + errmsg);
						listener.onFail(uploadEntity.file.getAbsolutePath(), errmsg, 0); // @上传失败：0
					}
				}
			}
		}).start();
	}

	/**
	 * Passes -1 for both limits and refresh false, so no session refresh or retry takes place.
	 */
	@Deprecated
	public void doUpload(final Context context, final ContentServiceUploadEntity uploadEntity,
			final ContentServiceTransmitListener listener, final ContentServiceExceptionListener exceptionListener) {
		doUpload(context, uploadEntity, -1, -1, listener, exceptionListener);
	}

	/**
	 * Passes -1 for the read time and refresh false, so a positive limit here still uses the
	 * default read time.
	 */
	@Deprecated
	public void doUpload(final Context context, final ContentServiceUploadEntity uploadEntity, int maxUploadLength,
			int maxConnectTime, final ContentServiceTransmitListener listener,
			final ContentServiceExceptionListener exceptionListener) {
		doUpload(context, uploadEntity, maxUploadLength, maxConnectTime, -1, listener, exceptionListener, false);
	}

	/**
	 * 上传（可重置session版）
	 * 
	 * @param context
	 * @param uploadEntity
	 * @param maxUploadLength
	 * @param maxConnectTime
	 * @param maxReadTime
	 * @param listener
	 * @param exceptionListener
	 * @param reset
	 */

	@Deprecated
	public void doUpload(final Context context, final ContentServiceUploadEntity uploadEntity, int maxUploadLength,
			int maxConnectTime, final int maxReadTime, final ContentServiceTransmitListener listener,
			final ContentServiceExceptionListener exceptionListener, final boolean reset) {
		// Unlike the first overload, every exception goes through noticeException. It prefers
		// exceptionListener and reports uploadEntity.url rather than the file path.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					uploadFile(context, uploadEntity, maxUploadLength, maxConnectTime, maxReadTime, listener,
							exceptionListener, reset);
				} catch (Exception e) {
					noticeException(context, e, uploadEntity, listener, exceptionListener);
				}
			}
		}).start();
	}

	/**
	 * Reads the file in 1024-byte chunks into an MD5 digest and returns 32 lowercase hex
	 * characters, two for each of the 16 digest bytes. Open and read errors surface as
	 * IOException, while a missing MD5 provider becomes a RuntimeException.
	 */
	@Deprecated
	public static String getFileEncryptString(File file) throws IOException {
		MessageDigest messagedigest = null;// 声明加密对象
		try {
			messagedigest = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException nsaex) {
			Logger.e(TAG, "getFileEncryptString : No MD5 algorithm.");
			throw new RuntimeException("No MD5 algorithm.");
		}
		// 生成输入流
		FileInputStream fis = new FileInputStream(file);
		byte[] buffer = new byte[1024];
		int length = -1;
		// 计算加密值
		try {
			while ((length = fis.read(buffer, 0, 1024)) != -1) {
				messagedigest.update(buffer, 0, length);
			}
		} finally {
			// Sitting in finally, this close runs even when a read throws partway through the
			// file.
			fis.close();// 关闭流
		}
		// 返回加密值
		return getHashString(messagedigest);
	}

	/**
	 * Writes each byte as its high nibble, then its low nibble. Masking with 0xf keeps negative
	 * bytes to two digits: byte -1 (0xff) gives "ff", not a sign-extended run of f's.
	 */
	private static String getHashString(MessageDigest digest) {
		StringBuilder builder = new StringBuilder();
		for (byte b : digest.digest()) {
			builder.append(Integer.toHexString((b >> 4) & 0xf));
			builder.append(Integer.toHexString(b & 0xf));
		}
		return builder.toString();
	}

	/**
	 * A new instance is built for each Dentry.upload call. It keeps the raw upload arguments so a
	 * session failure can rerun uploadFile with the same settings. It also keeps curMD5, the
	 * fallback MD5 reported on success, and reads the outer mRetryCount.
	 */
	private class DataProcessListener implements IDataProcessListener {
		private Context context;
		private ContentServiceUploadEntity uploadEntity;
		private int maxUploadLength;
		private int maxConnectTime;
		private int maxReadTime;
		private boolean refresh;
		private String uploadMd5;

		private ContentServiceTransmitListener listener;
		private ContentServiceExceptionListener exceptionListener;

		public DataProcessListener(Context context, ContentServiceUploadEntity uploadEntity, int maxUploadLength,
				int maxConnectTime, int maxReadTime, ContentServiceTransmitListener listener,
				ContentServiceExceptionListener exceptionListener, boolean refresh, String uploadMd5) {
			this.context = context;
			this.uploadEntity = uploadEntity;
			this.maxUploadLength = maxUploadLength;
			this.maxConnectTime = maxConnectTime;
			this.maxReadTime = maxReadTime;
			this.refresh = refresh;
			this.uploadMd5 = uploadMd5;

			this.listener = listener;
			this.exceptionListener = exceptionListener;
		}

		@Override
		public void onNotifyProgress(String url, String localFileName, boolean isExceedAttemptTime,
				long downLoadSize, long totalSize) {
			// The second value is the number of bytes handled so far out of totalSize. It is
			// logged, then passed unchanged to onProgressed.
			Log.v(TAG, "localFilePath:" + localFileName + " onNotifyProgress:" + downLoadSize + "total:" + totalSize);
			if (listener != null) {
				listener.onProgressed(localFileName, downLoadSize, totalSize);
			}
		}

		/**
		 * A null exception is only logged, and no listener hears of the failure. A session error
		 * with refresh enabled and retries left schedules a retry. Every other failure goes to
		 * noticeException.
		 */
		@Override
		public void onNotifyPostFail(String url, String localFileName, boolean isExceedAttemptTime, Exception e) {
			Log.v(TAG, "onNotifyPostFail");
			// 出现异常
			if (e == null) {
				Logger.e(TAG, "onNotifyPostFail : message is null");
			} else {
				// 判断session无效并自动登录
				if (checkIsSessionInValid(e) && refresh) {
					// Emptying the session makes checkSessionValid treat it as missing and ask the
					// listener for a new one.
					uploadEntity.session = "";
					if (mRetryCount < MAX_RETRY_COUNT) {
						new Thread(new Runnable() {
							@Override
							public void run() {
								try {
									// Refresh false skips the uncounted refresh block, so this
									// retry goes through the counted path that increments
									// mRetryCount and bounds the retries.
									if (checkSessionValid(context, uploadEntity, listener, exceptionListener, false)) {
										uploadFile(context, uploadEntity, maxUploadLength, maxConnectTime, maxReadTime,
												listener, exceptionListener, refresh);
									}
								} catch (Exception e) {
									noticeException(context, e, uploadEntity, listener, exceptionListener);
								}
							}
						}).start();
						// Returning here stops the failure from also being reported; the rerun
						// upload reports its own outcome.
						return;
					}
				}

				noticeException(context, e, uploadEntity, listener, exceptionListener);
			}
		}

		@Override
		public void onNotifyBeginExecute(String url, String localFileName, boolean isExceedAttemptTime) {
			Log.v(TAG, "onNotifyBeginExecute");
		}

		/**
		 * The result may be a Dentry, a JSON string parsed into a Dentry, or a Boolean. A true
		 * Boolean or any other type leaves dentry null and ends in the "dentry is null" failure.
		 * Each failure goes to exceptionListener when present, otherwise to listener.onFail with
		 * code 0.
		 */
		@Override
		public void onNotifyPostExecute(String url, String localFileName, boolean isExceedAttemptTime, Object result) {
			Log.v(TAG, "onNotifyPostExecute");
			Dentry dentry = null;
			ObjectMapper mapper = new ObjectMapper();
			// The server JSON may carry fields that Dentry does not declare; with this feature
			// off, they are ignored instead of failing the parse.
			mapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);

			try {
				if (result instanceof com.nd.smartcan.content.model.Dentry) {
					Log.e("onNotifyPostExecute", "result is Dentry");
					dentry = (com.nd.smartcan.content.model.Dentry) result;
				} else if (result instanceof String) {
					Log.e("onNotifyPostExecute", "result is String " + result + "---" + result.toString());
					dentry = mapper.readValue(result.toString(), Dentry.class);
				} else if (result instanceof Boolean) {
					// Only false returns early; true falls through with dentry still null.
					if (!((Boolean) result)) {
						Logger.e(TAG, "onNotifyPostExecute result is false");
						if (exceptionListener != null) {
							exceptionListener.onException(url, localFileName, isExceedAttemptTime,
									new ContentServiceException(getFailMsg(null)));
						} else if (listener != null) {
							listener.onFail(uploadEntity.file == null ? "" : uploadEntity.file.getAbsolutePath(), getFailMsg(null), 0); // @上传失败：0
						}
						return;
					}
				}

				if (dentry != null) {
					Log.e(TAG, "dentry :" + dentry.toString());
					// Success needs a dentry id. The MD5 reported is the server inode's, or curMD5
					// when the server sent none.
					if (dentry.getDentryId() != null) {
						String dentryId = dentry.getDentryId().toString();
						String md5 = dentry.getINode().getMd5();

						if (TextUtils.isEmpty(md5)) {
							// uploadMd5 can itself be empty if hashing failed in uploadFile.
							md5 = uploadMd5;
						}

						Log.e(TAG, "onNotifyPostExecute : md5 = " + md5);

						if (listener != null) {
							listener.onSuccess(localFileName, dentryId, md5); // 上传后Dentry的id
						}
					} else {
						Logger.e(TAG, "onNotifyPostExecute dentryId is null");
						if (exceptionListener != null) {
							exceptionListener.onException(url, localFileName, isExceedAttemptTime,
									new ContentServiceException(getFailMsg(null)));
						} else if (listener != null) {
							listener.onFail(uploadEntity.file == null ? "" : uploadEntity.file.getAbsolutePath(), getFailMsg(null), 0); // @上传失败：0
						}
					}
				} else {
					Logger.e(TAG, "onNotifyPostExecute dentry is null");
					if (exceptionListener != null) {
						exceptionListener.onException(url, localFileName, isExceedAttemptTime,
								new ContentServiceException(getFailMsg(null)));
					} else if (listener != null) {
						listener.onFail(uploadEntity.file == null ? "" : uploadEntity.file.getAbsolutePath(), getFailMsg(null), 0); // @上传失败：0
					}
				}

			} catch (IOException e) {
				// This is reached when readValue cannot parse the string result into a Dentry. It
				// is reported like the other failures, with the generic text rather than the parse
				// message.
				String errmsg = e.getMessage();
				if (TextUtils.isEmpty(errmsg)) {
					Logger.e(TAG, "onNotifyPostExecute IOException : message is null");
				} else {
					Logger.e(TAG, "onNotifyPostExecute IOException : " + errmsg);
				}

				if (exceptionListener != null) {
					exceptionListener.onException(url, localFileName, isExceedAttemptTime,
							new ContentServiceException(getFailMsg(null)));
				} else if (listener != null) {
					listener.onFail(uploadEntity.file == null ? "" : uploadEntity.file.getAbsolutePath(), getFailMsg(null), 0); // @上传失败：0
				}
			}
		}

	}

	/**
	 * Runs on the caller's thread and returns once Dentry.upload is called; later results arrive
	 * through DataProcessListener. With refresh, the session must pass checkSessionValid first.
	 * fileName and path must be non-empty. A session error raised by the upload call itself is
	 * retried here recursively.
	 */
	void uploadFile(final Context context, final ContentServiceUploadEntity uploadEntity, int maxUploadLength,
			int maxConnectTime, final int maxReadTime, final ContentServiceTransmitListener listener,
			final ContentServiceExceptionListener exceptionListener, boolean refresh) throws ContentServiceException,
			ResourceException, DaoException, IOException {

		if (refresh && !checkSessionValid(context, uploadEntity, listener, exceptionListener, true)) {
			Logger.e(TAG, "checkSessionValid error");
			throw (new ContentServiceException(getFailMsg(context)));
		}

		// An empty name or path fails with a localized message fetched through the SDK application
		// context, not through the context argument.
		if (TextUtils.isEmpty(uploadEntity.fileName) || TextUtils.isEmpty(uploadEntity.path)) {
			String errmsg = SdkManager.sharedManager().getApp().getApplicationContext()
					.getString(R.string.contentservicesdk_upload_file_name_path_empty);

			if (TextUtils.isEmpty(errmsg)) {
				Logger.e(TAG, "file is empty");
			} else {
				Logger.e(TAG, "getFileEncryptString error : " + errmsg);
			}
			throw (new ContentServiceException(errmsg));
		} else {
			Dentry dentry = new Dentry.DentryBuilder().setName(uploadEntity.fileName)
					.setOtherName(uploadEntity.fileName).setScope(uploadEntity.scope).setPath(uploadEntity.path)
					.build();

			// curMD5 stays empty only when hashing throws.
			String curMD5 = "";
			try {
				INode inode = new INode();
				// This assigns and tests in one step, so a non-empty fileMd5 supplied by the
				// caller skips reading the file.
				if (TextUtils.isEmpty(curMD5 = uploadEntity.fileMd5)) {
					curMD5 = getFileEncryptString(uploadEntity.file);
				}

				// Only with isNeedFlashSend does the inode carry the MD5. Otherwise curMD5 is
				// still handed to the listener as the success fallback.
				if (uploadEntity.isNeedFlashSend) {
					inode.setMd5(curMD5);
				}

				Log.e(TAG, "md5 : " + inode.getMd5());
				dentry.setINode(inode);
			} catch (IOException e) {
				String errmsg = e.getMessage();
				if (TextUtils.isEmpty(errmsg)) {
					Logger.e(TAG, "getFileEncryptString error : message is null");
				} else {
					Logger.e(TAG, "getFileEncryptString error : " + errmsg);
				}
			}

			ExtendUploadData extendUploadData = new ExtendUploadData();
			// Every upload is sent with EXPIREDAYS and the entity's meta and info JSON.
			extendUploadData.setExpireDays(EXPIREDAYS);
			extendUploadData.setMetaJson(uploadEntity.metaJson);
			extendUploadData.setInfoJson(uploadEntity.infoJson);

			try {
				// The tuned branch runs when either the connect time or the upload length is
				// positive. For example, maxConnectTime 5000 with -1 for the other two gives
				// connectTime 5000, uploadLength 1048576 and readTime 60000. A positive
				// maxReadTime alone does not select it.
				if (maxConnectTime > 0 || maxUploadLength > 0) {
					String localPath = "";
					// localPath ends up as the file's absolute path whenever a file is given, and
					// as an empty string otherwise.
					if (uploadEntity.file != null || TextUtils.isEmpty(uploadEntity.fileMd5)) {
						if (uploadEntity.file != null) {
							localPath = uploadEntity.file.getAbsolutePath();
						}
					}

					int connectTime = maxConnectTime > 0 ? maxConnectTime : DEFAULT_MAX_CONNECT_TIME;
					int uploadLength = maxUploadLength > 0 ? maxUploadLength : DEFAULT_MAX_UPLOAD_LENGTH;
					int readTime = maxReadTime > 0 ? maxReadTime : DEFAULT_MAX_READ_TIME;

					// The listener gets the raw arguments, not the resolved defaults, so a retry
					// takes the same branch. UUID.fromString throws for a session not in UUID
					// form; that exception is not a session error, so it is rethrown below.
					dentry.upload(localPath, extendUploadData, context, UUID.fromString(uploadEntity.session),
							new DataProcessListener(context, uploadEntity, maxUploadLength, maxConnectTime, maxReadTime,
									listener, exceptionListener, refresh, curMD5), uploadLength, connectTime,
							readTime);
				} else {
					// This branch reads uploadEntity.file directly, so a file is required when no
					// limits are given.
					dentry.upload(uploadEntity.file.getAbsolutePath(), extendUploadData, context,
							UUID.fromString(uploadEntity.session), new DataProcessListener(context, uploadEntity,
									maxUploadLength, maxConnectTime, maxReadTime, listener, exceptionListener, refresh, curMD5));
				}
			} catch (Exception e) {
				// A session error with retries left and refresh enabled gets a new session and the
				// upload again; every other exception is rethrown.
				if (checkIsSessionInValid(e)) {
					// The session is cleared even when no retry follows, so the entity keeps no
					// session once the server has refused it.
					uploadEntity.session = "";
					if (mRetryCount < MAX_RETRY_COUNT && refresh) {
						if (checkSessionValid(context, uploadEntity, listener, exceptionListener, false)) {
							// Each recursive pass goes through checkSessionValid with refresh
							// false, which increments mRetryCount. That bounds the recursion at
							// MAX_RETRY_COUNT.
							uploadFile(context, uploadEntity, maxUploadLength, maxConnectTime, maxReadTime, listener,
									exceptionListener, refresh);
						}
					} else {
						throw e;
					}
				} else {
					throw e;
				}
			}
		}
	}

	/**
	 * Reads the whole file into memory in 1000-byte chunks and returns its bytes.
	 */
	private byte[] getBytes(String filePath) throws IOException {
		File file = new File(filePath);
		FileInputStream fis = new FileInputStream(file);
		int size = 1000;
		ByteArrayOutputStream baos = new ByteArrayOutputStream(size);
		byte[] buf = new byte[size];
		int len = 0;
		while ((len = fis.read(buf)) != -1) {
			baos.write(buf, 0, len);
		}
		byte[] pngbytes = baos.toByteArray();
		fis.close();
		baos.close();
		return pngbytes;
	}

	/**
	 * Returns true or throws. The last check throws whenever the session is still empty. For
	 * example, with refresh false, an empty session and mRetryCount 0, the count becomes 1 and
	 * onRefreshSession is asked once. If it fills the session the method returns true; otherwise
	 * it throws ContentServiceException.
	 */
	public boolean checkSessionValid(final Context context, final ContentServiceUploadEntity uploadEntity,
			ContentServiceTransmitListener listener, ContentServiceExceptionListener exceptionListener, boolean refresh)
			throws ContentServiceException, ResourceException, DaoException, IOException {

		if (listener == null) {
			// A transmit listener is required because it supplies new sessions through
			// onRefreshSession.
			throw new ContentServiceException(getFailMsg(context));
		}

		// With refresh, an empty session gets one refresh attempt. A failure is rethrown for the
		// caller to report.
		if (refresh && TextUtils.isEmpty(uploadEntity.session)) {
			try {
				listener.onRefreshSession(uploadEntity);
			} catch (Exception e) {
				e.printStackTrace();
				throw e;
			}
		}

		// An empty session gets a counted refresh while retries remain; once the limit is reached
		// it throws instead.
		if (TextUtils.isEmpty(uploadEntity.session)) {
			if (mRetryCount < MAX_RETRY_COUNT) {
				mRetryCount++;

				uploadEntity.session = "";
				try {
					listener.onRefreshSession(uploadEntity);
				} catch (Exception e) {
					e.printStackTrace();
					// This refresh failure goes to the listeners instead of being thrown. If the
					// session is still empty, the check below then throws as well.
					noticeException(context, e, uploadEntity, listener, exceptionListener);
				}
			} else {
				Logger.e(TAG, "onRefreshSession , session is empty ， mRetryCount = " + mRetryCount);
				throw new ContentServiceException(getFailMsg(context));
			}
		}

		if (TextUtils.isEmpty(uploadEntity.session)) {
			Logger.e(TAG, "after onRefreshSession , session is empty");
			throw new ContentServiceException(getFailMsg(context));
		}

		return true;
	}

	/**
	 * Fetches the localized upload-failure text, using the application context when context is
	 * null. If the lookup throws, the exception's message is returned instead, and it may be null.
	 */
	public String getFailMsg(Context context) {
		try {
			Context ctx = null;
			if (context != null) {
				ctx = context;
			} else {
				ctx = SdkManager.sharedManager().getApp().getApplicationContext();
			}

			return ctx.getString(R.string.contentservicesdk_is_upload_fail);
		} catch (Exception e) {
			return e.getMessage();
		}
	}

	/**
	 * Only a DaoException or ResourceException with status 403 and an extra error code containing
	 * "SESSION" in any case counts. For example, 403 with "invalid_session" gives true, 403 with
	 * "FORBIDDEN" gives false, and any non-403 status gives false.
	 */
	private boolean checkIsSessionInValid(Exception e) {
		if (e == null) {
			return false;
		}

		if (e instanceof DaoException) {
			DaoException dae = (DaoException) e;
			if (dae.getStatus() != null && dae.getStatus().getCode() == 403) {
				if (dae.getExtraErrorInfo() != null) {
					String errCod = dae.getExtraErrorInfo().getCode();
					if (TextUtils.isEmpty(errCod)) {
						return false;
					} else {
						errCod = errCod.toUpperCase();
					}
					if (errCod.contains("SESSION"))
						return true;
				}
			}
		} else if (e instanceof ResourceException) {
			ResourceException re = (ResourceException) e;
			if (re.getStatus() != null && re.getStatus().getCode() == 403) {
				if (re.getExtraErrorInfo() != null) {
					String errCod = re.getExtraErrorInfo().getCode();
					if (TextUtils.isEmpty(errCod)) {
						return false;
					} else {
						errCod = errCod.toUpperCase();
					}
					if (errCod.contains("SESSION"))
						return true;
				}
			}
		}
		return false;
	}

	/**
	 * exceptionListener takes priority and gets the raw exception, uploadEntity.url, an empty
	 * local name and true. Otherwise onFail receives the url with code 0. Its message is the extra
	 * error info message when the exception carries one, else the localized failure text.
	 */
	private void noticeException(Context context, Exception e, ContentServiceUploadEntity uploadEntity,
			ContentServiceTransmitListener listener, ContentServiceExceptionListener exceptionListener) {
		e.printStackTrace();

		if (exceptionListener != null) {
			exceptionListener.onException(uploadEntity.url, "", true, e);
		} else if (listener != null) {
			if (e instanceof DaoException) {
				DaoException dae = (DaoException) e;
				if (dae.getExtraErrorInfo() != null) {
					Logger.e(TAG, "onNotifyPostFail DaoException:" + dae.getExtraErrorInfo().getMessage());
					listener.onFail(uploadEntity.url, dae.getExtraErrorInfo().getMessage(), 0); // @上传失败：0
				} else {
					Logger.e(TAG, "onNotifyPostFail ResourceException:" + e.toString());
					listener.onFail(uploadEntity.url, getFailMsg(context), 0); // @上传失败：0
				}
			} else if (e instanceof ResourceException) {
				ResourceException rse = (ResourceException) e;
				if (rse.getExtraErrorInfo() != null) {
					Logger.e(TAG, "onNotifyPostFail ResourceException:" + rse.getExtraErrorInfo().getMessage());
					listener.onFail(uploadEntity.url, rse.getExtraErrorInfo().getMessage(), 0); // @上传失败：0
				} else {
					Logger.e(TAG, "onNotifyPostFail ResourceException:" + e.toString());
					listener.onFail(uploadEntity.url, getFailMsg(context), 0); // @上传失败：0
				}
			} else {
				String errmsg = getFailMsg(context);
				Logger.e(TAG, "doUpload error : " + errmsg);
				listener.onFail(uploadEntity.url, errmsg, 0); // @上传失败：0
			}
		}
	}
}
