/*
 * Uploads one image to cloud storage and turns CSHelper's asynchronous callbacks into a blocking
 * call that returns the dentry id. Non-GIF images are first scaled into a temp file under the app
 * cache, while GIFs are sent as they are. The calling thread then waits on oWait until
 * onNotifySuccess or onNotifyFail marks isUploadFinish, records the outcome in UploadImageManager
 * under the parent id and leaves the id in mDentryId. Because oWait is set to null once the wait
 * ends, one instance serves one upload, and UploadServiceExt creates a new one for each file.
 */
package com.nd.android.sdp.userfeedback.upload;

import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.nd.android.sdp.common.photopicker.utils.ScaleException;
import com.nd.android.sdp.common.photopicker.utils.Utils;
import com.nd.android.sdp.userfeedback.ui.util.UploadImageManager;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.obj.listener.IUploadProcessListener;
import com.nd.smartcan.datalayer.manager.SdkManager;
import com.nd.social3.cshelper.CSHelper;

import java.io.File;
import java.io.IOException;

/**
 * 图片上传类
 */
public class FeedbackUploadCom implements IUploadProcessListener {
    private static final String TAG = "FeedbackUploadCom";

    /**
     * Each wait on oWait lasts at most this many ms before isUploadFinish is checked again, so a
     * missed notify delays the caller by at most one slice.
     */
    private static final int WAIT_DURATION = 500;
    /**
     * Monitor shared by the uploading thread and both callbacks. It is set to null once the wait
     * ends, and after that the callbacks skip notifying.
     */
    private Object oWait = new Object();
    /**
     * Set by either callback. The wait loop exits normally only once this is true; an
     * InterruptedException also ends it.
     */
    private boolean isUploadFinish;

    /**
     * Empty until onNotifySuccess stores the uploaded id. onLoadFail resets it to empty, and an
     * empty value makes uploadImage return null.
     */
    private String mDentryId;
    /**
     * Parent id that keys the UploadImageManager status and id entries and names the temp
     * sub-directory.
     */
    private String mParentId;

    /**
     * 构造
     */
    public FeedbackUploadCom() {
        super();

        mDentryId = "";
    }

    /**
     * 上传图片
     * @param filePath 图片绝对路径
     * @param parentId 父节点ID.
     * @return 图片dentryId，图片上传失败时，返回值为null.
     */
    public String uploadImage(String filePath, String parentId) {
        // Must be set before the private overload runs, because getUploadTempDirPath and both
        // callbacks read it.
        mParentId = parentId;
        return uploadImage(filePath);
    }

    private String uploadImage(String filePath) {
        // A null or empty path returns null at once, before any file work or upload starts.
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }

        Application app = SdkManager.sharedManager().getApp();

        boolean isGifFlag = false;
        File srcFile = new File(filePath);
        File targetFile;
        // The lower-cased name is tested, so a.GIF counts as a GIF. GIFs are uploaded from the
        // source path with no scaling and no temp copy.
        if (srcFile.getName().toLowerCase().endsWith("gif")) {
            isGifFlag = true;
            targetFile = srcFile;
        } else {
            String tempDirPath = getUploadTempDirPath(app);
            if (TextUtils.isEmpty(tempDirPath)) {
                return null;
            }

            // The temp copy keeps the source file name: parent p1 and /x/a.jpg give
            // <cache>/uploadTemp/p1/a.jpg. A file that already exists under that name is not
            // created again.
            targetFile = new File(tempDirPath + File.separator + srcFile.getName());
            if (!targetFile.exists()) {
                try {
                    targetFile.createNewFile();
                } catch (IOException e) {
                    Log.e(TAG, e.getMessage(), e);
                    return null;
                }
            }
            try {
                // Scales the source into the temp file, passing 40 as the last argument. On
                // ScaleException the temp file is removed so that no partial copy is left behind.
                Utils.scaleImage(app, filePath, targetFile.getAbsolutePath(), 40);
            } catch (ScaleException e) {
                Log.e(TAG, e.getMessage(), e);
                boolean deleteSuccess = targetFile.delete();
                if (!deleteSuccess) {
                    Logger.e(TAG, "delete file failed filepath:" + targetFile.getAbsolutePath());
                }
                return null;
            }
        }

