/*
 * Computes MD5 digests as lowercase hex strings, either of a string's UTF-8 bytes or of a file's
 * full content read in 1024-byte chunks. Both public methods are synchronized on the class, so
 * concurrent callers run one at a time, and each creates its own MessageDigest.
 */
package nd.sdp.android.im.core.utils;

import com.nd.smartcan.datatransfer.utils.IoUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5加密算法工具类
 */
public final class MD5ArithmeticUtils {

    private MD5ArithmeticUtils() {
    }

    /**
     * 获取加密字符串.
     * @param string 字符串
     * @return 加密字符串
     * @throws NoSuchAlgorithmException 异常
     */
    public synchronized static String getMd5(String string) throws NoSuchAlgorithmException {
        // A null input hashes the same as the empty string.
        if (string == null) {
            string = "";
        }
        // 获得MD5摘要算法的 MessageDigest 对象
        MessageDigest md = MessageDigest.getInstance("MD5");
        try {
            // 使用指定的字节更新摘要
            md.update(string.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // If UTF-8 is reported unsupported, the digest uses the platform default charset
            // instead.
            md.update(string.getBytes(Charset.defaultCharset()));
            e.printStackTrace();
        }
        // 获得密文
        byte[] bytes = md.digest();

        return getHashString(bytes);
    }

    private static String getHashString(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            // Each byte becomes exactly two hex digits, high nibble first; masking with 0xf drops
            // sign-extended bits, so byte -1 gives "ff" and 0x0a gives "0a", keeping a 16-byte MD5
            // at 32 characters.
            builder.append(Integer.toHexString((b >> 4) & 0xf));
            builder.append(Integer.toHexString(b & 0xf));
        }
        return builder.toString();
    }

    /**
     *
     * @param file 文件对象
     * @return 加密后的字符串
     * @throws IOException IOException
     * @throws NoSuchAlgorithmException NoSuchAlgorithmException
     */
    public synchronized static String getFileEncryptString(File file) throws IOException, NoSuchAlgorithmException {
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            byte[] buffer = new byte[1024];
            int numRead = 0;

            MessageDigest digest = MessageDigest.getInstance("MD5");
            // numRead starts at 0 so the loop is entered; reads returning 0 skip the update, and
            // the loop ends once read returns -1 at end of file.
            while (numRead != -1) {
                numRead = in.read(buffer);
                if (numRead > 0)
                    digest.update(buffer, 0, numRead);
            }
            return getHashString(digest.digest());
        } finally {
            // Runs whether digesting succeeds or throws.
            IoUtils.closeSilently(in);
        }
    }
}
