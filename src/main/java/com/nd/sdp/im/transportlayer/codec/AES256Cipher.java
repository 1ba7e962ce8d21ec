/*
 * Encrypts and decrypts strings with AES/CBC/PKCS5Padding under one fixed key, KEY.
 * getEncryptResult and getDecryptResult wrap the byte-level aesEncrypt and aesDecrypt with Base64
 * (NO_WRAP) and map every failure to an empty string. Both byte methods share a lazily cached
 * SecretKeySpec and build the IV from the same key bytes, so output decrypts only under the same
 * KEY.
 */
package com.nd.sdp.im.transportlayer.codec;

import android.text.TextUtils;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES 加解密类
 */
public class AES256Cipher {
	
	static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
	
	private static String KEY = "YOUR-AES-KEY-16B";
	
	static SecretKeySpec spec;
	
	/**
	 * Built on first use and reused afterwards; KEY has no setter, so the cached spec always
	 * matches it.
	 */
	private static SecretKeySpec getKeySpec() {
		if(spec == null)
		{
			byte[] keyBytes = getKey().getBytes();
			spec = new SecretKeySpec(keyBytes, "AES");
		}
		return spec;
	}
	
	public static String getKey() {
		return KEY;
	}

	public static byte[] aesEncrypt(byte[] input, String key) 
			throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
		SecretKeySpec spec = getKeySpec();
		
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // AES-CBC needs a 16-byte IV and a key of 16, 24 or 32 bytes, and both come from getKey(),
        // so init throws unless the key string encodes to exactly 16 bytes.
        cipher.init(Cipher.ENCRYPT_MODE, spec, new IvParameterSpec(getKey().getBytes()));
		return cipher.doFinal(input);
	}

	public static byte[] aesDecrypt(
			byte[] input,
			int inOff, 
			int length, 
			String key) 
	throws BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, NoSuchAlgorithmException, InvalidKeyException, InvalidAlgorithmParameterException {
		SecretKeySpec spec = getKeySpec();

		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.DECRYPT_MODE, spec, new IvParameterSpec(getKey().getBytes()));
		byte[] decrypted = cipher.doFinal(input, inOff, length);
		return decrypted;
	}

	public static String getEncryptResult(String strToEncrypt, String salt){
		if(TextUtils.isEmpty(strToEncrypt))
			return "";
		if(TextUtils.isEmpty(salt)){
			//不加密
			return strToEncrypt;
		}else{
			try{	
				// Any exception, such as a bad key length, is printed and the method returns an
				// empty string, the same value it returns for empty input.
				byte[] output = aesEncrypt(strToEncrypt.getBytes(), salt);
				return android.util.Base64.encodeToString(output, android.util.Base64.NO_WRAP);
			}catch(Exception e){
				e.printStackTrace();			
			}
			return "";
		}
		
	}
	public static String getDecryptResult(String strToDecrypt, String salt){
		if(TextUtils.isEmpty(strToDecrypt))
			return "";
		if(TextUtils.isEmpty(salt)){
			//不加密
			return strToDecrypt;
		}else{
			byte[] output;
			try{
				// A malformed Base64 string throws IllegalArgumentException, which the catch below
				// also turns into an empty result.
				output = android.util.Base64.decode(strToDecrypt, android.util.Base64.NO_WRAP);
				output = aesDecrypt(output, 0, output.length, salt);
				return new String(output);
			}catch(Exception e){
				e.printStackTrace();
			}
			return "";
		}
		
	}
}
