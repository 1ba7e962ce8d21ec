/*
 * Drives incremental updating: it validates a downloaded patch, copies the installed package next
 * to it and rebuilds a new package with one of two algorithms. patch checks the inputs, storage,
 * algorithm availability and the patch MD5, finds the installed package through
 * getInstalledApkPath and copies it with copyFile. It then either hands the files to
 * ArchivePatchService when archive-patcher is enabled, or runs the native xdelta3 patch on the
 * calling thread. Outcomes are reported through the update command's onPatchSuccess or
 * onPatchFailed, not through a return value.
 */
package com.nd.apf.update.patch;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.nd.apf.update.CommonTools;
import com.nd.apf.update.MD5;
import com.nd.apf.update.UpdateControl;
import com.nd.apf.update.version.interfaces.IVersionInfo;
import com.nd.sdp.android.increment.AppFactoryApplyPatch;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * 差分合并工具
 */
public final class PatchHelper {

    private final static String TAG = PatchHelper.class.getSimpleName();

    // 标记 xdelta3 修改时同步修改
    public final static String INCREMENTAL_UPDATES_APP_FACTORY = "IncrementalUpdatesAppFactoryXdelta3";
    /**
     * Set once during class loading; it is true only if the native library loaded.
     */
    private final static boolean sCanUseXdelta3Native;

    static {
        boolean tempUseXdelta = false;
        try {
            // Loading errors are caught, so a missing native library only disables xdelta3 and
            // does not fail class initialization.
            System.loadLibrary(INCREMENTAL_UPDATES_APP_FACTORY);
            tempUseXdelta = true;
        } catch (UnsatisfiedLinkError | Exception e) {
            tempUseXdelta = false;
        } finally {
            sCanUseXdelta3Native = tempUseXdelta;
        }
    }

    public static boolean canUseNative() {
        return sCanUseXdelta3Native;
    }

    /**
     * 应用增量包
     */
    public static void patch(Context context, IVersionInfo versionInfo) {
        if (context == null || versionInfo == null) {
            UpdateControl.instance().getUpdateBuilder().getCommand().onPatchFailed("param is null");
            return;
        }
        if (!CommonTools.isSDCardExist()) {
            UpdateControl.instance().getUpdateBuilder().getCommand().onPatchFailed("sdcard can not write");
            return;
        }
        // At least one algorithm must be usable; below, archive-patcher is preferred whenever it
        // is enabled, even if the native library is also available.
        if (!UpdateControl.instance().isArchivePatchAvailable() && !canUseNative()) {
            UpdateControl.instance().getUpdateBuilder().getCommand().onPatchFailed("can not use AppFactoryApplyPatch!!!");
            return;
        }
        // true selects the path of the patch file; false, further down, selects the path for the
        // rebuilt package.
        String pathPatch = CommonTools.getLocalFilePath(context, versionInfo, true);
        File patchFile = new File(pathPatch);
        if (!patchFile.exists()) {
            UpdateControl.instance().getUpdateBuilder().getCommand().onPatchFailed("补丁包不存在!");
            return;
        }
        String patchFileMD5 = MD5.getFileMD5(patchFile);
        final String patchChecksum = versionInfo.getPatchChecksum();
        // A patch whose MD5 does not match is deleted before the failure is reported.
        if (!MD5.isMd5Match(patchFileMD5, patchChecksum)) {
            patchFile.delete();
            UpdateControl.instance().getUpdateBuilder().getCommand().onPatchFailed("补丁包Md5验证失败!");
            return;
        }

        String pathNewApk = CommonTools.getLocalFilePath(context, versionInfo, false);

        String pathOldApk = getInstalledApkPath(context);
        if (TextUtils.isEmpty(pathOldApk)) {
            UpdateControl.instance().getUpdateBuilder().getCommand().onPatchFailed("获取系统安装包失败!");
            return;
        }

        File oldApkFile = new File(pathOldApk);
        // The copy takes the installed file's name, e.g. base.apk, inside the patch file's
        // directory; both patchers delete their old input, so working on a copy leaves the
        // installed package untouched.
        File newApkPatchFile = new File(patchFile.getParent(), oldApkFile.getName());
        if (newApkPatchFile.exists()) {
            newApkPatchFile.delete();
        }
        // 将已安装包复制到补丁包所在目录
        try {
            copyFile(oldApkFile, newApkPatchFile, true);
        } catch (IOException e) {
            UpdateControl.instance().getUpdateBuilder().getCommand().onPatchFailed(e.getMessage());
            return;
        }
        // From here on, oldApkFile refers to the copy.
        oldApkFile = newApkPatchFile;
        File newApkFile = new File(pathNewApk);
        // A rebuilt package left from an earlier run is removed first.
        if (newApkFile.exists()) {
            newApkFile.delete();
        }

        // applyArchivePatch returns at once and the result arrives later from the service;
        // applyXdelta3Patch finishes on the calling thread.
        if (UpdateControl.instance().isArchivePatchAvailable()) {
            Logger.i(TAG, "使用 archive-patcher 差分合并算法");
            applyArchivePatch(context, oldApkFile, patchFile, newApkFile, versionInfo.getChecksum());
        } else {
            Logger.i(TAG, "使用 xdelta3 差分合并算法");
            applyXdelta3Patch(context, oldApkFile, patchFile, newApkFile, versionInfo.getChecksum());
        }
    }

