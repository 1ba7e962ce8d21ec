/*
 * Decrypts a whole file in chunks of up to 100 KB and streams each plaintext chunk to an
 * IDecryptListener along with the chunk's file offset. The algorithm and key come from the
 * constructor, or, when the algorithm is empty, from the Secretkey stored for the file's MD5
 * through TaskOrmDao. The matching Decryptor comes from DecryptorFactory. onNotifySuccess follows
 * the last chunk, while onNotifyFail reports a missing key or any read or decrypt error.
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

public class DecryptTask implements Runnable {

	private static final String TAG = DecryptTask.class.getSimpleName();
	
	/**
	 * A multiple of 16, so each full chunk is block-aligned and decrypts on its own with
	 * NoPadding.
	 */
	int bytesReadMax = 1024 * 100; // 100kb
	// 每次读入缓冲内存的字节数,使用前先分配，避免每次new,减少开销
	private byte[] mFileIOBuffer = new byte[bytesReadMax];

	String localPath;

	String encryption;
	
	String secretKey;
	
	IDecryptListener decryptListener;
	
	long mTotalSize;
	
	public DecryptTask(String localPath, String encryption,String secretKey, IDecryptListener listener) {
		this.localPath = localPath;
		this.encryption = encryption;
		this.secretKey = secretKey;
		this.decryptListener = listener;
	}
	
	@Override
	public void run() {
		InputStream ins = null;
		File file = new File(localPath);
		mTotalSize = file.length();
		
		//encryption为空字符交给sdk自己去获取
		if (TextUtils.isEmpty(encryption)) {
			String md5 = Md5.getFileMD5(file);
			Secretkey key = TaskOrmDao.getSecretkeyByMd5(md5);
			if (key == null) {
				if (decryptListener != null)
					decryptListener.onNotifyFail("", new Exception("sdk can not find Secretkey!"));
				return;
			} else {
				encryption = key.getEncryption();
				secretKey = key.getSecretKey();
			}
		}
		
		//自己获取还是为空，返回错误
		if (TextUtils.isEmpty(encryption)) {
			if (decryptListener != null)
				decryptListener.onNotifyFail("", new Exception("encryption isEmpty"));
			return;
		} 
		
		// Only "none" may go on without a non-blank key.
		if (!encryption.equals("none") && (TextUtils.isEmpty(secretKey) || TextUtils.isEmpty(secretKey.trim()))) {
			if (decryptListener != null)
				decryptListener.onNotifyFail("", new Exception("encryption and secretKey mismatching"));
			return;
		}

		try {
			ins = new FileInputStream(file);
			int bytesRead = 0;
			int byteCount = 0;
			long totalReadByteCount = 0;
			// The buffer is refilled until it is full or until the bytes read reach the length
			// taken before the loop; a read returning -1 ends the loop.
			while (true) {
				// 1、读入数据
				bytesRead = ins.read(mFileIOBuffer, byteCount, bytesReadMax - byteCount);
				// 2、再次读入
				if (bytesRead > 0) {
					byteCount += bytesRead;
					Logger.e(TAG, "本次读取:" + bytesRead);
					Logger.e(TAG, "累计读取:" + byteCount);
					Logger.e(TAG, "剩余未读取:" + (mTotalSize- totalReadByteCount - byteCount));
				} else {
					break;
				}
				// 3、校验读取
				if (!(byteCount == bytesReadMax || (mTotalSize - totalReadByteCount - byteCount) == 0)) {
					continue;
				}
				// 4、处理read过的copy
				byte[] tmpByte = Arrays.copyOf(mFileIOBuffer, byteCount);
				// 5、read的情况清空
				totalReadByteCount = totalReadByteCount + byteCount;
				byteCount = 0;
				Logger.e(TAG, "总共读取并返回:" + totalReadByteCount);
				//获取解密结果后，回传给回调
				if (decryptListener != null) {
					//判断是否是整段数据的最后一块，以此决定加密方式（PKCS5_PADDING or NO_PADDING）
					final String t = (mTotalSize - totalReadByteCount == 0)?
							AESDecryptor.PKCS5_PADDING:AESDecryptor.NO_PADDING;
					// Only the chunk that brings totalReadByteCount up to mTotalSize uses
					// PKCS5Padding, since the padding sits at the very end of the file; earlier
					// chunks use NoPadding.
					Logger.e(TAG, "解密开始tmpByte.length："+ tmpByte.length);
					Logger.e(TAG, "解密开始encryption："+ encryption);
					Logger.e(TAG, "解密开始transformation："+ t);
					final byte[] decryBytes= DecryptorFactory.getInstance().getDecryptor(encryption).decrypt(secretKey, tmpByte, t);
					Logger.e(TAG, "解密结束decryBytes.length："+ decryBytes.length);
					
					// The offset is the chunk's start in the file. For a 250000-byte file the
					// chunks start at 0, 102400 and 204800, and only the last one, 45600 bytes
					// long, is trimmed of padding.
					decryptListener.onNotifyBytes(decryBytes, decryBytes.length, totalReadByteCount - tmpByte.length);
				}
			}
		} catch (Exception e) {
			if (decryptListener != null) {
				decryptListener.onNotifyFail("", e);
			}
			return;
		} finally{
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
