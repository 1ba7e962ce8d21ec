/*
 * Decides whether a file may be uploaded, copies a byte range of a RandomAccessFile into a new
 * file in the app cache directory, and deletes such copies afterwards. Both copy methods validate
 * their arguments, seek the source to beginCopyPos, and create the directory from
 * Utils.getCacheDir if needed. They then read in 4096-byte blocks, trimming each write with
 * getNextReadCount so that exactly endPos minus beginCopyPos bytes land in the output unless the
 * source ends early. dealWithAfterUpLoad deletes a file returned by either copy method.
 */
package com.nd.smartcan.content.base.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Random;

/**
 * IGetFile的接口实现类
 * 
 */
public class GetFileImpl implements IGetFile {
	private static final String TAG = GetFileImpl.class.getSimpleName();

	// 获取查看文件是否应该上传策略
	// 返回true时上传
	@Override
	public final boolean isShouldUpLoad(Context context, File sourceFile) {
		// The checks run in order, and the first failure is logged and returns false; only an
		// existing, readable regular file passes.
		if (sourceFile == null) {
			Log.e(TAG, "文件策略检查，发现文件是null");
			return false;
		}

		if (sourceFile.length() < 0) {
			Log.e(TAG, "文件策略检查，发现文件大小异常");
			return false;
		}

		if (!sourceFile.isFile()) {
			Log.e(TAG, "文件策略检查，发现不是一个文件");
			return false;
		}

		if (!sourceFile.canRead()) {
			Log.e(TAG, "文件策略检查，发现文件不可读");
			return false;
		}

		return true;
	}

	// 从beginCopyPos复制到endPos，复制结果写入缓存目录下的新文件
	@Override
	public final File getCopyFile(Context context,
			RandomAccessFile sourceFile, long beginCopyPos, long endPos) {
		// 如果context或者sourceFile异常
		if (context == null || sourceFile == null) {
			Log.i(TAG, "context or sourceFile is null");
			return null;
		}
		// 起始位置或结束位置非法
		if (beginCopyPos < 0 || endPos <= 0) {
			Log.i(TAG, "beginCopyPos or endPos is less than zero");
			return null;
		} else if (beginCopyPos == endPos) {
			Log.i(TAG, "beginCopyPos equals to endPos");
			return null;
		}
		// endPos is exclusive and may equal the file length. For example, a 100-byte file accepts
		// beginCopyPos 0 with endPos 100 but rejects beginCopyPos 100.
		try {
			long sourceLen = sourceFile.length();
			// 如果起始位置或结束位置超出源文件长度
			if (beginCopyPos >= sourceLen || endPos > sourceLen) {
				Log.i(TAG, "beginCopyPos or endPos larger than source length");
				return null;
			}
			// Seeking first matters because the read loop reads from the current file pointer.
			// Afterwards the pointer is left where the last read stopped, which can be past endPos
			// because each read fills up to a whole block.
			sourceFile.seek(beginCopyPos);
			String destDir = Utils.getCacheDir(context);
			if (TextUtils.isEmpty(destDir)) {
				Log.i(TAG, "cannot get destdir for dest file");
				return null;
			}
			File file = new File(destDir);
			// If the directory neither exists nor can be created, the copy returns null.
			if (!file.exists() && !file.mkdirs()) {
				return null;
			}
			// The cache path already ends with a separator, so the new name lands inside it; the
			// millisecond timestamp keeps successive copies apart.
			String tempname = destDir + "dest_file_"
					+ System.currentTimeMillis();
			file = new File(tempname);
			if (file.exists()) {
				file.delete();
			}
			long need = endPos - beginCopyPos;
			int readlen = 0, readedCount = 0;
			FileOutputStream outputStream = new FileOutputStream(tempname);
			try {
				byte[] bytes = new byte[4096];
				while (readedCount < need) {
					readlen = sourceFile.read(bytes);
					// If the source ends before need bytes are copied, the loop stops and the
					// shorter file is still returned.
					if (readlen == -1) {
						break;
					}
					int nextReadCount = getNextReadCount(need, readedCount,
							4096);
					// Example: copying 10000 bytes writes blocks of 4096, 4096 and then 1808. The
					// third read may return up to 4096 bytes, but getNextReadCount caps the write
					// at the 1808 still needed.
					readlen = Math.min(nextReadCount, readlen);
					outputStream.write(bytes, 0, readlen);
					readedCount += readlen;
				}
				outputStream.flush();
			} finally {
				// Closing in finally releases the output file even when a write fails; the
				// IOException then reaches the outer catch, which returns null.
				outputStream.close();
			}
			return new File(tempname);
		} catch (IOException e) {
			Log.e(TAG, "exception:" + e.getMessage());
			return null;
		}
	}

