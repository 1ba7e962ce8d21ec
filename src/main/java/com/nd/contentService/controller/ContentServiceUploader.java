/*
 * Uploads a local file, or only its MD5 for a flash send, to a content service through
 * Dentry.upload, and gets or refreshes the upload session through the caller's listener. doUpload
 * wraps uploadFile, which checks the session, builds a Dentry from the entity, picks an MD5 and
 * starts the upload with either no limits or filled-in size and time limits. Results arrive in the
 * inner DataProcessListener, which turns them into a Dentry and reports success or failure. A 403
 * session error, whether thrown at once or reported later, clears the session, refreshes it and
 * restarts uploadFile. mRetryCount and mCurMD5 are instance fields shared by every upload run
 * through the same object.
 */
package com.nd.contentService.controller;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.contentService.ContentServiceException;
import com.nd.contentService.ContentServiceUploadEntity;
import com.nd.contentService.R;
import com.nd.contentService.interfaces.ContentServiceRequestListener;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.content.model.Dentry;
import com.nd.smartcan.content.model.ExtendUploadData;
import com.nd.smartcan.content.model.INode;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.datalayer.manager.SdkManager;
import com.nd.smartcan.datatransfer.listener.IDataProcessListener;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

public class ContentServiceUploader {
    /**
     * When a limit is non-positive but the limited upload path is taken, these defaults fill in:
     * 1,048,576 bytes per upload, 20,000 ms to connect and 60,000 ms to read.
     */
    public static final int DEFAULT_MAX_UPLOAD_LENGTH = 1024 * 1024;   //最大上传长度1M
    public static final int DEFAULT_MAX_CONNECT_TIME = 20 * 1000;
    public static final int DEFAULT_MAX_READ_TIME = 60 * 1000;
    /**
     * Caps the session refreshes counted in mRetryCount; once mRetryCount reaches 2, an empty
     * session makes checkSessionValid throw instead of asking the listener again.
     */
    private static final int MAX_RETRY_COUNT = 2;
    private static final String TAG = "ContentServiceUploader";
    /**
     * Raised only in checkSessionValid and never reset here, so the cap holds across all uploads
     * on this instance.
     */
    private int mRetryCount = 0;
    /**
     * Holds the MD5 chosen by the latest uploadFile call, used as the reported md5 when the
     * server's Dentry comes back without one.
     */
    private String mCurMD5 = "";

    /**
     * 执行上传.
     *
     * @param context       文件上传context
     * @param entity        待上传的资源实体
     * @param listener      上传结果监听
     * @param refreshIfFail 如果上传失败，是否需要尝试重新获取session
     */
    public void doUpload(final Context context, final ContentServiceUploadEntity entity,
                         int maxUploadLength,
                         int maxConnectTime,
                         int maxReadTime,
                         final ContentServiceRequestListener listener,
                         final boolean refreshIfFail) {
        // Every exception from the upload chain goes to listener.onException with an empty task
        // id, the file's path or "" and isHightLevel false; with a null listener it is dropped.
        try {
            uploadFile(context, entity, maxUploadLength, maxConnectTime, maxReadTime, listener, refreshIfFail);
        } catch (Exception e) {
            if (listener != null) {
                listener.onException("", entity.file == null ? "" : entity.file.getAbsolutePath(), false, e);
            }
        }
    }

    /**
     * Streams the file through MD5 in reads of up to 1024 bytes and returns 32 lowercase hex
     * characters; off stays 0, so each read fills the buffer from its start.
     */
    @Deprecated
    public static String getFileEncryptString(File file) throws IOException {
// 缓冲区 存放每次从文件中读取的内容,缓存大小为1024字节
        byte buffer[] = new byte[1024];
        int len, off = 0;
        MessageDigest md;
// 初始化 MessageDigest
        try {
            md = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            Logger.e(TAG, "getFileEncryptString : No MD5 algorithm.");
            // A platform without MD5 surfaces as an unchecked RuntimeException instead of an
            // IOException.
            throw new RuntimeException("No MD5 algorithm.");
        }
        FileInputStream fis = new FileInputStream(file);
// 读取文件，把文件的内容当做MD5的输入，每一次输入1024字节
        try {
            while ((len = fis.read(buffer, off, 1024)) != -1) {
                md.update(buffer, 0, len);
            }
        } finally {
            // Closing in finally releases the file handle even when a read throws.
            fis.close();
        }
// 转换16进制字符串
        return getHashString(md);
    }

