/*
 * Static helpers for RSA keys and ciphers, reading files, a digit-pair text encoding, file
 * metadata digests and unauthenticated JSON fetches. isMd5JsonLegal ties several of them together.
 * It reads md5.json from a version directory with getBytes and hashes it. It then Base64-decodes
 * the caller's signed value, decrypts it with the embedded key through loadPublicKey and decrypt,
 * and maps the result back with reverseConvert before comparing. convert and reverseConvert are
 * inverse encodings for lower-case hexadecimal text. The class holds no mutable state, and each
 * call builds its own maps, ciphers and streams.
 */
package com.nd.smartcan.appfactory.script.security;

import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.commons.util.security.Base64;
import com.nd.smartcan.commons.util.security.MD5;
import com.nd.smartcan.commons.util.security.SecurityException;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class SecurityUtils {

    private static final String TAG = "SecurityUtils";

    /**
     * File suffixes, without the leading dot, for React bundles and for HTML content.
     */
    public static final List<String> REACT_VERIFY_FILE_SUFFIX = Arrays.asList("bundle");

    public static final List<String> HTML_VERIFY_FILE_SUFFIX = Arrays.asList("html", "js", "css", "htm");


    /**
     * Base64 text of an X.509-encoded RSA public key, in the form loadPublicKey expects.
     * isMd5JsonLegal parses it on every call.
     */
    public static final String PUBLIC_KEY ="MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCo+aPAcc//R+guu5gcwBQakASO\r"
            + "+jwSIywpBoBpCTKLOF3gX/4ZNpIYTwiFDcNOpfl+NbmChLGqPu2solVJy3ZgQdUn\r"
            + "chTK5uQ4b3Il/KfcFyoKtCUZgPHJZoFY4E46JlRgsuB1zZ/Iiu9giFxEh55V2XBj\r"
            + "dXKwzkAkOjL7yrr77QIDAQAB\r";

    /**
     * Placed between the modification time and the length in getFileMd5ByTimeAndSize so the two
     * numbers stay apart: time 12 with size 345 and time 123 with size 45 give different texts.
     */
    private final static String SALT = "^8";

    /**
     * Returns true only when the MD5 of <version>/md5.json equals the value recovered from
     * md5FileRSA. The file is read and hashed before the null check on md5FileRSA.
     */
    public static boolean isMd5JsonLegal(String version, String md5FileRSA) {

        // version is a directory path: "/sdcard/pkg" gives "/sdcard/pkg/md5.json" with Android's
        // "/" separator.
        final String md5JsonPath = version + File.separator + "md5.json";
        final byte[] currentFileByte = getBytes(md5JsonPath);
        final String currentFileMd5 = MD5.getMD5(currentFileByte);
        if (null == md5FileRSA) {
            Logger.e(TAG,
                    "version.json 文件中的md5FileRSA 为空！");
            return false;
        }
        final String preEncrypt = md5FileRSA;
        byte[] preEncryptedBytes = Base64.decode(preEncrypt);

        // If decrypt throws, this empty array survives, reverseConvert yields an empty string and
        // the comparison runs against that.
        byte[] encryptedBytes = new byte[0];
        try {
            encryptedBytes = SecurityUtils.decrypt(SecurityUtils.loadPublicKey(PUBLIC_KEY), preEncryptedBytes);
        } catch (SecurityException e) {
            e.printStackTrace();
        }

        // decrypt returns null only after NoSuchPaddingException; its other failures end in the
        // empty array above.
        if (encryptedBytes == null) {
            return false;
        }

        // The decrypted bytes are decoded with the platform default charset and must be in
        // convert's digit-pair form, so "1113" becomes "ab".
        final String originMd5Json = SecurityUtils.reverseConvert(new String(encryptedBytes));

        if (currentFileMd5 == null) {
            return false;
        }
        // The comparison is case-sensitive. reverseConvert yields only lower-case hex, so a match
        // needs MD5.getMD5 to produce lower-case output too.
        if (currentFileMd5.equals(originMd5Json)) {
            return true;
        }
        Logger.e(TAG,
                "md5.json 的 文件不合法,本地计算md5和远程的不一样！");
        return false;
    }

    /**
     * Reads the whole file into memory in 1000-byte chunks. Returns null when the file is absent
     * or a read fails, after printing the stack trace.
     */
    public static byte[] getBytes(String fileName) {
        File file = new File(fileName);
        if (file.exists()) {
            try {
                FileInputStream is = new FileInputStream(file);
                ByteArrayOutputStream bout = new ByteArrayOutputStream(1000);
                byte[] b = new byte[1000];
                int n;
                while ((n = is.read(b)) != -1) {
                    bout.write(b, 0, n);
                }
                is.close();
                bout.close();
                // Calling toByteArray after close is valid, since closing a ByteArrayOutputStream
                // has no effect.
                return bout.toByteArray();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * RSA加密
     * @param privateKey  加密私钥
     * @param encryptBytes 要加密的数据
     * @return  返回加密后的byte[]。
     * @throws SecurityException
     */
    public static byte[] encrypt(RSAPrivateKey privateKey, byte[] encryptBytes) throws SecurityException {

        // Checked before the cipher is built, so a missing key always gives a SecurityException
        // rather than null.
        if (privateKey == null) {
            throw new SecurityException("加密私钥为空, 请设置");
        }
        Cipher cipher = null;
        try {
            // 使用默认 RSA
            cipher = Cipher.getInstance("RSA");
            // cipher 加密初始化
            cipher.init(Cipher.ENCRYPT_MODE, privateKey);
            // 开始加密
            return cipher.doFinal(encryptBytes);
        } catch (NoSuchAlgorithmException e) {
            throw new SecurityException("无此加密算法");
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            throw new SecurityException("加密私钥非法,请检查");
        } catch (IllegalBlockSizeException e) {
            throw new SecurityException("明文长度非法");
        } catch (BadPaddingException e) {
            throw new SecurityException("明文数据已损坏");
        }
        // Reached only after NoSuchPaddingException, which is printed rather than rethrown.
        return null;
    }

    /**
     * RSA解密
     * @param publicKey  解密公钥
     * @param decryptBytes 要解密的数据
     * @return 返回解密后的byte[]
     * @throws SecurityException
     */
    public static byte[] decrypt(RSAPublicKey publicKey, byte[] decryptBytes) throws SecurityException {
        if (publicKey == null) {
            throw new SecurityException("解密公钥为空, 请设置");
        }

        Cipher cipher = null;
        try {
            // 使用默认RSA
            cipher = Cipher.getInstance("RSA");
            // cipher进行解密初始化
            cipher.init(Cipher.DECRYPT_MODE, publicKey);
            // 开始解密
            byte[] doFinal = cipher.doFinal(decryptBytes);
            return doFinal;
        } catch (NoSuchAlgorithmException e) {
            throw new SecurityException("无此解密算法");
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            throw new SecurityException("解密公钥非法,请检查");
        } catch (IllegalBlockSizeException e) {
            throw new SecurityException("密文长度非法");
        } catch (BadPaddingException e) {
            throw new SecurityException("密文数据已损坏");
        }
        // As in encrypt, null comes back only on the NoSuchPaddingException path.
        return null;
    }


    public static RSAPrivateKey loadPrivateKey(String privateKeyStr) throws SecurityException {
        try {
            // Expects Base64 of a PKCS#8 key. A NullPointerException raised while decoding or
            // building the spec is turned into a SecurityException.
            byte[] buffer = Base64.decode(privateKeyStr);
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(buffer);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            return (RSAPrivateKey) keyFactory.generatePrivate(keySpec);
        } catch (NoSuchAlgorithmException e) {
            throw new SecurityException("无此算法");
        } catch (InvalidKeySpecException e) {
            throw new SecurityException("私钥非法");
        } catch (NullPointerException e) {
            throw new SecurityException("私钥数据为空");
        }
    }

    public static RSAPublicKey loadPublicKey(String publicKeyStr) throws SecurityException {
        try {
            // Same flow as loadPrivateKey, but with the X.509 encoding that PUBLIC_KEY carries.
            byte[] buffer = Base64.decode(publicKeyStr);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(buffer);
            return (RSAPublicKey) keyFactory.generatePublic(keySpec);
        } catch (NoSuchAlgorithmException e) {
            throw new SecurityException("无此算法");
        } catch (InvalidKeySpecException e) {
            throw new SecurityException("公钥非法");
        } catch (NullPointerException e) {
            throw new SecurityException("公钥数据为空");
        }
    }


    /**
     * 简单加密算法
     * @param str  加密字符串
     * @return 加密字符串
     */
    public static String convert(String str) {

        // Each lower-case hex character becomes a two-digit prime, so "a0" gives "1131". Any other
        // character maps to null, and StringBuffer appends the text "null", so only lower-case hex
        // input round-trips through reverseConvert.
        Map<String, String> aCode = new HashMap<>();
        aCode.put("a", "11");
        aCode.put("b", "13");
        aCode.put("c", "17");
        aCode.put("d", "19");
        aCode.put("e", "23");
        aCode.put("f", "29");

        aCode.put("0", "31");
        aCode.put("1", "37");
        aCode.put("2", "41");
        aCode.put("3", "43");
        aCode.put("4", "47");
        aCode.put("5", "53");
        aCode.put("6", "59");
        aCode.put("7", "61");
        aCode.put("8", "67");
        aCode.put("9", "71");

        StringBuffer result = new StringBuffer();
        result.append("");
        for (int i = 0; i < str.length(); i++) {
            result.append(aCode.get(String.valueOf(str.charAt(i))));
        }

        return result.toString();
    }

    /**
     * 简单解密算法
     * @param str  解密字符串
     * @return 解密字符串
     */
    public static String reverseConvert(String str) {
        Map<String, String> aCode = new HashMap<>();

        aCode.put("11", "a");
        aCode.put("13", "b");
        aCode.put("17", "c");
        aCode.put("19", "d");
        aCode.put("23", "e");
        aCode.put("29", "f");

        aCode.put("31", "0");
        aCode.put("37", "1");
        aCode.put("41", "2");
        aCode.put("43", "3");
        aCode.put("47", "4");
        aCode.put("53", "5");
        aCode.put("59", "6");
        aCode.put("61", "7");
        aCode.put("67", "8");
        aCode.put("71", "9");

        String result = "";
        // Walks the input two characters at a time, so "1113" gives "ab". An odd trailing
        // character becomes a one-character key. Any key missing from the table adds "null"
        // through string concatenation.
        for (int i = 0; i < str.length(); i = i + 2) {
            result = result + aCode.get(str.substring(i, Math.min(i + 2, str.length())) + "");
        }
        return result;
    }

    /**
     * Depth-first collection of regular files under file, recursing into subdirectories and never
     * adding the directories themselves. file must be a readable directory, because listFiles
     * returns null otherwise and the loop would throw NullPointerException.
     */
    public static List<File> getSubFiles(File file) {
        List<File> res = new ArrayList<>();
        for(File f:file.listFiles()){
            if(f.isFile())
                res.add(f);
            if(f.isDirectory())
                res.addAll(getSubFiles(f));
        }
        return res;
    }

    /**
     * 根据文件更新时间和大小作为md5
     * @param filePath 文件路径
     * @return md5值
     */
    public static String getFileMd5ByTimeAndSize(String filePath) {
        // Not a content hash: lastModified 1000 and length 20 hash the text "1000" + SALT + "20",
        // so files with the same metadata get the same digest whatever their content. Returns null
        // for missing paths and directories.
        File file = new File(filePath);
        if (file.exists() && file.isFile()) {
            return com.nd.smartcan.commons.util.security.MD5.getMD5((file.lastModified() + SALT + file.length()).getBytes());
        }
        return null;
    }

    /**
     * 以免认证方式获取url的返回内容
     *
     * @param url   url地址
     * @return 返回内容
     * @throws ResourceException
     */
    public static String loadJson(String url) throws ResourceException {
        // The options are set before get(), so the _maf_no_authorization flag applies to this
        // request. A ResourceException from the request propagates to the caller.
        Map<String, Object> options = new HashMap<>();
        options.put("_maf_no_authorization", true);
        ClientResource clientResource = new ClientResource(url);
        clientResource.setOptions(options);
        return clientResource.get();
    }
}