	/**
	 * Works like getCopyFile, except that an empty name is rejected. The file name also embeds
	 * name and a random number below 10000 before the timestamp, so copies made in the same
	 * millisecond are unlikely to share a path.
	 */
	@Override
	public File getCopyFileWithName(Context context, String name,
			RandomAccessFile sourceFile, long beginCopyPos, long endPos) {
		// 如果context或者sourceFile异常
		if (context == null || sourceFile == null) {
			Log.i(TAG, "context or sourceFile is null");
			return null;
		}
		// 起始位置或结束位置非法
		if (beginCopyPos < 0 || endPos <= 0) {
			Log.i(TAG, "beginCopyPos or endPos is less than zero");
			return null;
		} else if (beginCopyPos == endPos) {
			Log.i(TAG, "beginCopyPos equals to endPos");
			return null;
		}
		// 文件名不能为空
		if (TextUtils.isEmpty(name)) {
			Log.i(TAG, "name is empty");
			return null;
		}
		try {
			long sourceLen = sourceFile.length();
			// 如果起始位置或结束位置超出源文件长度
			if (beginCopyPos >= sourceLen || endPos > sourceLen) {
				Log.i(TAG, "beginCopyPos or endPos larger than source length");
				return null;
			}
			sourceFile.seek(beginCopyPos);
			String destDir = Utils.getCacheDir(context);
			if (TextUtils.isEmpty(destDir)) {
				Log.i(TAG, "cannot get destdir for dest file");
				return null;
			}
			File file = new File(destDir);
			if (!file.exists() && !file.mkdirs()) {
				return null;
			}
			String tempname = destDir + "dest_file_" + name + "_"
					+ new Random().nextInt(10000)
					+ System.currentTimeMillis();
			Log.i(TAG, "tempname = " + tempname);
			file = new File(tempname);
			if (file.exists()) {
				file.delete();
			}
			long need = endPos - beginCopyPos;
			int readlen = 0, readedCount = 0;
			FileOutputStream outputStream = new FileOutputStream(tempname);
			try {
				byte[] bytes = new byte[4096];
				while (readedCount < need) {
					readlen = sourceFile.read(bytes);
					if (readlen == -1) {
						break;
					}
					int nextReadCount = getNextReadCount(need, readedCount,
							4096);
					readlen = Math.min(nextReadCount, readlen);
					outputStream.write(bytes, 0, readlen);
					readedCount += readlen;
				}
				outputStream.flush();
			} finally {
				outputStream.close();
			}
			return new File(tempname);
		} catch (IOException e) {
			Log.e(TAG, "exception:" + e.getMessage());
			return null;
		}
	}

	// 获取下一次最多应读取的字节数
	// totalReadCount 总共需要读取的字节数
	// readedCount 已经读取的字节数
	// cacheSize 缓存的大小
	// 返回下一次应读取的字节数
	private int getNextReadCount(long totalReadCount, int readedCount,
			int cacheSize) {
		// Returns the smaller of the remaining byte count and cacheSize; for example, a total of
		// 5000 with 4096 already read and a cache of 4096 gives 904.
		long n = totalReadCount - readedCount;
		if (n >= cacheSize) {
			return cacheSize;
		} else {
			return (int) n;
		}
	}

	// 在上传之后处理本地文件,我们的处理逻辑是对原始文件所做的拷贝文件进行删除处理
	// 返回true表示文件成功删除
	@Override
	public final boolean dealWithAfterUpLoad(File file) {
		// Returns false both when there is nothing to delete and when deletion fails.
		if (file != null && file.exists()) {
			return file.delete();
		}
		Log.i(TAG, "copyFile is null or copyFile not exists");
		return false;
	}
}
