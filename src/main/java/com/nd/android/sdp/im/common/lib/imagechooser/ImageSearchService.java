/*
 * Scans device storage for image files in the background and feeds the results to
 * LocalImageController. Each request clears the controller's queue, walks every storage volume (or
 * only primary external storage if the volume list can't be read), then notifies the controller's
 * observers. For each directory it collects the images into a SortedMediaFiles stamped with the
 * newest image time and adds non-empty ones to the controller. It then recurses into filtered
 * subdirectories, DCIM paths first, down to three levels.
 */
package com.nd.android.sdp.im.common.lib.imagechooser;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.text.TextUtils;

import java.io.File;
import java.io.FileFilter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ImageSearchService extends IntentService {

    public ImageSearchService() {
        super("FileSearch");
    }

    /**
     * Matched against lowercased names, so e.g. PHOTO.JPG counts.
     */
    final String m_photoSuffixes[] = {".png", ".jpg", ".gif", ".bmp", ".jpeg"};

    private boolean isImage(String fileName) {
        for (String str : m_photoSuffixes) {
            if (fileName.endsWith(str)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        // Clearing first keeps results from an earlier scan out of the queue.
        LocalImageController.getInstance().clearLocalMedia();

        StorageManager sm = (StorageManager) getSystemService(Context.STORAGE_SERVICE);
        boolean notified = false;
        try {
            // getVolumePaths is reached by reflection. If reflection fails, the exception is
            // caught below and primary storage is scanned instead.
            if (Integer.parseInt(Build.VERSION.SDK) >= 11) {
                Method method = sm.getClass().getMethod("getVolumePaths");
                String[] paths = (String[]) method.invoke(sm);

                if (paths != null) {
                    for (int i = paths.length - 1; i >= 0; i--) {
                        startTraversal(paths[i]);
                    }
                } else {
                    startTraversal(Environment.getExternalStorageDirectory().getPath());
                }
            } else {
                startTraversal(Environment.getExternalStorageDirectory().getPath());
            }

            LocalImageController.getInstance().notifyObservers();
            notified = true;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        // Reached only when one of the caught exceptions was thrown; primary storage is then
        // scanned and observers are notified anyway.
        if (!notified) {
            startTraversal(Environment.getExternalStorageDirectory().getPath());
            LocalImageController.getInstance().notifyObservers();
        }
    }

    /**
     * Drops one trailing slash and returns the last segment: "/sdcard/DCIM/" gives "DCIM". A null
     * path gives an empty string, and a path with no slash is returned whole.
     */
    public String getDirName(String path) {

        if (path == null) {
            return "";
        }

        String p = new String(path);

        if (p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }

        int index = p.lastIndexOf('/');
        return p.substring(index + 1, p.length());
    }

    private void startTraversal(String darPath) {

        // Null or empty paths, such as a volume entry with no path, are ignored.
        if (TextUtils.isEmpty(darPath)) {
            return;
        }

        //1 查看当前路径是否有图片，有就保存图片信息
        //2 递归 查找所有子目录

        String[] dirs = new String[1];
        dirs[0] = darPath;

        traversal1(dirs, 0);
    }

    private void traversal1(String[] dirs, final int currDepth) {

        // Roots run with currDepth 0, so depth is 1, and recursion happens only while depth is
        // below 3. Roots, their children and their grandchildren (currDepth 0, 1 and 2) are
        // therefore scanned, and nothing deeper.
        int depth = currDepth + 1;

        for (String dirPath : dirs) {

            File file = new File(dirPath);

            if (!file.isDirectory()) {
                continue;
            }

            // Hidden directories are skipped by their last path segment.
            if (getDirName(dirPath).startsWith(".")) {
                continue;
            }

            FileInfo dirInfo = new FileInfo();
            dirInfo.mFilePathOrName = file.getAbsolutePath();
            dirInfo.mLastModified = file.lastModified();

            // Both collections share the same dirInfo object, so raising the time through photo
            // also changes it for files.
            final SortedMediaFiles photo = new SortedMediaFiles();
            final SortedMediaFiles files = new SortedMediaFiles();

            photo.mDirInfo = dirInfo;
            files.mDirInfo = dirInfo;

            // The filter is used only for its side effects; every entry returns false, and the
            // returned array is discarded.
            file.listFiles(new FileFilter() {

                @Override
                public boolean accept(File file) {

                    if (file.isDirectory()) {

                        // Subdirectories are stored by bare name; the full path is rebuilt below.
                        String filePathOrName = file.getName();

                        FileInfo fileInfo = new FileInfo();
                        fileInfo.mFilePathOrName = filePathOrName;
                        fileInfo.mLastModified = file.lastModified();

                        files.addFile(fileInfo);

                        return false;
                    }

                    final String fileNameOrPath = file.getName();
                    final String fileName = file.getName().toLowerCase(Locale.ENGLISH);
                    boolean bJpgOrPmgFile = isImage(fileName);

                    if (bJpgOrPmgFile) {

                        FileInfo imageFileInfo = new FileInfo();
                        imageFileInfo.mFilePathOrName = photo.mDirInfo.mFilePathOrName + "/" + fileNameOrPath;
                        imageFileInfo.mLastModified = file.lastModified();
                        {
                            // The directory's time becomes that of its newest image, and the
                            // controller's queue sorts on this time.
                            long max = Math.max(imageFileInfo.mLastModified
                                    , photo.mDirInfo.mLastModified);
                            photo.mDirInfo.mLastModified = max;

                        }
                        photo.addFile(imageFileInfo);
                    }
                    return false;
                }
            });

            // Directories without images are not added to the controller, but they are still
            // descended into.
            if (!photo.isFilesEmpty()) {
                LocalImageController.getInstance().addMediaFile(photo);
            }

            List<FileInfo> dirList = files.getFilesList();

            if (null == dirList) {
                continue;
            }

            //优先将DCIM目录遍历
            ArrayList<String> dcimSelectedPah = new ArrayList<String>();

            ArrayList<String> otherPath = new ArrayList<String>();
            //排除表情目录等
            for (FileInfo fi : dirList) {
                //不遍历.开头目录，避免表情等。
                if (fi.mFilePathOrName.startsWith(".")) {
                    continue;
                }

                //目录包含关键字表情等图片排除
                if (fi.mFilePathOrName.contains("face")
                        || fi.mFilePathOrName.contains("cover")
                        || fi.mFilePathOrName.contains("show")) {
                    continue;
                }

                // Matches "DCIM" anywhere in the full path, so every child of a DCIM directory
                // also goes first.
                String selectedPath = files.mDirInfo.mFilePathOrName + "/" + fi.mFilePathOrName;

                if (selectedPath.contains("DCIM")) {
                    dcimSelectedPah.add(selectedPath);
                } else {
                    otherPath.add(files.mDirInfo.mFilePathOrName + "/" + fi.mFilePathOrName);
                }
            }

            dcimSelectedPah.addAll(otherPath);
            if (dcimSelectedPah.size() >= 1) {
                if (depth < 3) {
                    traversal1(dcimSelectedPah.toArray(new String[dcimSelectedPah.size()]), depth);
                }

                dcimSelectedPah.clear();
                otherPath.clear();
            }
        }
    }

}
