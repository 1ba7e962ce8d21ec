/*
 * Computes a file's MD5 digest as a 32-digit lowercase hex string, returning null when the path is
 * not a regular file or reading fails.
 */
package com.velsavan.android.monet.glide.util;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

public class FileUtil {

    public static String getFileMD5(File file) {
        FileInputStream in = null;
        if (file.isFile() && file.exists()) {
            try {
                MessageDigest messagedigest = MessageDigest.getInstance("MD5");
                in = new FileInputStream(file);
                // Reads in 8 KB chunks and digests only the bytes actually read, so large files
                // are hashed without loading them whole.
                byte[] buf = new byte[8192];
                int len;
                while ((len = in.read(buf)) != -1) {
                    messagedigest.update(buf, 0, len);
                }

                BigInteger bigInt = new BigInteger(1, messagedigest.digest());//16，表示十六进制显示
                // Zero-padding to 32 digits keeps leading zero bytes of the digest, which
                // BigInteger would otherwise drop.
                return String.format("%032x", bigInt);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

}
