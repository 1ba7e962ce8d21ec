/*
 * Converts text to and from DES ciphertext carried as Base64, hashes text to a lowercase MD5 hex
 * string over the input plus fixed bytes and salt, and computes a Base64 HMAC-SHA256. The String
 * DES methods convert with the platform default charset and delegate to the byte-array methods.
 * Those methods build a fresh key and cipher on every call and share no state. The one-argument
 * DES methods use KEY_DEFAULT, and encryptByDesAndMd5 feeds the salted hash into the DES encryptor
 * that does not throw.
 */
package com.nd.uc.account.internal.util;

import android.text.TextUtils;
import android.util.Base64;

import com.nd.smartcan.commons.util.logger.Logger;

import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加解密工具
 *
 */
public class SecurityUtil {

    private static final String TAG = SecurityUtil.class.getSimpleName();

    private static final String KEY_DES = "DES";
    private static final String KEY_DEFAULT = "KEY_PLACEHOLDER";

    /**
     * DES加密
     *
     * @param key 密钥
     * @param data 待加密数据
     * @return 加密后的数据
     */
    public static String desEncrypt(String key, String data) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException, BadPaddingException, IllegalBlockSizeException {
        // Base64 without line breaks gives a single-line result that desDecrypt(String, String)
        // accepts. A null key or null data throws NullPointerException here.
        return Base64.encodeToString(desEncrypt(key.getBytes(), data.getBytes()), Base64.NO_WRAP);
    }

