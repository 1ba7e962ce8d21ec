package com.nd.android.sdp.module_file_explorer.utils;

import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.nd.android.file.provider.NdFileProvider;
import com.nd.android.sdp.module_file_explorer.R;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.io.File;
import java.util.Locale;

/**
 * 文件工具：扩展名、Uri、文件名与大小、用系统应用打开、剩余空间
 */
public final class FileUtil {

    private static final FileUtil INSTANCE = new FileUtil();

    private FileUtil() {
    }

    public static FileUtil getInstance() {
        return INSTANCE;
    }

    /**
     * @return 外部存储的根目录，未挂载时为空串
     */
    public static String getSdCardPath() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return "";
        }
        File dir = Environment.getExternalStorageDirectory();
        return dir == null ? "" : dir.getAbsolutePath();
    }

    /**
     * 已带协议头的按 Uri 解析，本地路径转为 file:// Uri
     */
    public static Uri uriParse(String path) {
        if (TextUtils.isEmpty(path)) {
            return Uri.EMPTY;
        }
        if (path.contains("://")) {
            return Uri.parse(path);
        }
        return Uri.fromFile(new File(path));
    }

    /**
     * @return 小写的扩展名（带点），例如 a.DOC 得 .doc；没有扩展名时为空串
     */
    public static String fileExt(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        int dot = name.lastIndexOf('.');
        int slash = name.lastIndexOf('/');
        if (dot < 0 || dot < slash) {
            return "";
        }
        return name.substring(dot).toLowerCase(Locale.US);
    }

    /**
     * @return 小写的扩展名（不带点），例如 a.DOC 得 doc
     */
    public static String fileExtWithoutDot(String name) {
        String ext = fileExt(name);
        return ext.startsWith(".") ? ext.substring(1) : ext;
    }

    /**
     * @return 文件名：content Uri 取其显示名，其他取路径最后一段
     */
    public static String getFileName(Context context, Uri uri) {
        if (uri == null) {
            return "";
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    String name = cursor.getString(0);
                    if (!TextUtils.isEmpty(name)) {
                        return name;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        String last = uri.getLastPathSegment();
        return last == null ? "" : last;
    }

    /**
     * @return 文件大小（字节），取不到时为 0
     */
    public static long getFileSize(Context context, Uri uri) {
        if (uri == null) {
            return 0;
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.SIZE}, null, null, null);
                if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                    return cursor.getLong(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return 0;
        }
        String path = uri.getPath();
        if (path == null) {
            return 0;
        }
        File file = new File(path);
        return file.exists() ? file.length() : 0;
    }

    private static String getMimeType(String name) {
        String ext = fileExtWithoutDot(name);
        if (TextUtils.isEmpty(ext)) {
            return null;
        }
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
    }

    /**
     * @return 用系统应用查看文件的 Intent；按扩展名认不出类型时为 null
     */
    public static Intent getOpenFileIntent(File file) {
        if (file == null) {
            return null;
        }
        String mimeType = getMimeType(file.getName());
        if (mimeType == null) {
            return null;
        }
        Context context = AppContextUtils.getContext();
        Uri uri = context == null ? Uri.fromFile(file) : NdFileProvider.getProviderUriForFile(context, file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, mimeType);
        return intent;
    }

    /**
     * 用系统应用打开文件；没有能打开的应用时提示
     */
    public static void openFileBySystem(Context context, Uri uri) {
        if (context == null || uri == null) {
            return;
        }
        String mimeType = null;
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            mimeType = context.getContentResolver().getType(uri);
        }
        if (mimeType == null) {
            mimeType = getMimeType(getFileName(context, uri));
        }
        Uri target = NdFileProvider.convertToProviderUri(context, uri);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(target, mimeType == null ? "*/*" : mimeType);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.display(context, R.string.file_explorer_no_app_to_open);
        }
    }

    /**
     * @return 剩余空间是否放得下 size 字节
     */
    public boolean checkStorage(AndroidFileContext fileContext, long size) {
        if (fileContext == null) {
            return false;
        }
        try {
            return fileContext.getAvailableSpace() >= size;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
