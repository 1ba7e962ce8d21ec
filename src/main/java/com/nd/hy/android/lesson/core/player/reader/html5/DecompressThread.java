/*
 * Unpacks a zip archive on a background thread into a sibling directory named after the archive
 * path plus "-unzip", then reports the outcome to a callback. run skips all work when the marker
 * file FLAG_OK already exists in that directory, so a finished extraction is reused. Otherwise it
 * calls FileCryptHelper.decode on the archive and then unZipFiles. unZipFiles wipes the
 * destination, writes each entry under its last path segment, and creates the marker only after
 * every entry is written, so an interrupted run leaves no marker and the next run starts over.
 */
package com.nd.hy.android.lesson.core.player.reader.html5;

import android.text.TextUtils;

import com.nd.hy.android.lesson.core.player.FileCryptHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class DecompressThread extends Thread {

    String mZipPath;
    String mDestDir;
    OnDecompressThreadCallback mCallback;

    public DecompressThread(String path, OnDecompressThreadCallback callback) {
        mZipPath = path;
        // The destination always ends with a separator so entry names and the marker can be
        // appended by plain concatenation, e.g. "/sd/a.zip" gives "/sd/a.zip-unzip/".
        mDestDir = mZipPath + "-unzip" + File.separator;
        mCallback = callback;
    }

    @Override
    public void run() {
        try {
            if (!new File(mDestDir + DecompressThreadManager.FLAG_OK).exists()) {
                FileCryptHelper.decode(mZipPath);
                unZipFiles(mZipPath, mDestDir);
            }
            // Also reached when the marker already existed, in which case nothing was decoded or
            // unpacked.
            mCallback.onComplete(mZipPath, mDestDir);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception lands here, including one thrown from inside onComplete, so a callback
            // can receive onError after onComplete.
            mCallback.onError(mZipPath, e);
        }
    }


    /**
     * Deletes depth-first because File.delete does not remove a directory that still has children;
     * the delete results are ignored.
     */
    public static void deleteFile(File f) {
        if (!f.exists()) {
            return;
        }
        if (f.isFile()) {
            f.delete();
            return;
        }
        if (f.isDirectory()) {
            File[] fileArr = f.listFiles();
            // listFiles returns null when the directory cannot be read, which is treated like an
            // empty directory.
            if (fileArr == null || fileArr.length == 0) {
                f.delete();
                return;
            }
            for (File file : fileArr) {
                deleteFile(file);
            }
            f.delete();
        }
    }


    /**
     * Removing an existing destination first also removes an old marker, so the marker is present
     * again only if this run completes.
     */
    public static void unZipFiles(String zipPath, String destDir) throws IOException {
        File srcFile = new File(zipPath);
        File desFile = new File(destDir);
        if (desFile.exists()) {
            deleteFile(desFile);
        }
        desFile.mkdirs();

        ZipFile zipFile = new ZipFile(srcFile);
        try {
        for (Enumeration<? extends ZipEntry> entries = zipFile.entries(); entries.hasMoreElements(); ) {

            ZipEntry entry = entries.nextElement();
            String entryName = entry.getName();
            // Entries whose name contains "../" are skipped before any stream is opened.
            if (entryName.contains("../")) {
                continue;
            }
            if (!TextUtils.isEmpty(entryName)) {
                // Flattens the entry to its last segment, e.g. "res/img/a.png" becomes "a.png", so
                // same-named files from different folders overwrite each other and the last entry
                // wins.
                String[] entryNames = entryName.split("/");
                if (entryNames.length > 0) {
                    entryName = entryNames[entryNames.length - 1];
                }
            }
            InputStream in = zipFile.getInputStream(entry);
            String str = destDir + entryName;
            // Each '*' in the flattened name becomes a path separator, e.g. "a*b.html" is written
            // to "<destDir>a/b.html".
            str = str.replaceAll("\\*", "/");
            // 跳过解压后落在目标目录之外的条目
            if (!new File(str).getCanonicalPath().startsWith(desFile.getCanonicalPath() + File.separator)) {
                // The stream opened above must be closed on every skip path because the loop keeps
                // iterating.
                in.close();
                continue;
            }
            //目录信息不保存
            File folder = new File(str.substring(0, str.lastIndexOf('/')));
            // Needed when the '*' replacement created subfolders under the destination.
            if (!folder.exists()) {
                folder.mkdirs();
            }

            //判断文件全路径是否为文件夹,如果是上面已经创建,不需要解压
            if (new File(str).isDirectory()) {
                in.close();
                continue;
            }
            // Prints each written path to standard output.
            System.out.println(str);
            OutputStream out = new FileOutputStream(str);
            try {
                byte[] buffer = new byte[1024];
                int len;
                // Copies in 1 KB chunks until read returns -1 at end of entry.
                while ((len = in.read(buffer)) > 0) {
                    out.write(buffer, 0, len);
                }
            } finally {
                in.close();
                out.close();
            }
        }
        } finally {
            // The archive is closed even on failure, and the exception then propagates past the
            // marker creation below.
            zipFile.close();
        }
        new File(destDir + DecompressThreadManager.FLAG_OK).createNewFile();
    }


    /**
     * Both methods are called on the extraction thread, not on the main thread.
     */
    interface OnDecompressThreadCallback {

        void onComplete(String path, String destDir);

        void onError(String path, Exception e);

    }
}
