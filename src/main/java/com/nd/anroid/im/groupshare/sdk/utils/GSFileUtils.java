/*
 * Path helpers for group share files. One builds, and creates if needed, a per-identifier folder
 * under the SD card cache directory. The other returns the last segment of a path.
 */
package com.nd.anroid.im.groupshare.sdk.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

import nd.sdp.android.im.core.utils.SdCardUtils;

public class GSFileUtils {

    public static String getFileFolder(Context context, String folderName, String identifier) {
        // An empty cache dir means no storage is available, and the caller gets "" instead of a
        // path.
        String sdFolderPath = SdCardUtils.getSDCardCacheDir(context);
        if (TextUtils.isEmpty(sdFolderPath)) {
            return "";
        }
        // No separator is inserted between the cache dir and folderName, so the result is
        // "<cacheDir><folderName>/<identifier>/file".
        String IdentifiedFolderPath = sdFolderPath + folderName + File.separator + identifier + File.separator + "file";
        File IdentifiedFolder = new File(IdentifiedFolderPath);
        if (IdentifiedFolder.exists() && IdentifiedFolder.isDirectory()) {
            return IdentifiedFolderPath;
        } else {
            // When the path exists but is a regular file, mkdirs fails, and the method returns "".
            if (IdentifiedFolder.mkdirs()) {
                return IdentifiedFolderPath;
            } else {
                return "";
            }
        }
    }

    public static String getFileNameFromPath(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return "";
        }
        // For example, "/a/b/c.txt" gives "c.txt", "c.txt" without a separator is returned whole,
        // and "/a/b/" gives "".
        int pos = filePath.lastIndexOf(File.separator);
        if (pos < 0) {
            return filePath;
        }
        return filePath.substring(pos + 1);
    }
}
