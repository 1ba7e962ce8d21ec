/*
 * File helpers for writing text, creating files and their parent directories, deleting single
 * files, and opening a file in an outside viewer. writeToFile builds on createFile, which builds
 * on createDir, and the String overload of deleteFile hands off to the File overload. openFileEx
 * takes the extension from getFileType and looks up a MIME type in a static map that
 * createPreviewFile fills the first time. It then starts an ACTION_VIEW intent with a content URI
 * from the file provider.
 */
package com.nd.sdp.courseware.exercisemaster.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.nd.android.file.provider.NdFileProvider;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class FileUtils {
    private static final String TAG = FileUtils.class.getSimpleName();
    /**
     * Null until createPreviewFile first runs; the "" key holds the fallback type.
     */
    private static Map<String, String> fileTypeMap;

    /**
     * Replaces the file's content with the given text plus a newline and returns true. Any failure
     * is printed and returns false; the writer is closed in both cases.
     */
    public static boolean writeToFile(String filePath, String content) {
        File file = new File(filePath);
        BufferedWriter writer = null;
        try {
            if (!file.exists()) {
                createFile(file);
            } else {
                // The existing file is deleted and created again, so the append-mode writer below
                // starts on an empty file.
                file.delete();
                createFile(file);
            }
            writer = new BufferedWriter(new FileWriter(file, true));
            writer.append(content).append("\n");
            writer.flush();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    public static void createFile(File file) throws IOException {
        // Parent directories are made before createNewFile; an existing regular file is accepted,
        // while an existing directory throws.
        if (!file.exists()) {
            File dir = file.getParentFile();
            createDir(dir);
            if (!file.createNewFile()) {
                throw new IOException("fail to loadQuestion file:" + file.getAbsolutePath());
            }
        } else {
            if (file.isDirectory()) {
                throw new IOException("cannot loadQuestion file, the file to loadQuestion is a directory:" + file.getAbsolutePath());
            }
        }
    }

    public static void createDir(File dir) throws IOException {
        if (dir.exists()) {
            if (!dir.isDirectory()) {
                throw new IOException("the dir:" + dir.getAbsolutePath() + " to loadQuestion is an existing file");
            }
        } else {
            // A false return from mkdirs is only an error if the path is still not a directory
            // afterwards, for example when it appeared in the meantime.
            if (!dir.mkdirs()) {
                if (!dir.isDirectory()) {
                    throw new IOException("cannot loadQuestion dir:" + dir.getAbsolutePath());
                }
            }
        }
    }

    public static void deleteFile(String targetFile) throws IOException {
        // A null or empty path does nothing and is not an error.
        if (TextUtils.isEmpty(targetFile)) {
            return;
        }

        deleteFile(new File(targetFile));
    }

    public static void deleteFile(File target) throws IOException {
        // A null or missing file counts as already deleted. A directory, or a delete that returns
        // false, throws IOException.
        if (target == null || !target.exists()) {
            return;
        }

        if (target.isDirectory()) {
            throw new IOException("target file is directory:" + target.getAbsolutePath());
        } else {
            if (!target.delete()) {
                throw new IOException("fail to delete dir:" + target.getAbsolutePath());
            }
        }
    }

    /**
     * 获取文件格式
     */
    public static String getFileType(File file) {
        // Returns null for a missing file, "" for a directory, and otherwise the text after the
        // last dot. "a.tar.gz" gives "gz", and a name without a dot gives the whole name, so
        // "notes" gives "notes".
        if (file == null || !file.exists()) {
            return null;
        }
        String suffix = "";
        if (file.isFile()) {
            String name = file.getName();
            suffix = name.substring(name.lastIndexOf(".") + 1, name.length());
        }
        return suffix;
    }

    /**
     * Android打开文件
     */
    public static boolean openFileEx(Activity activity, File file) {
        boolean isSuccess = false;
        try {
            // A null activity or file, or a file that does not exist, returns false without
            // starting anything.
            if (activity == null || file == null || getFileType(file) == null) {
                return isSuccess;
            }
            String suffix = getFileType(file);
            // The map has to be filled before the lookup below.
            createPreviewFile();
            //设置intent的Action属性
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri = NdFileProvider.getProviderUriForFile(activity.getApplicationContext(),
                    file);
            intent.addCategory(Intent.CATEGORY_DEFAULT);

            //授予读取URI的权限
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            //取得文件相应的Mime类型
            String type = fileTypeMap.get(suffix) == null ? fileTypeMap.get("") : fileTypeMap.get(suffix);
            intent.setDataAndType(uri, type);
            activity.startActivity(intent);
            isSuccess = true;
        } catch (Exception e) {
            // Any exception, including no app able to handle the intent, is logged and leaves the
            // result false.
            Log.d(TAG, e.getMessage());
        }

        return isSuccess;
    }

    public static void createPreviewFile() {
        // Filled once; later calls return at once while the map holds entries.
        if (fileTypeMap != null && fileTypeMap.size() > 0) {
            return;
        }
        fileTypeMap = new HashMap<String, String>();
        //可自行配置
        fileTypeMap.put("rar", "application/x-rar-compressed");
        fileTypeMap.put("jpg", "image/jpeg");
        fileTypeMap.put("zip", "application/zip");
        fileTypeMap.put("pdf", "application/pdf");
        //判断word文件时需要所有word格式的都执行相同的操作
        fileTypeMap.put("doc", "application/msword");
        fileTypeMap.put("docx", "application/msword");
        fileTypeMap.put("wps", "application/msword");
        fileTypeMap.put("xls", "application/vnd.ms-excel");
        fileTypeMap.put("et", "application/vnd.ms-excel");
        fileTypeMap.put("xlsx", "application/vnd.ms-excel");
        fileTypeMap.put("ppt", "application/vnd.ms-powerpoint");
        fileTypeMap.put("html", "text/html");
        fileTypeMap.put("htm", "text/html");
        fileTypeMap.put("txt", "text/plain");
        fileTypeMap.put("mp3", "audio/mpeg");
        fileTypeMap.put("mp4", "video/mp4");
        fileTypeMap.put("3gp", "video/3gpp");
        fileTypeMap.put("wav", "audio/x-wav");
        fileTypeMap.put("avi", "video/x-msvideo");
        fileTypeMap.put("flv", "flv-application/octet-stream");
        // Catch-all type for any extension not listed above.
        fileTypeMap.put("", "*/*");
    }
}
