/*
 * Maps a file path or a MIME type to a FileCategory. Both methods first ask MediaFile for a media
 * type code, where -1 means unknown, and return Video or Picture for video and image types.
 * Otherwise they fall back to an APK check. Only Video, Picture, Apk and Other are ever returned
 * here.
 */
package com.nd.android.sdp.module_file_explorer.helper;

import android.text.TextUtils;

public class FileCategoryHelper {

    public enum FileCategory {
        All, Music, Video, Picture, Apk, Other, PSD,
    }

    private static String APK_EXT = "apk";

    /**
     * Example: "/sdcard/App.APK" has extension "APK", which matches case-insensitively and gives
     * Apk. A path with no dot, such as "/a/b", gives Other.
     */
    public static FileCategory getCategoryFromPath(String filepath) {
        if (TextUtils.isEmpty(filepath)) {
            return FileCategory.Other;
        }
        int type = MediaFile.getFileType(filepath);
        if (type != -1) {
            if (MediaFile.isVideoFileType(type)) {
                return FileCategory.Video;
            }

            if (MediaFile.isImageFileType(type)) {
                return FileCategory.Picture;
            }
        }
        // The last dot anywhere in the path is used, so "/dir.v2/file" yields the extension
        // "v2/file" and falls to Other.
        int dotPosition = filepath.lastIndexOf('.');
        if (dotPosition < 0) {
            return FileCategory.Other;
        }
        String ext = filepath.substring(dotPosition + 1);
        if (ext.equalsIgnoreCase(APK_EXT)) {
            return FileCategory.Apk;
        }
        return FileCategory.Other;
    }

    public static FileCategory getCategoryFromMime(String mimetype) {
        if (TextUtils.isEmpty(mimetype)) {
            return FileCategory.Other;
        }
        int type = MediaFile.getFileTypeByMime(mimetype);
        if (type != -1) {
            if (MediaFile.isVideoFileType(type)) {
                return FileCategory.Video;
            }

            if (MediaFile.isImageFileType(type)) {
                return FileCategory.Picture;
            }
        }
        // The whole MIME string is compared, so the package archive MIME type or the literal "apk",
        // in any case, maps to Apk here.
        if (mimetype.equalsIgnoreCase(APK_EXT)
                || mimetype.equalsIgnoreCase("application/vnd.android.package-archive")) {
            return FileCategory.Apk;
        }
        return FileCategory.Other;
    }
}
