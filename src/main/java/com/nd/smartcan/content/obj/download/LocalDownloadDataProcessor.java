/*
 * Before starting a resumable download, fetches the file's metadata (dentry) from the server and
 * tries to complete the task from a local copy. The copy is either the target file or the newest
 * earlier download record for the same dentry id or remote path. A copy whose MD5 matches the
 * server's is copied into place if needed, recorded as finished in the task table, and returned.
 * Otherwise the superclass does the normal resumable download. The fetched dentry also supplies
 * the file length.
 */
package com.nd.smartcan.content.obj.download;

import android.text.TextUtils;
import android.util.Log;

import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.base.utils.Md5;
import com.nd.smartcan.content.obj.auth.Authorization;
import com.nd.smartcan.content.obj.download.dao.DownloadRestDAO;
import com.nd.smartcan.content.obj.ormlite.TaskOrmDao;
import com.nd.smartcan.content.obj.ormlite.TaskRecord;
import com.nd.smartcan.datatransfer.download.IFileDownloader;
import com.nd.smartcan.datatransfer.listener.IDataProcessListenerForAdapter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class LocalDownloadDataProcessor extends ResumeDownloadDataProcess {
    protected static final String TAG = LocalDownloadDataProcessor.class.getSimpleName();

    /**
     * Set in process and read by getFileLength, so the server size is used only after process has
     * fetched it.
     */
    protected Dentry mDentry;

    public LocalDownloadDataProcessor(String serviceName, String dentryId, String relativeServerPath, String newName, String tag, Authorization authorization) {
        // Session and token come from the authorization object and are later used for the metadata
        // request.
        super(serviceName, dentryId, relativeServerPath, newName, tag, authorization.getSession(), authorization.getToken());
    }

    @Override
    public File process(String taskId, String mLocalPath, Map<String, Object> params, IFileDownloader downloader, IDataProcessListenerForAdapter listener) throws Exception {
        // Prefers the dentry id and falls back to the remote path. The id decides which task
        // records are searched.
        String id = TextUtils.isEmpty(dentryId) ? remotePath : dentryId;
        // A failed metadata fetch returns null, which skips the local check and goes straight to
        // the network download.
        mDentry = getDentryFromNet();
        if (mDentry != null) {
            File file = tryGetDownloadedFile(id, mLocalPath, taskId, mDentry);
            if (file != null) {
                Log.i(TAG, "秒下");
                return file;
            }
        }
        return super.process(taskId, mLocalPath, params, downloader, listener);
    }

    /**
     * Returns a file at newFilePath only when a local file's MD5 equals the server MD5; otherwise
     * it returns null.
     */
    private File tryGetDownloadedFile(String id, String newFilePath, String taskId, Dentry dentry) {
        String md5 = null;
        // Without an inode the MD5 stays null, and the non-empty check below then rules out any
        // match.
        if (dentry != null && dentry.getINode() != null) {
            md5 = dentry.getINode().getMd5();
        }
        File file = new File(newFilePath);
        String localFilePath = newFilePath;
        // Earlier download records are searched only when the target file is missing.
        if (!file.exists()) {
            List<TaskRecord> list = new ArrayList<TaskRecord>();
            if (id.equals(dentryId)) {
                List<TaskRecord> dentryList = TaskOrmDao.queryDownloadTaskByDentryId(dentryId);
                if (dentryList != null && dentryList.size() > 0) {
                    list.addAll(dentryList);
                }
            } else if (id.equals(remotePath)) {
                List<TaskRecord> pathList = TaskOrmDao.queryDownloadTaskByRemotePath(remotePath);
                if (pathList != null && pathList.size() > 0) {
                    list.addAll(pathList);
                }
            }
            if (list.size() > 0) {
                // Sorts by lastModify, newest first. For example, records with 100 and 200 are
                // ordered 200, then 100.
                Collections.sort(list, new Comparator<TaskRecord>() {
                    @Override
                    public int compare(TaskRecord lhs, TaskRecord rhs) {
                        return new Long((rhs.getLastModify() + "")).compareTo(new Long((lhs.getLastModify() + "")));
                    }
                });
                String recordLocalFilePath = list.get(0).getLocalFilePath();
                file = new File(recordLocalFilePath);
                // Only the newest record is checked. If its file is gone, older records are not
                // tried.
                if (file.exists()) {
                    localFilePath = recordLocalFilePath;
                } else {
                    return null;
                }
            } else {
                return null;
            }
        }
        String localMd5 = Md5.getFileMD5(file);
        if (!TextUtils.isEmpty(localMd5) && TextUtils.equals(localMd5, md5)) {
            // The matching file is somewhere else, so it is copied to the target. The existence
            // check afterwards catches a failed copy, because copyFile deletes partial output.
            if (!newFilePath.equals(localFilePath)) {
                copyFile(localFilePath, newFilePath);
                if (!new File(newFilePath).exists()) {
                    return null;
                }
            }
            // Reuses the existing record for this task if there is one. Either way, the record is
            // saved as finished, with processed length equal to total length and the server MD5 as
            // its sign.
            TaskRecord record = TaskOrmDao.queryByTaskId(taskId, 2);
            if (record == null) {
                record = new TaskRecord();
                record.setTaskId(taskId);
                record.setTaskType(2);
                record.setServiceName(serviceName);
                if (dentryId != null && dentryId.equals(id)) {
                    record.setDentryId(dentryId);
                }
                if (remotePath != null && remotePath.equals(id)) {
                    record.setRemotePath(remotePath);
                }
                record.setLocalFilePath(newFilePath);
                record.setLocalTmpFilePath(getTmpFilePath(newFilePath));
                record.setSignType("md5");
                record.setSign(md5);
                // The source file's length is used, which equals the copied file's length after a
                // successful copy.
                record.setTotalLength(file.length());
                record.setProcessedLength(record.getTotalLength());
                record.setThumbSize(0L);
                record.setTag(tag);
                record.setStatus(2);
                record.setAuthType(0);
                record.setErrorInfo("");
                record.setLastModify(System.currentTimeMillis());
                TaskOrmDao.create(record);
            } else {
                record.setServiceName(serviceName);
                if (dentryId != null && dentryId.equals(id)) {
                    record.setDentryId(dentryId);
                }
                if (remotePath != null && remotePath.equals(id)) {
                    record.setRemotePath(remotePath);
                }
                record.setLocalFilePath(newFilePath);
                record.setLocalTmpFilePath(getTmpFilePath(newFilePath));
                record.setSignType("md5");
                record.setSign(md5);
                record.setTotalLength(file.length());
                record.setProcessedLength(record.getTotalLength());
                record.setTag(tag);
                record.setStatus(2);
                record.setLastModify(System.currentTimeMillis());
                TaskOrmDao.updateData(record);
            }

            File urlFile = new File(newFilePath);
            if (urlFile.exists()) {
                return urlFile;
            }

        }
        return null;
    }

    /**
     * Creates missing parent folders, deletes any existing target, then copies in 1 KB chunks. On
     * failure the partial target is deleted. A missing source does nothing.
     */
    private void copyFile(String oldPath, String newPath) {
        File newFile = new File(newPath);
        if (!newFile.getParentFile().exists()) {
            newFile.getParentFile().mkdirs();
        }
        if (newFile.exists() && newFile.isFile()) {
            newFile.delete();
        }
        File oldFile = new File(oldPath);
        if (oldFile.exists()) {
            InputStream inStream = null;
            FileOutputStream fs = null;
            try {
                int byteread;
                inStream = new FileInputStream(oldFile);
                fs = new FileOutputStream(newPath);
                byte[] buffer = new byte[1024];
                while ((byteread = inStream.read(buffer)) != -1) {
                    fs.write(buffer, 0, byteread);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                newFile.delete();
            } catch (IOException e) {
                e.printStackTrace();
                newFile.delete();
            } finally {
                try {
                    if (inStream != null) {
                        inStream.close();
                    }
                    if (fs != null) {
                        fs.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Looks up by dentry id when present, otherwise by remote path. Any exception yields null
     * instead of failing the download.
     */
    protected Dentry getDentryFromNet() {
        Object object = null;
        try {
            if (!TextUtils.isEmpty(dentryId)) {
                object = new DownloadRestDAO().getByDentryId(serviceName, dentryId, iGetSession,
                        iGetToken);
            } else {
                object = new DownloadRestDAO().getByPath(serviceName, remotePath, iGetSession,
                        iGetToken);
            }
        } catch (Exception e) {
            e.printStackTrace();
            object = null;
        }

        Dentry dentry;
        if (object != null) {
            dentry = (Dentry) object;
        } else {
            dentry = null;
        }
        return dentry;

    }

    @Override
    protected long getFileLength() {
        // Uses the server-reported size once the dentry is known; otherwise the superclass decides
        // the length.
        if (mDentry != null) {
            return mDentry.getINode().getSize();
        }
        return super.getFileLength();
    }

}