    /**
     * DES解密
     *
     * @param key 密钥
     * @param data 待解密数据
     * @return 解密后的数据
     */
    public static String desDecrypt(String key, String data) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException, BadPaddingException, IllegalBlockSizeException {
        // Null or empty key or data, and any one-character data, is returned unchanged without
        // decoding, so null input comes back as null.
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(data) && data.length() > 1) {
            byte[] bytes = Base64.decode(data, Base64.NO_WRAP);
            bytes = desDecrypt(key.getBytes(), bytes);
            data = new String(bytes);
        }
        return data;
    }

    /**
     * DES加密
     *
     * @param key 密钥
     * @param data 待加密数据
     */
    public static byte[] desEncrypt(byte[] key, byte[] data) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException, BadPaddingException, IllegalBlockSizeException {
        SecureRandom sr = new SecureRandom();
        // DESKeySpec uses only the first eight key bytes and throws InvalidKeyException when fewer
        // than eight are given.
        DESKeySpec dks = new DESKeySpec(key);

        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(KEY_DES);
        SecretKey securekey = keyFactory.generateSecret(dks);

        // Only the algorithm name is given, so the provider chooses mode and padding.
        // desDecrypt(byte[], byte[]) asks for the same name, so both sides get the same provider
        // defaults.
        Cipher cipher = Cipher.getInstance(KEY_DES);
        cipher.init(Cipher.ENCRYPT_MODE, securekey, sr);
        return cipher.doFinal(data);
    }

    /**
     * DES解密
     *
     * @param key 密钥
     * @param data 待解密数据
     */
    public static byte[] desDecrypt(byte[] key, byte[] data) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException, BadPaddingException, IllegalBlockSizeException {
        SecureRandom sr = new SecureRandom();
        DESKeySpec dks = new DESKeySpec(key);

        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(KEY_DES);
        SecretKey secureKey = keyFactory.generateSecret(dks);

        Cipher cipher = Cipher.getInstance(KEY_DES);
        // A wrong key or damaged ciphertext normally surfaces here as BadPaddingException or
        // IllegalBlockSizeException.
        cipher.init(Cipher.DECRYPT_MODE, secureKey, sr);
        return cipher.doFinal(data);
    }

    /**
     * DES加密（不会产生异常）
     *
     * @param key 密钥
     * @param data 待加密数据
     * @return 加密后的数据
     */
    public static String desEncryptNoException(String key, String data) {
        // With an empty key, or after any of the caught crypto failures (which are only logged),
        // data is returned unencrypted. Runtime exceptions, such as those from null data, are not
        // caught.
        if (!TextUtils.isEmpty(key)){
            try {
                data = desEncrypt(key, data);
            } catch (InvalidKeyException | NoSuchAlgorithmException | IllegalBlockSizeException | BadPaddingException | NoSuchPaddingException | InvalidKeySpecException e) {
                Logger.w(TAG, "desEncryptNoException:" + e.getMessage());
            }
        }
        return data;
    }

    /**
     * DES加密
     *
     * @param data 待加密数据
     * @return 加密后的数据
     */
    public static String desEncrypt(String data) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException, BadPaddingException, IllegalBlockSizeException {
        // Only a decryption with KEY_DEFAULT, such as desDecrypt(String), reverses this.
        return desEncrypt(KEY_DEFAULT, data);
    }

    /**
     * DES解密
     *
     * @param data 待解密的数据
     * @return 解密后的数据
     */
    public static String desDecrypt(String data) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException, BadPaddingException, IllegalBlockSizeException {
        return desDecrypt(KEY_DEFAULT, data);
    }

    /**
     * MD5加密
     *
     * @param data 待加密的数据
     * @return 加密后的数据
     */
    public static String md5EncryptWithSalt(String data) {
        char[] md5String = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

        // salt 盐
        byte[] salt = "SALT_PLACEHOLDER".getBytes();
        byte[] tempArray = data.getBytes();

        // tempArray.length + 4 + salt.length 占4个字节
        byte[] inputBytes;

        // The buffer holds the data bytes, then four fixed bytes, then the salt bytes. Null data
        // throws NullPointerException here, before the try block.
        inputBytes = new byte[tempArray.length + 4 + salt.length];
        int index = 0;
        for (byte temp : tempArray) {
            inputBytes[index++] = temp;
        }

        inputBytes[index++] = 0xffffffa3;
        inputBytes[index++] = 0xffffffac;
        inputBytes[index++] = 0xffffffa1;
        inputBytes[index++] = 0xffffffa3;
        for (byte temp : salt) {
            inputBytes[index++] = temp;
        }

        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            inputBytes = messageDigest.digest(inputBytes);
            // MD5 yields 16 bytes, so the hex string is always 32 characters.
            char str[] = new char[inputBytes.length * 2];
            int k = 0;
            for (byte trat : inputBytes) {
                // The byte is sign-extended to int, but masking after the shift keeps only the
                // high nibble. For example, byte 0x9F becomes 0xFFFFFF9F, shifts to 0x0FFFFFF9 and
                // masks to 9; the low nibble gives f, producing "9f".
                str[k++] = md5String[trat >>> 4 & 0xf];
                str[k++] = md5String[trat & 0xf];
            }
            data = new String(str);
        } catch (Exception e) {
            Logger.w(TAG, e.getMessage());
            // Any failure returns an empty string rather than a partial hash.
            data = "";
            return data.toLowerCase();
        }

        return data;
    }

    /**
     * 哈希算法 HMacSHA256
     *
     * @param value 原始数据
     * @param key   签名密钥
     * @return 签名结果
     */
    public static String encryptHMac256(String value, String key) {
        String result = "";

        try {
            // An empty key makes SecretKeySpec throw IllegalArgumentException, and a null key or
            // value throws NullPointerException. Both are caught below, leaving the empty result.
            SecretKey macKey = new SecretKeySpec(key.getBytes(), "HmacSHA256");
            Mac mac = Mac.getInstance(macKey.getAlgorithm());
            mac.init(macKey);
            byte[] hmac = mac.doFinal(value.getBytes());

            // The 32-byte MAC encodes to 44 Base64 characters. The DEFAULT flag appends a line
            // break, which trim removes.
            result = Base64.encodeToString(hmac, Base64.DEFAULT).trim();
        } catch (Exception e) {
            Logger.w(TAG, e.getMessage());
        }

        return result;
    }

	/**
     * des与md5算法加密串
     *
     * @param psw 待加密的数据
     * @param s   des算法中的密钥
     **/
    public static String encryptByDesAndMd5(String psw, String s) {
        // The password is hashed first, then the 32-character hex is DES-encrypted with s. If s is
        // empty or encryption fails, the plain hex is returned.
        return desEncryptNoException(s, md5EncryptWithSalt(psw));
    }
}
