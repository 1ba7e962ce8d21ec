/*
 * Computes MD5 digests as hexadecimal text. getFileMD5 streams a file through the digest in
 * 1024-byte chunks and returns 32 lowercase hex digits. encodeByMD5 hashes a string's bytes and
 * returns uppercase hex built by byteArrayToHexString and byteToHexString. Both return null
 * instead of throwing when hashing fails.
 */
package com.nd.smartcan.content.base.utils;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

public final class Md5 {
	private static final String TAG = "Md5";
	private static final int DEFAULT_MD5_LENGTH = 32;
	private static final int DEFAULT_RADIX = 16;
	private static final int DEFAULT_LENGTH = 1024;

	private Md5() {
	}

	public static String getFileMD5(File file) {
		// file must be non-null; a directory or a missing path returns null.
		if (!file.isFile()) {
			return null;
		}

		MessageDigest digest = null;
		byte[] buffer = new byte[DEFAULT_LENGTH];
		int len;
		try {
			digest = MessageDigest.getInstance("MD5");
			FileInputStream in = new FileInputStream(file);
			try {
				while ((len = in.read(buffer, 0, DEFAULT_LENGTH)) != -1) {
					digest.update(buffer, 0, len);
				}
			} finally {
				in.close();
			}
		} catch (Exception e) {
			Log.e(TAG, "exception:" + e.getMessage());
			return null;
		}
		// Signum 1 makes BigInteger treat the digest as unsigned, but toString drops leading
		// zeros, so the code below left-pads to 32 digits. For example, a digest starting with
		// byte 0x0a prints 31 digits and gets one "0" prepended.
		BigInteger bigInt = new BigInteger(1, digest.digest());
		String ret = bigInt.toString(DEFAULT_RADIX);
		String ret2 = "";
		if (ret.length() < DEFAULT_MD5_LENGTH) {
			StringBuffer stringBuffer = new StringBuffer();
			for (int i = 0; i < DEFAULT_MD5_LENGTH - ret.length(); i++) {
				stringBuffer.append(0);
			}
			ret2 = stringBuffer.append(ret).toString();
		} else {
			ret2 = ret;
		}
		return ret2;
	}

	private static final String hexDigits[] = { "0", "1", "2", "3", "4", "5",
			"6", "7", "8", "9", "a", "b", "c", "d", "e", "f" };

	public static String encodeByMD5(String originString) {
		if (originString != null) {
			// getBytes uses the platform default charset, so non-ASCII input can hash differently
			// where that charset differs.
			try {
				// 创建具有指定算法名称的信息摘要
				MessageDigest md = MessageDigest.getInstance("MD5");
				// 使用指定的字节数组对摘要进行最后更新，然后完成摘要计算
				byte[] results = md.digest(originString.getBytes());
				// 将得到的字节数组变成字符串返回
				String resultString = byteArrayToHexString(results);
				return resultString.toUpperCase();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return null;
	}

	private static String byteArrayToHexString(byte[] bytes) {
		StringBuffer resultSb = new StringBuffer();
		for (int i = 0; i < bytes.length; i++) {
			resultSb.append(byteToHexString(bytes[i]));
		}
		return resultSb.toString();
	}

	private static String byteToHexString(byte b) {
		// Java bytes are signed, so negative values are first shifted into 0..255; for example,
		// byte -1 becomes 255, which gives digits 15 and 15, i.e. "ff".
		int n = b;
		if (n < 0) {
			n = 256 + n;
		}
		int d1 = n / 16;
		int d2 = n % 16;
		return hexDigits[d1] + hexDigits[d2];
	}

}
