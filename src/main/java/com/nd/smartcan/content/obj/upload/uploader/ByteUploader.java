/*
 * Uploads an in-memory byte array to a remote path by writing it to a cache file first and then
 * running the ordinary path upload on that file. The cache file name is the name-based UUID of the
 * bytes plus ".tmp", so equal contents map to the same name and rewrite the same file. The upload
 * is always marked as using a temporary file.
 */
package com.nd.smartcan.content.obj.upload.uploader;

import android.util.Log;

import com.nd.smartcan.content.base.authorize.INotify;
import com.nd.smartcan.content.base.utils.Utils;
import com.nd.smartcan.content.obj.auth.Authorization;
import com.nd.smartcan.content.obj.listener.IUploadProcessListener;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

/**
 * 上传字节数组到指定路径的具体实现类.
 */
public class ByteUploader extends PathUploader {

	private final static String TAG = ByteUploader.class.getSimpleName();

	/**
	 * 构造函数，传入需要上传的字节数组，先写入缓存文件再上传.
	 * @param serviceName
	 * @param byteDatas
	 * @param mRemoteDstPath
	 * @param tag
	 * @param scope
	 */
	public ByteUploader(String serviceName, byte[] byteDatas, String mRemoteDstPath, String tag, int scope,  IUploadProcessListener uploadProcessListener,
						Authorization iAuth, INotify notify) {
		// makeFile runs before the superclass constructor, so the file exists before PathUploader
		// resolves the local path.
		super(serviceName, makeFile(byteDatas), mRemoteDstPath, tag, scope, iAuth, uploadProcessListener, notify);
		// Set after super() so the flag is true even when getFilePath took the branch that does
		// not set it.
		setUseTempFile(true);
	}
	
	protected static String makeFile(byte[] bytes) {
		// Null or empty input yields a null path, as does a failed write.
		if (bytes == null || bytes.length <= 0) {
			return null;
		}
		// UUID.nameUUIDFromBytes derives the name from an MD5 hash of the contents, so no two byte
		// arrays with the same contents produce different files.
		String fileName =
				Utils.getCacheDir(AppContextUtils.getContext()) + UUID.nameUUIDFromBytes(bytes) + ".tmp";

		if (getFileFromBytes(bytes, fileName) == null) {
			return null;
		}

		return fileName;
	}

	/**
	 * Write and close errors are logged and yield null, so the caller gets no path for a file
	 * that is missing or incomplete.
	 */
	private static File getFileFromBytes(byte[] b, String outputFile) {
		File file = null;
		BufferedOutputStream stream = null;
		FileOutputStream fstream = null;
		try {
			file = new File(outputFile);
			fstream = new FileOutputStream(file);
			stream = new BufferedOutputStream(fstream);
			stream.write(b);
		} catch (FileNotFoundException e) {
			Log.e(TAG, Log.getStackTraceString(e));
			file = null;

		} catch (IOException e) {
			Log.e(TAG, Log.getStackTraceString(e));
			file = null;

		} finally {
			// Closing the buffered stream flushes its pending bytes. A failure here may leave the
			// file short, so the result is cleared.
			if (null != stream) {
				try {
					stream.close();
				} catch (IOException e) {
					Log.e(TAG, Log.getStackTraceString(e));
					file = null;

				}
			}
			// Closing the BufferedOutputStream already closes this stream as well, so a failure
			// here is only logged and the file is kept.
			if (null != fstream) {
				try {
					fstream.close();
				} catch (IOException e) {
					Log.e(TAG, Log.getStackTraceString(e));
				}
			}
		}
		return file;

	}

}
