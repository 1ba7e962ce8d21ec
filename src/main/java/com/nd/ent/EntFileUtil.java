/*
 * File helpers: one picks a cache directory, preferring external storage, and one builds a VIEW
 * Intent for a file path. The MIME type is chosen in two steps. First the lowercased extension
 * maps to a code whose high nibble is a category and low nibble a variant; then the high nibble
 * alone picks the type. HTML gets a separate Intent with a content Uri, and any other extension
 * falls back to a wildcard type.
 */
package com.nd.ent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

/**
 * 文件处理工具类
 *
 */
public class EntFileUtil {
    private EntFileUtil() {
    }

    /**
     * 获取缓存目录
     *
     * @param context Context
     * @return 缓存目录
     */
    public static File getCacheDir(Context context) {
        File cacheDir;
        // 首选使用外置存储空间的cache路径
        String state = Environment.getExternalStorageState();
        // External cache is tried only while external storage is mounted; getExternalCacheDir may
        // still return null, so internal cache is the fallback.
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            cacheDir = context.getExternalCacheDir();
            // 外置存储空间可能不可用，那么继续使用手机存储空间中的cache路径
            if (cacheDir == null) {
                cacheDir = context.getCacheDir();
            }
        } else {
            // 使用手机存储空间的cache路径
            cacheDir = context.getCacheDir();
        }
        return cacheDir;
    }


    /**
     * 根据指定文件路径，返回一个可以打开该文件的Intent
     *
     * @param filePath 文件路径
     * @return 如果文件不存在，返回null；否则返回一个可以打开该文件的Intent
     */
    public static Intent getOpenFileIntent(String filePath) {
        File file = new File(filePath);
        // A missing file yields null, so callers must check before starting the Intent.
        if (!file.exists()) return null;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("oneshot", 0);
        intent.putExtra("configchange", 0);
        // A file Uri built from the raw path; every branch except HTML uses it.
        Uri uri = Uri.fromFile(new File(filePath));

        // Category codes occupy the high nibble, 0x10 to 0xc0; the switch below ORs a variant into
        // the low nibble.
        int FILE_PICTURE = 0X10;//图片
        int FILE_VIDEO = 0x20;//视频
        int FILE_AUDIO = 0x30;//音频
        int FILE_DOWNLOAD_APK = 0x40;//apk
        int FILE_WORD = 0x50;//word
        int FILE_EXCEL = 0x60;//excel
        int FILE_PPT = 0x70;//ppt
        int FILE_PDF = 0x80;//pdf
        int FILE_TXT = 0x90;//txt
        int FILE_CHM = 0xa0;//chm
        int FILE_HTML = 0xb0;//html
        int FILE_EXE = 0xc0;//exe

        // 获取文件file的扩展名
        String temp = file.getName().substring(file
                .getName().lastIndexOf(".") + 1, file
                .getName().length()).toLowerCase();
        // The extension is the text after the last dot, lowercased, for example "Report.PDF" gives
        // "pdf"; a name without a dot yields the whole name, since lastIndexOf returns -1 and
        // substring starts at 0. Unmatched extensions keep type at -1, and -1 & 0xf0 is 0xf0,
        // which only the default case catches.
        int type = -1;
        // Matches exact lowercase extensions; the variant numbers only tell entries apart and are
        // dropped by the mask below.
        switch (temp) {
            case "mp3":
                type = FILE_AUDIO | 0x01;
                break;
            case "mid":
                type = FILE_AUDIO | 0x02;
                break;
            case "xmf":
                type = FILE_AUDIO | 0x03;
                break;
            case "ogg":
                type = FILE_AUDIO | 0x04;
                break;
            case "wav":
                type = FILE_AUDIO | 0x05;
                break;
            case "3gp":
                type = FILE_VIDEO | 0x01;
                break;
            case "mp4":
                type = FILE_VIDEO | 0x02;
                break;
            case "fla":
                type = FILE_VIDEO | 0x03;
                break;
            case "swf":
                type = FILE_VIDEO | 0x04;
                break;
            case "avi":
                type = FILE_VIDEO | 0x05;
                break;
            case "mkv":
                type = FILE_VIDEO | 0x06;
                break;
            case "jpg":
                type = FILE_PICTURE | 0x01;
                break;
            case "gif":
                type = FILE_PICTURE | 0x02;
                break;
            case "png":
                type = FILE_PICTURE | 0x03;
                break;
            case "jpeg":
                type = FILE_PICTURE | 0x04;
                break;
            case "bmp":
                type = FILE_PICTURE | 0x05;
                break;
            case "apk":
                type = FILE_DOWNLOAD_APK | 0x01;
                break;
            case "doc":
                type = FILE_WORD | 0x01;
                break;
            case "m4a":
                type = FILE_AUDIO | 0x06;
                break;
            case "xls":  //excle2003
                type = FILE_EXCEL | 0x01;
                break;
            case "ppt":  //ppt2003
                type = FILE_PPT | 0x01;
                break;
            case "pdf":
                type = FILE_PDF | 0x01;
                break;
            case "chm":
                type = FILE_CHM | 0x01;
                break;
            case "txt":
                type = FILE_TXT | 0x01;
                break;
            case "docx":   //word2007
                type = FILE_WORD | 0x03;
                break;
            case "xlsx":   //excle2007
                type = FILE_EXCEL | 0x02;
                break;
            case "pptx": //ppt2007
                type = FILE_PPT | 0x02;
                break;
            case "html":
                type = FILE_HTML | 0x01;
                break;
            case "exe":
                type = FILE_EXE | 0x01;
                break;
        }
        // Masking keeps only the category: docx gives 0x50 | 0x03 = 0x53, and 0x53 & 0xf0 = 0x50,
        // which selects application/msword.
        switch (type & 0xf0) {
            case 0x10:
                intent.setDataAndType(uri, "image/*");
                break;
            case 0x20:
                intent.setDataAndType(uri, "video/*");
                break;
            case 0x30:
                intent.setDataAndType(uri, "audio/*");
                break;
            case 0x40:
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                break;
            case 0x50:
                intent.setDataAndType(uri, "application/msword");
                break;
            case 0x60:
                intent.setDataAndType(uri, "application/vnd.ms-excel");
                break;
            case 0x70:
                intent.setDataAndType(uri, "application/vnd.ms-powerpoint");
                break;
            case 0x80:
                intent.setDataAndType(uri, "application/pdf");
                break;
            case 0x90:
                intent.setDataAndType(uri, "text/plain");
                break;
            case 0xa0:
                intent.setDataAndType(uri, "application/x-chm");
                break;
            case 0xb0://html通过htmlfileprovider的content Uri打开，使用新的Intent
                // Starts from the path parsed as a Uri, then sets a content scheme, the
                // com.android.htmlfileprovider authority and the file path as the encoded path.
                Uri contentUri = Uri.parse(filePath).buildUpon()
                        .encodedAuthority("com.android.htmlfileprovider")
                        .scheme("content")
                        .encodedPath(filePath).build();
                // A fresh Intent, so the category, CLEAR_TOP flag and both extras set above do not
                // carry over.
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(contentUri, "text/html");
                break;
            case 0xc0:
                intent.setDataAndType(uri, "application/octet-stream");
                break;
            default:
                // Unknown extensions, including names with no dot, get a wildcard type so the
                // system offers any app that claims the file.
                intent.setDataAndType(uri, "*/*");
                break;
        }
        return intent;
    }
}