    /**
     * Calling digest() finishes the hash and resets it, so this can run only once per digest.
     */
    private static String getHashString(MessageDigest digest) {
        StringBuilder builder = new StringBuilder();
        for (byte b : digest.digest()) {
            // Each byte becomes two hex digits, high nibble then low, and the 0xf mask drops sign
            // extension: byte 0xA3 (-93) gives "a" then "3", and 0x05 gives "05", keeping a fixed
            // width.
            builder.append(Integer.toHexString((b >> 4) & 0xf));
            builder.append(Integer.toHexString(b & 0xf));
        }
        return builder.toString();
    }

    /**
     * 上传.
     */
    void uploadFile(final Context context, final ContentServiceUploadEntity entity, int maxUploadLength, int maxConnectTime, int maxReadTime,
                    final ContentServiceRequestListener listener, final boolean refreshIfFail) throws ContentServiceException, ResourceException, DaoException, IOException {
        // With refreshIfFail, the session is made non-empty first, asking
        // listener.onRefreshSession when it is empty; checkSessionValid throws rather than
        // returning when it cannot get one.
        if (refreshIfFail) {
            if (!checkSessionValid(context, entity, listener, true)) {
                Logger.e(TAG, "checkSessionValid error");
                throw new ContentServiceException(getFailMsg(context));
            }
        }

        if (TextUtils.isEmpty(entity.fileName) || TextUtils.isEmpty(entity.path)) {
            // The message comes from the application context held by SdkManager, not from the
            // passed context.
            String fileEmptyMsg = SdkManager.sharedManager().getApp().getApplicationContext().getString(R.string.contentservicesdk_upload_file_name_path_empty);
            if (TextUtils.isEmpty(fileEmptyMsg)) {
                Logger.e(TAG, "file is empty");
            } else {
                Logger.e(TAG, "getFileEncryptString error : " + fileEmptyMsg);
            }

            throw new ContentServiceException(fileEmptyMsg);
        }
        Dentry.DentryBuilder dentryBuilder = new Dentry.DentryBuilder();
        // The file name is used as both name and other name; scope and path come straight from the
        // entity.
        Dentry dentry = dentryBuilder.setName(entity.fileName)
                .setOtherName(entity.fileName)
                .setScope(entity.scope)
                .setPath(entity.path)
                .build();
        try {
            INode iNode = new INode();
            // A caller-supplied fileMd5 wins over hashing the file. The MD5 is put on the INode
            // only for a flash send, but mCurMD5 keeps it either way for the success callback.
            mCurMD5 = entity.fileMd5;
            if (TextUtils.isEmpty(mCurMD5)) {
                mCurMD5 = getFileEncryptString(entity.file);
            }
            if (entity.isNeedFlashSend) {
                iNode.setMd5(mCurMD5);
            }
            Log.e(TAG, "md5 : " + iNode.getMd5());
            dentry.setINode(iNode);
        } catch (IOException e) {
            String errorMsg = e.getMessage();
            if (TextUtils.isEmpty(errorMsg)) {
                Logger.e(TAG, "getFileEncryptString error : message is null");
            } else {
                Logger.e(TAG, "getFileEncryptString error : " + errorMsg);
            }
        }
        ExtendUploadData extendData = new ExtendUploadData();
        extendData.setExpireDays(entity.expiredays);
        extendData.setMetaJson(entity.metaJson);
        extendData.setInfoJson(entity.infoJson);
        try {
            String localPath = "";
            // With no file but a known MD5, localPath stays "" so only the MD5 identifies the
            // content; with no file and no MD5 it also stays "".
            if ((entity.file == null) && (!TextUtils.isEmpty(entity.fileMd5))) {
                localPath = "";
            } else {
                if (entity.file != null) {
                    localPath = entity.file.getAbsolutePath();
                }
            }
            // maxReadTime plays no part in choosing the branch. Example: upload length 0, connect
            // 5000, read 0 takes the second branch with 1,048,576, 5000 and 60,000. Upload length
            // 0, connect 0, read 9000 takes the first branch with no limits at all.
            if (maxConnectTime <= 0 && maxUploadLength <= 0) {
                // This branch reads entity.file directly rather than localPath. UUID.fromString
                // throws IllegalArgumentException for a malformed session, which falls through to
                // the catch below and is rethrown.
                dentry.upload(entity.file.getAbsolutePath(), extendData, context, UUID.fromString(entity.session),
                        new DataProcessListener(context, entity, maxUploadLength, maxConnectTime, maxReadTime, listener, refreshIfFail));
            } else {
                maxConnectTime = maxConnectTime <= 0 ? DEFAULT_MAX_CONNECT_TIME : maxConnectTime;
                maxUploadLength = maxUploadLength <= 0 ? DEFAULT_MAX_UPLOAD_LENGTH : maxUploadLength;
                maxReadTime = maxReadTime <= 0 ? DEFAULT_MAX_READ_TIME : maxReadTime;
                dentry.upload(localPath, extendData, context, UUID.fromString(entity.session),
                        new DataProcessListener(context, entity, maxUploadLength, maxConnectTime, maxReadTime, listener, refreshIfFail),
                        maxUploadLength, maxConnectTime, maxReadTime);
            }
        } catch (Exception ex) {
            // Only a 403 with a session error code is retried. The session is cleared, refreshed,
            // and uploadFile is called again. Each refresh raises mRetryCount, so the recursion
            // stops after at most MAX_RETRY_COUNT refreshes and the error is rethrown.
            if (checkIsSessionInValid(ex)) {
                entity.session = "";
                if (mRetryCount < MAX_RETRY_COUNT && refreshIfFail) {
                    // Passing false skips the uncounted first refresh inside checkSessionValid, so
                    // this refresh is always counted.
                    checkSessionValid(context, entity, listener, false);
                    uploadFile(context, entity, maxUploadLength, maxConnectTime, maxReadTime, listener, refreshIfFail);
                    return;
                }
            }
            throw ex;
        }
    }

