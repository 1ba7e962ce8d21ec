package com.nd.sdp.ele.android.video.common.proxy.util;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 按文件扩展名取 mime 类型
 */
public class FileTypeUtil {

    private static final String DEFAULT_MIME_TYPE = "application/octet-stream";
    private static final Map<String, String> MIME_TYPES = new HashMap<>();

    static {
        MIME_TYPES.put("mp4", "video/mp4");
        MIME_TYPES.put("m4v", "video/mp4");
        MIME_TYPES.put("3gp", "video/3gpp");
        MIME_TYPES.put("flv", "video/x-flv");
        MIME_TYPES.put("mkv", "video/x-matroska");
        MIME_TYPES.put("avi", "video/x-msvideo");
        MIME_TYPES.put("mov", "video/quicktime");
        MIME_TYPES.put("wmv", "video/x-ms-wmv");
        MIME_TYPES.put("ts", "video/MP2T");
        MIME_TYPES.put("m3u8", "application/vnd.apple.mpegurl");
        MIME_TYPES.put("mp3", "audio/mpeg");
        MIME_TYPES.put("m4a", "audio/mp4");
        MIME_TYPES.put("aac", "audio/aac");
        MIME_TYPES.put("wav", "audio/x-wav");
    }

    public static String getMimeType(String url) {
        if (url == null) {
            return DEFAULT_MIME_TYPE;
        }
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        int dot = path.lastIndexOf('.');
        if (dot < 0 || dot < path.lastIndexOf('/')) {
            return DEFAULT_MIME_TYPE;
        }
        String mimeType = MIME_TYPES.get(path.substring(dot + 1).toLowerCase(Locale.US));
        return mimeType == null ? DEFAULT_MIME_TYPE : mimeType;
    }
}
