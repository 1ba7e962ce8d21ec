/*
 * Stores and deletes files for the writing feature. delFolder and delAllFile empty and remove
 * directory trees depth first. saveBitmap builds a per-student directory with getFileDir and a
 * file name with getFileName, compresses the bitmap in memory and passes the bytes to save.
 * saveWriteData and loadWriteData keep text in the app's private storage through the Context, and
 * saveBitmapToFile writes a PNG to any path. Most failures are caught and printed or logged
 * through LogUtils, so callers see them only as null, empty or unchanged results; saveBitmapToFile
 * instead passes its IOException on.
 */
package com.nd.pad.iclassroom.write.support.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

/**
 * <p>Title: FileUtil.java</p>
 * Description:	文件管理工具类
 *
 */
public class FileUtil {

    /**
     * Fixed root on external storage; getFileDir adds the student id and a subfolder for each file
     * type beneath it.
     */
    private static final String SDCARD_ROOT = "/sdcard/com.nd.pad.smartclass/data";

    /**
     * Picks both the subfolder in getFileDir and the name suffix in getFileName; the two write
     * types share the write folder and the two photo types share the photo folder.
     */
    public enum FileType {
        WRITE_STROKE,
        WRITE_THUMB,
        PHOTO,
        PHOTO_THUMB,
        AUDIO;
    }

