/*
 * Decrypts a byte array with AES in ECB mode, building the key from a string and using whichever
 * padding transformation the caller passes in.
 */
package com.nd.smartcan.content.obj.decrypt;

import android.text.TextUtils;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class AESDecryptor implements Decryptor {

	public static final String NO_PADDING = "AES/ECB/NoPadding";
	public static final String PKCS5_PADDING = "AES/ECB/PKCS5Padding";

	/**
	 * 
	 * @param secretKey
	 *            密钥
	 * @param encDict
	 *            需解密的文件
	 * @throws Exception
	 */
	@Override
	public byte[] decrypt(String secretKey, final byte[] encDict, String transformation) throws Exception {

		// A null, empty or whitespace-only key is rejected before any cipher work.
		if (TextUtils.isEmpty(secretKey) || TextUtils.isEmpty(secretKey.trim())) {
			throw new com.nd.smartcan.commons.util.security.SecurityException("secretKey must not be '' or null");
		}

		SecretKey key = getKey(secretKey);

		// 初始化加密解密模式
		Cipher cipher = Cipher.getInstance(transformation);
		// ECB takes no IV, so the key alone sets up the cipher; init throws unless the key bytes
		// are 16, 24 or 32 long.
		cipher.init(Cipher.DECRYPT_MODE, key);

		// 完成加密解密
		byte[] ret = cipher.doFinal(encDict);

		// With NoPadding the input length must be a multiple of 16; with PKCS5Padding the trailing
		// pad bytes are removed, so the result is shorter than the input.
		return ret;
	}

	/**
	 * A parsing failure from HexBin.str2byte (index or argument exception) becomes a plain
	 * Exception whose message starts with "SecretKey is Error:".
	 */
	public static SecretKey getKey(String secretKey) throws Exception {
		byte[] keyBytes;
		try {
			keyBytes = HexBin.str2byte(secretKey);
			return new SecretKeySpec(keyBytes, "AES");
		} catch (ArrayIndexOutOfBoundsException e) {
			throw new Exception("SecretKey is Error:" + e.getMessage());
		} catch (IllegalArgumentException e) {
			throw new Exception("SecretKey is Error:" + e.getMessage());
		}
	}
}
