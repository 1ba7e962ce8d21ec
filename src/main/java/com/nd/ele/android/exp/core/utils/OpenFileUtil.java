package com.nd.ele.android.exp.core.utils;

import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * 用系统中的其它应用打开文件
 */
public class OpenFileUtil {

    private OpenFileUtil() {
    }

    /**
     * A VIEW intent for a local path or a URL, typed by the file's extension (see FormatUtils).
     */
    public static Intent openFile(String filePath) {
        Uri uri = filePath.contains("://") ? Uri.parse(filePath) : Uri.fromFile(new File(filePath));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, FormatUtils.getFileType(filePath));
        return intent;
    }
}
