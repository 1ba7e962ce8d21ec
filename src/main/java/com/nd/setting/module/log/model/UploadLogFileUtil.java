/*
 * Builds log archives for upload and keeps their bookkeeping in preferences. getMAFLogFile gathers
 * the framework's backup logs into a cache folder. It wraps the first zip found together with a
 * dump of all thread stacks, copies the result into the backup folder, and appends that backup
 * path to a pending list stored as one string joined by "&&". getUpLoadLogFile either returns such
 * a fresh archive or zips every pending path into one timestamped archive, and in both cases
 * records it as the file being uploaded. The remove methods clear preference keys and delete files
 * once an upload has been reported.
 */
package com.nd.setting.module.log.model;

import android.text.TextUtils;
import android.util.Log;

import com.nd.setting.utils.PreferenceHelper;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.helper.DateUtil;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.commons.util.system.io.FileHelper;
import com.nd.smartcan.frame.log.ConfigureLog4J;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class UploadLogFileUtil {
	// 路径分隔符
	private static final String SEPARATOR = "&&";
	// 保存待上传文件
	private static final String SP_KEY_UP_LOG_BACK_PATH = "up_log_path";
	// prefManager保存文件信息
	private static final String SP_KEY_UP_MSG_ID = "up_msg_id";
	// 保存当前正在上传的文件
	private static final String SP_KEY_UPLOADING_LOG_PATH = "uploading_log_path";
	// 存储文件地址
	private static final String LOG_BACKUP_PATH = "smartcanTestBackuplog";
	// mafLog存储文件地址
	private static final String MAF_BACKUP_PATH = "smartcanMAFBackuplog";
	private static final String TAG = "UploadLogFileUtil";

	/**
	 * 所有线程相关信息
	 */
	private static File getAllTracesFile(String filePath) {
		// Returns null when no stacks are reported, which makes getMAFLogFile skip wrapping and
		// keep the zip as it is.
		Map<Thread, StackTraceElement[]> stackMap = Thread.getAllStackTraces();
		if (stackMap == null || stackMap.isEmpty()) {
			return null;
		}
		StringBuffer buff = new StringBuffer();
		Iterator<Map.Entry<Thread, StackTraceElement[]>> it = stackMap.entrySet()
				.iterator();
		while (it.hasNext()) {
			Map.Entry<Thread, StackTraceElement[]> entry = it.next();
			if (buff.length() > 0) {
				buff.append("\n");
			}
			buff.append(entry.getKey().getName());
			buff.append("\n");
			if (entry.getValue() != null && entry.getValue().length > 0) {
				for (StackTraceElement ste : entry.getValue()) {
					buff.append(ste.toString());
					buff.append("\n");
				}
			}
		}
		// The text lists each thread's name and then one frame per line, with a blank line between
		// threads, and ends with the count; for example, 12 threads end with "Total number of
		// threads is 12".
		buff.append("\n").append(
				String.format("Total number of threads is %d",
						stackMap.size()));
		String assetPath = filePath + File.separator + "allThreads.txt";

		FileHelper.writeToFile(assetPath, buff.toString(), false);
		return new File(assetPath);
	}

	/**
	 * Pending paths and combined archives live in this cache subfolder, which is created on first
	 * use.
	 */
	private static String getLogBackupPath() {
		// 获取应用缓存目录
		File appBaseFile = AppFactory.instance().getIApfApplication()
				.getApplicationContext().getCacheDir();
		File filePath = new File(appBaseFile, LOG_BACKUP_PATH);
		if (!filePath.exists()) {
			filePath.mkdirs();
		}

		return filePath.getAbsolutePath();
	}

	/**
	 * 获取保存的文件
	 */
	private static File[] getLogFilesByPath() {
		// A missing key means nothing is pending and yields null. Entries become File objects
		// without any existence check, so isExistOldFile and zipFile test existence themselves.
		String backFiles = PreferenceHelper.get(AppFactory.instance()
				.getApplicationContext(), SP_KEY_UP_LOG_BACK_PATH, null);
		if (backFiles == null) {
			return null;
		}
		String[] fileArray = backFiles.split(SEPARATOR);
		if (fileArray == null || fileArray.length == 0) {
			return null;
		}
		File[] files = new File[fileArray.length];
		for (int i = 0; i < fileArray.length; i++) {
			File file = new File(fileArray[i]);
			files[i] = file;
		}
		return files;
	}

	/**
	 * Returns the archive inside the MAF folder, or null if no name containing ".zip" is found
	 * there. Only the first such file is used, because the method returns inside the loop.
	 */
	private static File getMAFLogFile() {
		// 删除之前的文件
		File appBaseFile = AppFactory.instance().getIApfApplication()
				.getApplicationContext().getCacheDir();
		File filePath = new File(appBaseFile, MAF_BACKUP_PATH);
		if (!filePath.exists()) {
			filePath.mkdirs();
		}
		// Clears what an earlier run left, so the listing below sees only the logs moved in by
		// this call.
		FileHelper.deleteDir(filePath, false);
		try {
			ConfigureLog4J.getInstance().moveBackupLogs(
					filePath.getAbsolutePath());
		} catch (IOException e) {
			Logger.e(TAG, e.getMessage());
			Logger.e(TAG, "gen mafLog IOException");
		}
		File[] fileArray = filePath.listFiles();
		String backPath = getLogBackupPath();
		if (fileArray != null) {
			for (File file : fileArray) {
				if (file != null && file.getName().contains(".zip")) {
					Logger.v(TAG, "gen mafLog success");
					String dstFileName = file.getName();
					File allTracesFile = getAllTracesFile(filePath
							.getAbsolutePath());

					if (allTracesFile != null) {
						// A source a.zip becomes log_a.zip holding a.zip and allThreads.txt. The
						// inner zip is deleted only after the outer one has been written.
						File[] sFiles = new File[] { file, allTracesFile };
						dstFileName = "log_" + file.getName();
						try {
							zipFile(sFiles,
									filePath.getAbsolutePath() + File.separator
											+ dstFileName);
							file.delete();
						} catch (IOException e) {
							// zipFile has already deleted the partial archive, so the name falls
							// back to the untouched original zip.
							dstFileName = file.getName();
							e.printStackTrace();
						}
						allTracesFile.delete();
					}

					// The whole folder is copied, so the backup copy has the same name. The
					// pending list records that backup copy, while the returned File points at the
					// MAF folder copy.
					FileHelper.copyFolder(filePath.getAbsolutePath(), backPath);
					saveLogFilePath(backPath + File.separator + dstFileName);
					return new File(filePath.getAbsolutePath() + File.separator
							+ dstFileName);
				}
			}
		}
		return null;
	}

	/**
	 * Tries dir/X.zip first. If it exists, tries dir/X_1.zip, then dir/X_2.zip, and so on, until a
	 * name is free.
	 */
	private static synchronized String getNotExistsFileName(String dir,
			String name, int n, String expandName) {
		String fileName = dir + File.separator + name;

		if (n >= 1) {
			fileName += "_" + n;
		}
		fileName += expandName;
		Log.d(TAG, "getNotExistsFileName, fileName=" + fileName);
		if (new File(fileName).exists()) {
			return getNotExistsFileName(dir, name, n + 1, expandName);
		} else {
			return fileName;
		}
	}

	/**
	 * 创建上传文件
	 */
	public static File getUpLoadLogFile(boolean append) {
		// When append is true, a fresh archive is built from the current framework logs. Otherwise
		// all pending backup archives are bundled into one.
		if (append) {
			File file = getMAFLogFile();
			if (file != null) {
				saveUploadFilePath(file.getAbsolutePath());
			}
			return file;
		} else {
			File uploadFiles[] = getLogFilesByPath();
			if (uploadFiles == null || uploadFiles.length == 0) {
				return null;
			}
			// The base name is the current time in DateUtil.STR_TIME's pattern, with ".zip"
			// appended.
			String fileName = getNotExistsFileName(
					getLogBackupPath(),
					DateUtil.getDateFormatString(System.currentTimeMillis(),
							DateUtil.STR_TIME.toPattern()), 0, ".zip");
			File file = null;
			try {
				// The pending list is read again here. Entries whose files are gone are skipped
				// inside zipFile.
				zipFile(getLogFilesByPath(), fileName);
			} catch (Exception e) {
				Logger.e(TAG, "zip backup logs fail: " + e.getMessage());
				// Returns null, so the caller reports a missing file and no uploading path is
				// recorded.
				return file;
			}
			file = new File(fileName);
			// Recording the path lets removeUploadLogFile and the service's busy check find this
			// archive later.
			saveUploadFilePath(file.getAbsolutePath());
			return file;
		}

	}

	/**
	 * 获取当前正在上传的文件
	 */
	public static File getUploadFilePath() {
		// Returns the recorded path without checking that it exists. Gives null when nothing was
		// recorded or a remove method has cleared it.
		String path = PreferenceHelper.get(AppFactory.instance()
				.getApplicationContext(), SP_KEY_UPLOADING_LOG_PATH, null);
		if (path != null) {
			return new File(path);
		}
		return null;
	}

	/**
	 * 判断保存的文件是否存在
	 */
	public static boolean isExistOldFile() {
		// True as soon as one pending path still exists on disk. An absent list, or one whose
		// files are all gone, gives false.
		File[] uploadFiles = getLogFilesByPath();
		if (uploadFiles == null || uploadFiles.length == 0) {
			return false;
		}
		for (File f : uploadFiles) {
			if (f == null) {
				continue;
			} else if (f.exists()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 删除待上传文件
	 */
	public static void removeLogFile() {
		// 删除保存文件信息
		try {
			// All three keys are dropped before the backup folder's contents are deleted, so no
			// entry is left pointing at a deleted file.
			PreferenceHelper.remove(AppFactory.instance()
					.getApplicationContext(), SP_KEY_UP_LOG_BACK_PATH);
			PreferenceHelper.remove(AppFactory.instance()
					.getApplicationContext(), SP_KEY_UP_MSG_ID);
			PreferenceHelper.remove(AppFactory.instance()
					.getApplicationContext(), SP_KEY_UPLOADING_LOG_PATH);
		} catch (Exception e) {
			Logger.e("removeLogFilePath", "remove fail" + e.getMessage());
		}
		// 删除待上传文件
		File appBaseFile = AppFactory.instance().getIApfApplication()
				.getApplicationContext().getCacheDir();
		File filePath = new File(appBaseFile, LOG_BACKUP_PATH);
		FileHelper.deleteDir(filePath, false);

	}

	/**
	 * 删除当前上传的文件
	 */
	public static void removeUploadLogFile() {
		// Only when the recorded file still exists is its same-named backup-folder entry dropped
		// from the pending list and the file deleted. The two keys below are cleared either way.
		File file = getUploadFilePath();
		if (file != null && file.exists() && file.isFile()) {
			removeLogFile(getLogBackupPath() + File.separator + file.getName());
			file.delete();
		}

		// 删除保存文件信息
		try {
			PreferenceHelper.remove(AppFactory.instance()
					.getApplicationContext(), SP_KEY_UP_MSG_ID);
			PreferenceHelper.remove(AppFactory.instance()
					.getApplicationContext(), SP_KEY_UPLOADING_LOG_PATH);
		} catch (Exception e) {
			Logger.e("removeLogFilePath", "remove fail" + e.getMessage());
		}
	}

	private static void saveLogFilePath(String path) {
		// Null or empty paths are ignored. Otherwise the path is appended: "a" plus "b" stores
		// "a&&b".
		if (TextUtils.isEmpty(path)) {
			return;
		}
		String backFiles = PreferenceHelper.get(AppFactory.instance()
				.getApplicationContext(), SP_KEY_UP_LOG_BACK_PATH, null);
		StringBuilder sb = new StringBuilder();
		if (!TextUtils.isEmpty(backFiles)) {
			sb.append(backFiles);
			sb.append(SEPARATOR);
		}
		sb.append(path);

		// 保存最新文件
		PreferenceHelper.put(AppFactory.instance().getApplicationContext(),
				SP_KEY_UP_LOG_BACK_PATH, sb.toString());
	}

	/**
	 * 本地记录 当前上传的文件路径
	 */
	private static void saveUploadFilePath(String path) {
		// A single key is overwritten, so only the latest uploading file is known.
		PreferenceHelper.put(AppFactory.instance().getApplicationContext(),
				SP_KEY_UPLOADING_LOG_PATH, path);
	}

	/**
	 * zip压缩文件
	 * 
	 * @param srcFiles
	 *            需要压缩的文件
	 * @param dirptah
	 *            压缩文件的存放路径
	 * @throws IOException
	 */
	private static boolean zipFile(File[] srcFiles, String dirptah)
			throws IOException {
		// Returns false without writing when there are no sources or no destination. Returns true
		// once every existing source has been stored.
		Log.d(TAG, "zipFile start");
		if (srcFiles == null || srcFiles.length == 0) {
			return false;
		}
		if (TextUtils.isEmpty(dirptah)) {
			return false;
		}
		// Each source becomes a top-level entry named by its file name alone, so folder paths are
		// not kept.
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(dirptah));
		boolean done = false;
		try {
			byte[] buf = new byte[1024];
			for (int i = 0; i < srcFiles.length; i++) {
				File file = srcFiles[i];
				// Null or missing sources are skipped rather than failing the whole archive.
				if (file == null || !file.exists()) {
					continue;
				}
				ZipEntry ze = new ZipEntry(file.getName());
				ze.setSize(file.length());
				ze.setTime(file.lastModified());
				out.putNextEntry(ze);
				BufferedInputStream bis = new BufferedInputStream(
						new FileInputStream(file));
				try {
					int len;
					while ((len = bis.read(buf, 0, 1024)) != -1) {
						out.write(buf, 0, len);
					}
				} finally {
					bis.close();
				}
				Log.d(TAG, "zipFile fileName=" + file.getName());
			}
			out.close();
			done = true;
		} finally {
			// If anything threw, done stays false. The stream is closed quietly and the partial
			// archive deleted before the exception propagates.
			if (!done) {
				try {
					out.close();
				} catch (IOException ignored) {
				}
				new File(dirptah).delete();
			}
		}
		Log.d(TAG, "zipFile end");
		return true;
	}

	/**
	 * Rewrites the pending list without entries equal to path. Removing the last entry leaves its
	 * separator: "a&&b" minus "b" stores "a&&". String.split drops that trailing empty piece on
	 * the next read.
	 */
	private static void removeLogFile(String path) {
		String backFiles = PreferenceHelper.get(AppFactory.instance()
				.getApplicationContext(), SP_KEY_UP_LOG_BACK_PATH, null);
		if (backFiles == null) {
			return;
		}
		String[] fileArray = backFiles.split(SEPARATOR);
		if (fileArray == null || fileArray.length == 0) {
			return;
		}
		int size = fileArray.length;
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < size; i++) {
			String value = fileArray[i];
			if (!path.equals(value)) {
				sb.append(value);
				if (i < size - 1) {
					sb.append(SEPARATOR);
				}
			}
		}

		// When nothing remains, the full cleanup runs. That also clears the uploading keys and
		// empties the backup folder.
		if (TextUtils.isEmpty(sb.toString())) {
			removeLogFile();
		} else {
			PreferenceHelper.put(AppFactory.instance().getApplicationContext(),
					SP_KEY_UP_LOG_BACK_PATH, sb.toString());
		}
	}
}
