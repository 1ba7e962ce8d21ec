/*
 * Computes a file's MD5 digest as 32 lowercase hex characters, reading the file in 1 MiB blocks,
 * and returns "" for a null or missing file or any read or algorithm failure.
 */
package utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SocialFileUtil {
    /**
     * 获取文件的md5值
     */
    public static String getFileMd5(File file) {
        // 缓冲区大小
        final int mBufferSize = 1024 * 1024;
        RandomAccessFile randomAccessFile = null;
        try {
            MessageDigest messagedigest = MessageDigest.getInstance("MD5");
            if (file == null || !file.exists()) {
                return "";
            }

            randomAccessFile = new RandomAccessFile(file, "r");
            byte[] buffer = new byte[mBufferSize];
            // Feeds only the len bytes actually read, so the short final block does not add stale
            // buffer bytes to the digest.
            for (int len = -1; (len = randomAccessFile.read(buffer)) != -1; ) {
                messagedigest.update(buffer, 0, len);
            }
            // BigInteger drops leading zero digits, so a digest starting with byte 0x0a gives
            // "a..." and the loop pads it back to 32 characters.
            String md5 = new BigInteger(1, messagedigest.digest()).toString(16);
            while (md5.length() < 32) {
                md5 = "0" + md5;
            }
            return md5;
        }
        catch (NoSuchAlgorithmException e) {
        }
        catch (FileNotFoundException e) {
        }
        catch (IOException e) {
        }
        finally {
            // Runs on success and on every caught failure, so the file handle opened above is
            // released before any return.
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                }
                catch (IOException e) {
                }
            }
        }
        return "";
    }
}
