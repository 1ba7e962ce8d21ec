package com.nostra13.universalimageloader.cache.disc.naming;

import com.nostra13.universalimageloader.utils.L;

import java.math.BigInteger;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CSMd5FileNameGenerator implements FileNameGenerator {
    private static final String HASH_ALGORITHM = "MD5";
    /**
     * Content-service hosts whose URLs are cached without scheme and host.
     */
    private static final String CS_HOSTS = "files.example,files-a.example,files-b.example,cdnfiles.example";

    private static final int RADIX = 10 + 26; // 10 digits + 26 letters

    @Override
    public String generate(String imageUri) {
        // Only http and https URIs go through getCacheUri; URIs with any other scheme are hashed
        // exactly as given.
        byte[] md5 = getMD5(((imageUri.startsWith("https://") || imageUri.startsWith("http://")) ? getCacheUri(imageUri) : imageUri).getBytes());
        // The digest bytes are read as a signed number, so abs keeps a minus sign out of the file
        // name.
        BigInteger bi = new BigInteger(md5).abs();
        // In base 36 the name has at most 25 characters, because 36^25 exceeds 2^127. Leading
        // zeros are dropped, so name lengths vary.
        return bi.toString(RADIX);
    }

    private byte[] getMD5(byte[] data) {
        byte[] hash = null;
        try {
            MessageDigest digest = MessageDigest.getInstance(HASH_ALGORITHM);
            digest.update(data);
            hash = digest.digest();
        } catch (NoSuchAlgorithmException e) {
            L.e(e);
        }
        return hash;
    }

    /**
     * For URLs on a content-service host, returns only path and query so the same
     * resource served from different hosts shares one cache key; other URLs are
     * returned unchanged.
     */
    public static String getCacheUri(String path) {
        try {
            URL url = new URL(path);
            String host = url.getHost();

            if (host.equals("") || !("," + CS_HOSTS + ",").contains("," + host + ",")) {
                return path;
            }
            return url.getPath() + "?" + url.getQuery();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return path;
    }
}