    /**
     * Reads the whole file into memory in 1000-byte chunks, so memory use grows with the file
     * size.
     */
    private byte[] getBytes(String path) throws IOException {
        File file = new File(path);
        FileInputStream fis = new FileInputStream(file);
        ByteArrayOutputStream bos = new ByteArrayOutputStream(1000);
        byte[] b = new byte[1000];
        int n;
        while ((n = fis.read(b)) != -1) {
            bos.write(b, 0, n);
        }
        fis.close();
        bos.close();
        return bos.toByteArray();
    }

    /**
     * 检查session是否有效。
     * 无效：执行listener.onRefreshSession，获取session
     * 如果获取失败：抛出Exception
     */
    public boolean checkSessionValid(final Context context, final ContentServiceUploadEntity entity, final ContentServiceRequestListener listener,
                                     final boolean refreshIfFail) throws ContentServiceException, ResourceException, DaoException, IOException {
        // A listener is required because it is the only source of a session.
        if (listener == null) {
            throw new ContentServiceException(getFailMsg(context));

        }
        // Only when refreshIfFail is set is an empty session refreshed once without counting; an
        // exception here is rethrown to the caller.
        if (refreshIfFail && TextUtils.isEmpty(entity.session)) {
            try {
                listener.onRefreshSession(entity);
            } catch (Exception e) {
                e.printStackTrace();
                throw e;
            }
        }


        // If the session is still empty, one counted retry follows. An exception from this second
        // refresh goes to listener.onException instead of being thrown, and the empty-session
        // check below then throws. Example: with a listener that never sets a session,
        // refreshIfFail true and mRetryCount 0, the listener is asked twice, mRetryCount becomes
        // 1, and the method throws.
        if (TextUtils.isEmpty(entity.session)) {
            if (mRetryCount >= MAX_RETRY_COUNT) {
                Logger.e(TAG, "onRefreshSession , session is empty ， mRetryCount = " + mRetryCount);
                throw new ContentServiceException(getFailMsg(context));
            } else {
                ++mRetryCount;
                entity.session = "";
                try {
                    listener.onRefreshSession(entity);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.onException("", entity.file == null ? "" : entity.file.getAbsolutePath(), false, e);
                    }
                }
            }
        }

