/*
 * Static helpers for a file browser: splitting paths and names, building FileExplorerInfo entries,
 * formatting sizes and dates, looking up MediaStore ids and file categories, and copying a content
 * Uri into a local file. writeUri2File first reads the display name and size from the provider and
 * reduces the name to a bare file name. It then either reuses a file of the same size in the
 * external cache directory, or streams the content into a temporary file and renames it. Many
 * helpers return null, zero, false or an empty string on missing input instead of throwing.
 */
package com.nd.android.sdp.module_file_explorer.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.nd.android.sdp.module_file_explorer.helper.FileCategoryHelper;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.smartcan.appfactory.AppFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.util.Date;

public class FileExplorerUtil {

    public static final String ROOT_PATH = "/";

    private static String ANDROID_SECURE = ".android_secure";

    // ////////////////// sd card operation
    // ///////////////////////////
    public static boolean isSDCardReady() {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    public static boolean isNormalFile(String fileName) {
        // Entries whose path contains .android_secure are treated as hidden.
        return !fileName.contains(ANDROID_SECURE);
    }

    /**
     * The path overload fills in name, date, type and size, but leaves Count at zero even for
     * directories.
     */
    public static FileExplorerInfo getFileInfo(String filePath) {
        File f = new File(filePath);
        if (!f.exists())
            return null;

        FileExplorerInfo lFileInfo = new FileExplorerInfo();
        String fileName = getNameFromFilepath(filePath);
        lFileInfo.fileName = fileName;
        lFileInfo.ModifiedDate = f.lastModified();
        lFileInfo.IsDir = f.isDirectory();
        lFileInfo.filePath = filePath;
        lFileInfo.fileSize = f.length();
        return lFileInfo;
    }

    public static FileExplorerInfo getFileInfo(File file){
        if (file == null || !file.exists()) {
            return null;
        }
        FileExplorerInfo lFileInfo = new FileExplorerInfo();
        String filePath = file.getPath();
        if (TextUtils.isEmpty(filePath)){
            return null;
        }
        File f = new File(filePath);
        lFileInfo.fileName = file.getName();
        lFileInfo.ModifiedDate = f.lastModified();
        lFileInfo.IsDir = f.isDirectory();
        lFileInfo.filePath = filePath;
        // A directory's Count includes only children that are readable, are not empty regular
        // files and are not under .android_secure. A directory that cannot be listed makes the
        // whole result null.
        if (lFileInfo.IsDir){
            File childs[] = f.listFiles();
            if (null == childs){
                return null;
            }
            int count = 0;
            for (File file1 : childs) {
                if (FileExplorerUtil.isValidFile(file1)) {
                    if (FileExplorerUtil.isNormalFile(file1.getAbsolutePath()))
                        count++;
                }
            }
            lFileInfo.Count = count;
        } else {
            lFileInfo.fileSize = f.length();
        }
        return lFileInfo;
    }

    public static Drawable getApkIcon(Context context, String apkPath) {
        PackageManager pm = context.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(apkPath,
                PackageManager.GET_ACTIVITIES);
        if (info != null) {
            ApplicationInfo appInfo = info.applicationInfo;
            // The archive path is set as the source directory so that loadIcon reads resources
            // from the uninstalled APK file.
            appInfo.sourceDir = apkPath;
            appInfo.publicSourceDir = apkPath;
            try {
                Drawable icon = appInfo.loadIcon(pm);
                if (icon == null)
                    return null;
                // Icons wider or taller than 300 pixels yield null. An OutOfMemoryError thrown
                // while loading is swallowed and also yields null.
                int w = icon.getIntrinsicWidth();
                int h = icon.getIntrinsicHeight();
                if (w > 300 || h > 300)
                    return null;
                return appInfo.loadIcon(pm);
            } catch (OutOfMemoryError e) {
                System.gc();
                return null;
            }
        }
        return null;
    }

    /**
     * Returns the text after the last dot: "report.final.pdf" gives "pdf", and a name with no dot
     * gives "".
     */
    public static String getExtFromFilename(String filename) {
        int dotPosition = filename.lastIndexOf('.');
        if (dotPosition != -1) {
            return filename.substring(dotPosition + 1, filename.length());
        }
        return "";
    }

    /**
     * Returns the text before the last dot: "report.final.pdf" gives "report.final".
     */
    public static String getNameFromFilename(String filename) {
        int dotPosition = filename.lastIndexOf('.');
        if (dotPosition != -1) {
            return filename.substring(0, dotPosition);
        }
        return "";
    }

    public static String getPathFromFilepath(String filepath) {
        int pos = filepath.lastIndexOf('/');
        if (pos != -1) {
            return filepath.substring(0, pos);
        }
        return "";
    }

    /**
     * Returns the text after the last slash: "/sdcard/a/b.txt" gives "b.txt", while
     * getPathFromFilepath gives "/sdcard/a".
     */
    public static String getNameFromFilepath(String filepath) {
        int pos = filepath.lastIndexOf('/');
        if (pos != -1) {
            return filepath.substring(pos + 1);
        }
        return "";
    }

    public static String convertNumber(long number) {
        return String.format("%,d", number);
    }

    /**
     * convert a size in bytes to GB, MB, KB or B text
     */
    public static String convertStorage(long size) {
        long gb = 1024 * 1024 * 1024;
        long mb = 1024 * 1024;
        long kb = 1024;

        // Example: 1536 bytes gives "1.5 K". 157,286,400 bytes is exactly 150 MB, and since 150
        // exceeds 100 the decimal is dropped, giving "150 M".
        if (size >= gb) {
            return String.format("%.1f G", (float) size / gb);
        } else if (size >= mb) {
            float f = (float) size / mb;
            return String.format(f > 100 ? "%.0f M" : "%.1f M", f);
        } else if (size >= kb) {
            float f = (float) size / kb;
            return String.format(f > 100 ? "%.0f K" : "%.1f K", f);
        } else
            return String.format("%d B", size);
    }

    public static String formatDateString(Context context, long time) {
        DateFormat dateFormat = android.text.format.DateFormat
                .getDateFormat(context);
        DateFormat timeFormat = android.text.format.DateFormat
                .getTimeFormat(context);
        Date date = new Date(time);
        // The date and time formats follow the device's locale and its 12/24-hour setting, and are
        // joined by a space.
        return dateFormat.format(date) + " " + timeFormat.format(date);
    }

    public static long getDbId(Context context, String filePath, boolean isVideoFile){
        long dbId = 0;
        Uri contentUri;
        if (isVideoFile){
            contentUri = MediaStore.Video.Media.getContentUri("external");
        } else {
            contentUri = MediaStore.Images.Media.getContentUri("external");
        }
        String[] selectionArgs = new String[] { filePath };
        String[] projection = { "_id", "_data" };

        // Matches the exact stored _data path in the external video or image table. The _id of the
        // first row is returned, or 0 when there is no match or no cursor.
        Cursor c = context.getContentResolver().query(contentUri, projection, "_data=?", selectionArgs, null);
        try {
            if (c == null) {
                return dbId;
            }
            if (c.moveToNext()) {
                dbId = c.getLong(0);
            }
        } finally {
            if (c != null) {
                PlutoSqliteInstrumentation.cursorClose(c);
            }
        }
        return dbId;
    }

    public static FileCategoryHelper.FileCategory getFileCategory(String path, String mime) {
        FileCategoryHelper.FileCategory fileCategory;
        // A non-empty MIME type takes priority over the path; when both are empty, null is
        // returned.
        if(TextUtils.isEmpty(mime)){
            if(TextUtils.isEmpty(path)){
                return  null;
            }
            fileCategory = FileCategoryHelper.getCategoryFromPath(path);
        }else{
            fileCategory = FileCategoryHelper.getCategoryFromMime(mime);
        }

        return fileCategory;
    }

    public static boolean isHtthUri(Context context, final String uri){
        if(context == null || TextUtils.isEmpty(uri)){
            return  false;
        }
        return URLUtil.isNetworkUrl(uri);
    }

    public static boolean isValidFile(File file) {
        if (!file.canRead())
            return false;

        // Unreadable entries and zero-length regular files are rejected; a directory passes
        // whenever it is readable.
        if (file.isFile() && file.length() == 0)
            return false;

        return true;
    }

    public static boolean isComponentAvailable(String actionName) {
        if (TextUtils.isEmpty(actionName)) {
            return false;
        }
        return AppFactory.instance().getIApfComponent().componentExist(actionName, false);
    }

    private static String fileNameOf(String displayName) {
        if (displayName == null) {
            return null;
        }
        // Only the last segment of the provider's display name is kept, so "a/../b.txt" becomes
        // "b.txt". An empty, "." or ".." name gives null and stops the copy.
        String name = new File(displayName).getName();
        if (name.isEmpty() || ".".equals(name) || "..".equals(name)) {
            return null;
        }
        return name;
    }

    public static String writeUri2File(Context context, Uri uri) {
        if(context == null || uri == null) {
            return null;
        }

        String fileName;
        long fileSize;

        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
            int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
            // A missing display-name column ends the call with null; the size is read from the
            // same first row.
            if (nameIndex == -1) {
                return null;
            }
            fileName = cursor.getString(nameIndex);
            fileSize = cursor.getLong(sizeIndex);
        } finally {
            PlutoSqliteInstrumentation.cursorClose(cursor);
        }

        File file;
        String filePath = null;
        InputStream inputStream = null;
        try {
            fileName = fileNameOf(fileName);
            if (fileName == null) {
                return null;
            }
            file = new File(context.getExternalCacheDir(), fileName);
            filePath = file.getPath();
            // A cached file with the same name and the byte count the provider reports is returned
            // without reading the Uri again.
            if(file.exists() && file.length() == fileSize) {
                // 已经存在, 无需写入
                return filePath;
            } else {
                // 写入
                file.deleteOnExit();
                inputStream = context.getContentResolver().openInputStream(uri);
                // The content is written to the name plus ".tmp" and is renamed onto the target
                // only after the copy finishes and the stream is closed.
                File tempFile = new File(context.getExternalCacheDir(), fileName + ".tmp");
                OutputStream fileOutputStream = new FileOutputStream(tempFile);
                try {
                    byte[] bytes = new byte[4096];
                    int read;
                    while ((read = inputStream.read(bytes)) != -1) {
                        fileOutputStream.write(bytes, 0, read);
                    }
                    fileOutputStream.flush();
                } finally {
                    fileOutputStream.close();
                }
                tempFile.renameTo(file);
                return filePath;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