    /**
     * 删除文件夹以及文件夹中的文件
     *
     * @param folderPath 文件夹完整路径
     */
    public static void delFolder(String folderPath) {
        // File.delete removes only empty directories, so the contents are cleared first; any
        // exception, such as one from a null path, is printed and swallowed.
        try {
            delAllFile(folderPath); //删除完里面所有内容
            String filePath = folderPath.toString();
            File myFilePath = new File(filePath);
            myFilePath.delete(); //删除空文件夹
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除指定文件夹下所有文件
     *
     * @param path 文件夹完整绝对路径
     */
    public static boolean delAllFile(String path) {
        boolean flag = false;
        File file = new File(path);

        // A missing path or a plain file returns false and deletes nothing.
        if (!file.exists()) {
            return flag;
        }
        if (!file.isDirectory()) {
            return flag;
        }
        String[] tempList = file.list();
        File temp = null;
        for (int i = 0; i < tempList.length; i++) {
            // Avoids a doubled separator when the path already ends with one, so "/a/b/" plus "c"
            // gives "/a/b/c".
            if (path.endsWith(File.separator)) {
                temp = new File(path + tempList[i]);
            } else {
                temp = new File(path + File.separator + tempList[i]);
            }
            if (temp.isFile()) {
                temp.delete();
            }
            // Subdirectories are emptied recursively and then removed through delFolder, so the
            // walk is depth first and the folder passed in is itself kept.
            if (temp.isDirectory()) {
                delAllFile(path + "/" + tempList[i]);
                delFolder(path + "/" + tempList[i]);
                flag = true;
            }
        }
        return flag;
    }

    public static File saveBitmap(Bitmap bitmap, String fileName, String studentId, int quality, FileType fileType) {
        // Example: studentId "s1", fileName "p" and PHOTO_THUMB give the directory SDCARD_ROOT +
        // "/s1/photo" and the name "s1_p_thumb.jpg".
        String path = getFileDir(studentId, fileType);
        String fileName2 = getFileName(fileName, studentId, fileType);
        LogUtils.d("saveBitmap, dir = " + path + ", studentId = " + studentId + ", fileName = " + fileName2, true);
        File file = null;
        File dir = new File(path);
        // Missing parent directories are created so that createNewFile below can succeed.
        if (!dir.exists())
            dir.mkdirs();
        try {
            file = new File(path + "/" + fileName2);
            if (!file.exists()) {
                file.createNewFile();
            }
            // The image is compressed into memory first and then written in one call through save;
            // on IOException the File object is still returned, and it may point at an empty or
            // absent file.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.WEBP, quality, baos);
            save(file, baos.toByteArray());
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    public static void save(File file, byte[] data) {
        FileOutputStream stream = null;
        try {
            if (!file.exists())
                file.createNewFile();
            // FileOutputStream truncates an existing file, so the data replaces any earlier
            // content.
            stream = new FileOutputStream(file);
            stream.write(data);
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static String getFileDir(String studentId, FileType fileType) {
        String fileName = "";
        // Any other type, including null, leaves the empty string.
        if (FileType.WRITE_STROKE == fileType || FileType.WRITE_THUMB == fileType) {
            fileName = SDCARD_ROOT + "/" + studentId + "/write";
        } else if (FileType.PHOTO == fileType || FileType.PHOTO_THUMB == fileType) {
            fileName = SDCARD_ROOT + "/" + studentId + "/photo";
        } else if (FileType.AUDIO == fileType) {
            fileName = SDCARD_ROOT + "/" + studentId + "/audio";
        }
        return fileName;
    }

    public static String getFileName(String fileName, String studentId, FileType fileType) {
        String filePath = "";
        // Every name starts with the student id and an underscore; a null or unknown type yields
        // the empty string.
        if (FileType.WRITE_STROKE == fileType) {
            filePath = studentId + "_" + fileName + ".stroke";
        } else if (FileType.WRITE_THUMB == fileType) {
            filePath = studentId + "_" + fileName + "_thumb.jpg";
        } else if (FileType.PHOTO == fileType) {
            filePath = studentId + "_" + fileName + ".jpg";
        } else if (FileType.PHOTO_THUMB == fileType) {
            filePath = studentId + "_" + fileName + "_thumb.jpg";
        } else if (FileType.AUDIO == fileType) {
            filePath = studentId + "_" + fileName + ".mp3";
        }
        return filePath;
    }

    public static void saveWriteData(Context context, String name, String content) {
        // Null or empty content returns early, so an existing file of that name is left unchanged
        // rather than cleared.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        BufferedWriter buffer = null;
        try {
            // MODE_PRIVATE writes into the app's internal files directory and replaces an existing
            // file of that name.
            FileOutputStream fos = context.openFileOutput(name, Context.MODE_PRIVATE);
            OutputStreamWriter writer = new OutputStreamWriter(fos);
            buffer = new BufferedWriter(writer);
            buffer.write(content);
        } catch (IOException e) {
            LogUtils.e("saveWriteData :" + Log.getStackTraceString(e));
        } finally {
            // Closing the BufferedWriter flushes the buffered text and closes the wrapped stream.
            if (buffer != null) {
                try {
                    buffer.close();
                } catch (IOException e) {
                    LogUtils.e("saveWriteData :" + Log.getStackTraceString(e));
                }
            }
        }
    }

    public static String loadWriteData(Context context, String name) {
        BufferedReader buffer = null;
        StringBuilder builder = new StringBuilder();
        try {
            FileInputStream fos = context.openFileInput(name);
            InputStreamReader reader = new InputStreamReader(fos);
            buffer = new BufferedReader(reader);
            String line;
            // readLine strips line endings and the lines are joined with no separator, so a file
            // holding "a\nb" loads as "ab".
            while ((line = buffer.readLine()) != null) {
                builder.append(line);
            }
        } catch (IOException e) {
            // A missing file raises FileNotFoundException, which is an IOException, so the result
            // is then the empty string.
            LogUtils.e(Log.getStackTraceString(e));
        } finally {
            if (buffer != null) {
                try {
                    buffer.close();
                } catch (IOException e) {
                    LogUtils.e(Log.getStackTraceString(e));
                }
            }
        }
        return builder.toString();
    }

    public static void saveBitmapToFile(Bitmap bitmap, String filePath) throws IOException {
        BufferedOutputStream os = null;
        try {
            File file = new File(filePath);
            // The parent directory is everything before the last separator, so the path must
            // contain one or substring throws.
            String file_path = filePath.substring(0, filePath.lastIndexOf(File.separator));
            File file_dir = new File(file_path);

            if (!file_dir.exists()) {
                file_dir.mkdirs();
            }
            file.createNewFile();
            os = new BufferedOutputStream(new FileOutputStream(file));
            // PNG is lossless, so the quality value has no effect; exceptions from here propagate
            // after finally closes the stream.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        } finally {

            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    LogUtils.e(Log.getStackTraceString(e));
                }
            }
        }
    }
}
