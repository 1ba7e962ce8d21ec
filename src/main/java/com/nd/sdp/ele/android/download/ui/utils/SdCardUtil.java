/*
 * Finds storage paths for downloads and cache on Android. getSdCardPath first asks Environment
 * whether external storage is mounted; otherwise it falls back to DevMountInfo, which reads the
 * dev_mount lines of etc/vold.fstab under the system root and parses one into a shared DevInfo.
 * hasSdCard and getExternalCacheDirectory both build on that path. The cache path also needs init
 * to have set the folder name first.
 */
package com.nd.sdp.ele.android.download.ui.utils;

import android.os.Environment;

import com.nd.sdp.ele.android.download.core.logger.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

/**
 * sd卡相关的工具类
 */
public class SdCardUtil {

    /**
     * Set only by init; until then string concatenation turns null into the text "null" at the end
     * of the cache path.
     */
    private static String sCacheFolderName;
    /**
     * Shared text for the error log in hasSdCard and the exception message in
     * getExternalCacheDirectory.
     */
    private static final String NONE_SD_CARD_PROMPT = "您的手机中sd卡不存在";

    private SdCardUtil() {

    }

    /**
     * Plain static write with no synchronization; call it before any getExternalCacheDirectory
     * call.
     */
    public static void init(String cacheFolderName) {
        sCacheFolderName = cacheFolderName;
    }

    /**
     * 是否存在sd卡
     * @return true:存在sd卡
     */
    public static boolean hasSdCard() {
        // Any non-null path counts, including one read from vold.fstab while external storage
        // reports not mounted.
        if (getSdCardPath() == null) {
            Logger.getLogger().error("SdCardUtil", NONE_SD_CARD_PROMPT);
            return false;
        }
        return true;
    }

    /**
     * sd卡是否处于mounted状态
     * @return true：mounted状态
     */
    private static boolean isSdCardReady() {
        // MEDIA_MOUNTED means mounted read-write; read-only media reports a different state and so
        // counts as not ready.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static String getDefaultDownloadDirectory() {
        if (isSdCardReady()) {
            return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        }
        // When not mounted, the path is still composed by hand from the external storage root plus
        // the Downloads name, so a string is always returned even if the directory is unusable.
        return Environment.getExternalStorageDirectory().getPath() + File.separator + Environment.DIRECTORY_DOWNLOADS;
    }

    /**
     * 外部sd卡中的cache路径
     * @return 外部sd卡中的cache路径
     */
    public static String getExternalCacheDirectory() throws IllegalStateException {
        String sdCardPath = getSdCardPath();
        // Null means neither Environment nor vold.fstab gave a path, so callers must be ready for
        // IllegalStateException.
        if (sdCardPath == null) {
            throw new IllegalStateException(NONE_SD_CARD_PROMPT);
        }
        // For example, "/storage/emulated/0" and folder name "cache" give
        // "/storage/emulated/0/cache".
        return sdCardPath + File.separator + sCacheFolderName;
    }


