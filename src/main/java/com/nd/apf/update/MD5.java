/*
 * Computes a file's MD5 as lowercase hex and compares two MD5 strings. Both methods left-pad to 32
 * characters, so a digest with leading zero digits matches its unpadded form.
 */
package com.nd.apf.update;

import android.os.Looper;
import android.text.TextUtils;

import com.nd.smartcan.commons.util.logger.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * 计算MD5的类
 */
public class MD5 {

	private static final String TAG = "MD5";

	private static final int DEFAULT_LENGTH = 1024;

    /**
     * 16进制，用于下面方法的转换中
     */
	private static final int DEFAULT_RADIX = 16;

    /**
     * MD5值长度
     */
    private static final int DEFAULT_MD5_LENGTH = 32;

	/**
	 * 方法描述：getFileMD5方法
	 * 
	 * @param file
	 *            -文件
	 * @return String MD5码
	 */
	public static String getFileMD5(File file) {
		// The whole file is read, so a call on the main thread can block it.
		Logger.i(TAG, "getFileMD5 : 当前线程是否是主线程 : " + (Looper.getMainLooper() == Looper.myLooper()));
		// Null, a missing path or a directory yields null.
		if (file == null || !file.isFile()) {
			return null;
		}
		byte[] buf = new byte[DEFAULT_LENGTH];
		int len;
		String result;

		MessageDigest digest;

		// Any failure, such as a read error, is logged and yields null.
		try {
			digest = MessageDigest.getInstance("MD5");

			FileInputStream in = new FileInputStream(file);
			try {
				while ((len = in.read(buf, 0, buf.length)) != -1) {
					digest.update(buf, 0, len);
				}
			} finally {
				in.close();
			}
		} catch (Exception e) {
			Logger.e(TAG, "APF" + e.getMessage());
			return null;
		}

		// BigInteger drops leading zero nibbles, e.g. a digest starting 0x0A gives 31 hex
		// characters.
		result = new BigInteger(1, digest.digest()).toString(DEFAULT_RADIX);
		if (result.length() < DEFAULT_MD5_LENGTH) {
			StringBuffer stringBuffer = new StringBuffer();
			// result is unchanged inside the loop, so exactly 32 minus its length zeros are added.
			for (int i = 0; i < DEFAULT_MD5_LENGTH - result.length(); i++) {
				stringBuffer.append(0);
			}
			result = stringBuffer.append(result).toString();
		}
		return result;
	}

	/**
	 * 方法描述：isMd5Match方法
	 * 
	 * @param md5Str1
	 *            -md51，不足32位时前面补0
	 * @param md5Str2
	 *            -md52，不足32位时前面补0
	 * @return boolean true==匹配, false==不匹配
	 */
	public static boolean isMd5Match(String md5Str1, String md5Str2) {
		// Null or empty on either side never matches.
		if (TextUtils.isEmpty(md5Str1) || TextUtils.isEmpty(md5Str2)) {
			return false;
		}
		StringBuilder md51 = new StringBuilder();
		md51.append(md5Str1);
		StringBuilder md52 = new StringBuilder();
		md52.append(md5Str2);
		while (md51.length() < DEFAULT_MD5_LENGTH) {
			md51.insert(0, "0");
		}
		while (md52.length() < DEFAULT_MD5_LENGTH) {
			md52.insert(0, "0");
		}
		// Case is ignored, so uppercase hex matches the lowercase from getFileMD5.
		return md51.toString().equalsIgnoreCase(md52.toString());
	}

}
