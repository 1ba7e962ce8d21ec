package com.nd.ele.android.exp.core.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

/**
 * 文件选择结果：把选择器返回的 Uri 转成文件路径（或文件名）
 */
public class FileChooseUtil {

    private static FileChooseUtil sInstance;

    private final Context mContext;

    private FileChooseUtil(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized FileChooseUtil getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new FileChooseUtil(context);
        }
        return sInstance;
    }

    /**
     * file:// gives its path; content:// gives the media path when the provider has one, else the
     * display name; null when nothing is known.
     */
    public String getChooseFileResultPath(Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            String path = queryColumn(uri, MediaStore.MediaColumns.DATA);
            return path != null ? path : queryColumn(uri, OpenableColumns.DISPLAY_NAME);
        }
        return uri.getPath();
    }

    private String queryColumn(Uri uri, String column) {
        Cursor cursor = null;
        try {
            cursor = mContext.getContentResolver().query(uri, new String[]{column}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(column);
                return index >= 0 ? cursor.getString(index) : null;
            }
        } catch (IllegalArgumentException e) {
            // the provider has no such column
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
