/*
 * Shared helpers for the content module: URL building and encoding, retry decisions for failed
 * requests, cache directory lookup, and writing and zipping files. It also provides preferences
 * and a Context that switch to device-protected storage when isDirectBoot is true. getCacheDir
 * prefers the external cache directory and falls back to the internal one, returning a path that
 * ends in a separator. GetFileImpl relies on that separator when it appends file names.
 */
package com.nd.smartcan.content.base.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.nd.android.smartcan.network.exception.PerformException;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.commons.util.system.io.CloseUtils;
import com.nd.smartcan.content.base.CsBaseManager;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class Utils {
	public final static String TAG = Utils.class.getSimpleName();
	public static final String CHAR_SET_NAME = "UTF-8";
	/**
	 * Public and static, so every caller shares one set; a name added twice is stored once.
	 */
	public static Set<String> serviceNameSet = new HashSet<>();

	private Utils(){
		
	}
	
	public static String urlEncode(String text) throws DaoException {
		try {
			// Any exception from Uri.encode is rethrown as a DaoException with code 1000.
			return Uri.encode(text, CHAR_SET_NAME);
		} catch (Exception e) {
			throw new DaoException(1000, "Uri.encode, " + e.getMessage());
		}
	}

	/**
	 * 将字符串写入指定文件(文件不存在时会先创建)
	 *
	 * @param res            原字符串
	 * @param filePath 文件路径
	 * @return 写入的文件
	 */
	public static File writeStringToFile(String res, String filePath) {

		BufferedWriter bw = null;
		FileWriter fw = null;
		File file = null;
		try {
			// FileWriter replaces any existing content rather than appending. Any exception,
			// including one from a null res, is only printed and the File is still returned, so a
			// returned file does not show that the write succeeded.
			file = new File(filePath);
			if (!file.exists()) {
				file.createNewFile();
			}
			fw = new FileWriter(file);
			bw = new BufferedWriter(fw);
			bw.write(res, 0, res.length());

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (bw != null) {
					bw.close();
				}
				if (fw != null) {
					fw.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
		return file;
	}

	/**
	 * 压缩文件
	 * 
	 * @param filepath
	 *            源文件地址
	 * @param zippath
	 *            包好的文件路径
	 */
	public static void compressFile(String filepath, String zippath) {
		/* 参数錯誤 */
		if (TextUtils.isEmpty(filepath) || TextUtils.isEmpty(zippath)) {
			Logger.e(TAG, "文件路径为空！");
			return;
		}
		/* 判断文件是否存在 */
		File file = new File(filepath);
		if (!file.exists()) {
			Logger.e(TAG, "源文件不存在！");
			return;
		}
		/* 新建压缩后的文件 */
		File newFile = new File(zippath);
		if (!newFile.exists()) {
			try {
				newFile.createNewFile();
			} catch (IOException e2) {
				e2.printStackTrace();
			}
		}
		FileInputStream inputStream = null;
		FileOutputStream outputStream = null;
		// The archive holds a single entry named after the source file's base name, without its
		// directory.
		try {
			/* 文件输入流 */
			inputStream = new FileInputStream(file);
			/* 文件输出流 */
			outputStream = new FileOutputStream(newFile);
			/* 缓冲输入流 */
			BufferedInputStream bufferedInputStream = new BufferedInputStream(
					inputStream);
			/* 压缩输出流 */
			ZipOutputStream zipOutputStream = new ZipOutputStream(
					outputStream);
			// 创建一个新的ZIP条目(压缩后的文件名称)
			zipOutputStream.putNextEntry(new ZipEntry(file.getName()));
			int size = 0;
			byte[] buf = new byte[1024];
			/*
			 * 以缓存大小为循环，读到文件末尾为止
			 */
			while ((size = bufferedInputStream.read(buf, 0, buf.length)) != -1) {
				zipOutputStream.write(buf, 0, size);
			}
			bufferedInputStream.close();
			// Closing the zip stream writes the archive's closing records, so it comes before the
			// raw output stream is closed. CloseUtils in finally still closes the file streams
			// when an exception skips these lines.
			zipOutputStream.close();
			inputStream.close();
			outputStream.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			CloseUtils.closeIO(inputStream, outputStream);
		}
	}

	/**
	 * 获取缓存地址
	 * 
	 * @param ctx
	 * @return
	 */
	public static String getCacheDir(Context ctx) {
		// An empty external path means no external cache is available, so the internal cache
		// directory is used instead.
		String sdcardPath = getSDCardCacheDir(ctx);
		if (TextUtils.isEmpty(sdcardPath)) {
			// 不存在sd卡的话，就存在data/data/packageName/....中
			sdcardPath = ctx.getCacheDir().getPath();
			sdcardPath = makesureFileSepInTheEnd(sdcardPath);
		}
		return sdcardPath;
	}

	/**
	 * Returns an empty string, not null, when getExternalCacheDir gives null, and getCacheDir
	 * treats that as absent.
	 */
	public static String getSDCardCacheDir(Context ctx) {
		String sdcardPath;
		File sdcardPathFile = ctx.getExternalCacheDir();
		if (sdcardPathFile == null) {
			Logger.i(TAG, "ctx.getExternalCacheDir() == null");
			return "";
		} else {
			sdcardPath = ctx.getExternalCacheDir().getPath();
			sdcardPath = Utils.makesureFileSepInTheEnd(sdcardPath);
		}
		return sdcardPath;
	}

	public static String makesureFileSepInTheEnd(String path) {
		// Null or empty paths are returned unchanged; for example, "/a/b" becomes "/a/b/" and
		// "/a/b/" stays as it is.
		if (!TextUtils.isEmpty(path)) {
			if (!path.endsWith(File.separator)) {
				path += File.separator;
			}
		}
		return path;
	}

	/** 判断是否有存储卡 */
	public static boolean isSdCardExist() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	public static void addServiceNameSet(String serviceName) {
		serviceNameSet.add(serviceName);
	}

	/**
	 * 组装get请求url
	 * 
	 * @param url
	 *            请求url
	 * @param params
	 *            请求参数map
	 * @return 组装好的url
	 */
	public static String buildUrl(String url,
			Map<String, String> params) throws DaoException {
		if (TextUtils.isEmpty(url) || params == null || params.size() <= 0)
			return url;
		StringBuilder sbUrl = new StringBuilder();
		sbUrl.append(url);
		int paramsIndex = 0;
		for (Map.Entry<String, String> entry : params.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			String paramsConnector;
			if (paramsIndex++ == 0 && !url.contains("?")) {
				paramsConnector = "?";
			} else {
				paramsConnector = "&";
			}
			sbUrl.append(paramsConnector).append(key).append("=")
					.append(urlEncode(value));
		}
		url = sbUrl.toString();
		return url;
	}

	public static boolean canRetryRequest(Exception e) {
		// Only one level of cause is unwrapped, and only for a PerformException. An interrupted
		// thread or interrupted IO is not retried, while null and every other exception allow a
		// retry.
		Throwable cause = e;
		if (e != null) {
			if (e instanceof PerformException
					&& e.getCause() != null)
				cause = e.getCause();
			if ((cause instanceof InterruptedException)
					|| (cause instanceof InterruptedIOException)) {
				return false;
			}
		}
		return true;
	}

	public static SharedPreferences getSharedPreferences() {
		Context context = AppContextUtils.getContext();
		if (isDirectBoot()) {
			Context deviceContext = context.createDeviceProtectedStorageContext();
			// When isDirectBoot is true, the CS_HOSTS preferences are moved into device-protected
			// storage on every call. A failed move is only logged, and the device-protected
			// context is used anyway.
			if (!deviceContext.moveSharedPreferencesFrom(context,"CS_HOSTS")) {
				Log.w(TAG, "Failed to migrate shared preferences.");
			}
			context = deviceContext;
		}
		return context.getSharedPreferences("CS_HOSTS",Context.MODE_PRIVATE);
	}

	public static Context getContext() {
		return isDirectBoot() ?
				AppContextUtils.getContext().createDeviceProtectedStorageContext() : AppContextUtils.getContext();
	}


	/**
	 * True only when CsBaseManager reports direct boot and the device runs Android N or later, the
	 * first level with device-protected storage.
	 */
	public static boolean isDirectBoot() {
		//没有启动直接启动，isDirectBoot()为false
		return CsBaseManager.isDirectBoot() && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N);
	}

	public static boolean canRetryForHttpstatus(int statusCode){
		// Server errors 500 to 599 and request timeout 408 are retryable; for example, 503 gives
		// true and 404 gives false.
		if (statusCode >= 500 && statusCode<=599 || statusCode==408){
			return true;
		}
		return false;
	}
}
