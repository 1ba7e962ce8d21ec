/*
 * Static helpers that turn a path into a File, test whether it exists, delete files or whole
 * directory trees, take a lowercase extension from a path or URL, and give the app's external
 * cache directory when storage is mounted.
 */
package com.nd.sdp.im.common.utils.storage;

import android.text.TextUtils;

import com.nd.sdp.android.proxylayer.environment.EnvironmentProxy;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * 文件处理工具类
 */
public class FileUtils {
	private static final String TAG = "FileUtils";

	/**
	 * 判断文件是否存在
	 * 
	 * @param filePath
	 *            文件路径
	 * @return
	 */
	public static boolean isFileExist(String filePath) {
		return isFileExist(getFileByPath(filePath));
	}

	/**
	 * 判断文件是否存在
	 * 
	 * @param file
	 *            file
	 * @return 文件存在返回true，否则返回false
	 */
	public static boolean isFileExist(File file) {
		return file != null && file.exists();
	}

	/**
	 * 根据文件路径获取文件的方法
	 * 
	 * @param filePath
	 *            文件路径
	 * @return
	 */
	public static File getFileByPath(String filePath) {
		// A null or blank path yields null, which makes isFileExist(String) return false.
		if (filePath == null || filePath.trim().length() == 0) {
			return null;
		}
		File file = null;
		try {
			file = new File(filePath);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return file;
	}

	/**
	 * 删除文件或文件夹
	 *
	 * @param file 源文件或文件夹路径
	 * @return
	 * @throws Exception
	 */
	public static boolean delete(final File file) throws Exception {
		// A null argument throws, while a missing file counts as already deleted and returns true.
		if (file == null) {
			throw new FileNotFoundException("file is null");
		} else {
			if (!file.exists()) {
				return true;
			} else {
				if (file.isDirectory()) {
					// Children are deleted first because a directory must be empty before
					// File.delete can remove it. Their results are ignored, so only the top-level
					// delete decides the return value.
					File[] files = file.listFiles();
					if (files != null) {
						for (File f : files) {
							delete(f);
						}
					}
				}
				return file.delete();
			}
		}
	}

	/**
	 * 根据文件路径获取文件类型（不带.）
	 *
	 * @param fileUrl 文件路径
	 * @return
	 */
	public static String fileExtWithOutDot(String fileUrl) {
		if (TextUtils.isEmpty(fileUrl)) {
			return "";
		}

		String url = fileUrl;

		// The query string is dropped before the last dot is searched, e.g. "a/b.JPG?x=1" gives
		// "jpg".
		if (url.contains("?")) {
			url = url.substring(0, url.indexOf("?"));
		}

		if (url.lastIndexOf(".") == -1) {
			return "";
		} else {

			int extensionIndex = url.lastIndexOf(".");
			if (extensionIndex >= url.length()) {
				return "";
			} else {
				// A trailing dot leaves an empty extension, e.g. "name." gives "".
				String ext = url.substring(extensionIndex + 1);

				// The extension is cut at the first "%" or "/", e.g. "doc.pdf%20v2" gives "pdf"
				// and "host.com/page" gives "com".
				if (ext.contains("%")) {
					ext = ext.substring(0, ext.indexOf("%"));
				}
				if (ext.contains("/")) {
					ext = ext.substring(0, ext.indexOf("/"));
				}
				return ext.toLowerCase();
			}
		}
	}


	/**
	 * 得到SD卡目录路径
	 *
	 * @return
	 */
	public static File getSDPath() {
		// Null when external storage is not mounted; the mount state is cached by StorageUtils.
		return isSDCardExist() ? StorageUtils.getExternalCacheDir(EnvironmentProxy.getContext()) : null;
	}

	/**
	 * 检测sdcard是否可用
	 *
	 * @return true 为可用，否则为不可用
	 */
	@Deprecated
	public static boolean isSDCardExist() {
		return StorageUtils.isSdCardExist();
	}
}