    /**
     * 获取sd卡的路径
     * a.通过Environment获取sd卡的路径
     * b.没有的话，读取vold.fstab中的挂载信息
     * @return sd卡的路径
     */
    public static String getSdCardPath() {
        String sdpath;
        // Same test as isSdCardReady; a mounted state always wins over vold.fstab.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            sdpath = Environment.getExternalStorageDirectory().getAbsolutePath();
            return sdpath;
        } else {
            // Fallback: the second dev_mount line is taken as the external card, and the file is
            // reread on each call.
            DevInfo externalInfo = DevMountInfo.getInstance().getExternalInfo();
            if (externalInfo == null) {
                return null;
            }
            sdpath = externalInfo.getPath();
            // An empty path field is treated as no card.
            if (sdpath != null && sdpath.length() > 0) {
                return sdpath;
            }
        }
        return null;
    }

    /**
     * 参考自定义挂载点的一些原则
     */
    private static class DevMountInfo {


        public static final String HEAD = "dev_mount";
        /**
         * Environment.getRootDirectory is the system partition root, so this names etc/vold.fstab
         * beneath it.
         */
        private static final File VOLD_FSTAB = new File(Environment
                .getRootDirectory().getAbsoluteFile()
                + File.separator + "etc" + File.separator + "vold.fstab");
        /**
         * Indices into a dev_mount line after splitting on single spaces; index 0 is the dev_mount
         * keyword itself.
         */
        private static final int LABEL = 1; // nand
        private static final int PATH = 2; // /data/storage/nandb
        private static final int MOUNT_POINT = 3; // /mnt/sdcard
        private static final int SYSFS_PATH = 4; // /devices/platform/YT-NAND.1/
        /**
         * These two are positions among the cached dev_mount lines, not field indices: the first
         * line is treated as internal and the second as external.
         */
        private static final int DEV_INTERNAL = 0; // 内卡
        private static final int DEV_EXTERNAL = 1; // 外卡

        /**
         * A single DevInfo is reused by every getInfo call, so an object returned earlier is
         * overwritten by the next lookup.
         */
        private DevInfo mInfo;
        private ArrayList<String> mCache;

        private static DevMountInfo sDev;

        /**
         * Lazy singleton without synchronization, so concurrent first calls may create separate
         * instances.
         */
        public static DevMountInfo getInstance() {
            if (sDev == null) {
                sDev = new DevMountInfo();
            }
            return sDev;
        }

        private DevMountInfo() {
            mCache = new ArrayList<String>();
        }

        private DevInfo getInfo(int whichDev) {
            if (mInfo == null) {
                mInfo = new DevInfo();
            }
            try {
                // On IOException the trace is printed and parsing continues with whatever the
                // cache holds; a missing file leaves it cleared, so the lookup returns null.
                initVoldFstabToCache();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // For example, a file with one dev_mount line gives size 1, so the external lookup at
            // index 1 returns null.
            if (whichDev >= mCache.size()) {
                return null;
            }
            String outLine = mCache.get(whichDev);
            // The line needs at least five fields, indices 0 to 4; repeated spaces yield empty
            // fields that shift later indices.
            String[] info = outLine.split(" ");
            mInfo.setLabel(info[LABEL]);
            mInfo.setMountPoint(info[MOUNT_POINT]);
            mInfo.setPath(info[PATH]);
            mInfo.setSysFsPath(info[SYSFS_PATH]);
            return mInfo;
        }

        /**
         * 将vold.fstab中以dev_mount开头的行读入缓存
         */
        private void initVoldFstabToCache() throws IOException {
            // Cleared first so repeated reads do not pile up duplicate lines.
            mCache.clear();
            BufferedReader reader = new BufferedReader(new FileReader(
                    VOLD_FSTAB));
            String line = null;
            while ((line = reader.readLine()) != null) {
                // Only lines starting exactly with dev_mount are kept; indented or commented lines
                // are skipped.
                if (line.startsWith(HEAD)) {
                    mCache.add(line);
                }
            }
            reader.close();
            mCache.trimToSize();
        }

        public DevInfo getInternalInfo() {
            return getInfo(DEV_INTERNAL);
        }

        public DevInfo getExternalInfo() {
            return getInfo(DEV_EXTERNAL);
        }
    }


    /**
     * Plain holder for the label, mount point, path and sysfs path taken from one dev_mount line.
     */
    private static class DevInfo {
        private String mLabel;
        private String mMountPoint;
        private String mPath;
        private String mSysFsPath;

        public String getLabel() {
            return mLabel;
        }

        public void setLabel(String label) {
            this.mLabel = label;
        }

        public String getMountPoint() {
            return mMountPoint;
        }

        public void setMountPoint(String mountPoint) {
            this.mMountPoint = mountPoint;
        }

        public String getPath() {
            return mPath;
        }

        public void setPath(String path) {
            this.mPath = path;
        }

        public String getSysFsPath() {
            return mSysFsPath;
        }

        public void setSysFsPath(String sysFsPath) {
            this.mSysFsPath = sysFsPath;
        }
    }
}
