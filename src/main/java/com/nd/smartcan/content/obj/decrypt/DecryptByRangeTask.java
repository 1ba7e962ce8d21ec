/*
 * Decrypts only the byte range from rangeBegin up to rangeEnd of an encrypted file and streams the
 * plaintext to an IDecryptListener. run() first resolves the algorithm and key, looking them up by
 * the file's MD5 through TaskOrmDao when no algorithm is given. It then widens the range outward
 * to 16-byte block boundaries and reads that span in chunks of up to 100 KB. Each chunk is
 * decrypted by the Decryptor from DecryptorFactory, the widening bytes are trimmed off the first
 * and last chunks, and every piece is reported with its file offset. It ends with onNotifySuccess,
 * or with onNotifyFail on a failed check or an error.
 */
package com.nd.smartcan.content.obj.decrypt;

import android.text.TextUtils;

import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.content.base.utils.Md5;
import com.nd.smartcan.content.obj.listener.IDecryptListener;
import com.nd.smartcan.content.obj.ormlite.TaskOrmDao;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public class DecryptByRangeTask implements Runnable {

	private static final String TAG = DecryptByRangeTask.class.getSimpleName();

	/**
	 * 102400 is a multiple of 16, so every full chunk ends on an AES block boundary and can be
	 * decrypted with NoPadding on its own.
	 */
	int bytesReadMax = 1024 * 100; // 100kb
	// 每次读入缓冲内存的字节数,使用前先分配，避免每次new,减少开销
	private byte[] mFileIOBuffer = new byte[bytesReadMax];

	String localPath;

	/**
	 * Either "none", "aes" or empty; empty makes run() take both the algorithm and the key from
	 * the stored Secretkey for this file.
	 */
	String encryption;

	String secretKey;

	/**
	 * rangeBegin is inclusive and rangeEnd exclusive: the trimming below delivers file bytes
	 * rangeBegin through rangeEnd - 1.
	 */
	long rangeBegin;

	long rangeEnd;

	long mTotalSize;

	IDecryptListener decryptListener;

	public DecryptByRangeTask(String localPath, String encryption, String secretKey, long rangeBegin, long rangeEnd,
			IDecryptListener listener) {
		this.localPath = localPath;
		this.encryption = encryption;
		this.secretKey = secretKey;
		this.rangeBegin = rangeBegin;
		this.rangeEnd = rangeEnd;
		this.decryptListener = listener;
	}

	@Override
	public void run() {

		File file = new File(localPath);
		long fileLength = file.length();
		mTotalSize = fileLength;
		// A bound equal to the file length passes; only values beyond it fail.
		if ((rangeBegin > fileLength) || (rangeEnd > fileLength)) {
			if (decryptListener != null)
				decryptListener.onNotifyFail("", new Exception("rangeBegin or rangeEnd has to be less than fileLength:" + mTotalSize));
			return;
		}

		// encryption为空字符交给sdk自己去获取
		if (TextUtils.isEmpty(encryption)) {
			// The stored key is found by the MD5 of the whole file, so it must have been saved for
			// the same file content.
			String md5 = Md5.getFileMD5(file);
			Secretkey key = TaskOrmDao.getSecretkeyByMd5(md5);
			if (key == null) {
				if (decryptListener != null)
					decryptListener.onNotifyFail("", new Exception("sdk can not find Secretkey!"));
				return;
			}
			encryption = key.getEncryption();
			secretKey = key.getSecretKey();
		}

		// 自己获取还是为空，返回错误
		if (TextUtils.isEmpty(encryption)) {
			if (decryptListener != null)
				decryptListener.onNotifyFail("", new Exception("encryption isEmpty"));
			return;
		}

		// Only "none" may run without a key; any other algorithm needs a non-blank key.
		if (!encryption.equals("none") && (TextUtils.isEmpty(secretKey) || TextUtils.isEmpty(secretKey.trim()))) {
			if (decryptListener != null)
				decryptListener.onNotifyFail("", new Exception("encryption and secretKey mismatching"));
			return;
		}

		InputStream ins = null;
		int toSkipLeft = 0;
		int toSkipRight = 0;
		// 解密数据区间（向左扩展，向右扩展）
		long bytesToBegin = rangeBegin;
		// Example with a 100-byte file, rangeBegin 20 and rangeEnd 50: the start drops to 16 with
		// toSkipLeft 4, and the end rises to 64 with toSkipRight 14. Bytes 16 to 63 are decrypted,
		// and the 48 plaintext bytes are cut to indices 4 to 33, which are file bytes 20 to 49.
		long bytesToEnd = mTotalSize;

		// 左右区间扩展，
		if (rangeBegin % 16 != 0) {
			// 向左扩展到16倍数
			bytesToBegin = bytesToBegin - rangeBegin % 16;
			toSkipLeft = new Long(rangeBegin % 16).intValue();
		}
		if (rangeEnd < mTotalSize) {
			bytesToEnd = rangeEnd;
			// 向右扩展到16倍数
			if (rangeEnd % 16 != 0) {
				bytesToEnd = rangeEnd + (16 - rangeEnd % 16);
				toSkipRight = 16 - new Long(rangeEnd % 16).intValue();
			}
			// 修正最后一个区域
			if (bytesToEnd >= mTotalSize) {
				// When rounding up passes the file end, reading stops at the file end and
				// toSkipRight is counted from there; for example, rangeEnd 99 in a 100-byte file
				// gives bytesToEnd 100 and toSkipRight 1.
				bytesToEnd = mTotalSize;
				toSkipRight = new Long(bytesToEnd - rangeEnd).intValue();
			}
		}

		Logger.i(TAG, "文件总大小：" + mTotalSize);
		Logger.i(TAG, "缓冲区大小：" + mFileIOBuffer.length);
		Logger.i(TAG, "rangeBegin：" + rangeBegin);
		Logger.i(TAG, "rangeEnd：" + rangeEnd);
		Logger.i(TAG, "开始位置向左偏移量toSkipLeft：" + toSkipLeft);
		Logger.i(TAG, "结束位置向右偏移量toSkipRight：" + toSkipRight);
		Logger.i(TAG, "解密数据开始位置bytesToBegin：" + bytesToBegin);
		Logger.i(TAG, "解密数据结束位置bytesToEnd：" + bytesToEnd);

		try {
			ins = new FileInputStream(file);
			ins.skip(bytesToBegin);
			int byteCount = 0;
			long bytesLeft = bytesToEnd - bytesToBegin;

			// Each pass tops up the shared buffer without asking for more than is left in the
			// widened span. A chunk is processed only once the buffer is full or the span is used
			// up, and a read returning -1 ends the loop.
			while (true) {
				// 1、读入数据
				int bytesRead = ins.read(mFileIOBuffer, byteCount, (int) Math.min(bytesReadMax - byteCount, bytesLeft));
				// 2、再次读入
				if (bytesRead > 0) {
					byteCount += bytesRead;
					Logger.e(TAG, "本次读取:" + bytesRead);
					Logger.e(TAG, "累计读取:" + byteCount);
					bytesLeft = bytesLeft - bytesRead;
					Logger.e(TAG, "剩余未读取:" + bytesLeft);
				} else {
					break;
				}

				// 3、校验读取
				if (!(byteCount == bytesReadMax || bytesLeft == 0)) {
					continue;
				}

				// 4、处理read过的copy
				byte[] tmpByte = Arrays.copyOf(mFileIOBuffer, byteCount);
				// 本块数据的起始位置
				long chunkBegin = bytesToBegin;
				// bytesToBegin now holds the file offset of the next unread byte, while chunkBegin
				// keeps this chunk's start.
				bytesToBegin = bytesToBegin + byteCount;
				// 5、read的情况清空
				byteCount = 0;
				// Decryption happens only when a listener is set. Only a chunk that reaches the
				// file end uses PKCS5Padding, because the padding sits only in the file's final
				// block; every other chunk uses NoPadding.
				Logger.e(TAG, "总共读取:" + bytesToBegin);
				// 获取解密结果后，回传给回调
				if (decryptListener != null) {
					// 判断是否是整段数据的最后一块，以此决定加密方式（PKCS5_PADDING or NO_PADDING）
					final String t = (bytesLeft == 0 && bytesToEnd == mTotalSize) ? AESDecryptor.PKCS5_PADDING : AESDecryptor.NO_PADDING;
					Logger.e(TAG, "解密开始tmpByte.length：" + tmpByte.length);
					Logger.e(TAG, "解密开始encryption：" + encryption);
					Logger.e(TAG, "解密开始transformation：" + t);
					
					// resultdecryBytes为解密并去除填充字节后的明文字节数组
					byte[] resultdecryBytes = DecryptorFactory.getInstance().getDecryptor(encryption).decrypt(secretKey, tmpByte, t);
					Logger.e(TAG, "解密结束decryBytes.length：" + resultdecryBytes.length);

					// The chunk starting at or before rangeBegin is the first one and loses
					// toSkipLeft bytes in front. The chunk that empties the span loses toSkipRight
					// bytes at its end, and a single chunk loses both. position is moved past the
					// skipped bytes, so it is the file offset of the first byte delivered.
					long position = chunkBegin;
					if ((chunkBegin <= rangeBegin && bytesLeft == 0)) {
						// 第一段数据同时是最后一段，则返回向左和向右都做偏移后的数据
						resultdecryBytes = Arrays.copyOfRange(resultdecryBytes, toSkipLeft,
								resultdecryBytes.length - toSkipRight);
						position = chunkBegin + toSkipLeft;
						Logger.e(TAG, "判断是第一块也是最后一块，返回resultdecryBytes.length：" + resultdecryBytes.length);
					} else if (chunkBegin <= rangeBegin) {
						// 第一段数据，则返回向左偏移后的数据
						resultdecryBytes = Arrays.copyOfRange(resultdecryBytes, toSkipLeft,
								resultdecryBytes.length);
						position = chunkBegin + toSkipLeft;
						Logger.e(TAG, "判断是第一块，返回resultdecryBytes.length：" + resultdecryBytes.length);
					} else if (bytesLeft == 0) {
						// 最后一段数据，则返回向右偏移后的数据
						resultdecryBytes = Arrays.copyOfRange(resultdecryBytes, 0,
								resultdecryBytes.length - toSkipRight);
						Logger.e(TAG, "判断是最后一块，返回resultdecryBytes.length：" + resultdecryBytes.length);
					} else {
						// 中间数据，不做偏移，直接返回
						resultdecryBytes = Arrays.copyOfRange(resultdecryBytes, 0,
								resultdecryBytes.length);
					}

					decryptListener.onNotifyBytes(resultdecryBytes, resultdecryBytes.length, position);
				}
			}
		} catch (Exception e) {
			if (decryptListener != null) {
				decryptListener.onNotifyFail("", e);
			}
			// Returning here means onNotifySuccess is not sent after a failure.
			return;
		} finally {
			if (ins != null) {
				try {
					ins.close();
				} catch (IOException e1) {
					if (decryptListener != null) {
						decryptListener.onNotifyFail("", e1);
					}
					return;
				}
			}
		}

		if (decryptListener != null) {
			decryptListener.onNotifySuccess("");
		}
	}

}