        if (TextUtils.isEmpty(entity.session)) {
            Logger.e(TAG, "after onRefreshSession , session is empty");
            throw new ContentServiceException(getFailMsg(context));
        }

        // The method never returns false; every failure ends in an exception.
        return true;
    }

    /**
     * A null context falls back to the application context. Any failure, such as a missing app,
     * returns that exception's message, which may itself be null.
     */
    public String getFailMsg(Context context) {
        try {
            if (context == null) {
                context = SdkManager.sharedManager().getApp().getApplicationContext();
            }
            return context.getString(R.string.contentservicesdk_is_upload_fail);

        } catch (Exception e) {
            return e.getMessage();
        }
    }

    /**
     * Returns true only for a DaoException or ResourceException with status 403 and an extra error
     * code whose upper-cased form contains "SESSION". For example, "invalid_session" matches,
     * while a 401, a blank code or any other exception type returns false.
     */
    private boolean checkIsSessionInValid(Exception e) {
        if (e == null) {
            return false;
        }
        if (e instanceof DaoException) {
            DaoException exception = (DaoException) e;
            if (exception.getStatus() != null && exception.getStatus().getCode() == 403 && exception.getExtraErrorInfo() != null) {
                String code = exception.getExtraErrorInfo().getCode();
                if (TextUtils.isEmpty(code)) {
                    return false;
                }
                if (code.toUpperCase().contains("SESSION")) {
                    return true;
                }
            }
        } else if (e instanceof ResourceException) {
            ResourceException exception = (ResourceException) e;

            if (exception.getStatus() != null && exception.getStatus().getCode() == 403 && exception.getExtraErrorInfo() != null) {
                String code = exception.getExtraErrorInfo().getCode();
                if (TextUtils.isEmpty(code)) {
                    return false;
                }
                if (code.toUpperCase().contains("SESSION")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Captures the parameters of one upload so that a late session failure can restart exactly the
     * same upload; it shares mRetryCount and mCurMD5 with the outer uploader.
     */
    private class DataProcessListener implements IDataProcessListener {
        private Context context;
        private ContentServiceUploadEntity uploadEntity;
        private int maxUploadLength;
        private int maxConnectTime;
        private int maxReadTime;
        private boolean refresh;
        private ContentServiceRequestListener listener;

        public DataProcessListener(Context context, ContentServiceUploadEntity uploadEntity,
                                   int maxUploadLength, int maxConnectTime, int maxReadTime,
                                   ContentServiceRequestListener listener, boolean refresh) {
            this.context = context;
            this.uploadEntity = uploadEntity;
            this.maxUploadLength = maxUploadLength;
            this.maxConnectTime = maxConnectTime;
            this.maxReadTime = maxReadTime;
            this.refresh = refresh;
            this.listener = listener;
        }

        @Override
        public void onNotifyProgress(String taskId, String localFilePath, boolean isHightLevel, long current, long total) {
            Log.v(TAG, "localFilePath:" + localFilePath + " onNotifyProgress:" + current + "total:" + total);
            if (listener != null) {
                // Progress is forwarded only as path, current and total; the task id is dropped.
                listener.onProgressed(localFilePath, current, total);
            }
        }

        @Override
        public void onNotifyPostFail(final String taskId, final String localFilePath, final boolean isHightLevel, Exception ex) {
            Log.v(TAG, "onNotifyPostFail");
            // A null exception is only logged; the listener hears nothing about this failure.
            if (ex == null) {
                Logger.e(TAG, "onNotifyPostFail : message is null");
            } else {
                // When the retry budget is spent, the empty branch falls through to report ex;
                // otherwise the original failure is not reported.
                if (checkIsSessionInValid(ex) && refresh) {
                    uploadEntity.session = "";
                    if (mRetryCount >= MAX_RETRY_COUNT) {
                    } else {
                        // The refresh and re-upload run on a new thread, so this callback returns
                        // at once. Any exception from them is sent to the listener with an empty
                        // task id.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    ContentServiceUploader uploader = ContentServiceUploader.this;
                                    // Passing false skips the uncounted refresh, so mRetryCount
                                    // rises on each pass here and bounds how often this path
                                    // repeats.
                                    final boolean flag = uploader.checkSessionValid(context, uploadEntity, listener, false);
                                    if (flag) {
                                        ContentServiceUploader.this.uploadFile(context, uploadEntity,
                                                maxUploadLength, maxConnectTime, maxReadTime, listener, refresh);
                                    }
                                } catch (Exception e) {
                                    if (listener != null) {
                                        listener.onException("", uploadEntity.file == null ? "" : uploadEntity.file.getAbsolutePath(), false, e);
                                    }
                                }
                            }
                        }).start();
                        return;
                    }
                }
                if (listener != null) {
                    listener.onException("", uploadEntity.file == null ? "" : uploadEntity.file.getAbsolutePath(), false, ex);
                }
            }
        }

        @Override
        public void onNotifyBeginExecute(String taskId, String localFilePath, boolean isHightLevel) {
            Log.v(TAG, "onNotifyBeginExecute");
        }

        @Override
        public void onNotifyPostExecute(String taskId, String localFilePath, boolean isHightLevel,
                                        Object result) {
            Log.v(TAG, "onNotifyPostExecute");
            ObjectMapper mapper = new ObjectMapper();
            // Unknown JSON properties are ignored, so a response with extra fields still maps to a
            // Dentry.
            mapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
            try {
                Dentry dentry = null;
                // A Dentry is used as is and a String is parsed as JSON; Boolean false fails at
                // once. Boolean true or any other type leaves dentry null and is reported below as
                // a failure.
                if (result instanceof Dentry) {
                    Log.e("onNotifyPostExecute", "result is Dentry");
                    dentry = (Dentry) result;
                } else if (result instanceof String) {
                    Log.e("onNotifyPostExecute", "result is String " + result + "---" + result.toString());
                    dentry = mapper.readValue(result.toString(), Dentry.class);
                } else if (result instanceof Boolean) {
                    if (!((Boolean) result).booleanValue()) {
                        Logger.e(TAG, "onNotifyPostExecute result is false");
                        if (listener != null) {
                            listener.onException(taskId, localFilePath, isHightLevel,
                                    new ContentServiceException(getFailMsg(null)));
                        }
                        return;
                    }
                }
                if (dentry != null) {
                    Log.e(TAG, "dentry :" + dentry.toString());
                    // Success requires a dentry id. The md5 comes from the server's INode, falling
                    // back to the local mCurMD5 when it is empty.
                    if (dentry.getDentryId() != null) {
                        String md5 = dentry.getINode().getMd5();
                        if (TextUtils.isEmpty(md5)) {
                            md5 = mCurMD5;
                        }
                        Log.e(TAG, "onNotifyPostExecute : md5 = " + md5);
                        if (listener != null) {
                            listener.onUploadSuccess(localFilePath, dentry, md5);
                        }
                    } else {
                        Logger.e(TAG, "onNotifyPostExecute dentryId is null");
                        if (listener != null) {
                            listener.onException(taskId, localFilePath, isHightLevel,
                                    new ContentServiceException(getFailMsg(null)));
                        }
                    }
                } else {
                    Logger.e(TAG, "onNotifyPostExecute dentry is null");
                    if (listener != null) {
                        listener.onException(taskId, localFilePath, isHightLevel,
                                new ContentServiceException(getFailMsg(null)));
                    }
                }
            } catch (IOException e) {
                String errorMsg = e.getMessage();
                if (TextUtils.isEmpty(errorMsg)) {
                    Logger.e(TAG, "onNotifyPostExecute IOException : message is null");
                } else {
                    Logger.e(TAG, "onNotifyPostExecute IOException : " + errorMsg);
                }
                if (listener != null) {
                    listener.onException(taskId, localFilePath, isHightLevel,
                            new ContentServiceException(getFailMsg(null)));
                }
            }
        }
    }
}