    // 复制文件
    private static void copyFile(File sourceFile, File targetFile, boolean override) throws IOException {
        // Missing parent directories are created before the target is opened.
        File parent = targetFile.getParentFile();
        if (!parent.exists()) {
            parent.mkdirs();
        }
        if (targetFile.exists() && override) {
            targetFile.delete();
        }
        FileInputStream in = new FileInputStream(sourceFile);
        try {
            FileOutputStream out = new FileOutputStream(targetFile);
            try {
                byte[] buffer = new byte[1024 * 4];
                int len;
                // Copies in 4 KB chunks until read reports the end of the stream; the nested
                // finally blocks close both streams even when a write throws.
                while ((len = in.read(buffer)) > 0) {
                    out.write(buffer, 0, len);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }

    // 获取当前安装APK路径
    private static String getInstalledApkPath(Context context) {
        // Scans the installed applications for this app's own package and returns its sourceDir if
        // that file exists; returns "" when the list is null, the package is not listed or the
        // file is missing.
        String apkPath = "";
        String packageName = context.getPackageName();

        PackageManager packageManager = context.getPackageManager();
        List<ApplicationInfo> appInfos = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);
        if (appInfos == null) {
            return apkPath;
        }

        for (ApplicationInfo info : appInfos) {
            if (packageName.equals(info.packageName)) {
                apkPath = info.sourceDir;
                File apkFile = new File(apkPath);
                return apkFile.exists() ? apkPath : "";
            }
        }

        return apkPath;
    }

    private static void applyXdelta3Patch(final Context context,
                                          final File oldFile,
                                          final File patchFile,
                                          final File newFile,
                                          final String checksum) {
        // An empty checksum is rejected too, since the result could not be verified without it.
        if (context == null || oldFile == null || patchFile == null || newFile == null || TextUtils.isEmpty(checksum)) {
            UpdateControl.instance().getUpdateBuilder().getCommand().onPatchFailed("param is null");
            return;
        }
        try {
            // This call writes the rebuilt package to newFile; any exception it throws counts as
            // failure.
            AppFactoryApplyPatch.applyPatch(oldFile.getAbsolutePath(),
                    patchFile.getAbsolutePath(),
                    newFile.getAbsolutePath()
            );
        } catch (Exception e) {
            patchFile.delete();
            oldFile.delete();
            UpdateControl.instance().getUpdateBuilder().getCommand().onPatchFailed(e.getMessage());
            return;
        }
        // Both inputs are deleted on the success path too, just as in the failure branch above.
        patchFile.delete();
        oldFile.delete();
        String newApkMD5 = MD5.getFileMD5(newFile);
        // The failure message carries both the expected and the computed hash.
        if (!MD5.isMd5Match(newApkMD5, checksum)) {
            newFile.delete();
            UpdateControl.instance().getUpdateBuilder().getCommand().
                    onPatchFailed("合并包的MD5验证失败!服务端传回的全量包md5 = " + checksum + ", 本地合并包md5 = " + newApkMD5);
            return;
        }
        Logger.i(TAG, "增量包合并成功！");
        UpdateControl.instance().getUpdateBuilder().getCommand().onPatchSuccess(newFile.getAbsolutePath());
    }

    private static void applyArchivePatch(final Context context,
                                          final File oldFile,
                                          final File patchFile,
                                          final File newFile,
                                          final String checksum) {
        if (context == null || oldFile == null || patchFile == null || newFile == null || TextUtils.isEmpty(checksum)) {
            UpdateControl.instance().getUpdateBuilder().getCommand().onPatchFailed("param is null");
            return;
        }
        // These extra keys must match the ones read in ArchivePatchService.onHandleIntent.
        Intent intent = new Intent(context, ArchivePatchService.class);
        intent.putExtra("old_apk_file_path", oldFile.getAbsolutePath());
        intent.putExtra("patch_file_path", patchFile.getAbsolutePath());
        intent.putExtra("new_apk_file_path", newFile.getAbsolutePath());
        intent.putExtra("checksum", checksum);
        //android 8.0 以上且 targetSdkVersion >= 26 时使用 startForegroundService
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    /**
     * 服务端传回的原包md5与本地已安装包md5对比
     */
    public static boolean isPatchOriginChecksumEquals(Context context, String patchOriginChecksum) {
        // Compares the MD5 of the installed package with the checksum the server gives for the
        // patch's base, as an exact string match; returns false when an input is missing or the
        // installed package cannot be found.
        if (context == null || TextUtils.isEmpty(patchOriginChecksum)) {
            return false;
        }
        String installedApkPath = getInstalledApkPath(context);
        if (TextUtils.isEmpty(installedApkPath)) {
            Logger.w(TAG, "找不到已安装包");
            return false;
        }
        File installedApkFile = new File(installedApkPath);
        String installedApkMD5 = MD5.getFileMD5(installedApkFile);
        boolean isPatchOriginChecksumEquals = TextUtils.equals(installedApkMD5, patchOriginChecksum);
        Logger.i(TAG, "服务端传回的原包md5和本地已安装包的md5是否一致:" + isPatchOriginChecksumEquals);
        return isPatchOriginChecksumEquals;
    }
}
