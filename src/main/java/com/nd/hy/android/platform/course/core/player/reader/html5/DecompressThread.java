/*
 * Unpacks a course archive on a worker thread into a sibling directory named after the archive
 * plus "-unzip/", then reports the result through a callback. run() first checks for the "ok"
 * marker file that unZipFiles creates after a full extraction, and skips the work if the marker is
 * there. Otherwise it passes the archive through FileCryptHelper.decode before reading it as a
 * zip. DecompressThreadManager is the callback, and it calls encode on the same path afterwards.
 */
package com.nd.hy.android.platform.course.core.player.reader.html5;

import android.text.TextUtils;

import com.nd.hy.android.platform.course.core.player.FileCryptHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 解压线程
 */
public class DecompressThread extends Thread {
    String                       mZipPath;
    String                       mDestDir;
    OnDecompressThreadCallback mCallback;

    public DecompressThread(String zipPath, OnDecompressThreadCallback callback) {
        mZipPath = zipPath;
        //格式化解压路径 存储路径：/aaa/bbb/a.ele
        // 解压路径：/aaa/bbb/a.ele-unzip/
        mDestDir = zipPath + "-unzip" + File.separator;
        mCallback = callback;
    }

    @Override
    public void run() {
        //判断是不是已经解压过了
        //判断标志， 判断此标志 就不用去再次解压了
        try {
            // The marker is written only after every entry is copied, so an extraction that was
            // cut off is redone on the next run.
            if (!new File(mDestDir + DecompressThreadManager.FLAG_OK).exists()) {
                //对zip 进行解密
                FileCryptHelper.decode(mZipPath);
                //解压
                unZipFiles(mZipPath, mDestDir);
            }
            // This is also reached when the marker already exists, so callers get destDir without
            // any file work.
            mCallback.onComplete(mZipPath, mDestDir);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure in decode or extraction lands here, including IOException. No marker is
            // written, so the next attempt starts again.
            mCallback.onError(mZipPath, e);
        }
    }

    interface OnDecompressThreadCallback {
        void onComplete(String zipPath, String destDir);

        void onError(String zipPath, Exception e);
    }

    /**
     * 删除文件
     *
     * @param file
     */
    public static void deleteFile(File file) {
        // Deletes depth-first, removing children before their directory, because File.delete does
        // not remove a non-empty directory.
        if (!file.exists()) {
            return;
        }
        if (file.isFile()) {
            file.delete();
            return;
        }

        if (file.isDirectory()) {
            File[] childFiles = file.listFiles();
            // listFiles returns null when the directory cannot be read; the directory is then
            // deleted directly.
            if (childFiles == null || childFiles.length == 0) {
                file.delete();
                return;
            }

            for (File childFile : childFiles) {
                deleteFile(childFile);
            }
            file.delete();
        }
    }

    /**
     * Each entry is flattened to the part after its last '/', and '*' is then turned into a folder
     * separator. For example, "res/img*a.png" becomes descDir + "img/a.png".
     */
    public static void unZipFiles(String zipPath, String descDir) throws IOException {
        File zipFile = new File(zipPath);
        File pathFile = new File(descDir);
        // Clears any earlier, possibly partial, extraction so old files do not mix with the new
        // ones.
        if (pathFile.exists()) {
            deleteFile(pathFile);
        }
        pathFile.mkdirs();
        ZipFile zip = new ZipFile(zipFile);
        try {
        for (Enumeration entries = zip.entries(); entries.hasMoreElements(); ) {
            ZipEntry entry = (ZipEntry) entries.nextElement();
            String zipEntryName = entry.getName();
            // Skips entries whose name contains "../" once '*' is read as '/'.
            if (zipEntryName.replace('*', '/').contains("../")) {
                continue;
            }
            //只保留条目的文件名，去掉其中的目录部分
            if (!TextUtils.isEmpty(zipEntryName)) {
                String[] pathString = zipEntryName.split("/");
                if (pathString.length > 0) {
                    zipEntryName = pathString[pathString.length - 1];
                }
            }

            InputStream in = zip.getInputStream(entry);
            String outPath = (descDir + zipEntryName).replaceAll("\\*", "/");
            //判断路径是否存在,不存在则创建文件路径
            File file = new File(outPath.substring(0, outPath.lastIndexOf('/')));
            if (!file.exists()) {
                file.mkdirs();
            }
            //判断文件全路径是否为文件夹,如果是上面已经创建,不需要解压
            if (new File(outPath).isDirectory()) {
                continue;
            }
            System.out.println(outPath);

            OutputStream out = new FileOutputStream(outPath);
            try {
                // Copies in 1024-byte chunks until read returns -1 at end of stream.
                byte[] buf1 = new byte[1024];
                int len;
                while ((len = in.read(buf1)) > 0) {
                    out.write(buf1, 0, len);
                }
            } finally {
                // The nested finally closes out even if in.close throws.
                try {
                    in.close();
                } finally {
                    out.close();
                }
            }
        }
        } finally {
            zip.close();
        }
        //解压完成创建标志 ok
        new File(descDir + DecompressThreadManager.FLAG_OK).createNewFile();
    }
}
