package com.nd.smartcan.datatransfer.assist.keying;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * key 为 "down|up" + 地址 + 路径 的 MD5
 */
public class DefaultKeyGenerator implements IKeyGenerator {

    @Override
    public String generate(String remoteUrl, String localPath, boolean isDownFile) {
        String raw = (isDownFile ? "down" : "up") + "|" + remoteUrl + "|" + localPath;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(raw.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return raw;
        } catch (UnsupportedEncodingException e) {
            return raw;
        }
    }
}
