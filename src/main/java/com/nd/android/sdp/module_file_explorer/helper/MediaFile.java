package com.nd.android.sdp.module_file_explorer.helper;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Media types of files, by extension or by MIME type: audio, video and image kinds, -1 when
 * unknown.
 */
public final class MediaFile {

    public static final int FILE_TYPE_AUDIO = 1;
    public static final int FILE_TYPE_VIDEO = 2;
    public static final int FILE_TYPE_IMAGE = 3;

    private static final Map<String, Integer> EXT_TYPES = new HashMap<>();
    private static final Map<String, Integer> MIME_TYPES = new HashMap<>();

    static {
        add(FILE_TYPE_AUDIO, "audio/mpeg", "mp3");
        add(FILE_TYPE_AUDIO, "audio/mp4", "m4a");
        add(FILE_TYPE_AUDIO, "audio/x-wav", "wav");
        add(FILE_TYPE_AUDIO, "audio/amr", "amr");
        add(FILE_TYPE_AUDIO, "audio/aac", "aac");
        add(FILE_TYPE_AUDIO, "audio/ogg", "ogg");
        add(FILE_TYPE_AUDIO, "audio/flac", "flac");
        add(FILE_TYPE_AUDIO, "audio/x-ms-wma", "wma");
        add(FILE_TYPE_VIDEO, "video/mp4", "mp4");
        add(FILE_TYPE_VIDEO, "video/mp4", "m4v");
        add(FILE_TYPE_VIDEO, "video/3gpp", "3gp");
        add(FILE_TYPE_VIDEO, "video/3gpp2", "3g2");
        add(FILE_TYPE_VIDEO, "video/x-matroska", "mkv");
        add(FILE_TYPE_VIDEO, "video/webm", "webm");
        add(FILE_TYPE_VIDEO, "video/avi", "avi");
        add(FILE_TYPE_VIDEO, "video/quicktime", "mov");
        add(FILE_TYPE_VIDEO, "video/x-flv", "flv");
        add(FILE_TYPE_VIDEO, "video/x-ms-wmv", "wmv");
        add(FILE_TYPE_VIDEO, "video/mpeg", "mpg");
        add(FILE_TYPE_IMAGE, "image/jpeg", "jpg");
        add(FILE_TYPE_IMAGE, "image/jpeg", "jpeg");
        add(FILE_TYPE_IMAGE, "image/png", "png");
        add(FILE_TYPE_IMAGE, "image/gif", "gif");
        add(FILE_TYPE_IMAGE, "image/x-ms-bmp", "bmp");
        add(FILE_TYPE_IMAGE, "image/bmp", "bmp");
        add(FILE_TYPE_IMAGE, "image/webp", "webp");
        add(FILE_TYPE_IMAGE, "image/heic", "heic");
    }

    private MediaFile() {
    }

    private static void add(int type, String mime, String ext) {
        EXT_TYPES.put(ext, type);
        MIME_TYPES.put(mime, type);
    }

    /**
     * The type from the path's extension (case ignored); -1 without a known extension.
     */
    public static int getFileType(String path) {
        if (path == null) {
            return -1;
        }
        int dot = path.lastIndexOf('.');
        if (dot < 0) {
            return -1;
        }
        Integer type = EXT_TYPES.get(path.substring(dot + 1).toLowerCase(Locale.US));
        return type == null ? -1 : type;
    }

    public static int getFileTypeByMime(String mimeType) {
        if (mimeType == null) {
            return -1;
        }
        Integer type = MIME_TYPES.get(mimeType.toLowerCase(Locale.US));
        return type == null ? -1 : type;
    }

    public static boolean isAudioFileType(int fileType) {
        return fileType == FILE_TYPE_AUDIO;
    }

    public static boolean isVideoFileType(int fileType) {
        return fileType == FILE_TYPE_VIDEO;
    }

    public static boolean isImageFileType(int fileType) {
        return fileType == FILE_TYPE_IMAGE;
    }
}
