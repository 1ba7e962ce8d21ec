/*
 * Background service that rebuilds a full package from a copy of the old package and a
 * deflate-compressed file-by-file delta, then checks the MD5 of the result. onCreate posts a
 * notification and, on 8.0 and later, moves the service to the foreground with it. onHandleIntent
 * reads four extras, calls patch, verifies the output and reports success or failure to the update
 * command held by UpdateControl. onDestroy cancels the notification.
 */
package com.nd.apf.update.patch;

import android.app.IntentService;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import com.google.archivepatcher.applier.FileByFileV1DeltaApplier;
import com.google.archivepatcher.shared.DefaultDeflateCompatibilityWindow;
import com.nd.apf.update.MD5;
import com.nd.apf.update.R;
import com.nd.apf.update.UpdateControl;
import com.nd.apf.update.notification.NotificationMgr;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

/**
 * 合并服务
 */
public class ArchivePatchService extends IntentService {

    private static final String TAG = ArchivePatchService.class.getSimpleName();

    /**
     * Created in onCreate and cleared in onDestroy.
     */
    private NotificationMgr mNotificationMgr;

    public ArchivePatchService() {
        super(TAG);
    }

    public ArchivePatchService(String name) {
        super(name);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mNotificationMgr = new NotificationMgr(this, ArchivePatchService.class.getName(), R.string.new_common_update_archive_patch_notify);
        // getNotification builds from the builder configured here, so this call must precede
        // startForeground.
        mNotificationMgr.createNotification(getString(R.string.new_common_update_archive_patch_notify));
        //android 8.0 以上需调用 startForeground
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Logger.i(TAG, "above android 8.0 use startForeground");
            // A service started with startForegroundService must call startForeground soon after
            // it starts, so this is done once here rather than for each intent.
            startForeground(mNotificationMgr.getNotificationId(), mNotificationMgr.getNotification());
        }
    }

    @Override
    public void onDestroy() {
        Logger.i(TAG, "onDestroy");
        if (null != mNotificationMgr) {
            mNotificationMgr.cancelNotification();
            mNotificationMgr = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // IntentService runs this on its worker thread, one intent at a time.
        Logger.i(TAG, "onHandleIntent");
        DefaultDeflateCompatibilityWindow deflateCompatibilityWindow = new DefaultDeflateCompatibilityWindow();
        // If the platform's deflate output is not compatible with what archive-patcher expects,
        // patching is refused up front and reported as a failure.
        if (!deflateCompatibilityWindow.isCompatible()) {
            UpdateControl.instance().getUpdateBuilder().getCommand().onPatchFailed("google archive patch not compatible on this system");
            return;
        }
        if (null != intent) {
            final String checksum = intent.getStringExtra("checksum");
            final String oldApkFilePath = intent.getStringExtra("old_apk_file_path");
            final String patchFilePath = intent.getStringExtra("patch_file_path");
            final String newApkFilePath = intent.getStringExtra("new_apk_file_path");
            // The checksum is not checked here; an empty checksum is passed on to verify.
            if (TextUtils.isEmpty(oldApkFilePath) || TextUtils.isEmpty(patchFilePath) || TextUtils.isEmpty(newApkFilePath)) {
                Logger.w(TAG, "file path is null");
                UpdateControl.instance().getUpdateBuilder().getCommand().onPatchFailed("file path is null");
                return;
            }

            File newApkFile = patch(oldApkFilePath, patchFilePath, newApkFilePath);
            // patch has already reported the failure, so only the partial output file is removed
            // here.
            if (null == newApkFile) {
                new File(newApkFilePath).delete();
                return;
            }
            if (verify(newApkFile, checksum)) {
                Logger.i(TAG, "增量包合并成功！");
                UpdateControl.instance().getUpdateBuilder().getCommand().onPatchSuccess(newApkFile.getAbsolutePath());
            } else {
                newApkFile.delete();
                UpdateControl.instance().getUpdateBuilder().getCommand().onPatchFailed("patch error : 合并包的MD5验证失败!");
            }
        }
    }


    private File patch(String oldApkFilePath, String patchFilePath, String newApkFilePath) {
        File oldApkFile = new File(oldApkFilePath);
        File patchFile = new File(patchFilePath);
        File newApkFile = new File(newApkFilePath);
        // true selects raw deflate without a zlib header for decoding the patch stream; 32768 is
        // the buffer size of the inflating stream.
        Inflater inflater = new Inflater(true);
        FileInputStream fis_patch = null;
        InflaterInputStream iis_patch = null;
        FileOutputStream fos_newapk = null;
        try {
            fis_patch = new FileInputStream(patchFile);
            iis_patch = new InflaterInputStream(fis_patch, inflater, 32768);
            fos_newapk = new FileOutputStream(newApkFile);

            FileByFileV1DeltaApplier applier = new FileByFileV1DeltaApplier();
            // Reads entries from oldApkFile, applies the inflated delta and writes the new archive
            // to fos_newapk.
            applier.applyDelta(oldApkFile, iis_patch, fos_newapk);
        } catch (Exception e) {
            UpdateControl.instance().getUpdateBuilder().getCommand().onPatchFailed(e.getMessage());
            return null;
        } finally {
            try {
                if (null != fis_patch) {
                    fis_patch.close();
                }
                if (null != iis_patch) {
                    iis_patch.close();
                }
                if (null != fos_newapk) {
                    fos_newapk.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Frees the inflater's native memory; closing an InflaterInputStream does not end an
            // Inflater that the caller supplied.
            inflater.end();

            // This runs on success and on failure alike, so the patch and the old-package copy are
            // gone after any attempt; PatchHelper passes a copy here, not the installed file.
            patchFile.delete();
            oldApkFile.delete();
        }

        return newApkFile;
    }

    /**
     * 校验增量包合成的全量包
     */
    private boolean verify(File newApkFile, String checksum) {
        // Compares the MD5 of the rebuilt file with the expected checksum of the full package.
        String newApkMd5 = MD5.getFileMD5(newApkFile);
        return MD5.isMd5Match(newApkMd5, checksum);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service cannot be bound; work only arrives through start intents.
        return null;
    }

}
