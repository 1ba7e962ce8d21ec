/*
 * Static helpers for the download folder, the per-user data folder, config validation and
 * byte-for-byte file copies.
 */
package com.nd.social3.org.internal.orgsync.filesync.download;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DownloadUtil {

    private static final String TAG = "Org";

    public static String getDownloadFolder(Context context) {
        // Folder under the external storage root: "/Download/" followed by the app's package name.
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/" + context.getPackageName();
    }

    public static String getDataFilePath(Context context, long uid) {

        // Per-user folder under the app's internal files directory, created if missing; the mkdirs
        // result is not checked.
        String path = context.getFilesDir().getPath() + "/" + uid;
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getPath();
    }

    public static boolean validConfig(DownloadConfig config) {
        if (config == null) {
            throw new RuntimeException("Download config can not null.");
        }
        // Any null or blank field throws; false is returned only when the target folder cannot be
        // created.
        if (isEmpty(config.getDentryId()) ||
                isEmpty(config.getPath()) ||
                isEmpty(config.getFileName()) ||
                isEmpty(config.getServiceName()) ||
                isEmpty(config.getSession())) {
            throw new RuntimeException("Download config params can not be null.");
        }
        String path = config.getPath();
        File file = new File(path);
        if (!file.exists()) {
            if (!file.mkdirs()) {
                Log.e(TAG, "make directory error, path: " + path);
                return false;
            }
        }
        return true;
    }

    public static boolean isEmpty(String str) {
        // Whitespace counts as empty: "  " gives true.
        return str == null || str.trim().length() == 0;
    }

    public static boolean copyFile(String from, String to) throws IOException {
        File f = new File(from);
        File f2 = new File(to);
        // A missing source or a directory gives false without creating anything.
        if (!f.exists() || !f.isFile()) {
            return false;
        }
        if (!f2.exists()) {
            f2.getParentFile().mkdirs();
            f2.createNewFile();
        }
        if (f2.exists()) {
            // FileOutputStream truncates an existing dest, so its old contents are replaced.
            copyFile(f, f2);
            return true;
        }
        return false;
    }

    public static void copyFile(File source, File dest) throws IOException {
        InputStream is = null;
        OutputStream os = null;
        try {
            is = new FileInputStream(source);
            os = new FileOutputStream(dest);
            byte[] buffer = new byte[1024];
            int length;
            while ((length = is.read(buffer)) > 0) {
                os.write(buffer, 0, length);
            }
        } finally {
            // Both streams are closed even when reading or writing throws.
            if (is != null) {
                is.close();
            }
            if (os != null) {
                os.close();
            }
        }
    }
}