        // Starts the upload with this object as the listener. The result arrives only through
        // onNotifySuccess or onNotifyFail, which is why the thread waits next.
        CSHelper.uploadFileByToken(targetFile.getAbsolutePath(), this, CSGetTokenImpl.getInstance(), CSGetPropertyImpl.getInstance());

        synchronized (oWait) {
            try {
                Logger.d(TAG, "before wait in loop");
                // The flag is re-checked after every notify or timeout, which also covers spurious
                // wake-ups.
                while (!isUploadFinish) {
                    oWait.wait(WAIT_DURATION);
                }
                Logger.d(TAG, "after wait in loop");
            } catch (InterruptedException e) {
                Log.e(TAG, e.getMessage(), e);
            }
            // Cleared while the lock is still held, so callbacks that arrive later see null and
            // skip the notify.
            oWait = null;
        }

        // Only the scaled temp copy is deleted; a GIF's source file is left in place.
        if (!isGifFlag) {
            boolean deleteSuccess = targetFile.delete();
            if (!deleteSuccess) {
                Logger.e(TAG, "delete file failed filepath:" + targetFile.getAbsolutePath());
            }
        }

        // An empty id, whether from a failure or left from the constructor, becomes null for the
        // caller.
        if (TextUtils.isEmpty(mDentryId)) {
            return null;
        } else {
            return mDentryId;
        }
    }

    @Override
    public void onNotifyProgress(String path, long sendSize, long totalSize, float per) {
    }

    @Override
    public void onNotifySuccess(String path, Dentry dentry) {
        Logger.d(TAG, path + "upload onSuccess");
        // The flag is set together with the id under the lock, so a waiter woken by its 500 ms
        // timeout sees both or neither.
        String dentryId = dentry.getDentryId().toString();
        // Status and id are recorded in UploadImageManager before the caller is woken, so they are
        // in place by the time uploadImage returns.
        UploadImageManager.getInstance().addUploadStatus(mParentId, true);
        UploadImageManager.getInstance().addDentryId(mParentId, dentryId);

        // The field is read once into a local so that the null check and the synchronized block
        // use the same object even if the waiter clears oWait in between.
        Object lock = oWait;
        if (lock != null) {
            synchronized (lock) {
                mDentryId = dentryId;
                isUploadFinish = true;
                lock.notify();
            }
        }
    }

    @Override
    public void onNotifyFail(String path, Exception e) {
        Logger.d(TAG, path + "upload onFalse");
        Logger.d(TAG, " onException =" + e.getMessage());

        // A failure goes through onLoadFail, which wakes the caller with an empty id.
        onLoadFail();
    }

    /**
     * Builds <cache>/uploadTemp/<parentId>/. It uses the external cache when storage is mounted
     * and getExternalCacheDir is non-null, and the internal cache otherwise. A failed mkdirs is
     * only logged, and the path is still returned.
     */
    private String getUploadTempDirPath(Context context) {

        StringBuilder mDirPath = new StringBuilder();
        if (ExistSDCard() && context.getExternalCacheDir() != null) {
            mDirPath.append(context.getExternalCacheDir().getAbsolutePath());
        } else {
            mDirPath.append(context.getCacheDir().getAbsolutePath());
        }

        if (TextUtils.isEmpty(mDirPath.toString())) {
            return null;
        }

        mDirPath.append("/uploadTemp/").append(mParentId).append("/");
        File tempFileDir = new File(mDirPath.toString());
        if (!tempFileDir.exists()) {
            boolean mkSuccess = tempFileDir.mkdirs();
            if (!mkSuccess) {
                Logger.e(TAG, "mkdirs failed dir:" + tempFileDir.getAbsolutePath());
            }
        }
        return tempFileDir.getAbsolutePath();
    }

    private boolean ExistSDCard() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    private void onLoadFail() {
        // Here the flag is set before the lock is taken. The wait loop's timed re-check still
        // picks it up even if the notify is missed.
        isUploadFinish = true;
        // Records a failure under the parent id but stores no dentry id.
        UploadImageManager.getInstance().addUploadStatus(mParentId, false);
        Object lock = oWait;
        if (lock != null) {
            synchronized (lock) {
                mDentryId = "";
                lock.notify();
            }
        }
    }

}
