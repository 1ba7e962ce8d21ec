/*
 * Encrypts and decrypts with Triple DES through the standard javax.crypto API. encode and decode
 * take a Base64 key and use ECB mode with PKCS5 padding, converting UTF-8 text to Base64
 * ciphertext and back. The byte-level methods offer ECB and CBC variants, and the CBC ones take an
 * explicit IV. Each call builds its key and Cipher afresh, so no state is shared between calls.
 */
package com.nd.hy.android.course.utils;

import com.nd.hy.android.commons.util.code.Base64Coder;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DesUtils {
    public static final String KEY_ALGORITHM = "DESede";
    private static final String CODEING = "UTF-8";
    public static final String CIPHER_ALGORITHM = "DESede/ECB/PKCS5Padding";

    public static String encode(String data, String key) throws Exception {
        // The key string is Base64-decoded first; DESedeKeySpec needs at least 24 bytes, so a
        // shorter decoded key throws InvalidKeyException.
        byte[] dataPad = des3EncodeECB(Base64Coder.decode(key), data.getBytes(CODEING));
        // The result is the Base64 text of the ciphertext; PKCS5 padding makes the ciphertext a
        // multiple of 8 bytes, so 10 bytes of text become 16.
        return new String(Base64Coder.encode(dataPad));
    }

    public static String decode(String data, String key) throws Exception {
        byte[] dataPad = des3DecodeECB(Base64Coder.decode(key), Base64Coder.decode(data));
        // Ciphertext whose padding does not check out under this key fails in doFinal with
        // BadPaddingException, which reaches the caller.
        return new String(dataPad, CODEING);
    }

    // key为加密密钥，长度为24字节
    // data为待加密的数据
    @SuppressWarnings("all")
    public static byte[] des3EncodeECB(byte[] key, byte[] data) throws Exception {

        // DESedeKeySpec uses only the first 24 bytes of key and ignores any extra bytes.
        DESedeKeySpec dks = new DESedeKeySpec(key);
        SecretKey deskey = SecretKeyFactory.getInstance(KEY_ALGORITHM).generateSecret(dks);

        Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
        cipher.init(Cipher.ENCRYPT_MODE, deskey);
        return cipher.doFinal(data);
    }

    // key为加密密钥，长度为24字节
    // data为加密后的数据
    @SuppressWarnings("all")
    public static byte[] des3DecodeECB(byte[] key, byte[] data)
            throws Exception {

        DESedeKeySpec dks = new DESedeKeySpec(key);
        SecretKey deskey = SecretKeyFactory.getInstance(KEY_ALGORITHM).generateSecret(dks);
        Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM);
        cipher.init(Cipher.DECRYPT_MODE, deskey);
        return cipher.doFinal(data);
    }

    @SuppressWarnings("all")
    public static byte[] des3EncodeCBC(byte[] key, byte[] keyiv, byte[] data) throws Exception {

        DESedeKeySpec dks = new DESedeKeySpec(key);
        SecretKey deskey = SecretKeyFactory.getInstance("DESede").generateSecret(dks);

        // keyiv must be 8 bytes, the DES block size; any other length makes init throw
        // InvalidAlgorithmParameterException.
        IvParameterSpec iv = new IvParameterSpec(keyiv);
        Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, deskey, iv);
        return cipher.doFinal(data);
    }

    @SuppressWarnings("all")
    public static byte[] des3DecodeCBC(byte[] key, byte[] keyiv, byte[] data) throws Exception {

        DESedeKeySpec dks = new DESedeKeySpec(key);
        SecretKey deskey = SecretKeyFactory.getInstance(KEY_ALGORITHM).generateSecret(dks);

        IvParameterSpec iv = new IvParameterSpec(keyiv);
        Cipher cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, deskey, iv);
        return cipher.doFinal(data);
    }

    /**
     * It takes no String[] parameter, so the JVM never treats it as a program entry point; when
     * called, it encrypts a fixed JSON sample and prints the Base64 result.
     */
    public static void main() throws Exception {
        String key = "YWJjZGVmZ2hpamtsbW5vcHFyc3R1dnd4";

        String data = "[{\n" +
                "    \"ps\":0,\n" +
                "    \"pe\":11,\n" +
                "    \"ts\":1,\n" +
                "    \"te\":15\n" +
                "}]";

        String enc = encode(data, key);

        System.out.println(enc);

    }
}
