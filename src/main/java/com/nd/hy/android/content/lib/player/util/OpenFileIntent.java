package com.nd.hy.android.content.lib.player.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;

/**
 * 用系统中的应用打开已下载的文件(经 EduCFileProvider 授权读取)
 */
public class OpenFileIntent {

    /**
     * 没有能打开该文件的应用时抛出 ActivityNotFoundException, 由调用方提示
     */
    public static void openFile(Context context, String path) {
        File file = new File(path);
        String extension = MimeTypeMap.getFileExtensionFromUrl(file.getName());
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension == null ? "" : extension.toLowerCase());
        Uri uri = EduCFileProvider.getUriForFile(context, context.getPackageName() + ".educfileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, mimeType == null ? "*/*" : mimeType);
        context.startActivity(intent);
    }
}
